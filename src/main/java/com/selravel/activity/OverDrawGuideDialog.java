/*
 * Prompts for the draw-over-other-apps permission with a capped, spaced-out guide dialog.
 * shouldShowOverlayTip requires the permission to be missing, the install to be over six days old
 * and notifications to be enabled. showOverlayTipIfNeeded then allows at most two showings, spaced
 * more than 14 days apart as DateUtils.daysBetween counts them, and saves the time and count
 * before building the dialog. The grant button opens the system overlay settings for this package,
 * then starts a separate guide activity.
 */
package com.selravel.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.bumptech.glide.Glide;
import com.minovex.common.analyze.AnalyzeHelper;
import com.minovex.library.base.MainThread;
import com.selravel.base.App;
import com.selravel.utils.DateUtils;
import com.selravel.yuku.alkitab.base.util.TypefaceCache;

import app.binding.DialogOverDrawTestBinding;
import app.display.BaseDialog;
import app.notification.BaseReminder;
import app.resources.AttrIds;
import resources.DimenIds;
import app.resources.DrawableIds;
import detail.type.DetailTypes;
import logging2.Logger2;
import prefs.PrefsHelper;
import shape.ViewStyler;
import theme2.ThemeHelper;

public class OverDrawGuideDialog extends BaseDialog {
    public OverDrawGuideDialog(Activity activity, String startA, int pos) {
        super(activity);
        DialogOverDrawTestBinding binding = DialogOverDrawTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.floatWindowTips.setTypeface(TypefaceCache.getEbGaramondBold());

        Glide.with(activity).load(DrawableIds.icon_over_draw_bg).into(binding.bgIv);

        // Stores from_type 4 on every construction, before the user taps anything.
        PrefsHelper.putInt("from_type", 4);
        binding.tvContinue.setOnClickListener(v -> onGrantClick(activity, v));
        binding.tvSkip.setOnClickListener(this::onLaterClick);
        // The reported screen depends on startA: thoughts, vod, devotion or dod values report the
        // amen result screen, and anything else reports home. pos is the 1-based showing number,
        // so the first display logs auto_1.
        if (DetailTypes.isThoughtsOrVod(startA) || DetailTypes.isDevotionOrDod(startA)) {
            AnalyzeHelper.getInstance().logDialogShow("float_guide_dlg", "auto_" + pos, "amen_result_scr");
        } else {
            AnalyzeHelper.getInstance().logDialogShow("float_guide_dlg", "auto_" + pos, "home_scr");
        }
        ViewStyler.applyStyle(binding.tvContinue);
        activity.getResources().getDimension(DimenIds.qb_px_8);
        ThemeHelper.getInstance().tintBackground(binding.content, AttrIds.commonMaskAlertBackground,true);
    }

    private void onGrantClick(Activity activity, View v) {
        requestOverlayPermission(activity);
    }

    private void onLaterClick(View v) {
        cancel();
    }

    @Override
    public boolean shouldCancel() {
        return false;
    }

    @Override
    public boolean hasNoTitle() {
        return false;
    }

    public static boolean shouldShowOverlayTip() {
        int days = DateUtils.getDaysSinceInstall();
        Logger2.logVerbose("OverDraw", "openOverAppTest: installDays = " + days);
        // All three must hold; days > 6 first passes on install day 7.
        return !Settings.canDrawOverlays(App.appContext) && days > 6 && BaseReminder.areNotificationsEnabled();
    }

    public static void showOverlayTipIfNeeded(Activity activity, String startA) {
        boolean isNeedDistanceDayControl = true;
        // With no stored time, the interval check passes, so only the count cap applies to the
        // first showing.
        if (!PrefsHelper.contains("show_float_tips_time")) {
            Logger2.logVerbose("OverDraw", "openOverAppTest: first show");
            isNeedDistanceDayControl = true;
        } else {
            long lastShowTime = PrefsHelper.getLong("show_float_tips_time", System.currentTimeMillis());
            long currentTime = System.currentTimeMillis();
            int distanceLastIntervalDay = DateUtils.daysBetween(lastShowTime, currentTime);
            // Example: last shown 14 days ago gives false; 15 days gives true.
            isNeedDistanceDayControl = distanceLastIntervalDay > 14;
            Logger2.logVerbose("OverDraw", "openOverAppTest: distance last interval day " + distanceLastIntervalDay);
        }

        int alreadyShowCount = PrefsHelper.getInt("show_float_tips_count", 0);
        Logger2.logVerbose("OverDraw", "openOverAppTest: already show count " + alreadyShowCount);

        // Counts 0 and 1 pass, so with the increment below the dialog appears at most twice.
        boolean isNeedShowTip = (alreadyShowCount < 2);

        if (isNeedShowTip && isNeedDistanceDayControl) {
            // The time and count are saved before the dialog is built, so a showing counts even if
            // it is skipped at once.
            PrefsHelper.putLong("show_float_tips_time", System.currentTimeMillis());
            PrefsHelper.putInt("show_float_tips_count", alreadyShowCount + 1);
            OverDrawGuideDialog dlg = new OverDrawGuideDialog(activity, startA, alreadyShowCount + 1);
            dlg.show();
        }
    }

    private void requestOverlayPermission(Activity activity) {
        // Does nothing when the permission is already granted.
        if (!Settings.canDrawOverlays(App.appContext)) {
            PrefsHelper.putString("KEY_OPEN_OVER_APP_SEND_EVENT", "start");
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + App.appContext.getPackageName()));
            activity.startActivityForResult(intent, 2019);

            // The guide activity starts 200 ms after the settings request rather than at the same
            // moment.
            MainThread.postDelayed(() -> activity.startActivity(new Intent(activity, OverDrawGuideActivity.class)), 200);
        }
    }
}
