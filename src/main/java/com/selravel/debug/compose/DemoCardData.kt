/*
 * Plain values that DemoCard displays, with no theme or callback data.
 */
package com.selravel.debug.compose

data class DemoCardData(
    val title: String,
    val body: String,
    val tapCount: Int
)
