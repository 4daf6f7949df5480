/*
 * Replaces the id, inspiration and prayer of a VodInfo with one named variant taken from one of
 * two bundled JSON packs. Replacement happens only when the VodInfo still matches the
 * VerseTextBaseDescriptor it carries and the chosen entry carries matching hashes. Both public
 * calls read packs through readPackCached, which parses and validates each asset once and then
 * caches the result. findDescriptor checks the VodInfo, and findMatchingEntry picks and checks the
 * entry. Any failure leaves the original text.
 */
package com.selravel.bean.vodmanage

import android.content.Context
import androidx.annotation.Keep
import com.selravel.home.model.VodInfo
import com.selravel.utils.DateUtils
import com.selravel.utils.GsonUtil
import com.selravel.utils.LogUtil2

object VerseTextContentRepository {
    /**
     * Keyed by asset name; a null result is stored as well, so a missing or invalid pack is not
     * read again. Access is guarded by locking on this map.
     */
    private val packCache = HashMap<String, ContentPack?>()
    private val md5Regex = Regex("[0-9a-f]{32}")
    private val sha256Regex = Regex("[0-9a-f]{64}")
    private val yearRegex = Regex("[0-9]{4}")
    private val compactDateRegex = Regex("[0-9]{8}")

    @Keep
    private class ContentPack {
        var schemaVersion = 0
        var domain: String? = null
        var variants: Map<String, List<ContentEntry>>? = null
    }

    @Keep
    private class ContentEntry {
        var slot = -1
        var fullDate: String? = null
        var sourceDate: String? = null
        var baseLocator: String? = null
        var fingerprint: String? = null
        var id: String? = null
        var inspiration: String? = null
        var prayer: String? = null
    }

    /**
     * Yields the descriptor only for a non-night VodInfo whose locateId and four verse fields
     * still equal the recorded ones. A non-null fingerprint also implies those base fields are
     * non-empty. First-week content must come from the replace asset with a slot in 0..6; other
     * content must come from vod_en_2.json with a calendar fullDate.
     */
    private fun findDescriptor(base: VodInfo) =
        base.verseTextBase?.takeIf {
            !base.isNight &&
                base.locateId == it.locateId &&
                base.image == it.baseImage &&
                base.verse == it.baseVerse &&
                base.reference == it.baseReference &&
                base.ari == it.baseAri &&
                it.fingerprint != null &&
                (if (it.isFirstWeek)
                    it.sourceAssetPath == "home/vod_en_replace.json" &&
                        it.firstWeekSlot in 0..6
                else
                    it.sourceAssetPath == "home/vod_en_2.json" &&
                        DateUtils.isCalendarDate(base.fullDate.orEmpty()))
        }

    // Exactly one entry may match the slot or date; it must also carry the expected hashes.
    private fun findMatchingEntry(
        base: VodInfo,
        descriptor: VerseTextBaseDescriptor,
        entries: List<ContentEntry>
    ) = entries.singleOrNull {
        if (descriptor.isFirstWeek) it.slot == descriptor.firstWeekSlot
        else it.fullDate == base.fullDate
    }?.takeIf {
        // The id must be the MD5 of the descriptor's image, verse and reference followed by the
        // entry's inspiration and prayer, which ties the variant text to this exact base verse.
        it.baseLocator == descriptor.locateId &&
            it.sourceDate == descriptor.sourceDate &&
            it.fingerprint == descriptor.fingerprint &&
            it.id == VerseTextBaseDescriptor.hashValue(
                "MD5",
                descriptor.baseImage +
                    descriptor.baseVerse +
                    descriptor.baseReference +
                    it.inspiration +
                    it.prayer
            )
    }

    /**
     * For calendar entries, fullDate "11112222" requires sourceDate "2222" and baseLocator
     * "2_2222". First-week entries need a slot in 0..6 and no fullDate.
     */
    private fun isValidEntry(entry: ContentEntry, firstWeek: Boolean): Boolean =
        !entry.inspiration.isNullOrBlank() &&
            !entry.prayer.isNullOrBlank() &&
            entry.id != null && md5Regex.matches(entry.id!!) &&
            entry.fingerprint != null && sha256Regex.matches(entry.fingerprint!!) &&
            entry.sourceDate != null && yearRegex.matches(entry.sourceDate!!) &&
            !entry.baseLocator.isNullOrEmpty() &&
            if (firstWeek) entry.slot in 0..6 && entry.fullDate == null
            else entry.fullDate != null &&
                compactDateRegex.matches(entry.fullDate!!) &&
                entry.fullDate.orEmpty() in DateUtils.calendarDateRange() &&
                entry.fullDate?.substring(4) == entry.sourceDate &&
                entry.baseLocator == "2_${entry.sourceDate}"

