/*
 * Uploads stored analytics events in batches keyed by commit id, attaching the property snapshots
 * that applied to each batch. Both public entry points check connectivity and move the work to a
 * background executor, where the commit id is chosen under CommitIdManager.lock and the current id
 * is advanced if it matches. uploadByCommitId then reads the batch, builds a JSON body with
 * dynamic, user and event properties, and postEvents packs, encodes, signs and sends it. Only an
 * HTTP 200 response leads to the batch's rows being deleted from the database, so failed or
 * oversized uploads leave the events stored.
 */
package app.event;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import app.database.dao.EventDao;
import app.property.CommitIdManager;
import app.property.PropertiesManager;

import com.drarania.learningsanalyze.repository.database.Database;

import com.minovex.library.base.AppInfo;

import app.network.HttpRequest;
import app.network.HttpResponse;

import app.database.entity.DynamicPropertyEntity;
import app.database.entity.EventEntity;
import app.database.entity.EventPropertyEntity;
import app.database.entity.UserPropertyEntity;

import app.executor.BackgroundExecutor;
import com.minovex.library.base.TaskExecutor;

import app.util.JsonLogUtil;
import logging2.Logger2;
import app.util.PayloadEncoder;
import app.util.PayloadPacker;
import app.util.SignatureUtil;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.EventMonitor;
import app.sdk.SdkConfig;

import com.minovex.library.base.NetworkUtil;

/**
 * Single shared instance reached through getInstance(); the work methods are meant for background
 * threads.
 */
@WorkerThread
public class EventSender {

    /**
     * Stays true until a history scan finds no commit id; it is written under LOCK.
     */
    private boolean historyPending = true;

    /**
     * Request headers built lazily on first use and then reused for every upload.
     */
    Map<String, String> headers;

    /**
     * Picks the event-property snapshot for a batch by scanning from the end of the list for the
     * last entry whose commit id is not above commitId. With entries at commit ids 3, 7 and 12 and
     * commitId 10, entry 7 is used; if every entry is newer, an empty object is sent.
     */
    private JSONObject getEventProperty(long commitId) {
        List<EventPropertyEntity> propertyEntities = PropertiesManager.getInstance().getEventProperties();
        EventPropertyEntity requestEntity = null;
        if (propertyEntities != null && !propertyEntities.isEmpty()) {
            for (int i = propertyEntities.size() - 1; i >= 0; i--) {
                EventPropertyEntity entity = propertyEntities.get(i);
                if (entity.getCommitId() <= commitId) {
                    requestEntity = entity;
                    break;
                }
            }
        }
        if (requestEntity == null) {
            return new JSONObject();
        }
        return requestEntity.toJson();
    }

    /**
     * Built from the production id and the public app info on first call; later changes to those
     * values are not picked up.
     */
    private Map<String, String> getHeaders() {
        if (headers != null) {
            return headers;
        }
        AppInfo appInfo = PropertiesManager.getInstance().getPublicProperty();
        headers = new HashMap<>();
        headers.put("production-id", SdkConfig.getInstance().getProductionId());
        headers.put("app-version", appInfo.getAppVersion());
        headers.put("user-agent", "android/" + Build.VERSION.RELEASE + " " + appInfo.getAppName() + "/"
                + appInfo.getAppVersion());
        return headers;
    }

    public static EventSender getInstance() {
        return SingletonHolder.get();
    }

    /**
     * Same backward scan as getEventProperty. With no matching snapshot it falls back to the
     * current public property JSON, or to an empty object when that is absent, and stored JSON
     * that fails to parse also yields an empty object.
     */
    private JSONObject getDynamicProperty(long commitId) {
        List<DynamicPropertyEntity> propertyEntities = PropertiesManager.getInstance().getDynamicProperties();
        DynamicPropertyEntity requestEntity = null;
        if (propertyEntities != null && !propertyEntities.isEmpty()) {
            for (int i = propertyEntities.size() - 1; i >= 0; i--) {
                DynamicPropertyEntity entity = propertyEntities.get(i);
                if (entity.getCommitId() <= commitId) {
                    requestEntity = entity;
                    break;
                }
            }
        }
        if (requestEntity == null) {
            Logger2.warn("EventSender", "Can not get dynamic properties.");
            if (PropertiesManager.getInstance().getPublicProperty() == null) {
                return new JSONObject();
            }
            return PropertiesManager.getInstance().getPublicProperty().toJson();
        } else {
            try {
                return new JSONObject(requestEntity.getJson());
            } catch (JSONException e) {
                return new JSONObject();
            }
        }
    }

    /**
     * The signature covers the encoded body with the SDK sign key appended, and key_id tells the
     * server which key was used.
     */
    private Map<String, String> getSignatureParams(String rawContent) {
        Map<String, String> params = new HashMap<>();
        params.put("signature", SignatureUtil.sign(rawContent + SdkConfig.getInstance().getSignKey()));
        params.put("key_id", SdkConfig.getInstance().getKeyId());
        return params;
    }

