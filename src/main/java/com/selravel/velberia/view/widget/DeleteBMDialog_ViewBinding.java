/*
 * Binds DeleteBMDialog's tvNow and tvSure, each to its click handler, and undoes the binding in
 * unbind. Between those two calls the binding holds the dialog and both clicked views.
 */
package com.selravel.velberia.view.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kjv.bible.kingjamesbible.R;

public class DeleteBMDialog_ViewBinding implements Unbinder {
    private DeleteBMDialog target;

    private View viewTvNow;

    private View viewTvSure;

    public DeleteBMDialog_ViewBinding(final com.selravel.velberia.view.widget.DeleteBMDialog target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the method, so a missing tv_now view
        // yields a clear error from ButterKnife.
        view = Utils.findRequiredView(source, R.id.tv_now, "field 'tvNow' and method 'onTvNowClicked'");
        target.tvNow = Utils.castView(view, R.id.tv_now, "field 'tvNow'", TextView.class);
        viewTvNow = view;
        // The anonymous listener captures the final target parameter, which is why unbind detaches
        // it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onTvNowClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onTvSureClicked'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
        viewTvSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onTvSureClicked();
            }
        });
    }

    public void unbind() {
        com.selravel.velberia.view.widget.DeleteBMDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNow = null;
        target.tvSure = null;

        // Listeners are cleared after the fields, using the views saved at bind time because
        // target's fields are already null.
        viewTvNow.setOnClickListener(null);
        viewTvNow = null;
        viewTvSure.setOnClickListener(null);
        viewTvSure = null;
    }
}
