/*
 * Wraps one row of a multi-type adapter list: getItemType returns the type field, and each
 * constructor fills one payload (a topic, a single plan, a plan list or an ongoing-plan count)
 * next to that type. Only the Topic constructor fixes the type to TYPE_TOPIC itself. The others
 * take the type from the caller, so the caller must pass one that matches the payload.
 */
package com.selravel.plan.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class MultiEntity implements Serializable, MultiItemEntity {

    //1 topic  2底图
    public static final int TYPE_TOPIC = 1;
    public static final int TYPE_BOTTOM = 2;

    public Topic topic;
    public MyPlan myPlan;
    public int type;
    public List<MyPlan> myPlanArrayList;
    public int onGoingPlanNumber;


    @Override
    public int getItemType() {
        return type;
    }

    /**
     * Leaves every payload null or 0 and type at 0, which matches neither constant.
     */
    public MultiEntity() {
    }

    public MultiEntity(Topic topic) {
        this.topic = topic;
        this.type = TYPE_TOPIC;
    }

    public MultiEntity(MyPlan myPlan, int type) {
        this.myPlan = myPlan;
        this.type = type;
    }

    public MultiEntity(List<MyPlan> myPlanArrayList, int type) {
        this.myPlanArrayList = myPlanArrayList;
        this.type = type;
    }

    public MultiEntity(int onGoingPlanNumber, int type) {
        this.onGoingPlanNumber = onGoingPlanNumber;
        this.type = type;
    }

    /**
     * Sets only the type, for rows that carry no payload.
     */
    public MultiEntity(int type) {
        this.type = type;
    }
}
