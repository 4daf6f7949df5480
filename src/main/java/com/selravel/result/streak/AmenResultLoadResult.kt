/*
 * Immutable holder for a streak progress snapshot, the previous streak day count, a milestone
 * number, the milestone store, optional hero animation data and an encouragement string.
 */
package com.selravel.result.streak

import com.selravel.bean.vodmanage.StreakCardBuilder
import com.airbnb.lottie.LottieComposition

data class AmenResultLoadResult(
    val snapshot: StreakProgress,
    val previousStreakDays: Int,
    val milestoneToShow: Int,
    val milestoneRepository: AmenStreakMilestoneStore,
    val heroAnimation: StreakCardBuilder.HeroAnimation?,
    val heroComposition: LottieComposition?,
    val encouragement: String
)
