/*
 * Loads Vod entries for French, Korean and Indonesian. French and Korean each read one file,
 * Indonesian picks its morning or night file from two, and any other language gets no asset path.
 * Entries from loaded files share one flat cache keyed by locate id, and a file is read only when
 * the wanted id is missing.
 */
package com.selravel.bean.vodmanage;

import android.content.Context;
import android.text.TextUtils;

import com.minovex.library.base.GsonUtil;
import com.selravel.bean.dao.AmenInfoDbTable;
import com.selravel.bean.db.model.Favourite;
import com.selravel.home.model.VodInfo;
import app.config.LanguageUtils;

import java.util.HashMap;

class VodLocalizedDaily extends VodDailyBase {

    private static final String[] dailyFiles = {"home/vod_in_0.json", "home/vod_in_1.json"
    };
    HashMap<String, VodInfo> dailyCache = new HashMap<>();

    @Override
    public String getAssetPath(int offset) {
        if (LanguageUtils.isFrench()) {
            return "home/vod_fr_0.json";
        } else if (LanguageUtils.isKorean()) {
            return "home/vod_ko_0.json";
        } else if(LanguageUtils.isIndonesian()){
            return dailyFiles[offset];
        }
        return null;
    }

    @Override
    public int getFileOffset(int gap) {
        if (LanguageUtils.isFrench()) {
            return 0;
        } else if (LanguageUtils.isKorean()) {
            return 0;
        }else if(LanguageUtils.isIndonesian()) {
            return DailyLoaderHelper.parseFileIndex(dailyFiles, gap);
        }
        return 0;
    }

    @Override
    public VodInfo loadInfo(Context context, String date, boolean isNight) {
        VodDailyBase.VodUserState state = getUserState(date, isNight);
        Favourite favorite = state.getFavourite();
        AmenInfoDbTable amenTable = state.getAmenTable();
        String locateId = state.getLocateId();
        int fileIndex = resolveDayIndex(date, isNight, locateId);
        locateId = resolveLocateId(fileIndex, date, locateId);
        // Reads the whole file into the shared cache when the id is missing; an id that the file
        // lacks causes a new read on every call.
        if (isMissing(dailyCache, locateId)) {
            dailyCache.putAll(loadDailyContent(context, fileIndex));
        }
        // A miss after loading serialises null and gives back null, which applyDate and the check
        // below pass through, so the method returns null.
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
        // Built from the file offset, a fixed 01 and getDayByDate; offset 0 and a day value of 15
        // give 0_0115.
        return getFileOffset(fileIndex) + "_01" + DailyLoaderHelper.getDayByDate(date);
    }

    public int computeDayIndex(String date, boolean isNight){
        if (isNight && LanguageUtils.isIndonesian()) {
            // Only the Indonesian night entry uses the second file; every other case reads index
            // 0.
            return 1;
        }
        return 0;
    }

    public int resolveDayIndex(String date, boolean isNight,String vodLocateId) {
        // The number before the first underscore of a stored id is the file index, so 1_0115
        // selects file 1.
        if (!TextUtils.isEmpty(vodLocateId))
            return Integer.parseInt(vodLocateId.split("_")[0]);
        else {
            return computeDayIndex(date, isNight);
        }
    }
}
