/*
 * Holds one book filter row: its shown name, its id and a mutable selected flag.
 */
package app.bible.filter

data class BibleSearchBookFilter(
    val bookName: String,
    val bookId: Int,
    var isSelect: Boolean
)
