/*
 * Serializable wrapper around a list of favourites, read from JSON under the key "favoriteList".
 */
package com.selravel.bean;

import com.google.gson.annotations.SerializedName;
import com.selravel.bean.db.model.Favourite;

import java.io.Serializable;
import java.util.List;

/**
 * Favourite model bean
 */
public class FavouriteData implements Serializable {

    private static final long serialVersionUID = -4570489230429710021L;

    @SerializedName("favoriteList")
    public List<Favourite> favourites;

}
