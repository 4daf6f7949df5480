/*
 * Keeps one adapter object per ad mediation and drives its start-up. Callers register mediations,
 * loadAdapters creates an adapter for each registered one and stores it in adapterByMediation, and
 * startEnabledAdapters starts those marked by enableMediation. Each adapter's SDK is initialised
 * either on the main thread or through an executor, depending on isBannerEnabled. Its init
 * receives a config map from buildConfigMap: for the in-house platform this is the JSON bundle
 * from buildInitConfig, and for any other platform it is the network config plus extra keys. The
 * same maps can later be rebuilt and pushed with updateInHouseConfig or updateAllConfigs.
 */
package adapter2;

import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.CosmosAdapter;
import com.minovex.adsdk.common.Mediation;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.core.config.model.NetworkConfig;
import com.minovex.adsdk.core.config.model.TimeOutConfig;
import com.minovex.adsdk.mediation.applovinmax.MaxAdapter;
import com.minovex.adsdk.mediation.inhouse.InHouseAdapter;
import com.minovex.adsdk.mediation.msp.MspAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import ads.core.LoadListener;

import app.core.AdError2;
import app.core.AppExecutors;
import app.core.AppLogger;

import ads.internal.AdConfigRepository;
import ads.internal.AdEventReporter;
import ads.internal.AdInfo;
import ads.internal.AdSessionTracker;
import ads.internal.PlacementConfig;

import validation.ActivityHolder;

import app.env.EnvironmentManager;

public class AdapterRepository {

    public static AdapterRepository getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Mediations for which loadAdapters will create adapters; filled only by registerMediation,
     * and duplicates collapse in the set.
     */
    private final Set<Mediation> registeredMediations = new HashSet<>();
    /**
     * Mediations that startEnabledAdapters will start; one that was never loaded has no adapter
     * and is skipped there.
     */
    private final Set<Mediation> startupMediations = new HashSet<>();
    /**
     * Adapters already handed to startAdapter, kept so each one is initialised at most once.
     */
    private final Set<CosmosAdapter> startedAdapters = new HashSet<>();
    /**
     * Adapters whose init reported an error or whose start threw; a later successful init removes
     * the entry again.
     */
    private final Set<CosmosAdapter> failedAdapters = new HashSet<>();
    /**
     * At most one adapter per mediation; entries are added only by loadAdapters, after a
     * containsKey check, so an existing adapter is never replaced.
     */
    private final Map<Mediation, CosmosAdapter> adapterByMediation =
            new HashMap<>();

    /**
     * Builds the map passed to initSdk and setConfig. For the in-house platform the network config
     * is not read and buildInitConfig is returned. For any other platform networkConfig must be
     * non-null, because toMap is called on it.
     */
    private Map<String, Object> buildConfigMap(NetworkConfig networkConfig, String platformName) {

        Map<String, Object> configExpandMap;
        if (Mediation.IN_HOUSE.name.equals(platformName)) {
            configExpandMap = buildInitConfig();
        } else {
            configExpandMap = networkConfig.toMap();

            // The APS and VERVE attach ids are added only when non-empty, so a null or empty id
            // leaves its key out of the map rather than storing a blank value.
            String apsRandomNumber =
                    AdConfigRepository.getInstance().getAttachNetworkId(Platform.APS);
            if (!TextUtils.isEmpty(apsRandomNumber)) {
                configExpandMap.put("apsAppKey", apsRandomNumber);
            }
            String verveRandomNumber =
                    AdConfigRepository.getInstance().getAttachNetworkId(Platform.VERVE);
            if (!TextUtils.isEmpty(verveRandomNumber)) {
                configExpandMap.put("verveAppToken", verveRandomNumber);
            }

            AppLogger.logMessage(
                    "ADSDK_AdapterRepository",
                    "getConfigExpandMap: apkAppKey = "
                            + apsRandomNumber
                            + ", verveAppToken = "
                            + verveRandomNumber);

            // Segments of the MAX mediation are added for every non in-house platform, whichever
            // mediation the adapter belongs to; first goes under allAdUnitIds and second under
            // allSegments.
            Pair<?, ?> pair =
                    AdConfigRepository.getInstance().getMediationSegments(Mediation.MAX);
            configExpandMap.put("allAdUnitIds", pair.first);
            configExpandMap.put("allSegments", pair.second);

            // collect the mediation ids of all splash placements
            List<PlacementConfig> splashConfig =
                    AdConfigRepository.getInstance().getPlacementsByType(AdType.SPLASH);
            // Every ad info of every splash placement adds its mediation id, duplicates included;
            // two splash placements with two and one entries give a three-element list.
            List<String> unitIds = new ArrayList<>();
            for (PlacementConfig placementConfig : splashConfig) {
                for (AdInfo adInfo : placementConfig.getAdInfos()) {
                    unitIds.add(adInfo.getMediationId());
                }
            }
            configExpandMap.put("disable_b2b_ad_unit_ids", unitIds);
        }
        return configExpandMap;
    }

