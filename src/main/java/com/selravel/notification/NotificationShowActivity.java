/*
 * Shows a verse card as a short window pinned to the top of the screen for a full-screen push, and
 * sends a tap on the card to SplashActivity along with the push data. onCreate inflates the
 * layout, sizes the window and binds the views. loadPushData then reads the receiver info, push id
 * and style from the current intent and loads today's verse; bindContent fills the card only if
 * that load succeeds. onNewIntent repeats the load-and-bind steps with the new intent, reusing the
 * views bound earlier.
 */
package com.selravel.notification;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.selravel.bean.vodmanage.VodManager;

import com.bumptech.glide.Glide;
import com.minovex.common.analyze.AnalyzeHelper;
import com.selravel.activity.SplashActivity;
import com.selravel.home.model.VodInfo;
import com.selravel.notification.receiver.NotificationReceiverInfo;
import com.selravel.utils.CrashReporter;
import com.selravel.utils.DateUtils;
import com.selravel.yuku.alkitab.base.util.FontUtils;

import kjv.bible.kingjamesbible.R;

import ads.eventlog.EventLogger;
import content.CardStyle;
import content.NotificationContentFactory;
import push.PushTracker;

public class NotificationShowActivity extends AppCompatActivity {

    /**
     * Resolved from the image resource id passed in the intent; supplies the card image and the
     * text color.
     */
    private CardStyle pushStyle;
    private ImageView contentImage;
    private TextView contentText;
    private NotificationReceiverInfo receiverInfo;
    private String pushId;
    private VodInfo vodInfo;

    /**
     * Finishes this card first, then starts SplashActivity through TaskStackBuilder as the root of
     * a new task. The intent is tagged as coming from a notification and carries the push id and
     * receiver data.
     */
    private void jumpToSplash() {
        finish();
        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("from_where", "from_notification");
        intent.putExtra("detailType", "typeVodDetail");
        intent.putExtra("key_push_id", pushId);
        PushTracker.putPushData(intent, receiverInfo, pushId);
        TaskStackBuilder intents = TaskStackBuilder.create(this);
        intents.addNextIntent(intent);
        intents.startActivities();
    }


    private void bindViews() {
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
        findViewById(R.id.cl_parent).setOnClickListener(this::onContentClick);
        contentImage = findViewById(R.id.iv_content);
        contentText = findViewById(R.id.tv_content);
    }

    private void setupWindow() {
        int targetHeight = getResources().getDimensionPixelOffset(R.dimen.qb_px_272);
        Window window = getWindow();
        // FLAG_NOT_TOUCH_MODAL lets touches outside this short window reach whatever lies behind
        // it instead of being consumed by the activity.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        // The window is full width with a fixed height from the qb_px_272 dimension, and the
        // gravity below anchors it to the top-left corner.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, targetHeight);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.TOP | Gravity.START;
        window.setAttributes(attributes);
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onContentClick(View view) {
        reportClick();
        jumpToSplash();
    }

    private void reportClick() {
        // The default push type is logged as "online", with the notification bean's message id
        // when a bean exists. Any other type is logged as "local" with no message id.
        if (receiverInfo.isDefaultPushType()) {
            EventLogger.logClick(pushId, "normal", "online",
                    receiverInfo.getNotificationBean() != null ? receiverInfo.getNotificationBean().getMessageId() : null,
                    null, false, null);
            AnalyzeHelper.getInstance().logPushClick(pushId, PushTracker.getPushCode(receiverInfo),
                    "fullIntent_push", "online", null);
        } else {
            EventLogger.logClick(pushId, "normal", "local", null,
                    null, false, null);
            AnalyzeHelper.getInstance().logPushClick(pushId, PushTracker.getPushCode(receiverInfo),
                    "fullIntent_push", "local", null);
        }
    }

    private boolean loadPushData() {
        receiverInfo = getIntent().getParcelableExtra("key_vod_push_data");
        pushId = getIntent().getStringExtra("key_push_id");
        // Falls back to the verse style's image when the intent carries no style extra.
        int pushStyleRes = getIntent().getIntExtra("key_float_push_image", NotificationContentFactory.verseStyle().image);
        if (receiverInfo == null) {
            // Read again with -1 as the default so the crash report shows whether the extra was
            // really present, rather than the fallback value.
            int imageRes = getIntent().getIntExtra("key_float_push_image", -1);
            CrashReporter.report(new NullPointerException("NotificationShowActivity receiverinfo is null,pushId = " + pushId + ", imageRes = " + imageRes));
            finish();
            return false;
        }
        pushStyle = NotificationContentFactory.styleOf(pushStyleRes);
        // Loads today's verse; the last argument is true once the current time is no longer before
        // the daily refresh time.
        vodInfo = VodManager.getInstance().loadVodInfo(this,
                DateUtils.getToday(), !DateUtils.isBeforeRefreshTime());
        if (vodInfo == null) {
            CrashReporter.report(new NullPointerException("NotificationShowActivity vod is null, date = " + DateUtils.getToday()));
            // A missing verse is still tracked as a click, with reason "content_empty", before the
            // activity closes.
            PushTracker.trackPushClick(receiverInfo, "content_empty", "normalfloat_push");
            finish();
            return false;
        }
        // The push event is tracked only after both the receiver info and the verse have loaded.
        PushTracker.trackPushEvent(receiverInfo, pushId, "fullIntent_push", null);
        return true;
    }


    private void bindContent() {
        Glide.with(this).load(pushStyle.image).into(contentImage);
        contentText.setTypeface(FontUtils.getTypeface());
        contentText.setTextColor(ContextCompat.getColor(this, pushStyle.descColor));
        contentText.setText(vodInfo.verse);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure during setup, including layout inflation or binding, closes the activity
        // instead of crashing it.
        try {
            setContentView(R.layout.activity_notification_show);
            setupWindow();
            bindViews();
            if (!loadPushData()) {
                return;
            }
            bindContent();
        } catch (Throwable e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Needed because loadPushData reads getIntent(); without it, the extras from the previous
        // intent would be loaded again.
        setIntent(intent);
        if (!loadPushData()) {
            return;
        }
        bindContent();
    }
}
