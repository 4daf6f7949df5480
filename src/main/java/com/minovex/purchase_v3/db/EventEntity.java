/*
 * Room entity for one queued purchase event: the JSON to upload, its upload state and its time,
 * keyed by eventId. PurchaseDao saves, deletes and queries these rows.
 */
package com.minovex.purchase_v3.db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One purchase event waiting for upload (table event); uploadState 0 means not yet uploaded. */
@Entity(tableName = "event")
public class EventEntity {
   /**
    * Room needs a non-null primary key, so the field starts initialised and the setter takes only
    * non-null values.
    */
   @PrimaryKey
   @NonNull
   private String eventId = "";
   private String contentJson;
   private int uploadState;
   private long eventTime;

   @NonNull
   public String getEventId() {
      return eventId;
   }

   public void setEventId(@NonNull String eventId) {
      this.eventId = eventId;
   }

   public String getContentJson() {
      return contentJson;
   }

   public void setContentJson(String contentJson) {
      this.contentJson = contentJson;
   }

   public int getUploadState() {
      return uploadState;
   }

   public void setUploadState(int uploadState) {
      this.uploadState = uploadState;
   }

   public long getEventTime() {
      return eventTime;
   }

   public void setEventTime(long eventTime) {
      this.eventTime = eventTime;
   }
}
