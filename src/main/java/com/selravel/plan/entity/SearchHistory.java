/*
 * Records one search: what was typed, the inFunction value, when it happened and which user made
 * it, along with a nullable Long objectId. Values go in through the five-argument constructor or
 * the setters, and the public fields can also be read directly.
 */
package com.selravel.plan.entity;

import java.io.Serializable;

public class SearchHistory implements Serializable{
    private static final long serialVersionUID = 9271391158381174L;
    public String userId;
    public Long objectId;
    public String searchContent;
    public String inFunction;
    public Long createTime;

    /**
     * Parameter order differs from field order: userId comes last here, though it is declared
     * first.
     */
    public SearchHistory(Long objectId, String searchContent, String inFunction, Long createTime, String userId) {
        this.objectId = objectId;
        this.searchContent = searchContent;
        this.inFunction = inFunction;
        this.createTime = createTime;
        this.userId = userId;
    }

    /**
     * Boxed Long, so this returns null when the time was never set, and unboxing it into a long
     * would then throw NullPointerException.
     */
    public Long getCreateTime() {
        return createTime;
    }

    public String getInFunction() {
        return inFunction;
    }

    public Long getObjectId() {
        return objectId;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public String getUserId() {
        return userId;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setInFunction(String inFunction) {
        this.inFunction = inFunction;
    }

    public void setObjectId(Long objectId) {
        this.objectId = objectId;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public SearchHistory() {
    }
}
