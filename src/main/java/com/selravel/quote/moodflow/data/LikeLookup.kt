package com.selravel.quote.moodflow.data

import app.quote.QuoteIdParser

object LikeLookup {
    /**
     * MoodQuoteFilter treats a null result or anything outside 0..4 as invalid.
     */
    fun getLikeValue(quoteId: String?): Int? = QuoteIdParser.parseMoodId(quoteId)
}
