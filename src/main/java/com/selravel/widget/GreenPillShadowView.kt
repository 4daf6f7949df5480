/*
 * Draws a blurred, rounded pill-shaped shadow into a bitmap the size of the view and reuses that
 * bitmap on later draws. The shadow rectangle is inset from every edge by enough room for the blur
 * and shifted down by offsetY. The bottom inset is larger so the shifted blur still fits inside
 * the bitmap. The cached bitmap is dropped on size change or detach and rebuilt on the next draw.
 * In dark mode nothing is drawn at all.
 */
package com.selravel.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.remind.ThemeManager
import app.resources.DimenRes2
import kotlin.math.ceil
import kotlin.math.max

class GreenPillShadowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // Dimensions
    private val onePx = resources.getDimension(DimenRes2.qb_px_1)
    private val cornerRadius = 20f * onePx
    private val blurRadius = 5.8f * onePx
    private val offsetY = 2.5f * onePx
    /**
     * The inset leaves room for twice the blur radius plus one pixel. With onePx = 1, insetX and
     * insetTop are ceil(12.6) = 13, and insetBottom is ceil(15.1) = 16.
     */
    private val insetX = ceil(blurRadius * 2f + onePx).toInt()
    private val insetTop = insetX

    // put more around bottom
    private val insetBottom = ceil(blurRadius * 2f + onePx + max(0f, offsetY)).toInt()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var cachedShadow: Bitmap? = null

    override fun onDraw(canvas: Canvas) {
        if (ThemeManager.getInstance().isDarkMode()) return
        // A bitmap cannot be created at zero size, so drawing waits until the view has been
        // measured.
        if (width <= 0 || height <= 0) return

        if (cachedShadow == null) {
            cachedShadow = createShadowBitmap()
        }
        canvas.drawBitmap(cachedShadow!!, 0f, 0f, paint)
    }

    private fun createShadowBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val floatInsetX = insetX.toFloat()
        val floatInsetTop = insetTop.toFloat()
        val floatInsetBottom = insetBottom.toFloat()

        val rect = RectF(
            floatInsetX,
            floatInsetTop,
            width.toFloat() - floatInsetX,
            height.toFloat() - floatInsetBottom
        )

        val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = 0x546FBB56
            // The blur radius is the same value used in the inset math above, so the blurred edge
            // stays within the bitmap.
            maskFilter = BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)
        }

        val shadowRect = RectF(rect)
        shadowRect.offset(0f, offsetY)
        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint)

        return bitmap
    }

    /**
     * Clearing the cache here makes the next onDraw build a bitmap at the new width and height.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        cachedShadow = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cachedShadow = null
    }

    private companion object
}
