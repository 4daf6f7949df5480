/*
 * Posts one stored event's JSON to the purchase sync endpoint on the debug or release host. App
 * and device details taken from EventManager fields go along as headers. upload returns true only
 * when the HTTP call succeeds and the response JSON has status.code 0, which is the signal the
 * caller uses to delete the row.
 */
package com.minovex.purchase_v3.event;

import android.os.Build;
import android.text.TextUtils;

import com.minovex.purchase_v3.db.EventEntity;
import com.minovex.purchase_v3.manager.PurchaseManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class UploadEvent {
   private static final String DEBUG_HOST = "https://test-api.example";
   private static final String MEDIA_TYPE_JSON = "application/json; charset=utf-8";
   private static final String RELEASE_HOST = "https://api.example";
   private final OkHttpClient okHttpClient;
   private final boolean debug;

   public UploadEvent(OkHttpClient okHttpClient, boolean debug) {
      this.okHttpClient = okHttpClient;
      this.debug = debug;
   }

   public boolean upload(EventEntity eventEntity, EventManager eventManager) {
      String packageName = eventManager.packageName;
      String luid = eventManager.luid;
      String uuid = eventManager.uuid;
      String versionName = eventManager.versionName;
      String language = eventManager.language;
      String timezone = eventManager.timezone;
      String country = eventManager.country;
      String abTestTag = eventManager.abTestTag;
      String category = eventManager.category;
      // Null or empty luid, uuid, abTestTag, timezone and category are replaced with "", so those
      // headers still get a value.
      if (TextUtils.isEmpty(luid)) {
         luid = "";
      }

      if (TextUtils.isEmpty(uuid)) {
         uuid = "";
      }

      if (TextUtils.isEmpty(abTestTag)) {
         abTestTag = "";
      }

      if (TextUtils.isEmpty(timezone)) {
         timezone = "";
      }

      if (TextUtils.isEmpty(category)) {
         category = "";
      }

      String contentJson = eventEntity.getContentJson();
      // The stored contentJson is sent unchanged as the request body.
      RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), contentJson);
      // For example, debug true gives the test host followed by /iapsync/v1/app/google_play.
      String url = this.debug ? "https://test-api.example" : "https://api.example";
      url = url + "/iapsync/v1/app/google_play";
      // The brand header uses Build.BRAND, while both the model and marketing-name headers carry
      // Build.MODEL.
      Request request = (new Request.Builder()).addHeader("app", packageName).addHeader("luid", luid).addHeader("uuid", uuid).addHeader("version", versionName).addHeader("iap_sdk_version", "1.0.4").addHeader("language", language).addHeader("timezone", timezone).addHeader("country", country).addHeader("device_category", category).addHeader("device_mobile_brand_name", Build.BRAND).addHeader("device_mobile_model_name", Build.MODEL).addHeader("device_mobile_marketing_name", Build.MODEL).addHeader("abtest-group", abTestTag).post(requestBody).url(url).build();

      try {
         Response response = this.okHttpClient.newCall(request).execute();
         // A non-2xx response skips this block and ends at return false.
         if (response.isSuccessful()) {
            ResponseBody body = response.body();
            if (body == null) {
               PurchaseManager.log("upload fail body is null");
               return false;
            }

            String responseText = body.string();
            PurchaseManager.log("upload response:" + responseText);
            // The expected shape is {"status":{"code":0}}. optInt returns 0 when code is absent,
            // so a status object without code counts as success. For example,
            // {"status":{"code":1,"message":"x"}} logs "upload fail:x" and returns false.
            JSONObject status = new JSONObject(responseText);
            status = status.optJSONObject("status");
            if (status == null) {
               PurchaseManager.log("upload fail status is null");
               return false;
            }

            if (status.optInt("code") != 0) {
               PurchaseManager.log("upload fail:" + status.optString("message"));
               return false;
            }

            PurchaseManager.log("upload successful");
            return true;
         }
      } catch (Exception e) {
         e.printStackTrace();
         PurchaseManager.log("upload exception:" + e.getMessage());
      }

      return false;
   }
}
