/*
 * Each constant gives getName a range label, such as "3-4" for THREE_FOUR; "8+" is open-ended and
 * UNSET reports "unset".
 */
package com.drarania.usertag.data.tag;

import usertag.base.TagEnum;

/**
 * Bucket of the device memory, in GB.
 */
public enum DeviceRamTag implements TagEnum {
    UNSET("unset"),
    ZERO_THREE("0-3"),
    THREE_FOUR("3-4"),
    FOUR_SIX("4-6"),
    SIX_EIGHT("6-8"),
    EIGHT_INFINITY("8+");

    private final String name;

    DeviceRamTag(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
