/*
 * Gson-mapped holder of KjvFavoriteBean entries read from the JSON key favorite_list, plus an int
 * total.
 */
package com.selravel.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FavoriteInfoData implements Serializable {

  private static final long serialVersionUID = -4570489230429710021L;

  @SerializedName("favorite_list")
  public List<KjvFavoriteBean> favoriteList;

  public int total;

}
