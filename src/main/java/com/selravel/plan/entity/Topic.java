/*
 * Describes a topic with id, title, description and image reference, plus a join count and the
 * plans grouped under it. The constructor and the setters cover only the five identity and text
 * fields; joinCount and planList are reached only through the public fields.
 */
package com.selravel.plan.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Topic implements Serializable {

    public static final String TYPE_TOPIC = "topic";

    private static final long serialVersionUID = -7179561452898677257L;
    public Long objectId;
    public String id;
    public String title;
    public String desc;
    public long joinCount;
    public String figure;
    public ArrayList<Plan> planList;

    /**
     * Leaves joinCount at 0 and planList null, so callers that need them must set the public
     * fields.
     */
    public Topic(Long objectId, String id, String title, String desc, String figure) {
        this.objectId = objectId;
        this.id = id;
        this.title = title;
        this.desc = desc;
        this.figure = figure;
    }

    public String getDesc() {
        return desc;
    }

    public String getFigure() {
        return figure;
    }

    public String getId() {
        return id;
    }

    public Long getObjectId() {
        return objectId;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFigure(String figure) {
        this.figure = figure;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setObjectId(Long objectId) {
        this.objectId = objectId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Topic() {
    }
}
