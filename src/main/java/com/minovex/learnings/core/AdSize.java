package com.minovex.learnings.core;

import android.content.Context;

import com.minovex.library.base.DensityUtil;

/**
 * Width and height as given to the constructor. The *InPixels getters convert them through the
 * context, so pixel values can differ per device.
 */
public class AdSize {

    private final int mWidth;
    private final int mHeight;

    public AdSize(final int width, final int height) {
        this.mWidth = width;
        this.mHeight = height;
    }
  
    public final int getHeight() {
        return mHeight;
    }

    /**
     * Get the height of the ad in pixels.
     * @return the height of the ad in pixels.
     */
    public final int getHeightInPixels(final Context context) {
        return DensityUtil.dp2px(context, getHeight());
    }

    public final int getWidth() {
        return mWidth;
    }

    /**
     * Get the width of the ad in pixels.
     * @return the width of the ad in pixels.
     */
    public final int getWidthInPixels(final Context context) {
        return DensityUtil.dp2px(context, getWidth());
    }

    /**
     * Presets: a 320x50 banner and a 720x1280 full screen, in constructor units.
     */
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize SCREEN = new AdSize(720, 1280);

}
