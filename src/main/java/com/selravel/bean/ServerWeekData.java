package com.selravel.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ServerWeekData implements Serializable {

  private static final long serialVersionUID = -5082549769191763708L;

  public int total;

  /**
   * Holds the db model WeekData, not com.selravel.bean.WeekData, read from duration_list.
   */
  @SerializedName("duration_list")
  public List<com.selravel.bean.db.model.WeekData> weekDataList;
}
