/*
 * Warms Glide's disk cache with the images for the next seven days' entries. preloadVodImages
 * decides once per process and per calendar day which days to fetch. It gathers their image URLs
 * through VodManager and starts one download-only request per distinct URL. Each request's success
 * or failure callback goes through reportLoadTime, which shares a static counter with
 * preloadVodImages and logs the elapsed time once the count reaches the number of URLs.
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
import com.selravel.utils.CrashlyticsUtil;
import com.selravel.utils.DateUtils;

import java.io.File;
import java.text.ParseException;
import java.util.HashSet;
import java.util.Set;

import app.config.LanguageUtils;
import logging2.Logger2;
import prefs.PrefsHelper;
import app.remind.ImageUrlFactory;
import com.bumptech.glide.request.target.Target;

public class VodImagePreloader {
    /**
     * A process-wide flag. Together with the stored date, it lets preloading run on the first call
     * after start-up and again whenever the day changes.
     */
    private static boolean preloadStarted = false;
    /**
     * Counts the finished requests of the latest run. It is reset to 0 each time a run starts.
     */
    private static int callCount = 0;

    // Reports the total preload time once every requested image has finished loading.
    static void reportLoadTime(int imageUrlsSize, long startTime) {
        // Only the callback that brings the count exactly to imageUrlsSize reports. With 9 URLs
        // the ninth finished request logs, and earlier or later ones do nothing. Durations of 100
        // ms or less are not logged.
        callCount++;
        if (callCount != imageUrlsSize) {
            return;
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 100) {
            AnalyzeHelper.getInstance().logVodPreloadTime(String.valueOf(System.currentTimeMillis() - startTime));
        }
    }

    /**
     * Night images are skipped for Spanish or target users, the same group whose daytime threshold
     * below is 0.
     */
    private static boolean shouldPreloadNight() {
        return !LanguageUtils.isSpanishOrTargetUser();
    }

    public static void preloadVodImages(Context context) {
        Logger2.logInfo("VodImagePreloadManager", "preloadVodImage: ");
        if (AppUtil.isActivityDestroyed(context)) {
            Logger2.logInfo("VodImagePreloadManager", "preloadVodImage: activity is destory");
            return;
        }
        try {
            String prefsToday = PrefsHelper.getString("vod_preload_date", "");
            String today = DateUtils.getToday();
            // The date is stored before loading begins, so a later call on the same day in this
            // process skips the work even if downloads fail.
            if (!today.equals(prefsToday) || !preloadStarted) {
                preloadStarted = true;
                callCount = 0;
                PrefsHelper.putString("vod_preload_date", DateUtils.getToday());
                String installDate = DateUtils.getInstallDate();
                Logger2.logInfo("VodImagePreloadManager", "preloadVodImage: installDate = " + installDate);
                // A set, so day and night entries that share an image download once, and the
                // counter's target matches the number of requests.
                final Set<String> urls = new HashSet<>();
                // Covers days 1 to 7 after today; today itself is not preloaded.
                for (int i = 1; i <= 7; i++) {
                    String afterDays = DateUtils.getDateAfterDays(i);
                    Logger2.logInfo("VodImagePreloadManager", "preloadVodImage: offsetDay = " + afterDays);
                    int between = DateUtils.daysBetweenStrings(installDate, afterDays);
                    Logger2.logInfo("VodImagePreloadManager", "preloadVodImage: internalDay = " + between);
                    int days;
                    if (LanguageUtils.isSpanishOrTargetUser()) {
                        days = 0;
                    } else if (LanguageUtils.isPortuguese()) {
                        days = 3;
                    } else {
                        days = 7;
                    }
                    // A day qualifies when its distance from the install date is at least the
                    // language's threshold of 0, 3 or 7. With threshold 0, any non-negative
                    // distance qualifies.
                    if (between > days - 1) {
                        // loadVodInfo is synchronized on VodManager and reads assets, and it runs
                        // here on the caller's thread.
                        DailyInfo info = VodManager.getInstance().loadVodInfo(context, afterDays, false);
                        if (info != null) {
                            String url = VodManager.getInstance().getImageUrl(info.image);
                            urls.add(url);
                        }
                    }
                    if (shouldPreloadNight()) {
                        DailyInfo info = VodManager.getInstance().loadVodInfo(context, afterDays, true);
                        if (info != null) {
                            String url = VodManager.getInstance().getImageUrl(info.image);
                            urls.add(url);
                        }
                    }
                }
                // Checked again because the loop above does the loading work, and Glide.with needs
                // an activity that is still alive.
                if (AppUtil.isActivityDestroyed(context)) {
                    Logger2.logInfo("VodImagePreloadManager", "preloadVodImage: activity is destory");
                    return;
                }
                long startTime = System.currentTimeMillis();
                for (String imageUrl : urls) {
                    Logger2.logInfo("VodImagePreloadManager", "preloadVodImage: url " + imageUrl);
                    Glide.with(context)
                            .downloadOnly()
                            .load(ImageUrlFactory.create(imageUrl))
                            .listener(new RequestListener<File>() {

                                @Override
                                public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                    Logger2.logInfo("VodImagePreloadManager", "day --- onResourceReady: " + resource.getName() + " ; imageUrl = " + imageUrl);
                                    reportLoadTime(urls.size(), startTime);
                                    // Returning false lets Glide carry on with its normal handling
                                    // of the result.
                                    return false;
                                }

                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                    Logger2.logInfo("VodImagePreloadManager", "onLoadFailed: imageUrl = " + imageUrl);
                                    reportLoadTime(urls.size(), startTime);
                                    return false;
                                }
                            }).preload();
                }
            }
        } catch (ParseException e) {
            // A ParseException from the date helpers ends the run. The flag and stored date set
            // above stay set, so the run is not retried today in this process.
            CrashlyticsUtil.logException(e);
        }
    }
}
