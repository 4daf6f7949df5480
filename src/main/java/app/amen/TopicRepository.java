/*
 * Replaces the locally stored topic catalogue and its reading plans with a list fetched elsewhere.
 * saveTopics wipes and refills the topic table, then savePlans wipes the plan, plan-book and
 * plan-verse tables and refills them from each topic's plans. The four tables are rewritten
 * together on every non-empty call, so they always reflect the latest list only.
 */
package app.amen;

import com.minovex.library.base.CollectionUtil;
import com.selravel.bean.db.model.DaoSession;
import com.selravel.plan.entity.Plan;
import com.selravel.plan.entity.PlanBook;
import com.selravel.plan.entity.PlanVerse;
import com.selravel.plan.entity.Topic;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import db2.DbManager;
import org.greenrobot.greendao.AbstractDao;

/**
 * DB access layer for topic plans.
 */
public class TopicRepository {

    public static void saveTopics(List<Topic> body) {
        // A null or empty list returns before anything is deleted, so the stored topics and plans
        // are kept as they were.
        if (CollectionUtil.isEmpty(body)) {
            return;
        }
        AbstractDao topicDao = DbManager.getDaoSession().getTopicDao();
        topicDao.deleteAll();
        topicDao.insertInTx(body);
        savePlans(body);
    }

    /**
     * Replaces the plan tables with the topics' plans: a plan row for each topic that lists it,
     * and the days of each plan once, day n's books and verse stored with step n.
     */
    private static void savePlans(List<Topic> topics) {
        DaoSession session = DbManager.getDaoSession();
        session.getPlanDao().deleteAll();
        session.getPlanBookDao().deleteAll();
        session.getPlanVerseDao().deleteAll();
        Set<String> saved = new HashSet<>();
        List<PlanBook> books = new ArrayList<>();
        List<PlanVerse> verses = new ArrayList<>();
        for (Topic topic : topics) {
            if (topic.planList == null) {
                continue;
            }
            // A topic's plans are inserted as listed, so a plan shared by two topics gets a plan
            // row for each.
            session.getPlanDao().insertInTx(topic.planList);
            for (Plan plan : topic.planList) {
                // Set.add returns false for a plan id already handled, so that plan's books and
                // verses are not added a second time.
                if (!saved.add(plan.id)) {
                    continue;
                }
                // Days are numbered from 1. For bookList [[A, B], [C]], books A and B get step 1
                // and C gets step 2, all tagged with the plan id.
                for (int day = 0; plan.bookList != null && day < plan.bookList.size(); day++) {
                    for (PlanBook book : plan.bookList.get(day)) {
                        book.planId = plan.id;
                        book.step = day + 1;
                        books.add(book);
                    }
                }
                // Each day has one verse. The verse at index 0 gets step 1, index 1 gets step 2,
                // and so on.
                for (int day = 0; plan.verseList != null && day < plan.verseList.size(); day++) {
                    PlanVerse verse = plan.verseList.get(day);
                    verse.planId = plan.id;
                    verse.step = day + 1;
                    verses.add(verse);
                }
            }
        }
        session.getPlanBookDao().insertInTx(books);
        session.getPlanVerseDao().insertInTx(verses);
    }
}
