/*
 * Keeps only the quotes whose LikeLookup value lies in 0..4; a null value fails that range check.
 */
package com.selravel.quote.moodflow.data

import com.selravel.bean.db.model.QuoteLikeData

object MoodQuoteFilter {
    fun isValidLike(quoteId: String?): Boolean {
        return LikeLookup.getLikeValue(quoteId) in 0..4
    }

    fun filterValidLike(favorites: List<QuoteLikeData>): List<QuoteLikeData> {
        return favorites.filter {
            isValidLike(it.quoteId)
        }
    }
}
