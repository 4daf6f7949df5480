/*
 * Fills AudioSpeedView's ivBack, llContainer and llSpeed from a source view and sends taps on
 * ivBack to onViewClicked; unbind nulls those fields and removes the listener.
 */
package com.selravel.velberia.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kjv.bible.kingjamesbible.R;

public class AudioSpeedView_ViewBinding implements Unbinder {
    private AudioSpeedView target;

    /**
     * Only ivBack gets a listener, so it is the only view kept here for unbind to detach.
     */
    private View viewIvBack;

    public AudioSpeedView_ViewBinding(final com.selravel.velberia.view.widget.AudioSpeedView target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if its id is absent, and each cast throws if the view has a
        // different type.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.llSpeed = Utils.findRequiredViewAsType(source, R.id.ll_speed, "field 'llSpeed'", LinearLayout.class);
    }

    public void unbind() {
        com.selravel.velberia.view.widget.AudioSpeedView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second call throws because target is already null.
        this.target = null;

        target.ivBack = null;
        target.llContainer = null;
        target.llSpeed = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
