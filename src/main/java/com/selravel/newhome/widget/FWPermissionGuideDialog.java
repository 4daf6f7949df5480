/*
 * Dialog that asks the user to allow the app to draw over other apps. Close dismisses it and logs
 * a drawover_window_click close event. Continue acts only when the dialog was built on an
 * Activity, the device runs API 23 or later and the permission is still missing. In that case it
 * stores a start marker in PrefStorage, opens the system overlay settings for this app and
 * dismisses the dialog. It then launches the guide activity 200 ms later, tagged from_dialog, and
 * logs a go event.
 */
package com.selravel.newhome.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.minovex.analytics.core.Analytics;
import com.minovex.library.base.MainHandler;
import com.selravel.activity.OverDrawGuideActivity;
import com.selravel.activity.widget.BaseDialog;
import com.selravel.base.App;
import com.selravel.storage.PrefStorage;

import kjv.bible.kingjamesbible.R;

public class FWPermissionGuideDialog extends BaseDialog {

    /**
     * The constructor's context is kept because Continue must check that it is an Activity before
     * starting other screens.
     */
    private Context context;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_continue)
    TextView tvContinue;

    @Override
    public boolean isCancelableOnBack() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @OnClick(R.id.iv_close)
    public void onIvCloseClicked() {
        dismiss();
        Analytics.sendEvent("drawover_window_click", "btn", "close");
    }

    @OnClick(R.id.tv_continue)
    public void onTvContinueClicked() {
        // Without an Activity, or below API 23, Continue only dismisses the dialog.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23 or later with the permission already granted, none of these steps run
                // and the dialog stays shown.
                if (!Settings.canDrawOverlays(App.instance)) {
                    // The start marker is written before the app leaves for the settings screen,
                    // so it is already stored when the user comes back.
                    PrefStorage.putString("KEY_OPEN_OVER_APP_SEND_EVENT", "start");
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    intent.setData(Uri.parse("package:" + App.instance.getPackageName()));
                    // Unlike the bottom panel, this uses startActivity, so no result is delivered
                    // back to the activity.
                    activity.startActivity(intent);
                    FWPermissionGuideDialog.this.dismiss();
                    // The guide is posted after the dismiss and the settings launch, so it starts
                    // once the dialog is gone and after the settings screen.
                    MainHandler.postDelayed(() -> startOverDrawGuide(activity), 200L);
                    Analytics.sendEvent("drawover_window_click", "btn", "go");
                }
            } else {
                FWPermissionGuideDialog.this.dismiss();
            }
        } else {
            FWPermissionGuideDialog.this.dismiss();
        }
    }

    private void startOverDrawGuide(Activity activity) {
        Intent intent = new Intent(context, OverDrawGuideActivity.class);
        intent.putExtra("from", "from_dialog");
        activity.startActivity(intent);
    }

    /**
     * Being protected, the dialog can only be created from this package or from a subclass.
     */
    protected FWPermissionGuideDialog(Context context) {
        super(context, 0);
        this.context = context;
    }
}
