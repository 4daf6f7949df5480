// Stand-in for the RollingText library (com.yy.mobile.rollingtextview), which no registry serves:
// not the real library. The way a column's chars roll.
package com.yy.mobile.rollingtextview.strategy

enum class Direction {
    SCROLL_UP,
    SCROLL_DOWN
}
