package com.minovex.purchase_v3.db;

import androidx.room.RoomDatabase;
import androidx.room.b0;
import androidx.room.i0;
import androidx.room.r0;
import androidx.room.y0.g_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class PurchaseDataBase_Impl extends PurchaseDataBase {
   private volatile PurchaseDao _purchaseDao;

   protected c.r.a.c_2 createOpenHelper(b0 config) {
      r0 openHelperCallback = new r0(config, new r0.a(1) {
         public void createAllTables(c.r.a.b_2 db) {
            // This definition must stay in step with the SQL in PurchaseDao_Impl and the columns
            // checked in onValidateSchema. A mismatch fails validation on open.
            db.f("CREATE TABLE IF NOT EXISTS `event` (`eventId` TEXT NOT NULL, `contentJson` TEXT, `uploadState` INTEGER NOT NULL, `eventTime` INTEGER NOT NULL, PRIMARY KEY(`eventId`))");
            db.f("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Keep this hash identical to the first hash string passed to the helper below.
            db.f("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dc0565ad8653e683d0d8bc7afc726370')");
         }

         public void dropAllTables(c.r.a.b_2 db) {
            db.f("DROP TABLE IF EXISTS `event`");
            // The callback list may be null when none were registered, so each hook loops only
            // when it is present.
            if (PurchaseDataBase_Impl.this.mCallbacks != null) {
               int size = PurchaseDataBase_Impl.this.mCallbacks.size();

               for(int i = 0; i < size; ++i) {
                  ((RoomDatabase.b_2)PurchaseDataBase_Impl.this.mCallbacks.get(i)).b(db);
               }
            }

         }

         protected void onCreate(c.r.a.b_2 db) {
            if (PurchaseDataBase_Impl.this.mCallbacks != null) {
               int size = PurchaseDataBase_Impl.this.mCallbacks.size();

               for(int i = 0; i < size; ++i) {
                  ((RoomDatabase.b_2)PurchaseDataBase_Impl.this.mCallbacks.get(i)).a(db);
               }
            }

         }

         public void onOpen(c.r.a.b_2 db) {
            // The database reference is stored before invalidation tracking starts and before
            // callbacks run, so both see the opened database.
            PurchaseDataBase_Impl.this.mDatabase = db;
            PurchaseDataBase_Impl.this.internalInitInvalidationTracker(db);
            if (PurchaseDataBase_Impl.this.mCallbacks != null) {
               int size = PurchaseDataBase_Impl.this.mCallbacks.size();

               for(int i = 0; i < size; ++i) {
                  ((RoomDatabase.b_2)PurchaseDataBase_Impl.this.mCallbacks.get(i)).c(db);
               }
            }

         }

         public void onPreMigrate(c.r.a.b_2 db) {
            androidx.room.y0.c_2.a(db);
         }

         public void onPostMigrate(c.r.a.b_2 db) {
         }

         protected r0.b_2 onValidateSchema(c.r.a.b_2 db) {
            HashMap<String, g_2.a> columns = new HashMap<>(4);
            columns.put("eventId", new g_2.a("eventId", "TEXT", true, 1, null, 1));
            columns.put("contentJson", new g_2.a("contentJson", "TEXT", false, 0, null, 1));
            columns.put("uploadState", new g_2.a("uploadState", "INTEGER", true, 0, null, 1));
            columns.put("eventTime", new g_2.a("eventTime", "INTEGER", true, 0, null, 1));
            g_2 expected = new g_2("event", columns, new HashSet<g_2.b_2>(0), new HashSet<g_2.d_2>(0));
            g_2 found = g_2.a(db, "event");
            // Only the `event` table is compared. On mismatch the result carries both the expected
            // and the found layout for diagnosis.
            return !expected.equals(found) ? new r0.b_2(false, "event(com.minovex.purchase_v3.db.EventEntity).\n Expected:\n" + expected + "\n Found:\n" + found) : new r0.b_2(true, null);
         }
      }, "dc0565ad8653e683d0d8bc7afc726370", "9933b6eeae29bb5fc72451edfc0a2c71");
      c.r.a.c_2.b_2 configuration = c.r.a.c_2.b_2.a(config.b).c(config.c).b(openHelperCallback).a();
      return config.a.a(configuration);
   }

   protected i0 createInvalidationTracker() {
      // `event` is the only table registered for change tracking.
      return new i0(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), new String[]{"event"});
   }

   public void clearAllTables() {
      // Refuses to run on the main thread.
      super.assertNotMainThread();
      c.r.a.b_2 writableDatabase = super.getOpenHelper().getWritableDatabase();

      try {
         super.beginTransaction();
         writableDatabase.f("DELETE FROM `event`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // The checkpoint and VACUUM run after the transaction has ended, because SQLite cannot
         // VACUUM inside a transaction.
         writableDatabase.i("PRAGMA wal_checkpoint(FULL)").close();
         if (!writableDatabase.W()) {
            writableDatabase.f("VACUUM");
         }

      }

   }

   public PurchaseDao getDao() {
      // Double-checked lazy creation. The volatile field lets an unlocked reader see a fully built
      // DAO, and at most one DAO exists per database instance.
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
