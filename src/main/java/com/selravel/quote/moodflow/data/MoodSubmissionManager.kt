/*
 * Records today's mood choice and caches the chosen quote in preferences so the result can be
 * restored later. submitMood picks a quote, finds a record timestamp within today that is not
 * taken, creates the record, and then calls saveSubmission. saveSubmission writes the preference
 * keys and writes the result token last. restoreSubmission reads those keys back and checks them
 * against today's stored record. Both public entry points are @Synchronized on the object.
 */
package com.selravel.quote.moodflow.data

import com.minovex.library.base.GsonUtil
import com.selravel.bean.db.model.QuoteLikeData
import com.selravel.quote.moodflow.moodOrDefault as runOrFallback
import com.selravel.utils.DateUtils
import java.util.Calendar
import java.util.Random
import prefs.PrefsHelper
import app.amen.FavoriteMarkerRepository
import app.amen.QuoteRepository

object MoodSubmissionManager {
    private val random = Random()

    /**
     * Returns null unless the saved date is today, a record exists for today, and the cache
     * parses. Only the first cached entry is checked; it must belong to the current user and match
     * the record's mood. Its like value is then read again from the repository.
     */
    fun getTodaySavedQuote(): QuoteLikeData? {
        if (PrefsHelper.getString("quote_save_date_key", "") != DateUtils.getToday()) return null
        val record = QuoteRepository.getQuoteRecordByDate(DateUtils.getToday()) ?: return null
        val cachedQuotes = runOrFallback(null) { loadCachedQuotes() } ?: return null
        return cachedQuotes.firstOrNull()
            ?.takeIf { it.userId == FavoriteMarkerRepository.getUserId() }
            ?.takeIf { it.moodStatus == record.moodStatus }
            ?.also {
                it.like = QuoteRepository.isQuoteLike(it.quoteId)
            }
    }

    @Synchronized
    fun restoreSubmission(token: String): MoodFlowSubmission? {
        // The token must equal the one that saveSubmission stored last.
        if (token.isBlank() || PrefsHelper.getString("mood_flow_0420_current_result_token", "") != token) {
            return null
        }
        val quote = getTodaySavedQuote() ?: return null
        val record = QuoteRepository.getQuoteRecordByDate(DateUtils.getToday()) ?: return null
        val recordTime = record.millDate?.toLongOrNull() ?: return null
        // The record time must equal the saved last record time, so restore fails if today's
        // record is a different one from the one saved.
        if (recordTime != PrefsHelper.getLong("mood_flow_0420_last_record_time", 0)) return null
        // The accepted range 5..13 matches the ids in MoodCatalog.
        val moodId = quote.moodStatus.takeIf { it in 5..13 } ?: return null
        if (PrefsHelper.getString("quote_select_mood_key", "") != quote.moodStatus.toString()) {
            return null
        }
        return MoodFlowSubmission(
            token = token,
            moodId = moodId,
            quote = quote,
            recordId = record.objectId ?: 0,
            recordTime = recordTime,
            userId = FavoriteMarkerRepository.getUserId(),
            clickCount = PrefsHelper.getInt("quote_click_count", 0)
        )
    }

    @Synchronized
    fun submitMood(token: String, moodId: Int): MoodFlowSubmission? {
        // Returns null when the token is blank or there is no session.
        if (token.isBlank() || PrefsHelper.getSession() == null) return null
        val quote = MoodCatalog.randomQuote(moodId, random) ?: return null
        val now = System.currentTimeMillis()
        // The window [dayStart, nextDayStart) is the current local day, and it contains now, which
        // findFreeTimestamp requires.
        val dayStart = Calendar.getInstance().apply {
            timeInMillis = now
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val nextDayStart = dayStart.clone() as Calendar
        nextDayStart.add(Calendar.DAY_OF_MONTH, 1)
        val userId = FavoriteMarkerRepository.getUserId()
        // A timestamp counts as taken when the user already has a record at that millisecond, so
        // the result is now or the nearest free millisecond within today.
        val selectedTimestamp = MoodTimestampFinder.findFreeTimestamp(
            now,
            dayStart.timeInMillis,
            nextDayStart.timeInMillis
        ) { timestamp ->
            QuoteRepository.hasQuoteRecord(timestamp, userId)
        }
        // Throws IllegalStateException if the user id changed while the timestamps were being
        // scanned.
        check(userId == FavoriteMarkerRepository.getUserId()) { "Account changed during mood submission" }

        // The old token is cleared before the record is created, so an exception after this point
        // leaves nothing that restoreSubmission would match.
        PrefsHelper.remove("mood_flow_0420_current_result_token")
        val record = QuoteRepository.getOrCreateQuoteRecord(moodId, selectedTimestamp, userId)
        val submission = MoodFlowSubmission(
            token = token,
            moodId = moodId,
            quote = quote,
            recordId = record.objectId ?: 0,
            recordTime = selectedTimestamp,
            userId = userId,
            clickCount = (PrefsHelper.getInt("quote_click_count", 0) + 1).coerceAtMost(3)
        )
        saveSubmission(submission)
        return submission
    }

    private fun saveSubmission(submission: MoodFlowSubmission) {
        check(submission.userId == FavoriteMarkerRepository.getUserId()) { "Account changed during mood submission" }
        val saveDate = DateUtils.formatMillis(submission.recordTime, "yyyyMMdd")
        // If recordTime falls on a different day than today, nothing is cached, but submitMood
        // still returns the submission.
        if (saveDate != DateUtils.getToday()) return

        val quote = MoodCatalog.copyQuote(submission.quote).also {
            it.like = QuoteRepository.isQuoteLike(it.quoteId)
            it.userId = submission.userId
        }
        PrefsHelper.putString("quote_save_date_key", saveDate)
        PrefsHelper.putString("quote_select_mood_key", submission.moodId.toString())
        // Stores a list of one element; getTodaySavedQuote reads only the first entry.
        PrefsHelper.putString("quote_content_key", GsonUtil.toJson(listOf(quote)))
        PrefsHelper.putInt("current_function_type_key", 4)
        PrefsHelper.putInt("quote_scroll_dy", 0)
        PrefsHelper.putInt("quote_click_count", submission.clickCount)
        PrefsHelper.putLong("mood_flow_0420_last_record_time", submission.recordTime)
        // The token is written last, after all the other keys.
        PrefsHelper.putString("mood_flow_0420_current_result_token", submission.token)
    }

    /**
     * The default "[]" parses to an empty array, which makes getTodaySavedQuote return null.
     */
    private fun loadCachedQuotes(): Array<QuoteLikeData>? {
        return GsonUtil.fromJson(
            PrefsHelper.getString("quote_content_key", "[]"),
            Array<QuoteLikeData>::class.java
        )
    }
}
