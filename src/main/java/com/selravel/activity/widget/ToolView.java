/*
 * A reading settings panel offers a text size slider, a brightness slider with an auto button,
 * white, yellow and black background buttons, and a font row that hands off to font selection.
 * Each control writes its preference at once and posts events so the reading views refresh.
 * Brightness changes only the hosting Activity's window. setVisibility records the starting values
 * when the panel is shown and logs the before and after values when it is hidden. On show it may
 * also reveal a one-time hint for night mode after 22:00 or for eye protection earlier in the day.
 */
package com.selravel.activity.widget;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.minovex.analytics.core.Analytics;
import com.minovex.library.base.DateUtils;
import com.minovex.library.base.Prefs;
import com.minovex.library.base.StringUtil;
import com.minovex.library.base.MainHandler;
import com.selravel.event.EventBusManager;
import login2.RefreshEvent;
import com.selravel.event.model.FontChangedEvent;
import com.selravel.event.model.FontSelectEvent;
import com.selravel.manager.AutoModeManager;
import com.selravel.bean.vodmanage.VodManager;
import com.selravel.utils.ViewUtils;
import com.selravel.yuku.alkitab.base.storage.Prefkey;
import com.xw.repo.BubbleSeekBar;

import java.text.ParseException;
import java.util.Date;

import kjv.bible.kingjamesbible.R;

public class ToolView extends RelativeLayout {
    private RelativeLayout fontRow;
    private TextView blackButton;
    private TextView yellowButton;
    private TextView whiteButton;
    private TextView fontNameView;
    private TextView autoButton;
    /**
     * Only read and cleared inside the brightness listener.
     */
    boolean skipFirstBrightnessEvent = true;
    private LinearLayout backgroundLayout;
    private ImageView closeButton;

    private ImageView eyeProtectIcon;
    private ImageView nightModeIcon;
    private ImageView eyeProtectDot;
    private ImageView nightModeDot;

    public ToolView(Context context) {
        super(context);
        initView();
    }

