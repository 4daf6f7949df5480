/*
 * Builds one Bundle per event from the values callers pass and routes it through send, which logs
 * it when logging is on and hands it to AbCenterAnalyzeUtil. The class keeps no state, so its
 * methods can be called from any thread in any order.
 */
package com.minovex.abtest.business;

import android.os.Bundle;

import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.model.v6.AbResult;
import com.drarania.abcenter.util.AbCenterAnalyzeUtil;
import com.minovex.abtest.AbTestManager;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.model.AbTagData;
import com.minovex.abtest.model.AbTestData;
import com.minovex.abtest.util.AbTestLog;

/**
 * The A/B test SDK's own events: a result applied, a group seen (dyed), a server tag seen, and
 * each config fetch with its outcome and duration.
 */
public final class AbEventManager {

    private AbEventManager() {
    }

    /**
     * Every public method goes through here. The log check comes first, so the bundle is turned
     * into text only when logs are shown.
     */
    private static void send(String name, Bundle params) {
        if (AbTestLog.isShowLog()) {
            AbTestLog.log("sendEvent " + name + " " + params);
        }
        AbCenterAnalyzeUtil.sendEvent(name, params);
    }

    public static void sendResultEvent(AbInitParams initParams, AbTestData abTestData, AbResult abResult,
                                       AbUserTagData abUserTagData, AbTestManager.UpdateType changeType) {
        Bundle params = new Bundle();
        // A null type marks the first result and is reported as "init"; otherwise the enum name is
        // used, such as "USER_TAG".
        params.putString("change_type", changeType == null ? "init" : changeType.name());
        params.putString("all_tag", abTestData.getSessionExpAllTag());
        // With dyeing on, only the groups the user has seen are reported. With dyeing off,
        // dyeing_tag equals all_tag, since every group counts at once.
        params.putString("dyeing_tag", initParams != null && initParams.isDyeing()
                ? abTestData.getDyeingTag() : abTestData.getSessionExpAllTag());
        // A null result still sends the key, with an empty string as its value.
        params.putString("flow_domain", abResult == null ? "" : abResult.getFlowDomainResultListString());
        params.putString("version", abTestData.getVersionCode());
        send("abtest_result", params);
    }

    public static void sendLocalDyeingEvent(AbTagData abTagData, String key, String versionCode) {
        Bundle params = new Bundle();
        params.putString("key", key);
        params.putString("tag", abTagData.getTag());
        params.putString("version", versionCode);
        send("abtest_dyeing", params);
    }

    /**
     * Unlike sendLocalDyeingEvent, this event carries no config version.
     */
    public static void sendDyeingEvent(String tag, String key) {
        Bundle params = new Bundle();
        params.putString("key", key);
        params.putString("tag", tag);
        send("abtest_ser_dyeing", params);
    }

    public static void sendConfigGetEvent(int code, long durationMs) {
        Bundle params = new Bundle();
        params.putInt("code", code);
        params.putLong("duration", durationMs);
        send("abtest_config_get", params);
    }
}
