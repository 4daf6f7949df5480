package com.minovex.abtest.model;

import android.content.Context;

import com.minovex.abtest.AbTestManager;

import java.util.Map;

/**
 * What the host hands the A/B test SDK at start: the context, its production id on the A/B
 * server, debug/log switches, whether groups count only once seen (dyeing), and the callback that
 * hears of each result.
 */
public class AbInitParams {
    private final Context context;
    private final String productionId;
    private final boolean debug;
    private final boolean showLog;
    private final boolean dyeing;
    private final AbResultCallback abResultCallback;

    public AbInitParams(Context context, String productionId, boolean debug, boolean showLog,
                        boolean dyeing, AbResultCallback abResultCallback) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.productionId = productionId;
        this.debug = debug;
        this.showLog = showLog;
        this.dyeing = dyeing;
        this.abResultCallback = abResultCallback;
    }

    public Context getContext() {
        return context;
    }

    public String getProductionId() {
        return productionId;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isShowLog() {
        return showLog;
    }

    public boolean isDyeing() {
        return dyeing;
    }

    public AbResultCallback getAbResultCallback() {
        return abResultCallback;
    }

    /** Told of the first result, of each later change (with its cause) and of each remote fetch's end. */
    public interface AbResultCallback {
        void onInit(Map<String, String> userTags);

        void onUpdate(AbTestManager.UpdateType type, Map<String, String> userTags);

        void onRemoteConfigResult();
    }
}
