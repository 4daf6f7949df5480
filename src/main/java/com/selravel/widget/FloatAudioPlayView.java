/*
 * Inflates a single image as the button; a click calls onTouchAudio and then onPlayAudio on the
 * one listener, in that order. setNightMode only swaps the image between the night and day icons.
 */
package com.selravel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import kjv.bible.kingjamesbible.R;
import yuku.alkitab.debug.databinding.FloatAudioPlayViewBinding;

/** The floating audio button of full-screen reading: a tap asks to play the chapter shown. */
public class FloatAudioPlayView extends FrameLayout {
    private final FloatAudioPlayViewBinding binding;
    private OnTouchAudioListener listener;

    public FloatAudioPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = FloatAudioPlayViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.imgvFloatAudio.setOnClickListener(v -> {
            // With no listener set, a click does nothing.
            if (listener != null) {
                listener.onTouchAudio();
                listener.onPlayAudio();
            }
        });
    }

    public void setOnTouchAudioListener(OnTouchAudioListener listener) {
        this.listener = listener;
    }

    public void setNightMode(boolean nightMode) {
        binding.imgvFloatAudio.setImageResource(nightMode ? R.drawable.ic_audio_night : R.drawable.ic_audio);
    }

    public interface OnTouchAudioListener {
        void onTouchAudio();

        void onPlayAudio();
    }
}
