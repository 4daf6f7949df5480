/*
 * Wraps one Topic as the payload of a topic content row.
 */
package com.selravel.plan.entity

import java.io.Serializable

data class PlanTopicContent(
    val topic: Topic = Topic()
) : Serializable
