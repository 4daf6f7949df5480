// Stand-in for the RollingText library (com.yy.mobile.rollingtextview), which no registry serves:
// not the real library. List helpers for char orders.
package com.yy.mobile.rollingtextview.util

/** A copy of [list] with the char at [first]() set to [firstChar] and at [last]() to [lastChar]; null keeps it. */
class ReplaceList(list: List<Char>, firstChar: Char?, lastChar: Char?, first: () -> Int, last: () -> Int) :
    List<Char> by (ArrayList(list).apply {
        if (firstChar != null) this[first()] = firstChar
        if (lastChar != null) this[last()] = lastChar
    })
