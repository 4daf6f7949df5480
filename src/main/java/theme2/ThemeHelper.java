/*
 * Process-wide singleton that applies the app's theme to Contexts and recolours views and
 * drawables from the colour cache. setup must run first: it stores the ColorProvider, reads the
 * theme id from ThemeManager, applies it to the Context and fills the provider's cache from that
 * theme. setTheme later switches theme only when the id changes, reloading the cache and then
 * calling ComposeThemeUtils.increment. The tint methods take either a colour int or, when attr is
 * true, an attribute id looked up in that cache, while the drawable setters change colours inside
 * GradientDrawable and LayerDrawable backgrounds and print and swallow exceptions.
 */
package theme2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorRes;
import androidx.core.view.ViewCompat;

import com.selravel.compose.ComposeThemeUtils;
import app.remind.ThemeManager;

public class ThemeHelper {

    /**
     * Set only by setup; getColor, resolveColor, setTheme and the attr forms of the tint methods
     * all go through it, so they throw NullPointerException before setup runs.
     */
    private ColorProvider colorProvider;

    /**
     * Theme style id last applied through setup or setTheme; setTheme compares against it to skip
     * switching to the theme already in use.
     */
    private int theme;
    private float scale = 1F;

    /**
     * The holder class is loaded, and the instance created, only on the first call, with class
     * initialisation guaranteeing the creation happens once.
     */
    public static ThemeHelper getInstance() {
        return SingletonHolder.get();
    }

    private static class SingletonHolder {
        private final static ThemeHelper instance = new ThemeHelper();

        static ThemeHelper get() {
            return instance;
        }
    }

    /**
     * colorId must be a theme attribute id from the provider's list, not a colour resource id; ids
     * not in that list give 0.
     */
    public int getColor(int colorId) {
        return colorProvider.getColor(colorId);
    }

    /**
     * The context argument is not read: the value comes from the cache filled for the theme
     * applied at setup or the last setTheme, not from this context's own theme.
     */
    public int resolveColor(Context context, @AttrRes int id) {
        return colorProvider.getColor(id);
    }

