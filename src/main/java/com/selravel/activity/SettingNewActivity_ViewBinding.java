/*
 * Connects SettingNewActivity to its inflated views: the constructor looks up each view id under
 * source, stores the view in the matching field of the activity, and for eight of them installs a
 * debounced click listener that forwards to a handler method on the activity. The four text views
 * are stored without listeners. unbind reverses this, nulling the activity's fields and removing
 * the listeners, and can run only once per constructed binding.
 */
package com.selravel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kjv.bible.kingjamesbible.R;

public class SettingNewActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private SettingNewActivity target;

    /**
     * The clickable views are kept here, apart from the activity's fields, so unbind can still
     * reach them to remove their listeners after clearing the activity.
     */
    private View ivBackView;

    private View llFeedbackView;

    private View llRateUsView;

    private View llShareView;

    private View llAboutView;

    private View rlSignOutView;

    private View llAlarmView;

    private View llAlarm2View;

    /**
     * source is the root the ids are searched under; the text passed with each lookup names the
     * field and handler and goes into the IllegalStateException ButterKnife raises when a required
     * id is absent, so a missing view fails here at bind time.
     */
    public SettingNewActivity_ViewBinding(final SettingNewActivity target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onIvBackClicked'");
        target.ivBack = Utils.b(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener drops further clicks until the current one has been
        // dispatched, so a rapid double tap on back reaches onIvBackClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIvBackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onLlFeedbackClicked'");
        target.llFeedback = Utils.b(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
        llFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLlFeedbackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_rate_us, "field 'llRateUs' and method 'onLlRateUsClicked'");
        target.llRateUs = Utils.b(view, R.id.ll_rate_us, "field 'llRateUs'", LinearLayout.class);
        llRateUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLlRateUsClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onLlShareClicked'");
        target.llShare = Utils.b(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
        llShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLlShareClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onLlAboutClicked'");
        target.llAbout = Utils.b(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
        llAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLlAboutClicked();
            }
        });
        // The sign-out row forwards to the generically named onViewClicked rather than a per-view
        // handler; renaming that method on the activity means changing this call too.
        view = Utils.findRequiredView(source, R.id.rl_sign_out, "field 'rlSignOut' and method 'onViewClicked'");
        target.rlSignOut = Utils.b(view, R.id.rl_sign_out, "field 'rlSignOut'", RelativeLayout.class);
        rlSignOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // Display-only view: stored in the field with no listener and no saved reference, so
        // unbind only nulls the field.
        target.tvTime = Utils.a(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // Both alarm rows forward to ll_alarm and ll_alarm2, named after their ids instead of the
        // on...Clicked pattern used above.
        view = Utils.findRequiredView(source, R.id.ll_alarm, "field 'llAlarm' and method 'll_alarm'");
        target.llAlarm = Utils.b(view, R.id.ll_alarm, "field 'llAlarm'", LinearLayout.class);
        llAlarmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ll_alarm();
            }
        });
        target.tvAlarm1 = Utils.a(source, R.id.tv_alarm1, "field 'tvAlarm1'", TextView.class);
        target.tvAlarm2 = Utils.a(source, R.id.tv_alarm2, "field 'tvAlarm2'", TextView.class);
        target.tvTime2 = Utils.a(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_alarm2, "field 'llAlarm2' and method 'll_alarm2'");
        target.llAlarm2 = Utils.b(view, R.id.ll_alarm2, "field 'llAlarm2'", LinearLayout.class);
        llAlarm2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ll_alarm2();
            }
        });
    }


    @Override
    public void unbind() {
        SettingNewActivity target = this.target;
        // Nulling target before anything else makes a repeated unbind throw instead of touching
        // the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.llFeedback = null;
        target.llRateUs = null;
        target.llShare = null;
        target.llAbout = null;
        target.rlSignOut = null;
        target.tvTime = null;
        target.llAlarm = null;
        target.tvAlarm1 = null;
        target.tvAlarm2 = null;
        target.tvTime2 = null;
        target.llAlarm2 = null;

        // The anonymous listeners capture the activity, so removing them keeps the views from
        // holding it once its fields are cleared.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llFeedbackView.setOnClickListener(null);
        llFeedbackView = null;
        llRateUsView.setOnClickListener(null);
        llRateUsView = null;
        llShareView.setOnClickListener(null);
        llShareView = null;
        llAboutView.setOnClickListener(null);
        llAboutView = null;
        rlSignOutView.setOnClickListener(null);
        rlSignOutView = null;
        llAlarmView.setOnClickListener(null);
        llAlarmView = null;
        llAlarm2View.setOnClickListener(null);
        llAlarm2View = null;
    }
}
