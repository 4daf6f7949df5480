package com.selravel.quote.moodflow.data

import app.amen.QuoteRepository
import app.quote.QuoteIdParser

object LikeLookup {
    /**
     * The current user's like value of the quote (0 liked, 1 not), or null for an id that is not a
     * mood quote id. MoodQuoteFilter treats a null result or anything outside 0..4 as invalid.
     */
    fun getLikeValue(quoteId: String?): Int? =
        quoteId?.takeIf { QuoteIdParser.parseMoodId(it) != null }?.let { QuoteRepository.isQuoteLike(it) }
}
