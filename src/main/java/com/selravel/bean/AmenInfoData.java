/*
 * Gson-mapped holder of AmenInfoDbTable rows read from the JSON key checkin_history, with an int
 * total beside them.
 */
package com.selravel.bean;

import com.google.gson.annotations.SerializedName;
import com.selravel.bean.dao.AmenInfoDbTable;

import java.io.Serializable;
import java.util.List;

public class AmenInfoData implements Serializable {

  private static final long serialVersionUID = -4570489230429710021L;

  @SerializedName("checkin_history")
  public List<AmenInfoDbTable> amenInfoDbTables;

  public int total;

}
