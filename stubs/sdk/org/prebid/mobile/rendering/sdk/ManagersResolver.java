// A stand-in for the Prebid Mobile SDK (org.prebid.mobile), not the real library.
package org.prebid.mobile.rendering.sdk;

import android.content.Context;

/** Holds the context the SDK was prepared with. */
public class ManagersResolver {
    private static final ManagersResolver INSTANCE = new ManagersResolver();

    private Context context;

    private ManagersResolver() {
    }

    public static ManagersResolver getInstance() {
        return INSTANCE;
    }

    public void prepare(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
