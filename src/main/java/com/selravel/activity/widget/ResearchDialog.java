/*
 * Shows a survey prompt dialog with two buttons: one closes it, the other opens a URL stored in
 * preferences in a web view and then closes it. The click handlers are wired by ButterKnife in the
 * constructor. show() displays the dialog only when a stored preference value is non-zero.
 * Showing, closing and going to the survey each log their own analytics event.
 */
package com.selravel.activity.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.minovex.analytics.core.Analytics;
import com.selravel.activity.BaseWebViewActivity;
import prefs.PrefsHelper;

import kjv.bible.kingjamesbible.R;

public class ResearchDialog extends BaseDialog {
    @BindView(R.id.tv_now)
    TextView tvNow;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    public ResearchDialog(Context context) {
        super(context, R.layout.dialog_research);
        // Binds tvNow and tvSure and attaches the two @OnClick handlers below; without this call
        // neither button would react.
        ButterKnife.bind(this);
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public boolean isFullscreen() {
        return false;
    }

    @OnClick(R.id.tv_now)
    public void onTvNowClicked() {
        dismiss();
        Analytics.logEvent("questionnaire_close");
    }

    @OnClick(R.id.tv_sure)
    public void onTvSureClicked() {
        String url = PrefsHelper.getString("research_url");
        // A missing or empty URL opens nothing, but the dialog is still dismissed and the event
        // still logged.
        if (!TextUtils.isEmpty(url)) {
            BaseWebViewActivity.start(mContext, "", url);
        }
        dismiss();
        Analytics.logEvent("questionnaire_go");
    }

    @Override
    public void show() {
        // A stored value of 0 keeps the dialog hidden and logs nothing.
        if (PrefsHelper.getLong("is_show_research") != 0L) {
            super.show();
            Analytics.logEvent("questionnaire_show");
        }
    }
}
