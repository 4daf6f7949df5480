/*
 * Shared logic for the daily Vod loaders. It reads one JSON asset into a map keyed by locate id,
 * gathers the user's favourite and amen records for a date, and stamps loaded entries with the
 * requested date. Subclasses supply asset paths and file offsets. A locate id has the form
 * index_date and ties favourites and amen records back to one entry.
 */
package com.selravel.bean.vodmanage;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.minovex.library.base.GsonUtil;
import com.minovex.library.base.StringUtil;
import com.selravel.bean.dao.AmenInfoDbTable;
import com.selravel.bean.db.model.Favourite;
import com.selravel.home.model.VodInfo;
import com.selravel.utils.DateUtils;
import app.amen.AmenInfoBiz;
import app.amen.FavouriteFacade;
import logging2.Logger2;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

abstract class VodDailyBase implements VodLoader<VodInfo> {

    /**
     * Builds a new map on each call; the caller decides whether to cache it.
     */
    public HashMap<String, VodInfo> loadDailyContent(Context context, int offset) {
        HashMap<String, VodInfo> dailyCache = new HashMap<>();
        String path = getAssetPath(offset);
        Logger2.log("VodDailyBase", "getDailyContent: path = "+path);
        ArrayList<VodInfo> dailyContent = GsonUtil.fromJsonType(GsonUtil.readAssetFile(context, path),
                new TypeToken<ArrayList<VodInfo>>() {}.getType());
        for (int i = 0; i < dailyContent.size(); i++) {
            VodInfo dailyInfo = dailyContent.get(i);
            String locateId;
            // Entries with a realDate are keyed by its year index, the rest by the subclass offset
            // for this file; an index of 2 and a date of 0315 give 2_0315.
            if (!TextUtils.isEmpty(dailyInfo.realDate)) {
                locateId = DailyLoaderHelper.getYearIndex(dailyInfo.realDate) + "_" + dailyInfo.date;
            } else {
                locateId = getFileOffset(offset) + "_" + dailyInfo.date;
            }
            dailyInfo.locateId = locateId;
            dailyCache.put(locateId, dailyInfo);
        }
        return dailyCache;
    }

    /**
     * Night and morning keep separate favourite and amen records.
     */
    public VodUserState getUserState(String date, boolean isNight) {
        Favourite vodFavorite = FavouriteFacade.getVodFavouriteByTitle(date, isNight);
        AmenInfoDbTable amenTable;
        if (isNight) {
            amenTable = AmenInfoBiz.getAmenInfoByDateAndType(date, "vod_night_amen");
        } else {
            amenTable = AmenInfoBiz.getAmenInfoByDateAndType(date, "vod_morning_amen");
        }
        // The favourite's locate id wins. Only when it is empty does the night or day id from the
        // amen record apply. With neither, the id stays empty and the subclass then derives one
        // from the date.
        String locateId = (vodFavorite != null && !StringUtil.isEmpty(vodFavorite.getLocateId())) ? vodFavorite.getLocateId() : "";
        if (StringUtil.isEmpty(locateId) && amenTable != null) {
            locateId = isNight ? amenTable.getVodNightLocateId() : amenTable.getVodDayLocateId();
        }
        return new VodUserState(vodFavorite, amenTable, locateId);
    }

    /**
     * 根据gap x 年,返回到对应的数组index,
     */
    public abstract int getFileOffset(int gap);


    /**
     * Night entries never use a day index and get -1. Morning gets the day count from the install
     * date to date, and -1 also signals a parse failure.
     */
    public int getDayIndex(String date, boolean isNight) {
        if (isNight) return -1;
        try {
            return DateUtils.daysBetweenStrings(DateUtils.getInstallDate(), date);
        } catch (ParseException e) {

            e.printStackTrace();
        }
        return -1;
    }

    public void applyDate(VodInfo vodInfo, String date, boolean isNight) {
        // Null or undated entries are left untouched, so a lookup miss passes straight through.
        if (vodInfo == null || StringUtil.isEmpty(vodInfo.date)) {
            return;
        }
        vodInfo.fullDate = date;
        vodInfo.date = date;
        vodInfo.isNight = isNight;
    }

    /**
     * True when the map is null or empty or lacks the key, which tells a loader to read the file.
     */
    public boolean isMissing(HashMap<String, VodInfo> map, String key) {
        return map == null || map.isEmpty() || map.get(key) == null;
    }

    static class VodUserState {
        private AmenInfoDbTable amenTable;
        private Favourite favourite;
        private String locateId;

        public VodUserState(Favourite favourite, AmenInfoDbTable amenTable, String locateId) {
            this.favourite = favourite;
            this.amenTable = amenTable;
            this.locateId = locateId;
        }

        public AmenInfoDbTable getAmenTable() {
            return amenTable;
        }

        public Favourite getFavourite() {
            return favourite;
        }

        public String getLocateId() {
            return locateId;
        }
    }
}
