/*
 * Draws a rounded rectangle with an optional fill and an optional outline, each painted only when
 * its spec was given. The constructor copies the spec color and width into two paints, and
 * setBounds precomputes one rectangle per layer. draw paints the fill first and then the outline,
 * so the stroke sits on top. Alpha and color filter changes go to both paints and trigger a
 * redraw.
 */
package shape

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class RoundRectDrawable(
    private val radius: Float = 0f,
    private val solid: RectSolid? = null,
    private val stroke: RectStroke? = null
) :
    Drawable() {

    private val solidPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var solidBounds: RectF = RectF()
    private var strokeBounds: RectF = RectF()

    init {
        solid?.apply {
            solidPaint.color = solidColor
        }
        // STROKE style is set even without a stroke spec, since draw skips this paint whenever
        // stroke is null.
        strokePaint.style = Paint.Style.STROKE
        stroke?.apply {
            strokePaint.color = strokeColor
            strokePaint.strokeWidth = strokeWidth
        }
    }

    override fun draw(canvas: Canvas) {
        solid?.apply {
            canvas.drawRoundRect(solidBounds, radius, radius, solidPaint);
        }
        stroke?.apply {
            canvas.drawRoundRect(strokeBounds, radius, radius, strokePaint);
        }
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setAlpha(alpha: Int) {
        solidPaint.alpha = alpha
        strokePaint.alpha = alpha
        invalidateSelf()
    }

    /**
     * Layer rectangles are only built here, so draw paints empty rectangles until bounds are set;
     * for example, bounds 0,0,100,40 with width 4 give a stroke rectangle of 2,2,98,38.
     */
    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        solid?.apply {
            solidBounds = RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
        }
        stroke?.apply {
            // Inset by half the stroke width so the stroke stays inside the bounds
            val halfStrokeWidth = strokeWidth / 2
            strokeBounds = RectF(
                left + halfStrokeWidth,
                top + halfStrokeWidth,
                right - halfStrokeWidth,
                bottom - halfStrokeWidth
            )
        }
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        solidPaint.colorFilter = colorFilter
        strokePaint.colorFilter = colorFilter
        invalidateSelf()
    }
}
