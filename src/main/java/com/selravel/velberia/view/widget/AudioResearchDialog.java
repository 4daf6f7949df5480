/*
 * Shows a one-time prompt that asks the user to open AudioResearchActivity, but only when the day
 * count from VodManager's start date to today is positive and popups are not disabled. show()
 * makes that decision, and each of the two buttons closes the dialog.
 */
package com.selravel.velberia.view.widget;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.minovex.analytics.tracking.EventTracker;
import com.minovex.library.base.DateUtils;
import com.minovex.library.base.Prefs;
import com.selravel.activity.widget.BaseDialog;
import com.selravel.base.App;
import com.selravel.velberia.view.activity.AudioResearchActivity;
import com.selravel.bean.vodmanage.VodManager;

import java.text.ParseException;

import kjv.bible.kingjamesbible.R;

public class AudioResearchDialog extends BaseDialog {
    private Context context;
    @BindView(R.id.tv_now)
    TextView tvNow;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    public AudioResearchDialog(Context context) {
        super(context, R.layout.dialog_audio_research);
        // Binds tv_now and tv_sure and their click handlers; ButterKnife throws if the dialog's
        // layout lacks either view.
        ButterKnife.bind(this);
        this.context = context;
    }

    @OnClick(R.id.tv_now)
    public void onTvNowClicked() {
        dismiss();
    }

    @OnClick(R.id.tv_sure)
    public void onTvSureClicked() {
        AudioResearchActivity.launch(context);
        dismiss();
    }

    @Override
    public void show() {
        if (App.isPopupDisabled()) {
            return;
        }
        int diff = 0;
        try {
            // If the start date fails to parse, show() returns here. The dialog stays hidden and
            // the flag below is left untouched, so a later call can try again; a count of zero or
            // less likewise returns early.
            diff = DateUtils.daysBetween(VodManager.getInstance().getStartDate(), DateUtils.today());
        } catch (ParseException e) {
            return;
        }

        if (diff <= 0) {
            return;
        }

        // The dialog is shown only once
        if (!Prefs.getBoolean("key_show_audio_research", true)) {
            return;
        }
        // The flag is cleared before super.show(), so the single showing is used up even if
        // showing throws.
        Prefs.putBoolean("key_show_audio_research", false);
        super.show();
        EventTracker.track("bible_survey_notifishow");
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }
}
