/*
 * Shows the day's Vod guide as a notification and then as an overlay window at the top of the
 * screen, unless the verse_notification preference is off or key_enter_vod_date already holds
 * today's date. onStartCommand checks the preference and calls showNotification, which posts the
 * notification and then calls showFloatWindow. showFloatWindow loads today's VodInfo, fills a
 * newly inflated view and hands it to addFloatView only after Glide's image request ends, whether
 * it succeeds or fails. The windowManager and floatView fields are shared by the add and remove
 * paths. A phone-state receiver registered in onCreate removes the overlay and stops the service
 * when a call rings or is answered.
 */
package com.selravel.notification.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import app.core.AppLogger;
import com.minovex.analytics.core.Analytics;
import com.minovex.library.base.AppUtil;
import com.minovex.library.base.DateUtils;
import com.minovex.library.base.Prefs;
import com.minovex.library.base.StringUtil;
import com.selravel.utils.ViewFinder;
import com.selravel.activity.MainActivity;
import com.selravel.base.App;
import com.selravel.home.model.VodInfo;
import com.selravel.manager.VodManager;
import app.notification.BaseReminder;

import kjv.bible.kingjamesbible.R;

/**
 * deal with Vod Notification Guide.
 */
public class GuideVodNotificationService extends BaseNotificationService {
    /**
     * Set in onCreate and cleared in onDestroy; addFloatView and dismissFloatWindows both return
     * early while it is null, so nothing is added or removed after destruction.
     */
    private WindowManager windowManager;
    /**
     * Non-null only while registered; the null checks in register and unregister rely on this to
     * avoid double registration and stray unregistration.
     */
    private PhoneStateReceiver phoneStateReceiver;
    /**
     * Holds the view from the latest showFloatWindow call; each call replaces it with a newly
     * inflated view, and removeFloatView only removes it while it is attached.
     */
    private View floatView;

