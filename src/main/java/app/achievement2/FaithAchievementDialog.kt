/*
 * Celebrates a newly reached achievement stage with a dialog that shows the stage image and
 * description, plus buttons to close it or open the achievement screen. The constructor wires the
 * clicks, loads the image, tints the background and configures a shimmer whose highlight alpha
 * depends on the dark theme. Once the dialog is attached to the window, a staggered set of alpha
 * and scale animations runs. The rotating light starts after its first layout, and a delayed
 * runnable stops the shimmer. Detaching stops the light and removes that runnable.
 */
package app.achievement2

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
import app.binding.FaithAchievementGetBinding
import app.display.BaseDialog
import app.remind.ThemeManager
import app.resources.AttrIds
import app.ring.ItemRing
import com.bumptech.glide.Glide
import com.minovex.common.analyze.AnalyzeHelper
import com.minovex.library.base.MainThread
import com.selravel.faithachieve.FaithAchievementActivity
import com.selravel.utils.CrashlyticsUtil
import com.facebook.shimmer.Shimmer.ColorHighlightBuilder
import shape.ViewStyler
import theme2.ThemeHelper

class FaithAchievementDialog(
    context: Context,
    stageImageResId: Int,
    desc: String,
) : BaseDialog(context) {
    private val binding = FaithAchievementGetBinding.inflate(LayoutInflater.from(getContext()))
    private val themeManager = ThemeHelper.getInstance()

    // kept as a single Runnable so the same instance is posted and later removed
    private val onDismissAction = Runnable { stopShimmer(binding) }

    init {
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        ViewStyler.applyShape(binding.okTv)
        binding.okTv.setOnClickListener { onCloseClicked() }
        binding.closeIv.setOnClickListener { onCloseClicked() }
        // The assignment makes underline the only paint flag on this text view.
        binding.viewDetailTv.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.viewDetailTv.setOnClickListener {
            AnalyzeHelper.getInstance().logButtonClick("detail_btn", "achievement_dlg")
            // The source "achievement_dlg" passed here matches the screen name used in every
            // button log of this dialog.
            FaithAchievementActivity.start(context, "achievement_dlg")
            cancel()
        }
        // load image
        Glide.with(context).load(stageImageResId).into(binding.rewardIv)
        binding.faithAchieveDescTv.text = desc
        // set bg
        themeManager.tintBackground(
            binding.bgAreaView,
            AttrIds.commonMaskAlertBackground,
            true
        )
        // init shimmer
        val setup =
            ColorHighlightBuilder().setDuration(450).setHighlightColor(Color.parseColor("#ffffff")).setTilt(60f)
                .setDropoff(0.4f).setDirection(0).setIntensity(0f).setRepeatCount(3)
        // The highlight is dimmer in the dark theme (0.15) than in the light theme (0.3); the rest
        // of the shimmer setup is the same for both.
        if (ThemeManager.getInstance().isDarkTheme()) {
            setup.setHighlightAlpha(0.15f)
        } else {
            setup.setHighlightAlpha(0.3f)
        }
        binding.lightShimmerIv.setShimmer(setup.build())
    }

    override fun hasNoTitle() = false

    /**
     * Animations start on attach rather than in init, so they only run once the dialog is actually
     * on screen.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startEntranceAnimation()
    }

    private fun startEntranceAnimation() {
        // Posting to the view's queue defers the animations until after the pending layout pass of
        // the freshly attached content.
        binding.bgAreaView.post {
            playEntranceAnimations()
        }
    }

    /**
     * Timeline in ms from start: the background scales 0.8 to 1.08 over 100–450 while fading in,
     * then settles to 1 over 200. The image scales 250–600 and fades 500–750, then settles over
     * 400. The title and side icons fade over 750–1200. The description, ok button and close icon
     * fade over 850–1300, and the detail link over 900–1350.
     */
    private fun playEntranceAnimations() {
        // The listener goes on the Y animator that scaleAnimator returns; since X shares its
        // timing, its end marks the end of both axes and triggers the settle-back scale.
        scaleAnimator(binding.bgAreaView, 0.8f, 1.08f, 350, 100)
            .addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    scaleAnimator(binding.bgAreaView, 1.08f, 1f, 200, 0)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        fadeIn(binding.bgAreaView, 350, 100)

        scaleAnimator(binding.rewardIv, 0.9f, 1.08f, 350, 250).addListener(object :
            Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                scaleAnimator(binding.rewardIv, 1.08f, 1f, 400, 0)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        fadeIn(binding.rewardIv, 250, 500)

        fadeIn(binding.achievementTitleTv, 450, 750)
        fadeIn(binding.achievementTitleLeftIv, 450, 750)
        fadeIn(binding.achievementTitleRightIv, 450, 750)

        fadeIn(binding.faithAchieveDescTv, 450, 850)
        fadeIn(binding.okTv, 450, 850)
        fadeTo(
            binding.closeIv,
            450,
            850,
            themeManager.resolveFloat(context, AttrIds.imageAlpha)
        )
        fadeIn(binding.viewDetailTv, 450, 900)

        observeLightLayout()

        // Stops the shimmer 950 ms after the entrance starts; if the dialog detaches first,
        // onDetachedFromWindow removes this pending call.
        MainThread.postDelayed(onDismissAction, 950)
    }

    private fun fadeIn(view: View, duration: Long, delay: Long): ObjectAnimator {
        return fadeTo(view, duration, delay, 1f)
    }

    /**
     * Always animates from alpha 0, whatever the view's current alpha, and returns an animator
     * that is already started.
     */
    private fun fadeTo(view: View, duration: Long, delay: Long, endAlpha: Float): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(
            view,
            View.ALPHA,
            0f,
            endAlpha
        )
        animator.duration = duration
        animator.startDelay = delay
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()
        return animator
    }

    /**
     * Starts two animators with identical timing, one per axis, and returns only the Y one, so
     * callers can listen for the end of the scale.
     */
    private fun scaleAnimator(
        view: View,
        startScale: Float,
        endScale: Float,
        duration: Long,
        delay: Long
    ): ObjectAnimator {
        val scaleXAnimator = ObjectAnimator.ofFloat(
            view,
            View.SCALE_X,
            startScale,
            endScale
        )
        scaleXAnimator.duration = duration
        scaleXAnimator.startDelay = delay
        scaleXAnimator.interpolator = AccelerateDecelerateInterpolator()
        scaleXAnimator.start()

        val scaleYAnimator = ObjectAnimator.ofFloat(
            view,
            View.SCALE_Y,
            startScale,
            endScale
        )
        scaleYAnimator.duration = duration
        scaleYAnimator.startDelay = delay
        scaleYAnimator.interpolator = AccelerateDecelerateInterpolator()
        scaleYAnimator.start()
        return scaleYAnimator
    }

    /**
     * Waits for lightIv to be laid out because the ring's centre and radius come from its size;
     * the listener removes itself so the ring is built once.
     */
    private fun observeLightLayout() {
        binding.lightIv.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.lightIv.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val w = binding.lightIv.width
                val h = binding.lightIv.height
                // A zero size is reported as an exception and the light stays hidden, instead of
                // building a ring with zero radius.
                if (w == 0 || h == 0) {
                    CrashlyticsUtil.logException(IllegalArgumentException("light size is 0"))
                    return
                }
                fadeIn(binding.lightIv, 200, 600)
                val colors = intArrayOf(
                    themeManager.getColor(AttrIds.rotatingLightFaith0),
                    themeManager.getColor(AttrIds.rotatingLightFaith1),
                    themeManager.getColor(AttrIds.rotatingLightFaith2)
                )
                // The ring is centred in the view with a radius of half its width, e.g. a 300x300
                // view gives centre (150,150) and radius 150; the remaining numbers go to ItemRing
                // as given.
                val ring = ItemRing(w / 2, h / 2, w / 2, colors, 16, 8000, 15f)
                binding.lightIv.start(ring)
            }
        })
    }

    private fun stopShimmer(binding: FaithAchievementGetBinding) {
        binding.lightShimmerIv.stopShimmer()
    }

    /**
     * Stopping the light and removing the pending shimmer stop keep both from acting on this
     * dialog after it leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.lightIv.stop()
        MainThread.removeCallbacks(onDismissAction)
    }

    override fun shouldCancel(): Boolean = false

    private fun onCloseClicked() {
        AnalyzeHelper.getInstance().logButtonClick("close_btn", "achievement_dlg")
        cancel()
    }
}
