/*
 * Truncates a numeric argument to an index and maps the item found there.
 */
package com.selravel.debug

class IndexedItemMapperCopy(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Any?) -> Any? {
    override fun invoke(indexValue: Any?): Any? = (indexValue as Number).toInt().let { mapper.invoke(items[it]) }
}
