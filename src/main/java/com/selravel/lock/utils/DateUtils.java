package com.selravel.lock.utils;

import com.selravel.bean.vodmanage.VodManager;

/** The daily lock-screen wallpaper of a date (yyyyMMdd), on the app's image host. */
public class DateUtils {
    public static String getImageUrl(String date) {
        return VodManager.getInstance().getImageUrl("lock/" + date + ".jpg");
    }
}
