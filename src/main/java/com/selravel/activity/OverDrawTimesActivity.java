/*
 * Asks the user to let the app draw over other apps. The static checks decide whether the prompt
 * is due: shouldShowOverlayTips needs the permission missing on Android M or later, more than six
 * install days and OverlayHelper enabled, while launchIfDue rate-limits launches through AppPrefs
 * and passes the source and the show number as extras. onCreate reads those extras only for the
 * show analytics event. The permission button sends the user to the system overlay settings with
 * request code 2019 and opens the guide screen shortly after; onActivityResult records whether the
 * permission was granted and then closes this screen.
 */
package com.selravel.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.bumptech.glide.Glide;
import com.minovex.library.base.MainHandler;
import com.minovex.library.base.WindowHelper;
import com.selravel.base.App;
import com.selravel.base.BaseActivity;
import com.selravel.detail.DetailSourceChecker;
import com.selravel.utils.BibleSettings;
import com.selravel.yuku.alkitab.base.util.FontHelper;

import com.minovex.analytics.core.Analytics;

import common.app.prefs.AppPrefs;

import common.app.overlay.config.OverlayHelper;

import logging.Logger;

import kjv.bible.kingjamesbible.databinding.OverDrawTimesBinding;

import kjv.bible.kingjamesbible.R;

public class OverDrawTimesActivity extends BaseActivity {


    private void onPermissionClick(View view) {
        requestOverlayPermission();
    }

    private void onCloseClick(View view) {
        finish();
        // The fade transition is set right after finish so it applies to this screen closing.
        overridePendingTransition(R.anim.alpha_out, R.anim.alpha_in);
    }


    /**
     * 开启 指南 页
     */
    private void openGuideActivity(){
        Intent guideIntent = new Intent(OverDrawTimesActivity.this, OverDrawGuideActivity.class);
        startActivity(guideIntent);
    }

    /**
     * Both extras are read back in onCreate, where showTimes becomes the number in the auto_N
     * label of the show event.
     */
    public static void launch(Context context, String classFrom, int showTimes) {
        Intent intent = new Intent(context, OverDrawTimesActivity.class);
        intent.putExtra("from_key", classFrom);
        intent.putExtra("over_draw_show_count", showTimes);
        context.startActivity(intent);
    }


    public static boolean shouldShowOverlayTips() {
        int installDays = BibleSettings.getInstallDays();
        Logger.debug("OverDraw", "openOverAppTest: installDays = " + installDays);
        // Below Android M this returns false; otherwise it needs the permission still missing and
        // at least 7 install days, as installDays > 6.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(App.instance)) {
            return installDays > 6 && OverlayHelper.isEnabled();
        }
        return false;
    }

    // Shown at most twice, with more than 14 days between two showings
    public static void launchIfDue(Context context, String fromStr) {
        // A missing time key means the prompt was never shown, so the time check passes; after
        // that the stored time is overwritten at each showing, so the gap is counted from the most
        // recent one.
        boolean validTime = false;
        if (!AppPrefs.contains("show_float_tips_time")) {
            validTime = true;
            Logger.debug("OverDraw", "openOverAppTest: first show");
        } else {
            long firstShowTime = AppPrefs.getLong("show_float_tips_time", System.currentTimeMillis());
            int intervalDays = BibleSettings.daysBetween(firstShowTime, System.currentTimeMillis());
            validTime = intervalDays > 14;
            Logger.debug("OverDraw", "openOverAppTest: distance last interval day " + intervalDays);
        }

        int alreadyShowTimes = AppPrefs.getInt("show_float_tips_count", 0);
        Logger.debug("OverDraw", "openOverAppTest: already show count " + alreadyShowTimes);

        // Worked example: count 0 shows with number 1 and stores count 1; a call 10 days later is
        // skipped; one 15 days after that shows with number 2 and stores count 2, after which
        // nothing is shown again. Time and count are saved before launching.
        if (alreadyShowTimes < 2 && validTime) {
            AppPrefs.putLong("show_float_tips_time", System.currentTimeMillis());
            AppPrefs.putInt("show_float_tips_count", alreadyShowTimes + 1);
            OverDrawTimesActivity.launch(context, fromStr, alreadyShowTimes + 1);
        }
    }

    private void requestOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean canDrawOverlays = Settings.canDrawOverlays(App.instance);
            // If the permission is already held, nothing happens and the screen stays open.
            if (!canDrawOverlays) {
                // The start marker is stored before leaving for the settings screen and is
                // replaced by start_success in onActivityResult only if the permission was then
                // granted.
                AppPrefs.putString("KEY_OPEN_OVER_APP_SEND_EVENT", "start");
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + App.instance.getPackageName()));
                startActivityForResult(intent, 2019);

                // The guide is started on the main handler 200 ms after the settings request
                // rather than in the same step.
                MainHandler.postDelayed(() -> {
                    openGuideActivity();
                }, 200L);
            }
        } else {
            // Below Android M there is no runtime overlay permission to request, so the screen
            // just closes.
            finish();
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2019 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                Analytics.getInstance().logClick("on_btn", "float_system_scr", "float_guide_dlg");
                AppPrefs.putString("KEY_OPEN_OVER_APP_SEND_EVENT", "start_success");
            }
        }
        // The screen closes after any result, granted or not, and for any request code.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failure to lock portrait orientation is printed and ignored so the layout is still
        // built.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        OverDrawTimesBinding binding = OverDrawTimesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleText.setTypeface(FontHelper.getTitleTypeface());

        WindowHelper.setup(this);

        Glide.with(this).load(R.drawable.icon_over_draw_bg).into(binding.backgroundImage);
        // from_type is stored as 4 whenever this screen opens.
        AppPrefs.putInt("from_type", 4);

        String fromStr = getIntent().getStringExtra("from_key");
        // Falls back to 0 when the activity was started without launch().
        int showTimes = getIntent().getIntExtra("over_draw_show_count", 0);

        binding.permissionButton.setOnClickListener(this::onPermissionClick);

        binding.closeButton.setOnClickListener(this::onCloseClick);

        // Amen or detail sources are reported under amen_result_scr; every other source is
        // reported under home_scr.
        if (DetailSourceChecker.isAmenSource(fromStr) || DetailSourceChecker.isDetailSource(fromStr)) {
            Analytics.getInstance().logShow("float_guide_dlg", "auto_" + showTimes, "amen_result_scr");
        } else {
            Analytics.getInstance().logShow("float_guide_dlg", "auto_" + showTimes, "home_scr");
        }

    }
}
