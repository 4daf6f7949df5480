/*
 * Supplies the pieces that Room's RoomDatabase base asks for when PushDatabase.init() builds the
 * database: the SQLite open helper, the invalidation tracker, the table wipe and the DAO.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates or drops the push and push_content
 * tables and passes create, open and destructive-migration events to every registered callback.
 * onOpen keeps the opened database and starts change tracking before those callbacks run. The DAO
 * is built lazily once and then shared by all callers.
 */
package com.minovex.push.local.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

import app.push.db.PushDao;
import app.push.db.PushDaoImpl;

/**
 * The Room implementation of PushDatabase (Room finds it by the "_Impl" name): the push and
 * push_content tables with the columns PushDaoImpl writes and reads.
 */
public final class PushDatabase_Impl extends PushDatabase {
   /**
    * Volatile so that the double-checked creation in pushDao hands other threads a fully built
    * PushDaoImpl.
    */
   private volatile PushDao _pushDao;

   protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // Schema version 1; the two "push_db_1" strings passed after the delegate are the identity
      // hash that RoomOpenHelper compares with the one stored in room_master_table when the
      // database opens.
      RoomOpenHelper openHelperCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
         public void createAllTables(SupportSQLiteDatabase db) {
            // These columns must match what PushDaoImpl binds and reads; because of IF NOT EXISTS,
            // an existing database keeps its old table shape when this text changes.
            db.execSQL("CREATE TABLE IF NOT EXISTS `push` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createTime` INTEGER NOT NULL, `pushTime` INTEGER NOT NULL, `randomDelayInterval` INTEGER NOT NULL, `eventId` TEXT, `repeatCount` INTEGER NOT NULL, `repeatTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, `contents` TEXT, `extension` TEXT, `disturbType` INTEGER NOT NULL)");
            // contentId is the primary key even though it is a nullable TEXT column.
            db.execSQL("CREATE TABLE IF NOT EXISTS `push_content` (`contentId` TEXT, `title` TEXT, `content` TEXT, `largeIconRes` INTEGER NOT NULL, `largeIconResName` TEXT, `largeIconFilePath` TEXT, `contentImageRes` INTEGER NOT NULL, `contentImageResName` TEXT, `contentImageFilePath` TEXT, `sound` TEXT, `vibration` INTEGER NOT NULL, `bgColor` TEXT, `btnBgColor` TEXT, `btnContent` TEXT, `bgImageRes` INTEGER NOT NULL, `bgImageResName` TEXT, `bgImageFilePath` TEXT, `largeTitle` TEXT, `largeContent` TEXT, `leftBtnText` TEXT, `rightBtnText` TEXT, `styleTemplate` INTEGER NOT NULL, `smallContentColor` TEXT, `largeTitleColor` TEXT, `largeContentColor` TEXT, `largeBtnTextColor` TEXT, PRIMARY KEY(`contentId`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // The fixed row id 42 holds the identity hash, and OR REPLACE keeps it to a single
            // row.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'push_db_1')");
         }

         // Runs on destructive migration: both tables are dropped first, then each callback hears
         // onDestructiveMigration with the same database.
         public void dropAllTables(SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `push`");
            db.execSQL("DROP TABLE IF EXISTS `push_content`");
            if (PushDatabase_Impl.this.mCallbacks != null) {
               int size = PushDatabase_Impl.this.mCallbacks.size();

               for(int i = 0; i < size; ++i) {
                  PushDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
               }
            }

         }

         public void onCreate(SupportSQLiteDatabase db) {
            if (PushDatabase_Impl.this.mCallbacks != null) {
               int size = PushDatabase_Impl.this.mCallbacks.size();

               for(int i = 0; i < size; ++i) {
                  PushDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
               }
            }

         }

         public void onOpen(SupportSQLiteDatabase db) {
            // The database is stored before tracking starts and before callbacks run, so both can
            // already use it.
            PushDatabase_Impl.this.mDatabase = db;
            PushDatabase_Impl.this.internalInitInvalidationTracker(db);
            if (PushDatabase_Impl.this.mCallbacks != null) {
               int size = PushDatabase_Impl.this.mCallbacks.size();

               for(int i = 0; i < size; ++i) {
                  PushDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
               }
            }

         }
      }, "push_db_1", "push_db_1");
      // Builds the platform helper under the name from config ("push_db") with the delegate above
      // as its callback.
      SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelperCallback).build();
      return config.sqliteOpenHelperFactory.create(configuration);
   }

   protected InvalidationTracker createInvalidationTracker() {
      // No shadow tables or views; only push and push_content are watched, so observers are told
      // when either changes.
      return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), new String[]{"push", "push_content"});
   }

   public void clearAllTables() {
      // Throws if called on the main thread unless the builder allowed main-thread queries, which
      // PushDatabase.init does not.
      super.assertNotMainThread();
      SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();

      try {
         // Both deletes run in one transaction, so either both tables end up empty or neither
         // does.
         super.beginTransaction();
         writableDatabase.execSQL("DELETE FROM `push`");
         writableDatabase.execSQL("DELETE FROM `push_content`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // This runs in finally even when a delete failed; the checkpoint flushes the write-ahead
         // log, and VACUUM is skipped while an outer transaction is still open because SQLite
         // rejects it there.
         writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!writableDatabase.inTransaction()) {
            writableDatabase.execSQL("VACUUM");
         }

      }

   }

   /**
    * Double-checked locking: the fast path reads the volatile field, and the lock is taken only
    * while no DAO exists yet.
    */
   public PushDao pushDao() {
      if (this._pushDao != null) {
         return this._pushDao;
      } else {
         synchronized(this) {
            if (this._pushDao == null) {
               this._pushDao = new PushDaoImpl(this);
            }

            return this._pushDao;
         }
      }
   }
}
