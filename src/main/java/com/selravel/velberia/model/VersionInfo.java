package com.selravel.velberia.model;

/** What identifies a downloaded version: its locale, names and the six-character dam id of its text. */
public class VersionInfo {
    public final String locale;
    public final String shortName;
    public final String longName;
    public final String dam6;

    public VersionInfo(String locale, String shortName, String longName, String dam6) {
        this.locale = locale;
        this.shortName = shortName;
        this.longName = longName;
        this.dam6 = dam6;
    }
}
