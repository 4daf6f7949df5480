/*
 * Shows the candle guide screen, and sends a LightCandleEvent when the user chooses to light a
 * candle. A stored preference marks the first opening; that first time no ad is scheduled, and
 * every later opening asks the ad SDK to show an ad one second after creation. Both buttons close
 * the screen.
 */
package com.selravel.candle.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovex.adsdk.adsdk_lib.notify.IADGroupSet;
import com.selravel.activity.ActivityHelper;
import com.minovex.library.base.MainHandler;
import com.selravel.ad.AdManager;
import com.selravel.base.BaseActivity;
import com.selravel.event.EventBusManager;
import com.selravel.event.LightCandleEvent;
import com.selravel.storage.PrefStorage;
import com.tencent.bugly.crashreport.CrashReport;

import kjv.bible.kingjamesbible.R;

public class CandleGuideActivity extends BaseActivity {

    private ImageView closeButton;
    private TextView lightButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setup(this);
        setContentView(R.layout.activity_candle_guide);
        // The default of true sends the very first opening into this branch, which writes false.
        // From then on the else branch runs.
        if (PrefStorage.getBoolean("key_is_show_candle_guide", true)) {
            PrefStorage.putBoolean("key_is_show_candle_guide", false);
        } else {
            // The ad is posted through MainHandler with a 1000 ms delay, so it appears after the
            // guide has been laid out.
            MainHandler.postDelayed(this::showAd, 1000);
        }
        initViews();
    }

    /**
     * Any exception from the ad SDK is reported to CrashReport and swallowed, so a failing ad
     * never closes or crashes the guide.
     */
    private void showAd(){
        try {
            IADGroupSet adGroupSet = AdManager.getAdGroupSet();
            if (adGroupSet != null && adGroupSet.IsCanShowAD()) {
                adGroupSet.ShowAD(this);
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }


    private void initViews() {
        closeButton = findViewById(R.id.imgv_close);
        closeButton.setOnClickListener(this::onCloseClick);
        lightButton = findViewById(R.id.txtv_light_candle);
        lightButton.setOnClickListener(this::onLightCandleClick);
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onLightCandleClick(View view) {
        // The event is posted before finish(), so subscribers receive it while this screen is
        // still finishing.
        EventBusManager.getInstance().post(new LightCandleEvent());
        finish();
    }
}
