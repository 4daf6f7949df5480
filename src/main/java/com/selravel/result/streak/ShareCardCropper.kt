/*
 * Trims a rendered share card to the bounding box of its non-transparent pixels and redraws that
 * region onto a new opaque bitmap with an even border and a fixed brown background.
 */
package com.selravel.result.streak

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import app.compare.CompareUtils

internal object ShareCardCropper {
    // Crops the bitmap to its non-transparent content and pads it on an opaque background.
    fun trimAndPad(source: Bitmap): Bitmap {
        val width = source.width
        val height = source.height
        val pixels = IntArray(width * height)
        source.getPixels(pixels, 0, width, 0, 0, width, height)

        // Bounds start inverted so the first visible pixel sets them; if no pixel is visible they
        // stay inverted and the check throws.
        var left = width
        var top = height
        var right = -1
        var bottom = -1
        for (y in 0 until height) {
            for (x in 0 until width) {
                // The top byte of an ARGB pixel is alpha, so fully transparent pixels are skipped.
                if (pixels[y * width + x].ushr(24) == 0) continue
                left = minOf(left, x)
                top = minOf(top, y)
                right = maxOf(right, x)
                bottom = maxOf(bottom, y)
            }
        }
        check(right >= left && bottom >= top) { "Empty Amen share card" }

        // The arguments are the transparent margins on each side; for example, width 100 with
        // right at 89 gives a right margin of 10.
        val padding = CompareUtils.padding(
            left = left,
            top = top,
            right = width - right - 1,
            bottom = height - bottom - 1,
        )
        // Content columns 10 to 89 give 80 pixels, plus the padding on both sides.
        val outputWidth = right - left + 1 + padding * 2
        val outputHeight = bottom - top + 1 + padding * 2
        val output = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888)
        Canvas(output).apply {
            drawColor(0xFF7B4F36.toInt())
            drawBitmap(
                source,
                Rect(left, top, right + 1, bottom + 1),
                Rect(padding, padding, right - left + 1 + padding, bottom - top + 1 + padding),
                null,
            )
        }
        // The background fill covers every pixel, so the output is marked as having no alpha.
        output.setHasAlpha(false)
        return output
    }
}
