/*
 * Plays the splash transition that stays in daytime: the day background is shown and the sun icon
 * rises along a quarter arc while fading in, after the date text is styled and coloured.
 */
package app.splash.animation

import android.graphics.Path
import android.graphics.RectF
import app.binding.SplashTestViewBinding
import app.resources.DrawableIds
import logging2.Logger2

class Day2DayAnimator(binding: SplashTestViewBinding) : SplashAnimator(binding) {

    override fun applyBackground() {
        loadAllBackground(DrawableIds.icon_splash_day_all_bg)
    }

    override fun animate(rect: RectF) {
        Logger2.log(tag, "Day2DayAnimator")

        setupDateAndFonts()
        applyTextColors()

        val context = binding.root.context

        loadBackground(context, DrawableIds.icon_splash_day_bg, binding.bgIv)
        loadSunIcon(context, DrawableIds.icon_splash_sun, binding.splashSunIv)
        binding.bgIv.alpha = 1f
        binding.splashSunIv.alpha = 0f
        binding.splashMoonIv.alpha = 0f
        val sunPath = Path()
        // Start angle 180 with a 90 degree sweep traces from the rect's left-edge midpoint
        // clockwise up to its top-centre.
        sunPath.addArc(rect, 180f, 90f)
        animateAlongPath(binding.splashSunIv, sunPath, 1200, 400)
        fadeIn(binding.splashSunIv, 800, 800)
    }
}
