// Stand-in for the RollingText library (com.yy.mobile.rollingtextview), which no registry serves:
// not the real library. A column's place in its roll: the progress a strategy is given, and the one it returns.
package com.yy.mobile.rollingtextview

/** [index]: the char of the column's list shown; [progress]: the animation's progress, 0 to 1. */
class PreviousProgress(val index: Int, val progress: Double)

/** [index]: the char of the column's list to show; [progress]: the animation's progress, 0 to 1. */
class NextProgress(val index: Int, val progress: Double)
