package com.minovex.push.local.data.db;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.google.gson.Gson;
import com.selravel.base.App;

import app.push.db.PushDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import alarm.Alarm;

/**
 * The local push SDK's store of scheduled alarms, kept across process restarts so that the
 * alarms can be set again after the app starts; and the Room database of the push and
 * push_content tables (PushDao), opened by {@link #init()}.
 */
public abstract class PushDatabase extends RoomDatabase {

    private static final String FILE = "local_push_alarms";
    private static final Gson GSON = new Gson();
    private static SharedPreferences prefs;
    private static PushDatabase instance;

    PushDatabase() {
    }

    /** Opens the Room database "push_db" (PushDatabase_Impl). */
    public static synchronized void init() {
        instance = Room.databaseBuilder(App.appContext, PushDatabase.class, "push_db").build();
    }

    /** The database from the last {@link #init()}, or null before it. */
    public static PushDatabase getInstance() {
        return instance;
    }

    public abstract PushDao pushDao();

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
