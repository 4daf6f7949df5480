/*
 * Renders one quiz answer option with two layers, a primary layer (mAnswerPrimary) and a clicked
 * layer (mAnswerClicked), and switches between them by alpha. The layout is chosen once, at
 * construction, from the screen size level and a style flag. setAnswer writes the option text.
 * showRightAnswer or showWrongAnswer restyle the clicked layer, pulse the scale and cross-fade the
 * layers, while setRightState and setWrongState jump straight to the same end state without
 * animation. reset cancels any stored animator and restores scale and alpha so the view can be
 * reused for the next question.
 */
package com.selravel.quiz.view.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.selravel.base.StyleConfig
import com.selravel.utils.DimenUtils
import kjv.bible.kingjamesbible.R

/**
 * Description：
 * 答案的view
 */

class QuizAnswerView : RelativeLayout {
    /**
     * Holds the running correct-answer animation so reset can cancel it; set to null by reset.
     */
    private var correctAnimator: AnimatorSet? = null
    private var wrongAnimator: AnimatorSet? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs:AttributeSet?, defStyleAttr:Int): super(context, attrs, defStyleAttr){
        inflateLayout()
    }

    private fun inflateLayout() {
        // The test layout is used only when the size level is at most 1 and the style flag is on;
        // every other case, including any size level of 2 or more, falls through to the _b
        // variant.
        val layoutRes = when {
            DimenUtils.getSizeLevel(context) <= 1 && StyleConfig.useQuizTestLayout() -> R.layout.quiz_answer_view_quiz_test
            else -> R.layout.quiz_answer_view_quiz_test_b
        }
        // attachToRoot is true, so the inflated views become children of this view and the
        // findViewById lookups in every method below resolve against them.
        LayoutInflater.from(context).inflate(layoutRes, this, true)
        findViewById<RelativeLayout>(R.id.mAnswerPrimary).setBackgroundResource(R.drawable.bg_quiz_option_normal)
    }

    /**
     * Cancelling an ObjectAnimator leaves its property at the current mid-animation value, so the
     * alpha and scale values are written back explicitly after the animators are dropped.
     */
    fun reset() {
        if (correctAnimator != null) {
            correctAnimator!!.cancel()
            correctAnimator!!.end()
            correctAnimator = null
        }
        if (wrongAnimator != null) {
            wrongAnimator!!.cancel()
            wrongAnimator!!.end()
            wrongAnimator = null
        }
        alpha = 1f
        scaleX = 1f
        scaleY = 1f
        // Back to the unanswered look: primary layer fully opaque, clicked layer fully
        // transparent.
        findViewById<RelativeLayout>(R.id.mAnswerPrimary).apply { alpha = 1f }
        findViewById<RelativeLayout>(R.id.mAnswerClicked).apply { alpha = 0f }
    }

    /**
     * Restyles the clicked layer with the right-answer background and icon, then runs four 300 ms
     * animations together with a decelerate interpolator.
     */
    fun showRightAnswer() {
        correctAnimator = AnimatorSet()
        findViewById<RelativeLayout>(R.id.mAnswerClicked).setBackgroundResource(R.drawable.bg_quiz_option_right)
        findViewById<ImageView>(R.id.iv_option_clicked_icon).setImageResource(R.drawable.icon_quiz_right)
        // With three values the scale goes 1 → 1.1 → 1, peaking midway through the 300 ms, so the
        // view ends at its normal size.
        val scaleX = ObjectAnimator.ofFloat(this, View.SCALE_X, 1f, 1.1f, 1f)
        scaleX.duration = 300
        scaleX.interpolator = DecelerateInterpolator()
        val scaleY = ObjectAnimator.ofFloat(this, View.SCALE_Y, 1f, 1.1f, 1f)
        scaleY.duration = 300
        scaleY.interpolator = DecelerateInterpolator()

        // The primary layer fades 1 → 0 while the clicked layer fades 0 → 1 over the same span,
        // giving a cross-fade.
        val quizLayoutAnim = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.mAnswerPrimary), View.ALPHA, 1f, 0f)
        quizLayoutAnim.duration = 300
        quizLayoutAnim.interpolator = DecelerateInterpolator()
        val clickedLayoutAnim = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.mAnswerClicked), View.ALPHA, 0f, 1f)
        clickedLayoutAnim.duration = 300
        clickedLayoutAnim.interpolator = DecelerateInterpolator()
        correctAnimator!!.playTogether(scaleX, scaleY, quizLayoutAnim, clickedLayoutAnim)
        correctAnimator!!.start()
    }

    /**
     * Produces the end state of showRightAnswer without animating.
     */
    fun setRightState() {
        findViewById<RelativeLayout>(R.id.mAnswerClicked).setBackgroundResource(R.drawable.bg_quiz_option_right)
        findViewById<ImageView>(R.id.iv_option_clicked_icon).setImageResource(R.drawable.icon_quiz_right)

        scaleX = 1f
        scaleY = 1f

        findViewById<RelativeLayout>(R.id.mAnswerPrimary).apply { alpha = 0f }
        findViewById<RelativeLayout>(R.id.mAnswerClicked).apply { alpha = 1f }
    }

    /**
     * Mirrors showRightAnswer with the error drawables; the set is stored in wrongAnimator so
     * reset can cancel it.
     */
    fun showWrongAnswer() {
        wrongAnimator = AnimatorSet()

        findViewById<RelativeLayout>(R.id.mAnswerClicked).setBackgroundResource(R.drawable.bg_quiz_option_error)
        findViewById<ImageView>(R.id.iv_option_clicked_icon).setImageResource(R.drawable.icon_quiz_error)
        val scaleX = ObjectAnimator.ofFloat(this, View.SCALE_X, 1f, 1.1f, 1f)
        scaleX.duration = 300
        scaleX.interpolator = DecelerateInterpolator()
        val scaleY = ObjectAnimator.ofFloat(this, View.SCALE_Y, 1f, 1.1f, 1f)
        scaleY.duration = 300
        scaleY.interpolator = DecelerateInterpolator()

        val quizLayoutAnim = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.mAnswerPrimary), View.ALPHA, 1f, 0f)
        quizLayoutAnim.duration = 300
        quizLayoutAnim.interpolator = DecelerateInterpolator()
        val clickedLayoutAnim = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.mAnswerClicked), View.ALPHA, 0f, 1f)
        clickedLayoutAnim.duration = 300
        clickedLayoutAnim.interpolator = DecelerateInterpolator()

        wrongAnimator!!.playTogether(scaleX, scaleY, quizLayoutAnim, clickedLayoutAnim)
        wrongAnimator!!.start()
    }

    /**
     * Produces the end state of showWrongAnswer without animating.
     */
    fun setWrongState() {
        findViewById<RelativeLayout>(R.id.mAnswerClicked).setBackgroundResource(R.drawable.bg_quiz_option_error)
        findViewById<ImageView>(R.id.iv_option_clicked_icon).setImageResource(R.drawable.icon_quiz_error)

        scaleX = 1f
        scaleY = 1f

        findViewById<RelativeLayout>(R.id.mAnswerPrimary).apply { alpha = 0f }
        findViewById<RelativeLayout>(R.id.mAnswerClicked).apply { alpha = 1f }
    }

    /**
     * Makes the option clickable and writes the same text into both mQuizAnswer and mQuizAnswer1.
     */
    fun setAnswer(answer : String) {
        isClickable = true
        findViewById<TextView>(R.id.mQuizAnswer).apply {
            text = if(TextUtils.isEmpty(answer)) "" else answer
        }
        findViewById<TextView>(R.id.mQuizAnswer1).apply {
            text = if(TextUtils.isEmpty(answer)) "" else answer
        }
    }
}
