/*
 * Shows a daily quote or inspiration with its reference, inflating one of two layouts chosen by a
 * global flag. The constructor inflates the layout and caches its two TextViews. showInfo then
 * passes those views to bindInfo, which picks the text to show and makes the container and both
 * views visible.
 */
package com.selravel.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selravel.yuku.alkitab.base.util.FontUtils;
import com.selravel.home.model.DodInfo;
import com.selravel.utils.ViewUtils;

import common.app.home.config.HomeConfig;

import kjv.bible.kingjamesbible.R;

public class DailyInfo2View extends LinearLayout {

    private TextView verseText, referenceText;

    public DailyInfo2View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DailyInfo2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation is skipped in the layout editor preview, so the TextView fields stay null
        // there.
        if (!isInEditMode()) {
            initView();
        }
    }

    private void initView() {
        // HomeConfig.useNewDailyLayout picks the layout, but the view lookups that follow are the
        // same either way. Both layouts therefore need the verseText and reference ids.
        View view = LayoutInflater.from(getContext()).inflate(HomeConfig.useNewDailyLayout ? R.layout.view_daily_info2 : R.layout.view_daily_info, this, false);
        addView(view);
        verseText = (TextView) ViewUtils.findView(view, R.id.verseText);
        verseText.setTypeface(FontUtils.getTypeface());
        referenceText = (TextView) ViewUtils.findView(view, R.id.reference);
    }

    /**
     * The quote is preferred, and the inspiration is used only when the quote is empty. If both
     * are empty, the previous verse text stays. Quote and inspiration must be non-null because
     * isEmpty is called on them. The reference is set in every case.
     */
    public void bindInfo(TextView verseText, TextView reference, DodInfo dod) {
        setVisibility(VISIBLE);
        if (!dod.quote.isEmpty()) {
            verseText.setText(dod.quote);
        } else if (!dod.inspiration.isEmpty()) {
            verseText.setText(dod.inspiration);
        }
        verseText.setVisibility(VISIBLE);
        reference.setVisibility(VISIBLE);

        reference.setText(dod.reference);
    }

    public void showInfo(DodInfo dod, boolean isToday) {
        setVisibility(VISIBLE);
        // A null dod still leaves the container visible, showing whatever text it held before.
        if (dod != null) {
            bindInfo(verseText, referenceText, dod);
            verseText.setVisibility(VISIBLE);
            referenceText.setVisibility(VISIBLE);
        }
    }


}
