/*
 * Implements PurchaseDao on Room: it inserts or replaces event rows, deletes them by eventId, and
 * reads every row whose uploadState is 0. The constructor builds the two statement adapters once
 * against the shared RoomDatabase, and they are reused on every call. save and delete each wrap
 * their single statement in a transaction. The query reads through a cursor and copies each row
 * into a new EventEntity. Every method first asserts it is not inside a suspending transaction.
 */
package com.minovex.purchase_v3.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseDao_Impl implements PurchaseDao {
   private final RoomDatabase __db;
   private final EntityInsertionAdapter<EventEntity> __insertionAdapterOfEventEntity;
   private final EntityDeletionOrUpdateAdapter<EventEntity> __deletionAdapterOfEventEntity;

   public PurchaseDao_Impl(RoomDatabase database) {
      this.__db = database;
      // INSERT OR REPLACE makes a save with an eventId that already exists overwrite that row
      // instead of failing, so saving the same event twice leaves one row.
      this.__insertionAdapterOfEventEntity = new EntityInsertionAdapter<EventEntity>(database) {
         public String createQuery() {
            return "INSERT OR REPLACE INTO `event` (`eventId`,`contentJson`,`uploadState`,`eventTime`) VALUES (?,?,?,?)";
         }

         // Parameter indexes are 1-based and follow the column list in the query: eventId,
         // contentJson, uploadState, eventTime. Null strings are bound as SQL NULL; the two
         // numeric fields are primitives and are always bound.
         public void bind(SupportSQLiteStatement statement, EventEntity entity) {
            if (entity.getEventId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getEventId());
            }

            if (entity.getContentJson() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getContentJson());
            }

            statement.bindLong(3, entity.getUploadState());
            statement.bindLong(4, entity.getEventTime());
         }
      };
      // Deletion matches only on the eventId key, so the entity's other fields play no part.
      this.__deletionAdapterOfEventEntity = new EntityDeletionOrUpdateAdapter<EventEntity>(database) {
         public String createQuery() {
            return "DELETE FROM `event` WHERE `eventId` = ?";
         }

         public void bind(SupportSQLiteStatement statement, EventEntity entity) {
            if (entity.getEventId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getEventId());
            }

         }
      };
   }

   public void save(EventEntity entity) {
      this.__db.assertNotSuspendingTransaction();
      // The transaction is ended in finally, so if insert throws, setTransactionSuccessful is
      // skipped and the insert is rolled back.
      this.__db.beginTransaction();

      try {
         this.__insertionAdapterOfEventEntity.insert(entity);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   public void delete(EventEntity entity) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__deletionAdapterOfEventEntity.handle(entity);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   public List<EventEntity> queryUnUploadData() {
      // There are zero bind arguments because the filter value is written inline in the SQL.
      final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from event where uploadState = 0", 0);
      this.__db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.__db, statement, false, null);

      List<EventEntity> list;
      try {
         // Column indexes are looked up by name once, before the loop, and throw if a column is
         // absent from the result.
         int eventIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventId");
         int contentJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentJson");
         int uploadStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uploadState");
         int eventTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventTime");
         // The list is sized by the row count, so an empty result yields an empty list, never
         // null.
         list = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            EventEntity entity = new EventEntity();
            entity.setEventId(cursor.getString(eventIdIndex));
            entity.setContentJson(cursor.getString(contentJsonIndex));
            entity.setUploadState(cursor.getInt(uploadStateIndex));
            entity.setEventTime(cursor.getLong(eventTimeIndex));
            list.add(entity);
         }
      } finally {
         // The cursor and the pooled query are released even when reading a row throws.
         cursor.close();
         statement.release();
      }

      return list;
   }
}
