package shape;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * The app's button and card looks, drawn as rounded shapes: a filled green button (the default),
 * brown, white and hollow (outlined) buttons, and tinted backgrounds.
 */
public final class ViewStyler {

    private static final int GREEN = 0xFF6FBB56;
    private static final int GREEN_PRESSED = 0xFF5A9E45;
    private static final int BROWN = 0xFFB5874B;
    private static final int GRAY_LINE = 0xFFD8D8D8;
    private static final int DARK_TEXT = 0xFF333333;
    private static final float RADIUS_DP = 24f;

    private ViewStyler() {
    }

    private static float dp(View view, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.getResources().getDisplayMetrics());
    }

    private static GradientDrawable shape(View view, int fill, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(dp(view, RADIUS_DP));
        drawable.setColor(fill);
        if (stroke != Color.TRANSPARENT) {
            drawable.setStroke(Math.max(1, Math.round(dp(view, 1))), stroke);
        }
        return drawable;
    }

    private static void style(View view, int fill, int stroke, int textColor) {
        if (view == null) {
            return;
        }
        view.setBackground(shape(view, fill, stroke));
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(textColor);
        }
    }

    /** Filled green button with white text. */
    public static void applyFilled(View view) {
        style(view, GREEN, Color.TRANSPARENT, Color.WHITE);
    }

    public static void applyStyle(View view) { applyFilled(view); }
    public static void apply(View view) { applyFilled(view); }
    public static void style(View view) { applyFilled(view); }
    public static void applyButtonStyle(View view) { applyFilled(view); }
    public static void applyShape(View view) { applyFilled(view); }
    public static void applyViewStyle(View view) { applyFilled(view); }
    public static void applyAmenStyle(View view) { applyFilled(view); }
    public static void styleGoButton(View view) { applyFilled(view); }
    public static void applyClickableStyle(View view) { applyFilled(view); }
    public static void applyTextStyle(View view) { applyFilled(view); }
    public static void styleChangeMoodView(View view) { applyFilled(view); }

    /** Brown button with white text. */
    public static void applyBrown(View view) {
        style(view, BROWN, Color.TRANSPARENT, Color.WHITE);
    }

    /** White button with a grey outline and dark text. */
    public static void applyWhite(View view) {
        style(view, Color.WHITE, GRAY_LINE, DARK_TEXT);
    }

    /** White button with a green outline and green text. */
    public static void applyWhiteTwo(View view) {
        style(view, Color.WHITE, GREEN, GREEN);
    }

    /** Outlined button: no fill, green outline and text. */
    public static void applyHollow(View view) {
        style(view, Color.TRANSPARENT, GREEN, GREEN);
    }

    public static void styleLoadMoreView(View view) { applyHollow(view); }

    /** Filled button; dark green on the black skin. */
    public static void applyButtonBackground(View view, boolean blackSkin) {
        style(view, blackSkin ? GREEN_PRESSED : GREEN, Color.TRANSPARENT, Color.WHITE);
    }

    /** Rounded background in the colour that the theme attribute {@code colorAttr} names. */
    public static void applyRadiusBackground(View view, int colorAttr, float radius) {
        if (view == null) {
            return;
        }
        TypedValue value = new TypedValue();
        int color = Color.WHITE;
        if (view.getContext().getTheme().resolveAttribute(colorAttr, value, true)) {
            color = value.resourceId != 0 ? ContextCompat.getColor(view.getContext(), value.resourceId) : value.data;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        view.setBackground(drawable);
    }

    /** The drawable resource, or null when it is missing. */
    public static Drawable getDrawable(Context context, int drawableRes) {
        try {
            return ContextCompat.getDrawable(context, drawableRes);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** A copy of the drawable resource tinted with {@code color}. */
    public static Drawable getTintedDrawable(Context context, int drawableRes, int color) {
        Drawable drawable = getDrawable(context, drawableRes);
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        DrawableCompat.setTintMode(wrapped, PorterDuff.Mode.SRC_IN);
        return wrapped;
    }

    public static Drawable createBackground(Context context, int drawableRes, int color) {
        return getTintedDrawable(context, drawableRes, color);
    }
}
