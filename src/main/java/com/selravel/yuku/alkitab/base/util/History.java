/*
 * Loads the list from the settings store when the shared instance is first asked for, keeps it in
 * memory, and writes the whole list back after every add. add removes each older entry with the
 * same ari, puts the new one at index 0 and drops entries from the end beyond MAX_SIZE, so the
 * list stays newest first. The getters read by position from that list.
 */
package com.selravel.yuku.alkitab.base.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import prefs.PrefsHelper;

/**
 * The verses the reader went to, newest first: each entry keeps its ari, the time and the id of
 * the install that added it. At most {@link #MAX_SIZE} entries; going to a verse that is already
 * listed moves it to the top. Kept in the settings store as JSON.
 */
public final class History {

    public static final int MAX_SIZE = 20;
    private static final String KEY = "reading_history";

    private static final class Entry {
        final int ari;
        final long timestamp;
        final String creatorId;

        Entry(int ari, long timestamp, String creatorId) {
            this.ari = ari;
            this.timestamp = timestamp;
            this.creatorId = creatorId;
        }
    }

    private static final String KEY_CREATOR_ID = "history_creator_id";

    private static History instance;

    private final List<Entry> entries = new ArrayList<>();

    private History() {
        load();
    }

    public static synchronized History getInstance() {
        if (instance == null) {
            instance = new History();
        }
        return instance;
    }

    public synchronized void add(int ari) {
        // Walks backwards so that removing an index does not shift entries still to be checked.
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (entries.get(i).ari == ari) {
                entries.remove(i);
            }
        }
        entries.add(0, new Entry(ari, System.currentTimeMillis(), currentCreatorId()));
        // E.g. with 20 entries and a new ari, the list grows to 21 and the oldest, at index 20, is
        // dropped.
        while (entries.size() > MAX_SIZE) {
            entries.remove(entries.size() - 1);
        }
        save();
    }

    /** The id of this install, made once and kept in the settings store. */
    public static synchronized String currentCreatorId() {
        // An empty stored value means no id was made yet; the new UUID is saved, so later calls
        // return the same id.
        String id = PrefsHelper.getString(KEY_CREATOR_ID, "");
        if (id == null || id.isEmpty()) {
            id = UUID.randomUUID().toString();
            PrefsHelper.putString(KEY_CREATOR_ID, id);
        }
        return id;
    }

    public synchronized int getSize() {
        return entries.size();
    }

    /**
     * position runs from 0 to getSize() - 1; outside that range the list throws
     * IndexOutOfBoundsException.
     */
    public synchronized int getAri(int position) {
        return entries.get(position).ari;
    }

    public synchronized long getTimestamp(int position) {
        return entries.get(position).timestamp;
    }

    public synchronized String getCreatorId(int position) {
        return entries.get(position).creatorId;
    }

    private void load() {
        String json = PrefsHelper.getString(KEY, "");
        if (json == null || json.isEmpty()) {
            return;
        }
        try {
            JSONArray array = new JSONArray(json);
            // The size check caps a stored list that is longer than MAX_SIZE; an entry missing
            // time or creator gets 0 or an empty id.
            for (int i = 0; i < array.length() && entries.size() < MAX_SIZE; i++) {
                JSONObject o = array.getJSONObject(i);
                entries.add(new Entry(o.getInt("ari"), o.optLong("time"), o.optString("creator", "")));
            }
        } catch (JSONException e) {
            // One unreadable entry discards the whole list, so no partly read history is kept.
            entries.clear();
        }
    }

    private void save() {
        JSONArray array = new JSONArray();
        try {
            for (Entry entry : entries) {
                array.put(new JSONObject().put("ari", entry.ari).put("time", entry.timestamp).put("creator", entry.creatorId));
            }
        } catch (JSONException e) {
            return;
        }
        PrefsHelper.putString(KEY, array.toString());
    }
}
