/*
 * Singleton that queues purchase events and uploads them from a background thread. init reads the
 * device category, opens the database and starts a HandlerThread. It then posts a send message so
 * that rows left from earlier runs are retried. sendEvent posts a save message followed by a send
 * message; one looper handles both in order, so the event is stored before the upload pass reads
 * unsent rows. UploadEvent reads the package-visible string fields directly as request headers,
 * and they are set through the setters.
 */
package com.minovex.purchase_v3.event;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.minovex.purchase_v3.R;
import com.minovex.purchase_v3.db.EventEntity;
import com.minovex.purchase_v3.db.PurchaseDao;
import com.minovex.purchase_v3.db.PurchaseDataBase;
import com.minovex.purchase_v3.https.HttpsFixUtil;
import com.minovex.library.base.NetworkUtil;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

public class EventManager {
   private static final int HANDLE_SAVE_EVENT = 1;
   private static final int HANDLE_SEND_EVENT = 2;
   private Handler handler;
   private PurchaseDao purchaseDao;
   String abTestTag;
   String category;
   String country;
   private boolean debug;
   String language;
   String luid;
   String packageName;
   String productionId;
   String timezone;
   String userId;
   String uuid;
   String versionName;

   private EventManager() {
   }

   private static HostnameVerifier getHostnameVerifier() {
      return HttpsURLConnection.getDefaultHostnameVerifier();
   }

   /**
    * The holder class creates the instance once, on first access, through class initialisation.
    */
   public static EventManager getInstance() {
      return EventManager.EventManagerHelper.eventManager;
   }

   public OkHttpClient createOkHttp() {
      OkHttpClient.Builder builder = HttpsFixUtil.getFixHttpsBuilder();
      // Logging is off unless debug is set, in which case full request and response bodies are
      // logged.
      HttpLoggingInterceptor interceptor = (new HttpLoggingInterceptor()).setLevel(HttpLoggingInterceptor.Level.NONE);
      if (this.debug) {
         interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
      }

      // Timeouts are 15 s to connect and 30 s each to read and write.
      return builder.addInterceptor(interceptor).retryOnConnectionFailure(true).hostnameVerifier(getHostnameVerifier()).connectTimeout(15L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).writeTimeout(30L, TimeUnit.SECONDS).build();
   }

   public String getProductionId() {
      return this.productionId;
   }

   public String getUserId() {
      return this.userId;
   }

   /**
    * Must run before sendEvent, because handler is assigned only here. country defaults to the
    * locale's country and can be overwritten later by setCountry.
    */
   public void init(final Context context, boolean debug) {
      this.debug = debug;
      this.category = context.getString(R.string.category);
      this.purchaseDao = PurchaseDataBase.init(context).getDao();
      this.country = Locale.getDefault().getCountry();
      HandlerThread thread = new HandlerThread("upload_iap_event");
      thread.start();
      this.handler = new Handler(thread.getLooper()) {
         // Created on the first upload pass that finds rows and reused afterwards; it is touched
         // only on the handler thread.
         UploadEvent uploadEvent;

         public void handleMessage(Message message) {
            super.handleMessage(message);
            // what 1 is a save; any other value is handled as an upload pass.
            if (message.what == 1) {
               EventEntity entity = (EventEntity)message.obj;
               EventManager.this.purchaseDao.save(entity);
            } else {
               // Without a network the pass does nothing, and the rows wait for the next send
               // message.
               if (NetworkUtil.isNetWorkConnected(context)) {
                  List<EventEntity> list = EventManager.this.purchaseDao.queryUnUploadData();
                  if (!list.isEmpty()) {
                     if (this.uploadEvent == null) {
                        this.uploadEvent = new UploadEvent(EventManager.this.createOkHttp(), debug);
                     }

                     for (EventEntity entity : list) {
                        // A row is deleted only after a successful upload; failed rows keep
                        // uploadState 0 and are retried on the next pass.
                        if (this.uploadEvent.upload(entity, EventManager.this)) {
                           EventManager.this.purchaseDao.delete(entity);
                        }
                     }
                  }
               }
            }

         }
      };
      this.handler.sendEmptyMessage(2);
   }

   /**
    * The entity is built on the caller's thread, while storing and uploading happen on the handler
    * thread.
    */
   public void sendEvent(EventBuilder builder) {
      EventEntity entity = builder.buildEvent();
      Message message = Message.obtain();
      message.what = 1;
      message.obj = entity;
      this.handler.sendMessage(message);
      this.handler.sendEmptyMessage(2);
   }

   public void setAbTestTag(String abTestTag) {
      this.abTestTag = abTestTag;
   }

   public void setCountry(String country) {
      this.country = country;
   }

   public void setLanguage(String language) {
      this.language = language;
   }

   public void setLuid(String luid) {
      this.luid = luid;
   }

   public void setPackageName(String packageName) {
      this.packageName = packageName;
   }

   public void setProductionId(String productionId) {
      this.productionId = productionId;
   }

   public void setTimezone(String timezone) {
      this.timezone = timezone;
   }

   public void setUserId(String userId) {
      this.userId = userId;
   }

   public void setUuid(String uuid) {
      this.uuid = uuid;
   }

   public void setVersionName(String versionName) {
      this.versionName = versionName;
   }

   private static class EventManagerHelper {
      private static final EventManager eventManager = new EventManager();
   }
}
