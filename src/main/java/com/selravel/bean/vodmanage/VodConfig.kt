package com.selravel.bean.vodmanage

import android.content.Context
import app.config.AbTestHelper
import com.selravel.home.model.VodInfo
import experiments.VerseTextExistingFlag
import experiments.VerseTextFlag

/**
 * The verse-text switches of the daily verse: a first-week verse takes its text variant from the
 * verse_text test, a later one from verse_text_existing.
 */
object VodConfig {

    /** The A/B buckets can be read (AbTestHelper is initialized). */
    @JvmStatic
    fun isVerseTextEnabled(): Boolean = AbTestHelper.getInstance().isInitialized()

    /** A verse-text variant has been resolved for this user. */
    @JvmStatic
    fun isEnabled(): Boolean = isVerseTextEnabled() &&
        (VerseTextFlag.cachedVariantName() != null || VerseTextExistingFlag.cachedVariantName() != null)

    /** The detail page may open the verse-text version (by its locate id). */
    @JvmStatic
    fun isDetailAllowed(): Boolean = isEnabled()

    /** The daily card waits for the buckets (and reloads) while they are unread or a variant applies. */
    @JvmStatic
    fun isAdPreloadEnabled(): Boolean = !isVerseTextEnabled() || isEnabled()

    /** The already resolved variant's text, without entering the test. */
    @JvmStatic
    fun applyVerse(context: Context, vodInfo: VodInfo): VodInfo {
        val firstWeek = vodInfo.verseTextBase?.isFirstWeek == true
        val variant = if (firstWeek) VerseTextFlag.cachedVariantName() else VerseTextExistingFlag.cachedVariantName()
        return VerseTextContentRepository.withVerseText(context, vodInfo, variant)
    }

    /**
     * Enters the test for this verse when its pack has text for every variant, then applies the
     * variant's text; before the buckets can be read the base text stays.
     */
    @JvmStatic
    fun applyVerseWithStyle(context: Context, vodInfo: VodInfo): VodInfo {
        if (!isVerseTextEnabled() || !VerseTextContentRepository.hasVerseText(context, vodInfo)) {
            return applyVerse(context, vodInfo)
        }
        val firstWeek = vodInfo.verseTextBase?.isFirstWeek == true
        val variant = if (firstWeek) VerseTextFlag.variantName() else VerseTextExistingFlag.variantName()
        return VerseTextContentRepository.withVerseText(context, vodInfo, variant)
    }
}
