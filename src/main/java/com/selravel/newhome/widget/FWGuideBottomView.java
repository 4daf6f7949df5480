/*
 * Shows a bottom panel that sends the user to the system screen for the draw-over-other-apps
 * permission. Building the view inflates the panel layout into it and lets ButterKnife connect its
 * three buttons to the handlers here. Every button hides the panel and logs a
 * drawover_bottom_click event tagged close, go or never. The go button also opens the settings
 * screen and, 200 ms later, a guide activity. The never button stores true under
 * key_not_show_fw_permission.
 */
package com.selravel.newhome.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.minovex.analytics.core.Analytics;
import com.minovex.library.base.Prefs;
import com.minovex.library.base.MainHandler;
import com.selravel.activity.OverDrawGuideActivity;
import com.selravel.base.App;
import com.selravel.utils.ViewUtils;

import kjv.bible.kingjamesbible.R;

public class FWGuideBottomView extends RelativeLayout {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_go)
    TextView tvGo;
    @BindView(R.id.tv_not_show_again)
    TextView tvNotShowAgain;

    public boolean isDismissed = false;

    /**
     * All three constructors end in initView, so the panel is built the same way whether it is
     * created in code or inflated from XML.
     */
    public FWGuideBottomView(Context context) {
        super(context);
        this.initView();
    }

    public FWGuideBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public FWGuideBottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initView();
    }

    private void initView() {
        // Inflating with this view as root adds the layout as its children and returns this view,
        // so ButterKnife binds fields and handlers against the panel itself.
        ButterKnife.bind(LayoutInflater.from(this.getContext())
                .inflate(R.layout.view_fw_bottom_view, this));
        this.findViewById(R.id.rl).setOnClickListener(FWGuideBottomView::onRootClick);
    }

    // Swallows clicks on the panel background.
    private static void onRootClick(View view) {
    }

    @OnClick(R.id.iv_close)
    public void onIvCloseClicked() {
        ViewUtils.hideView(this);
        Analytics.sendEvent("drawover_bottom_click", "btn", "close");
    }

    @OnClick(R.id.tv_go)
    public void onTvGoClicked() {
        // Launching the settings screen and the guide needs an Activity context. With any other
        // context, or below API 23 (where the overlay permission screen does not exist), the click
        // only hides the panel and logs nothing.
        Context context = FWGuideBottomView.this.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                // The package: URI makes the settings screen open on this app's own entry.
                intent.setData(Uri.parse("package:" + App.instance.getPackageName()));
                // The result comes back to the activity's onActivityResult under request code
                // 2019.
                activity.startActivityForResult(intent, 2019);
                // The guide is posted 200 ms after the settings request, so it is launched after
                // the settings screen.
                MainHandler.postDelayed(() -> startOverDrawGuide(activity), 200L);
                Analytics.sendEvent("drawover_bottom_click", "btn", "go");
            }
        }
        // This runs on every path, so the panel hides even when nothing was launched.
        ViewUtils.hideView(this);
    }

    /**
     * Being static and taking the activity explicitly, the delayed callback holds only that
     * activity and not this view. The from_bottom extra marks the launch as coming from the bottom
     * panel.
     */
    private static void startOverDrawGuide(Activity activity) {
        Intent intent = new Intent(activity, OverDrawGuideActivity.class);
        intent.putExtra("from", "from_bottom");
        activity.startActivity(intent);
    }

    @OnClick(R.id.tv_not_show_again)
    public void onTvNotShowAgainClicked() {
        ViewUtils.hideView(this);

        Prefs.putBoolean("key_not_show_fw_permission", true);
        Analytics.sendEvent("drawover_bottom_click", "btn", "never");
    }
}
