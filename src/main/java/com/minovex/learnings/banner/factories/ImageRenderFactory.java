/*
 * Renders an image ad into the root view of a RenderSpec. It builds an ImageView sized from the
 * spec's AdSize, has Glide load the ad image into it, and wires clicks to ActionUtils.performClick
 * and then the listener. It then replaces the root's children with the image and reports success.
 * Any Throwable along the way goes to the listener as an AdError with code 6 instead of
 * propagating.
 */
package com.minovex.learnings.banner.factories;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.minovex.adsdk.common.util.AdLog;
import com.minovex.learnings.AdError;
import com.minovex.learnings.action.ActionUtils;
import com.minovex.learnings.core.AdSize;
import com.minovex.learnings.core.ViewControllerListener;
import com.minovex.learnings.core.data.LearningsData;
import com.minovex.learnings.core.render.BaseRenderFactory;
import com.minovex.learnings.core.render.RenderSpec;

public class ImageRenderFactory implements BaseRenderFactory {

    private static final String TAG = "AD.Learnings.ImageRender";

    @Override
    public void renderView(RenderSpec renderSpec, final ViewControllerListener listener) {
        try {
            Context context = renderSpec.mRootView.getContext();
            AdSize adSize = renderSpec.mAdSize;
            final LearningsData learningsData = renderSpec.mData;

            // Width and height come from AdSize's dp values converted by DensityUtil.dp2px. The
            // same pixel size is used for the layout params and for the Glide override, so the
            // decoded bitmap matches the view.
            final ImageView imageView = new ImageView(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    adSize.getWidthInPixels(context),
                    adSize.getHeightInPixels(context));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(params);

            ((RequestBuilder) Glide.with(context)
                    .load(learningsData.ImageUrl())
                    .override(adSize.getWidthInPixels(context),
                            adSize.getHeightInPixels(context)))
                    .into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionUtils.performClick(v.getContext(), learningsData);
                    AdLog.debug(TAG, "click  url :" + learningsData.getClickLink());
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }
            });

            // Clearing the root first leaves the image as its only child. Success is reported
            // right after the add while Glide's load is still asynchronous, so the listener can
            // get the view before the image shows.
            renderSpec.mRootView.removeAllViews();
            renderSpec.mRootView.addView(imageView, 0, params);

            if (listener != null) {
                listener.onAdLoadSuccess(renderSpec.mRootView);
            }

        } catch (Throwable throwable) {
            if (listener != null) {
                listener.onAdLoadError(new AdError(6,
                        throwable.getMessage()));
            }
        }
    }

}
