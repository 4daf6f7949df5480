/*
 * Holds the process-wide splash removal strategy that AdManager.shouldRemoveSplash reads.
 * registerTags hooks listeners for country, campaign name and media source tag changes. Each
 * change recomputes the value through computeStrategy from feature flags, the A/B splash group and
 * the user's tags. Until the first recompute the value stays 0.
 */
package com.selravel.ads;

import com.drarania.usertag.data.tag.CountryTag;
import com.drarania.usertag.data.tag.MediaSourceTag;
import com.drarania.usertag.data.tag.OptTag;

import ads.callback.AdReadyListener;
import ads.callback.DeviceIdHelper;

import app.config.AbTestHelper;
import app.remind.FeatureFlags;

import logging2.Logger2;

public class AdStrategy {
    public static AdStrategy getInstance() {
        return SingletonHolder.getInstance();
    }

    // 记录当前是否开启移除 splash 的能力
    private int disableStrategy = 0;

    /**
     * The holder class is initialized on the first getInstance call, so the JVM creates the
     * instance lazily and only once.
     */
    private static class SingletonHolder {
        private static final AdStrategy instance = new AdStrategy();

        static AdStrategy getInstance() {
            return instance;
        }
    }

    // Picks the splash removal strategy from the A/B group and the user's country and media source tags
    public int computeStrategy() {
        if (!FeatureFlags.isRefinedStrategyEnabled()) {
            return 0;
        }
        int group = AbTestHelper.getInstance().getSplashGroup();
        if (group == 0) {
            return 0;
        }

        // US or BR users who are organic, or who carry the media-source tag paired with
        // OptTag.THREE_POINT_ZERO, get 1 in group 1 and 0 otherwise. They never reach the country
        // list below.
        if ((DeviceIdHelper.hasTag(CountryTag.US) || DeviceIdHelper.hasTag(CountryTag.BR)) && (DeviceIdHelper.hasTag(MediaSourceTag.ORGANIC) || DeviceIdHelper.hasTag(MediaSourceTag.GOOGLEADWORDS_INT, OptTag.THREE_POINT_ZERO))) {
            if (group == 1) {
                return 1;
            }
            return 0;
        }

        // For the eight listed countries, the enhanced flag together with that paired tag gives 2
        // in any group. Otherwise group 1 gives 1, group 2 gives 2 and other groups give 0.
        // Example: an IN user in group 1 with the flag off gets 1.
        if (DeviceIdHelper.hasTag(CountryTag.GH) || DeviceIdHelper.hasTag(CountryTag.IN) || DeviceIdHelper.hasTag(CountryTag.ID) || DeviceIdHelper.hasTag(CountryTag.JM) || DeviceIdHelper.hasTag(CountryTag.MX) || DeviceIdHelper.hasTag(CountryTag.NG) || DeviceIdHelper.hasTag(CountryTag.PH) || DeviceIdHelper.hasTag(CountryTag.KE)) {
            if (FeatureFlags.isEnhancedStrategyEnabled() && DeviceIdHelper.hasTag(MediaSourceTag.GOOGLEADWORDS_INT, OptTag.THREE_POINT_ZERO)) {
                return 2;
            }
            if (group == 1) {
                return 1;
            } else if (group == 2) {
                return 2;
            }
            return 0;
        }
        return 0;
    }

    public int getDisableStrategy() {
        return disableStrategy;
    }

    /**
     * One listener serves all three tag keys, so a change to any of them recomputes the whole
     * strategy through the singleton.
     */
    public void registerTags() {
        AdReadyListener adReadyListener = data -> getInstance().updateDisableStrategy();
        DeviceIdHelper.addTagListener("country", adReadyListener);
        DeviceIdHelper.addTagListener("campaign_name", adReadyListener);
        DeviceIdHelper.addTagListener("media_source", adReadyListener);
    }

    /**
     * Replaces disableStrategy with a fresh computeStrategy result, which shouldRemoveSplash picks
     * up on its next call.
     */
    public void updateDisableStrategy() {
        int strategy = computeStrategy();
        disableStrategy = strategy;
        Logger2.info("RefinedAdStrategy:", "updateDisableStrategy:" + disableStrategy);
    }

}
