package ads.callback;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.drarania.usertag.data.tag.CountryTag;
import com.drarania.usertag.data.tag.MediaSourceTag;
import com.drarania.usertag.data.tag.OptTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import callback.IdCallback;
import logging2.Logger2;
import usertag.base.TagEnum;

/**
 * The device id (a random id made on first use and kept in this app's preferences) and the install
 * attribution (media source, campaign, country) that the attribution callback delivers. Tags ask
 * about the attribution: a {@link MediaSourceTag} matches the media source, a {@link CountryTag}
 * the country (the attribution's, else the device locale's), an {@link OptTag} the start of the
 * campaign name.
 */
public class DeviceIdHelper {
    private static final String PREFS = "device_id_helper";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_MEDIA_SOURCE = "media_source";
    private static final String KEY_CAMPAIGN_NAME = "campaign_name";
    private static final String KEY_COUNTRY = "country";

    private static final DeviceIdHelper INSTANCE = new DeviceIdHelper();

    private final List<DeviceIdListener> listeners = new ArrayList<>();
    private final Map<String, List<AdReadyListener>> tagListeners = new HashMap<>();
    private Context context;

    public static DeviceIdHelper getInstance() {
        return INSTANCE;
    }

    /** Makes sure the device id exists and hands it to the callback and to registered listeners. */
    public static void init(Context context, IdCallback callback) {
        String id = getDeviceId(context);
        callback.onResult(id);
        List<DeviceIdListener> waiting;
        synchronized (INSTANCE) {
            waiting = new ArrayList<>(INSTANCE.listeners);
        }
        for (DeviceIdListener listener : waiting) {
            listener.onDeviceId(id);
        }
    }

    public static void initWithConfig(CallbackConfig config) {
        INSTANCE.context = config.context;
        Logger2.info("DeviceIdHelper", "config: app " + config.appId + ", channel " + config.channel
                + ", install time " + config.installTime);
    }

    /** Tells the listener the device id now, and again whenever {@link #init} runs. */
    public static void registerListener(Context context, DeviceIdListener listener) {
        synchronized (INSTANCE) {
            INSTANCE.listeners.add(listener);
        }
        listener.onDeviceId(getDeviceId(context));
    }

    @NonNull
    public static synchronized String getDeviceId(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    /** Keeps the attribution values that tags are read from; keys missing from the map are kept as they were. */
    public static void saveConversionData(Map<String, String> data) {
        if (INSTANCE.context == null || data == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs(INSTANCE.context).edit();
        for (String key : new String[]{KEY_MEDIA_SOURCE, KEY_CAMPAIGN_NAME, KEY_COUNTRY}) {
            if (data.get(key) != null) {
                editor.putString(key, data.get(key));
            }
        }
        editor.apply();
        notifyTagListeners(data);
    }

    /** Tells the listener each time an attribution value under this key ("country"...) arrives. */
    public static void addTagListener(String key, AdReadyListener listener) {
        synchronized (INSTANCE) {
            List<AdReadyListener> forKey = INSTANCE.tagListeners.get(key);
            if (forKey == null) {
                forKey = new ArrayList<>();
                INSTANCE.tagListeners.put(key, forKey);
            }
            forKey.add(listener);
        }
    }

    private static void notifyTagListeners(Map<String, String> data) {
        UserTagData tags = new UserTagData();
        for (String key : new String[]{KEY_MEDIA_SOURCE, KEY_CAMPAIGN_NAME, KEY_COUNTRY}) {
            String value = INSTANCE.value(key);
            if (!value.isEmpty()) {
                tags.getRemoteTagSink().getStringTags().put(key, value);
            }
        }
        List<AdReadyListener> toNotify = new ArrayList<>();
        synchronized (INSTANCE) {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                List<AdReadyListener> forKey = INSTANCE.tagListeners.get(entry.getKey());
                if (entry.getValue() != null && forKey != null) {
                    toNotify.addAll(forKey);
                }
            }
        }
        for (AdReadyListener listener : toNotify) {
            listener.onBannerAdReady(tags);
        }
    }

    /** The attribution media source; "" until the attribution has come. */
    public String getMediaSource() {
        return value(KEY_MEDIA_SOURCE);
    }

    /** True when every given tag matches the attribution. */
    public static boolean hasTag(TagEnum... tags) {
        for (TagEnum tag : tags) {
            if (!matches(tag)) {
                return false;
            }
        }
        return true;
    }

    private static boolean matches(TagEnum tag) {
        if (tag instanceof MediaSourceTag) {
            return tag.getName().equalsIgnoreCase(INSTANCE.value(KEY_MEDIA_SOURCE));
        }
        if (tag instanceof CountryTag) {
            String country = INSTANCE.value(KEY_COUNTRY);
            if (country.isEmpty()) {
                country = Locale.getDefault().getCountry();
            }
            return tag.getName().equalsIgnoreCase(country);
        }
        if (tag instanceof OptTag) {
            return INSTANCE.value(KEY_CAMPAIGN_NAME).startsWith(tag.getName());
        }
        return false;
    }

    private String value(String key) {
        if (context == null) {
            return "";
        }
        String v = prefs(context).getString(key, "");
        return v == null ? "" : v;
    }

    private static SharedPreferences prefs(Context context) {
        if (INSTANCE.context == null) {
            INSTANCE.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
