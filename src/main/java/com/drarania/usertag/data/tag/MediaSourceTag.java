package com.drarania.usertag.data.tag;

import usertag.base.TagEnum;

/**
 * Where the install came from (the attribution media source); UNSET when unknown.
 */
public enum MediaSourceTag implements TagEnum {
    ORGANIC("organic"),
    GOOGLEADWORDS_INT("googleadwords_int"),
    UNSET("unset");

    private final String name;

    MediaSourceTag(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
