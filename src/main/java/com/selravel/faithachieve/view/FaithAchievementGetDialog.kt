/*
 * Shows a dialog announcing a faith achievement, with a stage image and a description. The init
 * block builds the view, wires the buttons and sets up the shimmer. The entrance runs once the
 * dialog is attached to a window: staggered fades and scale bounces, the rotating light, then a
 * delayed shimmer. Detaching stops the light and drops any shimmer start still queued on the main
 * thread, so no callback runs against a dismissed dialog. The OK and close buttons log a close
 * click before cancelling. The detail link logs its own click, opens the achievement screen and
 * cancels without the close log.
 */
package com.selravel.faithachieve.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.animation.AccelerateDecelerateInterpolator
import com.bumptech.glide.Glide
import com.minovex.common.analyze.AnalyzeHelper
import com.minovex.library.base.MainThread
import com.selravel.activity.widget.BaseDialog
import com.selravel.faithachieve.FaithAchievementActivity
import com.selravel.utils.CrashReporter
import com.facebook.shimmer.Shimmer
import app.binding.FaithAchievementGetBinding
import kjv.bible.kingjamesbible.R
import app.ring.ItemRing
import theme2.ThemeHelper
import app.remind.ThemeManager
import com.selravel.utils.ViewHelper

class FaithAchievementGetDialog(context: Context, stageImageResId: Int, desc: String) :
    BaseDialog(context) {

    /**
     * Inflated from the dialog's own context as the instance is built, so the init block below can
     * read every view through it.
     */
    private val binding = FaithAchievementGetBinding.inflate(LayoutInflater.from(this.context))
    private val themeHelper = ThemeHelper.getInstance()

    init {
        // Android requires requestFeature to run before setContentView, so the order of these two
        // steps must stay as it is.
        val window = this.window
        window?.run {
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        setContentView(binding.root)
        binding.okTv.run {
            ViewHelper.applyClickEffect(this)
            setOnClickListener {
                closeDialog()
            }
        }
        binding.closeIv.setOnClickListener {
            closeDialog()
        }
        // The underline flag replaces all other paint flags on this text rather than adding to
        // them.
        binding.viewDetailTv.run {
            paintFlags = Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener {
                AnalyzeHelper.getInstance().logButtonClick(
                    "detail_btn",
                    "achievement_dlg"
                )
                // The screen is started before cancel(), so the dialog closes after the screen is
                // launched and the close click is not logged.
                FaithAchievementActivity.start(context, "achievement_dlg")
                cancel()
            }
        }
        Glide.with(context).load(stageImageResId).into(binding.rewardIv)
        binding.faithAchieveDescTv.text = desc
        themeHelper.tintBackground(
            binding.bgAreaView,
            R.attr.commonMaskAlertBackground, true
        )

        // Intensity 0 with a repeat count of 3 gives a short, limited highlight sweep that is
        // built here but not started until shimmerRunnable runs.
        val shimmerBuilder = Shimmer.ColorHighlightBuilder()
            .setIntensity(0f)
            .setDuration(450)
            .setDirection(0)
            .setDropoff(0.4f)
            .setTilt(60f)
            .setRepeatCount(3)
            .setHighlightColor(Color.parseColor("#ffffff"))
        // The night theme gets a fainter highlight, 0.15 against 0.3, so the white sweep does not
        // glare on dark backgrounds.
        if (ThemeManager.getInstance().isNightMode()) {
            shimmerBuilder.setHighlightAlpha(0.15f)
        } else {
            shimmerBuilder.setHighlightAlpha(0.3f)
        }
        binding.lightShimmerIv.setShimmer(shimmerBuilder.build())
    }

    private fun closeDialog() {
        AnalyzeHelper.getInstance().logButtonClick("close_btn", "achievement_dlg")
        cancel()
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    /**
     * The listener removes itself on its first callback, so the ring is set up only once. It uses
     * the measured size, which is why it waits for a layout pass.
     */
    private fun startLightAnimation() {
        binding.lightIv.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.lightIv.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val width = binding.lightIv.width
                val height = binding.lightIv.height
                // A zero size would give a ring with zero center and radius, so the case is
                // reported and the light is skipped. The rest of the dialog still animates.
                if (width == 0 || height == 0) {
                    CrashReporter.report(IllegalArgumentException("light size is 0"))
                    return
                }
                fadeIn(binding.lightIv, 200, 600)
                // The ring's center and radius come from half the view size. For example, a
                // 300×300 view gives a center at (150,150) and a radius of 150.
                val rotatingAnimConfig = ItemRing(
                    width / 2,
                    height / 2,
                    width / 2,
                    intArrayOf(
                        themeHelper.getColor(R.attr.rotatingLightFaith0),
                        themeHelper.getColor(R.attr.rotatingLightFaith1),
                        themeHelper.getColor(R.attr.rotatingLightFaith2),
                    ),
                    16,
                    8000,
                    15f
                )
                binding.lightIv.start(rotatingAnimConfig)
            }
        })
    }

    /**
     * This is kept as one instance so that onDetachedFromWindow can remove exactly the callback
     * that was posted.
     */
    private val shimmerRunnable = Runnable {
        binding.lightShimmerIv.startShimmer()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startEntranceAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.lightIv.stop()
        // cancel the pending shimmer start
        MainThread.removeCallbacks(shimmerRunnable)
    }

    private fun startEntranceAnimation() {
        // Posting waits until the background view has been attached and queued for layout before
        // any animator starts.
        binding.bgAreaView.post {

            //bg area view
            scaleView(binding.bgAreaView, 0.8f, 1.08f, 350, 100).addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        scaleView(binding.bgAreaView, 1.08f, 1f, 200, 0)
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                }
            )
            fadeIn(binding.bgAreaView, 350, 100)

            //reward iv
            scaleView(binding.rewardIv, 0.9f, 1.08f, 350, 250).addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        scaleView(binding.rewardIv, 1.08f, 1f, 400, 0)
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                }
            )
            fadeIn(binding.rewardIv, 250, 500)

            // The title and its two side images share one timing, 750 to 1200 ms, so they appear
            // together.
            fadeIn(binding.achievementTitleTv, 450, 750)
            fadeIn(binding.achievementTitleLeftIv, 450, 750)
            fadeIn(binding.achievementTitleRightIv, 450, 750)

            fadeIn(binding.faithAchieveDescTv, 450, 850)
            fadeIn(binding.okTv, 450, 850)
            // The close icon fades up to the theme's image alpha instead of 1, so it ends partly
            // transparent.
            fadeAlpha(
                binding.closeIv,
                450,
                850,
                themeHelper.resolveFloat(mContext, R.attr.imageAlpha)
            )
            fadeIn(binding.viewDetailTv, 450, 900)

            startLightAnimation()

            // The shimmer starts 950 ms after this block runs, once the title fade is under way.
            MainThread.postDelayed(shimmerRunnable, 500 + 450)
        }
    }

    override fun isDimBehind(): Boolean {
        return false
    }

    private fun fadeIn(view: View, duration: Long, startDelay: Long): ObjectAnimator {
        return fadeAlpha(view, duration, startDelay, 1f)
    }

    /**
     * The animator always starts from alpha 0, whatever the view's current alpha. It starts at
     * once and is returned so that callers can attach listeners.
     */
    private fun fadeAlpha(
        view: View,
        duration: Long,
        startDelay: Long,
        alphaTo: Float
    ): ObjectAnimator {
        val objectAnimator = ObjectAnimator.ofFloat(
            view,
            View.ALPHA,
            0f,
            alphaTo
        )
        objectAnimator.duration = duration
        objectAnimator.startDelay = startDelay
        objectAnimator.interpolator = AccelerateDecelerateInterpolator()
        objectAnimator.start()
        return objectAnimator
    }

    /**
     * X and Y animators with identical timing run side by side. Only the Y animator is returned,
     * so a listener added by a caller fires when the Y scale ends.
     */
    private fun scaleView(
        view: View,
        scaleFrom: Float,
        scaleTo: Float,
        duration: Long,
        startDelay: Long
    ): ObjectAnimator {
        val animX = ObjectAnimator.ofFloat(
            view,
            View.SCALE_X,
            scaleFrom,
            scaleTo
        )
        animX.duration = duration
        animX.startDelay = startDelay
        animX.interpolator = AccelerateDecelerateInterpolator()
        animX.start()

        val animY = ObjectAnimator.ofFloat(
            view,
            View.SCALE_Y,
            scaleFrom,
            scaleTo
        )
        animY.duration = duration
        animY.startDelay = startDelay
        animY.interpolator = AccelerateDecelerateInterpolator()
        animY.start()
        return animY
    }
}
