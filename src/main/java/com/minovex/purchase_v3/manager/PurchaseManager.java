package com.minovex.purchase_v3.manager;

import android.util.Log;

/** The purchase SDK's manager, with the member its event upload calls: its log. */
public class PurchaseManager {
   private static final String TAG = "PurchaseManager";

   public static void log(String message) {
      Log.d(TAG, message);
   }
}
