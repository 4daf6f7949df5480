/*
 * Builds, for one unit of work, one DAO instance for each of the seventeen tables on a shared
 * Database. The constructor takes the master's per-class configs and clones each, so that this
 * session owns its identity scope, and sets that scope to the requested type. It then constructs
 * the DAOs from the clones and registers each under its entity class. Callers fetch DAOs through
 * the getters. clearCaches empties every cloned scope without touching the master's configs or any
 * other session's caches.
 */
package com.selravel.bean.db.model;

import com.selravel.bean.RecordEntry;
import com.selravel.bean.dao.AmenInfoDbTable;
import com.selravel.bean.dao.VelbeRiaInfoDbTable;
import com.selravel.plan.entity.MyPlan;
import com.selravel.plan.entity.Plan;
import com.selravel.plan.entity.PlanBook;
import com.selravel.plan.entity.PlanVerse;
import com.selravel.plan.entity.SearchHistory;
import com.selravel.plan.entity.Topic;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session holding one DAO per entity.
 */
public class DaoSession extends AbstractDaoSession {
  /**
   * One DAO per table, built once in the constructor from the matching cloned config below and
   * kept for the session's lifetime.
   */
  private final QuizPuzzleDataDao quizPuzzleDataDao;
  private final AmenInfoDbTableDao amenInfoDbTableDao;
  private final VelbeRiaInfoDbTableDao velbeRiaInfoDbTableDao;
  private final BookMarkDao bookMarkDao;
  private final FaithAchievementDao faithAchievementDao;
  private final FavouriteDao favouriteDao;
  private final OpenAppRecordDao openAppRecordDao;
  private final QuizAnswerRecordDao quizAnswerRecordDao;
  private final QuoteLikeDataDao quoteLikeDataDao;
  private final QuoteRecordDataDao quoteRecordDataDao;
  private final WeekDataDao weekDataDao;
  private final MyPlanDao myPlanDao;
  private final PlanDao planDao;
  private final PlanBookDao planBookDao;
  private final PlanVerseDao planVerseDao;
  private final SearchHistoryDao searchHistoryDao;
  private final TopicDao topicDao;

  /**
   * Session-owned copies of the master's configs. They hold the identity scopes that the DAOs
   * above cache entities in and that clearCaches empties.
   */
  private final DaoConfig quizPuzzleDataDaoConfig;
  private final DaoConfig amenInfoDbTableDaoConfig;
  private final DaoConfig velbeRiaInfoDbTableDaoConfig;
  private final DaoConfig bookMarkDaoConfig;
  private final DaoConfig faithAchievementDaoConfig;
  private final DaoConfig favouriteDaoConfig;
  private final DaoConfig openAppRecordDaoConfig;
  private final DaoConfig quizAnswerRecordDaoConfig;
  private final DaoConfig quoteLikeDataDaoConfig;
  private final DaoConfig quoteRecordDataDaoConfig;
  private final DaoConfig weekDataDaoConfig;
  private final DaoConfig myPlanDaoConfig;
  private final DaoConfig planDaoConfig;
  private final DaoConfig planBookDaoConfig;
  private final DaoConfig planVerseDaoConfig;
  private final DaoConfig searchHistoryDaoConfig;
  private final DaoConfig topicDaoConfig;

