/*
 * Adds space below a span by enlarging descent and bottom on the line where the span ends.
 */
package span

import android.graphics.Paint
import android.text.Spanned
import android.text.style.LineHeightSpan

import app.util.math.NumericsUtils

import logging2.Logger2

class CustomLineHeightSpan(
    private val spacingMultiplier: Float,
) : LineHeightSpan {

    private val tag = CustomLineHeightSpan::class.java.simpleName

    override fun chooseHeight(text: CharSequence, start: Int, end: Int, spanstartv: Int, v: Int, fm: Paint.FontMetricsInt) {
        val en = (text as Spanned).getSpanEnd(this)
        Logger2.log(tag, "start = $start ; end = $end ; en = $en ; before = $fm")
        // Only the line whose end matches the span's end is changed, so earlier lines keep their
        // height.
        if (end == en) {
            // Example: top -20, bottom 6 and multiplier 1.5 give 26 * 0.5 = 13 extra pixels.
            val d = NumericsUtils.roundToInt((fm.bottom - fm.top) * (spacingMultiplier - 1))
            fm.descent += d
            fm.bottom += d
        }
        Logger2.log(tag, "    after:$fm")
    }
}
