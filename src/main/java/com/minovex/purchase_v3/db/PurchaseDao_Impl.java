package com.minovex.purchase_v3.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.d0;
import androidx.room.e0;
import androidx.room.s0;
import androidx.room.y0.b_2;
import androidx.room.y0.c_2;

import c.r.a.f_2;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the `event` table. Each write runs in its own transaction, and the read returns fully
 * built entities.
 */
public final class PurchaseDao_Impl implements PurchaseDao {
   private final RoomDatabase __db;
   private final e0<EventEntity> __insertionAdapterOfEventEntity;
   private final d0<EventEntity> __deletionAdapterOfEventEntity;

   public PurchaseDao_Impl(RoomDatabase database) {
      this.__db = database;
      this.__insertionAdapterOfEventEntity = new e0<EventEntity>(database) {
         public String createQuery() {
            // INSERT OR REPLACE turns save into an upsert on the eventId primary key. Saving an id
            // that already exists overwrites the stored row instead of failing.
            return "INSERT OR REPLACE INTO `event` (`eventId`,`contentJson`,`uploadState`,`eventTime`) VALUES (?,?,?,?)";
         }

         public void bind(f_2 statement, EventEntity entity) {
            // Parameter positions follow the column list above: 1 eventId, 2 contentJson, 3
            // uploadState, 4 eventTime.
            if (entity.getEventId() == null) {
               statement.V(1);
            } else {
               statement.a(1, entity.getEventId());
            }

            if (entity.getContentJson() == null) {
               statement.V(2);
            } else {
               statement.a(2, entity.getContentJson());
            }

            statement.b(3, entity.getUploadState());
            statement.b(4, entity.getEventTime());
         }
      };
      this.__deletionAdapterOfEventEntity = new d0<EventEntity>(database) {
         public String createQuery() {
            return "DELETE FROM `event` WHERE `eventId` = ?";
         }

         public void bind(f_2 statement, EventEntity entity) {
            // Rows are matched on eventId alone, so the other fields of the passed entity never
            // affect which row is removed.
            if (entity.getEventId() == null) {
               statement.V(1);
            } else {
               statement.a(1, entity.getEventId());
            }

         }
      };
   }

   public void save(EventEntity entity) {
      this.__db.assertNotSuspendingTransaction();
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
      final s0 statement = s0.j("select * from event where uploadState = 0", 0);
      this.__db.assertNotSuspendingTransaction();
      Cursor cursor = c_2.b(this.__db, statement, false, null);

      List<EventEntity> list;
      try {
         // Column indexes are resolved by name once, so the loop does not depend on the column
         // order of `select *`.
         int eventIdIndex = b_2.e(cursor, "eventId");
         int contentJsonIndex = b_2.e(cursor, "contentJson");
         int uploadStateIndex = b_2.e(cursor, "uploadState");
         int eventTimeIndex = b_2.e(cursor, "eventTime");
         // When no row matches, the result is an empty list, never null.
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
         // The cursor and statement are released even if reading a row throws.
         cursor.close();
         statement.p();
      }

      return list;
   }
}
