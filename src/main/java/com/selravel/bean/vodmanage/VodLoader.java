package com.selravel.bean.vodmanage;

import android.content.Context;

interface VodLoader<T extends DailyInfo> {
    /**
     * load vod detail info without special format, return source vod data directly
     * ! to load the formated info, use VodManager
     */
    T loadInfo(Context context, String dateStr, boolean isNight);

    /**
     * Implementations may reserve extra offsets; PtVodLoader maps 100 to its replacement file.
     */
    String getAssetPath(int fileOffset);
}
