/*
 * Loads Dod entries from three JSON assets and caches every entry of a parsed file under an
 * index_date key. loadInfo first asks the favourite and amen stores for a stored locateId. When
 * one exists it fixes both the file and the key; otherwise the file comes from the date's year and
 * the key from its month-day. Callers get a JSON copy of the cached entry, stamped with the
 * requested date and the user's like and amen state.
 */
package com.selravel.bean.vodmanage;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.minovex.library.base.GsonUtil;
import com.minovex.library.base.StringUtil;
import com.selravel.bean.dao.AmenInfoDbTable;
import com.selravel.bean.db.model.Favourite;
import com.selravel.home.model.DodInfo;

import java.util.ArrayList;
import java.util.HashMap;

import app.amen.AmenInfoBiz;
import app.amen.FavouriteFacade;
import logging2.Logger2;

/*package*/
class DodLoader implements VodLoader<DodInfo> {
    private final static String[] assetPaths =  {
            "home/dod_2018.json",
            "home/dod_2019.json",
            "home/dod_2020.json",
    };
    /**
     * A cache shared across calls and filled one whole file at a time. Nothing in this class
     * removes entries.
     */
    private final HashMap<String, DodInfo> dodInfoMap = new HashMap<>();

    @Override
    public String getAssetPath(int fileOffset) {
        // The index must be 0 to 2, or the array access throws ArrayIndexOutOfBoundsException.
        return assetPaths[fileOffset];
    }

    public HashMap<String, DodInfo> parseDodInfos(Context context, int fileIndex) {
        HashMap<String, DodInfo> result = new HashMap<>();
        String asset = GsonUtil.readAssetFile(context, getAssetPath(fileIndex));
        ArrayList<DodInfo> dailyBreads = GsonUtil.fromJsonType(asset, new TypeToken<ArrayList<DodInfo>>() {
        }.getType());
        for (int i = 0; i < dailyBreads.size(); i++) {
            DodInfo dailyBread = dailyBreads.get(i);
            // The key uses the file index, not the year, so it has the same shape as the keys
            // getLocateKey builds and the stored locateIds.
            String key = fileIndex + "_" + dailyBread.date;
            dailyBread.locateId = key;
            result.put(key, dailyBread);
        }
        return result;
    }

    public DodInfo loadDodInfo(Context context, String date) {
        return loadInfo(context, date, false);
    }

    @Override
    public DodInfo loadInfo(Context context, String dateStr, boolean isNight) {
        Favourite dodFavourite = FavouriteFacade.getDodFavouriteByTitle(dateStr, isNight);
        AmenInfoDbTable amenInfoBean = AmenInfoBiz.getAmenInfoByDateAndType(dateStr, "dod_amen");
        // A saved favourite or amen record pins the exact entry the user acted on, and it
        // overrides the date-based choice of file and key.
        String locateId = getLocateId(dodFavourite, amenInfoBean);

        int fileIndex = resolveIndex(dateStr, isNight, locateId);
        String key = getLocateKey(fileIndex, dateStr, locateId);

        Logger2.logDebug("DodDataManager", "getDailyInfo key: " + key + ", locateId: " + locateId);
        // Parsing runs only when the key is absent. A key the file does not contain makes every
        // call reparse that file and then yield no entry.
        if (!dodInfoMap.containsKey(key)) {
            HashMap<String, DodInfo> dodInfoHashMap = parseDodInfos(context, fileIndex);
            dodInfoMap.putAll(dodInfoHashMap);
        }
        DodInfo dodInfo = dodInfoMap.get(key);
        // The JSON round trip gives a separate object, so setting the date and flags below leaves
        // the cached entry unchanged.
        DodInfo result = GsonUtil.fromJson(GsonUtil.toJson(dodInfo), DodInfo.class);
        if (result != null) {
            result.date = dateStr;
            result.iLiked = dodFavourite != null;
            result.isAmen = amenInfoBean != null;
        }
        return result;
    }

    public int getFileIndex(String dateStr, boolean isNight) {
        int year = DailyLoaderHelper.getYearByDate(dateStr);
        int length = assetPaths.length;
        // Years cycle through the three files: 2021 gives 3 % 3 = 0, and 2017 gives -1, which the
        // next line shifts to (-1 + 3) % 3 = 2. isNight is not used.
        int fileIndex = (year - 2018) % length;
        return ((fileIndex + length) % length);
    }


    /**
     * 优先使用locateId， 否则再尝试用时间
     */
    public int resolveIndex(String date, boolean isNight, String locateId) {
        if (!TextUtils.isEmpty(locateId)) {
            String[] split = locateId.split("_");
            // The prefix must be numeric: "1_0105" gives file 1, and a non-numeric prefix makes
            // parseInt throw NumberFormatException.
            return Integer.parseInt(split[0]);// year is index
        }
        return getFileIndex(date, isNight);
    }

    public String getLocateKey(int dayIndex, String date, String locateId) {
        if (!TextUtils.isEmpty(locateId)) {
            return locateId;
        }
        // Index 1 and date "20200105" give "1_0105". This finds an entry only if parseDodInfos
        // built the same key from the file's date field.
        return dayIndex + "_" + DailyLoaderHelper.getMonthDayByDate(date) ;
    }

    /**
     * The favourite is checked before the amen record. An empty string means no stored position,
     * so resolveIndex and getLocateKey fall back to the date.
     */
    public String getLocateId(Favourite dodFavourite, AmenInfoDbTable dodAmen) {
        if (dodFavourite != null) {
            String locateId = dodFavourite.getLocateId();
            if (!StringUtil.isEmpty(locateId)) {
                return locateId;
            }
        }
        if (dodAmen != null) {
            String locateId = dodAmen.getDodLocateId();
            if (!StringUtil.isEmpty(locateId)) {
                return locateId;
            }
        }

        return "";
    }
}
