/*
 * Function object that passes an index and the item at that index to content.
 */
package com.selravel.debug

internal class IndexedItemMapper2(
    private val content: (Int, Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return content(index, items[index])
    }
}
