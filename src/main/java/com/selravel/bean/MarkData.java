/*
 * Gson-mapped pair of a total, zero by default, and the Marker list read from the JSON key
 * textmark_list.
 */
package com.selravel.bean;

import com.google.gson.annotations.SerializedName;
import com.selravel.velberia.model.Marker;

import java.io.Serializable;
import java.util.List;

public class MarkData implements Serializable {
  private static final long serialVersionUID = -5082549769191763708L;

  public int total = 0;

  @SerializedName("textmark_list")
  public List<Marker> markList;
}