    /**
     * Starts one adapter's SDK with the context from ActivityHolder cast to Application, the
     * platform's app id and its config map. The listener updates failedAdapters before forwarding
     * the outcome through onSdkInitResult, so the set already reflects the result when the adapter
     * reacts.
     */
    private void initAdapter(CosmosAdapter adapter) {
        NetworkConfig networkConfig =
                AdConfigRepository.getInstance().getNetworkConfig(adapter.getPlatformName());
        adapter.initSdk(
                (Application) ActivityHolder.getInstance().getContext(),
                networkConfig.getAppId(),
                buildConfigMap(networkConfig, adapter.getPlatformName()),
                new LoadListener() {
                    @Override
                    public void onError(AdError2 adError) {
                        AdEventReporter.reportAdapterInitError(
                                adapter.getPlatformName(), "" + adError.getCode(), adError.getMessage());
                        failedAdapters.add(adapter);
                        adapter.onSdkInitResult(false, adError);
                    }

                    @Override
                    public void onSuccess() {
                        // Removing on success means a later successful init clears an earlier
                        // recorded failure.
                        failedAdapters.remove(adapter);
                        adapter.onSdkInitResult(true, null);
                    }
                });
    }

    /**
     * Both init paths run the same initAdapter; they differ only in the thread that startAdapter
     * chooses for them.
     */
    private void initOnMainThread(CosmosAdapter adapter) {
        initAdapter(adapter);
    }

    private void initInBackground(CosmosAdapter adapter) {
        initAdapter(adapter);
    }

    /**
     * Only marks a mediation for startEnabledAdapters; nothing is created or started here.
     */
    public void enableMediation(Mediation mediation) {
        startupMediations.add(mediation);
    }

    /**
     * Registering UNKNOWN registers IN_HOUSE instead, so an unknown mediation falls back to the
     * in-house adapter.
     */
    public void registerMediation(Mediation mediation) {
        if (mediation == Mediation.UNKNOWN) {
            registeredMediations.add(Mediation.IN_HOUSE);
        } else {
            registeredMediations.add(mediation);
        }
    }

