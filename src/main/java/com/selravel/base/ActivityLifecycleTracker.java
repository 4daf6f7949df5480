/*
 * Tracks every activity through the application lifecycle callbacks to tell foreground from
 * background, count foreground usage time and react when the user comes back. The callbacks
 * registered by registerLifecycleCallbacks keep three things: a list of created-but-not-destroyed
 * activities, a count of started-but-not-stopped ones, and the time of the latest resume. Each
 * pause adds the open interval to totalTimeSpent, which flushTotalTime hands to StudyStatistics
 * when the count falls to zero or when saveTotalTime is called. The count going from 0 to 1 marks
 * a return to the foreground, and its fall to zero marks the move to the background. All state
 * lives in one eagerly created singleton.
 */
package com.selravel.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.TaskStackBuilder;

import com.minovex.library.base.DateUtil;
import com.selravel.activity.ConnectionWithGodActivity;
import com.selravel.activity.MainActivity;
import com.selravel.activity.OverDrawGuideActivity;
import com.selravel.activity.PushGuideActivity;
import com.selravel.activity.SplashActivity;
import com.selravel.notification.schedule.PushRegistrationCoordinator;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

import app.amen.OpenAppRecordRepository;
import app.amen.UserRecordRepository;
import logging2.Logger2;
import app.remind.StudyStatistics;
import theme2.ThemeHelper;

public class ActivityLifecycleTracker {
    private static final ActivityLifecycleTracker instance = new ActivityLifecycleTracker();
    /**
     * Ordered by creation, so the last element is what getCurrentActivity returns; entries are
     * added in onActivityCreated and removed in onActivityDestroyed.
     */
    private List<Activity> activities = new ArrayList<>();
    /**
     * Started minus stopped activities, where zero means none is visible; it can drop below zero
     * when stops outnumber starts after resetStartedCount, and onActivityStarted clamps it back to
     * zero.
     */
    private int startedActivityCount;
    private boolean inBackground = false;
    /**
     * Wall-clock ms at which the app went to the background with audio playing; 0 means no span is
     * pending, and the next return to the foreground reads and clears it.
     */
    private long audioStartTime = 0;
    /**
     * Foreground milliseconds accumulated since the last flush.
     */
    private long totalTimeSpent = 0;
    /**
     * Wall-clock ms of the latest resume; onActivityPaused sets it back to 0.
     */
    private long resumeTime = 0;
    /**
     * Stays 0 until the started count first reaches zero in this process, and is never cleared
     * afterwards.
     */
    private long backgroundTime = 0; // 记录进入后台的时间
    private boolean mainPaused = false; //有MainActivity的生命周期才有效
    private boolean mainResumed = false; //有MainActivity的生命周期才有效
    /**
     * Each listener is called with true and the started activity on a return to the foreground,
     * and with false and the stopped activity when the count falls to zero or below; the returned
     * Void is ignored.
     */
    private final ArrayList<Function2<Boolean,Activity,Void>> foregroundListeners=new ArrayList<Function2<Boolean,Activity,Void>>();

    private ActivityLifecycleTracker(){
    }

    /**
     * Hands the accumulated time to StudyStatistics as total time and today's time, and records
     * today's date as an entry day, but only when the value lies in (0, one day]. For example,
     * 5400000 ms (90 minutes) is recorded, while 90000000 ms is dropped. The counter is zeroed in
     * both cases, so a rejected value is lost rather than carried over.
     */
    private void flushTotalTime() {
        // 大于一天的数据不要
        if (totalTimeSpent > 0  && totalTimeSpent <= 86400000L) {
            StudyStatistics.getInstance().addStudyTotalTime(totalTimeSpent);
            StudyStatistics.getInstance().saveTodayStudyTime(totalTimeSpent);
            StudyStatistics.getInstance().addStudyEnterDay(DateUtil.getTodayString());
        }
        totalTimeSpent = 0;
    }

