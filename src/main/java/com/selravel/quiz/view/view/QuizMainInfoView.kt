/*
 * A quiz header view that shows the question title and number, and an audio on/off button. The
 * audio flag is read from preferences once at construction. Each tap on the button logs the click,
 * flips the flag, writes it back and redraws the icon. `showQuiz` fills in the text for each new
 * question and hides the right-answer label.
 */
package com.selravel.quiz.view.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.QuizMainInfoBinding
import app.ext.loadTintedImage
import app.resources.AttrIds
import app.resources.DrawableIds
import com.minovex.common.analyze.AnalyzeHelper
import com.selravel.quiz.view.entity.BibleQuiz
import logging2.Logger2
import prefs.PrefsHelper
import theme2.ThemeHelper

@StabilityInferred(parameters = 0)
class QuizMainInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val TAG = "QuizMainInfoView"

    val binding = QuizMainInfoBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Read only here, defaulting to true when the key is absent; later writes by another instance
     * are not seen by this one.
     */
    private var audioOpen = PrefsHelper.getBoolean("is_open_quiz_audio", true)
    private val themeSystem = ThemeHelper.getInstance()

    init {
        binding.audioControllerIv.setOnClickListener {
            AnalyzeHelper.getInstance().logButtonClick("sound_btn", "quiz_scr")
            // Flip, persist, then redraw, so the stored value and the icon always match the
            // in-memory flag after a tap.
            audioOpen = !audioOpen
            PrefsHelper.putBoolean("is_open_quiz_audio", audioOpen)
            updateAudioIcon()
        }
        themeSystem.tintBackground(binding.quizMainBgView, AttrIds.quizBgBrown, true)

        ThemeHelper.getInstance().tintBackground(
            binding.quizContentBgView,
            AttrIds.commonChildBackgroundWhite, true
        )
        // Draws the icon for the stored flag before any tap happens.
        updateAudioIcon()
    }

    /**
     * Both states use the same tint color; only the drawable differs.
     */
    fun updateAudioIcon() {
        if (audioOpen) {
            binding.audioControllerIv.loadTintedImage(
                DrawableIds.icon_audio_open,
                themeSystem.getColor(AttrIds.imageColor999)
            )
        } else {
            binding.audioControllerIv.loadTintedImage(
                DrawableIds.icon_audio_close,
                themeSystem.getColor(AttrIds.imageColor999)
            )
        }
    }

    @SuppressLint("SetTextI18n")
    fun showQuiz(quiz: BibleQuiz?, currentIndex: String) {
        // A null quiz leaves the previously shown title and number unchanged.
        quiz?.let {
            Logger2.log(TAG, "quiz id: ${quiz.quizId}")

            // Hidden on every new quiz, so any earlier answer reveal does not carry over.
            binding.tvRightAnswer.visibility = View.GONE
            binding.tvQuizTitle.text = quiz.quizTitle
            // Shown exactly as given; the caller formats the number.
            binding.tvQuestionNumber.text = currentIndex
        }
    }


}
