package com.drarania.usertag.data.tag;

import usertag.base.TagEnum;

/**
 * The user's country (ISO code from the attribution data); UNSET when unknown.
 */
public enum CountryTag implements TagEnum {
    US("US"),
    BR("BR"),
    GH("GH"),
    ID("ID"),
    IN("IN"),
    JM("JM"),
    KE("KE"),
    MX("MX"),
    NG("NG"),
    PH("PH"),
    UNSET("unset");

    private final String name;

    CountryTag(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
