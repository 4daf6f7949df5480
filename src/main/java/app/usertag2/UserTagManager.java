/*
 * Loads a JSON document of user tags from an app asset or a debug file and copies its values into
 * the sinks of a UserTagData or into an extra string map. parseTagJson splits the document's
 * innerTagData, localTagData, remoteTagData and afData objects into separate maps by value shape,
 * replaces each field whole, and sets loaded last. applyTags and mergeAfData do nothing until that
 * flag is true, so load or parseTagJson must succeed first.
 */
package app.usertag2;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarania.usertag.data.tag.AdValueTag;
import com.drarania.usertag.data.tag.DeviceCategoryTag;
import com.drarania.usertag.data.tag.DeviceResolutionTag;
import com.drarania.usertag.data.tag.FoldStatusTag;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

import ads.callback.UserTagData;

import usertag.RemoteSettings;
import usertag.base.TagEnum;

import usertag.model.AdValueUserTag;
import usertag.model.DeviceCategoryUserTag;
import usertag.model.DeviceResolutionUserTag;
import usertag.model.FoldStatusUserTag;

public class UserTagManager {

    /**
     * Written only after every map field has been replaced; since it is volatile, a reader that
     * sees true also sees those new maps.
     */
    private volatile boolean loaded = false;
    /**
     * Scalar entries of innerTagData, read through getString and getNumber by applyAllTags.
     */
    private volatile Map<String, Object> innerTagData = new HashMap<>();
    /**
     * Object-valued entries of innerTagData, each flattened to string pairs for fillInnerTags.
     */
    private volatile Map<String, Map<String, String>> innerTagMaps = new HashMap<>();
    private volatile Map<String, String> localTagData = new HashMap<>();
    private volatile Map<String, List<String>> localTagLists = new HashMap<>();
    private volatile Map<String, String> remoteTagData = new HashMap<>();
    private volatile Map<String, List<String>> remoteTagLists = new HashMap<>();
    private volatile Map<String, String> afData = new HashMap<>();

    /**
     * Copies the named nested map into the map returned by the sink's getter, so the sink's own
     * map is modified; an absent or empty map leaves it untouched.
     */
    private void fillInnerTags(String tagName, Supplier<Map<String, String>> setter) {
        Map<String, String> inner = innerTagMaps.get(tagName);
        if (inner != null && !inner.isEmpty()) {
            setter.get().putAll(inner);
        }
    }

    /**
     * Non-string values are stringified, so a normalized 5 becomes "5" and true becomes "true"; a
     * missing key skips the setter.
     */
    private void applyStringTag(String tagName, Consumer<String> setText) {
        String inner = getString(tagName);
        if (inner != null) {
            setText.accept(inner);
        }
    }

    /**
     * Picks the first constant whose getName equals the tag text exactly; text matching no
     * constant sets nothing.
     */
    private <T extends TagEnum> void applyEnumTag(String tagName, T[] tags, Consumer<T> setTag) {
        String inner = getString(tagName);
        if (inner != null) {
            for (T t : tags) {
                if (t.getName().equals(inner)) {
                    setTag.accept(t);
                    break;
                }
            }
        }
    }

    private void applyAllTags(UserTagData.TagSink tagSink) {
        applyStringTag("country", tagSink::setCountry);
        applyStringTag("device_language", tagSink::setDeviceLanguage);
        applyStringTag("optimize_goal", tagSink::setOptimizeGoal);
        applyStringTag("optimize_model", tagSink::setOptimizeModel);
        applyStringTag("optimize_goal_af_push_api", tagSink::setOptimizeGoalAfPushApi);
        applyStringTag("optimize_model_af_push_api", tagSink::setOptimizeModelAfPushApi);
        applyStringTag("os_version", tagSink::setOsVersion);
        applyStringTag("app_version", tagSink::setAppVersion);
        applyStringTag("first_app_version", tagSink::setFirstAppVersion);
        applyStringTag("first_learnings_channel", tagSink::setFirstLearningsChannel);
        applyStringTag("last_learnings_channel", tagSink::setLastLearningsChannel);
        applyStringTag("low_perf_device", tagSink::setLowPerfDevice);
        applyStringTag("device_brand_name", tagSink::setDeviceBrandName);
        applyStringTag("device_internal_code", tagSink::setDeviceInternalCode);

        // Numeric tags accept only values held as Number, so a string "4" is ignored.
        // first_install_time uses longValue, which truncates a fractional value.
        Number inner = getNumber("device_ram");
        if (inner != null) {
            tagSink.setDeviceRam(inner.doubleValue());
        }

        inner = getNumber("dynamic_ad_value");
        if (inner != null) {
            tagSink.setDynamicAdValue(inner.doubleValue());
        }

        inner = getNumber("first_install_time");
        if (inner != null) {
            tagSink.setFirstInstallTime(inner.longValue());
        }

        applyEnumTag("ad_value", AdValueTag.values(), v -> tagSink.setAdValue(new AdValueUserTag(v)));
        applyEnumTag("device_resolution_type", DeviceResolutionTag.values(), v -> tagSink.setDeviceResolutionType(new DeviceResolutionUserTag(v)));
        applyEnumTag("device_category", DeviceCategoryTag.values(), v -> tagSink.setDeviceCategory(new DeviceCategoryUserTag(v)));
        applyEnumTag("fold_status", FoldStatusTag.values(), v -> tagSink.setFoldStatus(new FoldStatusUserTag(v)));

        fillInnerTags("moFlowDomainData", tagSink::getMoFlowDomainData);
        fillInnerTags("pmFlowDomainData", tagSink::getPmFlowDomainData);
        fillInnerTags("uaAdTagData", tagSink::getUaAdTagData);
        fillInnerTags("afPushApiUaAdTagData", tagSink::getAfPushApiUaAdTagData);
        fillInnerTags("afPushApiData", tagSink::getAfPushApiData);
    }