    /**
     * Null and already-started adapters return at once. The adapter enters startedAdapters before
     * its init is scheduled, so a repeated call while init is pending is a no-op, and an adapter
     * whose init failed is not retried through this method.
     */
    public void startAdapter(CosmosAdapter adapter) {
        try {
            if (adapter == null || startedAdapters.contains(adapter)) {
                return;
            }
            startedAdapters.add(adapter);
            long startTime = System.currentTimeMillis();
            adapter.getPlatformName();
            // Adapters with banners enabled are initialised via AppExecutors.runOnMain; all others
            // are handed to AppExecutors.executeSingle.
            if (adapter.isBannerEnabled()) {
                AppExecutors.runOnMain(() -> initOnMainThread(adapter));
            } else {
                AppExecutors.executeSingle(() -> initInBackground(adapter));
            }

            if (AppLogger.isLoggable()) {
                AppLogger.logMessage(
                        "ADSDK_AdapterRepository",
                        "adapter init Platform : "
                                + adapter.getPlatformName()
                                + "  duration : "
                                + Math.abs(System.currentTimeMillis() - startTime));
            }
        } catch (Throwable e) {
            // Any throwable while scheduling is printed and logged, and the adapter is recorded as
            // failed while staying in startedAdapters.
            e.printStackTrace();
            failedAdapters.add(adapter);
            AppLogger.logError(
                    "ADSDK_AdapterRepository",
                    "sendAdapter2MainThread() exception = " + e.toString());
        }
    }

    /**
     * Serialises the in-house setup into one JSON string under the key config, alongside the
     * isTestMode and isAdMute flags. With no in-house units it returns an empty map that has none
     * of these keys. If building the JSON throws, config is left out but both flags are still set.
     */
    public Map<String, Object> buildInitConfig() {
        Map<String, Object> configMap = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();

            List<AdInfo> allInHouseUnit =
                    AdConfigRepository.getInstance().getInHouseUnits();
            if (allInHouseUnit == null || allInHouseUnit.isEmpty()) {
                return new HashMap<>();
            }
            JSONArray adInfoArray = new JSONArray();
            for (AdInfo info : allInHouseUnit) {
                // Null units are skipped; each other unit's JSON is extended with the sampleChoose
                // value taken from its placement's config.
                if (info == null) {
                    continue;
                }
                JSONObject jsonObject1 = info.toJson();
                jsonObject1.put(
                        "sampleChoose",
                        AdConfigRepository.getInstance()
                                .getPlacementConfig(info.getPlacement())
                                .getSampleChoose());
                adInfoArray.put(jsonObject1);
            }
            jsonObject.put("adInfo", adInfoArray);

            final JSONObject extra = new JSONObject();
            extra.put("sdkVersion", "7.2.3.2");
            extra.put("adSessionId", AdSessionTracker.getInstance().getSessionId());
            jsonObject.put("extra", extra);

            // networkConfigMap
            Map<String, NetworkConfig> networkConfigMap =
                    AdConfigRepository.getInstance().getNetworkConfigs();
            // Each network config is written under the map's own key. A null value, or one whose
            // toJSON throws, is dropped on its own without failing the whole bundle; the section
            // is omitted when the map is null or empty.
            if (networkConfigMap != null && !networkConfigMap.isEmpty()) {
                JSONObject networkConfigJson = new JSONObject();
                networkConfigMap.forEach(
                        (s, networkConfig) -> {
                            if (networkConfig != null) {
                                try {
                                    networkConfigJson.put(s, networkConfig.toJSON());
                                } catch (Exception ignore) {
                                }
                            }
                        });
                jsonObject.put("networkConfigMap", networkConfigJson);
            }

            // timeoutConfig
            Map<String, TimeOutConfig> timeoutConfigMap =
                    AdConfigRepository.getInstance().getTimeoutConfigs();
            // Timeout configs follow the same per-entry rule as the network configs above.
            if (timeoutConfigMap != null && !timeoutConfigMap.isEmpty()) {
                JSONObject timeoutConfigJson = new JSONObject();
                timeoutConfigMap.forEach(
                        (s, timeOutConfig) -> {
                            if (timeOutConfig != null) {
                                try {
                                    timeoutConfigJson.put(s, timeOutConfig.toJSON());
                                } catch (Exception ignore) {
                                }
                            }
                        });
                jsonObject.put("timeoutConfig", timeoutConfigJson);
            }

            configMap.put("config", jsonObject.toString());
        } catch (Throwable ignore) {
        }

        // 设置测试模式
        configMap.put("isTestMode", EnvironmentManager.getInstance().isTestMode());
        // Mute is always reported as off in this map.
        configMap.put("isAdMute", Boolean.FALSE);

