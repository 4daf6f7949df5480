/*
 * Holds the pairs of strings shown in the topic titles row.
 */
package com.selravel.plan.entity

import java.io.Serializable

data class PlanTopicTitles(
    val topicTypeList: List<Pair<String, String>> = emptyList()
) : Serializable
