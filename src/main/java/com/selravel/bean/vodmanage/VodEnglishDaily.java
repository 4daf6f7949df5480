/*
 * Loads English Vod entries from six asset files plus a replace file, which is picked by the
 * sentinel index 100 and serves morning days 0 to 6 counted from install, along with bundled
 * images. A load first finds a day index, then a file index, then a locate id. It then reads and
 * caches that file's map and returns a JSON deep copy of the matching template, stamped with date,
 * liked and amen state. getVodInfoById follows the same path for a locate id the caller already
 * has.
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
import app.amen.FavouriteFacade;
import app.resources.DrawableIds;

import java.util.ArrayList;
import java.util.HashMap;

class VodEnglishDaily extends VodDailyBase {

    /**
     * Positions here are the file indices that computeDayIndex returns and getAssetPath reads, so
     * reordering changes which file a date loads.
     */
    private static final String[] dailyFiles = {
            "home/vod_en_0.json",
            "home/vod_en_4.json",
            "home/vod_en_5.json",
            "home/vod_en_1.json",
            "home/vod_en_2.json",
            "home/vod_en_3.json"};

    /**
     * Its length of seven bounds the morning day-index window that uses the replace file and these
     * bundled images.
     */
    private static final int[] imageResIds = {
            DrawableIds.img_20190215,
            DrawableIds.img_20190206,
            DrawableIds.img_20190110,
            DrawableIds.img_20190411,
            DrawableIds.img_20190419,
            DrawableIds.img_20180831,
            DrawableIds.img_20181012
    };

    /**
     * One parsed map per file index, filled on first use and kept for the life of the loader.
     */
    private final HashMap<Integer, HashMap<String, VodInfo>> dailyCache = new HashMap<>();
    /**
     * Replace-file entries in file order, indexed by day index and loaded lazily by
     * resolveLocateId.
     */
    private ArrayList<VodInfo> replaceList = new ArrayList<>();

    @Override
    public String getAssetPath(int offset) {
        // 100 is the sentinel for the replace file; any other value must be a valid dailyFiles
        // position, or the array access throws.
        if (offset == 100)
            return "home/vod_en_replace.json";
        else {
            return dailyFiles[offset];
        }
    }

    @Override
    public int getFileOffset(int gap) {
        return DailyLoaderHelper.parseFileIndex(dailyFiles, gap);
    }


    @Override
    public VodInfo loadInfo(Context context, String date, boolean isNight) {
        return buildVodInfo(context, getUserState(date, isNight), date, isNight);
    }

    private void applyTemplate(VodInfo info, VodInfo template, int fileIndex, int dayIdx) {
        VerseTextBaseDescriptor textBase = VerseTextBaseDescriptor.fromTemplate(template, getAssetPath(fileIndex), fileIndex == 100, dayIdx);
        info.verseTextBase = textBase;
    }

    private VodInfo loadVodInfo(Context context, int fileIndex, String locateId, String date, boolean isNight, int dayIndex) {
        HashMap<String, VodInfo> cacheMap = dailyCache.get(fileIndex);
        if (cacheMap == null) {
            cacheMap = loadDailyContent(context, fileIndex);
            dailyCache.put(fileIndex, cacheMap);
        }
        VodInfo template = cacheMap.get(locateId);
        if (template == null) {
            return null;
        }
        // The JSON round trip makes a separate copy, so stamping date, image and flags never
        // changes the cached template.
        VodInfo info = GsonUtil.fromJson(GsonUtil.toJson(template), VodInfo.class);
        applyTemplate(info, template, fileIndex, dayIndex);
        applyDate(info, date, isNight);
        return info;
    }

    private VodInfo buildVodInfo(Context context, VodUserState state, String date, boolean isNight) {
        AmenInfoDbTable amenTable = state.getAmenTable();
        String storedLocateId = state.getLocateId();
        int dayIndex = getDayIndex(date, isNight);
        int fileIndex = resolveDayIndex(date, isNight, dayIndex, storedLocateId);
        String locateId = resolveLocateId(fileIndex, date, dayIndex, storedLocateId);
        VodInfo vodInfo = loadVodInfo(context, fileIndex, locateId, date, isNight, dayIndex);
        // applyLocalImage accepts null, so it can run before the null check.
        applyLocalImage(vodInfo, dayIndex);
        if (vodInfo == null) {
            return null;
        }
        Favourite favorite = FavouriteFacade.getVodFavouriteByLocate(date, isNight, locateId);
        vodInfo.iLiked = favorite != null;
        if (amenTable != null) {
            vodInfo.isAmen = true;
            vodInfo.amenCountMap = new HashMap<>();
            // Key 1 holds the morning amen count and key 2 the night count.
            vodInfo.amenCountMap.put(1, amenTable.getVodMorningAmen());
            vodInfo.amenCountMap.put(2, amenTable.getVodNightAmen());
        }
        return vodInfo;
    }

    /**
     * 根据date 和 locateId 获取详细内容
     */
    public VodInfo getVodInfoById(Context context, String date, boolean isNight, String locateId) {
        if (TextUtils.isEmpty(locateId)) return null;
        int dayIdx = getDayIndex(date, isNight);
        int fileIdx = resolveDayIndex(date, isNight, dayIdx, locateId);
        VodInfo vodInfo = loadVodInfo(context, fileIdx, locateId, date, isNight, dayIdx);

        if (vodInfo == null) {
            return null;
        }
        VodUserState state = getUserState(date, isNight);
        AmenInfoDbTable amenTable = state.getAmenTable();
        applyDate(vodInfo, date, isNight);
        // Only replace-file entries get the bundled image here, whereas buildVodInfo tries it for
        // every file.
        if (fileIdx == 100) {
            applyLocalImage(vodInfo, dayIdx);
        }
        if (amenTable != null) {
            vodInfo.isAmen = true;
            vodInfo.amenCountMap = new HashMap<>();
            vodInfo.amenCountMap.put(1, amenTable.getVodMorningAmen());
            vodInfo.amenCountMap.put(2, amenTable.getVodNightAmen());
        }
        Favourite favorite = FavouriteFacade.getVodFavouriteByLocate(date, isNight, locateId);
        vodInfo.iLiked = favorite != null;
        return vodInfo;
    }

    /**
     * 计算Vod 在所有Vod文件中的index
     */
    public int computeDayIndex(String date, boolean isNight) {
        //计算当 年份对应的VOD index
        int yearIdx = DailyLoaderHelper.getYearByDate(date);
        // Subtracts 2022 minus the file count from the year index, takes the absolute value and
        // wraps it modulo the file count; night subtracts one more first. With six files the base
        // is 2016, so a year index of 2019 gives 3 for morning and 2 for night.
        int length = dailyFiles.length;
        if (isNight) {
            return Math.abs((yearIdx - (2022 - length)) - 1) % length;
        } else {
            return Math.abs((yearIdx - (2022 - length))) % length;

        }
    }

    /**
     * 找到Vod 在所有Vod文件中的index
     */
    public int resolveDayIndex(String date, boolean isNight, int dayIdx, String locateId) {
        // A stored id counts as the replace file only for a morning day inside the image window
        // whose id equals the one the replace file gives that day; otherwise locateIdToIndex maps
        // it to a dailyFiles index.
        if (!TextUtils.isEmpty(locateId)) { //根据locateId
            //morning vod 的前7天使用 replace 数据
            if (!isNight && dayIdx >= 0 && dayIdx < imageResIds.length &&
                    locateId.equals(resolveLocateId(100, date, dayIdx, ""))) {
                return 100;
            } else {
                return DailyLoaderHelper.locateIdToIndex(dailyFiles, locateId);
            }
        } else {
            // Without an id, morning days 0 to 6 use the replace file, and every other case falls
            // back to the year-based file.
            if (!isNight && dayIdx >= 0 && dayIdx < imageResIds.length) {
                return 100;
            }
            return computeDayIndex(date, isNight);
        }
    }

    /**
     * 获取该vod locateId
     */
    public String resolveLocateId(int fileIdx, String date, int dayIdx, String locateId) {
        if (!TextUtils.isEmpty(locateId)) {
            return locateId;
        }
        //Replace特殊处理
        if (fileIdx == 100) {
            // The day index picks the replace entry directly; the asset is read again whenever the
            // list is empty or too short for that index.
            if (!replaceList.isEmpty() && dayIdx < replaceList.size()) {
                VodInfo info = replaceList.get(dayIdx);
                return DailyLoaderHelper.getYearIndex(info.realDate) + "_" + info.date;
            } else {
                String content = GsonUtil.readAssetFile(App.appContext, "home/vod_en_replace.json");
                if (!TextUtils.isEmpty(content)) {
                    replaceList = GsonUtil.fromJsonType(content, new TypeToken<ArrayList<VodInfo>>() {
                    }.getType());
                    if (!replaceList.isEmpty() && dayIdx < replaceList.size()) {
                        VodInfo info = replaceList.get(dayIdx);
                        return DailyLoaderHelper.getYearIndex(info.realDate) + "_" + info.date;
                    }
                }
            }
        }

        // General form of the id: the file offset, an underscore and the date's month-day. It is
        // also used when the replace list has no entry for the day.
        return getFileOffset(fileIdx) + "_" + DailyLoaderHelper.getMonthDayByDate(date);
    }

    public void applyLocalImage(VodInfo vodInfo, int dayIndex) {
        // Only morning entries inside the seven-day window get a bundled image, chosen by day
        // index.
        if (vodInfo != null && !vodInfo.isNight && dayIndex >= 0 && dayIndex < imageResIds.length) {
            vodInfo.localImageResId = imageResIds[dayIndex];
            vodInfo.useLocalImage = true;
        }
    }
}
