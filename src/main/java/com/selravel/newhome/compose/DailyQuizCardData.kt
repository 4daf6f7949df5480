/*
 * Holds the daily quiz card's completion flag, question and answer options.
 */
package com.selravel.newhome.compose

data class DailyQuizCardData(
    val done: Boolean,
    val question: String,
    val options: List<String>
)
