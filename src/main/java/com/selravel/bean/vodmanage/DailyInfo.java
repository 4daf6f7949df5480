/*
 * Holds one daily entry's text, where it sits in the source files and the user's like, amen and
 * share state. The like and share methods change the counters and post bus events after each
 * change. Two entries count as the same when both date and locateId match.
 */
package com.selravel.bean.vodmanage;

import com.selravel.home.model.DodInfo;

import java.util.Map;
import java.util.Objects;

import bus.EventPoster;
import events.VodCountChangeEvent;
import events.VodLikeStateEvent;
import flags.VodImageFlags;
import app.resources.DrawableIds;

public class DailyInfo {
    public String title;
    public String image;
    public String reference;
    public String ari;
    public String verse;
    public String quote;

    public String locateId;// file index + "_" + date

    public String id;

    public String getBreadId() {
        return id;
    }

    public String date;

    public String prayer;
    public String inspiration;

    public DodInfo.Author author;

    public boolean iLiked;
    public boolean isAmen;
    public long likeCount;
    public long shareCount;

    public Map<Integer, Integer> amenCountMap;

    public boolean isLoadInfo;
    /**
     * Picks one of two bundled default drawables, chosen by VodImageFlags.useFirstDefaultImage, to
     * show when the entry's image cannot be shown.
     */
    public int getErrorImg() {
        if(VodImageFlags.useFirstDefaultImage){
            return DrawableIds.bg_vod_default_1;
        }
        return DrawableIds.bg_vod_default_2;
    }

    /**
     * Objects.equals handles nulls on both fields, so two entries whose date and locateId are both
     * null count as the same.
     */
    public boolean isCurrent(DailyInfo other) {
        if(other==null){
            return false;
        }
        return Objects.equals(date, other.date)
                && Objects.equals(locateId, other.locateId);
    }

    public void  like(boolean isLike){
        like( isLike, true);
    }

    public void share() {
        shareCount += 1;
        EventPoster.getBus().send(new VodCountChangeEvent(this));
    }

    /**
     * The like-state event is posted even when isComputeData is false. The count moves by exactly
     * one per call whatever iLiked was before, e.g. calling like(true) twice from 5 gives 7.
     */
    public void  like(boolean isLike, boolean isComputeData) {
        iLiked = isLike;
        EventPoster.getBus().send(new VodLikeStateEvent(this));
        if (!isComputeData) {
            return;
        }
        if (isLike) {
            likeCount += 1;
        } else {
            likeCount -= 1;
        }
        EventPoster.getBus().send(new VodCountChangeEvent(this));
    }
}
