/*
 * Connects FWPermissionGuideDialog's close and continue views to its fields and click handlers for
 * ButterKnife. The constructor finds each required view in source and casts it into the target's
 * field. It keeps the view and sets a debouncing listener that calls onIvCloseClicked or
 * onTvContinueClicked. unbind can run only once: it sets target to null first, then clears the
 * fields and listeners, and any repeat call throws.
 */
package com.selravel.newhome.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kjv.bible.kingjamesbible.R;

public class FWPermissionGuideDialog_ViewBinding implements Unbinder {

    private FWPermissionGuideDialog target;

    private View ivCloseView;
    private View tvContinueView;

    public FWPermissionGuideDialog_ViewBinding(final FWPermissionGuideDialog target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredView fail here, with the quoted field and method names in
        // its message.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onIvCloseClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvCloseClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_continue, "field 'tvContinue' and method 'onTvContinueClicked'");
        target.tvContinue = Utils.castView(view, R.id.tv_continue, "field 'tvContinue'", TextView.class);
        tvContinueView = view;
        // Rapid repeated taps are filtered, so Continue does not open the settings screen twice
        // from one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvContinueClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FWPermissionGuideDialog target = this.target;
        // The null check works because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.tvContinue = null;

        // Removing the listeners drops the views' references to the dialog through the anonymous
        // classes.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        tvContinueView.setOnClickListener(null);
        tvContinueView = null;
    }
}
