/*
 * Glide calls transform with the source bitmap. transform draws it as a rounded rectangle through
 * a shader onto a pooled bitmap of the same size, then paints a plain rectangle over the half
 * whose corners must stay square. equals, hashCode and updateDiskCacheKey all depend on radius,
 * margin and cornerType, so Glide's memory and disk caches keep results of differently configured
 * instances apart.
 */
package com.selravel.detail.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A Glide transformation that rounds the chosen corners of an image with the given radius (px),
 * inside a margin (px) left empty around it.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    public enum CornerType {
        ALL, TOP, BOTTOM, LEFT, RIGHT
    }

    private static final String ID = "com.selravel.detail.view.widget.RoundedCornersTransformation";

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Marked as having alpha, so the rounded-off corners and the margin stay transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With a CLAMP shader and no matrix, each source pixel is painted at its own position, so
        // the margin crops the image instead of shrinking it.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float right = width - margin;
        float bottom = height - margin;
        // All four corners are rounded first; for example, width 200 and margin 10 give the
        // rectangle from 10 to 190.
        canvas.drawRoundRect(new RectF(margin, margin, right, bottom), radius, radius, paint);
        // square off the corners that are not to be rounded
        float midX = margin + (right - margin) / 2f;
        // The midpoints split the inner rectangle in half: with margin 10 and right 190, midX = 10
        // + 180 / 2 = 100.
        float midY = margin + (bottom - margin) / 2f;
        // Each case repaints the opposite half as a plain rectangle; for example, TOP covers midY
        // down to bottom, squaring the two lower corners, while ALL adds nothing.
        switch (cornerType) {
            case TOP:
                canvas.drawRect(new RectF(margin, midY, right, bottom), paint);
                break;
            case BOTTOM:
                canvas.drawRect(new RectF(margin, margin, right, midY), paint);
                break;
            case LEFT:
                canvas.drawRect(new RectF(midX, margin, right, bottom), paint);
                break;
            case RIGHT:
                canvas.drawRect(new RectF(margin, margin, midX, bottom), paint);
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation
                && ((RoundedCornersTransformation) o).radius == radius
                && ((RoundedCornersTransformation) o).margin == margin
                && ((RoundedCornersTransformation) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Built from the same fields that equals compares, so equal instances get the same hash.
        return ID.hashCode() + radius * 1000 + margin * 100 + cornerType.ordinal() * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key joins the class ID with each field; for example, radius 8, margin 0 and TOP add
        // ":8:0:TOP" after the ID.
        messageDigest.update((ID + ":" + radius + ":" + margin + ":" + cornerType).getBytes(Charset.forName("UTF-8")));
    }
}
