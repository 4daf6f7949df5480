/*
 * One row of a multi-type list. The type, returned by getItemType, picks the row's view, and each
 * constructor sets type and one payload, leaving the other two as empty defaults. The constants
 * name types 1 and 2, and PlanCategoryFragment also uses type 3 for topic content rows.
 */
package com.selravel.plan.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

class PlanMultiEntity : Serializable, MultiItemEntity {
    var type: Int = 0

    var planTopicTitles: PlanTopicTitles = PlanTopicTitles()
    var headRecommendPlan: PlanHeadRecommend = PlanHeadRecommend()
    var planTopic: PlanTopicContent = PlanTopicContent()

    override fun getItemType(): Int {
        return type
    }

    /**
     * Leaves type 0 and all three payloads empty.
     */
    constructor() {}
    constructor(type: Int, planTopics: PlanTopicTitles) {
        this.planTopicTitles = planTopics
        this.type = type
    }

    constructor(type: Int, headRecommendPlan: PlanHeadRecommend) {
        this.headRecommendPlan = headRecommendPlan
        this.type = type
    }

    constructor(type: Int, planTopic: PlanTopicContent) {
        this.planTopic = planTopic
        this.type = type
    }

    companion object {
        const val TYPE_TOPIC: Int = 1
        const val TYPE_BOTTOM: Int = 2
    }
}
