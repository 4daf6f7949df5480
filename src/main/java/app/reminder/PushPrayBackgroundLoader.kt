/*
 * Loads a weighted-random background image from the assets for the pray notification float window.
 * The manifest is read once, checked against the files in the backgrounds folder, and cached. Each
 * call then picks an entry and decodes its image in two passes: bounds first, then a downsampled
 * decode toward the target size. Any failure, including running out of memory, yields null.
 */
package app.reminder

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import kotlin.random.Random

/**
 * Pray 通知浮窗背景加载器。
 * 1. 从assets加载pray_backgrounds.json， 经过校验，校验规则详见 [BackgroundWeights]
 * 2. 根据权重，选中背景图
 */
object PushPrayBackgroundLoader {
    /**
     * This flag is set before the load is attempted, so a failed load is cached as null and not
     * retried for the life of the process.
     */
    private var loaded = false
    private var cachedManifest: BackgroundWeights? = null

    @JvmStatic
    fun loadBackground(context: Context, targetWidthPx: Int, targetHeightPx: Int): PushPrayBackgroundResult? {
        if (targetWidthPx <= 0 || targetHeightPx <= 0) return null
        return try {
            val manifest = loadManifest(context) ?: return null
            val entry = manifest.pickWeighted(Random.nextDouble()) ?: return null
            val fileName = "push_pray_size_0440/backgrounds/${entry.imageName}.webp"

            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // A bounds-only decode reads the width and height without allocating pixels.
            context.assets.open(fileName).use { BitmapFactory.decodeStream(it, null, bounds) }
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null

            val options = BitmapFactory.Options().apply {
                inSampleSize = BackgroundWeights.calculateSampleSize(
                    bounds.outWidth,
                    bounds.outHeight,
                    targetWidthPx,
                    targetHeightPx
                )
                // Stops the decoder from also rescaling by screen density on top of the sample
                // size.
                inScaled = false
            }
            val bitmap = context.assets.open(fileName).use { BitmapFactory.decodeStream(it, null, options) }
                ?: return null
            PushPrayBackgroundResult(
                bgId = entry.imageName,
                drawable = BitmapDrawable(context.resources, bitmap)
            )
        } catch (_: Exception) {
            null
        } catch (_: OutOfMemoryError) {
            null
        }
    }

    private fun loadManifest(context: Context): BackgroundWeights? {
        // Locks on the object so that concurrent first calls read the manifest only once.
        synchronized(this) {
            if (loaded) return cachedManifest

            loaded = true
            cachedManifest = try {
                val json = context.assets.open("push_pray_size_0440/pray_backgrounds.json")
                    .bufferedReader()
                    .use { it.readText() }
                val manifest = BackgroundWeights.parse(json)
                if (manifest == null) {
                    null
                } else {
                    val resourceFiles = context.assets.list("push_pray_size_0440/backgrounds").orEmpty()
                    if (manifest.matchesFileNames(resourceFiles.toSet())) manifest else null
                }
            } catch (_: Exception) {
                null
            }

            return cachedManifest
        }
    }
}
