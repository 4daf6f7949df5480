/*
 * Holds one config at a time in a volatile field: init loads the stored one, and
 * requestRemoteConfig replaces it on a single worker thread after saving the new JSON. compute
 * builds an AbResult in a fixed order: first the kept experiment hits, then the flow domain tags
 * from userTags, then ExpModule's groups. getAbParamsResult computes on the caller's thread.
 * observeAbUserTagChange computes again on each tag change. Both use whichever config is current
 * at that moment.
 */
package com.minovex.abtest.business.result;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.bridge.AbUserTagManager;
import com.drarania.abcenter.calculate.v6.module.ExpModule;
import com.drarania.abcenter.calculate.v6.module.KeepHitExpModule;
import com.drarania.abcenter.check.ConfigChecker;
import com.drarania.abcenter.model.AbTotalConfig;
import com.drarania.abcenter.model.v6.AbConfigV6;
import com.drarania.abcenter.model.v6.AbExpGroup;
import com.drarania.abcenter.model.v6.AbFlowDomainTree;
import com.drarania.abcenter.model.v6.AbResult;
import com.drarania.abcenter.util.AbCenterSharedUtil;
import com.drarania.abcenter.util.AbCenterUtil;
import com.minovex.abtest.business.remote.AbConfigLoader;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.util.AbConfigVersionUtil;
import com.minovex.abtest.util.AbTestLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Computes the user's A/B result from the config in use (the last one fetched, stored) and the
 * user's tags: the user's flow domain buckets, kept experiment hits, then the experiments the user
 * falls in. Fetches a new config from the server on request.
 */
public class AbResultManager {
    /**
     * requestRemoteConfig writes the config JSON under this key and init reads it back on the next
     * start.
     */
    static final String KEY_CONFIG = "abtest_config_v6";

    private static final AbResultManager INSTANCE = new AbResultManager();

    /**
     * A single thread makes remote requests run one after another, so their store-then-replace
     * steps never interleave.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AbInitParams initParams;
    /**
     * Volatile because the worker thread writes it while compute reads it elsewhere; compute
     * copies it into a local once, so one calculation uses one config.
     */
    private volatile AbConfigV6 config;

    private AbResultManager() {
    }

    public static AbResultManager get() {
        return INSTANCE;
    }

    /**
     * Loads the stored config; the SDK's start (AbTestManager) calls it before AbDataManager.init.
     * Until then every result is empty (all parameters at their defaults).
     */
    public synchronized void init(AbInitParams params) {
        // Set before the stored config is read, so a missing or unreadable config still leaves
        // context() usable; compute then returns an empty result because config is null.
        initParams = params;
        String json = AbCenterSharedUtil.getStringValue(params.getContext(), KEY_CONFIG);
        if (!TextUtils.isEmpty(json)) {
            try {
                AbTotalConfig total = new AbTotalConfig(json);
                config = total.getAbConfigV6();
                AbConfigVersionUtil.setAbVersionCode(total.getVersionCode());
            } catch (Exception e) {
                // A bad stored config is only logged; config keeps its earlier value (null on the
                // first init), so results stay empty until a fetch succeeds.
                AbTestLog.log("stored config unreadable: " + e);
            }
        }
    }

    /**
     * Throws if init has not run; compute and requestRemoteConfig check initParams first, but
     * markKeepHittingDyeing does not.
     */
    private Context context() {
        if (initParams == null) {
            throw new IllegalStateException("AbResultManager.init was not called");
        }
        return initParams.getContext();
    }

    /**
     * Falls back to empty tag data, so compute and the listeners never receive null tags.
     */
    private AbUserTagData currentTags() {
        AbUserTagData data = AbUserTagManager.get().getAbUserTagData();
        return data != null ? data : new AbUserTagData();
    }

    private KeepHitExpModule keepHitModule(ConfigChecker checker) {
        // compute hands the same checker to this module and to ExpModule, so both calculations
        // share it.
        return new KeepHitExpModule(context(), false, AbCenterHelper.From.ABTEST_SDK, checker);
    }

    /** The tags that decide which experiments the user may enter: flow domains and their buckets. */
    private List<String> userTags(AbConfigV6 abConfig, AbResult result) {
        List<String> tags = new ArrayList<>();
        if (abConfig.getFlowDomainList() == null) {
            return tags;
        }
        String groupId = AbCenterUtil.getGroupId(context());
        for (AbFlowDomainTree domain : abConfig.getFlowDomainList()) {
            // Domains without a tag are skipped entirely, and no bucket is drawn for them.
            if (domain == null || TextUtils.isEmpty(domain.getDomainTag())) {
                continue;
            }
            tags.add(domain.getDomainTag());
            List<String> buckets = domain.getFlowDomainBucketList();
            if (buckets != null && !buckets.isEmpty()) {
                // floorMod keeps the index within [0, size) even for a negative hash. For example,
                // a hash of -7 with 3 buckets gives 2, where % would give -1. The same group id
                // and domain always draw the same bucket while the bucket list is unchanged.
                String bucket = buckets.get(Math.floorMod((groupId + "_" + domain.getId()).hashCode(), buckets.size()));
                tags.add(bucket);
                // This side effect fills the result's flow domain list with "domainTag:bucket"
                // entries, only for domains that have buckets.
                result.addFlowDomainResult(domain.getDomainTag() + ":" + bucket);
            }
        }
        return tags;
    }

