/*
 * Themes the panels of AudioSpeedView and AudioTimerView. It caches the option TextViews from the
 * host's content group once, colors the panel chrome, and marks the item at selectedIndex with
 * green text and a trailing check icon. Hosts set the index first and then call applyStyle or
 * updateItemColors to redraw.
 */
package com.selravel.velberia.view.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.resources.AttrIds;
import app.resources.DrawableIds;

import theme2.ThemeHelper;

import com.selravel.utils.CrashlyticsUtil;

class ToolsStyler {
    ToolsContent host;
    Context context;
    /**
     * One drawable instance shared by all items; at most one item shows it at a time, so a single
     * color filter is enough.
     */
    private final Drawable checkDrawable;
    TextView[] textViews;
    /**
     * Not range-checked; an index outside the cached views leaves every item unmarked.
     */
    private int selectedIndex = 0;

    public ToolsStyler(ToolsContent host) {
        this.host = host;
        context = host.getToolsBinding().getRoot().getContext();
        checkDrawable = loadDrawable(DrawableIds.icon_right);
        collectTextViews();
    }

    private Drawable loadDrawable(int drawableId) {
        Drawable d = ResourcesCompat.getDrawable(context.getResources(), drawableId, null);
        if (d != null) {
            // setCompoundDrawables draws a drawable at its own bounds, so without this step the
            // check icon would have empty bounds.
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        }
        return d;
    }

    private TextView findTextView(int viewId) {
        return (TextView) host.getToolsBinding().getRoot().findViewById(viewId);
    }

    private void collectTextViews() {
        int[] referencedIds = host.getAllContentGroup().getReferencedIds();
        // Built once in the constructor, so views added to the group later are not styled.
        textViews = new TextView[referencedIds.length];
        for (int i = 0; i < referencedIds.length; i++) {
            TextView tv = findTextView(referencedIds[i]);
            textViews[i] = tv;
        }
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void applyStyle(boolean isDark) {
        ThemeHelper theme = ThemeHelper.getInstance();
        host.getSplitLineView().setBackgroundColor(theme.getColor(AttrIds.commonDivideLine));
        theme.tintImageSrcIn(host.getBackImageView(), AttrIds.imageColor666, true);
        host.getTitleTextView().setTextColor(theme.getColor(AttrIds.commonTextTitle));
        host.getContentAreaView().setBackgroundColor(theme.getColor(AttrIds.bibleAlertBackground));
        updateItemColors(isDark);
    }

    public void updateItemColors(boolean isDark) {
        ThemeHelper theme = ThemeHelper.getInstance();
        // A missing view or drawable is logged and stops the coloring of the remaining items.
        try {
            for (int i = 0; i < textViews.length; i++) {
                TextView tv = textViews[i];
                if (selectedIndex == i) {
                    checkDrawable.setColorFilter(theme.getColor(AttrIds.commonThemeGreen), PorterDuff.Mode.SRC_IN);
                    tv.setTextColor(theme.getColor(AttrIds.commonThemeGreen));
                    tv.setCompoundDrawables(null, null, checkDrawable, null);
                } else {
                    tv.setTextColor(theme.getColor(AttrIds.commonTextContentLight));
                    tv.setCompoundDrawables(null, null, null, null);
                }
            }
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }
    }
}
