/*
 * Static helpers that build and attach ad overlay views. One adds the "AD" notice at the bottom
 * left of a FrameLayout and another adds the close button at the top right. A third detaches a
 * view from its current parent. All sizes and margins arrive in dp and are converted to pixels
 * with DensityUtil.dp2px before use.
 */
package com.minovex.learnings;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.minovex.library.base.DensityUtil;

public class ViewUtils {
    /**
     * add AD text View to parent view
     */
    public static void addADNoticeView(Context context, ViewGroup parent, int width, int height, int margin_bottom, int margin_left) {
        View v = LayoutInflater.from(context).inflate(R.layout.ad_notice, null);
        // The layout params are FrameLayout ones, so the gravity and margins below take effect
        // only when parent is a FrameLayout.
        FrameLayout.LayoutParams frameParam = new FrameLayout.LayoutParams(DensityUtil.dp2px(context, width), DensityUtil.dp2px(context, height));
        frameParam.gravity = Gravity.LEFT | Gravity.BOTTOM;
        frameParam.bottomMargin = DensityUtil.dp2px(context, margin_bottom);
        frameParam.leftMargin = DensityUtil.dp2px(context, margin_left);
        parent.addView(v, frameParam);
        // Brought to front so the notice draws above ad content that was added to the parent
        // earlier.
        v.bringToFront();
    }

    /**
     * add close ImageView to parent view
     */
    public static ImageView addCloseView(Context context, ViewGroup parent, int width, int height, int margin_top, int margin_right) {
        ImageView closeImageView = new ImageView(context);
        ViewGroup.LayoutParams imageViewLayoutParams = new ViewGroup.LayoutParams(DensityUtil.dp2px(context, width), DensityUtil.dp2px(context, height));
        closeImageView.setLayoutParams(imageViewLayoutParams);
        closeImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // A second, FrameLayout-typed set of params is what addView actually uses; the plain
        // ViewGroup params set above are replaced by it.
        FrameLayout.LayoutParams bkLP = new FrameLayout.LayoutParams(DensityUtil.dp2px(context, width), DensityUtil.dp2px(context, height));
        bkLP.gravity = Gravity.TOP | Gravity.RIGHT;
        bkLP.topMargin = DensityUtil.dp2px(context, margin_top);
        bkLP.rightMargin = DensityUtil.dp2px(context, margin_right);
        parent.addView(closeImageView, bkLP);
        closeImageView.setImageResource(R.drawable.learnings_close);
        closeImageView.bringToFront();
        return closeImageView;
    }

    /**
     * Returns the same view so a caller can detach it and re-add it elsewhere in one expression; a
     * null view or one with no ViewGroup parent is returned untouched.
     */
    public static View removeViewFromSuper(View view) {
        ViewGroup parent = view != null && view.getParent() instanceof ViewGroup
                ? (ViewGroup) view.getParent() : null;
        if (parent != null && view != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // While the parent is mid-layout, removeViewInLayout detaches the view without
                // requesting another layout pass during the current one.
                if (parent.isInLayout()) {
                    parent.removeViewInLayout(view);
                } else {
                    parent.removeView(view);
                }
            } else {
                parent.removeView(view);
            }
        }
        return view;
    }
}
