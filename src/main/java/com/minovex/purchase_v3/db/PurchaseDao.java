package com.minovex.purchase_v3.db;

import java.util.List;

/** The purchase SDK's event store, implemented by PurchaseDao_Impl. */
public interface PurchaseDao {
   void save(EventEntity entity);

   void delete(EventEntity entity);

   List<EventEntity> queryUnUploadData();
}