        return configMap;
    }

    /**
     * Returns null for a mediation that loadAdapters has not created an adapter for.
     */
    public CosmosAdapter getAdapter(Mediation mediation) {
        return adapterByMediation.get(mediation);
    }

    // 初始化所有平台的adapter
    public void loadAdapters() {
        // Only registered mediations with no adapter yet are created, so calling again after more
        // registrations adds just the new ones. A mediation whose adapter cannot be created is
        // skipped and is tried again on the next call.
        long startTime = System.currentTimeMillis();

        for (Mediation mediation : registeredMediations) {
            if (adapterByMediation.containsKey(mediation)) {
                continue;
            }
            CosmosAdapter adapter = createAdapter(mediation);
            if (adapter == null) {
                // log
                Objects.toString(mediation);
                continue;
            }

            adapterByMediation.put(mediation, adapter);
        }

        AppLogger.logMessage(
                "ADSDK_AdapterRepository",
                "reflect all platform use total  :"
                        + (System.currentTimeMillis() - startTime)
                        + " init over size: "
                        + registeredMediations.size());
    }

    /**
     * loadAdapters must run first; otherwise getAdapter returns null and startAdapter ignores that
     * mediation.
     */
    public void startEnabledAdapters() {
        for (Mediation mediation : startupMediations) {
            startAdapter(getAdapter(mediation));
        }
    }

    /**
     * MAX, MSP and IN_HOUSE are built from directly referenced classes, while ADMOBMEDIATION is
     * resolved by class name at run time; any other mediation yields null. Any throwable, such as
     * a missing class or a failing constructor, is printed and turned into null.
     */
    public CosmosAdapter createAdapter(Mediation mediation) {
        CosmosAdapter adapter;
        try {
            switch (mediation) {
                case MAX:
                    adapter = MaxAdapter.class.newInstance();
                    break;

                case MSP:
                    adapter = MspAdapter.class.newInstance();
                    break;

                case IN_HOUSE:
                    adapter = InHouseAdapter.class.newInstance();
                    break;

                case ADMOBMEDIATION:
                    Class<?> clazz =
                            Class.forName(
                                    "com.minovex.adsdk.mediation.admobmediation.AdmobAdapter");
                    adapter = (CosmosAdapter) clazz.newInstance();
                    break;

                default:
                    adapter = null;
                    break;
            }
            return adapter;
        } catch (Throwable e) {
            e.printStackTrace();

            return null;
        }
    }

    /**
     * Pushes a freshly built in-house config to the in-house adapter; does nothing if that adapter
     * was never loaded.
     */
    public void updateInHouseConfig() {
        CosmosAdapter inHouseAdapter = adapterByMediation.get(Mediation.IN_HOUSE);
        if (inHouseAdapter != null) {
            NetworkConfig networkConfig =
                    AdConfigRepository.getInstance()
                            .getNetworkConfig(inHouseAdapter.getPlatformName());
            inHouseAdapter.setConfig(
                    buildConfigMap(networkConfig, inHouseAdapter.getPlatformName()));
        }
    }

    /**
     * Rebuilds and pushes the config of every loaded adapter, whether or not it has been started.
     */
    public void updateAllConfigs() {
        for (CosmosAdapter adapter : adapterByMediation.values()) {
            NetworkConfig networkConfig =
                    AdConfigRepository.getInstance().getNetworkConfig(adapter.getPlatformName());
            adapter.setConfig(buildConfigMap(networkConfig, adapter.getPlatformName()));
        }
    }

    private AdapterRepository() {
    }

    /**
     * The holder class is initialised on the first getInstance call, so the singleton is created
     * lazily, and JVM class initialisation makes that creation happen once.
     */
    private static class InstanceHolder {
        private static final AdapterRepository INSTANCE = new AdapterRepository();

        static AdapterRepository getInstance() {
            return INSTANCE;
        }
    }
}
