/*
 * Turns ad lifecycle events into config refreshes through one lazily created instance.
 * onPlacementShown records each show of a rewarded, interstitial or banner placement and asks for
 * that type's config once AdFrequencyController reports its request limit. registerListeners adds
 * a foreground listener that asks for the full config after a long enough background stay and,
 * while no media source is known, an observer that feeds checkMediaSource. Each request path ends
 * in requestConfigWithTiming, which hands the work to AdMixer unless AdSkipChecker says to skip.
 */
package validation;

import android.os.Bundle;
import android.text.TextUtils;

import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.bridge.AbUserTagManager;
import com.minovex.adsdk.cache.AdRecordManager;
import com.minovex.adsdk.common.AdSdk;
import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.core.config.AdConfigContract.RequestTiming;
import com.minovex.adsdk.core.config.remote.AdConfigLoader;
import com.minovex.adsdk.core.config.remote.AdFrequencyController;

import ads.AdMixer;
import ads.core.LocalPrefs;
import ads.internal.AdConfigRepository;
import ads.internal.AdInfo;
import monitor.AdSkipChecker;
import ads.util.MediaSourceTracker;

/**
 * 广告加载与生命周期管理：
 * 1. 监听应用前后台切换 → 按频控自动拉取配置
 * 2. 监听广告展示 → 记录展示次数，达到频控阈值自动拉取配置
 * 3. 移除已缓存的广告
 * 4. 监听归因媒介变化 → 触发全量配置拉取
 * 5. 校验广告是否允许展示
 * 6. 提供配置拉取能力（支持远控/本地控制）
 */
public class AdLoadManager {

    /**
     * Private so the holder below is the only place an instance is built.
     */
    private AdLoadManager() {
    }

    // 单例持有者（延迟加载）
    private static class LoadManagerHolder {
        /**
         * Built when LoadManagerHolder is first touched, which the JVM does once under
         * class-initialization locking, so getInstance needs no locking of its own.
         */
        private static final AdLoadManager instance = new AdLoadManager();

        static AdLoadManager getInstance() {
            return instance;
        }
    }

    public static AdLoadManager getInstance() {
        return LoadManagerHolder.getInstance();
    }

    // 初始化标识（volatile保证可见性）
    private volatile boolean initialized = false;

    /**
     * 根据placementName查找可管理的广告（仅支持 激励/插屏/Banner）
     *
     * @param placementName 广告位名称
     * @return 可管理的广告信息，无则返回null
     */
    private AdInfo findAdByPlacement(String placementName) {
        // Null here means the repository does not know the placement name, and callers treat that
        // as nothing to manage.
        AdInfo adInfo = AdConfigRepository.getInstance().getMediationUnit(placementName);
        if (adInfo == null) {
            return null;
        }
        AdType adType = adInfo.getPlacementType();
        // Any other AdType is dropped, so onPlacementShown and removeCachedAd do nothing for such
        // placements.
        if (!(adType == AdType.REWARDED || adType == AdType.INTERSTITIAL || adType == AdType.BANNER)) {
            return null;
        }
        return adInfo;
    }

    /**
     * 响应归因媒介变化
     */
    private void onMediaSourceChanged(AbUserTagData abUserTagData) {
        // Only the media source string of the tag data is used; checkMediaSource decides whether
        // it warrants a refresh.
        checkMediaSource(abUserTagData.getMediaSource());
    }

    /**
     * 处理广告展示：记录展示，按需检查频控触发配置拉取
     * 仅支持 激励/插屏/Banner
     *
     * @param placementName 广告位名称
     * @param data          额外数据
     */
    public void onPlacementShown(String placementName, Bundle data) {
        // 广告跳过，不处理
        if (AdSkipChecker.shouldSkip()) {
            return;
        }

        // The skip check comes first, so a skipped session neither records the show nor triggers a
        // refresh.
        AdInfo ad = findAdByPlacement(placementName);
        if (ad == null) {
            return;
        }

        // The show is recorded even when no refresh follows; the refresh below depends only on the
        // request limit for this ad type.
        AdRecordManager.getInstance().recordShown(ad, data);

        AdType adType = ad.getPlacementType();
        // 展示回调后，检查是否达到 adtype 请求频控，达到则拉取配置
        if (AdFrequencyController.getInstance().isRequestLimitReached(adType.getName())) {
            // Only the config type mapped from this ad's type is requested, not the full config,
            // and it goes through requestConfig with remote-control timing.
            requestConfig(AdConfigLoader.ConfigType.getRequestAdType(adType));
        }
    }