    /**
     * 检查是否需要显示 Splash 页面
     * 在 onActivityStarted() 中当 startedActivityCount 为 0 时调用
     *
     * @param activity 当前要启动的 Activity
     */
    private void showSplashIfLongBackground(Activity activity) {

        // 1. 检查后台时间是否超过30分钟
        // 2. 当前页面不是 SplashActivity（避免循环）
        if (backgroundTime == 0) {
            // 0 means the app has not been in the background during this process.
            return;
        }

        // Only acts when the most recently created tracked activity is a BaseActivity; that
        // activity is not necessarily the one being started.
        if (!(getCurrentActivity() instanceof BaseActivity)) {
            return;
        }

        if (activity.getClass() == SplashActivity.class) {
            return;
        }

        long timeInBackground = System.currentTimeMillis() - backgroundTime;

        // Example: the app went to the background at T. If it is started at T + 20 minutes, the
        // gap of 1200000 is below 1800000 and nothing happens; at T + 45 minutes the gap is
        // 2700000 and the splash is launched.
        if (timeInBackground < 1800000L) {
            return;
        }

        // The splash is started on top of the activity being started, with the from_where and
        // splash_ad_position extras set for SplashActivity.
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.putExtra("from_where", "widget");
        intent.putExtra("splash_ad_position", "back_app");
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(activity);
        stackBuilder.addNextIntent(intent);
        stackBuilder.startActivities();
    }

    public static ActivityLifecycleTracker getInstance(){
        return instance;
    }

    /**
     * App calls this right after registering the callbacks.
     */
    void resetStartedCount(){
        startedActivityCount=0;
    }

    /**
     * Adds the time since the last resume and caps the sum with UserRecordRepository.capStudyTime.
     * It then restarts the interval at now, so the next pause counts only from this point, and
     * flushes, which still applies the one-day limit.
     */
    public void saveTotalTime() {
        // 在保存当前时间时，先计算从上次生命周期回调到现在的时间
        totalTimeSpent += System.currentTimeMillis() - resumeTime;
        totalTimeSpent = UserRecordRepository.capStudyTime(totalTimeSpent);
        Logger2.info("BibleLifeCycle", "saveTotalTime: totalTime = " + totalTimeSpent);

        // 然后重置时间，避免漏算
        resumeTime = System.currentTimeMillis();

        flushTotalTime();
    }

    /**
     * App.setAudioStartTime and App.setListenStartTime write the same slot, and the foreground and
     * background transitions overwrite or clear it.
     */
    public void setAudioStartTime(long time){
        audioStartTime = time;
    }

    /**
     * Read by App.getActivityCount and by CrashHandler to decide whether the app is in the
     * background.
     */
    int getStartedCount(){
        return startedActivityCount;
    }

    public long getAudioStartTime(){
        return audioStartTime;
    }

    @Nullable
    public Activity getCurrentActivity() {
        if(activities==null){
            return null;
        }
        if(activities.size()==0){
            return null;
        }
        // This is the most recently created activity still alive, which is not necessarily the one
        // in front.
        return activities.get(activities.size() - 1);
    }

    /**
     * 不在一分钟到一天之间的时长按一分钟返回
     */
    public long getReportableTotalTime() {
        // Example: 30000 ms gives 60000, and 7200000 ms is returned as is. The method reads the
        // unflushed total, which flushTotalTime zeroes on every flush.
        if(totalTimeSpent<60000L || totalTimeSpent>86400000L){
            return 60000L;
        }else{
            return totalTimeSpent;
        }
    }

