/*
 * Serializable pairing of a locale code with a title in that language, used in per-language title
 * lists.
 */
package com.selravel.bean;

import java.io.Serializable;

public class LocaleTitle implements Serializable {
    public String locale;
    public String title;

    @Override
    public String toString() {
        return "LocaleTitle{" +
                "locale='" + locale + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
