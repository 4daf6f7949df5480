/*
 * Each constant gives getName a lowercase label, ULTRA_HIGH reporting "ultra_high"; the enum holds
 * only labels, not pixel limits.
 */
package com.drarania.usertag.data.tag;

import usertag.base.TagEnum;

/**
 * Bucket of the shortest screen side, in pixels.
 */
public enum DeviceResolutionTag implements TagEnum {
    UNSET("unset"),
    LOW("low"),
    MEDIUM("medium"),
    HIGH("high"),
    ULTRA_HIGH("ultra_high");

    private final String name;

    DeviceResolutionTag(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
