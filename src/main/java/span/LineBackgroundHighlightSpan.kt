/*
 * Paints a rectangle behind each line's text, starting at the line top, as wide as the measured
 * text and lineHeight tall, with an anti-aliased paint in bgColor.
 */
package span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.LineBackgroundSpan

import androidx.annotation.ColorInt

import app.resources.ColorResources

import com.selravel.utils.ColorUtils2

class LineBackgroundHighlightSpan(
    private val lineHeight: Int,
    @ColorInt private val bgColor: Int = ColorUtils2.getColor(ColorResources.color_b5874b_8),
) : LineBackgroundSpan {
    private val pParagraphs = Paint()

    init {
        pParagraphs.color = bgColor
        pParagraphs.isAntiAlias = true
    }
    override fun drawBackground(
        canvas: Canvas, paint: Paint,
        left: Int, right: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int,
        lineNumber: Int
    ) {
        // Skips drawing when lineHeight is not positive or exceeds the paint's font height, bottom
        // minus top.
        if (lineHeight <= 0 || lineHeight > (paint.fontMetrics.bottom - paint.fontMetrics.top)) return
        val width = paint.measureText(text, start, end)
        // The right edge is left plus the text width, so the rectangle ends where the text does.
        canvas.drawRect(left.toFloat(), top.toFloat(), (left + width), (lineHeight + top).toFloat(), pParagraphs)
    }
}
