/*
 * Shows a sleep-timer panel whose options are styled by a ToolsStyler. The chosen option's
 * position is stored as the int "key_record_select_timer", and its timerLabels entry is stored as
 * "key_record_select_timer_trace". updateSelection reads the preference, restyles the panel and
 * reattaches the listeners. A tap records the choice, logs analytics with the speed trace that
 * AudioSpeedView stores, and posts FlagMessageEvent "action_select_timer". AudioSpeedView reads
 * these same keys when it logs.
 */
package com.selravel.velberia.view.widget;

import android.content.Context;
import android.util.AttributeSet;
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

import java.util.Locale;

import app.resources.StringResources;

import app.binding.AudioTimerBinding;

import login2.EventBus;
import login2.FlagMessageEvent;

import app.remind.ThemeManager;

import prefs.PrefsHelper;

public class AudioTimerView extends ConstraintLayout implements ToolsContent {
    AudioTimerBinding binding;
    ToolsStyler timerStyler;
    /**
     * Theme last passed to applyStyle through updateSelection or setUIStyle; used to recolor the
     * items on a tap.
     */
    private boolean isDarkStyle;
    /**
     * Analytics labels by option position; index 0 logs the same "0" that AudioSpeedView writes
     * when no timer is stored.
     */
    private final String[] timerLabels = {"0", "end_chapter", "10", "15", "30", "60", "120"};

    public AudioTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        binding = AudioTimerBinding.inflate(LayoutInflater.from(getContext()), this);
        binding.backIcon.setOnClickListener(view -> EventBus.post(new FlagMessageEvent("action_back")));
        // Only these three items get text at runtime, for example "10 " followed by the mins
        // string; Locale.ROOT keeps the number in ASCII digits.
        binding.itemTv3.setText(String.format(Locale.ROOT, "%d%s%s", 10, " ", getResources().getString(StringResources.mins)));
        binding.itemTv4.setText(String.format(Locale.ROOT, "%d%s%s", 15, " ", getResources().getString(StringResources.mins)));
        binding.itemTv5.setText(String.format(Locale.ROOT, "%d%s%s", 30, " ", getResources().getString(StringResources.mins)));
        timerStyler = new ToolsStyler(this);
        updateSelection();
    }

    public void updateSelection() {
        // -1 means nothing is stored, and it falls back to index 0, the first option.
        int selectedIndex = PrefsHelper.getInt("key_record_select_timer", -1);
        if (selectedIndex == -1) {
            selectedIndex = 0;
        }
        timerStyler.setSelectedIndex(selectedIndex);
        // Listeners are attached again on each call. Clicks use the most recently applied theme.
        try {
            boolean isDark = ThemeManager.getInstance().isNightMode();
            timerStyler.applyStyle(isDark);
            isDarkStyle = isDark;

            int[] referencedIds = binding.itemClickGroup.getReferencedIds();
            for (int i = 0; i < referencedIds.length; i++) {
                final int optionIndex = i;
                View child = binding.getRoot().findViewById(referencedIds[i]);
                child.setOnClickListener(v -> onTimerSelected(optionIndex, isDark, v));
            }
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }
    }

    private void onTimerSelected(int index, boolean isDark, View view) {
        timerStyler.setSelectedIndex(index);
        timerStyler.updateItemColors(isDarkStyle);
        PrefsHelper.putInt("key_record_select_timer", index);
        // Guards against a group with more views than labels: the index is still stored and the
        // event is still posted, but no trace or analytics is written.
        if (index < timerLabels.length) {
            PrefsHelper.putString("key_record_select_timer_trace", timerLabels[index]);
            String trace = PrefsHelper.getString("bible_audio_play_speed_trace", "1.0");
            AnalyzeHelper.getInstance().logAudioSettings("bible_audio_dlg", timerLabels[index], trace);
        }
        EventBus.post(new FlagMessageEvent("action_select_timer", true));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public void setUIStyle(boolean isDark) {
        timerStyler.applyStyle(isDark);
        isDarkStyle = isDark;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public View getContentAreaView() {
        return binding.contentBgView;
    }

    @Override
    public ImageView getBackImageView() {
        return binding.backIcon;
    }

    @Override
    public View getSplitLineView() {
        return binding.splitLine;
    }

    @Override
    public TextView getTitleTextView() {
        return binding.titleText;
    }

    @Override
    public Group getAllContentGroup() {
        return binding.speedAllTvGroup;
    }

    @Override
    public ViewBinding getToolsBinding() {
        return binding;
    }
}
