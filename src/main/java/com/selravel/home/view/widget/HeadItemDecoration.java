/*
 * Pulls every item four dp to the left by setting a negative left offset, converted to pixels with
 * the view's context; the other sides keep the superclass values.
 */
package com.selravel.home.view.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minovex.library.base.DensityUtil;

public class HeadItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = DensityUtil.dpToPx(view.getContext(), -4);
    }
}
