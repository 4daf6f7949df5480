/*
 * Default uncaught-exception handler: it exits the process quietly when no activity is started and
 * otherwise passes the crash to the handler it replaced.
 */
package com.selravel.base;

import androidx.annotation.NonNull;

import com.selravel.utils.CrashlyticsUtil;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private ActivityLifecycleTracker activityTracker;
    private Thread.UncaughtExceptionHandler defaultHandler;
    //必须要在注册lifeCycle监听后调用
    public void install(ActivityLifecycleTracker activityTracker){
        // The previous handler is kept so foreground crashes still reach it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.activityTracker = activityTracker;
    }

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        // Zero started activities means the app is in the background, so the error is logged, the
        // thread sleeps one second and the process exits with status 0.
        if(activityTracker.getStartedCount()==0){
            CrashlyticsUtil.logException(e);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            System.exit(0); // 杀进程
        }else{
            if(defaultHandler!=null) {
                defaultHandler.uncaughtException(t, e);
            }
        }
    }
}
