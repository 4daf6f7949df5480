/*
 * Holds one ad-show record that is built either from a live show or from stored JSON, and written
 * back to JSON under the same keys so the two round-trip. fromAdShow reads network, unit and value
 * data from the ad info and, for a shown ad, the time, id type and show id from the session
 * tracker. fromJson restores each field from the keys toJson writes. The getters for show id, id
 * type and secondary network and unit turn null or "void" into an empty string, so toJson never
 * writes either of those values.
 */
package com.minovex.adsdk.cache;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import ads.internal.AdInfo;
import ads.internal.AdSessionTracker;

public class AdRecord {
    private String adShowId;
    /**
     * Taken from the tracker's session id and serialized under the key "secId".
     */
    private String sectionId;

    private String primaryNetwork;
    private String adUnitId;
    private boolean clicked;
    private String secondaryNetwork;
    private String secondaryAdUnitId;
    private String idType;
    private double adValue;
    /**
     * Milliseconds from System.currentTimeMillis, serialized as "ts"; AdRecordManager sorts by it
     * and compares it against its 36-hour age limit.
     */
    private long timestamp;
    /**
     * Never written to JSON, so fromJson takes it from its caller instead of the text.
     */
    private AdState state;

    /**
     * Missing keys take org.json's opt defaults: "" for strings, false for clicked, NaN for
     * adValue and 0 for ts. Any parse failure, such as malformed text, returns null instead of
     * throwing, so callers must check the result for null.
     */
    public static AdRecord fromJson(String json, AdState state) {
        AdRecord obj = new AdRecord();
        try {
            JSONObject jsonObject = new JSONObject(json);
            obj.setAdShowId(jsonObject.optString("adShowId"));
            obj.setSectionId(jsonObject.optString("secId"));
            obj.setPrimaryNetwork(jsonObject.optString("primaryNetwork"));
            obj.setAdUnitId(jsonObject.optString("adUnitId"));
            obj.setClicked(jsonObject.optBoolean("clicked"));
            obj.setSecondaryNetwork(jsonObject.optString("secondaryNetwork"));
            obj.setSecondaryAdUnitId(jsonObject.optString("secondaryAdUnitId"));
            obj.setIdType(jsonObject.optString("idType"));
            obj.setAdValue(jsonObject.optDouble("adValue"));
            obj.setTimestamp(jsonObject.optLong("ts"));
            obj.setState(state);
            return obj;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Fields common to every state are set first. Time, id type, show id and the clicked flag are
     * set only when state is SHOWN, so for any other state they keep their defaults (null strings,
     * 0 timestamp), and the bundle b is read only in that branch.
     */
    public static AdRecord fromAdShow(AdInfo adInfo, Bundle b, AdState state) {
        AdRecord obj = new AdRecord();

        obj.setSectionId(AdSessionTracker.getInstance().getSessionId());
        obj.setPrimaryNetwork(adInfo.getMediation().getName());
        obj.setSecondaryNetwork(adInfo.getPaymentNetwork());
        obj.setSecondaryAdUnitId(adInfo.getAdUnitId());
        obj.setAdUnitId(adInfo.getMediationId());
        obj.setAdValue(adInfo.getAdValue());

        if (state == AdState.SHOWN){
            obj.setClicked(false);
            obj.setTimestamp(System.currentTimeMillis());
            obj.setIdType(b.getString("id_type"));
            obj.setState(AdState.FILLED);
            String position = AdSessionTracker.getInstance().getPosition(adInfo.getPlacement());
            // The show id is looked up by the placement together with the position the tracker
            // reports for that placement.
            obj.setAdShowId(AdSessionTracker.getInstance().getAdShowId(adInfo.getPlacement(), position));
        }

        return obj;
    }

    public String getAdShowId() {
        if(adShowId == null || "void".equals(adShowId)){
            return "";
        }
        return adShowId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public double getAdValue() {
        return adValue;
    }

    public String getIdType() {
        if(idType == null || "void".equals(idType)){
            return "";
        }
        return idType;
    }

    public String getPrimaryNetwork() {
        return primaryNetwork;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getSecondaryAdUnitId() {
        if(secondaryAdUnitId == null || "void".equals(secondaryAdUnitId)){
            return "";
        }
        return secondaryAdUnitId;
    }

    public String getSecondaryNetwork() {
        if(secondaryNetwork == null || "void".equals(secondaryNetwork)){
            return "";
        }
        return secondaryNetwork;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setAdShowId(String adShowId) {
        this.adShowId = adShowId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdValue(double adValue) {
        this.adValue = adValue;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setPrimaryNetwork(String primaryNetwork) {
        this.primaryNetwork = primaryNetwork;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setSecondaryAdUnitId(String secondaryAdUnitId) {
        this.secondaryAdUnitId = secondaryAdUnitId;
    }

    public void setSecondaryNetwork(String secondaryNetwork) {
        this.secondaryNetwork = secondaryNetwork;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setState(AdState state) {
        this.state = state;
    }

    /**
     * String fields go through the getters, so a null or "void" show id, id type or secondary
     * value is written as "". If a put throws, the exception is swallowed and the keys after it
     * are missing from the returned object.
     */
    public JSONObject toJson(){
        JSONObject json = new JSONObject();
        try {
            json.put("adShowId", getAdShowId());
            json.put("secId", getSectionId());
            json.put("primaryNetwork", getPrimaryNetwork());
            json.put("adUnitId", getAdUnitId());
            json.put("clicked", isClicked());
            json.put("secondaryNetwork", getSecondaryNetwork());
            json.put("secondaryAdUnitId", getSecondaryAdUnitId());
            json.put("idType", getIdType());
            json.put("adValue", getAdValue());
            json.put("ts", getTimestamp());
        } catch (JSONException e) {
            e.getMessage();
        }
        return json;
    }

    public enum AdState {
        FILLED, SHOWN
    }

}
