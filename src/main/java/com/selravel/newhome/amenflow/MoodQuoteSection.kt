/*
 * Shows the mood header in a bound view and picks its emoji or icon. refresh hides the header away
 * from the home page and leaves it untouched when the view is not on screen. It shows the header
 * only when the mood flow flag reports restricted. The click listener set at construction opens
 * the mood flow, gated by the same on-screen check.
 */
package com.selravel.newhome.amenflow

import android.view.View
import com.selravel.quote.moodflow.MoodFlowNavigator
import com.selravel.quote.moodflow.data.MoodCatalog
import com.selravel.utils.DateUtils
import app.detail.DetailHostSpec
import experiments.MoodFlowFlag
import app.binding.VodHeadBinding
import prefs.PrefsHelper
import app.quote.MoodQuoteManager

class MoodQuoteSection(
    private val binding: VodHeadBinding,
) {

    fun refresh() {
        if (!DetailHostSpec.findSpec(binding.root).isHomePage()) {
            binding.homeMoodHeader.visibility = View.GONE
            return
        }
        // When off screen, visibility stays as it was.
        if (!isVisibleOnScreen()) {
            return
        }

        val moodFlow = MoodFlowFlag.isRestricted()
        binding.homeMoodHeader.visibility = if (moodFlow) View.VISIBLE else View.GONE
        if (!moodFlow) {
            return
        }

        // The mood saved today wins over the flag's default mood.
        val savedDay = PrefsHelper.getString("quote_save_date_key", null) == DateUtils.getToday()
        val selectedMood = if (savedDay) {
            PrefsHelper.getString("quote_select_mood_key", "0")
        } else {
            MoodFlowFlag.moodFlowName()
        }
        // A non-numeric id maps to -1 for the lookup, but the original string still chooses the
        // icon below.
        val mood = MoodCatalog.findMood(selectedMood!!.toIntOrNull() ?: -1)
        // Moods with no icon resource show their emoji; unknown moods fall through to the icon
        // path.
        if (mood != null && mood.iconRes == 0) {
            binding.homeMoodIcon.visibility = View.GONE
            binding.homeMoodEmoji.visibility = View.VISIBLE
            binding.homeMoodEmoji.text = mood.emoji
            return
        }

        binding.homeMoodEmoji.visibility = View.GONE
        binding.homeMoodIcon.visibility = View.VISIBLE
        binding.homeMoodIcon.setImageResource(MoodQuoteManager.getMoodIconRes(selectedMood))
    }

    init {
        binding.homeMoodButton.setOnClickListener {
            if (isVisibleOnScreen()) {
                MoodFlowNavigator.openMoodFlow(binding.root.context, "vod_scr")
            }
        }
    }

    private fun isVisibleOnScreen(): Boolean {
        return binding.root.isAttachedToWindow && binding.root.hasWindowFocus() &&
            DetailHostSpec.findSpec(binding.root).isHomePage() && DetailHostSpec.isHomeAmenActive(binding.root)
    }
}
