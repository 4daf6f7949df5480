/*
 * Connects FWGuideBottomView's three buttons to its fields and click handlers, which ButterKnife
 * does for the @BindView and @OnClick annotations on that class. For each id, the constructor
 * finds the view inside source and casts it into the target's field. It also keeps the raw view
 * and installs a debouncing listener that forwards clicks to the matching handler. unbind undoes
 * all of this once. It clears the target's fields and the listeners, and a second call throws
 * because the target reference is already null.
 */
package com.selravel.newhome.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kjv.bible.kingjamesbible.R;

public class FWGuideBottomView_ViewBinding implements Unbinder {

    private FWGuideBottomView target;

    private View ivCloseView;
    private View tvGoView;
    private View tvNotShowAgainView;

    public FWGuideBottomView_ViewBinding(final FWGuideBottomView target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails, quoting this description, if the layout lacks the id, so a
        // missing view shows up at bind time rather than as a null later.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onIvCloseClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        // The debouncing listener filters out rapid repeated clicks, so a double tap does not run
        // a handler such as onTvGoClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvCloseClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'onTvGoClicked'");
        target.tvGo = Utils.castView(view, R.id.tv_go, "field 'tvGo'", TextView.class);
        tvGoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvGoClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_not_show_again, "field 'tvNotShowAgain' and method 'onTvNotShowAgainClicked'");
        target.tvNotShowAgain = Utils.castView(view, R.id.tv_not_show_again, "field 'tvNotShowAgain'", TextView.class);
        tvNotShowAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvNotShowAgainClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FWGuideBottomView target = this.target;
        // Setting target to null before anything else makes any repeat call to unbind stop at this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.tvGo = null;
        target.tvNotShowAgain = null;

        // Removing the listeners drops the views' references to the panel, which the anonymous
        // listener classes hold through target.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        tvGoView.setOnClickListener(null);
        tvGoView = null;
        tvNotShowAgainView.setOnClickListener(null);
        tvNotShowAgainView = null;
    }
}
