package com.drarania.abcenter.calculate.v6.module;

import android.content.Context;
import android.text.TextUtils;

import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.check.ConfigChecker;
import com.drarania.abcenter.util.AbCenterUtil;

import java.util.List;
import java.util.Map;

/**
 * What the v6 computing steps share: the context, the source (A/B SDK or ad SDK), the config
 * checker, the user's bucket for an experiment and the match of an experiment's condition.
 */
public abstract class BaseCalculateModule {
    private final Context context;
    private final boolean foreignDebug;
    private final AbCenterHelper.From from;
    private final ConfigChecker configChecker;
    private boolean dyeing;

    protected BaseCalculateModule(Context context, boolean isForeignDebug, AbCenterHelper.From from, ConfigChecker configChecker) {
        this.context = context;
        this.foreignDebug = isForeignDebug;
        this.from = from;
        this.configChecker = configChecker;
    }

    protected Context getContext() {
        return context;
    }

    protected AbCenterHelper.From getFrom() {
        return from;
    }

    protected ConfigChecker getConfigChecker() {
        return configChecker;
    }

    protected boolean isForeignDebug() {
        return foreignDebug;
    }

    /** Whether hits wait for exposure (dyeing) before they are kept for good. */
    protected boolean isDyeing() {
        return dyeing;
    }

    public void setDyeing(boolean dyeing) {
        this.dyeing = dyeing;
    }

    /**
     * The user's bucket of an experiment: the same group id and experiment id always give the same
     * bucket, and different experiments spread the users independently.
     */
    protected int calculateIndex(String expId, int bucketCount) {
        if (bucketCount <= 0) {
            return -1;
        }
        String groupId = AbCenterUtil.getGroupId(context);
        return Math.floorMod((groupId + "_" + expId).hashCode(), bucketCount);
    }

    /**
     * True when the user's tags miss the condition: each condition key names a user tag, and the
     * user's value must be one of the listed values. No condition matches everyone.
     */
    protected boolean isConditionNotMatch(Map<String, List<String>> condition, AbUserTagData abUserTagData) {
        if (condition == null || condition.isEmpty()) {
            return false;
        }
        Map<?, ?> tags = abUserTagData == null ? null : abUserTagData.getOriginAllTagData();
        for (Map.Entry<String, List<String>> entry : condition.entrySet()) {
            List<String> allowed = entry.getValue();
            if (allowed == null || allowed.isEmpty()) {
                continue;
            }
            Object value = tags == null ? null : tags.get(entry.getKey());
            if (value == null || !allowed.contains(String.valueOf(value))) {
                return true;
            }
        }
        return false;
    }

    protected static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }
}
