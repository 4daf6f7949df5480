/*
 * Warms the image cache for the Dod timeline at most once per day per process: it gathers the
 * image URLs of the next seven days' entries from DodManager, starts a Glide download-only preload
 * for each, and counts finished requests in shared static state. When the last request of a round
 * finishes, whether it succeeded or failed, the elapsed time goes to analytics, but only if more
 * than 100 ms passed. The destroyed-activity check runs both before and after URL collection,
 * because Glide.with must not get a destroyed activity.
 */
package com.selravel.bean.vodmanage;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.minovex.common.analyze.AnalyzeHelper;
import com.selravel.utils.AppUtil;
import com.selravel.utils.DateUtils;
import logging2.Logger2;
import prefs.PrefsHelper;
import app.remind.ImageUrlFactory;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class DodImagePreloadManager {

    private static boolean preloadedToday;

    /**
     * Requests of the current round that have finished, success or failure; reset at the start of
     * each round and compared with the URL count.
     */
    private static int loadedCount;

    /**
     * dod  时间轴预加载
     */
    public static void preloadVodImages(final  Context context) {
        Logger2.e("DodImagePreloadManager","preloadVodImage: ");
        if (AppUtil.isActivityDestroyed(context)) {
            Logger2.e("DodImagePreloadManager","preloadVodImage: activity is destory");
            return ;
        }
        String MARK_PRELOADED_DATE = "dod_preload_date";
        String today = PrefsHelper.getString(MARK_PRELOADED_DATE, "");
        // Skipping needs both conditions, so after a process restart preloadedToday starts false
        // and the preload runs again even though today's date is stored.
        if (DateUtils.getToday().equals(today) && preloadedToday) {
            return;
        }
        preloadedToday = true;
        loadedCount  = 0;
        PrefsHelper.putString(MARK_PRELOADED_DATE, DateUtils.getToday());
        // A set, so days sharing one image start a single request and urls.size() equals the
        // number of callbacks to expect.
        final Set<String> urls = new HashSet<>();
        for (int aheadDays = 1; aheadDays <= 7; aheadDays++) {
            String date = DateUtils.getDateAfterDays(aheadDays);
            DailyInfo info = DodManager.getInstance().getDod(context,date);
            if (info != null) {
                urls.add(DodManager.getInstance().getImageUrl(info.image));
            }
        }
        if (AppUtil.isActivityDestroyed(context)) {
            Logger2.e("DodImagePreloadManager","preloadVodImage: activity is destory");
            return ;
        }
        final long startTime = System.currentTimeMillis();
        for (final String url : urls) {
            Logger2.e("DodImagePreloadManager",  "preloadVodImage: url "+url);
            Glide.with(context).downloadOnly().load(ImageUrlFactory.create(url)).listener(new RequestListener<File>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<File> target, boolean isFirstResource) {
                    Logger2.e("DodImagePreloadManager","onLoadFailed: imageUrl = " + url);
                    // Failures count toward completion too; otherwise one failed image would stop
                    // the round from ever reporting.
                    onImageLoaded(urls.size(), startTime);
                    return false;
                }

                @Override
                public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                    Logger2.e("DodImagePreloadManager", "day --- onResourceReady: " + resource.getName() + " ; imageUrl = " + url);
                    onImageLoaded(urls.size(), startTime);
                    return false;
                }
            }).preload();
        }
    }

    static void onImageLoaded(int urlCount, long start) {
        reportLoadProgress(urlCount, start);
    }

    private static void reportLoadProgress(int urlCount, long start) {
            ++loadedCount;
            // Reports only on the callback that brings the count up to urlCount, and skips rounds
            // that end within 100 ms. An empty URL set never reports because no callback runs.
            if ((urlCount != loadedCount) || System.currentTimeMillis() <= 100 + start) {
                return;
            }
            AnalyzeHelper.getInstance().logDodPreloadDuration(String.valueOf(System.currentTimeMillis() - start));
    }
}
