/*
 * Always returns null, but reads items[index] first so bad indexes throw.
 */
package com.selravel.debug

internal class NullItemGetter(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
