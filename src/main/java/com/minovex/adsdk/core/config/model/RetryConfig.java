/*
 * Parses a retry rule, made of a type, an interval and a maximum count, from a JSON object.
 */
package com.minovex.adsdk.core.config.model;

import org.json.JSONObject;

import validation.JsonHelper;

public class RetryConfig {
    /**
     * 重试间隔时间
     */
    private int    interval;
    /**
     * 最大重试次数
     */
    private int    maxRetryCount;
    /**
     * 重试类型
     */
    private String type;

    /**
     * A missing or non-numeric interval or maxRetryCount becomes 0. Null input or any throw
     * returns null.
     */
    public static RetryConfig getFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        try {
            RetryConfig data = new RetryConfig();
            data.setType(JsonHelper.getString(jsonObject, "type"));
            data.setInterval(jsonObject.optInt("interval"));
            data.setMaxRetryCount(jsonObject.optInt("maxRetryCount"));
            return data;
        } catch (Throwable e) {
            return null;
        }
    }

    public int getInterval() {
        return interval;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public String getType() {
        return type;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }

    public void setType(String type) {
        this.type = type;
    }
}
