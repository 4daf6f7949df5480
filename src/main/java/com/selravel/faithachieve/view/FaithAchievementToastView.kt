/*
 * Shows an achievement banner that starts transparent and animates itself in each time it is
 * attached to a window. The view slides down 15 px and then pulses vertically, while the root and
 * its children fade in on staggered delays, a light effect starts on lightIv and lottieView plays.
 * Callers set the icon and description through setAchievement. Tapping the close icon hides the
 * view and logs an event; tapping anywhere else logs an event, opens FaithAchievementActivity and
 * hides the view. Detaching stops the light effect.
 */
package com.selravel.faithachieve.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.minovex.common.analyze.AnalyzeHelper
import com.bumptech.glide.Glide
import app.ring.ItemRing
import com.selravel.base.App
import com.selravel.faithachieve.FaithAchievementActivity
import com.selravel.utils.ColorUtils
import com.selravel.utils.LogUtils
import kjv.bible.kingjamesbible.R
import kjv.bible.kingjamesbible.databinding.LayoutFaithAchievementToastBinding

class FaithAchievementToastView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = LayoutFaithAchievementToastBinding.inflate(LayoutInflater.from(context), this)

    companion object {
        // Color stops handed to ItemRing for the light effect.
        private val LIGHT_COLORS = intArrayOf(
            Color.parseColor("#00FFF54A"),
            Color.parseColor("#52FDD22B"),
            Color.parseColor("#00FFD900")
        )

        // Passed to ItemRing as its duration argument.
        private const val LIGHT_DURATION = 8000
    }

    init {
        // Keeps the banner hidden until the root fade begins, which happens 150 ms after the
        // posted entry animation runs.
        alpha = 0f
        setBackgroundColor(ColorUtils.getColor(R.color.common_white))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Elevation exists only from API 21, so older devices get no shadow.
            elevation = App.mContext.resources.getDimension(R.dimen.qb_px_3)
        }
        
        // Setup close button listener
        binding.closeIv.setOnClickListener {
            visibility = View.GONE
            AnalyzeHelper.getInstance().logButtonClick("close_btn", "achievement_toast")
        }

        // Setup toast click listener
        setOnClickListener {
            AnalyzeHelper.getInstance().logButtonClick("detail_btn", "achievement_toast")
            // Jump to faith achievement page
            FaithAchievementActivity.start(context, "achievement_toast")
            // Hide toast after clicking
            visibility = View.GONE
        }
    }
    private fun setupLightAnimation() {
        // Posted so lightIv has been laid out and has a real size. A 200x120 view gives
        // ItemRing(100, 60, 100, ...).
        binding.lightIv.post {
            val width = binding.lightIv.width
            val height = binding.lightIv.height
            // A zero width or height skips the effect, and the problem is only logged.
            if (width != 0 && height != 0) {
                // Fades the light in over 100 ms after an 800 ms delay.
                createFadeAnimator(binding.lightIv, 100, 800)
                val config = ItemRing(
                    width / 2,
                    height / 2,
                    width / 2,
                    LIGHT_COLORS,
                    16,
                    LIGHT_DURATION,
                    15f
                )
                binding.lightIv.start(config)
            } else {
                LogUtils.logException(IllegalArgumentException("light size is 0"))
            }
        }
    }

    private fun startEntryAnimation() {
        // Posted so that the animations start once layout has run after attach.
        post {
            // Slide down into place, then pulse once
            val floatAnim = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, -15f, 0f).apply {
                duration = 200
                startDelay = 150
                interpolator = AccelerateDecelerateInterpolator()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        // Chained to the slide's end. onAnimationEnd also fires after a cancel, so
                        // the pulse runs in that case too.
                        playScalePulse()
                    }
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                start()
            }
            createFadeAnimator(this, 200, 150)

            createFadeAnimator(binding.rewardIv, 250, 500)

            createFadeAnimator(binding.achievementTitleTv, 600, 550)

            createFadeAnimator(binding.faithAchieveDescTv, 600, 600)

            createFadeAnimator(binding.closeIv, 250, 900)

            setupLightAnimation()

            binding.lottieView.playAnimation()
        }
    }

    /**
     * Scales the root vertically 1 → 1.01 → 1 over 100 ms.
     */
    private fun playScalePulse() {
        val scaleAnim = ObjectAnimator.ofFloat(binding.root, View.SCALE_Y, 1f, 1.01f, 1f).apply {
            duration = 100
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    /**
     * Each fade starts at alpha 0 and starts at once, so a re-attach replays it from invisible.
     * The returned animator is unused by the callers in this class.
     */
    private fun createFadeAnimator(
        view: View,
        duration: Long,
        delay: Long
    ): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).apply {
            this.duration = duration
            startDelay = delay
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, not only the first one.
        startEntryAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the light effect that setupLightAnimation started.
        binding.lightIv.stop()
    }

    /**
     * The icon loads through Glide with the view's context, and the text is set directly. The
     * title view is not changed here.
     */
    fun setAchievement(iconResId: Int, desc: String) {
        Glide.with(context).load(iconResId).into(binding.rewardIv)
        binding.faithAchieveDescTv.text = desc
    }
}
