package app.amen;

import com.minovex.library.base.CollectionUtil;
import com.selravel.plan.entity.Topic;

import java.util.List;

import db2.DbManager;
import org.greenrobot.greendao.AbstractDao;

/**
 * DB access layer for topic plans.
 */
public class TopicRepository {

    public static void saveTopics(List<Topic> body) {
        if (CollectionUtil.isEmpty(body)) {
            return;
        }
        AbstractDao topicDao = DbManager.getDaoSession().getTopicDao();
        // A null or empty list returns before the dao is touched, leaving stored topics as they
        // are.
        topicDao.deleteAll();
        topicDao.insertInTx(body);
    }
}
