/*
 * Opens the app's greenDAO database, named "bible", and exposes one shared DaoSession built on it.
 * init first registers the step migrations for versions 15 through 19 with the MigrationManager
 * singleton. It then builds an OpenHelper whose onUpgrade picks a path by old version: from 15 on,
 * it replays the registered steps. Anything older has its tables rebuilt through MigrationHelper,
 * gets one-off data fixes when below 13, and rejoins the step chain at 15 when the target is above
 * 15. getWritableDatabase at the end runs these callbacks, so registration must come first, and
 * getDaoSession is only usable after init.
 */
package db2;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import com.selravel.bean.db.model.AmenInfoDbTableDao;
import com.selravel.bean.db.model.VelbeRiaInfoDbTableDao;
import com.selravel.bean.db.model.BookMarkDao;
import com.selravel.bean.db.model.DaoMaster;
import com.selravel.bean.db.model.DaoSession;
import com.selravel.bean.db.model.FaithAchievementDao;
import com.selravel.bean.db.model.FavouriteDao;
import com.selravel.bean.db.model.MyPlanDao;
import com.selravel.bean.db.model.OpenAppRecordDao;
import com.selravel.bean.db.model.PlanBookDao;
import com.selravel.bean.db.model.PlanDao;
import com.selravel.bean.db.model.PlanVerseDao;
import com.selravel.bean.db.model.QuizAnswerRecordDao;
import com.selravel.bean.db.model.QuizPuzzleDataDao;
import com.selravel.bean.db.model.QuoteLikeDataDao;
import com.selravel.bean.db.model.QuoteRecordDataDao;
import com.selravel.bean.db.model.SearchHistoryDao;
import com.selravel.bean.db.model.TopicDao;
import com.selravel.bean.db.model.WeekDataDao;
import com.selravel.utils.CrashlyticsUtil;

import java.util.List;

import db.AmenInfoSchema;
import db.FavouriteSchema;
import com.github.yuweiguocn.library.greendao.MigrationHelper;
import logging2.Logger2;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

public class DbManager {
    private static final String TAG = "b";
    private static SQLiteDatabase database;
    /**
     * Set once init finishes and null until then; a second init replaces it with a session on a
     * newly opened database.
     */
    public static DaoSession daoSession;

    @NonNull
    public static DaoSession getDaoSession() {
        // Before init this only logs a warning and returns null, so callers rely on init having
        // run first.
        if (null == daoSession) {
            Logger2.warn("You should init GreenDao in Application");
        }
        return daoSession;
    }

