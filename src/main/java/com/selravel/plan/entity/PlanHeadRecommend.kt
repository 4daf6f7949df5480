/*
 * Holds the plans shown in a plan list's recommendation header row.
 */
package com.selravel.plan.entity

import java.io.Serializable

data class PlanHeadRecommend(
    val headRecommendPlanList: List<Plan> = emptyList()
) : Serializable
