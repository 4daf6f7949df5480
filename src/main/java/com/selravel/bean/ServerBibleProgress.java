/*
 * Gson-mapped holder of a total, zero by default, and the VelbeRiaInfoDbTable list read from the
 * JSON key progress_list.
 */
package com.selravel.bean;

import com.google.gson.annotations.SerializedName;
import com.selravel.bean.dao.VelbeRiaInfoDbTable;

import java.io.Serializable;
import java.util.List;

public class ServerBibleProgress implements Serializable {

  private static final long serialVersionUID = -5082549769191763708L;

  public int total = 0;

  @SerializedName("progress_list")
  public List<VelbeRiaInfoDbTable> velbeRiaInfoDbTables;
}
