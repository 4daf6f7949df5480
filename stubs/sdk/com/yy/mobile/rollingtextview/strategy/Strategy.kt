// Stand-in for the RollingText library (com.yy.mobile.rollingtextview), which no registry serves:
// not the real library. Builds strategies.
package com.yy.mobile.rollingtextview.strategy

object Strategy {
    /**
     * Every column rolls the same way through its char order: from the old char to the new one,
     * wrapping round the order's end if needed. Chars outside every order switch directly.
     */
    @JvmStatic
    fun SameDirectionAnimation(direction: Direction): CharOrderStrategy = object : CharOrderStrategy {
        override fun findCharOrder(
            sourceText: CharSequence,
            targetText: CharSequence,
            column: Int,
            charPool: List<Collection<Char>>,
        ): Pair<List<Char>, Direction> {
            val from = sourceText[column]
            val to = targetText[column]
            val order = charPool.firstOrNull { from in it && to in it }?.toList()
                ?: return listOf(from, to) to direction
            val chars = ArrayList<Char>()
            val step = if (direction == Direction.SCROLL_UP) 1 else -1
            var i = order.indexOf(from)
            chars.add(order[i])
            while (order[i] != to) {
                i = (i + step + order.size) % order.size
                chars.add(order[i])
            }
            return chars to direction
        }
    }
}
