/*
 * Shows a floating card with today's verse of the day and a picture, then tracks how the user
 * leaves it. onCreate loads today's entry from VodManager and closes at once if there is none. It
 * fills the text, loads the image through Glide and wires the close button, the start button and
 * the card itself. Both the button and the card lead to openDetail, which opens DetailActivity for
 * today and finishes this screen. Any touch that no view handles closes the card and is reported
 * as a separate analytics event.
 */
package com.selravel.notification.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.minovex.analytics.core.Analytics;
import com.minovex.library.base.DateUtils;
import com.minovex.library.base.StringUtil;
import com.selravel.utils.ViewFinder;
import com.selravel.base.App;
import com.selravel.detail.view.activity.DetailActivity;
import com.selravel.home.model.VodInfo;
import com.selravel.manager.VodManager;
import com.selravel.yuku.alkitab.base.ac.base.BaseActivity2;

import kjv.bible.kingjamesbible.R;

public class FloatNotificationActivity extends BaseActivity2 {
    /**
     * Ensures that an unhandled touch closes the screen and sends the analytics event only once,
     * even if more touch events arrive before finish takes effect.
     */
    public boolean closeOnFirstTouch = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_float_notification);
        setupEdgeToEdge(getWindow());
        // Today's date is the lookup key, so the card always shows the current day's entry.
        VodInfo vodInfo = VodManager.getInstance().getVod(App.context, DateUtils.getTodayDate());
        if (vodInfo == null) {
            // When there is no entry, the screen closes before any view is wired, and no show
            // event is sent.
            finish();
            return;
        }
        RelativeLayout contentLayout = ViewFinder.find(this, R.id.rl_content);
        // App.isFloatAtBottom decides where the card sits: pinned to the parent's bottom edge when
        // true, otherwise left where the layout puts it.
        if (App.isFloatAtBottom()) {
            RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            lParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            contentLayout.setLayoutParams(lParams);
        }
        ImageView imgClose = ViewFinder.find(this, R.id.imgClose);
        Button startBtn = ViewFinder.find(this, R.id.startBtn);
        TextView tvContent = ViewFinder.find(this, R.id.tv_content);
        // The verse is used when it is not empty; otherwise a fixed localized description is
        // shown.
        tvContent.setText(!StringUtil.isEmpty(vodInfo.verse) ? vodInfo.verse : getString(R.string.today_float_verse_desc));
        ImageView iconView = ViewFinder.find(this, R.id.img_icon);

        imgClose.setOnClickListener(this::onCloseClicked);
        startBtn.setOnClickListener(this::onDetailClicked);
        contentLayout.setOnClickListener(this::onLayoutClicked);
        // The image is requested with the application context, so Glide does not tie the request
        // to this activity's lifecycle. That is why the callbacks check their views for null.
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
                // When the image fails to load, the text view is made visible so the card still
                // has content to show.
                if (tvContent != null) {
                    tvContent.setVisibility(View.VISIBLE);
                }
            }
        });
        Analytics.sendEvent("vod_newnotification_show");

    }

    private void onCloseClicked(View view) {
        Analytics.sendEvent("vod_newnotification_close");
        finish();
    }

    private void onDetailClicked(View view) {
        openDetail();
    }

    private void onLayoutClicked(View view) {
        openDetail();
    }

    /**
     * Sends the click event, then starts DetailActivity with extras that mark today's date and a
     * launch from the floating window. FLAG_ACTIVITY_NEW_TASK places it in its own task, and
     * finish removes this card.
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

    /**
     * Activity.onTouchEvent only receives touches that no view handled, such as taps outside the
     * card. The first one closes the screen as an accidental close.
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

}
