/*
 * Renders a square picture: a drawable resource is stretched over a new bitmap and the verse and
 * reference are drawn on top as centred text blocks. render decodes and draws the base picture,
 * then passes the canvas to drawText. drawText builds the paints and layouts, stacks them in the
 * order chosen by referenceOnTop, and centres the whole block. Every size is a resource dimension
 * multiplied by a scale factor, so the text shrinks along with the capped output.
 */
package app.galvoria

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import androidx.annotation.DrawableRes
import com.selravel.yuku.alkitab.base.util.FontManager
import app.reading.ui.RandomFlags
import app.resources.DimenRes2

object GalvoRiaRenderer {

    private fun createPaint(typeface: Typeface, textSize: Float, color: Int): TextPaint =
        TextPaint().apply {
            isAntiAlias = true
            this.typeface = typeface
            this.textSize = textSize
            this.color = color
        }

    /**
     * The width is clamped so it stays positive even when the paddings drawText subtracts exceed
     * the scaled text area. Lines past maxLines are cut with an ellipsis at the end.
     */
    private fun createLayout(text: String, paint: TextPaint, width: Int, maxLines: Int): StaticLayout =
        StaticLayout.Builder
            .obtain(text, 0, text.length, paint, width.coerceAtLeast(1))
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .setMaxLines(maxLines)
            .setEllipsize(TextUtils.TruncateAt.END)
            .build()

    /**
     * The scaled value is truncated toward zero, so a 100 px dimension at scale 0.54 becomes 54.
     */
    private fun scaledDimen(resources: Resources, scale: Float, dimenRes: Int): Int =
        (resources.getDimensionPixelSize(dimenRes) * scale).toInt()

    /**
     * Draws the verse and its reference centred on the base picture.
     * The output is at most 1080 px square; returns null if anything fails.
     */
    fun render(
        context: Context,
        @DrawableRes baseRes: Int,
        verse: String,
        reference: String,
        targetSize: Int,
        referenceOnTop: Boolean = RandomFlags.randomFlagA,
    ): Bitmap? = runCatching {

        // A non-positive target returns early, which also keeps the scale division below from
        // dividing by zero.
        if (targetSize <= 0) return@runCatching null
        val safeSize = targetSize.coerceAtMost(1080)
        val base = BitmapFactory.decodeResource(context.resources, baseRes) ?: return@runCatching null
        val result = Bitmap.createBitmap(safeSize, safeSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val dstRect = Rect(0, 0, safeSize, safeSize)
        val srcRect = Rect(0, 0, base.width, base.height)
        // The whole source is stretched into the square, so a non-square picture is distorted
        // rather than cropped.
        canvas.drawBitmap(base, srcRect, dstRect, null)
        // The base bitmap is recycled straight after drawing because only result leaves this
        // method.
        base.recycle()

        // Scale is 1 for targets up to 1080 and shrinks for larger ones: a 2000 px target gives
        // 1080 / 2000 = 0.54.
        val scale = safeSize / targetSize.toFloat()
        drawText(context, canvas, verse, reference, safeSize, scale, referenceOnTop)
        result
    }.getOrNull()

    private fun drawText(
        context: Context,
        canvas: Canvas,
        verse: String,
        reference: String,
        canvasSize: Int,
        scale: Float,
        referenceOnTop: Boolean,
    ) {
        val resources = context.resources
        val textAreaWidth = scaledDimen(resources, scale, DimenRes2.qb_px_280)
        val verseTextSize = scaledDimen(resources, scale, DimenRes2.qb_px_30).toFloat()
        val density = resources.displayMetrics.density
        // The paddings are fixed dp amounts, converted with the display density and then scaled
        // like the resource dimensions.
        val textInsetPadding = (30 * density * scale).toInt()
        val referenceInsetPadding = (50 * density * scale).toInt()
        // If the asset fails to load, the error is caught here and falls through to the default
        // bold face, so rendering continues.
        val typeface = FontManager.getInstance().gentiumBasicBoldTypeface
            ?: runCatching { Typeface.createFromAsset(context.assets, "fonts/GentiumBasic-Bold.ttf") }.getOrNull()
            ?: Typeface.defaultFromStyle(Typeface.BOLD)

        // Both text colours switch with referenceOnTop, so each stacking order has its own
        // palette.
        val verseColor = if (referenceOnTop) -0x10d else -0xa1a
        val verseTextPaint = createPaint(typeface, verseTextSize, verseColor).apply {
            setShadowLayer(3f * scale, 0f, 2f * scale, 0x30000000)
        }

        val refColor = if (referenceOnTop) -0x471577 else -0x162786
        val refPaint = createPaint(typeface, verseTextSize, refColor)

        val verseLayout = if (verse.isNotEmpty()) {
            // The verse may wrap to five lines and is inset on both sides. The reference is
            // limited to one line and is narrowed by the larger referenceInsetPadding.
            createLayout(verse, verseTextPaint, textAreaWidth - textInsetPadding * 2, 5)
        } else null
        val referenceLayout = if (reference.isNotEmpty()) {
            createLayout(reference, refPaint, textAreaWidth - textInsetPadding - referenceInsetPadding, 1)
        } else null

        if (verseLayout == null && referenceLayout == null) return

        val spacingDimen = if (referenceOnTop) DimenRes2.qb_px_11 else DimenRes2.qb_px_18
        val spacing = scaledDimen(resources, scale, spacingDimen)
        val firstLayout = if (referenceOnTop) referenceLayout else verseLayout
        val secondLayout = if (referenceOnTop) verseLayout else referenceLayout
        // Spacing is added only when both layouts exist: heights 120 and 40 with spacing 18 give
        // 178, so on a 1080 canvas startY is 451.
        val totalHeight =
            (firstLayout?.height ?: 0) + (secondLayout?.height ?: 0) + if (firstLayout != null && secondLayout != null) spacing else 0
        val startY = (canvasSize - totalHeight) / 2f
        val startX = (canvasSize - textAreaWidth) / 2f

        var currentY = startY
        firstLayout?.let {
            // Restoring inside finally keeps this translation from carrying over into the second
            // layout, even if draw throws.
            val save = canvas.save()
            canvas.translate(startX + textInsetPadding, currentY)
            try { it.draw(canvas) } finally { canvas.restoreToCount(save) }
            currentY += it.height + spacing
        }
        secondLayout?.let {
            val save = canvas.save()
            canvas.translate(startX + textInsetPadding, currentY)
            try { it.draw(canvas) } finally { canvas.restoreToCount(save) }
        }
    }
}