  /**
   * The map must hold an entry for every DAO class used below, which DaoMaster's constructor
   * provides; a missing one yields null from get and a NullPointerException on clone. The type
   * decides caching: with IdentityScopeType.None no scope is created and every load builds new
   * objects.
   */
  public DaoSession(
      Database db,
      IdentityScopeType type,
      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
    // Hands the database to the base session, which runs the registered DAOs and session-level
    // queries on it.
    super(db);

    // Cloning keeps this session's identity scope apart from the config stored in the master, so
    // two sessions from the same DaoMaster do not share cached entities.
    quizPuzzleDataDaoConfig = daoConfigMap.get(QuizPuzzleDataDao.class).clone();
    // Must run before the DAO below is constructed, because AbstractDao reads the identity scope
    // from its config at construction and keeps it.
    quizPuzzleDataDaoConfig.initIdentityScope(type);

    amenInfoDbTableDaoConfig = daoConfigMap.get(AmenInfoDbTableDao.class).clone();
    amenInfoDbTableDaoConfig.initIdentityScope(type);

    velbeRiaInfoDbTableDaoConfig = daoConfigMap.get(VelbeRiaInfoDbTableDao.class).clone();
    velbeRiaInfoDbTableDaoConfig.initIdentityScope(type);

    bookMarkDaoConfig = daoConfigMap.get(BookMarkDao.class).clone();
    bookMarkDaoConfig.initIdentityScope(type);

    faithAchievementDaoConfig = daoConfigMap.get(FaithAchievementDao.class).clone();
    faithAchievementDaoConfig.initIdentityScope(type);

    favouriteDaoConfig = daoConfigMap.get(FavouriteDao.class).clone();
    favouriteDaoConfig.initIdentityScope(type);

    openAppRecordDaoConfig = daoConfigMap.get(OpenAppRecordDao.class).clone();
    openAppRecordDaoConfig.initIdentityScope(type);

    quizAnswerRecordDaoConfig = daoConfigMap.get(QuizAnswerRecordDao.class).clone();
    quizAnswerRecordDaoConfig.initIdentityScope(type);

    quoteLikeDataDaoConfig = daoConfigMap.get(QuoteLikeDataDao.class).clone();
    quoteLikeDataDaoConfig.initIdentityScope(type);

    quoteRecordDataDaoConfig = daoConfigMap.get(QuoteRecordDataDao.class).clone();
    quoteRecordDataDaoConfig.initIdentityScope(type);

    weekDataDaoConfig = daoConfigMap.get(WeekDataDao.class).clone();
    weekDataDaoConfig.initIdentityScope(type);

    myPlanDaoConfig = daoConfigMap.get(MyPlanDao.class).clone();
    myPlanDaoConfig.initIdentityScope(type);

    planDaoConfig = daoConfigMap.get(PlanDao.class).clone();
    planDaoConfig.initIdentityScope(type);

    planBookDaoConfig = daoConfigMap.get(PlanBookDao.class).clone();
    planBookDaoConfig.initIdentityScope(type);

    planVerseDaoConfig = daoConfigMap.get(PlanVerseDao.class).clone();
    planVerseDaoConfig.initIdentityScope(type);

    searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
    searchHistoryDaoConfig.initIdentityScope(type);

    topicDaoConfig = daoConfigMap.get(TopicDao.class).clone();
    topicDaoConfig.initIdentityScope(type);

    // Built only after all seventeen configs are cloned and scoped, per the rule above. Each DAO
    // receives its own config and this session.
    quizPuzzleDataDao = new QuizPuzzleDataDao(quizPuzzleDataDaoConfig, this);
    amenInfoDbTableDao = new AmenInfoDbTableDao(amenInfoDbTableDaoConfig, this);
    velbeRiaInfoDbTableDao = new VelbeRiaInfoDbTableDao(velbeRiaInfoDbTableDaoConfig, this);
    bookMarkDao = new BookMarkDao(bookMarkDaoConfig, this);
    faithAchievementDao = new FaithAchievementDao(faithAchievementDaoConfig, this);
    favouriteDao = new FavouriteDao(favouriteDaoConfig, this);
    openAppRecordDao = new OpenAppRecordDao(openAppRecordDaoConfig, this);
    quizAnswerRecordDao = new QuizAnswerRecordDao(quizAnswerRecordDaoConfig, this);
    quoteLikeDataDao = new QuoteLikeDataDao(quoteLikeDataDaoConfig, this);
    quoteRecordDataDao = new QuoteRecordDataDao(quoteRecordDataDaoConfig, this);
    weekDataDao = new WeekDataDao(weekDataDaoConfig, this);
    myPlanDao = new MyPlanDao(myPlanDaoConfig, this);
    planDao = new PlanDao(planDaoConfig, this);
    planBookDao = new PlanBookDao(planBookDaoConfig, this);
    planVerseDao = new PlanVerseDao(planVerseDaoConfig, this);
    searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
    topicDao = new TopicDao(topicDaoConfig, this);

    // Maps entity classes to DAOs so that the base session's class-keyed methods, such as insert,
    // load or queryBuilder, pick the right DAO. Entities of class RecordEntry are routed to the
    // quiz-puzzle DAO.
    registerDao(RecordEntry.class, quizPuzzleDataDao);
    registerDao(AmenInfoDbTable.class, amenInfoDbTableDao);
    registerDao(VelbeRiaInfoDbTable.class, velbeRiaInfoDbTableDao);
    registerDao(BookMark.class, bookMarkDao);
    registerDao(FaithAchievement.class, faithAchievementDao);
    registerDao(Favourite.class, favouriteDao);
    registerDao(OpenAppRecord.class, openAppRecordDao);
    registerDao(QuizAnswerRecord.class, quizAnswerRecordDao);
    registerDao(QuoteLikeData.class, quoteLikeDataDao);
    registerDao(QuoteRecordData.class, quoteRecordDataDao);
    registerDao(WeekData.class, weekDataDao);
    registerDao(MyPlan.class, myPlanDao);
    registerDao(Plan.class, planDao);
    registerDao(PlanBook.class, planBookDao);
    registerDao(PlanVerse.class, planVerseDao);
    registerDao(SearchHistory.class, searchHistoryDao);
    registerDao(Topic.class, topicDao);
  }

