/*
 * Shows a playback indicator: a themed background with three status images, two of which blink in
 * turn while audio plays. The day or night images are chosen from the night-mode manager at
 * construction and can be switched later with setStyle. startPlayer posts three tasks on the main
 * handler, and each keeps re-posting itself; stopPlayer and detaching from the window remove them
 * through cancelBlink.
 */
package com.selravel.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.minovex.library.base.MainHandler
import app.binding.AudioPlayerContainerLayoutBinding
import kjv.bible.kingjamesbible.R
import app.common.theme.NightModeManager

class AudioPlayerView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Inflates the layout into this view as its parent. It is declared above the init block, so
     * the binding exists before the theme images are set.
     */
    private var binding = AudioPlayerContainerLayoutBinding.inflate(LayoutInflater.from(context), this)

    init {
        if (NightModeManager.getInstance().isNightMode()) {
            applyNightTheme()
        } else {
            applyDayTheme()
        }
    }

    /**
     * Removing the pending posts is the only thing that ends the loops, because each task
     * schedules itself again every time it runs.
     */
    private fun cancelBlink() {
        MainHandler.removeCallbacks(hideStatusTask)
        MainHandler.removeCallbacks(showFirstStatusTask)
        MainHandler.removeCallbacks(showSecondStatusTask)
    }

    private fun applyDayTheme() {
        binding.ivPlayerBg.setImageResource(R.drawable.icon_audio_player_day_bg)
        binding.ivStatus1.setImageResource(R.drawable.icon_audio_status_day_1)
        binding.ivStatus2.setImageResource(R.drawable.icon_audio_status_day_2)
        binding.ivStatus3.setImageResource(R.drawable.icon_audio_status_day_3)
    }

    private fun applyNightTheme() {
        binding.ivPlayerBg.setImageResource(R.drawable.icon_audio_player_night_bg)
        binding.ivStatus1.setImageResource(R.drawable.icon_audio_status_night_1)
        binding.ivStatus2.setImageResource(R.drawable.icon_audio_status_night_2)
        binding.ivStatus3.setImageResource(R.drawable.icon_audio_status_night_3)
    }

    /**
     * Stops the loops once the view leaves the window, so they no longer touch its images.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelBlink()
    }

    fun setStyle(isNight: Boolean) {
        if (isNight) {
            applyNightTheme()
        } else {
            applyDayTheme()
        }
    }

    /**
     * Timeline: both images are hidden at 0 ms, the second shows at 400 ms, the third at 800 ms,
     * and at 1200 ms the cycle repeats.
     */
    fun startPlayer() {
        MainHandler.post(hideStatusTask)
        MainHandler.postDelayed(showFirstStatusTask, 400)
        MainHandler.postDelayed(showSecondStatusTask, 800)
    }

    /**
     * Leaves both blinking images visible, so the indicator rests in its full state.
     */
    fun stopPlayer() {
        cancelBlink()
        binding.ivStatus2.visibility = VISIBLE
        binding.ivStatus3.visibility = VISIBLE
    }

    // Each task reschedules itself every 1200 ms; staggered starts make the status bars blink in turn
    private val hideStatusTask: Runnable = object : Runnable {
        override fun run() {
            // ivStatus1 is never hidden, so one bar stays visible throughout.
            binding.ivStatus2.visibility = GONE
            binding.ivStatus3.visibility = GONE
            MainHandler.postDelayed(this, 1200)
        }
    }

    private val showFirstStatusTask: Runnable = object : Runnable {
        override fun run() {
            binding.ivStatus2.visibility = VISIBLE
            MainHandler.postDelayed(this, 1200)
        }
    }

    private val showSecondStatusTask: Runnable = object : Runnable {
        override fun run() {
            binding.ivStatus3.visibility = VISIBLE
            MainHandler.postDelayed(this, 1200)
        }
    }
}
