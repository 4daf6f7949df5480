/*
 * Shows a variant of the floating verse-of-the-day card that also lets the user put the reminder
 * off. As in the simpler card, onCreate loads today's entry, closes if there is none, then fills
 * the text and image and wires its handlers. Tapping "later" swaps the chooser row for three delay
 * options. Each option stores a delay code under key_delay_show_push and closes the screen. The
 * showingTimeChoice flag ties the delay panel to the back button, so back returns to the chooser
 * instead of closing. Start or a tap on the card opens DetailActivity for today.
 */
package com.selravel.notification.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.minovex.analytics.core.Analytics;
import com.minovex.library.base.DateUtils;
import com.minovex.library.base.FontUtil;
import com.minovex.library.base.Prefs;
import com.minovex.library.base.StringUtil;
import com.selravel.utils.ViewFinder;
import com.selravel.base.App;
import com.selravel.detail.view.activity.DetailActivity;
import com.selravel.home.model.VodInfo;
import com.selravel.manager.VodManager;
import com.selravel.yuku.alkitab.base.ac.base.BaseActivity2;

import kjv.bible.kingjamesbible.R;

public class FloatNotificationBActivity extends BaseActivity2 {
    /**
     * Ensures that an unhandled touch finishes the screen and sends its analytics event only once.
     */
    public boolean closeOnFirstTouch = true;
    /**
     * The chooser row that onLaterClicked hides and onBackPressed shows again.
     */
    private RelativeLayout timeChoseLayout;
    private Button startButton;
    private LinearLayout timeSelectLayout;
    /**
     * True while the delay options are visible; onLaterClicked sets it and onBackPressed clears
     * it.
     */
    public boolean showingTimeChoice;
    private TextView laterText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_float_notification_b);
        setupEdgeToEdge(getWindow());
        VodInfo vodInfo = VodManager.getInstance().getVod(App.context, DateUtils.getTodayDate());
        // When there is no entry, onCreate returns before any field is assigned, so the view
        // fields stay null.
        if (vodInfo == null) {
            finish();
            return;
        }
        RelativeLayout contentLayout = ViewFinder.find(this, R.id.rl_content);

        ImageView imgClose = ViewFinder.find(this, R.id.imgClose);
        startButton = ViewFinder.find(this, R.id.startBtn);
        TextView tvContent = ViewFinder.find(this, R.id.tv_content);
        // The verse is used when it is not empty; otherwise a fixed localized description is
        // shown.
        tvContent.setText(!StringUtil.isEmpty(vodInfo.verse) ? vodInfo.verse : getString(R.string.today_float_verse_desc));
        ImageView iconView = ViewFinder.find(this, R.id.img_icon);
        laterText = ViewFinder.find(this, R.id.tv_later);
        timeSelectLayout = ViewFinder.find(this, R.id.ll_select_time);
        LinearLayout min10Layout = ViewFinder.find(this, R.id.ll_10_min);
        LinearLayout min30Layout = ViewFinder.find(this, R.id.ll_30_min);
        LinearLayout notTodayLayout = ViewFinder.find(this, R.id.ll_not_today);

        TextView tvAppName=ViewFinder.find(this, R.id.tv_app_name);
        timeChoseLayout=ViewFinder.find(this,R.id.rl_chose);
        tvAppName.setTypeface(FontUtil.getTypeface());

        imgClose.setOnClickListener(this::onCloseClicked);
        startButton.setOnClickListener(this::onStartClicked);
        contentLayout.setOnClickListener(this::onContentClicked);
        // The image is requested with the application context, so the request is not bound to this
        // activity's lifecycle.
        Glide.with(App.context).load(VodManager.getInstance().getImgResourceUrl(vodInfo.image)).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if (iconView != null) {
                    iconView.setImageDrawable(resource);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // If the image fails to load, the text view is made visible so the card still
                // shows content.
                if (tvContent != null) {
                    tvContent.setVisibility(View.VISIBLE);
                }
            }
        });
        laterText.setOnClickListener(this::onLaterClicked);
        min10Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.sendEvent("vod_newnotification_later_10min");
                // Delay code 1 is written for the ten-minute choice; the thirty-minute choice
                // writes 2.
                Prefs.put("key_delay_show_push",1);
                finish();
            }
        });
        min30Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.sendEvent("vod_newnotification_later_30min");
                Prefs.put("key_delay_show_push",2);
                finish();
            }
        });
        notTodayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.sendEvent("vod_newnotification_later_nottoday");
                // Delay code 3 is stored together with today's date under
                // key_enter_vod_date_float, so the skip can be matched to this day.
                Prefs.put("key_delay_show_push",3);
                Prefs.put("key_enter_vod_date_float", DateUtils.getTodayDate());
                finish();
            }
        });
        Analytics.sendEvent("vod_newnotification_show");

    }

    private void onCloseClicked(View view) {
        Analytics.sendEvent("vod_newnotification_close");
        finish();
    }

    private void onStartClicked(View view) {
        openDetail();
    }

    private void onContentClicked(View view) {
        openDetail();
    }

    /**
     * Swaps the visible panel: the chooser row is hidden and the delay options are shown, and the
     * flag records that state for onBackPressed.
     */
    private void onLaterClicked(View view) {
        Analytics.sendEvent("vod_newnotification_later");
        timeChoseLayout.setVisibility(View.GONE);
        timeSelectLayout.setVisibility(View.VISIBLE);
        showingTimeChoice=true;
    }

    /**
     * Sends the click event, then opens DetailActivity in a new task with extras for today's date
     * and a launch from the floating window. It finishes this card afterwards.
     */
    private void openDetail() {
        Analytics.sendEvent("vod_newnotification_click");
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("detailType", "typeThoughts");
        intent.putExtra("detailVodDate", DateUtils.getTodayDate());
        intent.putExtra("isFromNotification",true);
        intent.putExtra("is_vod_from_float_window",true);
        intent.putExtra("key_is_addition_reminder",false);
        intent.setAction("notification_vod");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The null checks cover the case where onCreate returned early and never assigned the
        // views. In that case back behaves normally and closes the screen.
        if (showingTimeChoice && timeSelectLayout!=null && startButton!=null && laterText!=null) {
                showingTimeChoice = false;
                timeChoseLayout.setVisibility(View.VISIBLE);
                timeSelectLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Only touches that no view consumed reach here. The first one closes the card and is reported
     * as an accidental close.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (closeOnFirstTouch) {
            closeOnFirstTouch = false;
            Analytics.sendEvent("vod_newnotification_faultclose");
            finish();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Only calls the superclass, so closing behaves exactly as it does in the base activity.
     */
    @Override
    public void finish() {
        super.finish();
    }
}
