package com.drarania.analyze;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

import com.drarania.analytics.common.LogLevel;

import analytics.TikTokAnalytics;
import diagnostics.AnalyticsLogger;

/**
 * Entry of the analyze module: takes its settings and adds the analytics sources that the event
 * hub ({@link EventHub}) hands events to. The sources start when {@link EventHub#startSources(Context)} is called.
 */
public final class AnalyzeSdk {

    private AnalyzeSdk() {
    }

    public static void init(@NonNull AnalyzeConfig analyzeConfig) {

        AnalyticsLogger.setEnabled(analyzeConfig.logLevel != LogLevel.SILENCE);
        EventHub.addSource(new TikTokAnalytics(analyzeConfig.context, analyzeConfig.debug, analyzeConfig.appId,
                analyzeConfig.secret, analyzeConfig.usPrivacyAgreed));
    }

    /** The store the app was installed from (its installer's package name), or "" if unknown. */
    @NonNull
    public static String getChannel(@NonNull Context context) {
        String installer = null;
        try {
            PackageManager pm = context.getPackageManager();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                installer = pm.getInstallSourceInfo(context.getPackageName()).getInstallingPackageName();
            } else {
                installer = pm.getInstallerPackageName(context.getPackageName());
            }
        } catch (Exception ignored) {
        }
        return installer == null ? "" : installer;
    }

    /** The install referrer; none is known without the store's referrer service, so "". */
    @NonNull
    public static String getInstallReferrer(@NonNull Context context) {
        return "";
    }
}
