/*
 * Holds like and share counters, which Gson fills from the JSON keys like_count and share_count.
 */
package com.selravel.home.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BreadBean implements Serializable {
    @SerializedName("like_count")
    public long likeCount;
    @SerializedName("share_count")
    public long shareCount;
}
