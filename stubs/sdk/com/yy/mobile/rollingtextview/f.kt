// Stand-in for the RollingText library (com.yy.mobile.rollingtextview), which no registry serves:
// not the real library. List helpers for char orders, under the short names its callers use.
package com.yy.mobile.rollingtextview

object f {
    /** A copy of [list] with the char at [first]() set to [firstChar] and at [last]() to [lastChar]; null keeps it. */
    @JvmStatic
    fun c_2(list: List<Char>, firstChar: Char?, lastChar: Char?, first: () -> Int, last: () -> Int): List<Char> {
        val copy = ArrayList(list)
        if (firstChar != null) copy[first()] = firstChar
        if (lastChar != null) copy[last()] = lastChar
        return copy
    }

    /** The [count] elements of [list] from [from]. */
    @JvmStatic
    fun a(list: List<Char>, count: Int, from: Int = 0): List<Char> = ArrayList(list.subList(from, from + count))
}
