/*
 * Loads Spanish Vod entries from four asset files. A stored locate id chooses the file, or,
 * without one, the date's year and whether it is night. Entries share one flat cache keyed by
 * locate id, and a JSON deep copy of the match is stamped with the date and the user's liked and
 * amen flags.
 */
package com.selravel.bean.vodmanage;

import android.content.Context;
import android.text.TextUtils;

import com.minovex.library.base.GsonUtil;
import com.selravel.bean.dao.AmenInfoDbTable;
import com.selravel.bean.db.model.Favourite;
import com.selravel.home.model.VodInfo;

import java.util.HashMap;

class VodSpanishDaily extends VodDailyBase {

    private static final String[] dailyFiles = {
            "home/vod_es_0.json", "home/vod_es_2.json", "home/vod_es_3.json", "home/vod_es_1.json"
    };

    private final HashMap<String, VodInfo> dailyCache = new HashMap<>();

    @Override
    public String getAssetPath(int offset) {
        return dailyFiles[offset];
    }

    @Override
    public int getFileOffset(int gap) {
        return DailyLoaderHelper.parseFileIndex(dailyFiles, gap);
    }

    @Override
    public VodInfo loadInfo(Context context, String date, boolean isNight) {
        VodUserState state = getUserState(date, isNight);
        Favourite favorite = state.getFavourite();
        AmenInfoDbTable amenTable = state.getAmenTable();
        String vodLocateId = state.getLocateId();
        int fileIndex = resolveDayIndex(date, isNight, vodLocateId);
        String locateId = resolveLocateId(fileIndex, date, vodLocateId);
        if (isMissing(dailyCache, locateId)) {
            dailyCache.putAll(loadDailyContent(context, fileIndex));
        }
        // The copy keeps stamped fields off the cached entry; an id missing from the file gives
        // null all the way through.
        VodInfo info = GsonUtil.fromJson(GsonUtil.toJson(dailyCache.get(locateId)), VodInfo.class);
        applyDate(info, date, isNight);
        if (info != null) {
            info.iLiked = favorite != null;
            info.isAmen = amenTable != null;
        }
        return info;
    }

    private String resolveLocateId(int fileIndex, String date, String vodLocateId) {
        if (!TextUtils.isEmpty(vodLocateId)) {
            return vodLocateId;
        }
        // Without a stored id the key is the file offset, an underscore and the date's month-day.
        return getFileOffset(fileIndex) + "_" + DailyLoaderHelper.getMonthDayByDate(date);
    }

    public int computeDayIndex(String date, boolean isNight){
        //计算当 年份对应的VOD index
        int yearIdx = DailyLoaderHelper.getYearByDate(date);
        // With four files the base is 2018, so a year index of 2019 gives 1 for morning and 0 for
        // night; results wrap modulo 4.
        int length = dailyFiles.length;
        if (isNight) {
            return Math.abs((yearIdx - (2022 - length)) - 1) % length;
        } else {
            return Math.abs((yearIdx - (2022 - length))) % length;
        }
    }

    public int resolveDayIndex(String date, boolean isNight,String vodLocateId) {
        if (!TextUtils.isEmpty(vodLocateId))
            return DailyLoaderHelper.locateIdToIndex(dailyFiles, vodLocateId);
        else {
            return computeDayIndex(date, isNight);
        }
    }
}
