/*
 * Bakes a rounded accent fill over a blurred copy of itself into an off-screen bitmap the size of
 * the bounds, then copies that bitmap into the bounds on each draw. A bounds change drops the
 * cached bitmap, so the next draw renders it again at the new size. Alpha and colour filter go
 * only to the paint used for that copy, so changing them never re-renders the baked pixels.
 */
package app.notify.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.resources.ColorResources
import app.resources.DimenRes2
import app.util.math.NumericsUtils

/**
 * Background of the push card's action pill: a rounded fill in the accent colour drawn over a
 * blurred, slightly lowered copy of itself that acts as its shadow. The result is baked into a
 * [Bitmap] once per [bounds] and drawn from it.
 */
class CardShadowDrawable(context: Context) : Drawable() {
    /**
     * Multiplier for the fixed factors in renderShadow, so the corner radius, blur radius and
     * shadow offset all scale with this one dimension.
     */
    private val scale = context.resources.getDimension(DimenRes2.qb_px_1)

    private val insetPx = context.resources.getDimension(DimenRes2.qb_px_13)
    private val shadowHeightPx = context.resources.getDimension(DimenRes2.qb_px_40)
    @ColorInt
    private val color = ContextCompat.getColor(context, ColorResources.color_6fbb56)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    // Baked lazily on the first draw after a bounds change.
    private var cachedBitmap: Bitmap? = null

    private fun renderShadow(): Bitmap {
        val bitmap = Bitmap.createBitmap(
            bounds.width(),
            bounds.height(),
            Bitmap.Config.ARGB_8888,
        )
        val canvas = Canvas(bitmap)
        // The fill's height is always shadowHeightPx, whatever the bounds height; only its width
        // follows the bounds, with insetPx trimmed from each side.
        val bottom = insetPx + shadowHeightPx
        val shadowRect =
            RectF(
                /* left = */
                insetPx,
                /* top = */
                insetPx,
                /* right = */
                bounds.width() - insetPx,
                /* bottom = */
                bottom,
            )
        // Bounds no wider than twice the inset give an empty transparent bitmap, which draw still
        // caches until the next bounds change.
        if (shadowRect.width() <= 0f) return bitmap
        val cornerRadius = 20.703749f * scale
        val blurRadius = 5.7970495f * scale
        val shadowAlpha = NumericsUtils.roundToInt(84.15f)
        val dy = 2.4844499f * scale

        val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        // setAlphaComponent replaces the accent colour's own alpha, so the shadow is a translucent
        // copy of the fill colour.
        shadowPaint.color = ColorUtils.setAlphaComponent(color, shadowAlpha)
        shadowPaint.maskFilter = BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)

        val offsetShadowRect = RectF(shadowRect)
        // The shadow is the same rectangle moved down by dy and drawn first, so the opaque fill
        // covers it and only the blurred lower edge shows.
        offsetShadowRect.offset(0f, dy)
        canvas.drawRoundRect(offsetShadowRect, cornerRadius, cornerRadius, shadowPaint)

        val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        fillPaint.color = color
        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, fillPaint)
        return bitmap
    }

    override fun draw(canvas: Canvas) {
        if (bounds.width() <= 0 || bounds.height() <= 0) return
        // Renders only on a cache miss, so repeated draws at unchanged bounds reuse one bitmap.
        val bitmap = cachedBitmap ?: renderShadow().also { cachedBitmap = it }
        // A null source rect maps the whole bitmap onto the bounds, which is 1:1 because the
        // bitmap was created at the bounds' size.
        canvas.drawBitmap(bitmap, null, bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun onBoundsChange(bounds: Rect) {
        // Clearing the cache is enough: the next draw sees null and renders at the new size.
        cachedBitmap = null
    }
}
