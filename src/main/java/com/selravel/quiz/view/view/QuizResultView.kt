/*
 * Shows the end-of-challenge result panel, with success and fail variants that differ in images,
 * texts and entry animation. showResult builds the two AnimatorSets once, makes the panel visible,
 * loads the images with Glide and sets the texts. It then posts a runnable to MainHandler that
 * starts the matching fade-in 200 ms later. resetViews hides the panel and zeroes the animated
 * alphas, and onDetachedFromWindow removes any runnable still pending and cancels the success
 * animation.
 */
package com.selravel.quiz.view.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import quiz3.DailyChallengeManager
import com.minovex.library.base.MainHandler
import kjv.bible.kingjamesbible.R
import kjv.bible.kingjamesbible.databinding.LayoutQuizAnswerResultBinding

/**
 * Description： 挑战赛结算view
 */

class QuizResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Built once by prepareAnimators and reused by every later showResult call.
     */
    private var successAnimators: AnimatorSet? = null
    private var failAnimators: AnimatorSet? = null
    /**
     * Inflated with this view as parent in the initializer, so the bound views exist before any
     * method runs.
     */
    var binding: LayoutQuizAnswerResultBinding =
        LayoutQuizAnswerResultBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Runs 200 ms after a successful showResult: calls playAnimation on quizChallengeCelebrate and
     * starts the success fades.
     */
    private val successRunnable = Runnable {
        binding.quizChallengeCelebrate.playAnimation()
        successAnimators?.start()
    }

    private val failRunnable = Runnable {
        failAnimators?.start()
    }


    /**
     * Success timeline: the star fades over 0–400 ms and the light over 0–200 ms, then the light
     * rotates linearly from 200 ms, one turn per 6000 ms, repeating infinitely. The title fades
     * over 400–800 ms, and the tips and the next button over 600–1000 ms. Because of the infinite
     * rotation this set never finishes on its own.
     */
    private fun prepareAnimators() {
        if (successAnimators == null) {
            successAnimators = AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(binding.challengeStarIv, View.ALPHA, 0f, 1f).apply {
                        duration = 400
                    },
                    ObjectAnimator.ofFloat(binding.challengeLightIv, View.ALPHA, 0f, 1f).apply {
                        duration = 200
                    },
                    ObjectAnimator.ofFloat(binding.challengeLightIv, View.ROTATION, 0f, 360f).apply {
                        startDelay = 200
                        interpolator = LinearInterpolator()
                        duration = 6000
                        repeatCount = ValueAnimator.INFINITE
                    },
                    ObjectAnimator.ofFloat(binding.challengeResultTitleTv, View.ALPHA, 0f, 1f).apply {
                        startDelay = 400
                        duration = 400
                    },
                    ObjectAnimator.ofFloat(binding.challengeResultTipsTv, View.ALPHA, 0f, 1f).apply {
                        startDelay = 600
                        duration = 400
                    },
                    ObjectAnimator.ofFloat(binding.nextDateChallenge, View.ALPHA, 0f, 1f).apply {
                        startDelay = 600
                        duration = 400
                    }
                )
            }
        }
        // Fail timeline: the same fades, but the light fades over 400 ms and does not rotate, so
        // the set ends at about 1000 ms.
        if (failAnimators == null) {
            failAnimators = AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(binding.challengeStarIv, View.ALPHA, 0f, 1f).apply {
                        duration = 400
                    },
                    ObjectAnimator.ofFloat(binding.challengeLightIv, View.ALPHA, 0f, 1f).apply {
                        duration = 400
                    },
                    ObjectAnimator.ofFloat(binding.challengeResultTitleTv, View.ALPHA, 0f, 1f).apply {
                        startDelay = 400
                        duration = 400
                    },
                    ObjectAnimator.ofFloat(binding.challengeResultTipsTv, View.ALPHA, 0f, 1f).apply {
                        startDelay = 600
                        duration = 400
                    },
                    ObjectAnimator.ofFloat(binding.nextDateChallenge, View.ALPHA, 0f, 1f).apply {
                        startDelay = 600
                        duration = 400
                    }
                )
            }

        }
    }

    /**
     * Zeroing the alphas makes the next 0 → 1 fades start from invisible.
     */
    fun resetViews() {
        this@QuizResultView.visibility = View.GONE
        binding.challengeStarIv.alpha = 0f
        binding.challengeLightIv.alpha = 0f
        binding.challengeResultTitleTv.alpha = 0f
        binding.challengeResultTipsTv.alpha = 0f
        binding.nextDateChallenge.alpha = 0f

    }

    /**
     * @param isSuccess 是否挑战成功
     */
    fun showResult(isSuccess: Boolean, currentQuestionPosition: Int) {
        // The fade animators always start from 0, whatever alpha the views currently hold.
        prepareAnimators()
        this@QuizResultView.visibility = View.VISIBLE
        if (isSuccess) {
            binding.quizChallengeCelebrate.visibility = View.VISIBLE
            Glide.with(this).load(R.drawable.icon_challenge_success).into(binding.challengeLightIv)
            Glide.with(this).load(R.drawable.icon_challenge_star_success).into(binding.challengeStarIv)
            binding.challengeResultTitleTv.text = resources.getString(R.string.congrats)
            binding.challengeResultTipsTv.text = resources.getString(R.string.quiz_challenge_result_success_tips)
            // The start is delayed 200 ms on MainHandler; onDetachedFromWindow removes it if it is
            // still pending.
            MainHandler.postDelayed(successRunnable, 200)
        } else {
            binding.quizChallengeCelebrate.visibility = View.GONE
            Glide.with(this).load(R.drawable.icon_challenge_fail).into(binding.challengeLightIv)
            Glide.with(this).load(R.drawable.icon_challenge_star_fail).into(binding.challengeStarIv)
            // For example, a challenge count of 7 and position 10 give "7/10", appended to the
            // fail-rate text after a space.
            val score = "${DailyChallengeManager.getChallengeCount()}/${currentQuestionPosition}"
            binding.challengeResultTitleTv.text = String.format("%s %s", resources.getString(R.string.challenge_result_tips_fail_rate), score)
            binding.challengeResultTipsTv.text = resources.getString(R.string.quiz_challenge_result_fail_tips)
            MainHandler.postDelayed(failRunnable, 200)
        }
    }

    /**
     * Pending start runnables are removed, and the success set is cancelled because its rotation
     * would otherwise repeat without end.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        MainHandler.removeCallbacks(successRunnable)
        MainHandler.removeCallbacks(failRunnable)
        successAnimators?.cancel()
    }

    /**
     * Takes a string resource id, not literal text.
     */
    fun setNextBtnName(nameResId: Int) {
        binding.nextDateChallenge.setText(nameResId)
    }

    fun setNextListener(listener : OnClickListener) {
        // Calls the caller's listener first, then cancels the success set, which stops the endless
        // light rotation.
        binding.nextDateChallenge.setOnClickListener {
            listener.onClick(it)
            successAnimators?.cancel()
        }
    }

}