    /**
     * Unlike the colour methods, this queries the given context's theme on each call, so it needs
     * no setup and follows that context's current theme. Returns null when the attribute is not
     * defined.
     */
    public Drawable getDrawable2(Context context, @AttrRes int id) {
        int[] attrs = new int[]{id};
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs);
        Drawable drawable = typedArray.getDrawable(0);
        typedArray.recycle();
        return drawable;
    }

    /** The drawable the current theme gives the attribute, as getDrawable2 resolves it. */
    public Drawable getThemeDrawable(Context context, @AttrRes int id) {
        return getDrawable2(context, id);
    }

    /**
     * resolveAttribute follows references to the final value, and getFloat then reads its data as
     * a float.
     */
    public float resolveFloat(Context context, @AttrRes int id) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(id, typedValue, true);
        return typedValue.getFloat();
    }

    /**
     * Order matters: the Context takes the theme before init, because the provider reads its
     * colours from context.getTheme().
     */
    public void setup(Context context, ColorProvider colorProvider) {
        this.colorProvider = colorProvider;
        theme = ThemeManager.getInstance().getTheme();
        context.setTheme(theme);

        colorProvider.init(context);
    }

    /**
     * Applies the stored theme to another Context without touching the colour cache, so the cache
     * stays that of the theme already loaded.
     */
    public void applyTheme(Context context) {
        context.setTheme(theme);
    }

    /**
     * Same order as setup: the Context takes the new theme before loadColors reads from it.
     * Passing the current id does nothing at all, not even a reload.
     */
    public void setTheme(Context context, int theme) {
        if (this.theme != theme) {
            this.theme = theme;
            context.setTheme(theme);
            colorProvider.loadColors(context);
            ComposeThemeUtils.increment();
        }
    }

    /**
     * When attr is true, colorRes is an attribute id replaced by its cached colour; when false it
     * must already be an ARGB colour, since setColorFilter takes a colour int, not a resource id.
     * MULTIPLY darkens the image by the colour instead of replacing it.
     */
    public void tintImage(ImageView v, int colorRes, boolean attr) {
        if (attr) {
            colorRes = resolveColor(v.getContext(), colorRes);
        }
        v.setColorFilter(colorRes, PorterDuff.Mode.MULTIPLY);
    }

    /**
     * The colour is resolved once from the first view's context, so the array must hold at least
     * one view when attr is true.
     */
    public void tintImages(ImageView[] vs, int colorRes, boolean attr) {
        if (attr) {
            colorRes = resolveColor(vs[0].getContext(), colorRes);
        }
        for (ImageView v : vs) {
            v.setColorFilter(colorRes, PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * SRC_IN keeps only the image's alpha and paints every visible pixel in the tint colour,
     * unlike the MULTIPLY form above.
     */
    public void tintImageSrcIn(ImageView v, int colorRes, boolean attr) {
        if (attr) {
            colorRes = resolveColor(v.getContext(), colorRes);
        }
        v.setColorFilter(colorRes, PorterDuff.Mode.SRC_IN);
    }

    public void tintImagesSrcIn(ImageView[] vs, int colorRes, boolean attr) {
        if (attr) {
            colorRes = resolveColor(vs[0].getContext(), colorRes);
        }
        for (ImageView v : vs) {
            v.setColorFilter(colorRes, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * setDrawableColors catches its own exceptions, so this catch covers only fetching the
     * progress drawable.
     */
    public void setProgressColors(ProgressBar v, int[] colors) {
        try {
            Drawable drawable = v.getProgressDrawable();
            setDrawableColors(drawable, colors);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The two-colour form: the track colour, then the progress colour.
     */
    public void setProgressColors(ProgressBar v, int trackColor, int progressColor) {
        // For example, trackColor gray and progressColor green give layer 0 gray and layer 1 green
        // through setDrawableColors.
        setProgressColors(v, new int[]{trackColor, progressColor});
    }

    public void tintText(TextView tv, @ColorRes int colorRes, boolean attr) {
        tintTexts(new TextView[]{tv}, colorRes, attr);
    }

    /**
     * An empty array works only when attr is false; otherwise vs[0] is read to get a context.
     */
    public void tintTexts(TextView[] vs, @ColorRes int colorRes, boolean attr) {
        if (attr) {
            colorRes = resolveColor(vs[0].getContext(), colorRes);
        }
        for (TextView tv : vs) {
            tv.setTextColor(colorRes);
        }
    }

    /**
     * Only a GradientDrawable background changes; any other background type, or no background,
     * leaves the view as it was.
     */
    public void setBackgroundGradientColors(View v, int[] colors) {
        try {
            Drawable drawable = v.getBackground();
            if(drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setColors(colors);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Colour i goes to layer i, so two colours set layers 0 and 1 and leave later layers alone;
     * non-gradient layers at those indices keep their colour. More colours than layers makes
     * getDrawable throw, caught after the earlier layers have already changed.
     */
    public void setLayerColors(Drawable drawable, int[] colors) {
        try {
            if (drawable instanceof LayerDrawable) {
                for (int i = 0; i < colors.length; i++) {
                    Drawable d = ((LayerDrawable) drawable).getDrawable(i);
                    if (d instanceof GradientDrawable) {
                        ((GradientDrawable) d).setColor(colors[i]);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setBackgroundLayerColors(View v, int[] colors) {
        try {
            Drawable drawable = v.getBackground();
            setLayerColors(drawable, colors);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Like setLayerColors, but colors[i] is a whole gradient that becomes layer i's colour array.
     */
    public void setLayerGradientColors(View v, int[][] colors) {
        try {
            Drawable drawable = v.getBackground();
            if(drawable instanceof LayerDrawable) {
                for (int i = 0; i < colors.length; i++) {
                    Drawable d = ((LayerDrawable) drawable).getDrawable(i);
                    if (d instanceof GradientDrawable) {
                        ((GradientDrawable) d).setColors(colors[i]);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void tintBackground(View v, int colorRes, boolean attr) {
        tintBackgrounds(new View[]{v}, colorRes, attr);
    }

    /**
     * With no background, an ImageView's image drawable is tinted instead; other views with no
     * background are skipped.
     */
    public void tintBackgrounds(View[] vs, int colorRes, boolean attr) {
        if (attr) {
            colorRes = resolveColor(vs[0].getContext(), colorRes);
        }
        for (View v : vs) {
            Drawable drawable = v.getBackground();
            if (drawable == null) {
                if (v instanceof ImageView) {
                    drawable = ((ImageView) v).getDrawable();
                }
            }
            if (drawable != null) {
                drawable.setColorFilter(colorRes, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    public void setBackgroundStroke(View v, int width, int color) {
        try {
            Drawable drawable = v.getBackground();
            if(drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setStroke(width, color);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Unlike setLayerColors, this walks every layer and gives each gradient layer the same stroke
     * width and colour.
     */
    public void setLayerStroke(View v, int width, int color) {
        try {
            Drawable drawable = v.getBackground();
            if(drawable instanceof LayerDrawable) {
                for (int i = 0; i < ((LayerDrawable) drawable).getNumberOfLayers(); i++) {
                    Drawable d = ((LayerDrawable) drawable).getDrawable(i);
                    if (d instanceof GradientDrawable) {
                        ((GradientDrawable) d).setStroke(width, color);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same index-to-layer rule as setLayerColors, but ClipDrawable and ScaleDrawable layers have
     * no setColor, so they get a SRC_IN colour filter instead.
     */
    public void setDrawableColors(Drawable drawable, int[] colors) {
        try {
            if (drawable instanceof LayerDrawable) {
                for (int i = 0; i < colors.length; i++) {
                    Drawable d = ((LayerDrawable) drawable).getDrawable(i);
                    if (d instanceof GradientDrawable) {
                        ((GradientDrawable) d).setColor(colors[i]);
                    } else if (d instanceof ClipDrawable || d instanceof ScaleDrawable) {
                        d.setColorFilter(new PorterDuffColorFilter(colors[i], PorterDuff.Mode.SRC_IN));
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A gradient background is recoloured directly, a nine-patch is tinted through the view's
     * background tint list, and any other background is left unchanged.
     */
    public void setBackgroundColor(View v, int color) {
        try {
            Drawable drawable = v.getBackground();
            if(drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setColor(color);
            } else if (drawable instanceof NinePatchDrawable) {
                ViewCompat.setBackgroundTintList(v, ColorStateList.valueOf(color));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