  /**
   * Empties the identity scope of each cloned config, so later loads through this session re-read
   * rows instead of returning cached objects. Objects already handed out are left as they are.
   */
  public void clearCaches() {
    quizPuzzleDataDaoConfig.clearIdentityScope();
    amenInfoDbTableDaoConfig.clearIdentityScope();
    velbeRiaInfoDbTableDaoConfig.clearIdentityScope();
    bookMarkDaoConfig.clearIdentityScope();
    faithAchievementDaoConfig.clearIdentityScope();
    favouriteDaoConfig.clearIdentityScope();
    openAppRecordDaoConfig.clearIdentityScope();
    quizAnswerRecordDaoConfig.clearIdentityScope();
    quoteLikeDataDaoConfig.clearIdentityScope();
    quoteRecordDataDaoConfig.clearIdentityScope();
    weekDataDaoConfig.clearIdentityScope();
    myPlanDaoConfig.clearIdentityScope();
    planDaoConfig.clearIdentityScope();
    planBookDaoConfig.clearIdentityScope();
    planVerseDaoConfig.clearIdentityScope();
    searchHistoryDaoConfig.clearIdentityScope();
    topicDaoConfig.clearIdentityScope();
  }

  /**
   * Returns the instance built in the constructor, not a fresh one, so every call during this
   * session gets the same DAO.
   */
  public QuizPuzzleDataDao getQuizPuzzleDataDao() {
    return quizPuzzleDataDao;
  }

  public AmenInfoDbTableDao getAmenInfoDbTableDao() {
    return amenInfoDbTableDao;
  }

  public VelbeRiaInfoDbTableDao getVelbeRiaInfoDbTableDao() {
    return velbeRiaInfoDbTableDao;
  }

  public BookMarkDao getBookMarkDao() {
    return bookMarkDao;
  }

  public FaithAchievementDao getFaithAchievementDao() {
    return faithAchievementDao;
  }

  public FavouriteDao getFavouriteDao() {
    return favouriteDao;
  }

  public OpenAppRecordDao getOpenAppRecordDao() {
    return openAppRecordDao;
  }

  public QuizAnswerRecordDao getQuizAnswerRecordDao() {
    return quizAnswerRecordDao;
  }

  public QuoteLikeDataDao getQuoteLikeDataDao() {
    return quoteLikeDataDao;
  }

  public QuoteRecordDataDao getQuoteRecordDataDao() {
    return quoteRecordDataDao;
  }

  public WeekDataDao getWeekDataDao() {
    return weekDataDao;
  }

  public MyPlanDao getMyPlanDao() {
    return myPlanDao;
  }

  public PlanDao getPlanDao() {
    return planDao;
  }

  public PlanBookDao getPlanBookDao() {
    return planBookDao;
  }

  public PlanVerseDao getPlanVerseDao() {
    return planVerseDao;
  }

  public SearchHistoryDao getSearchHistoryDao() {
    return searchHistoryDao;
  }

  public TopicDao getTopicDao() {
    return topicDao;
  }
}
