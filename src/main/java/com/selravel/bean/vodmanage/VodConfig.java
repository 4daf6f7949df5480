package com.selravel.bean.vodmanage;

import android.content.Context;

import com.selravel.home.model.VodInfo;

import app.config.AbTestHelper;
import experiments.VerseTextExistingFlag;
import experiments.VerseTextFlag;

/**
 * The verse-text switches of the daily verse: a first-week verse takes its text variant from the
 * verse_text test, a later one from verse_text_existing.
 */
public final class VodConfig {

    private VodConfig() {
    }

    /** The A/B buckets can be read (AbTestHelper is initialized). */
    public static boolean isVerseTextEnabled() {
        return AbTestHelper.getInstance().isInitialized();
    }

    /** A verse-text variant has been resolved for this user. */
    public static boolean isEnabled() {
        return isVerseTextEnabled()
                && (VerseTextFlag.cachedVariantName() != null || VerseTextExistingFlag.cachedVariantName() != null);
    }

    /** The detail page may open the verse-text version (by its locate id). */
    public static boolean isDetailAllowed() {
        return isEnabled();
    }

    /** The daily card waits for the buckets (and reloads) while they are unread or a variant applies. */
    public static boolean isAdPreloadEnabled() {
        return !isVerseTextEnabled() || isEnabled();
    }

    /** The already resolved variant's text, without entering the test. */
    public static VodInfo applyVerse(Context context, VodInfo vodInfo) {
        String variant = isFirstWeek(vodInfo)
                ? VerseTextFlag.cachedVariantName()
                : VerseTextExistingFlag.cachedVariantName();
        return VerseTextContentRepository.withVerseText(context, vodInfo, variant);
    }

    /**
     * Enters the test for this verse when its pack has text for every variant, then applies the
     * variant's text; before the buckets can be read the already resolved text stays.
     */
    public static VodInfo applyVerseWithStyle(Context context, VodInfo vodInfo) {
        if (!isVerseTextEnabled() || !VerseTextContentRepository.hasVerseText(context, vodInfo)) {
            return applyVerse(context, vodInfo);
        }
        String variant = isFirstWeek(vodInfo)
                ? VerseTextFlag.variantName()
                : VerseTextExistingFlag.variantName();
        return VerseTextContentRepository.withVerseText(context, vodInfo, variant);
    }

    private static boolean isFirstWeek(VodInfo vodInfo) {
        return vodInfo.verseTextBase != null && vodInfo.verseTextBase.isFirstWeek();
    }
}
