/*
 * Holds a placement id, a source name and a priority, set once in the constructor and read through
 * getters, with no setters.
 */
package com.selravel.ads;

public class AdInfo {
    private String placementId;
    private String source;
    private int priority;

    public AdInfo(String placementId, String source, int priority) {
        this.placementId = placementId;
        this.source = source;
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getSource() {
        return source;
    }
}
