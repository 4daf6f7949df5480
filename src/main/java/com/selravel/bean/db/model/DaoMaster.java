/*
 * Sets up the greenDAO schema at version 19. createAllTables issues the CREATE TABLE statements
 * for all seventeen DAOs. OpenHelper runs it when Android creates the database file. A DaoMaster
 * built over an open database registers one config per DAO class in daoConfigMap, and each
 * newSession call hands those configs to a DaoSession, which clones them into its own DAOs.
 */
package com.selravel.bean.db.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** 
 * Master of DAO (schema version 19): knows all DAOs.
*/
public class DaoMaster extends org.greenrobot.greendao.AbstractDaoMaster {
    /**
     * Passed both to the open helper and to the base master. When it differs from the version
     * stored in the database file, SQLiteOpenHelper runs its upgrade or downgrade callback instead
     * of onCreate.
     */
    public static final int SCHEMA_VERSION = 19;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        QuizPuzzleDataDao.createTable(db, ifNotExists);
        AmenInfoDbTableDao.createTable(db, ifNotExists);
        VelbeRiaInfoDbTableDao.createTable(db, ifNotExists);
        BookMarkDao.createTable(db, ifNotExists);
        FaithAchievementDao.createTable(db, ifNotExists);
        FavouriteDao.createTable(db, ifNotExists);
        OpenAppRecordDao.createTable(db, ifNotExists);
        QuizAnswerRecordDao.createTable(db, ifNotExists);
        QuoteLikeDataDao.createTable(db, ifNotExists);
        QuoteRecordDataDao.createTable(db, ifNotExists);
        WeekDataDao.createTable(db, ifNotExists);
        MyPlanDao.createTable(db, ifNotExists);
        PlanDao.createTable(db, ifNotExists);
        PlanBookDao.createTable(db, ifNotExists);
        PlanVerseDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
        TopicDao.createTable(db, ifNotExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // A newly created file has no tables, so the plain CREATE TABLE form is enough here.
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Every DAO whose config the DaoSession constructor looks up must be registered here;
     * otherwise its daoConfigMap lookup returns null and the session fails while cloning it.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(QuizPuzzleDataDao.class);
        registerDaoClass(AmenInfoDbTableDao.class);
        registerDaoClass(VelbeRiaInfoDbTableDao.class);
        registerDaoClass(BookMarkDao.class);
        registerDaoClass(FaithAchievementDao.class);
        registerDaoClass(FavouriteDao.class);
        registerDaoClass(OpenAppRecordDao.class);
        registerDaoClass(QuizAnswerRecordDao.class);
        registerDaoClass(QuoteLikeDataDao.class);
        registerDaoClass(QuoteRecordDataDao.class);
        registerDaoClass(WeekDataDao.class);
        registerDaoClass(MyPlanDao.class);
        registerDaoClass(PlanDao.class);
        registerDaoClass(PlanBookDao.class);
        registerDaoClass(PlanVerseDao.class);
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(TopicDao.class);
    }
    
    /**
     * Defaults to a session-wide identity scope, so loading the same key twice in one session
     * yields the same object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
