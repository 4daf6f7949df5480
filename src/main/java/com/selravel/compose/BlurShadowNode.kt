/*
 * Draws a blurred rounded-rectangle shadow beneath a composable's content. The shadow is rendered
 * once into an offscreen bitmap and reused while its inputs stay the same. update stores new
 * parameters: a change to colour, blur, corner or offset drops the cached bitmap, while a new
 * alpha lambda only requests a redraw. Each draw builds a ShadowKey from pixel values and rebuilds
 * the bitmap through createShadowBitmap when the key differs. It then paints the bitmap behind the
 * content, applying the alpha through a reused Paint.
 */
package com.selravel.compose

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.unit.Dp
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.roundToInt

internal class BlurShadowNode(
    private var color: Color,
    private var blurRadius: Dp,
    private var cornerRadius: Dp,
    private var offsetX: Dp,
    private var offsetY: Dp,
    private var alpha: () -> Float,
) : Modifier.Node(),
    DrawModifierNode {
    /**
     * Reused for every draw; only its alpha is changed.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Holds the last rendered bitmap with the key it was built for. It is null before the first
     * draw and after a geometry change or reset.
     */
    private var cache: CachedShadow? = null

    fun update(
        color: Color,
        blurRadius: Dp,
        cornerRadius: Dp,
        offsetX: Dp,
        offsetY: Dp,
        alpha: () -> Float,
    ) {
        val geometryChanged =
            this.color != color ||
                this.blurRadius != blurRadius ||
                this.cornerRadius != cornerRadius ||
                this.offsetX != offsetX ||
                this.offsetY != offsetY
        // This is a reference comparison, so a new lambda instance counts as a change even when it
        // returns the same value. Since alpha is read during drawing, it never forces a bitmap
        // rebuild.
        val alphaChanged = this.alpha !== alpha
        if (!geometryChanged && !alphaChanged) return
        this.alpha = alpha
        if (!geometryChanged) {
            invalidateDraw()
            return
        }
        this.color = color
        this.blurRadius = blurRadius
        this.cornerRadius = cornerRadius
        this.offsetX = offsetX
        this.offsetY = offsetY
        cache = null
        invalidateDraw()
    }

    // Drop the cached bitmap so it is rebuilt on the next draw.
    override fun onReset() {
        cache = null
    }

    override fun ContentDrawScope.draw() {
        val blurRadiusPx = blurRadius.toPx().coerceAtLeast(0f)
        // Out-of-range results are clamped, e.g. 1.3 becomes 1 and -0.2 becomes 0.
        val shadowAlpha = alpha().coerceIn(0f, 1f)
        // When there is nothing visible to shadow, the content is drawn alone and the cache is
        // left untouched.
        if (size.isEmpty() || blurRadiusPx <= 0f || color.alpha <= 0f || shadowAlpha <= 0f) {
            drawContent()
            return
        }
        // Rounds up so a fractional size is fully covered, e.g. a width of 100.4 gives 101 pixels.
        val width = ceil(size.width).toInt().coerceAtLeast(1)
        val height = ceil(size.height).toInt().coerceAtLeast(1)
        val offsetXPx = offsetX.toPx()
        val offsetYPx = offsetY.toPx()
        // The corner is capped at half the shorter side, e.g. a 40 x 100 element with a 30px
        // radius gets 20.
        val cornerPx = cornerRadius.toPx().coerceIn(0f, minOf(size.width, size.height) / 2f)
        // The key includes density, so a density change alone also rebuilds the bitmap.
        val key =
            ShadowKey(
                width = width,
                height = height,
                density = density,
                color = color,
                blurRadius = blurRadiusPx,
                cornerRadius = cornerPx,
                offsetX = offsetXPx,
                offsetY = offsetYPx,
            )
        // Reuses the cached bitmap only when its key equals the current one; otherwise it renders
        // a new bitmap and stores it.
        val cached = cache?.takeIf { it.key == key } ?: createShadowBitmap(key).also { cache = it }
        // Converts 0..1 to 0..255, e.g. 0.5 gives 127.5, which rounds to 128.
        paint.alpha = (shadowAlpha * 255f).roundToInt()
        // The bitmap extends past the element by its insets, so drawing at minus the left and top
        // insets puts its inner rectangle exactly over the element's bounds.
        drawContext.canvas.nativeCanvas.drawBitmap(
            cached.bitmap,
            -cached.leftInset.toFloat(),
            -cached.topInset.toFloat(),
            paint,
        )
        // The content is drawn after the bitmap so it paints over the shadow.
        drawContent()
    }

    private fun createShadowBitmap(key: ShadowKey): CachedShadow {
        // Margin left around the shape for the blur to spread into, e.g. a blur of 8px gives 17px.
        val clipBleed = key.blurRadius * 2f + 1f
        // The offset widens only the side it moves toward. For example, offsetX 4 with blur 8
        // gives a left inset of 17 and a right inset of 21.
        val leftInset = ceil(max(0f, -key.offsetX) + clipBleed).toInt()
        val rightInset = ceil(max(0f, key.offsetX) + clipBleed).toInt()
        val topInset = ceil(max(0f, -key.offsetY) + clipBleed).toInt()
        val bottomInset = ceil(clipBleed + max(0f, key.offsetY)).toInt()

        val bitmap =
            Bitmap.createBitmap(
                key.width + leftInset + rightInset,
                key.height + topInset + bottomInset,
                Bitmap.Config.ARGB_8888,
            )
        val canvas = Canvas(bitmap)
        // This is the element's own area, placed inside the bitmap at the insets.
        val rect =
            RectF(
                leftInset.toFloat(),
                topInset.toFloat(),
                key.width + leftInset.toFloat(),
                key.height + topInset.toFloat(),
            )

        // The fill is cleared below, so only the shadow layer leaves pixels.
        val shadowPaint =
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
                color = key.color.toArgb()
                setShadowLayer(key.blurRadius, key.offsetX, key.offsetY, key.color.toArgb())
            }
        canvas.drawRoundRect(rect, key.cornerRadius, key.cornerRadius, shadowPaint)

        val clearPaint =
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
                xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            }
        // Clearing the same rounded rect also removes any shadow pixels within the element's
        // bounds, so the bitmap is empty there.
        canvas.drawRoundRect(rect, key.cornerRadius, key.cornerRadius, clearPaint)
        clearPaint.xfermode = null

        return CachedShadow(
            key = key,
            bitmap = bitmap,
            leftInset = leftInset,
            topInset = topInset,
        )
    }
}
