package widget;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

import ads.AdFilter;
import app.dialog2.BaseDialog;
import app.dialog2.ProgressCallback;
import app.push.PushSdk;
import core.PushRequestData;
import logging2.Logger2;
import prefs.PrefsHelper;
import push.sdk.SdkCore;

/**
 * Whether the app may show notifications (the user's notification permission / setting for the
 * app): notification senders check it before posting, and screens that asked for the permission
 * hand the answer back here. It also holds the push setup (keys, permission dialog, message
 * filter, event sender) that the app hands over at start, and the device id pushes go to.
 */
public final class WidgetRefresher {

    private static final String TAG = "WidgetRefresher";

    /** Request code of the notification permission request started here. */
    public static final int REQUEST_CODE_NOTIFICATION = 4401;

    private static final String KEY_DEFAULT_SCHEDULE = "key_push_default_schedule";
    private static final String KEY_DEVICE_ID = "key_push_device_id";

    private static Builder config;
    private static ProgressCallback pendingCallback;

    private WidgetRefresher() {
    }

    /** Sends one analytics event from the push setup. */
    public interface EventSender {
        void send(String key, Bundle bundle);
    }

    /** The push setup handed over by the app at start. */
    public static final class Builder {
        private final Application application;
        private boolean debug;
        private String appId;
        private String appKey;
        private String secret;
        private BaseDialog dialog;
        private PushSdk.PushConfig pushConfig;
        private AdFilter adFilter;
        private EventSender eventSender;

        private Builder(Application application) {
            this.application = application;
        }

        public static Builder create(Context context) {
            return new Builder((Application) context.getApplicationContext());
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setSecret(String secret) {
            this.secret = secret;
            return this;
        }

        public Builder setDialog(BaseDialog dialog) {
            this.dialog = dialog;
            return this;
        }

        public Builder setPushConfig(PushSdk.PushConfig pushConfig) {
            this.pushConfig = pushConfig;
            return this;
        }

        public Builder setAdFilter(AdFilter adFilter) {
            this.adFilter = adFilter;
            return this;
        }

        public Builder setEventSender(EventSender eventSender) {
            this.eventSender = eventSender;
            return this;
        }
    }

    public static void init(Builder builder) {
        config = builder;
        if (builder.pushConfig != null) PushSdk.initialize(builder.pushConfig);
        SdkCore.getInstance().setRequestData(new PushRequestData(builder.appId, builder.appKey, builder.secret));
        Logger2.info(TAG, "init appId=" + builder.appId + ", debug=" + builder.debug);
        sendEvent("hms_push_set", null);
    }

    public static boolean isInitialized() {
        return config != null;
    }

    public static AdFilter getAdFilter() {
        return config != null ? config.adFilter : null;
    }

    private static void sendEvent(String key, Bundle bundle) {
        if (config != null && config.eventSender != null) {
            config.eventSender.send(key, bundle);
        }
    }

    /** Whether the app's own reminder schedule is the default one. */
    public static void applyDefaultSchedule(boolean isDefaultSchedule) {
        PrefsHelper.putBoolean(KEY_DEFAULT_SCHEDULE, isDefaultSchedule);
    }

    public static void refreshWidget(boolean isDefaultSchedule) {
        applyDefaultSchedule(isDefaultSchedule);
    }

    /** The device id that pushes are addressed to. */
    public static void refresh(String deviceId) {
        PrefsHelper.putString(KEY_DEVICE_ID, deviceId);
    }

    /** True when the user allows this app's notifications. */
    public static boolean isNotificationEnabled(Context context) {
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean hasNotificationPermission(Context context) {
        return isNotificationEnabled(context);
    }

    public static boolean isPermissionGranted(Context context) {
        return isNotificationEnabled(context);
    }

    /** True when the push guide can be offered: the push setup handed over its guide dialog. */
    public static boolean isNotificationGuideEnabled(Context context) {
        return context != null && config != null && config.dialog != null;
    }

    /** True when the push permission is on, so the app's notification reminders can show. */
    public static boolean isWidgetEnabled(Context context) {
        return isNotificationEnabled(context);
    }

    /** True when a scheduled notification can be shown, so it is worth scheduling. */
    public static boolean needsRefresh(Context context) {
        return isNotificationEnabled(context);
    }

    /**
     * Asks the system for the notification permission (Android 13+). Below that there is no
     * permission to ask for, so the current state is reported at once as 1 or 2.
     */
    public static void requestNotificationPermission(Activity activity, String position) {
        Logger2.info(TAG, "request notification permission from " + position);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_CODE_NOTIFICATION);
        } else {
            deliver(isNotificationEnabled(activity) ? 1 : 2);
        }
    }

    /**
     * Reports 0 at once when notifications are already allowed. Otherwise shows the permission
     * dialog set at init; confirm asks the system, and the answer comes back through onResult as
     * 1 (allowed) or 2 (refused); below Android 13 it is reported at once. Cancel reports 2.
     */
    public static void showDialog(Activity activity, int type, String source, ProgressCallback callback) {
        if (isNotificationEnabled(activity)) {
            if (callback != null) {
                callback.onProgress(0);
            }
            return;
        }
        if (callback != null) {
            callback.onStart();
        }
        pendingCallback = callback;
        BaseDialog delegate = config != null ? config.dialog : null;
        if (delegate == null) {
            requestNotificationPermission(activity, source);
            return;
        }
        try {
            View content = LayoutInflater.from(activity).inflate(delegate.getLayoutId(), null);
            AlertDialog dialog = new AlertDialog.Builder(activity).setView(content).create();
            delegate.setupView(activity, content);
            View cancel = content.findViewById(delegate.getCancelViewId());
            View confirm = content.findViewById(delegate.getConfirmViewId());
            if (cancel != null) {
                cancel.setOnClickListener(v -> {
                    dialog.dismiss();
                    deliver(2);
                });
            }
            if (confirm != null) {
                confirm.setOnClickListener(v -> {
                    dialog.dismiss();
                    requestNotificationPermission(activity, source);
                });
            }
            dialog.show();
        } catch (Exception e) {
            pendingCallback = null;
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    /** The permission guide dialog, opened from inside the app (source "guide"). */
    public static void showGuideDialog(Activity activity, String source, ProgressCallback callback) {
        showDialog(activity, 0, source, callback);
    }

    /** Asks the system at once, without the guide dialog. */
    public static void requestPermission(Activity activity, int type, String source) {
        if (!isNotificationEnabled(activity)) {
            requestNotificationPermission(activity, source);
        }
    }

    private static void deliver(int result) {
        ProgressCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            callback.onProgress(result);
        }
    }

    /** The answer to a notification permission request: logged with the state it left. */
    public static void handleResult(Activity activity, int requestCode) {
        Logger2.info(TAG, "permission result " + requestCode + ", notifications enabled: " + isNotificationEnabled(activity));
        if (requestCode == REQUEST_CODE_NOTIFICATION) {
            deliver(isNotificationEnabled(activity) ? 1 : 2);
        }
    }

    public static void onResult(Activity activity, int requestCode) {
        handleResult(activity, requestCode);
    }

    public static void onRequestResult(Activity activity, int requestCode) {
        handleResult(activity, requestCode);
    }
}
