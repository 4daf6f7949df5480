package app.plan

import com.selravel.bean.db.model.PlanDao
import com.selravel.plan.entity.MyPlan
import com.selravel.plan.entity.Plan
import com.selravel.plan.entity.PlanBook
import com.selravel.plan.entity.PlanVerse
import com.selravel.plan.entity.Topic
import db2.DbManager
import plans.PlanRepository
import rx.Observable

/**
 * The plan catalogue by topic: each topic of the topic table with its plans (the plan table's rows
 * of that topicId), and one plan with its days.
 */
object TopicRepository {

    fun getPlan(planId: String?): Plan? = PlanRepository.getPlan(planId)

    fun getUserPlan(planId: String?): MyPlan? = UserProfile2.getMyPlan(planId)

    fun getVerseList(planId: String?): ArrayList<PlanVerse> = PlanRepository.getVerses(planId)

    fun getBookList(planId: String?): ArrayList<ArrayList<PlanBook>> = PlanRepository.getBooks(planId)

    /** The plans of a topic; with [excludePlan] the plan [planId] itself is left out. */
    fun getTopicPlans(topicId: String?, excludePlan: Boolean, planId: String?): List<Plan> {
        if (topicId == null) return emptyList()
        val plans = DbManager.getDaoSession().planDao.queryBuilder()
            .where(PlanDao.Properties.TopicId.eq(topicId))
            .list()
        return if (excludePlan) plans.filter { it.id != planId } else plans
    }

    fun loadTopicPlans(topicId: String?, callback: (List<Plan>) -> Unit) {
        callback(getTopicPlans(topicId, false, null))
    }

    /** [loadTopics] as an observable, read when subscribed. */
    @JvmStatic
    fun getTopicList(): Observable<List<Topic>> = Observable.fromCallable {
        var result: List<Topic> = emptyList()
        loadTopics { result = it }
        result
    }

    /**
     * Every topic with its plans; topics without plans are left out. A first start stores the
     * shipped catalogue.
     */
    fun loadTopics(callback: (List<Topic>) -> Unit) {
        plans.PlanRepository.loadCatalogue()
        val topics = DbManager.getDaoSession().topicDao.loadAll()
        for (topic in topics) {
            topic.planList = ArrayList(getTopicPlans(topic.id, false, null))
        }
        callback(topics.filter { !it.planList.isNullOrEmpty() })
    }
}