    public boolean isActivityRunning(Class<? extends Activity> activityClass) {
        // Iterates over a snapshot, so the live list can change during the loop without disturbing
        // it.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activityClass.isInstance(activity) && !activity.isFinishing() && !activity.isDestroyed()) {
                return true; // 找到正在运行的Activity
            }
        }
        return false;
    }

    /**
     * Meant to be called once, because each call registers another callback set that would count
     * starts, stops and time again.
     */
    public void registerLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                Logger2.debug("BibleLifeCycle", "onActivityCreated: " + activity);
                // The theme is applied at creation to BaseActivity subclasses except the four
                // listed types, while every activity, themed or not, is added to the list.
                if (activity instanceof BaseActivity && 
                    !(activity instanceof SplashActivity) && 
                    !(activity instanceof ConnectionWithGodActivity) && 
                    !(activity instanceof OverDrawGuideActivity) &&
                    !(activity instanceof PushGuideActivity)) {
                    ThemeHelper.getInstance().applyTheme(activity);
                }
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                Logger2.debug("BibleLifeCycle", "onActivityDestroyed: " + activity);
                activities.remove(activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                Logger2.debug("BibleLifeCycle", "onActivityPaused: activity = " + activity);
                // 只有当前台（非后台）时，onActivityPaused才会调用，说明此时在使用APP
                totalTimeSpent += System.currentTimeMillis() - resumeTime;
                Logger2.info("BibleLifeCycle", "saveTotalTime: totalTime = " + totalTimeSpent);
                resumeTime = 0;
                // mainPaused and mainResumed record whether the latest paused or resumed activity
                // was a MainActivity.
                mainPaused = activity instanceof MainActivity;
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                Logger2.debug("BibleLifeCycle", "onActivityResumed: activity = " + activity);
                // Opens the foreground interval that the next pause or saveTotalTime closes.
                resumeTime = System.currentTimeMillis();
                mainResumed = activity instanceof MainActivity;

                OpenAppRecordRepository.refreshThemeRecord();

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
                Logger2.debug("BibleLifeCycle", "onActivitySaveInstanceState: " + activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                Logger2.debug("BibleLifeCycle","onActivityStarted: " + activity);
                // Clamps a count that extra stops drove below zero.
                if (startedActivityCount < 0) {
                    startedActivityCount = 0;
                }
                if (startedActivityCount == 0) {//从后台回到前台
                    inBackground = false;
                    Logger2.info("BibleLifeCycle", "onActivityStarted: 从后台回到前台");
                    PushRegistrationCoordinator.requestRegistration();
                    showSplashIfLongBackground(activity);
                    // Audio that kept playing in the background counts as today's study time,
                    // measured from the background timestamp to now (for example, 600000 ms for
                    // ten minutes). The slot is then zeroed so the same span isn't counted twice.
                    if(App.isAudioPlaying()){
                        if (audioStartTime != 0) {
                            long sleepTime = System.currentTimeMillis() - audioStartTime;
                            StudyStatistics.getInstance().saveTodayStudyTime(sleepTime);
                            audioStartTime = 0;
                        }
                    }
                    // 在这里写其他从back到foreground 需要处理事情
                    for (Function2 foregroundListener : foregroundListeners) {
                        foregroundListener.invoke(true,activity);
                    }

                }
                startedActivityCount++;

                Logger2.info("BibleLifeCycle","onActivityStarted: activityCount = " + startedActivityCount);
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                Logger2.debug("BibleLifeCycle", "onActivityStopped: " + activity);
                startedActivityCount--;
                Logger2.info("BibleLifeCycle", "onActivityStopped: activityCount = " + startedActivityCount);
                // The flush and the listener call happen for any count at or below zero, but the
                // background flag, the timestamp and the audio start are set only when the count
                // is exactly zero.
                if (startedActivityCount <= 0) {
                    flushTotalTime();
                    if(startedActivityCount == 0){
                        inBackground = true;
                        backgroundTime = System.currentTimeMillis(); // 记录进入后台的时间
                        Logger2.info("BibleLifeCycle","onActivityStarted: 从前台切到了后台");
                        if (App.isAudioPlaying()) {
                            // Starts the audio span that onActivityStarted credits on the next
                            // return to the foreground.
                            audioStartTime = System.currentTimeMillis();
                            Logger2.info("BibleLifeCycle","onActivityStarted: 有音频正在播放");
                        }
                    }

                    for (Function2 foregroundListener : foregroundListeners) {
                        foregroundListener.invoke(false,activity);
                    }
                }
            }
        });

    }

    /*
    是否处于后台
     */
    public boolean isInBackground(){
        return inBackground;
    }
    /**
     * Listeners stay registered for the life of the singleton.
     */
    public void addForegroundListener(Function2<Boolean,Activity, Void> listener) {
        foregroundListeners.add(listener);
    }
}
