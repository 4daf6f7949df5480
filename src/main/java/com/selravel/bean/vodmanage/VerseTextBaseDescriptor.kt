/*
 * Records, as a Serializable value, the verse fields of a VodInfo template along with where it
 * came from: the asset path and, for first-week content, a day slot. Later code compares a VodInfo
 * against it to decide whether substitute text still fits. The constructor is private, so
 * fromTemplate is the only way to build one. fingerprint hashes the date and four verse fields
 * with SHA-256. The same hashValue helper also checks MD5 ids in VerseTextContentRepository.
 */
package com.selravel.bean.vodmanage

import com.selravel.home.model.VodInfo
import java.io.Serializable
import java.security.MessageDigest

class VerseTextBaseDescriptor private constructor(
    val sourceDate: String,
    val locateId: String?,
    val sourceAssetPath: String,
    val isFirstWeek: Boolean,
    val firstWeekSlot: Int,
    val baseImage: String?,
    val baseVerse: String?,
    val baseReference: String?,
    val baseAri: String?,
    val baseId: String?,
    val baseInspiration: String?,
    val basePrayer: String?
) : Serializable {

    val fingerprint: String?
        get() = fingerprint(sourceDate, baseImage, baseVerse, baseReference, baseAri)

    companion object {
        private const val serialVersionUID = 430001L

        // matches needs the whole string to fit, so "1234" passes while "123" or "12345" fail.
        private val sourceDatePattern = Regex("[0-9]{4}")

        fun hashValue(algorithm: String, value: String): String {
            val bytes = MessageDigest.getInstance(algorithm).digest(value.toByteArray())
            // Each byte is masked to 0..255, written in hex and padded to two characters; byte -1
            // becomes "ff" and byte 10 becomes "0a", giving 64 characters for SHA-256 and 32 for
            // MD5.
            return bytes.joinToString("") { (0xff and it.toInt()).toString(16).padStart(2, '0') }
        }

        // Null unless the date has four digits and every part is present and free of the separator.
        @JvmStatic
        fun fingerprint(
            sourceDate: String,
            image: String?,
            verse: String?,
            reference: String?,
            ari: String?
        ): String? {
            val raw = listOf(sourceDate, image, verse, reference, ari)
            return if (
                sourceDatePattern.matches(sourceDate) &&
                raw.none { it.isNullOrEmpty() || it.contains('\u001f') }
            ) hashValue("SHA-256", raw.joinToString("\u001f")) else null
        }

        // A null template date becomes "", which fails the four-digit check, so fingerprint is
        // null. firstWeekSlot keeps installDay only for first-week content in 0..6; firstWeek true
        // with installDay 7 gives -1.
        @JvmStatic
        fun fromTemplate(
            template: VodInfo,
            assetPath: String,
            firstWeek: Boolean,
            installDay: Int
        ) = VerseTextBaseDescriptor(
            sourceDate = template.date ?: "",
            locateId = template.locateId,
            sourceAssetPath = assetPath,
            isFirstWeek = firstWeek,
            firstWeekSlot = if (firstWeek && installDay in 0..6) installDay else -1,
            baseImage = template.image,
            baseVerse = template.verse,
            baseReference = template.reference,
            baseAri = template.ari,
            baseId = template.id,
            baseInspiration = template.inspiration,
            basePrayer = template.prayer
        )
    }
}