    /**
     * Same backward scan as getEventProperty, applied to user-property snapshots, returning an
     * empty object when none qualifies.
     */
    private JSONObject getUserProperty(long commitId) {
        List<UserPropertyEntity> propertyEntities = PropertiesManager.getInstance().getUserProperties();
        UserPropertyEntity requestEntity = null;
        if (propertyEntities != null && !propertyEntities.isEmpty()) {
            for (int i = propertyEntities.size() - 1; i >= 0; i--) {
                UserPropertyEntity entity = propertyEntities.get(i);
                if (entity.getCommitId() <= commitId) {
                    requestEntity = entity;
                    break;
                }
            }
        }
        if (requestEntity == null) {
            return new JSONObject();
        }
        return requestEntity.toJson();
    }

    /**
     * Removes a batch once the server accepts it. Any status other than 200 returns at once, so
     * the events stay stored for a later attempt.
     */
    private void checkUploadResult(HttpResponse response, int eventNum) {
        if (Logger2.isDebug()) {
            Logger2.info("EventSender", "upload result. commitId = " + response.commitId + " response code = "
                    + response.statusCode);
        }
        if (response.statusCode != 200) {
            return;
        }
        // The delete runs on TaskExecutor while this thread waits up to 5000 ms; after a timeout
        // the method returns while the delete may still be running.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        TaskExecutor.getInstance().execute(() -> {
            EventDao eventDao = Database.getInstance().eventDao();
            int count = eventDao.deleteByCommitId(response.commitId);
            // eventNum counts only events that serialized, so rows that failed toJson also show up
            // here. Deleting 10 rows after sending 8 events logs a difference of 2.
            if (count != eventNum) {
                int losNum = count - eventNum;
                Logger2.warn("EventSender", "Has lost events. num = " + losNum);
            }
            countDownLatch.countDown();
        });
        try {
            countDownLatch.await(5000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the history batch within the configured window and uploads it; when none exists,
     * history uploading is marked as finished.
     */
    private void doUploadHistoryEvents() {
        long commitId = 0;
        synchronized (CommitIdManager.lock) {
            EventDao eventDao = Database.getInstance().eventDao();
            try {
                commitId = eventDao.getHistoryCommitId(SdkConfig.getInstance().getHistoryWindowMillis());
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // A missing id, or a query that threw and left the default 0, ends history uploading.
            if (commitId <= 0) {
                synchronized (LOCK) {
                    Logger2.info("EventSender", "has no events. stop upload history events.");
                    historyPending = false;
                }
                return;
            }
            // If the chosen batch is still the current commit id it is advanced, so the batch
            // being uploaded is no longer the current one.
            if (commitId >= CommitIdManager.getInstance().getCurrentCommitId()) {
                Logger2.info("EventSender", "upload commitId equals current commitId, current commitId " +
                        "increase.");
                CommitIdManager.getInstance().increase();
            }
        }
        Logger2.info("EventSender", "realUploadHistoryEvents. commitId = " + commitId);
        // The upload runs outside CommitIdManager.lock so the network call does not hold it.
        uploadByCommitId(commitId);
    }

    /**
     * Same flow as doUploadHistoryEvents but for the newest batch, and an empty result leaves
     * historyPending unchanged.
     */
    private void doUploadNewestEvent() {
        long commitId = 0;
        synchronized (CommitIdManager.lock) {
            EventDao eventDao = Database.getInstance().eventDao();
            try {
                commitId = eventDao.getNewestCommitId(SdkConfig.getInstance().getHistoryWindowMillis());
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (commitId <= 0) {
                return;
            } else {
                Logger2.info("EventSender", "realUploadNewestEvent. commitId = " + commitId);
            }
            if (commitId >= CommitIdManager.getInstance().getCurrentCommitId()) {
                Logger2.info("EventSender", "upload commitId equals current commitId, current commitId " +
                        "increase.");
                CommitIdManager.getInstance().increase();
            }
        }
        uploadByCommitId(commitId);
    }

    /**
     * Guards writes to historyPending.
     */
    private static final Object LOCK = new Object();

    public boolean isHistoryPending() {
        return historyPending;
    }

    /**
     * Packs and encodes the body, sends it with signature params, and passes the response on with
     * the commit id attached so the right batch can be deleted.
     */
    private void postEvents(String unEncryptBody, long commitId, int eventNum) {
        String rawContent = PayloadPacker.pack(unEncryptBody);
        String body = PayloadEncoder.encode(rawContent);
        if (Logger2.isDebug()) {
            Logger2.info("EventSender", "eventCount : " + eventNum + "   body size = " + body.getBytes(StandardCharsets.UTF_8).length);
        }
        // Bodies of 1,024,000 bytes or more are not sent; the method returns before
        // checkUploadResult, so those events remain stored.
        if (body.getBytes(StandardCharsets.UTF_8).length >= 1000 * 1024) {
            if (Logger2.isDebug()) {
                Logger2.warn("EventSender", "body overSize = " + body.getBytes(StandardCharsets.UTF_8).length);
            }
            return;
        }
        // The debug flag in SdkConfig routes uploads to the debug endpoint.
        String url = SdkConfig.getInstance().isDebug() ? "https://events.example/v1/debug-event"
                : "https://events.example/v1/event";
        HttpResponse httpResponse = new HttpRequest.Builder()
                .url(url)
                .headers(getHeaders())
                .params(getSignatureParams(body))
                .body(body)
                .build()
                .execute();
        // The response carries the commit id because checkUploadResult deletes by it.
        httpResponse.commitId = commitId;
        if (SdkConfig.isMonitorEnabled()) {
            if (httpResponse.statusCode == 200) {
                EventMonitor.getInstance().onUploadSuccess(eventNum);
            } else {
                EventMonitor.getInstance().onUploadFailed(commitId);
            }
        }
        checkUploadResult(httpResponse, eventNum);
    }

    /**
     * Reads every stored event for commitId and posts them as one request. A failed query leaves
     * the list null, which is handled like an empty batch.
     */
    private void uploadByCommitId(long commitId) {
        if (Logger2.isDebug()) {
            Logger2.info("EventSender", "uploadByCommitId commitId = " + commitId);
        }
        List<EventEntity> eventEntities = null;
        try {
            eventEntities = Database.getInstance().eventDao().getEventsByCommitId(commitId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (SdkConfig.isMonitorEnabled()) {
            EventMonitor.getInstance().onEventsLoaded(eventEntities);
        }
        if (eventEntities != null && !eventEntities.isEmpty()) {
            JSONArray eventsArray = new JSONArray();
            for (EventEntity eventEntity : eventEntities) {
                JSONObject eventJson = EventEntity.toJson(eventEntity);
                // Events that fail to serialize are skipped, yet still reported to the monitor as
                // uploaded.
                if (eventJson != null) {
                    eventsArray.put(eventJson);
                }
                if (SdkConfig.isMonitorEnabled()) {
                    EventMonitor.getInstance().onEventUploaded(eventEntity, commitId);
                }
            }
            // An upload is skipped when every event in the batch failed to serialize.
            if (eventsArray.length() != 0) {
                JSONObject body = new JSONObject();
                try {
                    JSONObject dynamicJson = getDynamicProperty(commitId);
                    body.put("property", dynamicJson);
                    body.put("events", eventsArray);
                    body.put("user_property", getUserProperty(commitId));
                    body.put("event_property", getEventProperty(commitId));

                    // Monitor mode logs dynamic-property keys whose string value is empty or
                    // "unset", apart from app_install_source.
                    if (SdkConfig.isMonitorEnabled()) {
                        Iterator<String> keyIterator = dynamicJson.keys();
                        while (keyIterator.hasNext()) {
                            String key = keyIterator.next();
                            if ("app_install_source".equals(key)) {
                                continue;
                            }
                            Object object = dynamicJson.opt(key);
                            boolean isUnset = false;
                            if (object instanceof String) {
                                String value = (String) object;
                                if (TextUtils.isEmpty(value) || "unset".equals(value)) {
                                    isUnset = true;
                                }
                            }
                            if (isUnset) {
                                Logger2.info("statistics-", "publicProperty key = " + key +
                                        " value = " + object);
                            }

                        }
                    }

                } catch (JSONException e) {
                    Logger2.error(e);
                }
                if (Logger2.isDebug()) {
                    JsonLogUtil.logJson("EventSender", body.toString(), "body");
                }
                postEvents(body.toString(), commitId, eventsArray.length());
            } else {
                Logger2.info("EventSender", "events is empty when upload.");
            }
        } else {
            if (Logger2.isDebug()) {
                Logger2.info("EventSender", "events is empty.");
            }
        }
    }

    /**
     * Skips the upload when the network is unavailable; otherwise the history upload runs on the
     * background executor.
     */
    public void uploadHistoryEvents() {
        if (!NetworkUtil.isNetworkAvailable(SdkConfig.getInstance().getContext())) {
            Logger2.info("EventSender", "Network is not valid, stop upload when " +
                    "UploadHistoryEvents");
            return;
        }
        BackgroundExecutor.getInstance().execute(this::doUploadHistoryEvents);
    }

    /**
     * Same as uploadHistoryEvents for the newest batch, without logging when offline.
     */
    public void uploadNewestEvent() {
        if (!NetworkUtil.isNetworkAvailable(SdkConfig.getInstance().getContext())) {
            return;
        }
        BackgroundExecutor.getInstance().execute(this::doUploadNewestEvent);
    }

    private EventSender() {
    }

    /**
     * Holder idiom: the instance is created when get() first loads this class.
     */
    private static class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        private final static EventSender INSTANCE = new EventSender();

        static EventSender get() {
            return INSTANCE;
        }
    }
}
