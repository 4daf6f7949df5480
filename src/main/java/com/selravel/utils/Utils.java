/*
 * Common app helpers: opening a store listing, sending feedback mail, reading the app's version
 * and device details, picking a language code, and stopping the music service. sendFeedback chains
 * these: it first checks that some app handles mailto links, then builds its subject from the app
 * name, getVersionName and getDeviceInformation, which in turn uses getCountryStr. stopSomeService
 * stores the ActivityManager in a static field before getRunningService reads it, so that order is
 * required.
 */
package com.selravel.utils;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import kjv.bible.kingjamesbible.R;

import java.util.List;
import java.util.Locale;

/**
 * 共同的工具类：只有工具类中的数据一样则放在这里，否则放在自己的单独工具类中
 */
public class Utils {


    static ActivityManager mActivityManager;

    public static boolean searchMarket(Context context, String packageName, boolean openGPApp) {
        return searchMarket(context, packageName, openGPApp, false);
    }

    /**
     * packageName is parsed as a whole URI, so callers pass a complete market or web link rather
     * than a bare package id. newTask adds FLAG_ACTIVITY_NEW_TASK, which is needed when context is
     * not an activity. Returns false after a long toast when no activity can handle the link.
     */
    public static boolean searchMarket(Context context, String packageName, boolean openGPApp, boolean newTask) {
        Uri marketUri = Uri.parse(packageName);
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        marketIntent.setData(marketUri);
        if (newTask) {
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        //    当做GooglePlay时必须走这里
        if (openGPApp) {
            // Restricting to the Play Store package makes startActivity throw
            // ActivityNotFoundException if that app is absent, instead of offering another
            // handler.
            marketIntent.setPackage("com.android.vending");
        }
        try {
            context.startActivity(marketIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            // The toast names Google Play even when openGPApp was false.
            Toast.makeText(context.getApplicationContext(), "Google Play Store is not available now.", Toast.LENGTH_LONG).show();
            e.printStackTrace();
            return false;
        }
    }

    //发送意见反馈
    public static void sendFeedback(Context context) {

        // Without a mail handler there is nothing to launch, so the method only logs and returns
        // without telling the user.
        if (!isEmailClientInstalled(context)) {
            Log.d("feedback", "No email client is installed");
            return;
        }
        // The parts are joined with no separator after the version: the app name, then 1.2, then
        // ,brand,device,30,en-US,build.
        String subject = context.getString(R.string.app_name) + Utils.getVersionName(context) + getDeviceInformation(context);
        Intent feedbackIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + "support@bibleapp.example"
                + "?subject=" + subject));
        // Any failure to start the chooser is caught and only printed.
        try {
            Intent chooserIntent = Intent.createChooser(feedbackIntent,
                    context.getString(kjv.bible.kingjamesbible.R.string.beri_saran_title));
            context.startActivity(chooserIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        int version;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionCode;
        } catch (Exception e) {
            // -1 marks that the package info could not be read.
            version = -1;
        }
        return version;
    }

    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String version;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (Exception e) {
            // An empty string marks that the package info could not be read.
            version = "";
        }
        return version;
    }

    public static String getDeviceInformation(Context context) {
        StringBuffer buffer = new StringBuffer();
        // Each field is preceded by a comma, so the result starts with one, as in
        // ",brand,device,30,en-US,build", ready to append after the version.
        buffer.append(",")
                .append(Build.BRAND).append(",")
                .append(Build.DEVICE).append(",")
                .append(Build.VERSION.SDK_INT).append(",")
                .append(getCountryStr(context)).append(",")
                .append(Build.DISPLAY);
        return buffer.toString();
    }

    public static String getLanguage() {
        String language = Locale.getDefault().getLanguage();
        // Only Portuguese is kept; every other default language, including an empty one, maps to
        // en.
        return language.equals("pt") ? language : "en";
    }

    public static String getCountryStr(Context context) {
        // Uses the resources' configuration locale, not the default one, and gives for example
        // en-US, or just en when the country is empty.
        Locale locale = context.getResources().getConfiguration().locale;

        StringBuilder sb = new StringBuilder(locale.getLanguage());

        if (!TextUtils.isEmpty(locale.getCountry())) {
            sb.append('-').append(locale.getCountry());
        }

        return sb.toString();
    }

    public static boolean isEmailClientInstalled(Context context) {
        StringBuilder builder = new StringBuilder();
        // The address only has to form a valid mailto URI to resolve against; nothing is sent to
        // it.
        builder.append("mailto:").append("user@mail.example");
        Intent dummy = new Intent(Intent.ACTION_VIEW, Uri.parse(builder.toString()));
        // MATCH_DEFAULT_ONLY limits the match to activities that accept the default category, as
        // startActivity would.
        ResolveInfo info = context.getPackageManager().resolveActivity(
                dummy, PackageManager.MATCH_DEFAULT_ONLY);
        return isResolveInfoValid(info);
    }

    /**
     * Rules in order: no match is invalid, a non-negative priority is valid, a match without
     * activity details is valid, the platform fallback activity is invalid, and anything else is
     * valid.
     */
    private static boolean isResolveInfoValid(ResolveInfo info) {
        if (info == null) {
            return false;
        }
        if (info.priority >= 0) {
            return true;
        }
        if (info.activityInfo == null || info.activityInfo.name == null) {
            return true;
        }
        if (info.activityInfo.name.equals("com.android.fallback.Fallback")) {
            return false;
        }
        return true;
    }

    /**
     * 关闭正在运行的音频播放服务
     */
    public static void stopSomeService(Context context) {
        mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        getRunningService(context);
    }

    /**
     * 获取运行的Service查找服务
     */
    private static void getRunningService(Context context) {
        final int MAX_NUM = 200;
        // Looks at no more than MAX_NUM (200) running services.
        List<ActivityManager.RunningServiceInfo> mServiceInfos = mActivityManager.getRunningServices(MAX_NUM);
        for (ActivityManager.RunningServiceInfo serviceInfo : mServiceInfos) {
            ComponentName serviceName = serviceInfo.service;
            // Matches by class name; only the first match is stopped, and the shared playback
            // state is then reset to 503, the value MediaUtils starts with.
            if ("com.selravel.service.MusicService".equals(serviceName.getClassName())) {
                Intent stopIntent = new Intent();
                stopIntent.setComponent(serviceName);
                context.stopService(stopIntent);
                MediaUtils.CURSTATE = 503;
                break;
            }
        }
    }


}
