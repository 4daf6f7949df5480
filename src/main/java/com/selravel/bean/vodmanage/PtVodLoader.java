/*
 * Loader the factory picks for Portuguese, reading six JSON assets plus a replacement asset and
 * caching parsed entries by locate key. Daytime requests whose day index falls inside the local
 * image table read the replacement file, marked by file index 100, and get a bundled image. Other
 * requests map the year onto one of the six files, and a stored locateId overrides both routes.
 * The cached entry is copied before the date, image and user flags are applied.
 */
package com.selravel.bean.vodmanage;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.minovex.library.base.GsonUtil;
import com.selravel.base.App;
import com.selravel.bean.dao.AmenInfoDbTable;
import com.selravel.bean.db.model.Favourite;
import com.selravel.home.model.VodInfo;

import java.util.ArrayList;
import java.util.HashMap;

import app.resources.DrawableIds;

/*package*/
class PtVodLoader extends VodDailyBase {
    private final HashMap<String, VodInfo> vodInfoMap = new HashMap<>();
    /**
     * Indexed by day index 0 to 6. The first three slots hold bundled images and the rest hold 0.
     * The array length also bounds which daytime requests use the replacement file.
     */
    private static final int[] localImageResIds = new int[]{
            DrawableIds.img_pt_20191230,
            DrawableIds.img_pt_20191229,
            DrawableIds.img_pt_20191231,
            0,0,0,0
    };
    /**
     * Array order differs from the numeric suffixes: position 5 holds suffix 1. Positions and file
     * numbers are translated with parseFileIndex and locateIdToIndex.
     */
    private final static String[] assetPaths = new String[]{
            "home/vod_pt_0.json",
            "home/vod_pt_2.json",
            "home/vod_pt_3.json",
            "home/vod_pt_4.json",
            "home/vod_pt_5.json",
            "home/vod_pt_1.json",
    };

    @Override
    public String getAssetPath(int index) {
        // 100 is the sentinel for the replacement asset. Any other index outside 0 to 5 throws.
        if (index == 100) {
            return "home/vod_pt_replace.json";
        }
        return assetPaths[index];
    }

    @Override
    public int getFileOffset(int index) {
        // Turns an array position into the file number used in keys, e.g. 1 gives 2. The sentinel
        // 100 is past the end and gives 0.
        return DailyLoaderHelper.parseFileIndex(assetPaths, index);
    }

    @Override
    public VodInfo loadInfo(Context context, String dateStr, boolean isNight) {
        VodUserState vodUserState = getUserState(dateStr, isNight);
        Favourite vodFavourite = vodUserState.getFavourite();
        AmenInfoDbTable amenInfoBean = vodUserState.getAmenTable();

        String locateId = vodUserState.getLocateId();
        int dayIndex = getDayIndex(dateStr, isNight);
        int fileIndex = resolveIndex(dateStr, isNight, dayIndex, locateId);
        String key = getLocateKey(fileIndex,dateStr, dayIndex, locateId);

        // When the key is not yet present, the whole file is loaded into the shared map. The map
        // is never cleared here.
        if (isMissing(vodInfoMap, key)) {
            HashMap<String, VodInfo> vodInfoHashMap = loadDailyContent(context, fileIndex);
            vodInfoMap.putAll(vodInfoHashMap);
        }
        VodInfo dailyBread = vodInfoMap.get(key);
        // work on a copy so the cached entry stays unchanged
        VodInfo result = GsonUtil.fromJson(GsonUtil.toJson(dailyBread), VodInfo.class);
        applyDate(result, dateStr, isNight);
        applyLocalImage(result, dayIndex);
        if (result != null) {
            result.iLiked = vodFavourite != null;
            result.isAmen = amenInfoBean != null;
        }
        return result;
    }

    /**
     * Parsed lazily from the replacement asset by getLocateKey, kept for later calls and indexed
     * by day index.
     */
    private ArrayList<VodInfo> replaceVodInfos = new ArrayList<>();

    /**
     * Maps the year onto the six files from a base of 2016 (2022 minus six). For example, 2020
     * gives day 4 and night |2020-2016-1| % 6 = 3, and an invalid date (year 2018) gives 2 for day
     * and 1 for night.
     */
    public int getDayIndex2(String dateStr, boolean isNight) {
        int year = DailyLoaderHelper.getYearByDate(dateStr);
        int length = assetPaths.length;
        if (isNight) {
            return (Math.abs(year - (2022 - length) - 1)) % length;
        }
        return (Math.abs(year - (2022 - length))) % length;
    }

    public int resolveIndex(String date, boolean isNight, int dayIndex, String locateId) {
        if (!TextUtils.isEmpty(locateId)) {
            return DailyLoaderHelper.locateIdToIndex(assetPaths, locateId);
        }
        // Only daytime requests with a day index from 0 to 6 go to the replacement file.
        if (!isNight && dayIndex >= 0 && dayIndex < localImageResIds.length) {
            return 100;
        }
        return getDayIndex2(date, isNight);
    }

    public String getLocateKey(int fileIndex, String date, int dayIndex, String locateId) {
        if (!TextUtils.isEmpty(locateId)) {
            return locateId;
        }
        if (fileIndex == 100) {
            // The key joins the year index of the replacement entry's realDate with its date, e.g.
            // realDate "20200105" gives prefix 2. A day index beyond the list falls through to the
            // offset-based key.
            if (!replaceVodInfos.isEmpty() && dayIndex < replaceVodInfos.size()) {
                VodInfo bean = replaceVodInfos.get(dayIndex);
                return DailyLoaderHelper.getYearIndex(bean.realDate) + "_" + bean.date;
            }
            // The asset is read only while the cached list is empty. After a successful parse, the
            // branch above answers directly.
            String data = GsonUtil.readAssetFile(App.appContext, "home/vod_pt_replace.json");
            if (!TextUtils.isEmpty(data)) {
                replaceVodInfos = GsonUtil.fromJsonType(data, new TypeToken<ArrayList<VodInfo>>() {
                }.getType());
                if (!replaceVodInfos.isEmpty() && dayIndex < replaceVodInfos.size()) {
                    VodInfo bean = replaceVodInfos.get(dayIndex);
                    return DailyLoaderHelper.getYearIndex(bean.realDate) + "_" + bean.date;
                }
            }
        }
        // For the sentinel 100 this gives offset 0, so the fallback key is "0_" plus the
        // month-day.
        int i = getFileOffset(fileIndex);
        return i + "_" + DailyLoaderHelper.getMonthDayByDate(date) ;
    }

    public void applyLocalImage(VodInfo dailyBread, int dayIndex) {
        // Night entries keep their remote image. useLocalImage is set for every index from 0 to 6,
        // including those whose resource id is 0.
        if (dailyBread != null && !dailyBread.isNight) {
            if (dayIndex >= 0 && dayIndex < localImageResIds.length) {
                dailyBread.localImageResId = localImageResIds[dayIndex];
                dailyBread.useLocalImage = true;
            }
        }
    }


}
