/*
 * Holds a reading plan card's state, text, progress and day counts; planId feeds the card's unique
 * key.
 */
package com.selravel.newhome.compose

data class ReadingPlanCardData(
    val state: State,
    val planId: String = "",
    val title: String,
    val reference: String,
    val actionText: String,
    val progress: Float,
    val dayCurrent: Int,
    val dayTotal: Int
) {
    /**
     * Stage the plan card is in.
     */
    enum class State {
        EMPTY,
        START,
        CONTINUE,
        COMPLETED
    }
}
