/*
 * Decides when to ask the user to exempt the app from battery optimization, shows the guide dialog
 * and opens the system request screen. shouldRequestBattery reads the last prompt time and the
 * prompt count that showBatteryDialog writes. This keeps prompts at least REQUEST_INTERVAL apart
 * and stops them after two. Dialog views and clicks are reported as analytics events.
 */
package app.init;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import analytics.events.BtnClickEvent;
import analytics.events.DlgShowEvent;

import app.dialog2.DialogHelper;
import app.remind.FeatureFlags;

import com.selravel.activity.BatteryGuideDialog;
import com.selravel.utils.CrashlyticsUtil;
import com.selravel.utils.DateUtils;
import com.selravel.utils.DeviceUtils;

import prefs.PrefsHelper;

public class BatteryPermissionHelper {
    
    /**
     * Three times DateUtils.dayMillis, compared with the time elapsed since the last prompt.
     */
    private static final long REQUEST_INTERVAL = DateUtils.dayMillis * 3L;

    public static boolean isBatterySupported(Activity context) {
        return DeviceUtils.isSamsung() && DeviceUtils.isBatteryOptimized(context);
    }

    public static boolean shouldRequestBattery(Activity context) {
        // With no stored time, the default 0 makes the elapsed time equal the current epoch
        // millis, so the interval check passes for the first prompt. Counts 0 and 1 pass; at 2,
        // prompts stop.
        long lastTime = PrefsHelper.getLong("key_last_request_battery_permission_time", 0L);
        int requestCount = PrefsHelper.getInt("key_request_battery_permission_count", 0);
        return isBatterySupported(context)
                && (DeviceUtils.canDrawOverlays(context) || DialogHelper.isPermitted(context))
                && FeatureFlags.isBatteryPromptEnabled()
                && System.currentTimeMillis() - lastTime >= REQUEST_INTERVAL
                && requestCount < 2;
    }

    public static void onBatteryResult(Activity context, int requestCode) {
        // Only results for the request code used in requestBatteryPermission count, and the allow
        // click is logged only if battery optimization is now off.
        if (requestCode == 112233) {
            if (!DeviceUtils.isBatteryOptimized(context)) {
                trackEvent("allow_btn", "battery_dlg"); // 用户允许后台运行
            }
        }
    }

    public static void requestBatteryPermission(Activity context) {
        try {
            String packageName = context.getPackageName();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + packageName));
            context.startActivityForResult(intent, 112233);
            trackEventWithPage("battery_dlg", "click", "home_scr");

        } catch (Throwable e) {
            // startActivityForResult throws ActivityNotFoundException when no screen handles the
            // intent; any such failure is logged instead of reaching the caller.
            CrashlyticsUtil.logException(e);
        }
    }

    public static void trackEvent(String name, String source) {
        new BtnClickEvent().setBtnName(name).setSource(source).report();
    }

    public static void trackEventWithPage(String dlgName, String timing, String source) {
        new DlgShowEvent().setDlgName(dlgName).setTiming(timing).setSource(source).report();
    }

    public static void showBatteryDialog(Activity activity) {
        new BatteryGuideDialog(activity).show();
        PrefsHelper.putLong("key_last_request_battery_permission_time", System.currentTimeMillis());
        int requestCount = PrefsHelper.getInt("key_request_battery_permission_count", 0);
        PrefsHelper.putInt("key_request_battery_permission_count", requestCount + 1);
    }
}
