/*
 * Guide dialog shown before a battery permission request. Its continue button logs a click,
 * cancels the dialog and asks BatteryPermissionHelper to request the permission, while skip only
 * cancels. Each show() also logs an automatic display on the home screen.
 */
package com.selravel.activity;

import android.app.Activity;
import android.view.View;

import com.bumptech.glide.Glide;

import app.binding.BatteryGuideDialogBinding;
import app.display.BaseDialog;
import app.init.BatteryPermissionHelper;
import app.resources.AttrIds;
import app.resources.DrawableIds;
import shape.ViewStyler;
import theme2.ThemeHelper;
import com.selravel.yuku.alkitab.base.util.TypefaceCache;

public class BatteryGuideDialog extends BaseDialog {

    public BatteryGuideDialog(Activity activity) {
        super(activity);
        BatteryGuideDialogBinding binding = BatteryGuideDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.floatWindowTipsContentTv.setTypeface(TypefaceCache.getEbGaramondBold());
        Glide.with(activity).load(DrawableIds.icon_over_draw_bg).into(binding.bgIv);
        binding.tvContinue.setOnClickListener(v -> onOkClick(activity, v));
        binding.tvSkip.setOnClickListener(this::onCancelClick);
        ViewStyler.applyStyle(binding.tvContinue);
        ThemeHelper.getInstance().tintBackground(binding.contentCl, AttrIds.commonMaskAlertBackground,true);
    }

    @Override
    public boolean shouldCancel() {
        return false;
    }

    @Override
    public boolean hasNoTitle() {
        return false;
    }


    private void onOkClick(Activity activity, View v) {
        BatteryPermissionHelper.trackEvent("ok_btn", "battery_guide_dlg");
        // cancel() runs before the permission request, so this dialog is already closing when the
        // request starts.
        cancel();
        BatteryPermissionHelper.requestBatteryPermission(activity);
    }

    private void onCancelClick(View v) {
        cancel();
    }

    @Override
    public void show() {
        // The log follows super.show(), so a show that throws is not recorded.
        super.show();
        BatteryPermissionHelper.trackEventWithPage("battery_guide_dlg", "auto", "home_scr");
    }
}
