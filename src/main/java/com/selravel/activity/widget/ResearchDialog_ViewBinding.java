/*
 * Connects ResearchDialog's two TextView fields to the views with the matching ids inside a source
 * view, and routes their clicks to the dialog's handler methods. Both ids must be present, because
 * findRequiredView fails on a missing view. The quoted descriptions only name the field and method
 * in that failure message.
 */
package com.selravel.activity.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kjv.bible.kingjamesbible.R;

public class ResearchDialog_ViewBinding implements Unbinder {
    private ResearchDialog target;

    private View nowView;
    private View sureView;

    public ResearchDialog_ViewBinding(final ResearchDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_now, "field 'tvNow' and method 'onTvNowClicked'");
        target.tvNow = Utils.castView(view, R.id.tv_now, "field 'tvNow'", TextView.class);
        nowView = view;
        // The debouncing listener from ButterKnife drops rapid repeat clicks, so one tap calls
        // onTvNowClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvNowClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onTvSureClicked'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvSureClicked();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
