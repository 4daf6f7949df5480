/*
 * Result overlay for a free-mode level, hidden at alpha 0 until showResult picks a success or
 * retry look and plays an entrance. Both entrances fade the overlay in and pop the banner and
 * status icons with an overshoot scale. They then slide and fade in the description and button,
 * and success also starts a rotating light ring once the light view has a size. The entrances only
 * fade views in, so resetViews has to run before the overlay is reused.
 */
package com.selravel.quiz.view.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import app.binding.QuizFreeLevelResultBinding
import app.ext.setVisible
import app.quiz.model.QuizFreeLevelResultBean
import app.resources.AttrIds
import app.resources.ColorResources
import app.resources.StringResources
import app.ring.ItemRing
import com.selravel.utils.AnimationUtil
import com.selravel.utils.ColorUtils2
import com.selravel.utils.CrashlyticsUtil
import shape.ViewStyler
import theme2.ThemeHelper

class QuizFreeLevelResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    val TAG = QuizFreeLevelResultView::class.java.simpleName

    val binding = QuizFreeLevelResultBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Alpha 0 keeps the overlay invisible until playRetryAnimations or playSuccessAnimations
        // fades it in.
        setBackgroundColor(ColorUtils2.getColor(ColorResources.color_000000_60))
        alpha = 0f
        ViewStyler.applyTextStyle(binding.resultBtnTv)
    }

    private fun playRetryAnimations() {
        AnimationUtil.fadeInWithDelay(this, 120L, 200L)

        AnimationUtil.fadeInWithDelay(binding.resultBannerIv, 170L, 360L)
        // The banner scales from 0.7 to 1.14, and when that ends a second animation takes it from
        // 1.14 back to 1.0, giving an overshoot-and-settle pop. The !! throws if AnimationUtil
        // returns no animator.
        val bannerIvZoomAnimator =
            AnimationUtil.scaleAnimation(binding.resultBannerIv, 0.7f, 1.14f, 270, 360)
        bannerIvZoomAnimator!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                AnimationUtil.scaleAnimation(binding.resultBannerIv, 1.14f, 1.0f, 130, 0L)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })

        AnimationUtil.fadeInWithDelay(binding.resultStatusIv, 170L, 430L)
        // The status icon repeats the banner's pop with its own numbers: 430 instead of 360, and
        // 140 instead of 130 for the settle.
        val statusIvZoomAnimator =
            AnimationUtil.scaleAnimation(binding.resultStatusIv, 0.7f, 1.14f, 270, 430)
        statusIvZoomAnimator!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                AnimationUtil.scaleAnimation(binding.resultStatusIv, 1.14f, 1.0f, 140, 0L)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })

        // The button repeats the description's slide and fade, with the final arguments raised by
        // 80 (760 to 840) and 100 (860 to 960).
        AnimationUtil.translateYAnimation(binding.resultDescTv, 3f, 0f, 680L, 760L)
        AnimationUtil.fadeInWithDelay(binding.resultDescTv, 580L, 860L)

        AnimationUtil.translateYAnimation(binding.resultBtnTv, 3f, 0f, 680L, 840L)
        AnimationUtil.fadeInWithDelay(binding.resultBtnTv, 580L, 960L)
    }

    /**
     * This is identical to playRetryAnimations except for startRotatingLight, so a timing change
     * has to be made in both.
     */
    private fun playSuccessAnimations() {
        AnimationUtil.fadeInWithDelay(this, 120L, 200L)

        AnimationUtil.fadeInWithDelay(binding.resultBannerIv, 170L, 360L)
        val bannerIvZoomAnimator =
            AnimationUtil.scaleAnimation(binding.resultBannerIv, 0.7f, 1.14f, 270, 360)
        bannerIvZoomAnimator!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                AnimationUtil.scaleAnimation(binding.resultBannerIv, 1.14f, 1.0f, 130, 0L)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        AnimationUtil.fadeInWithDelay(binding.resultStatusIv, 170L, 430L)
        val statusIvZoomAnimator =
            AnimationUtil.scaleAnimation(binding.resultStatusIv, 0.7f, 1.14f, 270, 430)
        statusIvZoomAnimator!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                AnimationUtil.scaleAnimation(binding.resultStatusIv, 1.14f, 1.0f, 140, 0L)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        // The ring itself waits for the light view's next layout pass.
        startRotatingLight()

        AnimationUtil.translateYAnimation(binding.resultDescTv, 3f, 0f, 680L, 760L)
        AnimationUtil.fadeInWithDelay(binding.resultDescTv, 580L, 860L)

        AnimationUtil.translateYAnimation(binding.resultBtnTv, 3f, 0f, 680L, 840L)
        AnimationUtil.fadeInWithDelay(binding.resultBtnTv, 580L, 960L)
    }

    private fun startRotatingLight() {
        // the light size is only known after layout
        binding.resultLightIv.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first makes this run once per startRotatingLight call,
                // even though global layout fires again on every later layout.
                binding.resultLightIv.getViewTreeObserver().removeOnGlobalLayoutListener(this)

                val width = binding.resultLightIv.width
                val height = binding.resultLightIv.height
                // A zero size is logged as a non-fatal, and the light is then neither faded in nor
                // animated, while the rest of the result still shows.
                if (width == 0 || height == 0) {
                    CrashlyticsUtil.logException(IllegalArgumentException("light size is 0"))
                    return
                }
                
                AnimationUtil.fadeInWithDelay(binding.resultLightIv, 240L, 760L)
                val colors = intArrayOf(
                    ThemeHelper.getInstance().getColor(AttrIds.rotatingLightFreeMode0),
                    ThemeHelper.getInstance().getColor(AttrIds.rotatingLightFreeMode1),
                    ThemeHelper.getInstance().getColor(AttrIds.rotatingLightFreeMode2)
                )

                // Centre and radius come from the view: a 600x600 light view gives a ring centred
                // at (300, 300) with radius 300.
                val ring = ItemRing(width / 2, height / 2, width / 2, colors, 9, 8000, 30f)
                binding.resultLightIv.playAnimation(ring)
            }
        })
    }

    fun resetViews() {
        // Every part that the entrances fade in goes back to alpha 0, and the ring stops, so the
        // next showResult starts from a blank overlay.
        this@QuizFreeLevelResultView.alpha = 0f
        binding.resultBannerIv.alpha = 0f
        binding.resultLightIv.alpha = 0f
        binding.resultStatusIv.alpha = 0f
        binding.resultDescTv.alpha = 0f
        binding.resultBtnTv.alpha = 0f
        binding.resultLightIv.stopAnimation()
    }

    fun showResult(resultBean: QuizFreeLevelResultBean) {
        Glide.with(this).load(resultBean.bannerResId).into(binding.resultBannerIv)
        Glide.with(this).load(resultBean.statusResId).into(binding.resultStatusIv)

        // isThought selects success: its description is formatted with the level number and the
        // light is shown. The retry branch uses an unformatted description and hides the light.
        if (resultBean.isThought) {
            binding.resultBtnTv.text = resources.getString(StringResources.next)
            binding.resultDescTv.text = resources.getString(resultBean.descResId, resultBean.level.toString())
            binding.resultLightIv.setVisible(true)
            playSuccessAnimations()
        } else {
            binding.resultBtnTv.text = resources.getString(StringResources.retry)
            binding.resultDescTv.text = resources.getString(resultBean.descResId)
            binding.resultLightIv.setVisible(false)
            playRetryAnimations()
        }
    }

    fun setNextListener(listener: View.OnClickListener) {
         // The one button reads next after success and retry after failure, so this listener has
         // to handle both.
         binding.resultBtnTv.setOnClickListener(listener)

    }

}
