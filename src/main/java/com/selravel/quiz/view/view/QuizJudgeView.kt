/*
 * A true/false answer control with two tappable options. `setQuiz` stores the correct answer and
 * restores both options to their starting look. A tap, or a call to `showUserAnswer`, records the
 * choice, reports whether it matches through `answerListener` and disables both options. It then
 * recolors them to show the result. So `setQuiz` (or `setAnswer`) must run before a choice is
 * made, and `resetOptions` must run again before the options respond to taps for the next
 * question.
 */
package com.selravel.quiz.view.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import app.binding.QuizJudgeViewBinding
import app.resources.AttrIds
import app.resources.DrawableIds
import com.selravel.quiz.view.entity.BibleQuiz
import quiz.reward.QuizAnswerView
import theme2.ThemeHelper

@StabilityInferred(parameters = 0)
class QuizJudgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), QuizAnswerView {
    private val binding = QuizJudgeViewBinding.inflate(LayoutInflater.from(context), this)
    private val themeSystem = ThemeHelper.getInstance()
    /**
     * Stays false until `setQuiz` or `setAnswer` runs, so a choice made before then counts as
     * correct only if it is False.
     */
    private var rightAnswer: Boolean = false
    /**
     * Written by a tap handler or `showUserAnswer` just before `notifyAndShowResult` reads it to
     * judge and recolor.
     */
    private var userChoice: Boolean = false
    /**
     * The property's own setter would have the same JVM signature as the `setAnswerListener`
     * override below, so it is given a different JVM name.
     */
    @set:JvmName("assignAnswerListener")
    var answerListener: ((Boolean) -> Unit)? = null

    /**
     * Matches the colors `resetOptions` restores, so the view looks ready before the first
     * `setQuiz`.
     */
    init {
        // 初始化颜色
        themeSystem.setBackgroundColor(binding.trueCl, themeSystem.getColor(AttrIds.quizAnswerRightBg))
        themeSystem.setBackgroundColor(binding.falseCl, themeSystem.getColor(AttrIds.quizAnswerWrongBg))

        // 设置监听器
        binding.trueCl.setOnClickListener {
            userChoice = true
            // Must come after `userChoice` is set, because the result and listener value are read
            // from it.
            notifyAndShowResult()
            // The bounce still plays even though `notifyAndShowResult` has just disabled both
            // options.
            playBounceAnimation(binding.trueCl)
        }
        binding.falseCl.setOnClickListener {
            userChoice = false
            notifyAndShowResult()
            playBounceAnimation(binding.falseCl)
        }
    }

    /**
     * The chosen option gets the wrong background and error icon, while the other is grayed out
     * with dimmed text.
     */
    private fun showWrongState() {
        if (userChoice) {
            themeSystem.setBackgroundColor(binding.trueCl, themeSystem.getColor(AttrIds.quizAnswerWrongBg))
            binding.trueIv.setImageResource(DrawableIds.icon_error)
            binding.trueIv.visibility = View.VISIBLE

            themeSystem.setBackgroundColor(binding.falseCl, themeSystem.getColor(AttrIds.commonSolidBtnGrayDisabled))
            binding.falseTv.setTextColor(themeSystem.getColor(AttrIds.commonTextAntiWhite3))
        } else {
            themeSystem.setBackgroundColor(binding.trueCl, themeSystem.getColor(AttrIds.commonSolidBtnGrayDisabled))
            binding.trueTv.setTextColor(themeSystem.getColor(AttrIds.commonTextAntiWhite3))

            themeSystem.setBackgroundColor(binding.falseCl, themeSystem.getColor(AttrIds.quizAnswerWrongBg))
            binding.falseIv.setImageResource(DrawableIds.icon_error)
            binding.falseIv.visibility = View.VISIBLE
        }
    }

    /**
     * Mirrors `showWrongState`, but the chosen option gets the right background and check icon.
     */
    private fun showRightState() {
        if (userChoice) {
            themeSystem.setBackgroundColor(binding.trueCl, themeSystem.getColor(AttrIds.quizAnswerRightBg))
            binding.trueIv.setImageResource(DrawableIds.icon_right)
            binding.trueIv.visibility = View.VISIBLE

            themeSystem.setBackgroundColor(binding.falseCl, themeSystem.getColor(AttrIds.commonSolidBtnGrayDisabled))
            binding.falseTv.setTextColor(themeSystem.getColor(AttrIds.commonTextAntiWhite3))
        } else {
            themeSystem.setBackgroundColor(binding.trueCl, themeSystem.getColor(AttrIds.commonSolidBtnGrayDisabled))
            binding.trueTv.setTextColor(themeSystem.getColor(AttrIds.commonTextAntiWhite3))

            themeSystem.setBackgroundColor(binding.falseCl, themeSystem.getColor(AttrIds.quizAnswerRightBg))
            binding.falseIv.setImageResource(DrawableIds.icon_right)
            binding.falseIv.visibility = View.VISIBLE
        }
    }

    /**
     * Undoes everything `notifyAndShowResult` and the two show-state methods change, including the
     * disabled state that blocks further taps.
     */
    private fun resetOptions() {
        binding.trueCl.isEnabled = true
        binding.falseCl.isEnabled = true

        // 恢复原始颜色和文字样式
        themeSystem.setBackgroundColor(binding.trueCl, themeSystem.getColor(AttrIds.quizAnswerRightBg))
        themeSystem.setBackgroundColor(binding.falseCl, themeSystem.getColor(AttrIds.quizAnswerWrongBg))
        binding.trueTv.setTextColor(themeSystem.getColor(AttrIds.commonTextAntiWhite1))
        binding.falseTv.setTextColor(themeSystem.getColor(AttrIds.commonTextAntiWhite1))

        // 隐藏图标
        binding.trueIv.visibility = GONE
        binding.falseIv.visibility = GONE
    }

    /**
     * The listener runs first, and correctness is computed again afterwards, so the drawn state
     * reflects `rightAnswer` as it stands once the listener returns.
     */
    private fun notifyAndShowResult() {
        // 通知答案是否正确
        answerListener?.invoke(isAnswerCorrect())

        // 禁用按钮并展示结果
        binding.trueCl.isEnabled = false
        // Both options stay disabled until `resetOptions`, so a second tap cannot change the
        // recorded choice.
        binding.falseCl.isEnabled = false
        if (isAnswerCorrect()) showRightState() else showWrongState()
    }

    private fun isAnswerCorrect(): Boolean {
        // For example, `rightAnswer` true and `userChoice` false gives false, which leads to
        // `showWrongState`.
        return rightAnswer == userChoice
    }

    override fun setQuiz(bibleQuiz: BibleQuiz) {
        // Only the exact string "True" yields true; any other value, including "true", yields
        // false.
        setAnswer(bibleQuiz.rightAnswer == "True")
        resetOptions()
    }

    fun playBounceAnimation(view: View) {
        val scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.1f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.1f, 1f)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleX, scaleY)
        animatorSet.duration = 300
        animatorSet.interpolator = DecelerateInterpolator()
        animatorSet.start()
    }

    /** Marks an answer chosen elsewhere (the result screen) as if its option were tapped. */
    fun showUserAnswer(selectAnswer: Boolean) {
        // Like a tap, this fires the listener and disables the options, but it plays no bounce
        // animation.
        userChoice = selectAnswer
        notifyAndShowResult()
    }

    fun setAnswer(rightAnswer: Boolean) {
        // Only stores the value; the options are not reset or redrawn.
        this.rightAnswer = rightAnswer
    }

    override fun setAnswerListener(listener: (Boolean) -> Unit) {
        answerListener = listener
    }
}
