/*
 * Reshapes plan data for display: books grouped by step, PlanTemp rows folded into Topics holding
 * their Plans, a recommended-plan list, and title/id pairs per topic. The !! reads of planList
 * rely on every Topic made by toTopics getting a list along with its first plan.
 */
package app.plan

import app.compare.CompareUtils
import app.init.RemoteConfigHelper
import app.resources.R
import com.selravel.base.App
import com.selravel.plan.entity.Plan
import com.selravel.plan.entity.PlanBook
import com.selravel.plan.entity.PlanTemp
import com.selravel.plan.entity.Topic

object PlanHelper {
    /**
     * Groups keep the order in which each step first appears, since groupBy collects into a
     * LinkedHashMap, so steps 2, 1, 2 yield [[2, 2], [1]].
     */
    fun groupBooksByStep(books: ArrayList<PlanBook>): ArrayList<ArrayList<PlanBook>> {
        val groupedMap =
            books.groupBy({ it.step }, { it })
        val groupedBooks = ArrayList<ArrayList<PlanBook>>()
        for ((_, stepBooks) in groupedMap) {
            groupedBooks.add(stepBooks as ArrayList<PlanBook>)
        }
        return groupedBooks
    }

    fun toTopics(planTemps: ArrayList<PlanTemp>): ArrayList<Topic> {
        val topicMap = hashMapOf<String, Topic>()
        // Rows sharing a topicType merge into one Topic whose id is rewritten by each row, so the
        // last row's topicId wins, and plans are appended in row order.
        planTemps.forEach { planTemp ->
            val topic = topicMap[planTemp.topicType] ?: Topic()
            topic.id = planTemp.topicId
            topic.title = planTemp.topicType
            val plan = Plan().apply {
                id = planTemp.planId
                joinNumbers = planTemp.joinCount
                totalDays = planTemp.planCount
                figure = planTemp.figure
                topicId = planTemp.topicId
                desc = planTemp.planDescription
                title = planTemp.planTitle
                planIndex = planTemp.planIndex
                verseList = planTemp.verseList
                bookList = planTemp.bookList
                index = planTemp.index
                type = planTemp.planType
            }
            (topic.planList ?: arrayListOf<Plan>().also { topic.planList = it })
                .add(plan)
            topicMap[planTemp.topicType] = topic
        }
        // The HashMap has no stable order, so topics are ordered by TopicIdComparator instead.
        return ArrayList(topicMap.values.sortedWith(TopicIdComparator()))
    }

    /**
     * Lower planState first, then earlier startTime, using only the sign of each difference:
     * states 1 and 2 give -1, and equal states with times 500 and 300 give 1.
     */
    private fun comparePlans(plan1: Plan, plan2: Plan): Int {
        if (plan1.planState != plan2.planState) {
            return if ((plan1.planState - plan2.planState) > 0) 1 else -1
        }
        if (plan1.startTime != plan2.startTime) {
            return if ((plan1.startTime - plan2.startTime) > 0) 1 else -1
        }
        return 0
    }

    class TopicIdComparator: Comparator<Topic> {
        override fun compare(o1: Topic, o2: Topic): Int {
            return CompareUtils.compareValues(o1.id, o2.id)
        }
    }

    /**
     * Plans picked by the configured recommend indexes, sorted by state and start time;
     * otherwise at most the first three plans of the first topic.
     */
    fun selectRecommendPlans(topicArrayList: List<Topic>): List<Plan> {
        val configIndexes = RemoteConfigHelper.getPlanHeadRecommendIndexes()
        if (!configIndexes.isNullOrEmpty()) {
            val selectedPlans = ArrayList<Plan>()
            val plans = ArrayList<Plan>()
            topicArrayList.forEach { topic ->
                plans.addAll(topic.planList!!)
            }
            // Each configured index picks the first plan carrying it; unmatched indexes are
            // skipped, and a repeated index adds the same plan again.
            configIndexes.forEach { index ->
                plans.find { it.index == index }?.let {
                    selectedPlans.add(it)
                }
            }
            // If no index matched, the first-topic default below is used.
            if (selectedPlans.isNotEmpty()) {
                selectedPlans.sortWith { plan1, plan2 ->
                    comparePlans(plan1, plan2)
                }
                return selectedPlans
            }
        }
        if (topicArrayList.isEmpty()) return ArrayList()
        val firstTopicPlanList = topicArrayList[0].planList!!
        // Five plans give the first three; two give both. The first three are copied out of the
        // topic's own list, as a sublist of it can't be serialized with its row.
        return if (firstTopicPlanList.size >= 3) {
            ArrayList(firstTopicPlanList.subList(0, 3))
        } else {
            firstTopicPlanList
        }
    }

    fun getTopicTypePairs(topicArrayList: List<Topic>): List<Pair<String, String>> {
        // With more than two topics the first two are dropped, and with one or two all are kept,
        // so five topics yield pairs for the last three.
        val topicPairs = if (topicArrayList.isNotEmpty() && topicArrayList.size > 2) {
            topicArrayList.subList(2, topicArrayList.size).map { it.title to it.id }
        } else {
            topicArrayList.map { it.title to it.id }
        }.toMutableList()
        // Inserting at 0 twice puts the new entry first and hottest second, ahead of the topic
        // pairs.
        topicPairs.add(0, App.appContext.getString(R.string.hottest) to "topic_hot_test")
        topicPairs.add(0, App.appContext.getString(R.string.new_t) to "topic_new")
        return topicPairs
    }
}
