/*
 * Overlay that shows a tap-to-continue prompt on a tinted mask and calls onContinue when tapped
 * while shown. It starts hidden. show re-reads theme colors and then enables and reveals it, and
 * hide makes it unfocusable, unclickable and gone.
 */
package quiz.reward

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.QuizRewardContinueOverlayBinding
import app.resources.AttrIds
import app.resources.StringResources
import theme2.ThemeHelper

class ContinueButtonView(
    context: Context,
    onContinue: () -> Unit,
) : FrameLayout(context) {
    private val binding: QuizRewardContinueOverlayBinding = QuizRewardContinueOverlayBinding
        .inflate(LayoutInflater.from(context), this, true)

    init {
        contentDescription = context.getString(StringResources.tap_to_continue)
        setOnClickListener {
            // Guards against clicks that arrive after hide, or while the view is disabled, so
            // onContinue fires only for a visible, enabled overlay.
            if (isEnabled && visibility == VISIBLE) {
                onContinue()
            }
        }
        applyColors()
        hide()
    }

    fun applyColors() {
        val themeHelper = ThemeHelper.getInstance()
        setBackgroundColor(themeHelper.getColor(AttrIds.commonMask50))
        binding.continueTv.setTextColor(themeHelper.getColor(AttrIds.commonTextAntiWhite1))
    }

    fun hide() {
        isEnabled = false
        isClickable = false
        isFocusable = false
        visibility = GONE
    }

    fun show() {
        // Colors are read again on each show, so a theme change made while the overlay was hidden
        // takes effect.
        applyColors()
        isEnabled = true
        isClickable = true
        isFocusable = true
        visibility = VISIBLE
    }
}
