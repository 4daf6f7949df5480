/*
 * Serializable plan category node with a tag, icon, counters, timestamps and a list of per-locale
 * titles. Its static helpers pick a title from such a list. They try the device language first,
 * then English, then the first non-empty title, and otherwise return "unknown".
 */
package com.selravel.bean;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Unknown JSON properties are skipped by Jackson during deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PlanTree implements Serializable {
    public String tag;
    public String icon;
    public ArrayList<LocaleTitle> title;
    public int clickCount;
    public int startCount;
    public int completedCount;
    public long createDate;
    public long updateDate;


    /**
     * A null list returns "unknown" directly. Every entry's locale must be non-null, because
     * equalsIgnoreCase is called on it. The first entry whose locale matches the device language
     * wins, even if its title is empty.
     */
    public static String getLocaleTitle(Context context, ArrayList<LocaleTitle> title) {
        if (title == null) {
            return "unknown";
        }

        String lang = context.getResources().getConfiguration().locale.getLanguage();
        // An empty device language skips the matching loop and goes straight to the English
        // fallback.
        if (TextUtils.isEmpty(lang)) {
            return getEnglishTitle(title);
        }
        for (int i = 0; i < title.size(); i++) {
            LocaleTitle localeTitle = title.get(i);
            if (localeTitle.locale.equalsIgnoreCase(lang)) {
                return localeTitle.title;
            }
        }
        return getEnglishTitle(title);
    }

    /**
     * The list must not be null. Example: [fr:"A", en:"B"] gives "B"; [fr:"", de:"C"] has no "en",
     * so the second loop skips the empty "fr" title and gives "C"; an empty list gives "unknown".
     */
    public static String getEnglishTitle(ArrayList<LocaleTitle> title) {
        for (int i = 0; i < title.size(); i++) {
            LocaleTitle localeTitle = title.get(i);
            if (localeTitle.locale.equalsIgnoreCase("en")) {
                return localeTitle.title;
            }
        }
        //get any title if no 'en'
        for (int i = 0; i < title.size(); i++) {
            LocaleTitle localeTitle = title.get(i);
            if (!TextUtils.isEmpty(localeTitle.title)) {
                return localeTitle.title;
            }
        }
        return "unknown";
    }


    @Override
    public String toString() {
        return "PlanTree{" +
                "tag='" + tag + '\'' +
                ", icon='" + icon + '\'' +
                ", title=" + title +
                ", clickCount=" + clickCount +
                ", startCount=" + startCount +
                ", completedCount=" + completedCount +
                ", createDate=" + createDate +
                ", updateDate=" + updateDate +
                '}';
    }
}
