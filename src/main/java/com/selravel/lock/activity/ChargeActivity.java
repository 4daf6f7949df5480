/*
 * Shows a screen while the device charges. The battery level picks a colour scheme and fills the
 * progress bars, and a random verse entry is shown with its reference. startIfEnabled launches it
 * only when the stored preference is on. Close finishes the screen, and the settings button opens
 * SettingActivity and then finishes.
 */
package com.selravel.lock.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.AppLogger;
import com.minovex.analytics.core.Analytics;
import com.minovex.library.base.DateUtils;
import com.minovex.library.base.MainHandler;
import com.minovex.library.base.Prefs;
import com.selravel.activity.SettingActivity;
import com.selravel.home.model.VodInfo;
import com.selravel.lock.utils.ChargeStateManager;
import com.selravel.bean.vodmanage.VodManager;
import com.selravel.yuku.alkitab.base.ac.base.BaseActivity2;

import java.util.Calendar;
import java.util.Random;

import kjv.bible.kingjamesbible.R;

/**
 * des:充电提示
 */
public class ChargeActivity extends BaseActivity2 {
    private TextView verseView;
    private TextView referenceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);
        RelativeLayout contentView = (RelativeLayout) findViewById(R.id.adContainer);
        verseView = (TextView) findViewById(R.id.verse);
        referenceView = (TextView) findViewById(R.id.reference);
        TextView percentView = (TextView) findViewById(R.id.percent);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        ProgressBar progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        ImageView ivShadow = (ImageView) findViewById(R.id.iv_shadow);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.start(ChargeActivity.this);
                finish();
            }
        });
        int percent = ChargeStateManager.getInstance().getBatteryLevel();
        // With a maximum of 90, any level above 90 shows the main bar as full; the second bar adds
        // its 10 only at 100.
        progressBar.setMax(90);
        //低电量
        if (percent <= 15) {
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.bg_charge_percent_progressbar_red));
            ivShadow.setImageResource(R.drawable.bg_charge_red_shadow);
        } else if (percent <= 50) {
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.bg_charge_percent_progressbar_yellow));
            ivShadow.setImageResource(R.drawable.bg_charge_yellow_shadow);
        } else if (percent < 87) {
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.bg_charge_percent_progressbar));
            ivShadow.setImageResource(R.drawable.bg_charge_green_shadow);
        } else if (percent < 100) {
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.bg_charge_percent_progressbar_100));
            ivShadow.setImageResource(R.drawable.bg_charge_green_shadow);
        } else {
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.bg_charge_percent_progressbar_100));
            progressBar1.setProgress(10);
            ivShadow.setImageResource(R.drawable.bg_charge_green_shadow);
        }
        // e.g. 95 gives the main bar 90 of 90; 100 gives 90 on the main bar plus 10 on the second.
        if (percent > 90) {
            progressBar.setProgress(90);
        } else {
            progressBar.setProgress(percent);
        }
        percentView.setText(percent + "%");
        showRandomVerse();
        Analytics.trackEvent("alert_charging_show");
    }


    private void showRandomVerse() {
        try {
            // 随机时间
            Calendar calendar = Calendar.getInstance();
            // Sets the day-of-month to a value from 0 to 364, which a lenient Calendar rolls over.
            // For example, 40 in a 31-day month lands 9 days into the next month, and 0 gives the
            // last day of the previous month.
            calendar.set(Calendar.DATE, new Random().nextInt(365));
            String date = DateUtils.formatDate(calendar);
            // A null entry leaves the views as laid out, and any exception is only logged.
            VodInfo vodInfo = VodManager.getInstance().getVodInfo(ChargeActivity.this, date, false, null);
            if (vodInfo != null) {
                referenceView.setText("--" + vodInfo.reference);
                verseView.setText(vodInfo.verse);
                //超出3行重新加载
                MainHandler.post(() -> refreshIfTooLong());
            }
        } catch (Exception e) {
            AppLogger.log(e.toString());
        }
    }

    private void refreshIfTooLong() {
        // Runs from a posted task after the new text is set; more than three lines picks another
        // random date, repeating until a short verse appears or a lookup fails.
        if (verseView.getLineCount() > 3) {
            showRandomVerse();
        }
    }

    public static void startIfEnabled(Context context) {
        // The screen stays off when the key has never been stored.
        if (!Prefs.getBoolean("key_is_open_charge", false)) {
            return;
        }
        context.startActivity(new Intent(context, ChargeActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
