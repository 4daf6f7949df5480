// Stand-in for the RollingText library (com.yy.mobile.rollingtextview), which no registry serves:
// not the real library. List helpers for char orders.
package com.yy.mobile.rollingtextview.util

/** The [count] elements of [list] from [from]. */
class CircularList(list: List<Char>, count: Int, from: Int = 0) : List<Char> by ArrayList(list.subList(from, from + count))
