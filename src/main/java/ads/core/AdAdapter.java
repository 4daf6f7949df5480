package ads.core;

import android.view.ViewGroup;

import ads.internal.AdInfo;

/**
 * One placement's ad strategy, as the mixer drives it: load, check, show (full screen or in a
 * container), listen, and follow the host's lifecycle. A null AdInfo means nothing was ready.
 */
public interface AdAdapter {

    void load();

    AdInfo isReady();

    AdInfo isValid();

    AdInfo show();

    AdInfo getAdView(ViewGroup container);

    void setListener(AdListener2 listener);

    void pause();

    void resume();

    void destroy();
}
