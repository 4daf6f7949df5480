package com.selravel.plan.entity

/**
 * Pairs built by PlanHelper.getTopicTypePairs for the titles row. The list is empty by default.
 */
data class PlanTopicTitles(
    val topicTypeList: List<Pair<String, String>> = emptyList()
)
