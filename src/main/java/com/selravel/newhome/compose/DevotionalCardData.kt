/*
 * Holds the devotional card's completion flag and the subtitle it shows.
 */
package com.selravel.newhome.compose

data class DevotionalCardData(
    val done: Boolean,
    val subtitle: String
)