    AbResult compute(AbUserTagData tags) {
        AbResult result = new AbResult();
        AbConfigV6 abConfig = config;
        // With no config, or before init, the result is empty and has no version code.
        if (abConfig == null || initParams == null) {
            return result;
        }
        result.setVersionCode(String.valueOf(AbConfigVersionUtil.getAbVersionCode()));
        ConfigChecker checker = new ConfigChecker();
        KeepHitExpModule keepHit = keepHitModule(checker);
        // Kept hits are computed first because ExpModule receives them as kept and needs the
        // keepHit module as well.
        KeepHitExpModule.KeepHitExpResult kept = keepHit.calculate(abConfig);
        if (kept != null && kept.getAbExpGroupData() != null) {
            for (AbExpGroup group : kept.getAbExpGroupData().values()) {
                result.addGroup(group, true, true);
            }
        }
        ExpModule expModule = new ExpModule(context(), false, AbCenterHelper.From.ABTEST_SDK, checker, keepHit);
        // userTags is called here, so the flow domain entries are added to the result before the
        // experiment groups.
        ExpModule.ExpResult exp = expModule.calculate(abConfig, tags, userTags(abConfig, result), kept);
        if (exp != null) {
            if (exp.getAbExpGroupData() != null) {
                for (AbExpGroup group : exp.getAbExpGroupData().values()) {
                    result.addGroup(group, true, true);
                }
            }
            if (exp.getEmptyTagSet() != null) {
                for (String tag : exp.getEmptyTagSet()) {
                    result.addExpTag(tag);
                }
            }
        }
        return result;
    }

    public void getAbParamsResult(AbParamsResultListener listener) {
        AbUserTagData tags = currentTags();
        // Runs on the caller's thread, and the listener gets the same tag snapshot the result was
        // computed from.
        listener.onResult(compute(tags), tags);
    }

    public void observeAbUserTagChange(AbParamsResultListener listener) {
        // Each change computes with the data it reports rather than reading currentTags again, and
        // runs on the thread that reports the change.
        AbUserTagManager.get().observeAbUserTagChange(data -> listener.onResult(compute(data), data));
    }

    /** Fetches the config off the main thread; the answer comes back on the main thread. */
    public void requestRemoteConfig(AbParamsRemoteResultListener listener) {
        // Copied once, so the background task uses the params seen at request time.
        final AbInitParams params = initParams;
        if (params == null) {
            // Without init, the failure is reported at once on the caller's thread rather than
            // posted.
            listener.onFailed();
            return;
        }
        executor.execute(() -> {
            AbUserTagData tags = currentTags();
            // One tag snapshot serves the request, the computation and the listener.
            AbTotalConfig total = new AbConfigLoader(params).getRemoteConfig(tags);
            if (total == null || total.getAbConfigV6() == null) {
                mainHandler.post(listener::onFailed);
                return;
            }
            // The JSON is stored and the version set before config is swapped, so compute below,
            // and any later init, see the new config and its version.
            AbCenterSharedUtil.setStringValue(params.getContext(), KEY_CONFIG, total.getJson());
            AbConfigVersionUtil.setAbVersionCode(total.getVersionCode());
            config = total.getAbConfigV6();
            AbResult result = compute(tags);
            mainHandler.post(() -> listener.onResult(result, tags));
        });
    }

    /** A seen experiment group is kept for the user from now on. */
    public void markKeepHittingDyeing(String key, String tag, AbResult.AbGroupStatus status) {
        // Only experiment groups with a non-empty tag are kept; other statuses are ignored.
        if (status != AbResult.AbGroupStatus.EXPERIMENT || TextUtils.isEmpty(tag)) {
            return;
        }
        keepHitModule(new ConfigChecker()).markKeepHittingDyeing(Collections.singletonList(tag));
    }

    public interface AbParamsResultListener {
        void onResult(AbResult abResult, AbUserTagData abUserTagData);
    }

    public interface AbParamsRemoteResultListener {
        void onResult(AbResult abResult, AbUserTagData abUserTagData);

        void onFailed();
    }
}
