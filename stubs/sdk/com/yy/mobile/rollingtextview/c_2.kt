// Stand-in for the RollingText library (com.yy.mobile.rollingtextview), which no registry serves:
// not the real library. A column's place in its roll, under the short name its callers use.
package com.yy.mobile.rollingtextview

/** [index]: the char of the column's list shown; [progress]: the animation's progress, 0 to 1. */
class c_2(val index: Int, val progress: Double)
