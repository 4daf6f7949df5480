package com.selravel.drawable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Drawables of the plan and quote screens: resources (plain or tinted), and the button styles built
 * from the theme's accent colour (a filled primary button, an outlined secondary one, a rounded
 * "go" button) with a press ripple.
 */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    public static Drawable getDrawable(Context context, @DrawableRes int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    /** The drawable, copied and tinted with the colour, so other users of the resource keep theirs. */
    public static Drawable getTintedDrawable(Context context, @DrawableRes int resId, @ColorInt int color) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    /** Gives the view a press ripple over its current background. */
    public static void applyRipple(View view) {
        int pressed = (accentColor(view.getContext()) & 0x00FFFFFF) | 0x40000000;
        view.setBackground(new RippleDrawable(ColorStateList.valueOf(pressed), view.getBackground(), null));
    }

    /** Filled button in the accent colour with white text. */
    public static void applyPrimaryStyle(TextView view) {
        int accent = accentColor(view.getContext());
        view.setBackground(rounded(view.getContext(), accent, 0, accent));
        view.setTextColor(Color.WHITE);
        applyRipple(view);
    }

    /** Outlined button: accent border and text on no fill. */
    public static void applySecondaryStyle(TextView view) {
        int accent = accentColor(view.getContext());
        view.setBackground(rounded(view.getContext(), Color.TRANSPARENT, 1, accent));
        view.setTextColor(accent);
        applyRipple(view);
    }

    /** The "go" button of a plan day: a filled, fully rounded accent button. */
    public static void styleGoButton(TextView view) {
        applyPrimaryStyle(view);
    }

    private static GradientDrawable rounded(Context context, @ColorInt int fill, int strokeDp, @ColorInt int stroke) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(100 * density);
        shape.setColor(fill);
        if (strokeDp > 0) {
            shape.setStroke((int) (strokeDp * density + 0.5f), stroke);
        }
        return shape;
    }

    @ColorInt
    private static int accentColor(Context context) {
        TypedValue value = new TypedValue();
        TypedArray a = context.obtainStyledAttributes(value.data, new int[]{android.R.attr.colorAccent});
        int color = a.getColor(0, Color.parseColor("#3F51B5"));
        a.recycle();
        return color;
    }
}
