/*
 * Shows four reading settings stored in Prefs and keeps each icon in step with its stored value.
 * Three rows switch a value when tapped: volume-key page navigation, auto-scroll and
 * keep-screen-on. The fourth opens a color chooser for the selected-verse background. The chosen
 * color comes back through the ColorCallback implemented here, which updates the swatch and saves
 * the color. Every row except auto-scroll also logs a settings-click analytics event.
 */
package com.selravel.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.minovex.analytics.core.Analytics;
import com.minovex.library.base.Prefs;
import com.selravel.base.BaseActivity;
import com.selravel.utils.ViewUtils2;
import com.selravel.yuku.alkitab.base.StringUtil;

import kjv.bible.kingjamesbible.R;

/**
 * Implements ColorChooserDialog.ColorCallback so the dialog opened from the verse-background row
 * can deliver the picked color to onColorSelection.
 */
public class MoreInfoActivity extends BaseActivity implements ColorChooserDialog.ColorCallback {

    private ImageView volumeNavImage;
    private ImageView autoScrollImage;
    private ImageView screenOnImage;
    private ImageView verseBgImage;
    private View verseBgView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_info);
        setupToolbar("More");

        volumeNavImage = (ImageView) ViewUtils2.findView(this, R.id.imgv_VolumeNavigation);
        String volumeNavigation = Prefs.getString(getString(R.string.pref_volumeButtonNavigation_key), getString(R.string.pref_volumeButtonNavigation_default));
        // The icon shows as selected only when the stored value is exactly "page"; any other
        // value, including the default string, shows as unselected.
        volumeNavImage.setImageResource(StringUtil.isEqual(volumeNavigation, "page") ? R.drawable.ic_more_selected : R.drawable.ic_more_unselected);
        ViewUtils2.findView(this, R.id.ralel_VolumeNavigation).setOnClickListener(this::onVolumeNavClicked);

        autoScrollImage = (ImageView) ViewUtils2.findView(this, R.id.imgv_AutoScroll);
        // Auto-scroll is off (false) when the key has never been written.
        autoScrollImage.setImageResource(Prefs.getBoolean("key_is_bible_auto_scroll", false) ? R.drawable.ic_more_selected : R.drawable.ic_more_unselected);
        ViewUtils2.findView(this, R.id.ralel_AutoScroll).setOnClickListener(this::onAutoScrollClicked);

        screenOnImage = (ImageView) ViewUtils2.findView(this, R.id.imgv_ScreenOn);
        // When the key has never been written, keep-screen-on falls back to the default from the
        // boolean resource.
        screenOnImage.setImageResource(Prefs.getBoolean(getString(R.string.pref_keepScreenOn_key), getResources().getBoolean(R.bool.pref_keepScreenOn_default)) ? R.drawable.ic_more_selected : R.drawable.ic_more_unselected);
        ViewUtils2.findView(this, R.id.ralel_ScreenOn).setOnClickListener(this::onScreenOnClicked);

        verseBgImage = (ImageView) ViewUtils2.findView(this, R.id.imgv_VerseBg);
        verseBgView = ViewUtils2.findView(this, R.id.ralel_VerseBg);
        // This Prefs.getInt overload takes resource ids for both the key and the default color.
        verseBgImage.setImageDrawable(new ColorDrawable(Prefs.getInt(R.string.pref_selectedVerseBgColor_key, R.integer.pref_selectedVerseBgColor_default)));
        verseBgView.setOnClickListener(this::onVerseBgClicked);
    }

    /**
     * Switches between two values: "page" is replaced by the default string (icon unselected), and
     * any other value is replaced by "page" (icon selected).
     */
    private void onVolumeNavClicked(View view) {
        String volumeNavigation = Prefs.getString(getString(R.string.pref_volumeButtonNavigation_key), getString(R.string.pref_volumeButtonNavigation_default));
        if (StringUtil.isEqual(volumeNavigation, "page")) {
            Prefs.putString(getString(R.string.pref_volumeButtonNavigation_key), getString(R.string.pref_volumeButtonNavigation_default));
            volumeNavImage.setImageResource( R.drawable.ic_more_unselected);
        } else {
            Prefs.putString(getString(R.string.pref_volumeButtonNavigation_key), "page");
            volumeNavImage.setImageResource( R.drawable.ic_more_selected);
        }
        Analytics.logEventParam("home_setting_item_click", "volume_navigation", "");
    }

    private void onAutoScrollClicked(View view) {
        // Flips the stored flag, then reads it again so the icon matches what was actually saved.
        Prefs.putBoolean("key_is_bible_auto_scroll", !Prefs.getBoolean("key_is_bible_auto_scroll", false));
        autoScrollImage.setImageResource(Prefs.getBoolean("key_is_bible_auto_scroll", false) ? R.drawable.ic_more_selected : R.drawable.ic_more_unselected);
    }

    /**
     * Flips keep-screen-on using the same resource default as onCreate, so both agree on the value
     * when the key is unset, then redraws the icon from the stored value.
     */
    private void onScreenOnClicked(View view) {
        Prefs.putBoolean(getString(R.string.pref_keepScreenOn_key),
                !Prefs.getBoolean(getString(R.string.pref_keepScreenOn_key), getResources().getBoolean(R.bool.pref_keepScreenOn_default)));
        screenOnImage.setImageResource( Prefs.getBoolean(getString(R.string.pref_keepScreenOn_key), getResources().getBoolean(R.bool.pref_keepScreenOn_default)) ? R.drawable.ic_more_selected : R.drawable.ic_more_unselected);
        Analytics.logEventParam("home_setting_item_click", "auto_lock", "");
    }

    private void onVerseBgClicked(View view) {
        // The dialog opens with the current stored color preselected. A choice arrives later in
        // onColorSelection, not here.
        new ColorChooserDialog.Builder(this, R.string.color_palette)
                .titleSub(R.string.colors)
                .preselect(Prefs.getInt(R.string.pref_selectedVerseBgColor_key, R.integer.pref_selectedVerseBgColor_default))    // old selected color
                .show();
        Analytics.logEventParam("home_setting_item_click", "select_verse_bg", "");
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MoreInfoActivity.class));
    }

    @Override
    public void onColorSelection(ColorChooserDialog dialog, int color) {
        // The swatch is updated first and the color is then saved as an int under the key string.
        // onCreate and the dialog's preselect read it back through the resource-id overload.
        verseBgImage.setImageDrawable(new ColorDrawable(color));
        Prefs.putInt(getString(R.string.pref_selectedVerseBgColor_key), color);
    }
}
