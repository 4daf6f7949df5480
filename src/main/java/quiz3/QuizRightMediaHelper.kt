/*
 * Plays the sound and Lottie animation for a judged quiz answer. Sounds play only while the
 * is_open_quiz_audio pref is on, defaulting to true, but animations play regardless. Right-answer
 * feedback picks the sound, the animation and an analytics event by rightCount, using three tiers:
 * 1, 2, and 3 or more.
 */
package quiz3

import app.ext.setVisible
import app.resources.RawRes2
import com.airbnb.lottie.LottieAnimationView
import com.minovex.common.analyze.AnalyzeHelper
import com.selravel.utils.SoundPoolUtil
import logging2.Logger2
import prefs.PrefsHelper

object QuizRightMediaHelper {

    private const val TAG = "QuizRightMediaHelper"

    private fun playRightSound(rightCount: Int) {
        // A count of 0 or less plays no sound and logs no event; a count of 5 plays SOUND3 and
        // logs god_be_with_you with 5.
        if (rightCount > 0) {
            when (rightCount) {
                1 -> {
                    SoundPoolUtil.play(SoundPoolUtil.SoundType.QUIZ_RIGHT_MEDIA_SOUND1)
                    // Each event is logged only alongside its sound, so turning quiz audio off
                    // also stops these analytics events.
                    AnalyzeHelper.getInstance().logAmenEventWithCount("amen", rightCount)
                }
                2 -> {
                    SoundPoolUtil.play(SoundPoolUtil.SoundType.QUIZ_RIGHT_MEDIA_SOUND2)
                    AnalyzeHelper.getInstance().logAmenEventWithCount("faithful", rightCount)
                }
                else -> {
                    SoundPoolUtil.play(SoundPoolUtil.SoundType.QUIZ_RIGHT_MEDIA_SOUND3)
                    AnalyzeHelper.getInstance().logAmenEventWithCount("god_be_with_you", rightCount)
                }
            }
        } else {
            Logger2.debug(TAG, "right count <= 0, no sound")
        }
    }

    private fun playRightAnimation(rightCount: Int, lottie: LottieAnimationView) {
        // The else branch also takes 0 and negative counts, so these still show the quiz_god
        // animation.
        when (rightCount) {
            1 -> { lottie.setAnimation(RawRes2.quiz_amen) }
            2 -> { lottie.setAnimation(RawRes2.quiz_faithful) }
            else -> { lottie.setAnimation(RawRes2.quiz_god) }
        }
        // The view is made visible before playback starts.
        lottie.setVisible(true)
        lottie.playAnimation()
    }

    fun playErrorSound() {
        if (PrefsHelper.getBoolean("is_open_quiz_audio", true)) {
            SoundPoolUtil.play(SoundPoolUtil.SoundType.QUIZ_ERROR_MEDIA_SOUND)
        }
    }

    fun playAmenFeedback(lottie: LottieAnimationView) {
        if (PrefsHelper.getBoolean("is_open_quiz_audio", true)) {
            // Uses the tier-1 sound without logging an analytics event.
            SoundPoolUtil.play(SoundPoolUtil.SoundType.QUIZ_RIGHT_MEDIA_SOUND1)
        }
        playRightAnimation(1, lottie)
    }

    fun playRightFeedback(rightCount: Int, lottie: LottieAnimationView?) {
        if (PrefsHelper.getBoolean("is_open_quiz_audio", true)) {
            playRightSound(rightCount)
        }
        // A null view gives sound-only feedback.
        if (lottie != null) {
            playRightAnimation(rightCount, lottie)
        }
    }
}
