/*
 * Keeps per-ad-type counters that decide when ad requests and shows hit limits set by remote
 * config. updateConfig parses the requestControl and shieldControl sections into RequestControl
 * and ShieldControl. On the first call it builds them; later it updates only the slice named by
 * the ConfigType. The check methods read those maps and advance the counters in requestCounts and
 * showCounts. isBackgroundExpired clears the request counters once the app has been away longer
 * than the configured time, and the single instance comes from a holder class.
 */
package com.minovex.adsdk.core.config.remote;

import android.text.TextUtils;
import android.util.Pair;

import com.minovex.adsdk.common.AdType;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.core.AppLogger;

public class AdFrequencyController {

    /**
     * Only these three type names are parsed from config or counted, so any other name is never
     * limited and never counted.
     */
    private static final String[] SUPPORTED_AD_TYPES = {
            AdType.INTERSTITIAL.getName(),
            AdType.REWARDED.getName(),
            AdType.BANNER.getName()
    };
    /**
     * Overwritten on every non-null updateConfig call that gets this far; optBoolean makes a
     * missing key read as false.
     */
    private boolean allowStorage = false;
    private RequestControl requestControl;
    private ShieldControl shieldControl;
    /**
     * Requests counted per type since the last time it hit its limit, or since a background expiry
     * cleared the map.
     */
    private final Map<String, Integer> requestCounts = new HashMap<>();
    /**
     * Shows counted per type while its shield is active; set back to 0 when the shield lifts or is
     * absent.
     */
    private final Map<String, Integer> showCounts = new HashMap<>();

    static String[] getSupportedAdTypes() {
        return SUPPORTED_AD_TYPES;
    }

    public static AdFrequencyController getInstance() {
        return InstanceHolder.getInstance();
    }

