/*
 * Keeps an in-memory list of ad-show records per ad type name, mirrors each new record to a
 * persistent store on a background executor, and serializes recent records per type as JSON.
 * Recording and click handling do nothing until init has created the store. getLatestEvents calls
 * init itself, flushes the store, merges stored history into memory once, then trims and
 * serializes the lists. All access to the per-type map is synchronized on the map.
 */
package com.minovex.adsdk.cache;

import android.content.Context;
import android.os.Bundle;

import com.drarania.abcenter.util.CheckUtil;
import com.minovex.adsdk.common.AdSdk;
import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.core.config.remote.AdConfigLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import ads.internal.AdInfo;
import ads.store.AdRecordStore;
import app.core.AppExecutors;
import app.core.AppLogger;

public class AdRecordManager {
    /**
     * Keyed by AdType name; each list grows in append order and is re-sorted by timestamp whenever
     * trimRecords runs.
     */
    private final Map<String, List<AdRecord>> recordsByType = new HashMap<>();
    private volatile boolean historyLoaded = false;
    private volatile boolean initialized = false;
    private AdRecordStore store;

    // keeps the newest 50 records and drops those older than 36 hours
    private void trimRecords(List<AdRecord> records) {
        if (records == null || records.isEmpty()) return;
        // The ascending sort puts the oldest record at index 0, so removing index 0 until 50
        // remain drops the oldest; for example, 60 records lose their 10 earliest.
        Collections.sort(records, (o1, o2) -> Long.compare(o1.getTimestamp(), o2.getTimestamp()));
        while (records.size() > 50) records.remove(0);
        // The age pass runs after the cap, so a list can end below 50 or empty; it mutates the
        // live list, so callers must hold the map lock.
        for (Iterator<AdRecord> iterator = records.iterator(); iterator.hasNext(); ) {
            AdRecord record = iterator.next();
            if (record == null || System.currentTimeMillis() - record.getTimestamp() > 129600000L) {
                iterator.remove();
            }
        }
    }

    private AdRecordManager() {

    }

    /**
     * The holder class is initialized by the JVM once, on first use, giving one shared manager
     * without explicit locking.
     */
    public static AdRecordManager getInstance() {
        return InstanceHolder.get();
    }

    private JSONArray recordsToJson(String adType) {
        JSONArray ja = new JSONArray();
        synchronized (recordsByType) {
            if (!recordsByType.containsKey(adType)) return ja;
            List<AdRecord> records = recordsByType.get(adType);
            // Trimming happens in place on the live list, so every serialization also prunes
            // memory.
            trimRecords(records);
            if (records == null || records.isEmpty()) return ja;
            for (AdRecord record : records) ja.put(record.toJson());
            return ja;
        }
    }

    private void saveRecord(String adType, AdRecord adRecord) {
        // Every insert passes the record's JSON and show id along with a fixed "false" argument;
        // clicks reach the store only through clearRecords.
        store.insert(adType, adRecord.toJson().toString(), adRecord.getAdShowId(), "false");
    }

    private void clearRecords(String adType) {
        store.updateClicked(adType);
    }

    private void loadHistory() {
        // Runs at most once after a successful load; store must already exist, which
        // getLatestEvents ensures by calling init first.
        if (historyLoaded) return;

        Map<String, List<AdRecord>> map = store
                .loadRecords(AdType.INTERSTITIAL.getName(), AdType.REWARDED.getName(), AdType.BANNER.getName());
        synchronized (recordsByType) {
            // putAll replaces any in-memory list for a type the store returned, so records added
            // before the first load survive only if the store returns them too.
            recordsByType.putAll(map);
        }
        historyLoaded = true;
    }

    public void recordShown(AdInfo adInfo, Bundle b) {
        // Shows that arrive before init are dropped, not queued.
        if (!initialized) return;

        AdRecord record = AdRecord.fromAdShow(adInfo, b, AdRecord.AdState.SHOWN);

        String adType = adInfo.getPlacementType().getName();
        synchronized (recordsByType) {
            List<AdRecord> records = recordsByType.get(adType);
            if (records == null) {
                records = new ArrayList<>();
                recordsByType.put(adType, records);
            } else if (records.size() > 50) {
                records.remove(0);
            }
            records.add(record);
        }

        // The store write is queued after the in-memory add and outside the lock.
        AppExecutors.executeSingle(() -> saveRecord(adType, record));
    }

    public void flushStore() {
        if (store != null) store.flush();
    }

    public JSONObject getLatestEvents(AdConfigLoader.ConfigType configType) {
        // 初始化未完成
        if (!initialized) init(AdSdk.getInstance().getContext());

        flushStore();

        if (!historyLoaded) {
            loadHistory();
        }
        JSONObject latestEventsObj = new JSONObject();
        try {
            // Rewarded and interstitial are reported together for either of their config types or
            // ALL, and banner only for BANNER or ALL; any other type gives an empty object. A
            // failure keeps whatever keys were put before it.
            if (configType == AdConfigLoader.ConfigType.CONFIG_TYPE_ALL
                    || configType == AdConfigLoader.ConfigType.CONFIG_TYPE_REWARDED
                    || configType == AdConfigLoader.ConfigType.CONFIG_TYPE_INTERSTITIAL) {
                latestEventsObj.put(AdType.REWARDED.getName(), recordsToJson(AdType.REWARDED.getName()));
                latestEventsObj.put(AdType.INTERSTITIAL.getName(), recordsToJson(AdType.INTERSTITIAL.getName()));
            }
            if (configType == AdConfigLoader.ConfigType.CONFIG_TYPE_ALL
                    || configType == AdConfigLoader.ConfigType.CONFIG_TYPE_BANNER) {
                latestEventsObj.put(AdType.BANNER.getName(), recordsToJson(AdType.BANNER.getName()));
            }
        } catch (Throwable e) {

        }
        AppLogger.logMessage("AlgorithmParams", "latestEventsObj:" + latestEventsObj);
        return latestEventsObj;
    }

    /**
     * Synchronized on the manager, separately from the map lock; once initialized, later calls
     * return at once, so the first context given is the one the store uses.
     */
    public synchronized void init(Context context) {
        if (initialized) return;
        store = new AdRecordStore(context);
        initialized = true;
    }

    public void onAdClicked(AdInfo adInfo) {
        if (!initialized) return;

        synchronized (recordsByType) {
            String adType = adInfo.getPlacementType().getName();
            // Only the last record in the type's list, the most recently appended show, is marked
            // clicked; a missing or empty list means the click is ignored. The store update is
            // queued while the lock is still held.
            if (recordsByType.get(adType) == null) return;
            List<AdRecord> records = recordsByType.get(adType);
            if (CheckUtil.isListNullOrEmpty(records)) return;
            AdRecord latestRecord = records.get(records.size() - 1);
            latestRecord.setClicked(true);
            AppExecutors.executeSingle(() -> clearRecords(adType));
        }
    }

    private static class InstanceHolder {
        private static final AdRecordManager instance = new AdRecordManager();

        static AdRecordManager get() {
            return instance;
        }
    }
}