    /**
     * putAll keeps existing sink entries and overwrites those with the same key.
     */
    private void applyLocalTags(UserTagData.LocalTagSink tagSink) {
        tagSink.getStringTags().putAll(this.localTagData);
        tagSink.getListTags().putAll(this.localTagLists);
    }

    private void applyRemoteTags(UserTagData.RemoteTagSink tagSink) {
        tagSink.getStringTags().putAll(this.remoteTagData);
        tagSink.getListTags().putAll(this.remoteTagLists);
    }

    public static UserTagManager getInstance() {
        return InstanceHolder.get();
    }
    private static class InstanceHolder {
        private static final UserTagManager instance = new UserTagManager();
        static UserTagManager get() {
            return instance;
        }
    }
    private UserTagManager() {
    }

    private Number getNumber(String tagName) {
        Object obj = innerTagData.get(tagName);
        return obj instanceof Number ? (Number) obj : null;
    }

    private String getString(String tagName) {
        Object obj = innerTagData.get(tagName);
        if (obj == null) {
            return null;
        } else {
            return String.valueOf(obj);
        }
    }

    /**
     * Lines are joined without separators, which JSON tolerates because line breaks can only fall
     * between tokens. A missing asset throws, and load swallows it.
     */
    private void loadAssetTags(Context context) throws Throwable {
        String assetPath = RemoteSettings.getInstance().getAssetTagFile();
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(assetPath), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        }
        parseTagJson(sb.toString());
    }

    /**
     * A missing debug file is not an error: nothing is parsed, and loaded keeps its current value.
     */
    private void loadDebugTags(Context context) throws Throwable {
        File file = new File(context.getFilesDir(), "unikit/usertag_debug.json");
        if (!file.exists()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        }
        parseTagJson(sb.toString());
    }

    /**
     * Example: {"uaAdTagData":{"k":1.0,"l":[1]},"country":"abc"} yields {"uaAdTagData":{"k":"1"}};
     * non-object entries such as country, and nested lists or objects, are dropped.
     */
    private Map<String, Map<String, String>> parseInnerTagMaps(Object innerTagData) {
        Map<String, Map<String, String>> result = new HashMap<>();
        if (!(innerTagData instanceof Map)) {
            return result;
        }
        for (Map.Entry<?, ?> outerEntry : ((Map<?, ?>) innerTagData).entrySet()) {
            Object outerValue = outerEntry.getValue();
            if (!(outerValue instanceof Map)) {
                continue;
            }
            Map<String, String> sub = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) outerValue).entrySet()) {
                Object value = normalizeValue(entry.getValue());
                if (value == null || value instanceof List || value instanceof Map) {
                    continue;
                }
                sub.put(String.valueOf(entry.getKey()), String.valueOf(value));
            }
            result.put(String.valueOf(outerEntry.getKey()), sub);
        }
        return result;
    }

    /**
     * Reads the same object as parseInnerTagMaps but keeps only scalar entries with their
     * normalized type, so {"device_ram":4.0} stores Integer 4 for getNumber.
     */
    private Map<String, Object> parseInnerTags(Object innerTagData) {
        Map<String, Object> result = new HashMap<>();
        if (!(innerTagData instanceof Map)) {
            return result;
        }
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) innerTagData).entrySet()) {
            Object value = normalizeValue(entry.getValue());
            if (value == null || value instanceof List || value instanceof Map) {
                continue;
            }
            result.put(String.valueOf(entry.getKey()), value);
        }
        return result;
    }

    /**
     * Keeps only list-valued entries; items are stringified without normalizing, so [1.0, "a"]
     * becomes ["1.0", "a"].
     */
    private Map<String, List<String>> parseListTags(Object inner) {
        Map<String, List<String>> result = new HashMap<>();
        if (!(inner instanceof Map)) {
            return result;
        }
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) inner).entrySet()) {
            Object value = normalizeValue(entry.getValue());
            if (!(value instanceof List)) {
                continue;
            }
            List<String> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(String.valueOf(item));
            }
            result.put(String.valueOf(entry.getKey()), list);
        }
        return result;
    }

    /**
     * Keeps scalars as strings after normalizing, so 2.0 becomes "2" and 2.5 stays "2.5". Nulls,
     * lists and objects are skipped, and non-object input gives an empty map.
     */
    private Map<String, String> parseStringTags(Object inner) {
        Map<String, String> result = new HashMap<>();
        if (!(inner instanceof Map)) {
            return result;
        }
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) inner).entrySet()) {
            Object value = normalizeValue(entry.getValue());
            if (value == null || value instanceof List || value instanceof Map) {
                continue;
            }
            result.put(String.valueOf(entry.getKey()), String.valueOf(value));
        }
        return result;
    }

    // Gson reads all numbers as Double; whole values become Integer or Long again
    private Object normalizeValue(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Number) {
            // Going through toString treats every Number subtype the same way.
            double doubleValue = Double.parseDouble(value.toString());
            // Outside the long range, for example 1e20, the double is kept, because a cast would
            // clamp it.
            if (doubleValue > Long.MAX_VALUE || doubleValue < Long.MIN_VALUE) {
                return doubleValue;
            }
            long longValue = (long) doubleValue;
            // Whole values narrow to the smallest fit: 3.0 gives Integer 3, 3e10 gives Long
            // 30000000000, and 2.5 stays Double.
            if (doubleValue == longValue) {
                if (longValue >= Integer.MIN_VALUE && longValue <= Integer.MAX_VALUE) {
                    return (int) longValue;
                } else {
                    return longValue;
                }
            } else {
                return doubleValue;
            }
        }
        return value;
    }

    /**
     * Fills all three sinks from the last successful parse; before any such parse it returns and
     * leaves userTagData unchanged.
     */
    public void applyTags(UserTagData userTagData) {
        if (!loaded) {
            return;
        }

        applyAllTags(userTagData.getTagSink());
        applyLocalTags(userTagData.getLocalTagSink());
        applyRemoteTags(userTagData.getRemoteTagSink());
    }

    /**
     * Returns the given map, possibly null, when nothing is loaded or afData is empty. Otherwise
     * it mutates and returns that map, or a new one for null, and afData values win on key
     * clashes.
     */
    public Map<String, String> mergeAfData(Map<String, String> data) {
        if (!loaded || afData.isEmpty()) {
            return data;
        }
        if (data == null) {
            data = new HashMap<>();
        }

        data.putAll(this.afData);
        return data;
    }

    /**
     * The source is chosen by RemoteSettings. Any open or read failure is swallowed, leaving
     * earlier tags and the loaded flag as they were.
     */
    public void load(Context context) {
        try {
            if (RemoteSettings.getInstance().useAssetTags()) {
                loadAssetTags(context);
            } else {
                loadDebugTags(context);
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * Gson returns null for empty input, which keeps the previous state, and a parse error is
     * swallowed the same way. Each section object is read twice: once for scalars and once for its
     * lists or nested maps.
     */
    void parseTagJson(String jsonText) {
        try {
            Type type = new TypeToken<Map<String, Object>>() {}.getType();
            Map<String, Object> root = new Gson().fromJson(jsonText, type);
            if (root == null) {
                return;
            }

            this.innerTagData = parseInnerTags(root.get("innerTagData"));
            this.innerTagMaps = parseInnerTagMaps(root.get("innerTagData"));
            this.localTagData = parseStringTags(root.get("localTagData"));
            this.localTagLists = parseListTags(root.get("localTagData"));
            this.remoteTagData = parseStringTags(root.get("remoteTagData"));
            this.remoteTagLists = parseListTags(root.get("remoteTagData"));
            this.afData = parseStringTags(root.get("afData"));
            this.loaded = true;
        } catch (Throwable throwable) {
        }
    }

}