    private boolean isSupportedAdType(String adType) {
        if (TextUtils.isEmpty(adType)) {
            return false;
        }
        String[] types = getSupportedAdTypes();
        for (String type : types) {
            if (adType.equals(type)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Each call counts as one request. It stores the incremented count and returns true once the
     * new count reaches the limit, removing the entry so counting restarts. With times 3: calls
     * one and two store 1 and 2 and return false, and call three reaches 3, clears the entry and
     * returns true. Missing control, a disallowed or non-positive entry, or an unsupported type
     * returns false without counting.
     */
    public boolean isRequestLimitReached(String adType) {

        if (requestControl != null && requestControl.getFreqOverLimit() != null) {
            Pair<Boolean, Integer> freqOverLimit = requestControl.getFreqOverLimit().get(adType);
            if (freqOverLimit != null && freqOverLimit.first && freqOverLimit.second > 0) {
                int limit = freqOverLimit.second;
                if (isSupportedAdType(adType)) {
                    Integer countByAdType = requestCounts.get(adType);
                    int requestCount = countByAdType == null ? 1 : countByAdType + 1;
                    if (requestCount >= limit) {
                        requestCounts.remove(adType);
                        return true;
                    }
                    AppLogger.logMessage("IBM", "current request count: " + requestCount + "  adType: " + adType + "  limit:" + limit);
                    requestCounts.put(adType, requestCount);
                }
            }

        }
        return false;
    }

    // Returns true when the ad type is not shielded, or when its shield has just been lifted.
    public boolean isShowLimitReached(String adType) {

        // With no shield config at all, nothing is held back and no counter changes.
        if (shieldControl == null || shieldControl.getShieldMap().isEmpty()) {
            return true;
        }

        Pair<Boolean, Integer> shieldInfo = shieldControl.getShieldMap().get(adType);
        // A shield that is off or has no positive times resets the counter, so a shield enabled
        // later starts from zero.
        if (shieldInfo == null || !shieldInfo.first || shieldInfo.second <= 0) {
            showCounts.put(adType, 0);
            return true;
        }

        // While shielded, each call counts one show and returns false until the count exceeds
        // times. The entry is then replaced by (false, 0), so it stays lifted until a config
        // update sets it again. With times 2: calls one and two return false, and call three
        // returns true and lifts the shield.
        int limit = shieldInfo.second;
        if (isSupportedAdType(adType)) {
            Integer countByAdType = showCounts.get(adType);
            int showCount = countByAdType == null ? 1 : countByAdType + 1;
            if (showCount > limit) {
                showCounts.put(adType, 0);
                shieldControl.getShieldMap().put(adType, new Pair<>(false, 0));
                return true;
            }
            AppLogger.logMessage("IBM", "current show count: " + showCount + "  adType: " + adType + "  limit:" + limit);
            showCounts.put(adType, showCount);

        }


        return false;
    }

    /**
     * The first config carrying a section builds the control from every supported type in it.
     * Later configs only touch the types covered by configType, so a banner-only reply leaves the
     * other limits as they were. A parse error is swallowed and keeps what was applied before it,
     * and the counters are never reset here.
     */
    public void updateConfig(JSONObject configJson, AdConfigLoader.ConfigType configType) {
        if (configJson == null) {
            return;
        }
        try {
            JSONObject requestControlJson = configJson.optJSONObject("requestControl");
            if (requestControlJson != null) {
                if (requestControl == null) {
                    requestControl = RequestControl.parse(requestControlJson);
                } else {
                    requestControl.update(requestControlJson, configType);
                }
            }

            JSONObject shieldControlJson = configJson.optJSONObject("shieldControl");
            if (shieldControlJson != null) {
                if (shieldControl == null) {
                    shieldControl = ShieldControl.parse(shieldControlJson);
                } else {
                    shieldControl.update(shieldControlJson, configType);
                }
            }

            this.allowStorage = configJson.optBoolean("allowStorage");

        } catch (Throwable e) {

        }
    }

    public boolean isStorageAllowed() {
        return allowStorage;
    }



    /**
     * backgroundDuration is in milliseconds and the configured value in seconds, hence the
     * multiply by 1000. With a configured 30 and a duration of 45000, 45000 > 30000, so it returns
     * true and clears every request counter while leaving show counters alone.
     */
    public boolean isBackgroundExpired(long backgroundDuration) {
        boolean expired = false;

        if (requestControl == null || requestControl.getBackgroundSwitch() == null) {
            return false;
        }

        Pair<Boolean, Long> backgroundSwitch = requestControl.getBackgroundSwitch();
        AppLogger.logMessage("IBM", "background time: " + backgroundSwitch.second + "s current: " + backgroundDuration / 1000 + "s");
        if (backgroundSwitch.first && backgroundDuration > backgroundSwitch.second * 1000) {
            expired = true;
        }

        if (expired) {
            requestCounts.clear();
        }

        return expired;
    }

    /**
     * Holds per-type request limits as (allowed, times) and the background switch as (allowed,
     * seconds), read from the freqOverLimit and foregroundSwitch keys.
     */
    static class RequestControl {

        private Pair<Boolean, Long> backgroundSwitch;

        public static RequestControl parse(JSONObject input) {
            if (input == null) {
                return null;
            }

            RequestControl requestControl = new RequestControl();

            if (input.has("freqOverLimit")) {
                JSONObject freqOverLimitJson = input.optJSONObject("freqOverLimit");
                if (freqOverLimitJson != null) {
                    String[] adTypes = getSupportedAdTypes();
                    for (String adType : adTypes) {
                        JSONObject adTypeJson = freqOverLimitJson.optJSONObject(adType);
                        if (adTypeJson == null) {
                            continue;
                        }
                        // optInt gives 0 when times is missing, and isRequestLimitReached treats 0
                        // as no limit.
                        Pair<Boolean, Integer> freqOverLimitInfo = new Pair<>(adTypeJson.optBoolean("allowed", false), adTypeJson.optInt("times"));
                        requestControl.getFreqOverLimit().put(adType, freqOverLimitInfo);
                    }
                }
            }


            if (input.has("foregroundSwitch")) {
                JSONObject json = input.optJSONObject("foregroundSwitch");
                if (json != null) {
                    // The foregroundSwitch object feeds backgroundSwitch; its backgroundDuration
                    // is what isBackgroundExpired compares in seconds.
                    requestControl.setBackgroundSwitch(new Pair<>(json.optBoolean("allowed", false), json.optLong("backgroundDuration")));
                }
            }

            return requestControl;
        }

        private final Map<String, Pair<Boolean, Integer>> freqOverLimit = new HashMap<>();

        public Pair<Boolean, Long> getBackgroundSwitch() {
            return backgroundSwitch;
        }

        public Map<String, Pair<Boolean, Integer>> getFreqOverLimit() {
            return freqOverLimit;
        }

        public void setBackgroundSwitch(Pair<Boolean, Long> backgroundSwitch) {
            this.backgroundSwitch = backgroundSwitch;
        }

        /**
         * A type absent from the new freqOverLimit keeps its old entry here, and a missing section
         * changes nothing; ShieldControl.update instead removes absent types.
         */
        public void update(JSONObject input, AdConfigLoader.ConfigType configType) {
            if (input.has("freqOverLimit")) {
                JSONObject freqOverLimitJson = input.optJSONObject("freqOverLimit");
                if (freqOverLimitJson != null) {
                    String[] adTypes = getSupportedAdTypes();
                    for (String adType : adTypes) {
                        if (configType == AdConfigLoader.ConfigType.CONFIG_TYPE_ALL || adType.equals(configType.getName())) {
                            JSONObject adTypeJson = freqOverLimitJson.optJSONObject(adType);
                            if (adTypeJson == null) {
                                continue;
                            }
                            Pair<Boolean, Integer> freqOverLimitInfo = new Pair<>(adTypeJson.optBoolean("allowed", false), adTypeJson.optInt("times"));
                            freqOverLimit.put(adType, freqOverLimitInfo);
                        }
                    }
                }
            }


            if (input.has("foregroundSwitch")) {
                JSONObject json = input.optJSONObject("foregroundSwitch");
                if (json != null) {
                    backgroundSwitch = new Pair<>(json.optBoolean("allowed", false), json.optLong("backgroundDuration"));
                }
            }
        }
    }

    /**
     * Maps each supported type to (allowed, times). isShowLimitReached writes into this map
     * directly when a shield lifts.
     */
    public static class ShieldControl {
        private final Map<String, Pair<Boolean, Integer>> shieldMap = new HashMap<>();

        public static ShieldControl parse(JSONObject input) {
            if (input == null) {
                return null;
            }

            ShieldControl shieldControl = new ShieldControl();
            String[] adTypes = getSupportedAdTypes();
            for (String adType : adTypes) {
                JSONObject adTypeJson = input.optJSONObject(adType);
                if (adTypeJson == null) {
                    continue;
                }
                Pair<Boolean, Integer> shieldInfo = new Pair<>(adTypeJson.optBoolean("allowed", false), adTypeJson.optInt("times"));
                shieldControl.getShieldMap().put(adType, shieldInfo);
            }
            return shieldControl;
        }

        public Map<String, Pair<Boolean, Integer>> getShieldMap() {
            return shieldMap;
        }

        /**
         * For each type in scope, an absent entry removes its shield and a present one replaces
         * it, which also re-arms a shield earlier lifted to (false, 0). Types outside the scope
         * are untouched.
         */
        public void update(JSONObject input, AdConfigLoader.ConfigType configType) {
            if (input == null) {
                return;
            }
            String[] adTypes = getSupportedAdTypes();
            for (String adType : adTypes) {
                if (configType == AdConfigLoader.ConfigType.CONFIG_TYPE_ALL || adType.equals(configType.getName())) {
                    JSONObject adTypeJson = input.optJSONObject(adType);
                    if (adTypeJson == null) {
                        shieldMap.remove(adType);
                    } else {
                        Pair<Boolean, Integer> shieldInfo = new Pair<>(adTypeJson.optBoolean("allowed", false), adTypeJson.optInt("times"));
                        shieldMap.put(adType, shieldInfo);
                    }
                }
            }
        }
    }

    /**
     * The holder class is initialized on the first getInstance call, so the instance is created
     * lazily and once, with JVM class initialization making that thread-safe.
     */
    private static class InstanceHolder {
        private static final AdFrequencyController INSTANCE = new AdFrequencyController();

        static AdFrequencyController getInstance() {
            return INSTANCE;
        }
    }
}
