package com.selravel.lock.utils;

/**
 * The image addresses of a day's lock-screen wallpaper. The pager names each page by its date
 * (yyyyMMdd); only one rendition is served, so the thumbnail is the wallpaper itself.
 */
public final class WallpaperUrlUtil {
    private WallpaperUrlUtil() {
    }

    public static String getOriginalUrl(String date) {
        return DateUtils.getImageUrl(date);
    }

    public static String getThumbnailUrl(String date) {
        return getOriginalUrl(date);
    }
}