    /**
     * 注册监听器：
     * 1. 应用前后台监听 → 超过后台时长拉取配置
     * 2. 归因媒介监听 → 未识别媒介时触发配置拉取
     */
    public void registerListeners() {
        // 防重复注册
        if (initialized) {
            return;
        }
        // The flag is set before registering, so a later call returns at once instead of adding a
        // second listener.
        initialized = true;

        // The anonymous listener keeps its own backgroundedAt, starting at registration time, so a
        // foreground event before any background event measures time since registration. Example:
        // registered at 0 s, backgrounded at 10 s, foregrounded at 70 s passes 60000 ms to
        // isBackgroundExpired.
        AdSdk.getInstance().registerAppStateListener(new ActivityHolder.AppStateListener() {
            // 记录进入后台的时间戳，初始为当前时间
            long backgroundedAt = System.currentTimeMillis();

            @Override
            public void onBackToForeground() {
                super.onBackToForeground();
                // 计算在后台的时长，超过阈值则拉取配置
                if (AdFrequencyController.getInstance()
                        .isBackgroundExpired(System.currentTimeMillis() - backgroundedAt)) {
                    // A background stay judged expired asks for the full config rather than a
                    // single ad type.
                    AdLoadManager.getInstance()
                            .requestConfig(
                                    AdConfigLoader.ConfigType.CONFIG_TYPE_ALL
                            );
                }
            }

            @Override
            public void onBackground() {
                super.onBackground();
                // Overwritten on each background event, so only the latest stay is measured.
                backgroundedAt = System.currentTimeMillis();
            }
        });

        // 注册归因媒介监听（仅未识别时触发）
        if (TextUtils.isEmpty(MediaSourceTracker.getMediaSource())) {
            // The observer is added only when no media source is known at registration; if one is
            // already known, media changes are not watched.
            AbUserTagManager.get().observeAbUserTagChange(this::onMediaSourceChanged);
        }
    }

    /**
     * 校验广告是否允许展示：
     * 仅校验 激励/插屏 广告展示频控
     *
     * @param placementName 广告位名称
     * @return true-允许展示，false-不允许展示
     */
    public boolean isAdAllowed(String placementName) {
        // Unlike findAdByPlacement, banner placements are not filtered out here; they fall through
        // to the final return.
        if (TextUtils.isEmpty(placementName)) {
            return true;
        }
        AdInfo adInfo = AdConfigRepository.getInstance().getMediationUnit(placementName);
        if (adInfo == null) {
            return true;
        }
        AdType adType = adInfo.getPlacementType();
        // For these two types the result is whatever isShowLimitReached returns for the type name,
        // passed through unchanged.
        if (adType == AdType.REWARDED || adType == AdType.INTERSTITIAL) {
            // Only rewarded and interstitial placements are checked. All other types, an unknown
            // placement and an empty placement name return true.
            return AdFrequencyController.getInstance().isShowLimitReached(adType.getName());
        }
        return true;
    }

    /**
     * 检查归因媒介变化：首次识别到媒介时拉取配置
     */
    void checkMediaSource(String mediaSource) {
        // Once the stored flag is true, every later call returns at the check below, so this
        // refresh is requested at most once while the flag stays stored.
        LocalPrefs prefs = LocalPrefs.from(AdSdk.getInstance().getContext());
        boolean updated = prefs.getBoolean(
                "cosmos_media_source_updated", false
        );
        if (updated || TextUtils.isEmpty(mediaSource)) {
            return;
        }

        // 未更新过媒介信息，检查本次广播的媒介是否与已记录的不同
        String attMediaSource = MediaSourceTracker.getMediaSource();
        // Example: the tracker holds "a" and the broadcast carries "b", so the full config is
        // requested with local-control timing and the flag is stored. If both match, nothing is
        // requested and the flag stays false, so a later different value can still trigger. The
        // call bypasses requestConfig to use LOCAL_CONTROL.
        if (!mediaSource.equals(attMediaSource)) {
            // 媒介有新值，拉取完整配置
            getInstance().requestConfigWithTiming(
                    AdConfigLoader.ConfigType.CONFIG_TYPE_ALL,
                    RequestTiming.LOCAL_CONTROL
            );
            // 标记已更新媒介，避免重复拉取
            prefs.putBoolean(
                    "cosmos_media_source_updated", true
            );
        }
    }

    /**
     * 远程控制拉取配置
     *
     * @param configType 配置类型
     */
    public void requestConfig(AdConfigLoader.ConfigType configType) {
        // requestConfig fixes the timing to REMOTE_CONTROL; callers needing local control call
        // requestConfigWithTiming directly, as checkMediaSource does.
        if (AdSkipChecker.shouldSkip()) {
            return;
        }

        requestConfigWithTiming(configType, RequestTiming.REMOTE_CONTROL);
    }

    /**
     * 带请求时机的配置拉取（远控/本地控制）
     *
     * @param configType     配置类型
     * @param requestTiming  请求时机
     */
    public void requestConfigWithTiming(
            AdConfigLoader.ConfigType configType,
            RequestTiming requestTiming
    ) {
        // The skip check is repeated here because this public method is also called directly,
        // bypassing requestConfig.
        if (AdSkipChecker.shouldSkip()) {
            return;
        }

        // All config loading is delegated; this class only decides when, and with which type and
        // timing.
        AdMixer.getInstance().updateAdConfig(configType, requestTiming);
    }

    /**
     * 移除已缓存的广告
     *
     * @param placementName 广告位名称
     */
    public void removeCachedAd(String placementName) {
        if (AdSkipChecker.shouldSkip()) {
            return;
        }

        // Only rewarded, interstitial and banner placements reach AdRecordManager.onAdClicked;
        // unknown names and other types are ignored.
        AdInfo ad = findAdByPlacement(placementName);
        if (ad != null) {
            AdRecordManager.getInstance().onAdClicked(ad);
        }
    }
}
