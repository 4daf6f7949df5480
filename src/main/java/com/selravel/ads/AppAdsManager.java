/*
 * Holds the fixed lists of ad position names and sorts an ad unit id into a network label by
 * matching its text. AppInitConfig returns the two arrays directly from its getters.
 */
package com.selravel.ads;

import com.minovex.library.base.TextUtil;

import java.util.regex.Pattern;

public class AppAdsManager {

    /**
     * Each name in the whitelist below also appears in this array.
     */
    static String[] SUPPORTED_POSITIONS = {"splash", "resultV2", "vodDetail", "vodSeeAllList", "dodSeeAllList"
            , "searchBible", "featuredVerse", "readBanner", "readBannerKjvMain", "homeTimeLine", "gameQuizResultV2"
            , "callEmptyInter", "resultNewInstallFrom20", "splashNewInstallFrom20", "gameQuizResultNewInstallFrom20"
            , "vodDetailNewInstallFrom20", "searchBibleNewInstallFrom20", "homeTimeLineNewInstallFrom20"
            , "homeTimeLineNewInstallFromA23", "homeTimeLineNewInstallFromB23"
            , "vodDodDetailA23", "vodDodDetailB23", "homeEnterApp", "bibleLocationSearch", "callEmptyNativeInter"};

    static String[] WHITE_LIST_WITHOUT_SHOW_INTERVAL = {"splash", "resultV2", "gameQuizResultV2", "callEmptyInter"
            , "resultNewInstallFrom20", "splashNewInstallFrom20", "gameQuizResultNewInstallFrom20", "homeEnterApp"
            , "bibleLocationSearch", "callEmptyNativeInter"};

    private static Pattern fbMatches = Pattern.compile("[0-9]+_[0-9]+");

    /**
     * Checks run in order and the first hit wins. An empty id gives "empty", then "ca-app-pub"
     * gives "admob" and "ca-mb-app-pub" gives "adx". Next, digits, underscore, digits over the
     * whole id gives "fb", so "123_456" matches but "x123_456" does not. Anything else is
     * "unknow".
     */
    public static String getAdType(String id) {
        if (TextUtil.isEmpty(id)) {
            return "empty";
        }
        if (id.contains("ca-app-pub")) {
            return "admob";

        }
        if (id.contains("ca-mb-app-pub")) {
            return "adx";
        }
        if (fbMatches.matcher(id).matches()) {
            return "fb";
        }
        return "unknow";

    }
}
