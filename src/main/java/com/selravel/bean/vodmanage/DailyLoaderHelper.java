/*
 * Static helpers that parse yyyyMMdd date strings and the numeric suffixes of asset file names
 * into year, month-day and file indexes, which the loaders join into keys of the form index_date.
 * Bad dates and bad suffixes get fallbacks (2018, 0 or an empty string) instead of exceptions.
 */
package com.selravel.bean.vodmanage;

import com.minovex.library.base.StringUtil;
import com.selravel.utils.LogUtil2;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import logging2.Logger2;

public class DailyLoaderHelper {
    /**
     * Maps a four-digit year string to its file index. getYearIndex resolves any year not listed
     * here to 0.
     */
    public static final Map<String, Integer> yearIndexMap = new HashMap<>();

    static {
        yearIndexMap.put("2018", 0);
        yearIndexMap.put("2019", 1);
        yearIndexMap.put("2020", 2);
        yearIndexMap.put("2021", 3);
    }


    /**
     * Accepts an optional leading minus and an optional fractional part, e.g. "20200105" and
     * "-1.5" match while "2020a105" does not. Null gives false.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("-?\\d+(\\.\\d+)?");
        if (str == null) {
            return false;
        } else {
            return pattern.matcher(str).matches();
        }
    }

    /**
     * Takes the text after the last underscore of the chosen path, minus ".json", e.g.
     * "home/vod_pt_2.json" gives 2. An offset past the end or a non-numeric suffix gives 0, and
     * fileOffset must not be negative.
     */
    public static int parseFileIndex(String[] assetPaths, int fileOffset) {
        if (fileOffset >= assetPaths.length) {
            return 0;
        }
        String[] split = assetPaths[fileOffset].split("_");
        String lastStr = split[split.length - 1].replace(".json", "");
        try {
            return Integer.parseInt(lastStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Returns the two-digit day, e.g. "20200105" gives "05". Input that is empty or not eight
     * characters gives "".
     */
    public static String getDayByDate(String date) {
        if (StringUtil.isEmpty(date) || date.length() != 8) {
            return "";
        }
        Logger2.logDebug("DailyLoaderHelper", "getYearByDate: " + date);
        return date.substring(6);
    }

    /**
     * getYearByDate's fallback of 2018 also maps to index 0, so invalid dates and unknown years
     * share file 0. For example, "20200105" gives 2.
     */
    public static Integer getYearIndex(String date){
        String s = String.valueOf(getYearByDate(date));
        if (yearIndexMap.get(s) != null) {
            return yearIndexMap.get(s);
        }

        return 0;
    }

    /**
     * Drops the year, e.g. "20200105" gives "0105". The loaders append this month-day after
     * "index_" to form a cache key.
     */
    public static String getMonthDayByDate(String date) {
        if (StringUtil.isEmpty(date) || date.length() != 8) {
            return "";
        }
        Logger2.logDebug("DailyLoaderHelper", "getYearByDate: " + date);
        return date.substring(4);
    }

    /**
     * The date must be eight characters, numeric and not negative, or 2018 is returned. Only the
     * first four characters are parsed.
     */
    public static int getYearByDate(String date) {
        if (StringUtil.isEmpty(date) || date.length() != 8 || !isNumeric(date) || date.startsWith("-")) {
            Logger2.logDebug("DailyLoaderHelper", "getYearByDate: " + date);
            return 2018;
        }
        return Integer.parseInt(date.substring(0, 4));
    }

    /**
     * locateId = fileOffset + "_" + date;
     */
    public static int locateIdToIndex(String[] assets, String locateId) {
        // Only the part before the first underscore is used, e.g. "2_0105" matches the asset
        // ending "_2.json". With no match it logs and returns 0, the first asset.
        String[] split = locateId.split("_");
        String id = split[0];
        for (int i = 0; i < assets.length; i++) {
            String asset = assets[i];
            if (asset.endsWith("_" + id + ".json")) {
                return i;
            }
        }
        LogUtil2.logInfo("DailyLoaderHelper", "locateIdToIndex fail:" + locateId);
        return 0;
    }

}
