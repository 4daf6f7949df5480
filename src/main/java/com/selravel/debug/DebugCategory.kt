/*
 * Immutable id and title pair describing one debug category.
 */
package com.selravel.debug

data class DebugCategory(
    val id: String,
    val title: String
)
