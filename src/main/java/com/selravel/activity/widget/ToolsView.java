/*
 * Presents the reading-settings panel: a font-size slider, a row that opens the font picker, four
 * theme swatches (white, yellow, texture, night) and a close button. Font size lives in
 * PrefsHelper under Prefkey.ukuranHuruf2; slider moves write it and post a RefreshSettingsEvent,
 * and hiding the panel reports it to RemindConfigManager. Each swatch switches the theme through
 * ThemeManager and then refreshes the font label and slider from stored values. Showing the panel
 * refreshes the font label, slides it in and may show a one-time night-mode or eye-protection
 * guide that a delayed runnable hides after 2.3 seconds; the runnable is removed on detach.
 */
package com.selravel.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import bus.EventPoster;
import com.minovex.library.base.MainThread;
import com.minovex.library.base.StringUtil;
import com.selravel.utils.AnimationUtil;
import com.selravel.utils.DateUtils;
import com.selravel.yuku.alkitab.base.storage.Prefkey;
import com.selravel.yuku.alkitab.base.util.FontUtil;
import com.xw.repo.BubbleSeekBar;
import marker.MarkerRepository;
import app.binding.ToolsViewBinding;
import app.reading.bean.RefreshSettingsEvent;
import reading.ShowFontViewEvent;
import logging2.Logger2;
import prefs.PrefsHelper;
import app.resources.AttrIds;
import app.resources.DimenRes2;
import app.resources.DrawableIds;
import app.remind.FeatureFlags;
import app.remind.RemindConfigManager;
import app.remind.ThemeManager;
import theme2.ThemeHelper;

import java.util.Calendar;

public class ToolsView extends ConstraintLayout {

    ToolsViewBinding binding;

    /**
     * Hides both guides, whichever one was shown; it is posted with a 2300 ms delay on the main
     * thread and removed in onDetachedFromWindow so it does not run on a detached view.
     */
    Runnable hideGuideRunnable = new Runnable() {
        @Override
        public void run() {
            Logger2.e("ToolViewAB", "run: ");
            binding.nightModeView.setVisibility(View.GONE);
            binding.eyesProtectView.setVisibility(View.GONE);
        }
    };

    public ToolsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Recording the click keeps the eye-protection guide from being shown afterwards, and the red
     * dot on the swatch is hidden at once.
     */
    private void onYellowModeSelected() {
        PrefsHelper.putBoolean("key_record_click_yellow", true);
        ThemeManager.getInstance().switchToYellowMode(getContext());
        refreshSettings();
        binding.eyesDotImage.setVisibility(View.GONE);
    }

