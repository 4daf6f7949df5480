/*
 * Validates a JSON array of background image names with weights, and picks one entry at random in
 * proportion to its weight. The constructor is private and parse is the only way to build an
 * instance, so every instance holds a validated list with at least one positive weight.
 * pickWeighted and matchesFileNames then read that list. calculateSampleSize is a separate helper
 * that picks a power-of-two decode sample size.
 */
package app.reminder

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import java.io.StringReader

/**
 * 背景分布 JSON 校验与加权选中。
 *
 * 纯 Kotlin，无 Android 依赖。
 *
 * 期望 JSON 格式:
 * ```
 * [{"imageName":"bg_push_float_28","weight":100}, ...]
 * ```
 *
 * 校验规则:
 * - 严格 JSON：无多余字段、无重复字段
 * - imageName 只允许 "bg_push_float_9" ~ "bg_push_float_28"，不允许重复
 * - weight >= 0，数字类型
 * - 整体必须是数组
 * - assets 目录里的图片与校验的 json 一致
 */
class BackgroundWeights private constructor(
    private val entries: List<Entry>
) {
    data class Entry(val imageName: String, val weight: Double)

    /**
     * True only when the given names are exactly the entry names plus ".webp", so a missing file
     * or an extra file both give false.
     */
    fun matchesFileNames(fileNames: Set<String>): Boolean {
        val expected = entries.map { "${it.imageName}.webp" }.toSet()
        return fileNames == expected
    }

    /** 加权选中。fraction 为 [0, 1) 的随机数，由调用方决定 */
    fun pickWeighted(fraction: Double): Entry? {
        if (!fraction.isFinite() || fraction < 0.0 || fraction >= 1.0) return null

        // Zero-weight entries can never be picked. Weights are divided by the largest one, so with
        // weights 100, 50, 0 the scaled values are 1 and 0.5, for a total of 1.5. A fraction of
        // 0.7 gives a target of 1.05, which passes the first entry and lands on the second.
        val nonZero = entries.filter { it.weight > 0.0 }
        val maxWeight = nonZero.maxOfOrNull { it.weight } ?: return null
        val totalWeight = nonZero.sumOf { it.weight / maxWeight }
        val target = fraction * totalWeight
        var cumulative = 0.0

        for (entry in nonZero) {
            cumulative += entry.weight / maxWeight
            if (target < cumulative) return entry
        }

        // Reached only if rounding leaves the target at or above the final cumulative sum.
        return nonZero.last()
    }

    companion object {
        private val filePattern = Regex("bg_push_float_(9|1[0-9]|2[0-8])")
        fun calculateSampleSize(width: Int, height: Int, targetWidth: Int, targetHeight: Int): Int {
            require(width > 0 && height > 0 && targetWidth > 0 && targetHeight > 0)
            var sampleSize = 1
            // The cap stops sampleSize from doubling past Int range. Each doubling needs both
            // halved sides to stay at least the target size: 2000x1000 toward 400x300 gives 2,
            // since 1000/2/2 = 250 is below 300.
            while (sampleSize <= 1_073_741_823 && width / sampleSize / 2 >= targetWidth && height / sampleSize / 2 >= targetHeight) {
                sampleSize *= 2
            }
            return sampleSize
        }

        fun parse(json: String?): BackgroundWeights? {
            if (json.isNullOrBlank()) return null

            val entries = ArrayList<Entry>()
            val imageNames = HashSet<String>()

            return try {
                JsonReader(StringReader(json)).use { reader ->
                    reader.isLenient = false
                    reader.beginArray()
                    while (reader.hasNext()) {
                        reader.beginObject()
                        val seen = HashSet<String>()
                        var imageName: String? = null
                        var weight: Double? = null
                        while (reader.hasNext()) {
                            val name = reader.nextName()
                            // A repeated field name in one object rejects the whole document. The
                            // returns inside the inline use block exit parse itself.
                            if (!seen.add(name)) return null

                            when (name) {
                                "imageName" -> {
                                    if (reader.peek() != JsonToken.STRING) return null
                                    imageName = reader.nextString()
                                }
                                "weight" -> {
                                    if (reader.peek() != JsonToken.NUMBER) return null
                                    weight = reader.nextDouble()
                                }
                                else -> return null
                            }
                        }
                        reader.endObject()

                        val parsedImageName = imageName ?: return null
                        val parsedWeight = weight ?: return null
                        if (!filePattern.matches(parsedImageName)) return null
                        if (!imageNames.add(parsedImageName)) return null
                        if (!parsedWeight.isFinite() || parsedWeight < 0.0) return null
                        entries += Entry(parsedImageName, parsedWeight)
                    }
                    reader.endArray()
                    // Rejects any trailing content after the array.
                    if (reader.peek() != JsonToken.END_DOCUMENT) return null
                    // A list whose weights are all zero leaves nothing to pick, so it is rejected
                    // as well.
                    if (entries.none { it.weight > 0.0 }) null else BackgroundWeights(entries.toList())
                }
            } catch (_: Exception) {
                null
            }
        }
    }
}
