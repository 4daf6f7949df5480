/*
 * Holds auction and load timeout values, compared by value, read from and written back to JSON
 * under the keys "auction" and "load".
 */
package com.minovex.adsdk.core.config.model;

import java.util.Objects;

import org.json.JSONObject;

public class TimeOutConfig {

    private int auctionTime;
    private int loadTime;

    /**
     * Needs no catch, because optInt yields 0 for a missing or non-numeric key: {"auction":500}
     * gives auctionTime 500 and loadTime 0.
     */
    public static TimeOutConfig getFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        TimeOutConfig data = new TimeOutConfig();
        data.setAuctionTime(jsonObject.optInt("auction"));
        data.setLoadTime(jsonObject.optInt("load"));
        return data;
    }

    private void setAuctionTime(int auctionTime) {
        this.auctionTime = auctionTime;
    }

    private void setLoadTime(int loadTime) {
        this.loadTime = loadTime;
    }

    /**
     * Two configs are equal when both values match, which agrees with hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeOutConfig)) {
            return false;
        }
        TimeOutConfig data = (TimeOutConfig) obj;
        return auctionTime == data.auctionTime && loadTime == data.loadTime;
    }

    public int getAuctionTime() {
        return auctionTime;
    }

    public int getLoadTime() {
        return loadTime;
    }

    @Override
    public int hashCode() {
        return Objects.hash(auctionTime, loadTime);
    }

    /**
     * Writes the same keys that getFromJson reads, so getFromJson(x.toJSON()) equals x.
     */
    public JSONObject toJSON() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("auction", auctionTime);
            jsonObject.put("load", loadTime);
        } catch (Exception e) {

        }
        return jsonObject;
    }
}