    public GuideVodNotificationService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The window manager is fetched here, before any start command can try to show the
        // overlay.
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        registerPhoneStateReceiver();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs while windowManager is still set, because dismissFloatWindows does nothing once it
        // is null.
        dismissFloatWindows();
        windowManager = null;
        unregisterPhoneStateReceiver();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The preference defaults to true when unset, so the guide is on until the user turns it
        // off.
        boolean allOpen = Prefs.get("verse_notification", true);
        if (!allOpen) {
            AppLogger.debug("ReminderManager", "Don't show Vod notification Guide!");
        } else {
            AppLogger.debug("ReminderManager", "Show Vod Notification Guide");
            // Any overlay from an earlier start is removed before a fresh notification and overlay
            // are built.
            dismissFloatWindows();
            Context context = App.context;
            showNotification(context);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void showNotification(Context context) {
        AppLogger.info("VodNotificationService notification show");
        // Returns without posting the notification or the overlay when the stored
        // key_enter_vod_date equals today's date string from DateUtils.getToday().
        String lastDateVodLaunch = Prefs.get("key_enter_vod_date", "");
        String todayDate = DateUtils.getToday();
        if (lastDateVodLaunch.equals(todayDate)) {
            return;
        }

        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The extra and action mark this as the notification launch; openMainFromFloat uses the
        // same action with is_vod_from_float_window instead.
        intent.putExtra("is_vod_from_notification", true);
        intent.setAction("com.kjv.bible.float.ACTION_GUIDE_VOD");

        // addParentStack puts MainActivity's declared parents under it. The fixed request code
        // with FLAG_UPDATE_CURRENT reuses one pending intent and refreshes its extras.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(intent);
        PendingIntent pendingIntent;
        pendingIntent = stackBuilder.getPendingIntent(BaseReminder.vodRequestCodeBase, PendingIntent.FLAG_UPDATE_CURRENT);

        // channelImportance only reaches the channel created on API 26 and up, where the first
        // branch always applies.
        int channelImportance;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            channelImportance = NotificationManager.IMPORTANCE_HIGH;
        } else {
            channelImportance = 0;
        }
        NotificationManager notificationManager = (NotificationManager) App.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a notification manager, neither the notification nor the overlay is shown.
        if (notificationManager == null) {
            return;
        }

        // One small-button layout serves as the normal, expanded and heads-up view, and a tap on
        // its root fires the pending intent.
        RemoteViews remoteView = new RemoteViews(AppUtil.getPackageName(), R.layout.notification_vod_small_btn);
        remoteView.setOnClickPendingIntent(R.id.ralel_NotifyRoot, pendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = "Vod Notification";
            // Creating a channel whose id already exists keeps a single channel, so this runs on
            // every show.
            NotificationChannel mainChannel = new NotificationChannel("vod-notification-channel-01", channelName, channelImportance);
            notificationManager.createNotificationChannel(mainChannel);
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "vod-notification-channel-01")
                .setCustomContentView(remoteView).setCustomBigContentView(remoteView).setCustomHeadsUpContentView(remoteView)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_notification);
        // Cancelling id 1002 first replaces any older Vod notification instead of updating it in
        // place. A failure in notify is only logged, and the overlay is still attempted.
        notificationManager.cancel(1002);
        try {
            notificationManager.notify(1002, notificationBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Analytics.sendEvent("vod_notification_show");
        showFloatWindow(false);
    }

    private void showFloatWindow(boolean isTestFloatWindow) {
        // Worked example: at a display density of 2.0, 208dp gives 416 px, so the window is 416 px
        // tall with y set to -416.
        int floatWindowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 208, App.context.getResources().getDisplayMetrics());
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Window type by API level: TYPE_APPLICATION_OVERLAY from 26, TYPE_TOAST for 20 through
        // 23, and TYPE_SYSTEM_ALERT for 19 and below and for 24 and 25.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // FLAG_NOT_FOCUSABLE sends key input, including Back, to whatever is underneath while the
        // overlay is up.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        layoutParams.height = floatWindowHeight;
        layoutParams.y = -floatWindowHeight;
        layoutParams.windowAnimations = android.R.style.Animation_Toast;

        final VodInfo vodInfo = VodManager.getInstance().getVod(App.context, DateUtils.getToday());
        // No overlay appears when VodManager has no entry for today, even though the notification
        // was already posted.
        if (vodInfo == null) {
            return;
        }

        // Because the parent is null, the layout root's own size is ignored; the window size comes
        // only from layoutParams.
        floatView = LayoutInflater.from(this).inflate(R.layout.float_window_devotion_big_blue, null);
        ViewGroup contentView = (ViewGroup) ViewFinder.find(floatView, R.id.rl_content);
        ImageView img_close = (ImageView) ViewFinder.find(floatView, R.id.imgClose);
        Button start_btn = (Button) ViewFinder.find(floatView, R.id.startBtn);
        final TextView textContent = (TextView) ViewFinder.find(floatView, R.id.tv_content);
        // Falls back to the today_float_verse_desc string when the verse is empty.
        String vodContent = StringUtil.isEmpty(vodInfo.verse) ? getString(R.string.today_float_verse_desc) : vodInfo.verse;
        textContent.setText(vodContent);
        final ImageView iconView = (ImageView) ViewFinder.find(floatView, R.id.img_icon);
        // Close only removes the overlay and stops the service; Start and a tap on the content
        // both go through openMainFromFloat.
        img_close.setOnClickListener(this::onCloseClick);
        start_btn.setOnClickListener(this::onStartClick);
        contentView.setOnClickListener(this::onFloatWindowClick);

        String vodImageUrl = VodManager.getInstance().getImgResourceUrl(vodInfo.image);
        // Both callbacks add the view, so the overlay appears with or without the image. On
        // failure, textContent is also made visible.
        Glide.with(App.context).load(vodImageUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                if (iconView != null) {
                    iconView.setImageDrawable(resource);
                }
                addFloatView(floatView, layoutParams);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (textContent != null) {
                    textContent.setVisibility(View.VISIBLE);
                }
                addFloatView(floatView, layoutParams);
            }
        });
    }

    private void onCloseClick(View v) {
        dismissFloatWindows();
        stopSelf();
    }

    private void onStartClick(View v) {
        openMainFromFloat();
    }

    private void onFloatWindowClick(View v) {
        openMainFromFloat();
    }

    private void addFloatView(View floatView, WindowManager.LayoutParams layoutParams) {
        // Adds the view only while the window manager exists and the view is not yet attached, so
        // a second callback for an already added view adds nothing.
        if (windowManager == null || layoutParams == null) {
            return;
        }
        if (floatView != null && floatView.getParent() == null) {
            Analytics.sendEvent("vod_float_window_show");
            // Before adding, this removes whatever the floatView field holds and stops
            // VodNotificationService.
            dismissFloatWindows();
            try {
                // From API 23 the view is added only if overlay permission is granted; otherwise
                // it stays hidden without an error. Errors from addView are caught and logged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(GuideVodNotificationService.this)) {
                        windowManager.addView(floatView, layoutParams);
                    }
                } else {
                    windowManager.addView(floatView, layoutParams);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void openMainFromFloat() {
        Analytics.sendEvent("vod_float_window_click");
        Intent intent = new Intent(this, MainActivity.class);
        intent.setAction("com.kjv.bible.float.ACTION_GUIDE_VOD");
        intent.putExtra("is_vod_from_float_window", true);
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service; after the launch,
        // the overlay is removed and the service stops itself.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(intent);
        dismissFloatWindows();
        this.stopSelf();
    }

    private void dismissFloatWindows() {
        // Once windowManager is null, this also skips stopping VodNotificationService. Removal
        // errors are caught so that onDestroy and the call receiver carry on.
        if (windowManager == null) return;
        stopService(new Intent(App.context, VodNotificationService.class));
        try {
            removeFloatView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeFloatView() {
        // The getParent check skips views that were never added or were already removed, which
        // WindowManager.removeView would reject with an exception.
        if (floatView != null && floatView.getParent() != null) {
            windowManager.removeView(floatView);
        }
    }

    private void registerPhoneStateReceiver() {
        // The guard keeps a repeated call from registering a second receiver.
        if (phoneStateReceiver != null) return;
        IntentFilter phoneStateIntentFilter = new IntentFilter();
        phoneStateIntentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        phoneStateReceiver = new PhoneStateReceiver();
        registerReceiver(phoneStateReceiver, phoneStateIntentFilter);
    }

    private void unregisterPhoneStateReceiver() {
        if (phoneStateReceiver == null) return;
        unregisterReceiver(phoneStateReceiver);
        // Clearing the field lets a later register call succeed and turns a second unregister into
        // a no-op.
        phoneStateReceiver = null;
    }

    /**
     * An inner class, so it can call the service's dismissFloatWindows and stopSelf directly.
     */
    private class PhoneStateReceiver extends BroadcastReceiver {

        PhoneStateReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) return;
            telephonyManager.getCallState();
            // Both off-hook (a call in progress) and ringing remove the overlay and stop the
            // service; the idle state leaves everything as is.
            if (telephonyManager.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK) {
                dismissFloatWindows();
                stopSelf();
            } else if (telephonyManager.getCallState() == TelephonyManager.CALL_STATE_RINGING) {
                dismissFloatWindows();
                stopSelf();
            }
        }
    }
}
