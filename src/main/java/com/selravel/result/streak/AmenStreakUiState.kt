/*
 * Immutable streak result state whose defaults mean still loading, with no snapshot, empty
 * encouragement and a default reminder; isLoaded is just the negation of loading.
 */
package com.selravel.result.streak

import com.airbnb.lottie.LottieComposition
import com.selravel.bean.vodmanage.StreakCardBuilder
import com.selravel.result.reminder.StreakReminderState

data class AmenStreakUiState(
    val loading: Boolean = true,
    val snapshot: AmenStreakSnapshot? = null,
    val failed: Boolean = false,
    val heroAnimation: StreakCardBuilder.HeroAnimation? = null,
    val heroComposition: LottieComposition? = null,
    val encouragement: String = "",
    val reminder: StreakReminderState = StreakReminderState(),
) {
    /** The load has finished, with a snapshot or as failed. */
    val isLoaded: Boolean get() = !loading
}
