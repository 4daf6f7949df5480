/*
 * Gson-mapped holder of MyPlan entries read from the JSON key plan_list, plus an int total.
 */
package com.selravel.bean;

import com.google.gson.annotations.SerializedName;
import com.selravel.plan.entity.MyPlan;

import java.io.Serializable;
import java.util.List;

public class ServerPlanData implements Serializable {

  private static final long serialVersionUID = -4570489230429710021L;

  @SerializedName("plan_list")
  public List<MyPlan> myPlans;

  public int total;

}
