/*
 * A DailyInfo entry that carries display dates, a night flag, an optional local image and audio,
 * and converts itself into favourite records and share payloads. getFriendDate and getFullDate
 * fall back to the raw date and then to an empty string. Entries sort by the raw date string.
 */
package com.selravel.home.model;

import com.minovex.library.base.StringUtil;
import com.selravel.base.App;
import com.selravel.bean.KjvFavoriteBean;
import com.selravel.bean.vodmanage.DailyInfo;
import com.selravel.bean.vodmanage.VerseTextBaseDescriptor;
import com.selravel.utils.DateUtils;

import java.io.Serializable;

import app.resources.StringResources;

import sync.VodTypeHelper;

public class VodInfo extends DailyInfo implements Serializable, Comparable<VodInfo> {
    private static final long serialVersionUID = 6298106861806886269L;
    public String fullDate;
    public String realDate;
    public String friendDate;
    public boolean isNight;
    public boolean useLocalImage;
    public int localImageResId;
    public String audio;
    /**
     * Transient, so it is skipped by Java serialization and is null on a deserialized copy.
     */
    public transient VerseTextBaseDescriptor verseTextBase;

    public String getFriendDate() {
        if (!StringUtil.isEmpty(friendDate)) {
            return friendDate;
        }
        if (!StringUtil.isEmpty(date)) {
            String d = DateUtils.getDisplayDate(App.appContext, date);
            // When DateUtils gives the label for today, it is replaced with the verse-of-today
            // string.
            if (d.equals(App.appContext.getString(StringResources.today))) {
                d = App.appContext.getString(StringResources.verse_of_today);
            }
            if (!StringUtil.isEmpty(d)) {
                return d;
            }
            return date;
        }
        return "";
    }

    public String getFullDate() {
        if (!StringUtil.isEmpty(fullDate)) {
            return fullDate;
        }
        if (!StringUtil.isEmpty(date)) {
            return date;
        }
        return "";
    }

    public String getAudio() {
        return audio;
    }

    @Override
    public boolean isCurrent(DailyInfo d) {
        return (d instanceof VodInfo) && super.isCurrent(d);
    }

    public boolean isLoadLocalImage() {
        // A resource id of 0 means no image was set, so the flag alone does not switch the entry
        // to the local image.
        return useLocalImage && localImageResId != 0;
    }

    @Override
    public int compareTo(VodInfo vodInfo) {
        // Orders by plain lexical comparison of the date strings, not by parsed dates.
        return this.date.compareTo(vodInfo.date);
    }

    public KjvFavoriteBean toKjvFavoriteBean() {
        KjvFavoriteBean favoriteBean = new KjvFavoriteBean();
        // Unlike getFullDate, this reads the fullDate field directly and does not fall back to
        // date.
        favoriteBean.setTitle(this.fullDate);
        // The favourite type is derived from isNight by VodTypeHelper.
        favoriteBean.setType(VodTypeHelper.INSTANCE.vodTypeFromNight(this.isNight));
        favoriteBean.setLocateId(locateId);
        return favoriteBean;
    }

    public ShareContentBean getShareContentBean(String module) {
        ShareContentBean shareContentBean = new ShareContentBean();
        shareContentBean.setImg(this.image);
        shareContentBean.setSource(module);
        shareContentBean.setVerse(this.verse);
        shareContentBean.setReference(this.reference);
        return shareContentBean;
    }
}
