/*
 * Builds the quiz reward offer panel: a watch-ad button and a next link, each forwarding to its
 * callback. The button's label and text size depend on whether it offers a hint or a retry.
 * refreshTheme runs at construction and can be called again. It recolors the views, styles the
 * button, and wraps the button background in a drawable that draws past the button's bounds. It
 * then shifts the nearby paddings and margins by the same outset so the layout stays aligned.
 * setActionsEnabled switches both actions together.
 */
package quiz.reward

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.NinePatchDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import app.binding.QuizRewardOfferBinding
import app.remind.ThemeManager
import app.resources.AttrIds
import app.resources.DimenRes2
import app.resources.StringResources
import app.util.math.roundToInt
import kotlin.math.ceil
import shape.ViewStyler
import theme2.ThemeHelper

class RewardView(
    context: Context,
    hint: Boolean,
    onWatchAd: () -> Unit,
    onNext: () -> Unit,
    private val isBlackSkin: () -> Boolean = { ThemeManager.getInstance().isBlackSkin() },
) : FrameLayout(context) {
    private val binding: QuizRewardOfferBinding = QuizRewardOfferBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        // Without this, taps on empty parts of the panel would reach views behind it.
        isClickable = true // Consume touches behind the reward offer.

        binding.watchAdTv.setText(
            if (hint) StringResources.quiz_reward_hint_btn else StringResources.quiz_reward_retry_btn
        )
        // A hint uses the qb_px_15 size and a retry uses qb_px_20.
        val rewardButtonTextSizePx = resources.getDimension(
            if (hint) {
                DimenRes2.qb_px_15
            } else {
                DimenRes2.qb_px_20
            }
        )
        binding.watchAdTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, rewardButtonTextSizePx)
        // Auto-size lets the text shrink to half its size, rounded up, in 1 px steps. For example,
        // a 15 px size gives a range of 8 to 15 px.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            binding.watchAdTv,
            ceil((rewardButtonTextSizePx / 2)).toInt(),
            rewardButtonTextSizePx.toInt(),
            1,
            TypedValue.COMPLEX_UNIT_PX
        )
        // Copies the label so accessibility services announce the same hint or retry text.
        binding.watchAdButton.contentDescription = binding.watchAdTv.text
        binding.watchAdButton.setOnClickListener {
            onWatchAd()
        }
        binding.nextTv.setOnClickListener {
            onNext()
        }
        refreshTheme()
    }

    fun setActionsEnabled(enabled: Boolean) {
        binding.watchAdButton.isEnabled = enabled
        binding.nextTv.isEnabled = enabled
    }

    // Pairs the wrapped background with its vertical outset so refreshTheme can offset the layout
    // by the same amount.
    private data class OutsetButtonBackground(
        val drawable: Drawable,
        val verticalOutset: Int,
    )

    private fun createOutsetBackground(
        background: Drawable,
        blackSkin: Boolean,
    ): OutsetButtonBackground {
        val mutableBackground = background.mutate()
        val referenceWidth = resources.getDimension(DimenRes2.qb_px_52)
        /**
         * The nine-patch density is scaled from the reference width. For example, a 52 px
         * reference width gives 52 * 160 / 50 = 166.4 before rounding.
         */
        val targetDensity = (referenceWidth * 160f / 50f).roundToInt()
        /**
         * With the black skin, the outsets are fixed dimensions. Otherwise they scale with the
         * reference width. For example, 52 px gives 52 * 22 / 150 ≈ 7.6 horizontally and 52 * 30 /
         * 150 = 10.4 vertically, before rounding.
         */
        val (horizontalOutset, verticalOutset) = if (blackSkin) {
            resources.getDimensionPixelOffset(
                DimenRes2.qb_px_6
            ) to resources.getDimensionPixelOffset(
                DimenRes2.qb_px_10
            )
        } else {
            (referenceWidth * 22f / 150f).roundToInt() to (referenceWidth * 30f / 150f).roundToInt()
        }
        /**
         * The density change applies only to the non-black skin, matching the check in
         * OutsetDrawable.onStateChange.
         */
        if (!blackSkin) {
            applyDensity(mutableBackground, targetDensity)
        }
        /**
         * Negative insets make InsetDrawable draw beyond its bounds, so the background extends
         * past the button by these amounts on every side.
         */
        val outsetDrawable = OutsetDrawable(
            mutableBackground,
            blackSkin,
            targetDensity,
            -horizontalOutset,
            -verticalOutset,
            -horizontalOutset,
            -verticalOutset
        )
        return OutsetButtonBackground(
            drawable = outsetDrawable,
            verticalOutset = verticalOutset
        )
    }

    fun refreshTheme() {
        val themeHelper = ThemeHelper.getInstance()
        setBackgroundColor(themeHelper.getColor(AttrIds.commonBackgroundWhite))
        binding.titleTv.setTextColor(themeHelper.getColor(AttrIds.commonTextTitle))
        binding.watchAdTv.setTextColor(themeHelper.getColor(AttrIds.commonNavbarIndicatorWhite))
        binding.nextTv.setTextColor(themeHelper.getColor(AttrIds.commonThemeGreen))
        ImageViewCompat.setImageTintList(
            binding.videoIv,
            ColorStateList.valueOf(themeHelper.getColor(AttrIds.commonNavbarIndicatorWhite))
        )
        // applyButtonBackground runs first because the outset wrapper wraps whatever background
        // the button holds after styling.
        val blackSkin = isBlackSkin()
        ViewStyler.applyButtonBackground(binding.watchAdButton, blackSkin)

        val outsetBackground = createOutsetBackground(
            background = binding.watchAdButton.background,
            blackSkin = blackSkin
        )
        binding.watchAdButton.background = outsetBackground.drawable
        val buttonHorizontalPadding = resources.getDimensionPixelSize(
            DimenRes2.qb_px_17
        )
        binding.watchAdButton.setPaddingRelative(
            buttonHorizontalPadding,
            0,
            buttonHorizontalPadding,
            0
        )
        val verticalOutset = outsetBackground.verticalOutset
        // The host is padded and grown by the outset on both ends, and its top margin shrinks by
        // the same amount. The overflowing background then fits inside the host, while the button
        // keeps its place. For example, an outset of 10 makes the height qb_px_52 + 20 and the top
        // margin qb_px_40 − 10.
        binding.watchAdShadowHost.setPaddingRelative(0, verticalOutset, 0, verticalOutset)
        binding.watchAdShadowHost.layoutParams = (binding.watchAdShadowHost.layoutParams as LinearLayout.LayoutParams)
            .apply {
                height = resources.getDimensionPixelSize(DimenRes2.qb_px_52) + verticalOutset * 2
                topMargin = resources.getDimensionPixelSize(DimenRes2.qb_px_40) - verticalOutset
            }
        // Subtracts the outset so the gap below the visible button stays qb_px_16.
        binding.nextTv.layoutParams = (binding.nextTv.layoutParams as LinearLayout.LayoutParams)
            .apply {
                topMargin = resources.getDimensionPixelSize(DimenRes2.qb_px_16) - verticalOutset
            }
    }

    // Wraps the button background with negative insets and reapplies the nine-patch density
    // whenever the drawable state changes.
    private class OutsetDrawable(
        private val drawable: Drawable,
        private val blackSkin: Boolean,
        private val density: Int,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) : InsetDrawable(drawable, left, top, right, bottom) {
        /**
         * Reports zero minimum size so the wrapped drawable's own minimum does not set the
         * button's size.
         */
        override fun getMinimumWidth(): Int = 0

        override fun getMinimumHeight(): Int = 0

        /**
         * A state change such as a press can switch the current drawable, so the density is set
         * again on the one now current.
         */
        override fun onStateChange(state: IntArray): Boolean {
            val changed = super.onStateChange(state)
            if (!blackSkin) {
                applyDensity(drawable, density)
            }
            return changed
        }
    }

    companion object {
        /**
         * Acts only when the drawable's current layer is a NinePatchDrawable; any other drawable
         * is left unchanged.
         */
        private fun applyDensity(drawable: Drawable, density: Int) {
            val translucentDrawable = drawable.current as? NinePatchDrawable ?: return
            translucentDrawable.setTargetDensity(density)
        }
    }
}
