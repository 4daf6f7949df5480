package com.drarania.usertag.data.tag;

import usertag.base.TagEnum;

/**
 * The campaign's optimization version (the start of the optimize event name); UNSET when none.
 */
public enum OptTag implements TagEnum {
    CPI("cpi"),
    ONE_POINT_ZERO("1.0"),
    MAI("mai"),
    TWO_POINT_FIVE("2.5"),
    CPE("cpe"),
    CEO("ceo"),
    THREE_POINT_ZERO("3.0"),
    VO("vo"),
    ARO("aro"),
    ROAS("roas"),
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
