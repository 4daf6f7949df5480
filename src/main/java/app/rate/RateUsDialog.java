/*
 * Asks the user to rate the app and tags analytics events with the logType given at construction.
 * The constructor inflates the binding, sets the title from the app name, wires the close and OK
 * buttons and applies theme tinting. Close logs a refuse event and dismisses. OK logs an allow
 * event, saves a preference flag, opens the store page for this package and dismisses.
 */
package app.rate;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.binding.StarUsDialogBinding;
import app.display.BaseDialog;
import prefs.PrefsHelper;
import app.remind.ThemeManager;
import app.resources.AttrIds;
import app.resources.StringResources;

import com.minovex.common.analyze.AnalyzeHelper;
import com.selravel.utils.AppUtil;

import shape.ViewStyler;

import theme2.ThemeHelper;

public class RateUsDialog extends BaseDialog
{
    public RateUsDialog(Context context, String logType)
    {
        super(context);

        StarUsDialogBinding binding = StarUsDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        String appName = context.getResources().getString(StringResources.app_name);
        // Html.fromHtml renders any markup inside the app name string instead of showing it
        // literally.
        binding.tvTitle.setText(Html.fromHtml(appName));

        binding.imgClose.setOnClickListener(view -> onRefuseClick(logType, view));

        binding.tvOk.setOnClickListener(view -> onAllowClick(logType, view));
        ViewStyler.applyButtonStyle(binding.tvOk);
        ThemeHelper themeHelper = ThemeHelper.getInstance();
        themeHelper.tintBackground(binding.contentAreaView, AttrIds.commonMaskAlertBackground, true);
        // The star images are tinted only when blend mode is on; otherwise they keep their drawn
        // colors.
        if (ThemeManager.getInstance().isBlendEnabled())
        {
            themeHelper.tintImages(new ImageView[] { binding.imgStar1, binding.imgStar2, binding.imgStar3, binding.imgStar4, binding.imgStar5 }, AttrIds.multiplyBlend, true);
        }
    }

    @Override
    public boolean shouldCancel()
    {
        return false;
    }

    @Override
    public boolean hasNoTitle()
    {
        return false;
    }

    private void onRefuseClick(String type, View v)
    {
        // Only bible, vod and amen produce a log event; any other type skips logging but still
        // dismisses.
        switch (type)
        {
            case "bible":
                AnalyzeHelper.getInstance().logEvent("refuse_btn", "rate_dlg", "bible");
                break;
            case "vod":
                AnalyzeHelper.getInstance().logEvent("refuse_btn", "rate_dlg", "vod");
                break;
            case "amen":
                AnalyzeHelper.getInstance().logEvent("refuse_btn", "rate_dlg", "amen");
                break;
        }
        dismiss();
    }

    private void onAllowClick(String type, View v)
    {
        switch (type)
        {
            case "bible":
                AnalyzeHelper.getInstance().logEvent("allow_btn", "rate_dlg", "bible");
                break;
            case "vod":
                AnalyzeHelper.getInstance().logEvent("allow_btn", "rate_dlg", "vod");
                break;
            case "amen":
                AnalyzeHelper.getInstance().logEvent("allow_btn", "rate_dlg", "amen");
                break;
        }
        // Saves that the user tapped OK under the key is_click_rate_ok.
        PrefsHelper.putBoolean("is_click_rate_ok", true);
        openStore();
        dismiss();
    }

    private void openStore()
    {
        String storeUrl = "market://details?id=" + context.getPackageName();
        AppUtil.openUrl(context, storeUrl, true);
    }
}
