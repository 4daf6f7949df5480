/*
 * Shows a plan reminder when the service is started with a MyPlan serialized under the "plan"
 * extra. The reminder appears only if the stored preference allows it, no activity is open and the
 * app state is not silent. It then posts a custom-layout notification with id 1003 and adds a
 * floating overlay card to the WindowManager. The overlay is kept in floatView and taken down by
 * hideFloatWindow, which runs before each new reminder, on destroy, on any tap in the card, and
 * when a phone broadcast reports a ringing or off-hook call. onCreate must run first, because it
 * fetches the WindowManager and registers the phone receiver that onDestroy unregisters.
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
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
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

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.bumptech.glide.Glide;
import com.minovex.library.base.AppUtil;
import com.selravel.utils.ViewFinder;
import com.selravel.activity.MainActivity;
import com.selravel.base.App;
import compat.PendingIntentFlags;
import com.selravel.bean.vodmanage.VodManager;
import app.notification.BaseReminder;
import com.selravel.plan.entity.MyPlan;
import com.selravel.storage.PrefStorage;
import com.selravel.utils.AppStateUtils;
import com.selravel.utils.ErrorReporter;

import kjv.bible.kingjamesbible.R;

public class PlanNotificationService extends BaseNotificationService {
    /**
     * Fetched in onCreate and null before that; addFloatView and hideFloatWindow return early
     * while it is null.
     */
    private WindowManager windowManager;
    /**
     * The overlay most recently built by showFloatWindow; it is only removed from the window while
     * it still has a parent.
     */
    private View floatView;
    /**
     * Non-null exactly while registered, so register and unregister can each be called more than
     * once without a second registration or unregistration.
     */
    private PhoneStateReceiver phoneStateReceiver;

    public PlanNotificationService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding returns no interface.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        registerPhoneStateReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideFloatWindow();
        // The overlay is removed before the receiver goes, so no window stays attached after the
        // service ends.
        unregisterPhoneStateReceiver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A redelivered or missing intent carries no plan, so the base class handles it and
        // nothing is shown.
        if (intent == null) {
            return super.onStartCommand(null, flags, startId);
        }

        // Defaults to true, so reminders appear until this key has been stored as false.
        boolean shouldShowNotify = PrefStorage.getBoolean("key_plan_notification", true);
        if (!shouldShowNotify) {
            com.socks.library.KLog.e("ReminderManager", "Don't show Vod notification !");
            return super.onStartCommand(intent, flags, startId);
        }

        // Any open activity suppresses both the notification and the overlay; the reminder is only
        // shown while the app is in the background.
        if (App.getActivityCount() > 0) {
            com.socks.library.KLog.e("ReminderManager", "App is opened now !");
            return super.onStartCommand(intent, flags, startId);
        }

        // A missing plan extra ends the call without a reminder; an extra of another type would
        // throw ClassCastException on this cast.
        MyPlan vodDaily = (MyPlan) intent.getSerializableExtra("plan");
        if (vodDaily == null) {
            return super.onStartCommand(intent, flags, startId);
        }

        // Takes down an overlay left from an earlier reminder before the new one is built, since
        // floatView is about to be replaced.
        hideFloatWindow();

        showPlanNotification(App.context, vodDaily);

        // Every path ends in the base class's onStartCommand, so its return value decides the
        // restart behaviour.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Posts the notification first and then the overlay. Any exception in either step goes to
     * ErrorReporter instead of crashing the service. When the current app state equals the silent
     * state, neither is shown.
     */
    private void showPlanNotification(Context context, MyPlan vodDaily) {
        try {
            if (AppStateUtils.getCurrentState().equals(AppStateUtils.getSilentState())) {
                return;
            }
            Intent intent = new Intent(context, MainActivity.class);
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
            taskStackBuilder.addParentStack(MainActivity.class);
            taskStackBuilder.addNextIntent(intent);
            // Opens MainActivity on top of its declared parent stack; with the fixed request code
            // and FLAG_UPDATE_CURRENT, every reminder updates the same pending intent.
            PendingIntent pVodService = taskStackBuilder.getPendingIntent(BaseReminder.planRequestCodeBase, PendingIntentFlags.compat(PendingIntent.FLAG_UPDATE_CURRENT));

            RemoteViews remoteViewsBig = null;
            int importance = NotificationManager.IMPORTANCE_NONE;
            NotificationCompat.Builder builder = null;

            // Importance is read only when the channel is built on API 26+, which is always at or
            // above N, so the channel gets IMPORTANCE_HIGH.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                importance = NotificationManager.IMPORTANCE_HIGH;
            }

            NotificationManager notificationManager = (NotificationManager) App.context.getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager == null) {
                return;
            }

            // One RemoteViews serves as the plain, custom and big content view; a tap anywhere on
            // its root fires the MainActivity pending intent.
            remoteViewsBig = new RemoteViews(AppUtil.getPackageName(), R.layout.notification_vod_small_btn);
            remoteViewsBig.setTextViewText(R.id.txtv_title, context.getString(R.string.time_for_bible));
            remoteViewsBig.setTextViewText(R.id.txtv_desc, context.getString(R.string.night_notification_content_1));
            remoteViewsBig.setTextViewText(R.id.btn_start, context.getString(R.string.go));
            remoteViewsBig.setOnClickPendingIntent(R.id.ralel_NotifyRoot, pVodService);

            // From API 26 the sound and importance belong to the channel, and the per-notification
            // sound is ignored; below that, the sound is set on the builder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("plan-notification-channel-01",
                        "plan Notification", importance);

                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();
                Uri uri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" +
                        R.raw.vod_notification);
                if (uri != null) {
                    channel.setSound(uri, audioAttributes);
                }

                // Recreating a channel with an existing id keeps the sound and importance it was
                // first created with, so later changes here do not reach installed users.
                notificationManager.createNotificationChannel(channel);
            }

            builder = new NotificationCompat.Builder(context, "plan-notification-channel-01");

            builder.setContent(remoteViewsBig)
                    .setCustomContentView(remoteViewsBig)
                    .setCustomBigContentView(remoteViewsBig)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.ic_notification);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                Uri uri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" +
                        R.raw.vod_notification);
                if (uri != null) {
                    builder.setSound(uri);
                }
            }

            // Cancelling and then notifying with the fixed id 1003 replaces any earlier plan
            // reminder, so at most one is visible.
            notificationManager.cancel(1003);
            try {
                // A failure to post is only logged, so the overlay below is still attempted.
                notificationManager.notify(1003, builder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }

            showFloatWindow(vodDaily);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Builds a full-width card 208 dp tall at the top-left, fills it with the plan's title and
     * figure image, and hands it to addFloatView.
     */
    private void showFloatWindow(MyPlan vodDaily) {

        // Converts 208 dp with the current display density; for example, density 2.0 gives 416 px.
        int floatWindowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 208, App.context.getResources().getDisplayMetrics());

        WindowManager.LayoutParams layparam = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
        );

        // Window type depends on API level: TYPE_APPLICATION_OVERLAY from 26, TYPE_TOAST for 20 to
        // 23, and TYPE_SYSTEM_ALERT for 19 and below and for 24 to 25.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layparam.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            layparam.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            layparam.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layparam.format = PixelFormat.RGBA_8888;
        layparam.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;// 不可聚集，不占用其他事件
        layparam.gravity = Gravity.TOP | Gravity.START;
        // A fixed pixel height replaces the WRAP_CONTENT passed to the constructor, so y below can
        // be its exact negative.
        layparam.height = floatWindowHeight;
        // starts above the screen edge
        layparam.y = -floatWindowHeight;
        layparam.windowAnimations = android.R.style.Animation_Toast;

        //此处可以查看加载的布局
        floatView = LayoutInflater.from(this).inflate(R.layout.float_window_devotion_big_blue, null);
        // Looks up the same ids that FloatWindowDevotionBigBlueBinding binds, directly on the
        // inflated view and without the binding class.
        ViewGroup relativeLayout = (ViewGroup) ViewFinder.find(floatView, R.id.rl_content);
        ImageView devotionCloseImg = (ImageView) ViewFinder.find(floatView, R.id.imgClose);
        Button startBtn = (Button) ViewFinder.find(floatView, R.id.startBtn);
        TextView content = (TextView) ViewFinder.find(floatView, R.id.tv_content);
        TextView title = (TextView) ViewFinder.find(floatView, R.id.tv_title);
        title.setText(R.string.time_for_bible);
        content.setText(String.valueOf(vodDaily.title));
        ImageView imageView = (ImageView) ViewFinder.find(floatView, R.id.img_icon);

        // Close only dismisses, while the button and the card both open MainActivity; all three
        // paths remove the overlay and stop the service.
        devotionCloseImg.setOnClickListener(v -> onCloseClick(v));
        startBtn.setOnClickListener(v -> onStartClick(v));
        relativeLayout.setOnClickListener(v -> onCardClick(v));

        // The default drawable shows while the image loads and also when the figure URL fails.
        Glide.with(App.context)
                .load(VodManager.getInstance().getImageUrl(vodDaily.figure))
                .placeholder(R.drawable.vod_float_default_two)
                .error(R.drawable.vod_float_default_two).centerCrop()
                .into(imageView);

        addFloatView(floatView, layparam);
    }

    private void onCloseClick(View view) {
        hideFloatWindow();
        stopSelf();
    }

    private void onStartClick(View view) {
        openMainActivity();
    }

    private void onCardClick(View view) {
        openMainActivity();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because a service has no task of its own to start an
     * activity in.
     */
    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        hideFloatWindow();
        stopSelf();
    }

    /**
     * Called from onCreate; the null check keeps a second call from registering a duplicate
     * receiver.
     */
    private void registerPhoneStateReceiver() {
        if (phoneStateReceiver != null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        // Phone state broadcast
        filter.addAction("android.intent.action.PHONE_STATE");
        phoneStateReceiver = new PhoneStateReceiver();
        registerReceiver(phoneStateReceiver, filter);

    }

    private void unregisterPhoneStateReceiver() {
        if (phoneStateReceiver == null) {
            return;
        }
        unregisterReceiver(phoneStateReceiver);
        phoneStateReceiver = null;
    }

    /**
     * Reacts only to the ringing and off-hook call states by removing the overlay and stopping the
     * service; the idle state leaves everything unchanged.
     */
    private class PhoneStateReceiver extends BroadcastReceiver {

        public PhoneStateReceiver() {

        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Uses the enclosing service's getSystemService, not the context passed to onReceive.
            TelephonyManager telephony = (TelephonyManager)
                    getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null) {
                telephony.getCallState();
                if (telephony.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK) {
                    // is offhook
                    hideFloatWindow();
                    stopSelf();
                } else if (telephony.getCallState() == TelephonyManager.CALL_STATE_RINGING) {
                    // is ringing
                    hideFloatWindow();
                    stopSelf();
                }
            }
        }
    }

    /**
     * Adds nothing when the WindowManager or params are missing, or when the view already has a
     * parent, meaning it is already attached. Exceptions from addView are only logged, so the
     * notification may be the only reminder left.
     */
    private void addFloatView(View view, WindowManager.LayoutParams layoutParams) {
        if (windowManager == null || layoutParams == null) {
            return;
        }

        if (view == null || view.getParent() != null) {
            return;
        }

        hideFloatWindow();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    windowManager.addView(view, layoutParams);
                } else {

                    windowManager.addView(view, layoutParams);
                }
            } else {
                windowManager.addView(view, layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing before onCreate or when no overlay is attached, and logs removal errors instead
     * of throwing, so callers may invoke it at any point.
     */
    private void hideFloatWindow() {
        if (windowManager == null) {
            return;
        }
        try {
            removeFloatView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeFloatView() {
        // The parent check keeps removeView from being called on a view that was never added or
        // has already been removed.
        if (floatView != null && floatView.getParent() != null) {
            windowManager.removeView(floatView);
        }
    }
}
