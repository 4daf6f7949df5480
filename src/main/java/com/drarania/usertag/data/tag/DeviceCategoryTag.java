/*
 * Each constant gives getName a lowercase label, such as "foldable"; UNSET reports "unset" when no
 * category is known.
 */
package com.drarania.usertag.data.tag;

import usertag.base.TagEnum;

/**
 * Kind of device the app runs on.
 */
public enum DeviceCategoryTag implements TagEnum {
    UNSET("unset"),
    PHONE("phone"),
    TABLET("tablet"),
    FOLDABLE("foldable");

    private final String name;

    DeviceCategoryTag(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
