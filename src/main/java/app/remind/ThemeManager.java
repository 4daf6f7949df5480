package app.remind;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.minovex.library.base.AppContext;

import theme2.ThemeHelper;

/**
 * Keeps the reading skin (white, yellow, night, texture), stores it, and hands the colour work on
 * to {@link ThemeHelper}. The skin is stored as an index (the one synced as "bibleTheme"); the
 * matching style is one of KJV_White, KJV_Yellow, KJV_Black, KJV_TEXTURE.
 */
public class ThemeManager {

    public static final int THEME_WHITE = 0;
    public static final int THEME_YELLOW = 1;
    public static final int THEME_NIGHT = 2;
    public static final int THEME_TEXTURE = 3;

    private static final String PREFS = "theme_manager";
    private static final String KEY_THEME = "key_bible_theme";
    private static final String KEY_DAY_THEME = "key_bible_day_theme";
    private static final String[] STYLES = {"KJV_White", "KJV_Yellow", "KJV_Black", "KJV_TEXTURE"};

    private static final ThemeManager INSTANCE = new ThemeManager();

    private int theme = -1;

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    /** Same as getInstance(); reads as "the current theme". */
    public static ThemeManager current() {
        return INSTANCE;
    }

    private static Context appContext() {
        return AppContext.getContext();
    }

    private SharedPreferences prefs() {
        return appContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Loads the stored skin. */
    public void init() {
        theme = prefs().getInt(KEY_THEME, THEME_WHITE);
    }

    public void initialize() {
        init();
    }

    /** The stored skin index (0 white, 1 yellow, 2 night, 3 texture). */
    public int getBibleTheme() {
        if (theme < 0) {
            init();
        }
        return theme;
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
        Context context = appContext();
        if (index < 0 || index >= STYLES.length) {
            index = THEME_WHITE;
        }
        return context.getResources().getIdentifier(STYLES[index], "style", context.getPackageName());
    }

    /** Stores the skin index (as synced from the server) and applies it. */
    public void setTheme(int index) {
        switchTo(appContext(), index);
    }

    private void switchTo(Context context, int index) {
        if (index < THEME_WHITE || index > THEME_TEXTURE) {
            index = THEME_WHITE;
        }
        theme = index;
        SharedPreferences.Editor editor = prefs().edit().putInt(KEY_THEME, index);
        if (index != THEME_NIGHT) {
            editor.putInt(KEY_DAY_THEME, index);
        }
        editor.apply();
        ThemeHelper.getInstance().setTheme(context, styleOf(index));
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
        switchTo(context, prefs().getInt(KEY_DAY_THEME, THEME_WHITE));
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
