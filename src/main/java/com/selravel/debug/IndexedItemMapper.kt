/*
 * Treats the argument as a numeric index and returns mapper's result for that item.
 */
package com.selravel.debug

class IndexedItemMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Any?) -> Any? {
    override fun invoke(indexValue: Any?): Any? = (indexValue as Number).toInt().let { mapper.invoke(items[it]) }
}
