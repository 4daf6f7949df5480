/*
 * Owns one loader per mediation group of a placement and routes ad lifecycle events to the loader
 * matching a unit's mediation. start creates and loads loaders for the groups the placement does
 * not exclude, or refreshes those already created; resumeAll does the same but calls resume.
 * reload is posted to the main-thread executor, where an ad close or show error resumes every
 * loader and any other opportunity goes to the single loader for the unit. Events for ids the
 * repository does not know, or for mediations without a loader, are dropped.
 */
package app.loader;

import androidx.annotation.Nullable;

import com.minovex.adsdk.ad.loader.ReloadOpportunity;
import com.minovex.adsdk.common.Mediation;

import app.ad.strategy.BaseLoadStrategy;
import app.core.AppExecutors;

import ads.internal.AdConfigRepository;
import ads.internal.AdInfo;
import ads.internal.MediationUnitNode;
import ads.internal.PlacementConfig;

import java.util.HashMap;
import java.util.Map;

public class LoaderManager {

    /**
     * One loader per mediation key, created by start or resumeAll; nothing here removes an entry.
     */
    private final Map<Mediation, BaseLoader> loaders = new HashMap<>();
    private final PlacementConfig config;
    private final BaseLoadStrategy loadCallback;


    public LoaderManager(PlacementConfig config, BaseLoadStrategy loadCallback) {
        this.config = config;
        this.loadCallback = loadCallback;
    }

    /**
     * Maps a mediation id to its unit through the repository, then to the loader for that unit's
     * mediation; null when either lookup finds nothing.
     */
    private BaseLoader findLoader(String mediationId) {
        final AdInfo adUnit = AdConfigRepository.getInstance().getMediationUnit(mediationId);
        if (adUnit == null) {
            return null;
        }
        return this.loaders.get(adUnit.getMediation());
    }

    @Nullable
    private BaseLoader createLoader(MediationUnitNode node) {
        switch (node.getMediation()) {
            case MAX:
                return new MaxLoader(this.config, node, this.loadCallback);
            case MSP:
                return new MspAdGroupLoader(this.config, node, this.loadCallback);
            case IN_HOUSE:
                return new InHouseLoader(this.config, node, this.loadCallback);
            case ADMOBMEDIATION:
                return new AdMobLoader(this.config, node, this.loadCallback);
        }
        return null;
    }

    private void dispatchReload(ReloadOpportunity opportunity, String mediationId) {
        // A closed ad or a show error resumes every group instead of reloading the single id, so
        // mediationId is unused on this path.
        if ( isAdClosedOrShowError(opportunity)) {
            resumeAll();
            return;
        }

        final BaseLoader baseLoader = findLoader(mediationId);
        if (baseLoader != null) {
            baseLoader.reload(mediationId, opportunity);
        }
    }

    private boolean isAdClosedOrShowError(ReloadOpportunity opportunity) {
        return opportunity == ReloadOpportunity.AD_CLOSE || opportunity == ReloadOpportunity.SHOW_ERROR;
    }

    public void start() {
        Map<Mediation, MediationUnitNode> groups = config.getMediationGroups();
        for (Map.Entry<Mediation, MediationUnitNode> entry : groups.entrySet()) {
            final Mediation mediation = entry.getKey();
            MediationUnitNode mediationGroup = entry.getValue();
            if (this.config.isMediationExcluded(mediation)) {
                continue;
            }

            // An existing loader is refreshed; a newly created one is stored first and then
            // loaded.
            BaseLoader loader = this.loaders.get(mediation);
            if (loader != null) {
                loader.refresh();
            } else {
                BaseLoader newLoader = createLoader(mediationGroup);
                if (newLoader != null) {
                    this.loaders.put(mediation, newLoader);
                    loader = newLoader;
                    loader.load();
                }
            }
        }
    }

    public void onAdShown(String mediationId) {
        final BaseLoader baseLoader = findLoader(mediationId);
        if (baseLoader != null) {
            baseLoader.onAdShown(mediationId);
        }
    }

    public void onAdDismissed(String mediationId) {
        final BaseLoader baseLoader = findLoader(mediationId);
        if (baseLoader != null) {
            baseLoader.onAdDismissed(mediationId);
        }
    }

    public void onAdClosed(String mediationId) {
        final BaseLoader baseLoader = findLoader(mediationId);
        if (baseLoader != null) {
            baseLoader.onAdClosed(mediationId);
        }
    }

    public void reload(String mediationId, ReloadOpportunity opportunity) {
        // Every reload is routed from the main-thread executor rather than the caller's thread.
        AppExecutors.runOnMain(() -> dispatchReload(opportunity, mediationId));
    }

    /**
     * Like start, this skips excluded mediations, but it calls resume rather than load
     * on newly created loaders.
     */
    public void resumeAll() {
        Map<Mediation, MediationUnitNode> groups = this.config.getMediationGroups();
        for (Map.Entry<Mediation, MediationUnitNode> entry : groups.entrySet()) {
            final Mediation mediation = entry.getKey();
            MediationUnitNode group = entry.getValue();
            if (this.config.isMediationExcluded(mediation)) {
                continue;
            }
            BaseLoader baseLoader = this.loaders.get(mediation);
            if (baseLoader == null) {
                baseLoader = createLoader(group);
            }
            if (baseLoader != null) {
                // An existing loader is stored again under its own key, which leaves the map
                // unchanged.
                this.loaders.put(mediation, baseLoader);
                baseLoader.resume();
            }
        }
    }


}
