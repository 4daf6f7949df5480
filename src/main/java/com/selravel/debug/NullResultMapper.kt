/*
 * A single shared function that always returns null for any input.
 */
package com.selravel.debug

object NullResultMapper : (Any?) -> Any? {
    override fun invoke(identity: Any?): Any? = null
}
