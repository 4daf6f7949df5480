/*
 * Describes one row of a list that mixes several row kinds: getItemType hands back the type code
 * given to the constructor, and each constructor fills only the payload that row kind uses,
 * leaving the other reference fields null.
 */
package com.selravel.plan.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class PlanProgressMulti implements Serializable, MultiItemEntity {
    public int type;
    public PlanVerse verse;
    public MyPlan myPlan;
    public ArrayList<PlanBook> bookArrayList;

    public PlanProgressMulti(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        // Returns the stored code unchecked, so any int a caller passes becomes the row kind.
        return type;
    }

    public PlanProgressMulti(int type, MyPlan myPlan) {
        this.type = type;
        this.myPlan = myPlan;
    }

    public PlanProgressMulti(int type, PlanVerse verse, MyPlan myPlan) {
        this.type = type;
        this.verse = verse;
        this.myPlan = myPlan;
    }

    public PlanProgressMulti(int type, MyPlan myPlan, ArrayList<PlanBook> bookArrayList) {
        this.type = type;
        this.myPlan = myPlan;
        this.bookArrayList = bookArrayList;
    }

}
