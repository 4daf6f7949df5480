package com.drarania.abcenter.model.v6;

/**
 * The earlier stored form of a kept experiment hit: one tag and index per experiment.
 */
public class AbKeepHitExpOld {
    private String id;
    private String tag;
    private int index;
    private boolean dyeing;

    public String getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public int getIndex() {
        return index;
    }

    public boolean isDyeing() {
        return dyeing;
    }
}
