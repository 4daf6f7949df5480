/*
 * Stores and reads search history per function name and searches plans by keyword, all through the
 * greenDAO session from DbManager. searchPlans checks keywords against topic titles cached by
 * getTopicTitles, so topic matches are found only after that call has loaded the titles.
 */
package app.plan

import android.text.TextUtils
import com.minovex.library.base.CollectionUtils
import com.selravel.bean.db.model.PlanDao
import com.selravel.bean.db.model.SearchHistoryDao
import com.selravel.bean.db.model.TopicDao
import com.selravel.plan.entity.Plan
import com.selravel.plan.entity.SearchHistory
import db2.DbManager
import app.amen.FavoriteMarkerRepository

object SearchRepository {
    fun getSearchHistory(functionName: String?): List<SearchHistory> {
        // Gives the entries for the given function name, newest first.
        val list = DbManager.getDaoSession().searchHistoryDao.queryBuilder()
            .where(SearchHistoryDao.Properties.InFunction.eq(functionName))
            .orderDesc(SearchHistoryDao.Properties.CreateTime)
            .list()
        if (CollectionUtils.isEmpty(list)) {
            return emptyList()
        }
        return list
    }

    /**
     * Deletes in SQL, so entities the session has already loaded keep their cached copies.
     */
    fun deleteHistory(functionName: String) {
        DbManager.getDaoSession().searchHistoryDao.queryBuilder()
            .where(SearchHistoryDao.Properties.InFunction.eq(functionName))
            .buildDelete()
            .executeDeleteWithoutDetachingEntities()
    }

    /**
     * Null or empty text is not stored; each entry is stamped with the current time and the
     * current user.
     */
    fun saveSearchHistory(searchContent: String?, functionName: String) {
        if (TextUtils.isEmpty(searchContent)) {
            return
        }
        val dao: SearchHistoryDao = DbManager.getDaoSession().searchHistoryDao
        val history = SearchHistory()
        history.searchContent = searchContent
        history.inFunction = functionName
        history.createTime = System.currentTimeMillis()
        history.userId = FavoriteMarkerRepository.getCurrentUserId()
        dao.insertOrReplace(history)
    }

    private val topicTitles: MutableList<String> = arrayListOf()

    fun getTopicTitles(): List<String> {
        // An empty table leaves the cache empty, so the load runs again on the next call.
        if (topicTitles.isEmpty()) {
            val topics = DbManager.getDaoSession().topicDao.loadAll()
            topicTitles.addAll(topics.map { it.title })
        }
        return topicTitles
    }

    private fun containsKeyword(keyWord: String): Boolean {
        return topicTitles.any { title ->
            title.contains(keyWord, true)
        }
    }

    fun searchPlans(keyWord: String): List<Plan> {
        if (TextUtils.isEmpty(keyWord)) {
            return emptyList()
        }
        val planList = arrayListOf<Plan>()
        val planDao = DbManager.getDaoSession().planDao
        // The cache check ignores case; only when it passes are matching topics queried and all
        // their plans added.
        if (containsKeyword(keyWord)) {
            // The format wraps the keyword in percent signs for LIKE, so love becomes %love%.
            val topics = DbManager.getDaoSession().topicDao.queryBuilder()
                .where(TopicDao.Properties.Title.like(String.format("%%%s%%", keyWord)))
                .list()
            for (topic in topics) {
                val topicPlans =
                    planDao.queryBuilder().where(PlanDao.Properties.TopicId.eq(topic.id))
                        .list()
                planList.addAll(topicPlans)
            }
        }
        val planByTitle =
            planDao.queryBuilder().where(PlanDao.Properties.Title.like(String.format("%%%s%%", keyWord)))
                .list()
        planList.addAll(planByTitle)
        // Drops repeats by id and keeps the first, so plans found through a topic stay ahead of
        // title matches, and a plan found both ways appears once.
        val set = HashSet<Any?>()
        val plans = arrayListOf<Plan>()
        planList.forEach {
            if (set.add(it.id)) {
                plans.add(it)
            }
        }
        return plans
    }
}
