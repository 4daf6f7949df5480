/*
 * Loads a card image as a bitmap through Glide on the IO dispatcher, with disk caching turned off.
 * The request blocks until the bitmap arrives. Any failure is caught and becomes null. When
 * loading fails and an error drawable is given, GalvoRiaRenderer renders a fallback image from it,
 * the verse, the reference and the screen width.
 */
package com.selravel.newhome.compose

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.galvoria.GalvoRiaRenderer

/**
 * The caller only picks the source on a bitmap builder. Any exception thrown by the blocking get
 * yields null.
 */
private suspend fun decodeVodImage(
    context: Context,
    load: (RequestBuilder<Bitmap>) -> RequestBuilder<Bitmap>
): ImageBitmap? = withContext(Dispatchers.IO) {
    val request = load(
        Glide.with(context)
            .asBitmap()
    ).diskCacheStrategy(DiskCacheStrategy.NONE)

    runCatching {
        request.submit().get().asImageBitmap()
    }.getOrNull()
}

suspend fun loadVodImage(
    context: Context,
    url: String,
    @DrawableRes localRes: Int,
    @DrawableRes errorRes: Int,
    verse: String,
    reference: String,
): VodImageResult = withContext(Dispatchers.IO) {
    val decoded = decodeVodImage(context) { builder ->
        if (localRes != 0) {
            builder.load(localRes)
        } else {
            builder.load(url)
        }
    }
    if (decoded != null) {
        return@withContext VodImageResult(bitmap = decoded, fallback = false)
    }
    // With no error drawable there is nothing to render, so the result has no bitmap but is still
    // marked as a fallback.
    if (errorRes == 0) return@withContext VodImageResult(bitmap = null, fallback = true)
    val rendered = GalvoRiaRenderer.render(
        context,
        errorRes,
        verse,
        reference,
        context.resources.displayMetrics.widthPixels,
    )
    // The renderer may return null, so a fallback result can still carry no bitmap.
    VodImageResult(bitmap = rendered?.asImageBitmap(), fallback = true)
}
