/*
 * Plays the splash transition that stays at night: only the night background and the moon are
 * loaded, and the moon rises along the upper-left quarter of rect while fading in.
 */
package app.splash.animation

import android.graphics.Path
import android.graphics.RectF
import app.binding.SplashTestViewBinding
import app.resources.DrawableIds
import logging2.Logger2

class Night2NightAnimator(binding: SplashTestViewBinding) : SplashAnimator(binding) {

    override fun applyBackground() {
        loadAllBackground(DrawableIds.icon_splash_night_all_bg)
    }

    override fun animate(rect: RectF) {
        Logger2.log(tag, "Night2NightAnimator")
        setupDateAndFonts()
        applyTextColors()
        val context = binding.root.context

        loadBackground(context, DrawableIds.icon_splash_night_bg, binding.bgIv)
        loadMoonIcon(context, DrawableIds.icon_splash_moon, binding.splashMoonIv)

        binding.bgIv.alpha = 1f
        // The sun view is not loaded in this transition, so zero alpha keeps it hidden.
        binding.splashSunIv.alpha = 0f
        binding.splashMoonIv.alpha = 0f
        val moonPath = Path()
        moonPath.addArc(rect, 180f, 90f)
        animateAlongPath(binding.splashMoonIv, moonPath, 1200, 400)
        fadeIn(binding.splashMoonIv, 800, 800)
    }
}
