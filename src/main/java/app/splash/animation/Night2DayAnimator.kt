/*
 * Plays the night-to-day splash transition, the mirror of the day-to-night one: the moon exits
 * along the upper-right quarter of rect while fading out, and the sun rises along the upper-left
 * quarter while fading in. The night image in bgTempIv fades out while bgIv keeps the day image.
 */
package app.splash.animation

import android.graphics.Path
import android.graphics.RectF
import app.binding.SplashTestViewBinding
import app.resources.DrawableIds
import logging2.Logger2

class Night2DayAnimator(binding: SplashTestViewBinding) : SplashAnimator(binding) {

    override fun applyBackground() {
        loadAllBackground(DrawableIds.icon_splash_day_all_bg)
    }

    override fun animate(rect: RectF) {
        Logger2.log(tag, "Night2DayAnimator")
        setupDateAndFonts()
        applyTextColors()
        val context = binding.root.context

        loadBackground(context, DrawableIds.icon_splash_day_bg, binding.bgIv)
        loadBackground(context, DrawableIds.icon_splash_night_bg, binding.bgTempIv)
        loadSunIcon(context, DrawableIds.icon_splash_sun, binding.splashSunIv)
        loadMoonIcon(context, DrawableIds.icon_splash_moon, binding.splashMoonIv)

        binding.bgIv.alpha = 1f
        binding.bgTempIv.alpha = 1f
        binding.splashSunIv.alpha = 0f
        binding.splashMoonIv.alpha = 1f
        val outMoonPath = Path()
        outMoonPath.addArc(rect, 270f, 90f)

        fadeOut(binding.splashMoonIv, 800, 0)
        animateAlongPath(binding.splashMoonIv, outMoonPath, 1200, 0)

        val sunPath = Path()
        sunPath.addArc(rect, 180f, 90f)
        animateAlongPath(binding.splashSunIv, sunPath, 1200, 400)
        fadeIn(binding.splashSunIv, 800, 800)
        // Runs from 600 to 1000 ms, so it finishes before the sun's fade-in, which spans 800 to
        // 1600 ms, is half done.
        fadeOut(binding.bgTempIv, 400, 600)
    }
}
