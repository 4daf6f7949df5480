/*
 * A cover that starts hidden and takes its two mirrored gradient backgrounds from theme colors.
 * When showCover runs and the stored key differs from the key TimeUtils.getTodayKey returns, the
 * cover appears, plays a hint animation after 100 ms and flips away after 1100 ms. The new key is
 * saved at once, so later calls with the same key keep the cover hidden. Pending posts are
 * cancelled on detach.
 */
package com.selravel.activity.widget

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import anim.SimpleAnimatorListener
import com.minovex.library.base.Preferences
import com.minovex.library.base.MainHandler
import com.selravel.base.AppState
import app.remind.ThemeManager
import com.selravel.utils.TimeUtils

import kjv.bible.kingjamesbible.R

import lib.app.ui.databinding.BibleCoverBinding

class BibleCoverView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Passing this as the parent attaches the inflated views directly under this layout.
     */
    private val binding = BibleCoverBinding.inflate(LayoutInflater.from(context), this)

    private val themeHelper = ThemeManager.getInstance()

    private val hintRunnable = Runnable {
        playHint(this)
    }

    private val flipRunnable = Runnable {
        flipAndHide(this)
    }

    init {
        // Stays hidden until showCover decides to reveal it.
        visibility = View.GONE
        val top = themeHelper.getColor(R.attr.bibleCoverTestBgTop)
        val bottom = themeHelper.getColor(R.attr.bibleCoverTestBgBottom)
        themeHelper.setGradientBackground(binding.topBackground, intArrayOf(top, bottom))
        // The colors are reversed here so the bottom half mirrors the top half.
        themeHelper.setGradientBackground(binding.bottomBackground, intArrayOf(bottom, top))
    }

    // Rotates the cover around its left edge like an opening book, then hides it.
    private fun flipAndHide(b: BibleCoverView) {
        // A large camera distance limits perspective distortion while the view turns around the Y
        // axis.
        b.cameraDistance = 60000F
        b.pivotX = 0.0f
        b.pivotY = b.height / 2.0f
        // rotationYBy is relative, so resetting to 0 makes each run end at exactly -90 degrees.
        b.rotationY = 0.0f
        b.animate().rotationYBy(-90f).setDuration(1000).setListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // At -90 degrees the view is edge-on, so GONE removes it from layout and touch
                // handling.
                b.visibility = View.GONE
            }
        }).start()
    }

    private fun playHint(thisBinding: BibleCoverView) {
        thisBinding.binding.hintAnimation.playAnimation()
    }

    // Shows the cover at most once per stored value.
    fun showCover() {
        if (AppState.shouldSkipCover()) return
        // Taps on the visible cover are consumed rather than reaching the views beneath it.
        isClickable = true
        val currentHolidayTheme = TimeUtils.getTodayKey()
        val holidayCoverTheme = Preferences.getString(KEY_TODAY_SHOW_BIBLE_COVER)

        if (currentHolidayTheme != holidayCoverTheme) {
            visibility = View.VISIBLE

            binding.coverImage.setBackgroundResource(R.drawable.icon_bible_cover)
            binding.coverLayout.visibility = View.VISIBLE
            MainHandler.postDelayed(hintRunnable, 100)
            // The flip starts 1000 ms after the hint does.
            MainHandler.postDelayed(flipRunnable, 1100)

            // The key is saved before the animations finish, so the cover will not show again for
            // this key even if they are interrupted.
            Preferences.putString(KEY_TODAY_SHOW_BIBLE_COVER, currentHolidayTheme)
        } else {
            visibility = View.GONE
            isClickable = false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels both posts so they can't run on a detached view.
        MainHandler.removeCallbacks(hintRunnable)
        MainHandler.removeCallbacks(flipRunnable)
    }

    private companion object {
        private const val KEY_TODAY_SHOW_BIBLE_COVER = "key_today_show_bible_cover"
    }
}
