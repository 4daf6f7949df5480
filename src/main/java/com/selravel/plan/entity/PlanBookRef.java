/*
 * Holds a reference string with its position, total count, part-verse flag and plan id. All five
 * fields are private, reached through accessors, and start with non-null values.
 */
package com.selravel.plan.entity;

import java.io.Serializable;

public class PlanBookRef implements Serializable {

    private static final long serialVersionUID = 2913938812265382044L;
    private String ref = "";
    private int position = 0;
    /**
     * Starts at 1 while position starts at 0, so an unset ref reads as the first of one.
     */
    private int totalCount = 1;//总节数


    public int getIsShowPartVerse() {
        return isShowPartVerse;
    }

    public void setIsShowPartVerse(int isShowPartVerse) {
        this.isShowPartVerse = isShowPartVerse;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    /**
     * Declared below their accessors; isShowPartVerse is an int flag that starts at 0.
     */
    private int isShowPartVerse = 0;
    private String planId = "";


    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
