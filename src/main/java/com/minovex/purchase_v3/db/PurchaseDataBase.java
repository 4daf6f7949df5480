/*
 * Room database holding the event table; init builds it under the file name "purchase_db" and
 * keeps the most recently built instance in a static field.
 */
package com.minovex.purchase_v3.db;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.room.Room;

public abstract class PurchaseDataBase extends RoomDatabase {
   private static PurchaseDataBase dataBase;

   public static PurchaseDataBase init(Context context) {
      // With the destructive fallback, a schema version change that has no migration drops and
      // recreates the tables, and stored events are lost.
      dataBase = (PurchaseDataBase) Room.databaseBuilder(context, PurchaseDataBase.class, "purchase_db").fallbackToDestructiveMigration().build();
      return dataBase;
   }

   public abstract PurchaseDao getDao();

   public PurchaseDataBase getDataBase() {
      return dataBase;
   }
}