    /**
     * Accepts only schema 1, the matching domain, and variant keys exactly n1..n4 or e1..e8. Each
     * list must hold 7 entries covering slots 0..6 once, or 61 entries with 61 distinct dates.
     * Parse errors give null.
     */
    private fun parsePack(json: String?, firstWeek: Boolean): ContentPack? {
        if (json.isNullOrEmpty()) return null
        return try {
            val pack = GsonUtil.fromJson(json, ContentPack::class.java) ?: return null
            val domain = if (firstWeek) "first_week" else "calendar"
            val variants = if (firstWeek) (1..4).map { "n$it" } else (1..8).map { "e$it" }
            // == true turns a null variants map into rejection.
            pack.takeIf { it.schemaVersion == 1 && it.domain == domain && it.variants?.keys == variants.toSet() && pack.variants?.values?.all { entries ->
                    entries.size == (if (firstWeek) 7 else 61) &&
                        entries.all { entry -> isValidEntry(entry, firstWeek) } &&
                            if (firstWeek) entries.map { entry -> entry.slot }.toSet() == (0..6).toSet()
                            else entries.map { entry -> entry.fullDate }.toSet().size == 61
                } == true
            }
        } catch (_: Exception) {
            null
        }
    }

    private fun applyVariant(base: VodInfo, variant: String?, readPack: (Boolean) -> ContentPack?): VodInfo {
        // The JSON round trip yields a separate VodInfo, so base is never changed.
        val result = GsonUtil.fromJson(GsonUtil.toJson(base), VodInfo::class.java)
        val descriptor = base.verseTextBase
        result.verseTextBase = descriptor
        // The text is reset to the descriptor's base values first, so a result never keeps an
        // earlier variant; a null variant or mismatch returns this text.
        descriptor?.let {
            result.id = it.baseId
            result.inspiration = it.baseInspiration
            result.prayer = it.basePrayer
        }
        if (variant == null || findDescriptor(result) == null || descriptor == null) return result
        try {
            // A missing pack, an unknown variant key or no single matching entry leaves the reset
            // text; thrown errors are logged and the reset text is returned as well.
            val pack = readPack(descriptor.isFirstWeek) ?: return result
            val entry = pack.variants?.get(variant)?.let { entries ->
                findMatchingEntry(result, descriptor, entries)
            } ?: return result
            result.id = entry.id
            result.inspiration = entry.inspiration
            result.prayer = entry.prayer
        } catch (error: Exception) {
            LogUtil2.logError("VerseTextContent", "Invalid content; using original text", error)
        }
        return result
    }

    private fun readPackCached(context: Context, firstWeek: Boolean): ContentPack? {
        val name = if (firstWeek) "home/verse_text_0430_v1.json"
        else "home/verse_text_existing_0430_v1.json"
        // The membership test, rather than a null check, lets a cached null count as already read.
        synchronized(packCache) {
            if (name !in packCache) {
                val pack = try {
                    parsePack(
                        context.assets.open(name).bufferedReader().use { it.readText() },
                        firstWeek
                    ).also {
                        if (it == null) LogUtil2.logWarning("VerseTextContent", "Invalid $name; using original text")
                    }
                } catch (error: Exception) {
                    LogUtil2.logError("VerseTextContent", "Unable to read $name; using original text", error)
                    null
                }
                packCache[name] = pack
            }
            return packCache[name]
        }
    }

    /**
     * True only when every variant list in the pack has a matching entry for this VodInfo; a
     * missing descriptor or pack gives false.
     */
    private fun isPackComplete(base: VodInfo, readPack: (Boolean) -> ContentPack?): Boolean {
        val descriptor = findDescriptor(base) ?: return false
        return readPack(descriptor.isFirstWeek)
            ?.variants
            ?.values
            ?.all { entries -> findMatchingEntry(base, descriptor, entries) != null } ?: false
    }

    @JvmStatic
    fun hasVerseText(context: Context, base: VodInfo): Boolean =
        isPackComplete(base) { firstWeek -> readPackCached(context, firstWeek) }

    @JvmStatic
    fun withVerseText(context: Context, base: VodInfo, variant: String?): VodInfo =
        applyVariant(base, variant) { firstWeek -> readPackCached(context, firstWeek) }
}