    public ToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ToolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_tools, this);
        SeekBar brightnessSeekBar = (SeekBar) view.findViewById(R.id.sb_brightness);
        BubbleSeekBar textSizeSeekBar = (BubbleSeekBar) view.findViewById(R.id.bubbleSeekBar);

        fontNameView = (TextView) view.findViewById(R.id.tv_select_font);

        eyeProtectDot = (ImageView) view.findViewById(R.id.iv_eyes_dot);
        eyeProtectIcon = (ImageView) view.findViewById(R.id.iv_eyes_protect);
        nightModeIcon = (ImageView) view.findViewById(R.id.iv_night_mode);
        nightModeDot = (ImageView) view.findViewById(R.id.iv_night_dot);
        closeButton = (ImageView) view.findViewById(R.id.cancel);

        closeButton.setOnClickListener(this::onCloseClicked);
        // Defaults to 14; a stored size above 20 is capped and written back, so for example 24
        // becomes 20 in both the slider and the preference.
        float textSize = Prefs.getFloat(Prefkey.ukuranHuruf2, 14);

        if (textSize > 20) {
            Prefs.putFloat(Prefkey.ukuranHuruf2, 20);
            textSize = 20;
        }
        // The progress is set before the listener is attached, so the initial value is not saved
        // or broadcast again.
        textSizeSeekBar.setProgress(textSize);
        textSizeSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                // Saves the integer progress, not progressFloat, so stored sizes are always whole
                // numbers.
                Prefs.putFloat(Prefkey.ukuranHuruf2, progress);
                EventBusManager.getEventBus().post(new FontChangedEvent());
            }
        });

        backgroundLayout = view.findViewById(R.id.rl_bg);
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The first callback comes from the initial setProgress and must not change the window
                if (skipFirstBrightnessEvent) {
                    skipFirstBrightnessEvent = false;
                } else {
                    setWindowBrightness(progress);
                }
                brightness = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Triggers the listener's first callback, which the flag swallows. The value is the system
        // brightness setting on Android's 0 to 255 scale.
        brightnessSeekBar.setProgress(getScreenBrightness());
        autoButton = (TextView) view.findViewById(R.id.tv_auto);
        autoButton.setOnClickListener(v -> onAutoClicked(brightnessSeekBar, v));
        fontRow = findViewById(R.id.rl_font);
        fontRow.setOnClickListener(this::onFontClicked);
        whiteButton = findViewById(R.id.tv_white);
        yellowButton = findViewById(R.id.tv_yellow);
        blackButton = findViewById(R.id.tv_black);
        // White clears both the yellow and the night flags, giving day mode.
        whiteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Prefs.putBoolean("key_select_background", false);
                Prefs.putBoolean(Prefkey.is_night_mode, false);
                EventBusManager.post(new FontChangedEvent());
                EventBusManager.post(new RefreshEvent());
                updateBackgrounds();
            }
        });

        yellowButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This record stops the eye-protection hint in setVisibility from being offered
                // again.
                Prefs.putBoolean("key_record_click_yellow", true);
                // Yellow sets its own flag and clears night mode, so at most one of the two flags
                // is true after any button press.
                Prefs.putBoolean("key_select_background", true);
                Prefs.putBoolean(Prefkey.is_night_mode, false);
                EventBusManager.post(new FontChangedEvent());
                EventBusManager.post(new RefreshEvent());
                updateBackgrounds();
                if (eyeProtectDot != null) {
                    eyeProtectDot.setVisibility(GONE);
                }
            }
        });

        blackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This record stops the night-mode hint in setVisibility from being offered again.
                Prefs.putBoolean("key_record_click_night_mode", true);

                Prefs.putBoolean("key_select_background", false);
                Prefs.putBoolean(Prefkey.is_night_mode, true);
                EventBusManager.post(new FontChangedEvent());
                EventBusManager.post(new RefreshEvent());
                updateBackgrounds();
                if (nightModeDot != null) {
                    nightModeDot.setVisibility(GONE);
                }

            }
        });

        updateBackgrounds();
        updateFontName();
    }


    private void onCloseClicked(View v) {
        ViewUtils.hide(this);
    }

    private void onAutoClicked(SeekBar seekBar, View v) {
        // Reapplies the current system setting to the window and moves the slider to match.
        // Because the first-event flag is normally already cleared, the slider callback then
        // applies the same value a second time.
        setWindowBrightness(getScreenBrightness());
        seekBar.setProgress(getScreenBrightness());
    }

    private void onFontClicked(View v) {
        ViewUtils.hide(this);
        EventBusManager.post(new FontSelectEvent());
    }

    /**
     * Linear search over SelectFontView.FONT_KEYS. A null name or a name with no match returns -1.
     */
    public int indexOfFont(String name) {
        if (name == null) {
            return -1;
        }

        for (int i = 0; i < SelectFontView.FONT_KEYS.length; i++) {
            if (SelectFontView.FONT_KEYS[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }

    public void updateFontName() {
        try {
            if (fontNameView != null) {
                if (!StringUtil.isEmpty(Prefs.getString(Prefkey.jenisHuruf, "DEFAULT"))) {
                    // An unknown key yields -1 and the array lookup throws. The catch leaves the
                    // label with its previous text. No font chosen yet is the default font.
                    fontNameView.setText(SelectFontView.FONT_NAMES[indexOfFont(Prefs.getString(Prefkey.jenisHuruf, "DEFAULT"))]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps 0 to 255 onto the window's 0.0 to 1.0 scale, for example 255 gives 1.0 and 125 about
     * 0.49. A context that is not an Activity leaves the window unchanged.
     */
    public void setWindowBrightness(int brightness) {
        if (getContext() != null) {
            if (getContext() instanceof Activity) {
                Window window = ((Activity) getContext()).getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                float f = brightness / 255.0f;
                layoutParams.screenBrightness = f;
                window.setAttributes(layoutParams);
            }
        }
    }

    /**
     * Get screen brightness
     *
     * @return the system brightness setting, or 125 if it cannot be read
     */
    private int getScreenBrightness() {
        // 125 is returned when the context is not an Activity or the setting cannot be read.
        int value = 125;
        if (getContext() != null) {
            if (getContext() instanceof Activity) {
                ContentResolver cr = ((Activity) getContext()).getContentResolver();
                try {
                    value = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS, 125);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return value;
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Resets all three background buttons to unselected and then marks exactly one as selected:
     * black when night mode is on, otherwise yellow or white. The button and panel colors are
     * updated only when all six views exist. The close icon is updated on its own and follows the
     * night-mode flag.
     */
    private void updateBackgrounds() {
        try {
            if (blackButton != null && whiteButton != null && yellowButton != null && backgroundLayout != null && autoButton != null && fontRow != null) {
                whiteButton.setBackgroundResource(R.drawable.white_no_select);
                yellowButton.setBackgroundResource(R.drawable.yellow_no_select);

                blackButton.setBackgroundResource(R.drawable.black_no_select);
                backgroundLayout.setBackgroundColor(Color.parseColor("#ECF0F2"));

                if (Prefs.getBoolean(Prefkey.is_night_mode, false)) {
                    blackButton.setBackgroundResource(R.drawable.black_select);
                    backgroundLayout.setBackgroundColor(Color.parseColor("#333333"));
                    fontRow.setBackgroundResource(R.drawable.font_view_bg_night);
                    autoButton.setBackgroundResource(R.drawable.bg_auto_night);
                } else {
                    if (Prefs.getBoolean("key_select_background", false)) {
                        yellowButton.setBackgroundResource(R.drawable.yellow_select);
                    } else {
                        whiteButton.setBackgroundResource(R.drawable.white_select);
                    }
                    // In day or yellow mode the panel keeps the light color set above; only night
                    // mode replaces it.
                    backgroundLayout.setBackgroundColor(Color.parseColor("#ECF0F2"));
                    fontRow.setBackgroundResource(R.drawable.white_no_select);
                    autoButton.setBackgroundResource(R.drawable.bg_auto);
                }
            }
            if (closeButton != null) {
                if (Prefs.getBoolean(Prefkey.is_night_mode, false)) {
                    closeButton.setImageResource(R.drawable.ic_float_delete_night_new);
                } else {
                    closeButton.setImageResource(R.drawable.ic_float_delete_new);
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Values recorded when the panel is shown; the hide branch of setVisibility compares the
     * current preferences against them for analytics.
     */
    private float initialTextSize;
    private int initialBrightness;
    private int brightness;
    private boolean initialNightMode;
    private boolean initialYellowMode;
    private String modeName = "";

    @Override
    public void setVisibility(int visibility) {
        // The show path records the starting state before any early return, so the hide path
        // always has values to compare.
        if (visibility == View.VISIBLE) {
            ViewUtils.show(this);
            initialTextSize = Prefs.getFloat(Prefkey.ukuranHuruf2, 14);
            initialBrightness = getScreenBrightness();
            initialNightMode = Prefs.getBoolean(Prefkey.is_night_mode, false);
            initialYellowMode = Prefs.getBoolean("key_select_background", false);
            // Night mode is tested before yellow, matching the order used when the panel is drawn.
            if (initialNightMode) {
                modeName = "night";
            } else if (initialYellowMode) {
                modeName = "yellow";
            } else {
                modeName = "day";
            }

            if (AutoModeManager.isAutoMode()) {
                try {
                    // In auto mode, when DateUtils.compare returns 0 for the stored date and
                    // today, the panel is shown at once and no hint is considered. A
                    // ParseException falls through to the hint logic.
                    if (DateUtils.compare(VodManager.getInstance().getVodDate(), DateUtils.today()) == 0) {
                        super.setVisibility(visibility);
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Hours 22 and 23 take the night-mode hint branch; any earlier hour, such as 21:59,
            // takes the eye-protection branch.
            if (new Date().getHours() >= 22) {
                // The setting flag is cleared the first time this check passes, so the night hint
                // is offered at most once. The icon hides after 2300 ms, while the dot stays until
                // the black button is pressed.
                if (!Prefs.getBoolean("key_guide_night_mode", true) && Prefs.getBoolean("key_guide_setting_night_mode", true)) {
                    Prefs.putBoolean("key_guide_setting_night_mode", false);
                    if (!Prefs.getBoolean("key_record_click_night_mode", false)) {
                        if (nightModeIcon != null) {
                            nightModeIcon.setVisibility(VISIBLE);
                            MainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    nightModeIcon.setVisibility(GONE);
                                }
                            }, 2300);
                        }
                        if (nightModeDot != null) {
                            nightModeDot.setVisibility(VISIBLE);
                        }
                    }
                }
            } else {
                // Same once-only pattern for the eye-protection hint; its dot stays until the
                // yellow button is pressed.
                if (!Prefs.getBoolean("key_guide_eyes_protect", true) && Prefs.getBoolean("key_guide_setting_eyes_protect", true)) {
                    Prefs.putBoolean("key_guide_setting_eyes_protect", false);
                    if (!Prefs.getBoolean("key_record_click_yellow", false)) {
                        if (eyeProtectIcon != null) {
                            eyeProtectIcon.setVisibility(VISIBLE);
                            MainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    eyeProtectIcon.setVisibility(GONE);
                                }
                            }, 2300);
                        }
                        if (eyeProtectDot != null) {
                            eyeProtectDot.setVisibility(VISIBLE);
                        }
                    }
                }
            }


        } else {
            // Hiding with any non-visible value logs the size change as start and end sizes, for
            // example "14.0-18.0".
            float newTextSize = Prefs.getFloat(Prefkey.ukuranHuruf2, 14);
            Analytics.logEvent("bible_textsize_change",
                    "size", initialTextSize + "-" + newTextSize);

            //analytics
            if (Prefs.getBoolean(Prefkey.is_night_mode, false)) {
                Analytics.logEvent("bible_uisettings_mode",
                        "result", modeName + "-night");
            } else if (Prefs.getBoolean("key_select_background", false)) {
                Analytics.logEvent("bible_uisettings_mode",
                        "result", modeName + "-yellow");
            } else {
                Analytics.logEvent("bible_uisettings_mode",
                        "result", modeName + "-day");
            }
        }


        // Reached on every path except the auto-mode early return, which calls the superclass
        // itself.
        super.setVisibility(visibility);
    }
}
