package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.selravel.abtest.AbTestKey;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * Puts this install into the A/B experiments. The install gets one numeric group id, kept in
 * preferences; each experiment's bucket (0 = control, up to the key's group count) is drawn on
 * its own from that id and the experiment name. Callers wait for init through isInitialized /
 * runWhenReady.
 */
public class AbTestHelper {

    private static final String TAG = "AbTestHelper";
    private static final String PREFS = "ab_test";
    private static final String KEY_GROUP_ID = "group_id";
    private static final String KEY_DYED = "dyed_";

    private static final AbTestHelper INSTANCE = new AbTestHelper();

    private final List<Runnable> pending = new ArrayList<>();
    private SharedPreferences prefs;
    private volatile boolean initialized;
    private volatile long updateCount;
    private String groupId;

    public static AbTestHelper getInstance() {
        return INSTANCE;
    }

    /** Loads (or first assigns) the group id, then runs the callbacks that waited for it. */
    public void init(Context context, boolean forceReload) {
        List<Runnable> toRun;
        synchronized (this) {
            if (initialized && !forceReload) {
                return;
            }
            prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            groupId = prefs.getString(KEY_GROUP_ID, null);
            if (groupId == null) {
                groupId = String.valueOf(new Random().nextInt(100));
                prefs.edit().putString(KEY_GROUP_ID, groupId).apply();
            }
            updateCount++;
            initialized = true;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : toRun) {
            r.run();
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** How many times the values were loaded; cached decisions compare it to see a reload. */
    public long getUpdateCount() {
        return updateCount;
    }

    /** Runs the task now when the values are loaded, else right after init. */
    public void runWhenReady(Runnable task) {
        synchronized (this) {
            if (!initialized) {
                pending.add(task);
                return;
            }
        }
        task.run();
    }

    public synchronized String getGroupId() {
        return groupId;
    }

    /** Sets the install's group id (a number as text); cached experiments see it after a restart. */
    public synchronized void setGroupId(String groupId) {
        this.groupId = groupId;
        if (prefs != null) {
            prefs.edit().putString(KEY_GROUP_ID, groupId).apply();
        }
    }

    public String getGroupId2() {
        return getGroupId();
    }

    private int bucket(String name, int maxGroup, int defaultValue) {
        String id = getGroupId();
        if (!initialized || id == null || maxGroup <= 0) {
            return defaultValue;
        }
        // Each experiment draws from its own digest of the install's id and its name, so the
        // buckets of two experiments don't follow each other.
        long draw = UUID.nameUUIDFromBytes((id + ":" + name).getBytes(StandardCharsets.UTF_8))
                .getLeastSignificantBits();
        return (int) Math.floorMod(draw, (long) (maxGroup + 1));
    }

    /** The experiment's bucket, or defaultValue while the values are not loaded. */
    public int getIntValue(AbTestKey key, int defaultValue) {
        return bucket(key.getAbName(), key.getMaxGroup(), defaultValue);
    }

    public int getSplashGroup() {
        return getIntValue(AbTestKey.new_user_splash, 0);
    }

    public String getAdmobGroup() {
        return String.valueOf(bucket("admob_group", 2, 0));
    }

    /** Marks this install as exposed to the experiment, with the bucket it saw. */
    public void dyeTag(AbTestKey key) {
        int value = getIntValue(key, 0);
        SharedPreferences p = prefs;
        if (p != null) {
            p.edit().putInt(KEY_DYED + key.getAbName(), value).apply();
        }
        Log.i(TAG, "dye " + key.getAbName() + " = " + value);
    }
}
