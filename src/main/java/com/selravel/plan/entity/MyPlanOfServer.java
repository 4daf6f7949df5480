/*
 * Carries the subset of a joined plan that MyPlan.toMyPlanOfServer copies (id, finish times, start
 * time and progress) under the same JSON keys as MyPlan.
 */
package com.selravel.plan.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MyPlanOfServer implements Serializable {

    private static final long serialVersionUID = -8077180057016262438L;
    @SerializedName("plan_id")
    @Expose
    public String id;
    @SerializedName("finish_times")
    @Expose
    public ArrayList<Long> finishTimeList;
    @SerializedName("start_time")
    @Expose
    public long startTime;
    @Expose
    public int progress;


}
