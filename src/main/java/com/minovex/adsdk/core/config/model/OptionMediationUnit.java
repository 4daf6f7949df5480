/*
 * Holds one mediation unit's settings parsed from a JSON object. getFromJson builds an instance
 * field by field and hands nested values to Segment.getFromJson and to two private helpers for the
 * attachNetwork list and the request-network set. It returns null for null input or if any step
 * throws. Public setters let callers overwrite fields after parsing.
 */
package com.minovex.adsdk.core.config.model;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import validation.JsonHelper;

public class OptionMediationUnit {
    private String         adType;
    /**
     * 挂载网络对象列表
     */
    private List<AttachNetwork> attachNetwork;
    /**
     * 拉取类型
     */
    private String             loadType;
    /**
     * 重试类型
     */
    private int                maxRetryType;
    private Segment            maxSgment;
    private String             mediation;
    private String             mediationId;
    private String             mediationMD5;

    /**
     * Starts at 1, and getFromJson keeps parsed values at 1 or more.
     */
    private int preloadNum = 1;

    /**
     * Built by getRequestNetWorkSetFromJson from the "subIds" value read as an array; null when
     * that value is missing or not an array.
     */
    private Set<String> requestNetWorkSet;
    private int         rmGoogle;
    private String      subIds;

    /**
     * Passes each element, in index order, to AttachNetwork.getFromJson. Non-object elements
     * arrive there as null from optJSONObject, and whatever it returns is added, so the list
     * length matches the array length. A null array, or any throw in the loop, gives null rather
     * than a partial list.
     */
    private static List<AttachNetwork> getAttachNetworkListFromJson(JSONArray array) {
        if (array == null) {
            return null;
        }
        try {
            List<AttachNetwork> dataList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                AttachNetwork item = AttachNetwork.getFromJson(array.optJSONObject(i));
                dataList.add(item);
            }
            return dataList;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Missing keys give defaults from the opt accessors, such as 0 for ints, instead of
     * exceptions. A throw anywhere discards the whole unit.
     */
    public static OptionMediationUnit getFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        try {
            OptionMediationUnit data = new OptionMediationUnit();
            data.setAdType(JsonHelper.getString(jsonObject, "adType"));
            data.setMediationId(JsonHelper.getString(jsonObject, "mediationId"));
            data.setMediation(JsonHelper.getString(jsonObject, "mediation"));
            data.setMaxRetryType(jsonObject.optInt("maxRetryType"));
            data.setMaxSgment(Segment.getFromJson(jsonObject.optJSONObject("maxSegment")));
            data.setAttachNetwork(getAttachNetworkListFromJson(jsonObject.optJSONArray(
                    "attachNetwork")));
            data.setMediationMD5(JsonHelper.getString(jsonObject, "mediationMD5"));
            data.setSubIds(JsonHelper.getString(jsonObject, "subIds"));
            // Reads the same "subIds" key as an array of objects. When the value is not a JSON
            // array, optJSONArray returns null and the set stays null.
            data.setRequestNetWorkSet(
                    getRequestNetWorkSetFromJson(jsonObject.optJSONArray("subIds")));
            data.setRmGoogle(jsonObject.optInt("rmGoogle"));
            data.setLoadType(JsonHelper.getString(jsonObject, "loadType"));
            // A missing or non-numeric preloadNum falls back to 1, and max keeps it at least 1: 0
            // or -2 become 1, and 3 stays 3.
            data.setPreloadNum(Math.max(1, jsonObject.optInt("preloadNum", 1)));
            return data;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * 收集数组中每个对象的 requestNetwork 字段
     */
    private static Set<String> getRequestNetWorkSetFromJson(JSONArray jsonArray) {
        // Non-object elements are skipped. Equal normalized values collapse in the HashSet, so two
        // entries with the same requestNetwork add one member.
        if (jsonArray == null) {
            return null;
        }
        try {
            Set<String> set = new HashSet<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject itemJsonObject = jsonArray.optJSONObject(i);
                if (itemJsonObject != null) {
                    set.add(JsonHelper.normalize(itemJsonObject.optString("requestNetwork")));
                }
            }
            return set;
        } catch (Throwable e) {
            return null;
        }
    }

    private void setRequestNetWorkSet(Set<String> seNetWorkSet) {
        this.requestNetWorkSet = seNetWorkSet;
    }

    public String getAdType() {
        return adType;
    }

    public List<AttachNetwork> getAttachNetwork() {
        return attachNetwork;
    }

    public String getLoadType() {
        return loadType;
    }

    public int getMaxRetryType() {
        return maxRetryType;
    }

    public Segment getMaxSgment() {
        return maxSgment;
    }

    public String getMediation() {
        return mediation;
    }

    public String getMediationId() {
        return mediationId;
    }

    public String getMediationMD5() {
        return mediationMD5;
    }

    public int getPreloadNum() {
        return preloadNum;
    }

    public Set<String> getRequestNetWorkSet() {
        return requestNetWorkSet;
    }

    public int getRmGoogle() {
        return rmGoogle;
    }

    public String getSubIds() {
        return subIds;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAttachNetwork(List<AttachNetwork> attachNetwork) {
        this.attachNetwork = attachNetwork;
    }

    public void setLoadType(String loadType) {
        this.loadType = loadType;
    }

    public void setMaxRetryType(int maxRetryType) {
        this.maxRetryType = maxRetryType;
    }

    public void setMaxSgment(Segment maxSgment) {
        this.maxSgment = maxSgment;
    }

    public void setMediation(String mediation) {
        this.mediation = mediation;
    }

    public void setMediationId(String mediationId) {
        this.mediationId = mediationId;
    }

    public void setMediationMD5(String mediationMD5) {
        this.mediationMD5 = mediationMD5;
    }

    /**
     * Stores the value as given, without the minimum of 1 that getFromJson applies.
     */
    public void setPreloadNum(int preloadNum) {
        this.preloadNum = preloadNum;
    }

    public void setRmGoogle(int rmGoogle) {
        this.rmGoogle = rmGoogle;
    }

    public void setSubIds(String subIds) {
        this.subIds = subIds;
    }
}
