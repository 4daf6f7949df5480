package com.selravel.plan.entity

/**
 * Recommended plans for the head row. The list is empty by default.
 */
data class PlanHeadRecommend(
    val headRecommendPlanList: List<Plan> = emptyList()
)
