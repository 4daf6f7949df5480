package com.minovex.purchase_v3.event;

import com.minovex.purchase_v3.db.EventEntity;

/** Makes the stored row of one purchase event that EventManager queues for upload. */
public interface EventBuilder {
   EventEntity buildEvent();
}
