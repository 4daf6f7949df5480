/*
 * Binds AudioResearchActivity's back button, grid and confirm button to their layout views and
 * wires the two clicks to the activity's handlers. unbind clears those fields and listeners, and
 * can run only once per binding.
 */
package com.selravel.velberia.view.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kjv.bible.kingjamesbible.R;

public class AudioResearchActivity_ViewBinding implements Unbinder {
    private AudioResearchActivity target;

    private View viewIvBack;

    private View viewTvOk;

    public AudioResearchActivity_ViewBinding(final AudioResearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id; the text names the field and method
        // that needed it.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onIvBackClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not call the
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIvBackClicked();
            }
        });
        // The grid has no click handler, so only its typed field is set.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onTvOkClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        viewTvOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvOkClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AudioResearchActivity target = this.target;
        // A second unbind fails here because the target was already cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.recyclerView = null;
        target.tvOk = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // hold the activity through them.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvOk.setOnClickListener(null);
        viewTvOk = null;
    }
}
