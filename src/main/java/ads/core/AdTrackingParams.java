/*
 * Holds an ad's attribution fields in an unmodifiable string map, built from explicit ids by
 * create, from a request's extras by fromRequest, or empty by orEmpty when given null. The show id
 * and position are filled in later, once, by setShowInfoIfAbsent. fillBundle copies the map into a
 * Bundle; fillShowBundle also adds ad_show_id and position, writing "void" for either when it is
 * null or empty.
 */
package ads.core;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 广告得链路参数追踪包
 */
public final class AdTrackingParams {

    /**
     * The extras that fromRequest copies; a key whose value is missing or is not a String is
     * skipped.
     */
    private static final String[] trackingKeys = new String[]{
            "strategy_id",
            "domain_id",
            "plan_id",
            "plan_group_id",
            "plan_group_condition_id"
    };


    private  volatile String showId;
    private volatile String position;
    private final Map<String, String> params;

    private AdTrackingParams(Map<String, String> params) {
        // Wraps the fresh HashMap each factory builds, so no outside code can change the params.
        this.params = Collections.unmodifiableMap(params);
    }

    /**
     * 主请求构造入口
     */
    public static AdTrackingParams create(
            String requestId,
            String strategyId,
            String domainId,
            String planId,
            String planGroupId,
            String planGroupConditionId
    ) {
        Map<String, String> params = new HashMap<>();
        // ad_request_id is put even when it is null, while the other fields are left out when
        // null; getParam returns "" in both cases.
        params.put("ad_request_id",requestId);
        // 添加其他字段
        if (strategyId != null) params.put("strategy_id", strategyId);
        if (domainId != null) params.put("domain_id", domainId);
        if (planId != null) params.put("plan_id", planId);
        if (planGroupId != null) params.put("plan_group_id", planGroupId);
        if (planGroupConditionId != null) params.put("plan_group_condition_id", planGroupConditionId);
        return new AdTrackingParams(params);
    }

    /**
     * 从请求信息构造
     */
    public static AdTrackingParams fromRequest( AdRequestInfo requestInfo) {
        Map<String, String> params = new HashMap<>();
        params.put("ad_request_id",requestInfo.getPlacement());
        // 添加其他字段
        for (String key : trackingKeys){
            Object v = requestInfo.getExtra(key);
            if (v instanceof String){
                params.put(key,(String)v);
            }
        }
        return new AdTrackingParams(params);
    }


    public static AdTrackingParams orEmpty(AdTrackingParams trackingParams) {
        if (trackingParams== null){
            Map<String,String> m = new HashMap<>();
            return new AdTrackingParams(m);
        }
        return trackingParams;
    }

    /**
     * 遍历私有 Map 并填充 Bundle
     */
    public void fillShowBundle(Bundle bundle) {
        for (Map.Entry<String, String> entry : this.params.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        bundle.putString("ad_show_id",TextUtils.isEmpty(showId)?"void":showId);
        bundle.putString("position",TextUtils.isEmpty(position)?"void":position);
    }

    public void fillBundle(Bundle bundle) {
        for (Map.Entry<String, String> entry : this.params.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
    }

    /**
     * 获取 ad_request_id
     */
    public String getRequestId() {
        return params.get("ad_request_id");
    }

    public String getShowId() {
        return showId;
    }

    /** The same as getShowId, as the event reporter names it. */
    public String getAdShowId() {
        return getShowId();
    }

    public String getParam(String key) {
        // Returns "" both for an absent key and for a key mapped to null.
        if (params.containsKey(key) && params.get(key) != null) {
            return params.get(key);
        }
        return "";
    }

    /**
     * 仅在 showId 尚未设置时写入 showId 和 position
     */
    public void setShowInfoIfAbsent(String showId, String position) {
        // The first non-null showId wins, and later calls change nothing; a call with a null
        // showId still stores its position, so a later call overwrites both.
        if (this.showId == null) {
            this.showId = showId;
            this.position = position;
        }
    }
}
