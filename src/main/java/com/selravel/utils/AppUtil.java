/*
 * Stateless helpers for strings, device and app info, package and email-client checks, and
 * launching links or email composers. Link and email senders check resolvability or catch
 * failures, and each goes through startActivitySafely, which logs the call and hands the intent to
 * Context.startActivity. App name, version name and device info are combined into the feedback
 * email subject.
 */
package com.selravel.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.minovex.library.base.NetworkUtil;
import com.safedk.android.utils.Logger;

import app.resources.StringResources;

import io.reactivex.disposables.Disposable;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 一些静态方法的集合
 * <p>
 * utils包中的util工具类主要是用来集成工具性接口方法
 */
public class AppUtil {

    public static String capitalizeFirst(String val) {
        if (val == null) {
            return "";
        }
        if (val.trim().isEmpty()) {
            return val;
        }
        // Scans for the first ASCII letter, skipping other characters: a lowercase one is
        // uppercased and ends the scan, an uppercase one ends it unchanged. Example: "1abc"
        // becomes "1Abc", "Abc" stays as is, "123" comes back untouched.
        char[] array = val.toCharArray();
        // Uppercase the first letter, unless it is already uppercase.
        for (int i = 0; i < array.length; i++) {
            if (array[i] >= 'a' && array[i] <= 'z') {
                array[i] = Character.toUpperCase(array[i]);
                break;
            }

            if (array[i] >= 'A' && array[i] <= 'Z') {
                break;
            }
        }

        // Return string.
        return String.valueOf(array);
    }

    /**
     * Builds a tag such as "en-US" from the configuration locale, or just "en" when no country is
     * set.
     */
    public static String getLocaleTag(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        StringBuilder sb = new StringBuilder(locale.getLanguage());

        if (!TextUtils.isEmpty(locale.getCountry())) {
            sb.append('-');
            sb.append(locale.getCountry());
        }

        return sb.toString();
    }

    /**
     * 日志统计需要：handler的系统版本+手机型号+ rom版本记录下来
     */
    public static String getDeviceInfo(Context context) {
        // Each field starts with a comma, e.g. ",brand,device,30,en-US,display", so the result can
        // be appended straight after another value, as sendFeedbackEmail does after the version
        // name.
        StringBuffer deviceInfo = new StringBuffer()
                .append(",")
                .append(Build.BRAND)
                .append(",").append(Build.DEVICE)
                .append(",").append(Build.VERSION.SDK_INT)
                .append(",").append(getLocaleTag(context))
                .append(",").append(Build.DISPLAY);
        return deviceInfo.toString();
    }

    public static String getNetworkStatus(Context context) {
        if (NetworkUtil.isNetworkConnected(context)) {
            return "on";
        }
        return "off";
    }

    /**
     * 获取应用版本名称
     */
    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        String version = "";
        // Any exception from the lookup leaves the empty-string default.
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            version = pi.versionName;
        } catch (Exception e) {
            // ignore
        }
        return version;
    }

    /**
     * 查询包是否已经安装
     */
    public static boolean isPackageInstalled(Context context, String packagename) {
        // A null or empty name counts as not installed; otherwise the lookup must succeed and
        // report back the same package name, and NameNotFoundException also means not installed.
        if (!TextUtils.isEmpty(packagename)) {
            final PackageManager pm = context.getPackageManager();
            try {
                ApplicationInfo info = pm.getApplicationInfo(packagename,
                        PackageManager.GET_META_DATA);
                if (!TextUtils.isEmpty(info.packageName)
                        && info.packageName.equals(packagename)) {
                    return true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // ignore
            }
        }
        return false;
    }

    /**
     * 判断Activity是否Destroy
     */
    public static boolean isActivityDestroyed(Context mContext) {
        // Null counts as destroyed; a non-Activity context such as the application context is
        // treated as alive.
        if (mContext == null) {
            return true;
        }
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (activity.isFinishing()) {
                return true;
            }
            return activity.isDestroyed();
        }
        return false;
    }

    /** A context that is gone (null, or a finishing or destroyed activity) must not touch views. */
    public static boolean isContextInvalid(Context context) {
        return isActivityDestroyed(context);
    }

    /**
     * Checks that a mailto VIEW intent resolves to a real handler, not just to the platform
     * fallback.
     */
    public static boolean hasEmailApp(Context context) {
        String emailTo = "mailto:" + "contact@mail.example";
        Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(emailTo));
        ResolveInfo info = context.getPackageManager().resolveActivity(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
        return isValidResolution(info);
    }

    /**
     * Accepts an optional minus sign, digits and an optional fraction: "-12.5" passes, while "+3",
     * ".5", "1." and "1e5" fail.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("-?\\d+(\\.\\d+)?");
        if (str == null) return false;
        return pattern.matcher(str).matches();
    }

    private static boolean isValidResolution(ResolveInfo info) {
        if (info == null) {
            return false;
        }
        // A resolution to the platform fallback activity with negative priority means no real app
        // claimed the intent, so it counts as unresolved.
        if (info.priority < 0 && info.activityInfo != null &&
                info.activityInfo.name != null &&
                info.activityInfo.name.equals("com.android.fallback.Fallback")) {
            return false;
        }
        return true;
    }

    public static void disposeQuietly(@Nullable Disposable disposable) {
        // Null and already-disposed values are skipped, so repeated calls are harmless.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * 打开链接，playStore为true时指定由Google Play打开
     */
    public static boolean openUrl(Context context, String url, boolean playStore) {
        return openUrlWithFlags(context, url, playStore, false);
    }

    public static boolean openUrlWithFlags(Context context, String url, boolean playStore, boolean isBackground) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        // NEW_TASK is required when the context is not an Activity, such as the application
        // context.
        if (isBackground) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Restricts the intent to the com.android.vending package; if that app is missing,
        // startActivity throws ActivityNotFoundException.
        if (playStore) {
            intent.setPackage("com.android.vending");
        }
        try {
            startActivitySafely(context, intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context.getApplicationContext(), "Google Play Store is not available now.", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
        return false;
    }

    public static void sendFeedbackEmail(Context context) {
        // Returns silently when no email client resolves, so the user sees no chooser.
        if (!AppUtil.hasEmailApp(context)) {
            return;
        }

        // The subject is the app name, version name and device info concatenated in that order,
        // the device info bringing its own leading commas.
        String subject = context.getString(StringResources.app_name) + AppUtil.getVersionName(context) + AppUtil.getDeviceInfo(context);
        String mailto = "mailto:" + "support@help.example" + "?subject=" + subject;

        Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mailto));

        try {
            // Any exception while opening the chooser is printed and ignored.
            startActivitySafely(context, Intent.createChooser(emailIntent, context.getString(StringResources.suggest)));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendSuggestionEmail(Context context) {
        if (!AppUtil.hasEmailApp(context)) {
            return;
        }

        String subject = "My suggestions:";
        String mailto = "mailto:" + "support@help.example" + "?subject=" + subject;

        Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mailto));

        try {
            startActivitySafely(context,Intent.createChooser(emailIntent, context.getString(StringResources.suggest)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs every call, then drops a null intent; it catches nothing, so exceptions from
     * startActivity propagate to the caller.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
            return;

        context.startActivity(intent);
    }
}
