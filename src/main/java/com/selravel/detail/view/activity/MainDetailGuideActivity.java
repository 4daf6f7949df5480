/*
 * A variant of the detail guide that uses the same layout and preference flags. It always applies
 * a 145dp bottom margin and a v230 image. Overriding finish() makes it post a DetailFinishEvent
 * whenever the screen is finished, so other code can react to the guide closing.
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
import com.selravel.base.BaseActivity;
import com.selravel.event.DetailFinishEvent;

import kjv.bible.kingjamesbible.R;

import org.greenrobot.eventbus.EventBus;

public class MainDetailGuideActivity extends BaseActivity {
    private ImageView guideImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_guide);
        Prefs.putBoolean("isGuideDetailMark", false);
        RelativeLayout container = ViewFinder.find(this, R.id.relel_container);
        container.setOnClickListener(this::onContainerClick);
        guideImage = findViewById(R.id.imgv_guide);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) guideImage.getLayoutParams();
        // Both branches apply the same 145dp margin. Only the drawable differs, chosen by the
        // candle-group flag.
        if (Prefs.getBoolean("key_is_candle_group_user", false)) {
            layoutParams.bottomMargin = DensityUtil.dp2px(this,145);
            guideImage.setLayoutParams(layoutParams);
            guideImage.setImageResource(R.drawable.img_v230_candle_guide);
        } else {
            layoutParams.bottomMargin = DensityUtil.dp2px(this,145);
            guideImage.setLayoutParams(layoutParams);
            guideImage.setImageResource(R.drawable.img_v230_daily_task_mark_guide);
        }
    }

    private void onContainerClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MainHandler.removeCallbacks(finishRunnable);
    }

    /**
     * This is bound to this instance, so the removeCallbacks call in onDestroy matches only
     * runnables posted with this same object.
     */
    private Runnable finishRunnable = this::finish;

    @Override
    public void finish() {
        super.finish();
        EventBus.getDefault().post(new DetailFinishEvent());
    }
}
