/*
 * Holds the user's finished and ongoing plans as two lists that Gson fills from the "finishedList"
 * and "onGoingList" keys.
 */
package com.selravel.plan.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LessonPlanData implements Serializable {
    @SerializedName("finishedList")
    public List<MyPlan> finishedPlans;
    @SerializedName("onGoingList")
    public List<MyPlan> onGoingPlans;

}
