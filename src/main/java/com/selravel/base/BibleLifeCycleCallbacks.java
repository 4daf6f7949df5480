/*
 * Tracks foreground use across all of the app's activities. A started-minus-stopped counter tells
 * when the last visible activity stops, and resume-to-pause intervals are summed into totalTime,
 * which is saved and reset at that point. On resume it also reacts to static home-click flags set
 * elsewhere, logging a home-open event and, for four test groups, showing an interstitial on
 * alternate returns. While CallReceiveOldActivity's flag is set, stopping a Google or Audience
 * Network ad activity finishes it.
 */
package com.selravel.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.minovex.common.analyze.Analyze;
import com.minovex.library.ads.AdsManager;
import com.minovex.library.ads.bean.AbsAd;
import com.minovex.library.ads.listener.SimpleAdListener;
import com.minovex.library.base.DateUtil;
import com.minovex.library.base.Preferences;
import com.selravel.activity.MainActivity;
import com.selravel.manager.UserRecordManager;
import com.selravel.phone.CallReceiveOldActivity;

import java.util.concurrent.TimeUnit;

public class BibleLifeCycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Incremented on start and decremented on stop; a value of zero or below means none of the
     * app's activities is started.
     */
    private int activityCount;

    private long totalTime = 0;
    private long startTime = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Marks the start of a foreground interval; onActivityPaused adds the elapsed time since
        // this point to totalTime.
        startTime = System.currentTimeMillis();
        if (CallReceiveOldActivity.isClickHome) {
            CallReceiveOldActivity.isClickHome = false;
        }
        if (MainActivity.isClickHome) {
            MainActivity.isClickHome = false;
            Analyze.trackUINew("app_home_opened");
            // When the key is missing, the empty default falls to the default branch, so no
            // counting or ad happens.
            switch (Preferences.getString("key_group_style_test_type", "")) {
                case "group_style_i":
                case "group_style_j":
                case "group_style_k":
                case "group_style_l":
                    // The count is read before the increment. Stored values 0, 1, 2 and 3 on
                    // successive returns give shows on the second and fourth returns, since only 1
                    // and 3 are odd.
                    int curCount = Preferences.getInt("key_from_home_enter_times", 0);
                    Preferences.setInt("key_from_home_enter_times", curCount + 1);
                    // show the interstitial on every second return from home
                    if (curCount % 2 == 1) {
                        Analyze.trackUINew("ad_home_should_show");
                        AdsManager.showInterAds("homeEnterApp", new SimpleAdListener() {
                            @Override
                            public void onAdLoaded(AbsAd ad) {
                                super.onAdLoaded(ad);
                            }

                            @Override
                            public void onAdDisplayed(AbsAd ad) {
                                super.onAdDisplayed(ad);
                                Analyze.trackUINew("ad_home_interstitial_show");
                            }

                            @Override
                            public void onAdLoadFailed(AbsAd ad) {
                                super.onAdLoadFailed(ad);
                            }

                            @Override
                            public void onAdClicked(AbsAd ad) {
                                super.onAdClicked(ad);
                            }

                            @Override
                            public void onAdClosed(AbsAd ad) {
                                super.onAdClosed(ad);
                            }
                        });
                    }
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Example: resumed at 10,000 ms and paused at 70,000 ms adds 60,000 ms to totalTime.
        totalTime += (System.currentTimeMillis() - startTime);
        startTime = 0;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityCount--;
        // Reached when the last started activity stops. The time is saved only if it is above zero
        // and at most one day, but it is cleared either way.
        if (activityCount <= 0) {
            if (totalTime > 0 && totalTime <= TimeUnit.DAYS.toMillis(1)) {
                //保存总时长,统计时用到
                UserRecordManager.getInstance().saveStudyTotalTime(totalTime);
                //保存当天学习经历的时间
                UserRecordManager.getInstance().saveTodayStudyTime(totalTime);
                UserRecordManager.getInstance().saveAllEnterAppDays(DateUtil.getTodayString());
            }
            totalTime = 0;
        }
        if (CallReceiveOldActivity.isClickHome) {
            // Only these two ad activity classes are finished, matched by exact canonical name.
            if (activity.getClass().getCanonicalName()
                    .equals("com.google.android.gms.ads.AdActivity")
                    || activity.getClass().getCanonicalName()
                    .equals("com.facebook.ads.AudienceNetworkActivity")) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    int getAppCount() {
        return activityCount;
    }

    void setAppCount(int activityCount) {
        this.activityCount = activityCount;
    }

    public long getTotalTime() {
        // Returns one minute whenever the total is outside one minute to one day. For example,
        // 30,000 ms or two days both give 60,000 ms, while 90,000 ms is returned unchanged.
        return totalTime >= TimeUnit.MINUTES.toMillis(1) && totalTime <= TimeUnit.DAYS.toMillis(1) ? totalTime : TimeUnit.MINUTES.toMillis(1);
    }

}
