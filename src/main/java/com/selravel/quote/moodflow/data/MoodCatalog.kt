/*
 * Holds a fixed list of nine moods and picks a random quote for one of them. randomQuote checks
 * the id against that list, gets candidates from MoodQuoteManager and passes them to
 * pickQuoteForUser. That method sets the current like value and user id on a fresh copy made by
 * copyQuote, so the candidate object in the source list is never changed.
 */
package com.selravel.quote.moodflow.data

import com.selravel.bean.db.model.QuoteLikeData
import java.util.Random
import app.resources.DrawableIds
import app.resources.StringResources
import app.amen.FavoriteMarkerRepository
import app.amen.QuoteRepository
import app.quote.MoodQuoteManager

object MoodCatalog {
    /**
     * Ids run from 5 to 13 with no gaps, and MoodSubmissionManager.restoreSubmission accepts only
     * mood ids in 5..13, so a mood added outside that range could be submitted but never restored.
     */
    private val moods = listOf(
        MoodDefinition(5, StringResources.angry, "😡", DrawableIds.icon_mood_0420_angry),
        MoodDefinition(6, StringResources.anxious, "😰", DrawableIds.icon_mood_0420_anxious),
        MoodDefinition(7, StringResources.fearful, "😱", DrawableIds.icon_mood_0420_fearful),
        MoodDefinition(8, StringResources.sad, "😢", DrawableIds.icon_mood_0420_sad),
        MoodDefinition(9, StringResources.seeking, "📓", DrawableIds.icon_mood_0420_seeking),
        MoodDefinition(10, StringResources.lost, "🧭", DrawableIds.icon_mood_0420_lost),
        MoodDefinition(11, StringResources.weary, "🥱", DrawableIds.icon_mood_0420_weary),
        MoodDefinition(12, StringResources.peaceful, "😊", DrawableIds.icon_mood_0420_peaceful),
        MoodDefinition(13, StringResources.thankful, "🙏", DrawableIds.icon_mood_0420_thankful)
    )

    fun getMoods(): List<MoodDefinition> = moods

    /**
     * Linear search that returns null for an unknown id; if two entries shared an id, the first
     * one would win.
     */
    fun findMood(id: Int): MoodDefinition? = moods.firstOrNull { it.id == id }

    fun hasQuotesForMood(moodId: Int): Boolean {
        // An unknown id returns false without querying MoodQuoteManager.
        if (findMood(moodId) == null) return false
        return MoodQuoteManager.getLikesByMood(moodId).isNotEmpty()
    }

    fun randomQuote(moodId: Int, random: Random): QuoteLikeData? {
        if (findMood(moodId) == null) return null
        val quotes = MoodQuoteManager.getLikesByMood(moodId)
        // An empty list has to return here, because pickQuoteForUser cannot choose from zero
        // candidates.
        if (quotes.isEmpty()) return null
        return pickQuoteForUser(
            quotes,
            random,
            FavoriteMarkerRepository.getUserId(),
            QuoteRepository::isQuoteLike
        )
    }

    /**
     * The candidate list must not be empty, since Random.nextInt(0) throws
     * IllegalArgumentException; with 3 candidates, nextInt(3) gives an index from 0 to 2.
     */
    fun pickQuoteForUser(
        candidates: List<QuoteLikeData>,
        random: Random,
        userId: String,
        readLike: (String) -> Int
    ): QuoteLikeData {
        return copyQuote(candidates[random.nextInt(candidates.size)]).also {
            it.like = readLike(it.quoteId)
            it.userId = userId
        }
    }

    /**
     * Only the listed fields are copied, so any other field of QuoteLikeData keeps its default
     * value in the copy.
     */
    fun copyQuote(source: QuoteLikeData): QuoteLikeData {
        return QuoteLikeData().also { target ->
            target.quoteId = source.quoteId
            target.quoteTitle = source.quoteTitle
            target.ref = source.ref
            target.air = source.air
            target.moodStatus = source.moodStatus
            target.imgBgIndex = source.imgBgIndex
            target.like = source.like
            target.userId = source.userId
        }
    }
}
