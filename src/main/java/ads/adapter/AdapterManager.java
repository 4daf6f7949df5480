/*
 * Creates one mediation Adapter per registered Platform by reflection and makes sure each
 * adapter's init is scheduled only once. Callers register platforms with addPlatforms and then
 * call instantiateAdapters, which builds an adapter for each registered platform that has no map
 * entry yet. After that, loadAdapter finds the adapter for an ad unit's platform. On first use it
 * schedules init on the main or core thread, as the adapter asks. State is shared through the
 * platform-to-adapter map, the registered-platform set and the set of adapters whose init is
 * already scheduled.
 */
package ads.adapter;

import com.minovex.adsdk.inhouse.LiteAdSDK;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.inhouse.core.config.model.AdUnit;
import com.minovex.adsdk.inhouse.core.config.model.NetworkConfig;
import com.minovex.adsdk.inhouse.core.tasks.TaskDispatcher;
import com.minovex.adsdk.inhouse.mediation.AdError;
import com.minovex.adsdk.inhouse.mediation.adapter.Adapter;
import com.minovex.adsdk.inhouse.mediation.listener.IInitListener;

import ad.AdConfigStore;
import ads.report.AdEventReporter;
import ads.report.AdLogger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AdapterManager {

    private final Map<Platform, Adapter> adapters = new HashMap<>();
    private final Set<Platform> initializedPlatforms = new HashSet<>();
    private final Set<Adapter> activeAdapters = new HashSet<>();

    private Adapter createAdapter(Platform platform) {
        // The class name is built from the platform's name and class prefix, as
        // com.minovex.adsdk.inhouse.mediation.<name>.<prefix>Adapter, so each adapter class must
        // live at exactly that path.
        String adapterClsName = "com.minovex.adsdk.inhouse.mediation." + platform.getName() +
                "." + platform.getClassPrefix() + "Adapter";
        Adapter adapter = null;
        try {
            Class cls = Class.forName(adapterClsName);
            adapter = (Adapter) cls.newInstance();
        } catch (Exception e) {
            AdLogger.warnLog("AdapterManager", "createAdapter fail : " + adapterClsName + " not found.");
        }
        return adapter;
    }

    private static void initAdapter(AdConfigStore adConfigStore, AdUnit adUnit,
                                    final Adapter adapter, String requestNetwork, NetworkConfig networkConfig) {
        // The third argument is whatever loadAdapter passes, which is the network id and not the
        // ad unit's request network. Params fall back to an empty map when there is no network
        // config.
        adapter.init(LiteAdSDK.getOptions().getApplication(),
                LiteAdSDK.getOptions(),
                requestNetwork,
                networkConfig != null ? networkConfig.getParams() : new HashMap<>(),
                new IInitListener() {
                    @Override
                    public void onError(AdError error) {
                        AdLogger.infoLog("AdapterManager", "init error : " + adUnit.getRequestNetwork() + ",error:" + error.getErrorMessage());
                        // Only init errors are reported as events, with the numeric code turned
                        // into a string. Success is only logged.
                        AdEventReporter.reportAdapterInitError(adConfigStore, adUnit,
                                String.valueOf(error.getCode()), error.getErrorMessage());
                    }

                    @Override
                    public void onSuccess() {
                        AdLogger.infoLog("AdapterManager", "init success : " + adUnit.getRequestNetwork());
                    }
                });
    }

    /**
     * The singleton is built when getInstance first touches Holder, and JVM class initialization
     * makes that thread-safe.
     */
    private static class Holder {
        private static final AdapterManager INSTANCE = new AdapterManager();

        static AdapterManager get() {
            return INSTANCE;
        }
    }

    public static AdapterManager getInstance() {
        return Holder.get();
    }

    private synchronized void putAdapter(Platform platform, Adapter adapter) {
        // The first adapter stored for a platform wins. A null from createAdapter is stored as
        // well, so that platform counts as present and is not retried.
        if (!adapters.containsKey(platform)) {
            adapters.put(platform, adapter);
        }
    }

    /**
     * 仅添加需要初始化的 Platform 列表
     */
    public void addPlatforms(Set<Platform> platforms) {
        // Only records platforms; no adapter exists until instantiateAdapters runs.
        initializedPlatforms.addAll(platforms);
    }

    public Adapter getAdapter(Platform platform) {
        return adapters.get(platform);
    }

    public Adapter getAdapterByName(String platformName) {
        return adapters.get(Platform.fromValue(platformName));
    }

    public Adapter loadAdapter(AdConfigStore store, AdUnit adUnit) {
        String requestNetwork = adUnit.getRequestNetwork();
        NetworkConfig networkConfig = store.getNetworkConfig(requestNetwork);
        // Empty string when the store has no config for this network.
        String networkId = networkConfig != null ? networkConfig.getNetworkId() : "";
        final Adapter adapter = getAdapter(adUnit.getPlatform());
        if (adapter == null) {
            return null;
        }
        // An adapter already in this set has had init scheduled, so it is returned without a
        // second init. The mark is set before dispatch.
        if (activeAdapters.contains(adapter)) {
            return adapter;
        }
        activeAdapters.add(adapter);
        try {
            Runnable runnable = () -> initAdapter(store, adUnit, adapter, networkId, networkConfig);
            // The adapter chooses its init thread; either way init runs later, not before this
            // method returns.
            if (adapter.runInitOnMainThread()) {
                TaskDispatcher.get().runTaskOnMainThread(runnable);
            } else {
                TaskDispatcher.get().runTaskOnCoreThread(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while dispatching returns null, but the adapter stays marked as active.
            return null;
        }
        return adapter;
    }

    public void instantiateAdapters() {
        if (initializedPlatforms.isEmpty()) {
            AdLogger.debugLog("AdapterManager", "instantiateAdapters : no support platform found!");
            return;
        }
        // Iterates over a copy, so addPlatforms calls during the loop do not disturb the
        // iteration.
        Set<Platform> platforms = new HashSet<>(initializedPlatforms);

        for (Platform platform : platforms) {
            if (adapters.containsKey(platform)) {
                continue;
            }
            Adapter adapter = createAdapter(platform);
            putAdapter(platform, adapter);
        }
    }

}
