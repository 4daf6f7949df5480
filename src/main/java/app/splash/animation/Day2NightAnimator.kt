/*
 * Plays the day-to-night splash transition: the sun leaves along the upper-right quarter of rect
 * while fading out, and the moon rises along the upper-left quarter while fading in. Meanwhile the
 * day image in bgTempIv fades out and bgIv keeps the night image.
 */
package app.splash.animation

import android.graphics.Path
import android.graphics.RectF
import app.binding.SplashTestViewBinding
import app.resources.DrawableIds
import logging2.Logger2

class Day2NightAnimator(binding: SplashTestViewBinding) : SplashAnimator(binding) {

    override fun applyBackground() {
        loadAllBackground(DrawableIds.icon_splash_night_all_bg)
    }

    override fun animate(rect: RectF) {
        Logger2.log(tag, "Day2NightAnimator")
        setupDateAndFonts()
        applyTextColors()
        val context = binding.root.context

        loadBackground(context, DrawableIds.icon_splash_night_bg, binding.bgIv)
        loadBackground(context, DrawableIds.icon_splash_day_bg, binding.bgTempIv)
        loadSunIcon(context, DrawableIds.icon_splash_sun, binding.splashSunIv)
        loadMoonIcon(context, DrawableIds.icon_splash_moon, binding.splashMoonIv)

        binding.bgIv.alpha = 1f
        binding.bgTempIv.alpha = 1f
        binding.splashSunIv.alpha = 1f
        binding.splashMoonIv.alpha = 0f

        val outSunPath = Path()
        // Angles 270 to 360 run from the top-centre of rect to its right-edge midpoint.
        outSunPath.addArc(rect, 270f, 90f)

        // The sun is fully transparent at 800 ms, 400 ms before its 1200 ms move ends.
        fadeOut(binding.splashSunIv, 800, 0)
        animateAlongPath(binding.splashSunIv, outSunPath, 1200, 0)

        val moonPath = Path()
        moonPath.addArc(rect, 180f, 90f)
        animateAlongPath(binding.splashMoonIv, moonPath, 1200, 400)
        fadeIn(binding.splashMoonIv, 800, 800)
        fadeOut(
            binding.bgTempIv,
            400,
            600
        )
    }
}
