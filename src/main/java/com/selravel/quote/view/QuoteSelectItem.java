/*
 * Compound view that inflates its binding into itself as a vertical, horizontally centred stack.
 * It fills the image and title once, in the constructor, from the two layout attributes.
 */
package com.selravel.quote.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.binding.QuoteSelectItemBinding;

/**
 * One mood choice: its icon over its title, taken from the android:src and android:text given
 * in the layout.
 */
public class QuoteSelectItem extends LinearLayout {

    /**
     * Index order matters: getDrawable(0) reads src and getText(1) reads text.
     */
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};

    public QuoteSelectItem(Context context) {
        this(context, null);
    }

    public QuoteSelectItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        QuoteSelectItemBinding binding = QuoteSelectItemBinding.inflate(LayoutInflater.from(context), this);
        // An attribute missing from the layout reads as null, leaving the image or title empty.
        TypedArray array = context.obtainStyledAttributes(attrs, ATTRS);
        try {
            binding.selectQuoteIv.setImageDrawable(array.getDrawable(0));
            binding.selectQuoteTitle.setText(array.getText(1));
        } finally {
            // recycle runs in finally, so the TypedArray is given back even if setting the image
            // or text throws.
            array.recycle();
        }
    }
}
