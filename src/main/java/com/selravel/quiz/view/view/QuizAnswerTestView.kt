/*
 * Shows one answer option and marks it right or wrong. setAnswer fills in the text and resetState
 * restores the neutral look. The show*State methods jump straight to a marked result, while the
 * play*Animation methods also run a 1.0→1.1→1.0 scale pulse. whenAnimationDone lets a caller defer
 * work until a running wrong-answer pulse finishes; resetState cancels both pulses, which drops
 * that deferred work.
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
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import app.binding.QuizSelectItemBinding
import app.resources.AttrIds
import app.resources.DrawableIds
import theme2.ThemeHelper
import kotlin.jvm.internal.Ref

class QuizAnswerTestView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    val binding = QuizSelectItemBinding.inflate(LayoutInflater.from(context), this)
    init {
        setNormalBackground()
    }
    // anim scale   1.0 -> 1.1 -> 1.0
    private var rightAnimator: AnimatorSet? = null
    private var wrongAnimator: AnimatorSet? = null
    private fun setNormalBackground() {
        ThemeHelper.getInstance().tintBackground(binding.quizOptionBgIv, AttrIds.quizAnswerNormalBg, true)
    }
    /**
     * Only wrongAnimator is checked, so a running right-answer pulse does not delay onComplete.
     * The returned function cancels the wait; once onComplete has run, calling it has no further
     * effect.
     */
    fun whenAnimationDone(onComplete: () -> Unit): () -> Unit {
        val animator = wrongAnimator
        // has wrong anim, wait it end
        if (animator != null && animator.isStarted) {
            val doneFlag = Ref.BooleanRef()
            val listener = AnimationEndListener(doneFlag, onComplete)
            animator.addListener(listener)
            // the returned function drops the pending callback
            return {
                doneFlag.element = true
                animator.removeListener(listener)
            }
        }else {
            onComplete()
            return { }
        }
    }

    fun setAnswer(answer: String) {
        isClickable = true

        binding.quizOptionContentTv.setTextColor(ThemeHelper.getInstance().getColor(AttrIds.quizAnswerNormalText))
        binding.quizOptionContentTv.text = if (TextUtils.isEmpty(answer)) "" else  answer
    }

    fun resetState() {
        ThemeHelper.getInstance().tintBackground(binding.quizOptionBgIv, AttrIds.quizAnswerNormalBg, true)
        binding.quizOptionContentTv.setTextColor(ThemeHelper.getInstance().getColor(AttrIds.quizAnswerNormalText))

        // init state
        binding.quizOptionResultIv.alpha = 0f

        // Cancelling wrongAnimator fires AnimationEndListener.onAnimationCancel, so any callback
        // queued through whenAnimationDone is dropped rather than run.
        rightAnimator?.cancel()
        wrongAnimator?.cancel()

        // A cancel can stop the pulse mid-way at a scale above 1, so the scale is forced back
        // here.
        scaleX = 1f
        scaleY = 1f
    }

    fun showRightState() {
        ThemeHelper.getInstance().tintBackground(binding.quizOptionBgIv, AttrIds.quizAnswerRightBg, true)
        val resId = DrawableIds.icon_right
        Glide.with(this).load(resId).into(binding.quizOptionResultIv)
        binding.quizOptionContentTv.setTextColor(ThemeHelper.getInstance().getColor(AttrIds.quizAnswerAfterText))
        binding.quizOptionResultIv.alpha = 1f

        scaleX = 1f
        scaleY = 1f
    }

    fun showWrongState() {
        ThemeHelper.getInstance().tintBackground(binding.quizOptionBgIv, AttrIds.quizAnswerWrongBg, true)
        val resId = DrawableIds.icon_error
        Glide.with(this).load(resId).into(binding.quizOptionResultIv)
        binding.quizOptionContentTv.setTextColor(ThemeHelper.getInstance().getColor(AttrIds.quizAnswerAfterText))
        binding.quizOptionResultIv.alpha = 1f
        scaleX = 1f
        scaleY = 1f
    }

    fun playRightAnimation() {
        ThemeHelper.getInstance().tintBackground(binding.quizOptionBgIv, AttrIds.quizAnswerRightBg, true)
        val resId = DrawableIds.icon_right
        Glide.with(this).load(resId).into(binding.quizOptionResultIv)
        binding.quizOptionContentTv.setTextColor(ThemeHelper.getInstance().getColor(AttrIds.quizAnswerAfterText))
        binding.quizOptionResultIv.alpha = 1f

        // The set is created once and kept, so repeated calls restart the same set: three scale
        // keyframes over 300 ms with deceleration.
        if (rightAnimator == null) {
            val rightAnim = AnimatorSet()
            rightAnim.playTogether(
                ObjectAnimator.ofFloat(this, View.SCALE_X, 1f, 1.1f, 1f),
                ObjectAnimator.ofFloat(this, View.SCALE_Y, 1f, 1.1f, 1f)
            )
            rightAnim.duration = 300
            rightAnim.interpolator = DecelerateInterpolator()
            rightAnimator = rightAnim
        }
        rightAnimator?.start()
    }

    fun playWrongAnimation() {
        ThemeHelper.getInstance().tintBackground(binding.quizOptionBgIv, AttrIds.quizAnswerWrongBg, true)
        val resId = DrawableIds.icon_error
        Glide.with(this).load(resId).into(binding.quizOptionResultIv)
        binding.quizOptionContentTv.setTextColor(ThemeHelper.getInstance().getColor(AttrIds.quizAnswerAfterText))
        binding.quizOptionResultIv.alpha = 1f

        // This is the same pulse as the right answer, kept as its own set because
        // whenAnimationDone and resetState track it separately.
        if (wrongAnimator == null) {
            val wrongAnim = AnimatorSet()
            wrongAnim.playTogether(
                ObjectAnimator.ofFloat(this, View.SCALE_X,  1f, 1.1f, 1f),
                ObjectAnimator.ofFloat(this, View.SCALE_Y, 1f, 1.1f, 1f)
            )
            wrongAnim.duration = 300
            wrongAnim.interpolator = DecelerateInterpolator()
            wrongAnimator = wrongAnim
        }
        wrongAnimator?.start()
    }

}
