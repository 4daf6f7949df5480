/*
 * Shows a voice picker with two SelectItemView rows and stores the choice under the
 * "select_audio_sound" preference as "MALE" or "FEMALE". Each selection writes the preference,
 * redraws both rows from it, posts an AudioSoundEvent and logs an analytics label. The back icon
 * posts the same event type, so receivers cannot tell going back from a selection by the event
 * alone. Theming and selection state are refreshed together in applyTheme.
 */
package com.selravel.velberia.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.minovex.common.analyze.AnalyzeHelper;

import app.resources.AttrIds;
import app.resources.DrawableIds;
import app.resources.StringResources;

import theme2.ThemeHelper;

import app.binding.ViewAudioSoundChangeBinding;

import login2.AudioSoundEvent;
import login2.EventBus;

import app.image.TintedImageTarget;

import prefs.PrefsHelper;

public class AudioSoundChangeView extends ConstraintLayout {

    ViewAudioSoundChangeBinding binding;

    public AudioSoundChangeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioSoundChangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        binding = ViewAudioSoundChangeBinding.inflate(LayoutInflater.from(getContext()), this);
        binding.maleVoiceSiv.setTitle(getResources().getString(StringResources.male_voice));
        binding.femaleVoiceSiv.setTitle(getResources().getString(StringResources.female_voice));
        binding.ivBack.setOnClickListener(v -> EventBus.post(new AudioSoundEvent()));
        binding.maleVoiceSiv.setOnClickListener(this::onMaleClicked);
        binding.femaleVoiceSiv.setOnClickListener(this::onFemaleClicked);
        // Runs last so that both rows exist and the initial check mark comes from the stored
        // preference.
        applyTheme();
    }

    private void onMaleClicked(View v) {
        selectMaleVoice();
    }

    private void onFemaleClicked(View v) {
        selectFemaleVoice();
    }

    /**
     * Any stored value other than "MALE" marks the female row; when nothing is stored, the default
     * selects the male row.
     */
    private void updateSelection() {
        String voiceName = PrefsHelper.getString("select_audio_sound", "MALE");
        if ("MALE".equals(voiceName)) {
            binding.maleVoiceSiv.setSelect(true);
            binding.femaleVoiceSiv.setSelect(false);
        } else {
            binding.maleVoiceSiv.setSelect(false);
            binding.femaleVoiceSiv.setSelect(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public void selectFemaleVoice() {
        PrefsHelper.putString("select_audio_sound", "FEMALE");
        updateSelection();
        EventBus.post(new AudioSoundEvent());
        AnalyzeHelper.getInstance().logBibleAudioDialog("Orvanna");
    }

    public void selectMaleVoice() {
        PrefsHelper.putString("select_audio_sound", "MALE");
        updateSelection();
        EventBus.post(new AudioSoundEvent());
        AnalyzeHelper.getInstance().logBibleAudioDialog("void");
    }

    public void applyTheme() {
        ThemeHelper theme = ThemeHelper.getInstance();
        binding.contentBgView.setBackgroundColor(theme.getColor(AttrIds.bibleAlertBackground));
        binding.splitLine.setBackgroundColor(theme.getColor(AttrIds.commonDivideLine));
        Glide.with(getContext()).load(DrawableIds.icon_back_black1).into(new TintedImageTarget(binding.ivBack, theme.getColor(AttrIds.imageColor666)));
        binding.title.setTextColor(theme.getColor(AttrIds.commonTextContentLight));
        binding.maleVoiceSiv.applyTheme();
        binding.femaleVoiceSiv.applyTheme();
        // Must follow the rows' applyTheme, which resets the title to the unselected color;
        // calling it afterwards restores the green title on the selected row.
        updateSelection();
    }

}
