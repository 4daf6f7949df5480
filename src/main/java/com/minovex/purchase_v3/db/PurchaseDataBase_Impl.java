/*
 * Concrete Room database for the single event table. createOpenHelper gives RoomOpenHelper
 * callbacks that create, drop and validate the schema at version 1. Those callbacks also forward
 * open, create and destructive-migration events to any registered RoomDatabase callbacks. The DAO
 * is created lazily, once per database instance, and cached in a volatile field. clearAllTables
 * empties the table inside a transaction and then compacts the file.
 */
package com.minovex.purchase_v3.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class PurchaseDataBase_Impl extends PurchaseDataBase {
   private volatile PurchaseDao _purchaseDao;

   protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // The 1 passed to the delegate is the schema version this helper creates and opens.
      RoomOpenHelper openHelperCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
         public void createAllTables(SupportSQLiteDatabase db) {
            // eventId is a TEXT NOT NULL primary key, so rows are unique by eventId; contentJson
            // is the only nullable column.
            db.execSQL("CREATE TABLE IF NOT EXISTS `event` (`eventId` TEXT NOT NULL, `contentJson` TEXT, `uploadState` INTEGER NOT NULL, `eventTime` INTEGER NOT NULL, PRIMARY KEY(`eventId`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dc0565ad8653e683d0d8bc7afc726370')");
         }

         // Drops only the event table, then tells each registered callback that a destructive
         // migration happened.
         public void dropAllTables(SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `event`");
            if (PurchaseDataBase_Impl.this.mCallbacks != null) {
               int size = PurchaseDataBase_Impl.this.mCallbacks.size();

               for(int i = 0; i < size; ++i) {
                  ((RoomDatabase.Callback)PurchaseDataBase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
               }
            }

         }

         public void onCreate(SupportSQLiteDatabase db) {
            if (PurchaseDataBase_Impl.this.mCallbacks != null) {
               int size = PurchaseDataBase_Impl.this.mCallbacks.size();

               for(int i = 0; i < size; ++i) {
                  ((RoomDatabase.Callback)PurchaseDataBase_Impl.this.mCallbacks.get(i)).onCreate(db);
               }
            }

         }

         public void onOpen(SupportSQLiteDatabase db) {
            // Stores the opened database and sets up invalidation tracking before the user onOpen
            // callbacks run, so those callbacks see a ready database.
            PurchaseDataBase_Impl.this.mDatabase = db;
            PurchaseDataBase_Impl.this.internalInitInvalidationTracker(db);
            if (PurchaseDataBase_Impl.this.mCallbacks != null) {
               int size = PurchaseDataBase_Impl.this.mCallbacks.size();

               for(int i = 0; i < size; ++i) {
                  ((RoomDatabase.Callback)PurchaseDataBase_Impl.this.mCallbacks.get(i)).onOpen(db);
               }
            }

         }

         public void onPreMigrate(SupportSQLiteDatabase db) {
            DBUtil.dropFtsSyncTriggers(db);
         }

         public void onPostMigrate(SupportSQLiteDatabase db) {
         }

         // Builds the expected column set and compares it with what SQLite reports for event. The
         // Column arguments are name, type, notNull, primary-key position, default value and
         // created-from; eventId has position 1 as the sole key column. Any mismatch returns an
         // invalid result whose message lists both the expected and the found table.
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            HashMap<String, TableInfo.Column> columns = new HashMap<>(4);
            columns.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 1, null, 1));
            columns.put("contentJson", new TableInfo.Column("contentJson", "TEXT", false, 0, null, 1));
            columns.put("uploadState", new TableInfo.Column("uploadState", "INTEGER", true, 0, null, 1));
            columns.put("eventTime", new TableInfo.Column("eventTime", "INTEGER", true, 0, null, 1));
            TableInfo expected = new TableInfo("event", columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
            TableInfo found = TableInfo.read(db, "event");
            return !expected.equals(found) ? new RoomOpenHelper.ValidationResult(false, "event(com.minovex.purchase_v3.db.EventEntity).\n Expected:\n" + expected + "\n Found:\n" + found) : new RoomOpenHelper.ValidationResult(true, null);
         }
      }, "dc0565ad8653e683d0d8bc7afc726370", "9933b6eeae29bb5fc72451edfc0a2c71");
      SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelperCallback).build();
      return config.sqliteOpenHelperFactory.create(configuration);
   }

   protected InvalidationTracker createInvalidationTracker() {
      // Only the event table is tracked, with no view or shadow-table mappings.
      return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), new String[]{"event"});
   }

   public void clearAllTables() {
      // Throws if called on the main thread.
      super.assertNotMainThread();
      SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();

      try {
         super.beginTransaction();
         writableDatabase.execSQL("DELETE FROM `event`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // The checkpoint runs after endTransaction so the deletes reach the main database file.
         // VACUUM is skipped while an outer transaction is still open, because SQLite refuses
         // VACUUM inside a transaction.
         writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!writableDatabase.inTransaction()) {
            writableDatabase.execSQL("VACUUM");
         }

      }

   }

   /**
    * Double-checked locking: the first read avoids the lock once the DAO exists, and the second
    * check under synchronized stops two threads from each creating one.
    */
   public PurchaseDao getDao() {
      if (this._purchaseDao != null) {
         return this._purchaseDao;
      } else {
         synchronized(this) {
            if (this._purchaseDao == null) {
               this._purchaseDao = new PurchaseDao_Impl(this);
            }

            return this._purchaseDao;
         }
      }
   }
}
