package app.remind;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovex.library.base.AppContext;

import eventbus.core.EventBusHelper;
import events.ThemeChangedEvent;

import kjv.bible.kingjamesbible.R;
import prefs.PrefsHelper;
import theme2.ThemeHelper;

/**
 * Keeps the reading skin (white, yellow, night, texture), stores it, and hands the colour work on
 * to {@link ThemeHelper}. The skin is stored by name in the app preferences; its index is the one
 * synced as "bibleTheme", and its style is one of KJV_White, KJV_Yellow, KJV_Black, KJV_TEXTURE.
 */
public class ThemeManager {

    public static final int THEME_WHITE = 0;
    public static final int THEME_YELLOW = 1;
    public static final int THEME_NIGHT = 2;
    public static final int THEME_TEXTURE = 3;

    /** The skin is stored by name; RemindConfigManager.resetConfig writes the white one. */
    private static final String KEY_THEME = "bible_old_theme";
    private static final String KEY_DAY_THEME = "bible_old_day_theme";
    private static final String[] NAMES = {"bible_theme_white", "bible_theme_yellow", "bible_theme_night", "bible_theme_texture"};
    private static final int[] STYLES = {R.style.KJV_White, R.style.KJV_Yellow, R.style.KJV_Black, R.style.KJV_TEXTURE};

    private static final ThemeManager INSTANCE = new ThemeManager();

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    /** Same as getInstance(); reads as "the current theme". */
    public static ThemeManager current() {
        return INSTANCE;
    }

    private static int indexOf(String name) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                return i;
            }
        }
        return THEME_WHITE;
    }

    /** Stores the white skin when no skin is stored yet. */
    public void init() {
        if (!PrefsHelper.contains(KEY_THEME)) {
            PrefsHelper.putString(KEY_THEME, NAMES[THEME_WHITE]);
        }
    }

    public void initialize() {
        init();
    }

    /** The stored skin index (0 white, 1 yellow, 2 night, 3 texture). */
    public int getBibleTheme() {
        return indexOf(PrefsHelper.getString(KEY_THEME, NAMES[THEME_WHITE]));
    }

    /** The style resource of the current skin. */
    public int getTheme() {
        return styleOf(getBibleTheme());
    }

    public int getThemeStyle() {
        return getTheme();
    }

    public int themeRes() {
        return getTheme();
    }

    private static int styleOf(int index) {
        if (index < 0 || index >= STYLES.length) {
            index = THEME_WHITE;
        }
        return STYLES[index];
    }

    /** Stores the skin index (as synced from the server) and applies it. */
    public void setTheme(int index) {
        switchTo(AppContext.getContext(), index);
    }

    private void switchTo(Context context, int index) {
        if (index < THEME_WHITE || index > THEME_TEXTURE) {
            index = THEME_WHITE;
        }
        PrefsHelper.putString(KEY_THEME, NAMES[index]);
        if (index != THEME_NIGHT) {
            PrefsHelper.putString(KEY_DAY_THEME, NAMES[index]);
        }
        ThemeHelper.getInstance().setTheme(context, styleOf(index));
        EventBusHelper.post(new ThemeChangedEvent()); // the reading screens restyle
    }

    public void switchToWhiteMode(Context context) {
        switchTo(context, THEME_WHITE);
    }

    public void switchToYellowMode(Context context) {
        switchTo(context, THEME_YELLOW);
    }

    public void switchToNightMode(Context context) {
        switchTo(context, THEME_NIGHT);
    }

    public void switchToTextureMode(Context context) {
        switchTo(context, THEME_TEXTURE);
    }

    public void openNightMode(Context context) {
        switchTo(context, THEME_NIGHT);
    }

    /** Back to the day skin that was used before night mode. */
    public void closeNightMode(Context context) {
        switchTo(context, indexOf(PrefsHelper.getString(KEY_DAY_THEME, NAMES[THEME_WHITE])));
    }

    public boolean isNightMode() {
        return getBibleTheme() == THEME_NIGHT;
    }

    public boolean isNight() {
        return isNightMode();
    }

    public boolean isDarkMode() {
        return isNightMode();
    }

    public boolean isDarkTheme() {
        return isNightMode();
    }

    public boolean isBlackSkin() {
        return isNightMode();
    }

    public boolean isLightMode() {
        return getBibleTheme() == THEME_WHITE;
    }

    public boolean isYellowMode() {
        return getBibleTheme() == THEME_YELLOW;
    }

    /** The yellow (sepia paper) skin. */
    public boolean isSepia() {
        return isYellowMode();
    }

    public boolean isTextureMode() {
        return getBibleTheme() == THEME_TEXTURE;
    }

    public boolean isTextureTheme() {
        return isTextureMode();
    }

    /** The paper skins (yellow, texture) blend images into the page by multiplying. */
    public boolean isBlendEnabled() {
        return isYellowMode() || isTextureMode();
    }

    /** The colour of a theme attribute in the current skin. */
    public int getColor(int attr) {
        return ThemeHelper.getInstance().getColor(attr);
    }

    public int getThemeColor(int attr) {
        return getColor(attr);
    }

    public Drawable getDrawable(Context context, int attr) {
        return ThemeHelper.getInstance().getDrawable2(context, attr);
    }

    /** Tints the view's background with a colour, or with a theme attribute when attr is true. */
    public void setViewBackground(View view, int color, boolean attr) {
        ThemeHelper.getInstance().tintBackground(view, color, attr);
    }

    public void setViewBackground(View view, int color) {
        setViewBackground(view, color, false);
    }

    public void applyBackgroundColor(View view, int color, boolean attr) {
        setViewBackground(view, color, attr);
    }

    public void applyBackgroundColors(View[] views, int color, boolean attr) {
        ThemeHelper.getInstance().tintBackgrounds(views, color, attr);
    }

    /** Fills the view's own background drawable with the colour, keeping its shape. */
    public void setViewBackgroundColor(View view, int color) {
        ThemeHelper.getInstance().setBackgroundColor(view, color);
    }

    /** Text colour from a colour, or from a theme attribute when attr is true. */
    public void setTextColor(TextView textView, int color, boolean attr) {
        ThemeHelper.getInstance().tintText(textView, color, attr);
    }

    public void setTextColors(TextView[] textViews, int color, boolean attr) {
        ThemeHelper.getInstance().tintTexts(textViews, color, attr);
    }

    public void setBackgroundAttr(View view, int color, boolean attr) {
        setViewBackground(view, color, attr);
    }

    /** Fills the view's background shape with the colour. */
    public void setBackground(View view, int color) {
        ThemeHelper.getInstance().setBackgroundColor(view, color);
    }

    public void setImageTint(ImageView view, int color, boolean attr) {
        ThemeHelper.getInstance().tintImageSrcIn(view, color, attr);
    }

    public void setGradientColors(View view, int[] colors) {
        ThemeHelper.getInstance().setBackgroundGradientColors(view, colors);
    }

    public void setGradientBackground(View view, int[] colors) {
        setGradientColors(view, colors);
    }
}
