/*
 * Shows a one-tap overlay guide on the detail screen and closes when its container is tapped. The
 * picture shown depends on two inputs: the "key_is_candle_group_user" preference and whether
 * AutoModeManager reports auto mode. On a tablet in auto mode, a v230 image is used and lifted by
 * a 60dp bottom margin. Every other case keeps the layout's margin and uses the plain image.
 * Opening the screen also clears the "isGuideDetailMark" preference.
 */
package com.selravel.detail.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.minovex.library.base.DensityUtil;
import com.minovex.library.base.Prefs;
import com.minovex.library.base.MainHandler;
import com.selravel.utils.ViewFinder;
import app.core.DeviceTypes;
import com.selravel.base.BaseActivity;
import com.selravel.manager.AutoModeManager;

import kjv.bible.kingjamesbible.R;

public class DetailGuideActivity extends BaseActivity {

    private ImageView guideImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_guide);
        // This is cleared on every creation, not only when the guide is shown for the first time.
        Prefs.putBoolean("isGuideDetailMark", false);
        RelativeLayout container = ViewFinder.find(this, R.id.relel_container);
        container.setOnClickListener(this::onContainerClick);
        guideImage = findViewById(R.id.imgv_guide);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) guideImage.getLayoutParams();
        // The candle-group branch and the other branch have the same shape and differ only in
        // their images: candle images here, daily-task images below.
        if (Prefs.getBoolean("key_is_candle_group_user", false)) {
            if (AutoModeManager.isAutoMode()) {
                if (DeviceTypes.isTablet(this)) {
                    // The margin is converted from dp to pixels for this device. It is written
                    // back through setLayoutParams so the new margin takes effect.
                    layoutParams.bottomMargin = DensityUtil.dp2px(this,60);
                    guideImage.setLayoutParams(layoutParams);
                    guideImage.setImageResource(R.drawable.img_v230_candle_guide);
                } else {
                    guideImage.setImageResource(R.drawable.img_candle_guide);
                }
            } else {
                guideImage.setImageResource(R.drawable.img_candle_guide);
            }
        } else {
            if (AutoModeManager.isAutoMode()) {
                if (DeviceTypes.isTablet(this)) {
                    layoutParams.bottomMargin = DensityUtil.dp2px(this,60);
                    guideImage.setLayoutParams(layoutParams);
                    guideImage.setImageResource(R.drawable.img_v230_daily_task_mark_guide);
                } else {
                    guideImage.setImageResource(R.drawable.img_daily_task_mark_guide);
                }
            } else {
                guideImage.setImageResource(R.drawable.img_daily_task_mark_guide);
            }
        }

    }

    private void onContainerClick(View v) {
        finish();
    }

    private void dismiss() {
        finish();
    }
    /**
     * The field is initialised when the instance is built, so the method reference is bound to
     * this activity.
     */
    private Runnable dismissRunnable = this::dismiss;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the runnable in onDestroy means that, if it was ever posted, it cannot call
        // finish() on a destroyed activity.
        MainHandler.removeCallbacks(dismissRunnable);
    }

}
