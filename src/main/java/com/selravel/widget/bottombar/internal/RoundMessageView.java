package com.selravel.widget.bottombar.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import yuku.alkitab.debug.databinding.RoundMessageViewBinding;

/**
 * The message badge of a bottom tab item: a count (msg) or a plain dot (oval). Both are hidden
 * until there is something to show.
 */
public class RoundMessageView extends FrameLayout {

    public RoundMessageView(Context context) {
        this(context, null);
    }

    public RoundMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RoundMessageViewBinding binding = RoundMessageViewBinding.inflate(LayoutInflater.from(context), this);
        binding.msg.setVisibility(View.GONE);
        binding.oval.setVisibility(View.GONE);
    }
}
