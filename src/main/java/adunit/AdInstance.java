package adunit;

import android.view.ViewGroup;

import ads.core.AdAdapter;
import ads.core.AdListener2;
import ads.internal.AdInfo;

/**
 * The ad unit the mixer keeps for one placement. It hands every call to the strategy that its ad
 * type is built with (see ads.factory.AdapterFactory); a unit with no strategy answers "nothing
 * ready".
 */
public abstract class AdInstance {

    protected final String placementId;
    protected final AdAdapter strategy;

    protected AdInstance(String placementId, AdAdapter strategy) {
        this.placementId = placementId;
        this.strategy = strategy;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void load() {
        if (strategy != null) strategy.load();
    }

    public AdInfo isReady() {
        return strategy != null ? strategy.isReady() : null;
    }

    public AdInfo isValid() {
        return strategy != null ? strategy.isValid() : null;
    }

    public AdInfo show() {
        return strategy != null ? strategy.show() : null;
    }

    public AdInfo showIn(ViewGroup container) {
        return strategy != null ? strategy.getAdView(container) : null;
    }

    public void setAdListener(AdListener2 listener) {
        if (strategy != null) strategy.setListener(listener);
    }

    public void pause() {
        if (strategy != null) strategy.pause();
    }

    public void resume() {
        if (strategy != null) strategy.resume();
    }

    public void destroy() {
        if (strategy != null) strategy.destroy();
    }
}
