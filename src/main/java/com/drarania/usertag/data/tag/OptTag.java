package com.drarania.usertag.data.tag;

import usertag.base.TagEnum;

/**
 * The campaign's optimization version (the start of the optimize event name); UNSET when none.
 */
public enum OptTag implements TagEnum {
    THREE_POINT_ZERO("3.0"),
    UNSET("unset");

    private final String name;

    OptTag(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
