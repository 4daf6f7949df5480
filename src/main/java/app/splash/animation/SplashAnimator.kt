/*
 * Base for the four splash transitions. create picks a subclass from the splash theme string, and
 * applyBackground loads one full background through loadAllBackground. animate loads layered
 * images, sets starting alphas and starts path and fade animators together, each with its own
 * delay and no shared sequencing. Date, description, fonts and text colours are applied at the
 * start of animate and again once the full background load finishes or fails.
 */
package app.splash.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import app.binding.SplashTestViewBinding
import app.config.LanguageUtils
import app.display.DisplayHelper
import app.remind.SplashDateUtils
import app.resources.AttrIds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.selravel.base.App
import com.selravel.utils.AppUtil
import com.selravel.utils.DateUtils
import logging2.Logger2
import theme2.ThemeHelper
import java.text.SimpleDateFormat
import java.util.Calendar

abstract class SplashAnimator(val binding: SplashTestViewBinding) {
    val tag = "SplashAnimator"

    companion object {
        // Picks the animator for the current splash transition
        fun create(binding: SplashTestViewBinding): SplashAnimator {
            val splashTheme = DisplayHelper.getSplashTheme()
            // Any value other than the three listed, including an unknown one, falls back to
            // Night2DayAnimator.
            return when (splashTheme) {
                "day_2_day" -> Day2DayAnimator(binding)
                "day_2_night" -> Day2NightAnimator(binding)
                "night_2_night" -> Night2NightAnimator(binding)
                else -> Night2DayAnimator(binding)
            }
        }
    }

    fun loadMoonIcon(context: Context, iconRid: Int, view: ImageView) {
        // The moon uses the small layout size and the sun the large one, both square.
        val size = DisplayHelper.getSmallLayoutSize(context)
        DisplayHelper.loadImage(context, iconRid, view, size, size)
    }

    fun loadBackground(context: Context, bgerid: Int, view: ImageView) {
        // dontAnimate turns off Glide's transition so the image appears at once; there is no
        // listener or completion callback here.
        Glide.with(context)
            .load(bgerid)
            .dontAnimate()
            .into(view)
    }

    fun loadAllBackground(allbgerid: Int) {
        binding.bgIv.alpha = 1f
        binding.dateTv.alpha = 1f
        binding.descTv.alpha = 1f

        Glide.with(binding.root.context)
            .load(allbgerid)
            .dontAnimate()
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    onImageLoaded()
                    return false
                }

                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    onImageLoaded()
                    return false
                }
            })
            .into(binding.bgIv)
    }

    fun loadSunIcon(context: Context, iconId: Int, view: ImageView) {
        val size = DisplayHelper.getLargeLayoutSize(context)
        DisplayHelper.loadImage(context, iconId, view, size, size)
    }

    abstract fun applyBackground()

    fun clearGlideRequests() {
        // Glide.with throws for a destroyed activity, so the clear is skipped once the activity is
        // gone.
        if (AppUtil.isActivityDestroyed(binding.root.context).not()) {
            Glide.with(binding.root.context).clear(binding.bgIv)
        }
    }

    abstract fun animate(rect: RectF)

    fun animateAlongPath(view: View, path: Path, duration: Long, delay: Long) {
        // forceClosed is false, so the measured length covers only the arc itself, with no closing
        // chord.
        val measure = PathMeasure(path, false)
        val currentPosition = FloatArray(2)

        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration
            startDelay = delay
            // Position follows the interpolated fraction rather than elapsed time, so the icon
            // speeds up and then slows down along the arc.
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { updatePosition(measure, currentPosition, view, it) }
        }
        animator.start()
    }

    private fun updatePosition(measure: PathMeasure, currentPosition: FloatArray, view: View, animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        // The fraction scales to a distance along the arc: for an arc 300 px long, a value of 0.5
        // gives the point 150 px in. Passing null skips the tangent output.
        measure.getPosTan(measure.length * value, currentPosition, null)

        // Setting x and y places the view's top-left corner on the path, not its centre.
        view.x = currentPosition[0]
        view.y = currentPosition[1]
    }

    fun onImageLoaded() {
        // This runs as a Glide callback that can arrive after the screen closes, so the text
        // updates are skipped for a destroyed activity.
        if (AppUtil.isActivityDestroyed(binding.root.context).not()) {
            setupDateAndFonts()
            applyTextColors()
        }
    }

    fun setupDateAndFonts() {
        val startTime = System.currentTimeMillis()
        val typeface = Typeface.createFromAsset(App.appContext.assets, "fonts/OpenSans-ExtraBold.ttf")
        binding.dateTv.typeface = typeface
        val descTypeface = Typeface.createFromAsset(App.appContext.assets, "fonts/OpenSans-SemiBold.ttf")
        binding.descTv.typeface = descTypeface
        Logger2.log(tag, "load splash text typeface time = ${System.currentTimeMillis() - startTime}")

        val calendar = Calendar.getInstance()
        // The pattern gives the full month name and a zero-padded two-digit day in the supported
        // locale.
        val dateString = SimpleDateFormat("MMMM dd", LanguageUtils.getSupportedLocale()).format(calendar.time)
        binding.dateTv.text = dateString
        binding.descTv.text = SplashDateUtils.getSplashDescription(App.appContext)
    }

    fun fadeOut(view: View, duration: Long, delay: Long): Animator {
        // Explicit start and end values make the view jump to alpha 1 when the fade begins,
        // whatever its current alpha.
        val animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f)
        animator.startDelay = delay
        animator.duration = duration
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()
        return animator
    }

    fun fadeIn(view: View, duration: Long, delay: Long): Animator {
        val animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)
        animator.startDelay = delay
        animator.duration = duration
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()
        return animator
    }

    fun applyTextColors() {
        val themeManager = ThemeHelper.getInstance()
        // The day text colour is used before the refresh time from DateUtils and the night colour
        // otherwise; both texts always share one colour.
        if (DateUtils.isBeforeRefreshTime()) {
            binding.dateTv.setTextColor(themeManager.getColor(AttrIds.splashDayText))
            binding.descTv.setTextColor(themeManager.getColor(AttrIds.splashDayText))
        } else {
            binding.dateTv.setTextColor(themeManager.getColor(AttrIds.splashNightText))
            binding.descTv.setTextColor(themeManager.getColor(AttrIds.splashNightText))
        }
    }
}
