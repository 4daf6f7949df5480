/*
 * Chooses ad placement names and feature gates from the install version stored under
 * "kjvInstallVersionCode". Each isNewInstallUserFrom method uses its own threshold as the default,
 * so a missing key counts as a new user. For example, a stored 22 makes From20 true and From23
 * false. The ad getters switch on From20, except getHomeTimeLine, which follows an A/B boolean
 * that defaults to the A variant.
 */
package com.selravel.manager;

import com.minovex.library.base.Preferences;

/**
 * 维护新安装的用户,及其相关逻辑，以及一些ab分组等兼容设计
 */
public class NewInstallUserManager {

    /**
     * 是否是从版本号20开始新安装设计方案的用户
     */
    public static boolean isNewInstallUserFrom20() {
        int version = Preferences.getInt("kjvInstallVersionCode", 20);
        return version >= 20;
    }

    /**
     * 是否是从版本号23开始新安装设计方案的用户
     */
    public static boolean isNewInstallUserFrom23() {
        int version = Preferences.getInt("kjvInstallVersionCode", 23);
        return version >= 23;
    }

    public static boolean isNewInstallUserFrom25() {
        int version = Preferences.getInt("kjvInstallVersionCode", 25);
        return version >= 25;
    }

    //是否是新版本安装用户
    public static boolean isNewUser() {
        // New-user status uses the version 23 threshold, not 20 or 25.
        return isNewInstallUserFrom23();
    }

    //首页启动广告位
    public static String getSplashAd() {
        return isNewInstallUserFrom20() ? "splashNewInstallFrom20" : "splash";
    }

    public static String getResultAd() {
        return isNewInstallUserFrom20() ? "resultNewInstallFrom20" : "resultV2";
    }

    public static String getVodDetailAd() {
        return isNewInstallUserFrom20() ? "vodDetailNewInstallFrom20" : "vodDetail";
    }

    public static String getSearchAd() {
        return isNewInstallUserFrom20() ? "searchBibleNewInstallFrom20" : "searchBible";
    }

    /**
     * 首页 动态信息流
     */
    public static String getHomeTimeLine() {
        return Preferences.getBoolean("key_home_line_ads_ab_test", true) ? "homeTimeLineNewInstallFromA23" : "homeTimeLineNewInstallFromB23";
    }

    //Challenge模块使用的
    public static String getChallengeResultAd() {
        return isNewInstallUserFrom20() ? "gameQuizResultNewInstallFrom20" : "gameQuizResultV2";
    }

}
