/*
 * Every constructor inflates a single item layout into this FrameLayout and applies a shared
 * typeface to its youMayAlsoLike text. The item's rootContainer is kept so that callers can later
 * switch that container to a white background.
 */
package com.selravel.velberia.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovex.library.base.TypefaceUtils;
import com.selravel.utils.ViewUtils2;

import kjv.bible.kingjamesbible.R;

public class YouMayAlsoLikeView extends FrameLayout {

    private LinearLayout rootContainer;
    private View itemView;

    public YouMayAlsoLikeView(Context context) {
        super(context);
        initView();
    }

    public YouMayAlsoLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public YouMayAlsoLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Clears any existing children so the frame holds only the freshly inflated item.
        removeAllViews();
        // Inflating with attachToRoot false gives the item layout params from this frame but
        // leaves the adding to the next line.
        itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_you_may_also_like_item, this, false);
        addView(itemView);
        TextView tvEnd = (TextView) ViewUtils2.findView(itemView, R.id.youMayAlsoLike);
        tvEnd.setTypeface(TypefaceUtils.getTypeface());
        rootContainer = (LinearLayout) ViewUtils2.findView(itemView, R.id.rootContainer);
    }

    public void setWhiteBackground() {
        rootContainer.setBackgroundColor(Color.WHITE);
    }
}
