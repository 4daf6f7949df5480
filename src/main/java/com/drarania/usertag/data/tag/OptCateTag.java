/*
 * Each constant gives getName a lowercase label, such as "roas"; UNSET reports "unset" when no
 * category is known.
 */
package com.drarania.usertag.data.tag;

import usertag.base.TagEnum;

/**
 * Category of the install campaign's optimisation goal.
 */
public enum OptCateTag implements TagEnum {
    UNSET("unset"),
    CPI("cpi"),
    CPE("cpe"),
    ROAS("roas");

    private final String name;

    OptCateTag(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
