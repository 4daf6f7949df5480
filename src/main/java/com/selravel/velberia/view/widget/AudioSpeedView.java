/*
 * Shows a playback-speed panel with six fixed rates from SPEED_OPTIONS, with the highlight and
 * check mark drawn by a ToolsStyler. A tap stores the rate as the float "bible_audio_play_speed"
 * and as a string trace, and passes it to RemindConfigManager. It also logs analytics with the
 * timer choice that AudioTimerView keeps in preferences and posts ErrorEvent
 * "action_select_speed"; the back icon posts "action_back". getSpeedTextByFloat lets other code
 * show the current rate's label without an instance.
 */
package com.selravel.velberia.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.minovex.common.analyze.AnalyzeHelper;
import com.selravel.utils.CrashlyticsUtil;

import java.util.ArrayList;

import app.binding.AudioSpeedViewBinding;

import login2.ErrorEvent;
import login2.EventBus;

import app.remind.RemindConfigManager;
import app.remind.ThemeManager;

import prefs.PrefsHelper;

public class AudioSpeedView extends ConstraintLayout implements ToolsContent {

    private AudioSpeedViewBinding binding;
    private ToolsStyler speedStyler;

    /**
     * List position is the contract: index i labels the i-th view in speedAllGroup and is also the
     * index that a tap on the i-th speedGroup view reports.
     */
    private static final ArrayList<Pair<Float, String>> SPEED_OPTIONS = new ArrayList<>();

    static {
        SPEED_OPTIONS.add(new Pair<>(0.5f, "0.5x"));
        SPEED_OPTIONS.add(new Pair<>(0.75f, "0.75x"));
        SPEED_OPTIONS.add(new Pair<>(1.0f, "1x"));
        SPEED_OPTIONS.add(new Pair<>(1.25f, "1.25x"));
        SPEED_OPTIONS.add(new Pair<>(1.5f, "1.5x"));
        SPEED_OPTIONS.add(new Pair<>(2.0f, "2x"));
    }

    public AudioSpeedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioSpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        binding = AudioSpeedViewBinding.inflate(LayoutInflater.from(getContext()), this);
        binding.backIcon.setOnClickListener(view -> {
            EventBus.post(new ErrorEvent("action_back"));
        });
        // Created only after inflation, because the styler reads the binding root and the group
        // ids in its constructor.
        speedStyler = new ToolsStyler(this);
        for (int i = 0; i < SPEED_OPTIONS.size(); i++) {
            // Assumes speedAllGroup references at least six views, in the same order as
            // SPEED_OPTIONS.
            int viewId = binding.speedAllGroup.getReferencedIds()[i];
            TextView textView = binding.getRoot().findViewById(viewId);
            textView.setText(SPEED_OPTIONS.get(i).second);
        }
        for (int i = 0; i < SPEED_OPTIONS.size(); i++) {
            // Exact float comparison, which matches because stored speeds are written from this
            // same list. With no match the styler keeps its default index 0, which highlights
            // 0.5x.
            if (SPEED_OPTIONS.get(i).first == PrefsHelper.getFloat("bible_audio_play_speed", 1f)) {
                speedStyler.setSelectedIndex(i);
                break;
            }
        }
        // A failure here is only logged, and views after the failing one get no click listener.
        try {
            boolean isDark = ThemeManager.getInstance().isNightMode();
            speedStyler.applyStyle(isDark);

            int count = binding.speedGroup.getReferencedIds().length;
            for (int i = 0; i < count; i++) {
                int viewId = binding.speedGroup.getReferencedIds()[i];
                int index = i;
                View child = binding.getRoot().findViewById(viewId);
                child.setOnClickListener(v -> onSpeedSelected(index, v));
            }
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }
    }

    private void onSpeedSelected(int index, View view) {
        speedStyler.setSelectedIndex(index);
        speedStyler.updateItemColors(ThemeManager.getInstance().isNightMode());
        // String.valueOf gives strings such as "1.25" or "1.0"; AudioTimerView reads this key,
        // with default "1.0", for its own analytics.
        PrefsHelper.putString("bible_audio_play_speed_trace", String.valueOf(SPEED_OPTIONS.get(index).first));

        int timerSelf = PrefsHelper.getInt("key_record_select_timer", 0);
        // Both timer index 0 and a missing timer value log "0" as the timer part.
        if (timerSelf <= 0) {
            AnalyzeHelper.getInstance().logAudioSettings("bible_audio_dlg", "0", String.valueOf(SPEED_OPTIONS.get(index).first));
        } else {
            String trace = PrefsHelper.getString("key_record_select_timer_trace", "0");
            AnalyzeHelper.getInstance().logAudioSettings("bible_audio_dlg", trace, String.valueOf(SPEED_OPTIONS.get(index).first));
        }

        PrefsHelper.putFloat("bible_audio_play_speed", SPEED_OPTIONS.get(index).first);

        RemindConfigManager.INSTANCE.setBibleAudioSpeed(SPEED_OPTIONS.get(index).first, true);

        EventBus.post(new ErrorEvent("action_select_speed"));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public void setUIStyle(boolean isDark) {

        speedStyler.applyStyle(isDark);
    }

    /**
     * Example: a stored 1.5 returns "1.5x". Nothing stored falls back to 1f and returns "1x", and
     * a value not in the list also returns "1x".
     */
    public static String getSpeedTextByFloat() {
        float speed = PrefsHelper.getFloat("bible_audio_play_speed", 1f);
        for (Pair<Float, String> option : SPEED_OPTIONS) {
            if (option.first == speed) {
                return option.second;
            }
        }
        return "1x";
    }

    @Override
    public View getContentAreaView() {
        return binding.contentBg;
    }

    @Override
    public ImageView getBackImageView() {
        return binding.backIcon;
    }

    @Override
    public View getSplitLineView() {
        return binding.divider;
    }

    @Override
    public TextView getTitleTextView() {
        return binding.titleTv;
    }

    @Override
    public Group getAllContentGroup() {
        return binding.speedAllGroup;
    }

    @Override
    public ViewBinding getToolsBinding() {
        return binding;
    }
}
