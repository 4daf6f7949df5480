/*
 * Connects NightPrayerDialog's close and OK views to its fields and handlers for ButterKnife. For
 * each id, the constructor finds the view in source and casts it into the target's field. It keeps
 * the view and installs a debouncing listener that calls onIvCloseClicked or onTvOkClicked, both
 * of which dismiss the dialog. unbind clears the target, fields and listeners in that order, and
 * throws if it is called again.
 */
package com.selravel.newhome.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kjv.bible.kingjamesbible.R;

public class NightPrayerDialog_ViewBinding implements Unbinder {

    private NightPrayerDialog target;

    private View ivCloseView;
    private View tvOkView;

    public NightPrayerDialog_ViewBinding(final NightPrayerDialog target, View source) {
        this.target = target;

        View view;
        // If dialog_night_prayer has no iv_close, findRequiredView fails here with the quoted
        // description.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onIvCloseClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvCloseClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onTvOkClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        tvOkView = view;
        // The debouncing listener filters rapid repeated clicks, so one double tap calls dismiss
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvOkClicked();
            }
        });
    }

    @Override
    public void unbind() {
        NightPrayerDialog target = this.target;
        // Clearing target before the other fields is what makes any second unbind call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.tvOk = null;

        // Removing the listeners stops the views from holding the dialog through the anonymous
        // listener classes.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        tvOkView.setOnClickListener(null);
        tvOkView = null;
    }
}
