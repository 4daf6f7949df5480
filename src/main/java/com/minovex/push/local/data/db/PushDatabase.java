package com.minovex.push.local.data.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import alarm.Alarm;

/**
 * The local push SDK's store of scheduled alarms, kept across process restarts so that the
 * alarms can be set again after the app starts.
 */
public final class PushDatabase {

    private static final String FILE = "local_push_alarms";
    private static final Gson GSON = new Gson();
    private static SharedPreferences prefs;

    private PushDatabase() {
    }

    public static synchronized void init(Context context) {
        if (prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
        }
    }

    public static synchronized void save(Alarm alarm) {
        if (prefs != null && alarm.getId() != null) {
            prefs.edit().putString(alarm.getId(), GSON.toJson(alarm)).apply();
        }
    }

    public static synchronized Alarm get(String id) {
        if (prefs == null || id == null) {
            return null;
        }
        String json = prefs.getString(id, null);
        return json == null ? null : GSON.fromJson(json, Alarm.class);
    }

    public static synchronized void remove(String id) {
        if (prefs != null && id != null) {
            prefs.edit().remove(id).apply();
        }
    }

    public static synchronized List<Alarm> getAll() {
        List<Alarm> alarms = new ArrayList<>();
        if (prefs == null) {
            return alarms;
        }
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getValue() instanceof String) {
                alarms.add(GSON.fromJson((String) entry.getValue(), Alarm.class));
            }
        }
        return alarms;
    }
}