    /**
     * Must run before any getDaoSession call. A repeated call re-registers the same steps, and
     * each one replaces the entry with the same start and end instead of adding a duplicate.
     */
    public static void init(Context context) {
        MigrationManager.getInstance().
                registerMigrations(new DbMigration(15, 16) {
                                       @Override
                                       public void migrate(@NonNull SQLiteDatabase database) {
                                           Logger2.verbose(getTag(), " migrate 15,16");
                                           // The true flag creates the table only if it is
                                           // missing, so replaying the step on a database that
                                           // already has it does not fail.
                                           QuizPuzzleDataDao.createTable(new StandardDatabase(database), true);
                                       }
                                   },
                        new DbMigration(16, 17) {
                            @Override
                            public void migrate(@NonNull SQLiteDatabase database) {
                                Logger2.verbose(getTag(), " migrate 16,17");
                                FaithAchievementDao.createTable(new StandardDatabase(database), true);
                                OpenAppRecordDao.createTable(new StandardDatabase(database), true);
                            }
                        },
                        new DbMigration(17, 18) {
                            @Override
                            public void migrate(@NonNull SQLiteDatabase database) {
                                Logger2.verbose(getTag(), " migrate 17,18");
                                // One try block wraps all four statements, so an SQLException is
                                // printed and swallowed, the statements after the failing one are
                                // skipped, and the upgrade still completes.
                                try {
                                    database.execSQL(FavouriteSchema.addLocateIdSql);
                                    database.execSQL(AmenInfoSchema.vodDayLocateIdSql);
                                    database.execSQL(AmenInfoSchema.vodNightLocateIdSql);
                                    database.execSQL(AmenInfoSchema.dodLocateIdSql);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new DbMigration(18, 19) {
                            @Override
                            public void migrate(@NonNull SQLiteDatabase database) {
                                Logger2.verbose(getTag(), " migrate 17,18");
                                try {
                                    database.execSQL(AmenInfoSchema.forYouAmenSql);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context, "bible", null) {
            @Override
            public void onCreate(Database db) {
                // The base call builds the schema for a fresh database; this override only adds a
                // log line.
                super.onCreate(db);
                Logger2.info(TAG, "onCreate");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                Logger2.info(TAG, "数据oldVersion :" + oldVersion + " :newVersion: " + newVersion);
                // From version 15 on, only the registered steps are applied, and the full rebuild
                // below is skipped.
                if (oldVersion >= 15) {
                    migrateRange(db, oldVersion, newVersion);
                    return;
                }
                // Older databases get every listed table rebuilt to the current DAO definitions,
                // with MigrationHelper calling the drop and create callbacks below. The tables
                // added by the 16 and 17 steps are not in this list and only appear through the
                // step chain afterwards.
                MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
                    @Override
                    public void onCreateAllTables(Database db, boolean ifNotExists) {
                        createTables(db, ifNotExists);
                    }

                    @Override
                    public void onDropAllTables(Database db, boolean ifExists) {
                        dropTables(db, ifExists);
                    }

                    // Creates the same fourteen tables that dropTables removes; a DAO dropped
                    // there but not created here would leave its table missing after the upgrade.
                    public void createTables(Database db, boolean ifNotExists) {
                        AmenInfoDbTableDao.createTable(db, ifNotExists);
                        VelbeRiaInfoDbTableDao.createTable(db, ifNotExists);
                        BookMarkDao.createTable(db, ifNotExists);
                        FavouriteDao.createTable(db, ifNotExists);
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

                    public void dropTables(Database db, boolean ifExists) {
                        AmenInfoDbTableDao.dropTable(db, ifExists);
                        VelbeRiaInfoDbTableDao.dropTable(db, ifExists);
                        BookMarkDao.dropTable(db, ifExists);
                        FavouriteDao.dropTable(db, ifExists);
                        QuizAnswerRecordDao.dropTable(db, ifExists);
                        QuoteLikeDataDao.dropTable(db, ifExists);
                        QuoteRecordDataDao.dropTable(db, ifExists);
                        WeekDataDao.dropTable(db, ifExists);
                        MyPlanDao.dropTable(db, ifExists);
                        PlanDao.dropTable(db, ifExists);
                        PlanBookDao.dropTable(db, ifExists);
                        PlanVerseDao.dropTable(db, ifExists);
                        SearchHistoryDao.dropTable(db, ifExists);
                        TopicDao.dropTable(db, ifExists);
                    }
                }, QuoteLikeDataDao.class, QuoteRecordDataDao.class
                        , WeekDataDao.class, FavouriteDao.class
                        , TopicDao.class, PlanDao.class
                        , MyPlanDao.class, PlanBookDao.class
                        , PlanVerseDao.class, AmenInfoDbTableDao.class,
                        VelbeRiaInfoDbTableDao.class, SearchHistoryDao.class,
                        BookMarkDao.class, QuizAnswerRecordDao.class);


                // One-off data fixes for databases older than 13, run after the rebuild so they
                // act on the rebuilt tables.
                if (oldVersion < 13) {
                    if (oldVersion != newVersion) {
                        // Runs only when the upgrade crosses version 8: an upgrade from 7 to 13
                        // runs it, but one from 9 to 13 does not. The reset statement always runs
                        // before the mark statement.
                        if (oldVersion < 8 && newVersion >= 8) {
                            getTag();
                            String resetSql = FavouriteSchema.resetNightSql;
                            getTag();
                            String markSql = FavouriteSchema.markNightSql;
                            db.execSQL(resetSql);
                            db.execSQL(markSql);
                        }
                        if (oldVersion < 12 && newVersion >= 12) {
                            getTag();
                            String resetSql = FavouriteSchema.resetDodSql;
                            try {
                                // Deletes duplicate 'dod' favourites that share a title and type,
                                // keeping only rows whose create_time equals the group's latest.
                                // For example, three rows titled A with create_time 1, 2 and 3
                                // leave just the row with 3, while two rows tied at the latest
                                // time are both kept.
                                db.execSQL("delete from favourite where favourite._id in (select f._id from favourite as f join (select title,type,max(create_time) c_time from favourite where type = 'dod' group by title,type having count(*)>1) as f2 on f2.title = f.TITLE and f2.TYPE = f.TYPE and f2.c_time != f.create_time)");
                                db.execSQL(resetSql);
                            } catch (SQLException e) {
                                // A failure is reported to Crashlytics and the upgrade goes on; if
                                // the delete failed, the reset statement is skipped.
                                CrashlyticsUtil.logException(e);
                            }
                        }
                    }
                    // Re-enters onUpgrade as if from 15, which routes to migrateRange and applies
                    // the registered steps; a target of 15 or lower stops here.
                    if (newVersion > 15) {
                        onUpgrade(db, 15, newVersion);
                    }
                } else if (newVersion > 15) {
                    onUpgrade(db, 15, newVersion);
                }
            }

            private void migrateRange(SQLiteDatabase db, int oldVersion, int newVersion) {
                Logger2.info(TAG, "dbUpgrade oldVersion :" + oldVersion + " :newVersion: " + newVersion);

                // Only upgrades are chained; a lower or equal target does nothing.
                if (oldVersion < newVersion) {
                    List<DbMigration> migrationList = MigrationManager.getInstance().getMigrations(oldVersion, newVersion);
                    // Null means some version between old and new has no usable step; then nothing
                    // runs and no error is raised, so the schema stays as it was.
                    if (migrationList != null) {
                        for (DbMigration migration : migrationList) {
                            migration.migrate(db);
                        }
                    }
                }
            }
        };

        // Opening for writing is what triggers onCreate or onUpgrade, so the migrations registered
        // above must already be in place.
        database = helper.getWritableDatabase();
        daoSession = new DaoMaster(database).newSession();
        Logger2.info(TAG, "init: ");
    }

    /**
     * Gives the anonymous migrations and helper above the class tag for logging.
     */
    static String getTag() {
        return TAG;
    }
}
