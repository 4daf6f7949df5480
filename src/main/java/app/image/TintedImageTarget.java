/*
 * Glide target that shows drawables in an ImageView with a tint chosen by load state. One color
 * list covers placeholders while loading or cleared, one covers the loaded image, and one covers
 * the error drawable. Each drawable is wrapped with DrawableCompat and tinted in SRC_IN mode
 * before the ImageViewTarget base receives it.
 */
package app.image;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class TintedImageTarget extends ImageViewTarget<Drawable> {

    private final ColorStateList loadingTint;
    private final ColorStateList readyTint;
    private final ColorStateList errorTint;

    /**
     * Uses the one color for all three states.
     */
    public TintedImageTarget(ImageView view, @ColorInt int tint) {
        this(view, tint, tint, tint);
    }

    /**
     * The order differs from the ColorStateList constructor: tint becomes the ready color, and
     * loadingColor and errorColor fill the other two states.
     */
    public TintedImageTarget(ImageView view, @ColorInt int tint, @ColorInt int loadingColor, @ColorInt int errorColor) {
        this(view,
                ColorStateList.valueOf(loadingColor),
                ColorStateList.valueOf(tint),
                ColorStateList.valueOf(errorColor)
        );
    }

    public TintedImageTarget(ImageView view, ColorStateList loadingTint, ColorStateList readyTint, ColorStateList errorTint) {
        super(view);
        this.loadingTint = loadingTint;
        this.readyTint = readyTint;
        this.errorTint = errorTint;
    }

    /**
     * A null drawable comes back as null, so an absent placeholder stays absent. SRC_IN keeps the
     * drawable's alpha and replaces its colors, so an opaque shape draws entirely in the tint
     * color.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        if (drawable == null) return null;
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC_IN);
        return wrappedDrawable;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        super.onLoadCleared(tintDrawable(placeholder, loadingTint));
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(tintDrawable(placeholder, loadingTint));
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(tintDrawable(errorDrawable, errorTint));
    }

    @Override
    public void setDrawable(Drawable placeholder) {
        // Passed on untinted, unlike the drawables handled in onLoadCleared and onLoadStarted.
        super.setDrawable(placeholder);
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        // The tinted wrapper, not the original resource, is what the transition and setResource
        // receive.
        super.onResourceReady(tintDrawable(resource, readyTint), transition);
    }

    @Override
    protected void setResource(@Nullable Drawable resource) {
        // Sets the drawable on the view directly, so a null resource clears the image.
        view.setImageDrawable(resource);
    }
}
