/*
 * Shows a daily verse or devotion as text, inside a layout inflated from one of two layouts picked
 * by a global flag when the view is built. The constructor inflates that layout and keeps the
 * verse and reference text views. setDodInfo and setVodInfo then fill those kept views from a
 * devotion or verse model, and both make the whole view visible even when given null.
 */
package com.selravel.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.reading.ui.RandomFlags;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.selravel.home.model.DodInfo;
import com.selravel.home.model.VodInfo;
import com.selravel.utils.ViewFinder;

public class DailyInfoView extends LinearLayout {

    private TextView verseText;
    private TextView referenceText;

    public DailyInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DailyInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation is skipped in the layout editor preview, so verseText and referenceText stay
        // null in that mode.
        if (!isInEditMode()) {
            initViews();
        }
    }

    private void initViews() {
        // The flag is read once per construction, so changing it later affects only views built
        // afterwards.
        int layoutId = RandomFlags.useAltDailyLayout ? LayoutIds.view_daily_info2 : LayoutIds.view_daily_info;
        // attachToRoot is false and the result is added explicitly, so the inflated root becomes a
        // single child of this LinearLayout.
        View rootView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(rootView);

        verseText = (TextView) ViewFinder.findView(rootView, ResourceIds.verseText);
        referenceText = (TextView) ViewFinder.findView(rootView, ResourceIds.reference);
    }

    /**
     * Prefers the quote and falls back to the inspiration text; if both are empty, the text view
     * keeps what it showed before, while the reference is always set.
     */
    public void fillDodInfo(TextView quoteText, TextView referenceText, DodInfo dodInfo) {
        setVisibility(View.VISIBLE);
        if (!dodInfo.quote.isEmpty()) {
            quoteText.setText(dodInfo.quote);
        } else if (!dodInfo.inspiration.isEmpty()) {
            quoteText.setText(dodInfo.inspiration);
        }
        quoteText.setVisibility(View.VISIBLE);
        referenceText.setVisibility(View.VISIBLE);
        referenceText.setText(dodInfo.reference);
    }

    public void setDodInfo(DodInfo dodInfo) {
        setVisibility(View.VISIBLE);
        if (dodInfo != null) {
            fillDodInfo(verseText, referenceText, dodInfo);
        }
    }

    public void setVodInfo(VodInfo vod) {
        setVisibility(View.VISIBLE);
        // A null verse leaves the previous text in place, though the view has already been made
        // visible.
        if (null != vod) {
            verseText.setText(vod.verse);
            verseText.setVisibility(View.VISIBLE);
            referenceText.setText(vod.reference);
            referenceText.setVisibility(View.VISIBLE);
        }
    }

}
