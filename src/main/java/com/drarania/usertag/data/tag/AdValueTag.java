package com.drarania.usertag.data.tag;

import usertag.base.TagEnum;

/**
 * Bucket of the ad value a user has brought in so far.
 */
public enum AdValueTag implements TagEnum {
    UNSET("unset"),
    LOW("low"),
    MEDIUM("medium"),
    HIGH("high");

    private final String name;

    AdValueTag(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
