/*
 * Each constant gives getName a lowercase label; UNFOLDABLE reports "unfoldable" and UNSET reports
 * "unset" when no state is known.
 */
package com.drarania.usertag.data.tag;

import usertag.base.TagEnum;

/**
 * Fold state of a foldable screen.
 */
public enum FoldStatusTag implements TagEnum {
    UNSET("unset"),
    UNFOLDABLE("unfoldable"),
    FOLDED("folded"),
    UNFOLDED("unfolded");

    private final String name;

    FoldStatusTag(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
