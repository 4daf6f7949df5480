/*
 * Immutable value holder grouping a token, mood id, quote, record id and time, user id and click
 * count.
 */
package com.selravel.quote.moodflow.data

import com.selravel.bean.db.model.QuoteLikeData

data class MoodFlowSubmission(
    val token: String,
    val moodId: Int,
    val quote: QuoteLikeData,
    val recordId: Long,
    val recordTime: Long,
    val userId: String,
    val clickCount: Int
)
