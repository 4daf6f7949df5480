/*
 * Shared base for the per-mediation loaders, holding the placement config, the mediation group
 * node and the load strategy they report to, plus no-op lifecycle hooks that each loader overrides
 * as needed.
 */
package app.loader;

import com.minovex.adsdk.ad.loader.ReloadOpportunity;
import com.minovex.adsdk.common.CosmosAdapter;

import adapter2.AdapterRepository;

import app.ad.strategy.BaseLoadStrategy;

import ads.internal.AdInfo;
import ads.internal.MediationUnitNode;
import ads.internal.PlacementConfig;

public class BaseLoader {

    protected final PlacementConfig adConfig;
    protected final MediationUnitNode mediationGroup;
    protected final BaseLoadStrategy loadCallback;
    /**
     * Set by subclasses from the group's root when they load; null until then.
     */
    protected MediationUnitNode currentConfig;

    protected BaseLoader(PlacementConfig adConfig, MediationUnitNode mediationGroup, BaseLoadStrategy loadCallback) {
        this.adConfig = adConfig;
        this.mediationGroup = mediationGroup;
        this.loadCallback = loadCallback;
    }

    /**
     * Asks the adapter registered for the unit's mediation whether this mediation id can start a
     * load.
     */
    protected boolean isReady(AdInfo adUnit) {
        final CosmosAdapter adapter = AdapterRepository.getInstance().getAdapter(adUnit.getMediation());
        return adapter.canLoad(adUnit.getMediationId());
    }

    /**
     * True when the placement config excludes this group's mediation.
     */
    protected boolean isMediationDisabled() {
        return this.adConfig.isMediationExcluded(this.mediationGroup.getMediation());
    }

    /**
     * The no-op defaults let LoaderManager call every hook on any loader.
     */
    public void load() {}
    public void refresh() {}
    public void onAdShown(String mediationId) {}
    public void onAdDismissed(String mediationId) {}
    public void onAdClosed(String mediationId) {}
    public void reload(String mediationId, ReloadOpportunity opportunity) {}
    public void resume() {}
}
