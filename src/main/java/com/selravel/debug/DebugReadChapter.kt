/*
 * Holds a book id and a chapter number together as one immutable value.
 */
package com.selravel.debug

data class DebugReadChapter(
    val bookId: Long,
    val chapter: Int
)