    private void initView() {
        binding = ToolsViewBinding.inflate(LayoutInflater.from(getContext()), this);
        // Reads the stored size, defaulting to MarkerRepository's default, and caps it at 20,
        // writing the cap back so the stored value agrees with the slider; a stored 24 becomes 20.
        float size = PrefsHelper.getFloat(Prefkey.ukuranHuruf2, MarkerRepository.getDefaultFontSize());
        if (size > 20) {
            size = 20;
            PrefsHelper.putFloat(Prefkey.ukuranHuruf2, size);
        }
        // The initial progress is set before the listener is attached, so loading the stored size
        // does not pass through the listener below.
        binding.bubbleSeekBar.setProgress(size);
        binding.bubbleSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            // Stores the integer progress rather than progressFloat, so the saved size is always a
            // whole number.
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                PrefsHelper.putFloat(Prefkey.ukuranHuruf2, progress);
                EventPoster.getBus().post(new RefreshSettingsEvent());
            }
        });
        binding.fontRow.setOnClickListener(v -> {
            onSettingsClick(v);
        });
        binding.whiteImage.setOnClickListener(v -> {
            onPaperModeClick(v);
        });
        binding.yellowImage.setOnClickListener(v -> {
            onRecordYellowClick(v);
        });
        binding.whiteImageTwo.setOnClickListener(v -> {
            onTextureModeClick(v);
        });
        binding.blackText.setOnClickListener(v -> {
            onNightModeClick(v);
        });
        applyTheme();
        refreshFontName();
        binding.closeButton.setOnClickListener(v -> {
            onHelpClick(v);
        });
        // Passing null still makes the panel clickable, so taps on its empty areas are consumed
        // instead of falling through to views below.
        setOnClickListener(null);
    }

    /**
     * Hides this panel and posts ShowFontViewEvent so whichever listener handles it can show the
     * font picker.
     */
    private void onSettingsClick(View v) {
        AnimationUtil.slideOutAndHide(ToolsView.this);
        EventPoster.post(new ShowFontViewEvent());
    }

    private void onPaperModeClick(View v) {
        onPaperModeSelected();
    }

    private void onRecordYellowClick(View v) {
        onYellowModeSelected();
    }

    private void onTextureModeClick(View v) {
        onTextureModeSelected();
    }

    private void onNightModeClick(View v) {
        onNightModeSelected();
    }

    private void onHelpClick(View v) {
        AnimationUtil.slideOutAndHide(ToolsView.this);
    }

    /**
     * Like the yellow case, records the click so the night-mode guide stays hidden from now on,
     * and hides the swatch's red dot.
     */
    private void onNightModeSelected() {
        PrefsHelper.putBoolean("key_record_click_night_mode", true);
        ThemeManager.getInstance().switchToNightMode(getContext());
        refreshSettings();
        binding.nightDotImage.setVisibility(View.GONE);
    }

    /**
     * Texture and white modes record no click and touch no dot, since neither has a guide.
     */
    private void onTextureModeSelected() {
        ThemeManager.getInstance().switchToTextureMode(getContext());
        refreshSettings();
    }

    private void onPaperModeSelected() {
        ThemeManager.getInstance().switchToWhiteMode(getContext());
        refreshSettings();
    }

    /**
     * Maps the current font key to its index in FontUtil.fontKeys and shows the display name at
     * that index in theme green; nothing changes when the key is empty.
     */
    public void refreshFontName() {
        if (!StringUtil.isEmpty(FontUtil.getCurrentFontKey())) {
            binding.fontText.setText(FontUtil.fontNames[indexOfFont(FontUtil.getCurrentFontKey())]);
            binding.fontText.setTextColor(ThemeHelper.getInstance().getColor(AttrIds.commonThemeGreen));
        }
    }

    /**
     * Called after every theme switch so the font label and slider show the stored values.
     */
    public void refreshSettings() {
        refreshFontName();
        binding.bubbleSeekBar.setProgress(PrefsHelper.getFloat(Prefkey.ukuranHuruf2, MarkerRepository.getDefaultFontSize()));
    }

    /**
     * Linear search over the keys; returns -1 for null or for a key not present, and the first
     * match when keys repeat.
     */
    public int indexOfFont(String fontname) {
        if (fontname == null) return -1;

        for (int i = 0, len = FontUtil.fontKeys.length; i < len; i++) {
            if (FontUtil.fontKeys[i].equals(fontname)) {
                return i;
            }
        }

        return -1;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MainThread.removeCallbacks(hideGuideRunnable);
    }

    /**
     * Showing sets the label's typeface and display name from the current key, slides the panel
     * in, then considers the guides; hiding saves the stored size through RemindConfigManager.
     * Every path calls super.setVisibility once.
     */
    @Override
    public void setVisibility(int visibility) {
        if (View.VISIBLE == visibility) {
            binding.fontText.setTypeface(FontUtil.getCurrentTypeface());
            binding.fontText.setText(FontUtil.getDisplayName(FontUtil.getCurrentFontKey()));
            AnimationUtil.slideIn(ToolsView.this);
            // On the install day, with the feature flag on, no guide is shown; this early return
            // applies the visibility itself because it skips the call at the end.
            if (FeatureFlags.isEnabled() && DateUtils.getDaysSinceInstall() == 0) {
                super.setVisibility(visibility);
                return;
            }
            // From 22:00 the night-mode guide is shown, otherwise the eye-protection guide
            int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // Only hours 22 and 23 take the night branch; hours 0 through 21 use the
            // eye-protection branch.
            if (currentHour >= 22) {
                // The guide runs only when "key_guide_night_mode" has already been stored false
                // and the setting flag is still at its default of true. The setting flag is
                // cleared before the click check, so this is a one-time chance: if the user
                // already chose night mode, the guide is skipped and not offered again. At 22:30,
                // with both conditions met and no recorded click, the guide and red dot appear for
                // 2.3 seconds.
                if (!PrefsHelper.getBoolean("key_guide_night_mode", true) &&PrefsHelper.getBoolean("key_guide_setting_night_mode", true)) {
                    PrefsHelper.putBoolean("key_guide_setting_night_mode", false);
                    if (!PrefsHelper.getBoolean("key_record_click_night_mode", false)) {
                        binding.nightModeView.setVisibility(View.VISIBLE);
                        binding.nightDotImage.setVisibility(View.VISIBLE);
                        MainThread.postDelayed(hideGuideRunnable, 2300);
                    }
                }
            }else {
               // Same one-time logic for the eye-protection guide, keyed on the recorded
               // yellow-mode click.
               if (!PrefsHelper.getBoolean("key_guide_eyes_protect", true)&& PrefsHelper.getBoolean("key_guide_setting_eyes_protect", true)) {
                   PrefsHelper.putBoolean("key_guide_setting_eyes_protect", false);
                   if (!PrefsHelper.getBoolean("key_record_click_yellow", false)) {
                       binding.eyesProtectView.setVisibility(View.VISIBLE);
                       binding.eyesDotImage.setVisibility(View.VISIBLE);
                       MainThread.postDelayed(hideGuideRunnable, 2300);
                   }
               }
            }
        } else {
            float size = PrefsHelper.getFloat(Prefkey.ukuranHuruf2, MarkerRepository.getDefaultFontSize());
            RemindConfigManager.INSTANCE.setBibleFontSize(size, true);
        }
        super.setVisibility(visibility);
    }

    /**
     * Every swatch is first reset to its unselected background and base tint, then exactly one is
     * marked with a green stroke. The chain checks night, then yellow, then texture, and falls
     * back to white, so if more than one mode reports true the earlier check wins.
     */
    public void applyTheme() {
        ThemeHelper themeHelper = ThemeHelper.getInstance();
        binding.contentBackground.setBackgroundColor(themeHelper.getColor(AttrIds.bibleAlertBackground));
        binding.closeButton.setTextColor(themeHelper.getColor(AttrIds.commonTextBtnBlack));
        binding.fontText.setTextColor(themeHelper.getColor(AttrIds.commonTextTitle));
        binding.lineView.setBackgroundColor(themeHelper.getColor(AttrIds.commonDivideLine));
        themeHelper.tintBackground(binding.eyesDotImage, AttrIds.commonDotRed, true);
        themeHelper.tintBackground(binding.nightDotImage, AttrIds.commonDotRed, true);
        themeHelper.tintImagesSrcIn(new ImageView[]{binding.thirdImage, binding.fourthImage, binding.rightImage}, AttrIds.imageColor666, true);
        binding.whiteImage.setBackgroundResource(DrawableIds.white_no_select);
        binding.yellowImage.setBackgroundResource(DrawableIds.yellow_no_select);
        binding.blackText.setBackgroundResource(DrawableIds.black_no_select);
        binding.whiteImageTwo.setBackgroundResource(DrawableIds.texture_no_select);
        themeHelper.tintImageSrcIn(binding.whiteImage, AttrIds.bibleThemeWhite, true);
        themeHelper.tintImageSrcIn(binding.yellowImage, AttrIds.bibleThemeYellow, true);
        // Clears any tint left from a texture selection so the unselected texture swatch shows
        // untinted.
        binding.whiteImageTwo.clearColorFilter();
        int strokeWidth = (int) getResources().getDimension(DimenRes2.qb_px_2);
        int greenColor = themeHelper.getColor(AttrIds.commonThemeGreen);
        if (ThemeManager.getInstance().isNightMode()) {
            binding.blackText.setBackgroundResource(DrawableIds.black_select);
            themeHelper.setBackgroundStroke(binding.blackText, strokeWidth, greenColor);
        } else if (ThemeManager.getInstance().isYellowMode()) {
            binding.yellowImage.setBackgroundResource(DrawableIds.yellow_select);
            themeHelper.setBackgroundStroke(binding.yellowImage, strokeWidth, greenColor);
        } else if (ThemeManager.getInstance().isTextureMode()) {
            binding.whiteImageTwo.setBackgroundResource(DrawableIds.texture_select);
            // Texture mode tints the image with the blend attribute and strokes a layer rather
            // than the plain background, unlike the other three swatches.
            themeHelper.tintImage(binding.whiteImageTwo, AttrIds.multiplyBlend, true);
            themeHelper.setLayerStroke( binding.whiteImageTwo, strokeWidth, greenColor);
        } else {
            binding.whiteImage.setBackgroundResource(DrawableIds.white_select);
            themeHelper.setBackgroundStroke(binding.whiteImage, strokeWidth, greenColor);
        }
        // The divider above the panel is hidden only in night mode, as in the font picker.
        if (ThemeManager.getInstance().isNightMode()) {
            binding.topLine.setVisibility(View.GONE);
        } else {
            binding.topLine.setVisibility(View.VISIBLE);
        }
        // The unfilled track uses the slider color and the filled part uses the theme green.
        binding.bubbleSeekBar.setTrackColor(themeHelper.getColor(AttrIds.bibleFontSliderBar));
        binding.bubbleSeekBar.setSecondTrackColor(themeHelper.getColor(AttrIds.commonThemeGreen));
    }

}
