/*
 * Serializable set of one title string per supported language code. getLocalTitleAndDesc chooses
 * the string for the device's current language and falls back to the English field for unlisted
 * languages and for null or empty entries.
 */
package com.selravel.bean;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.Locale;

public class MultiLanguageTitle implements Serializable {
    public String de;
    public String en;
    public String zh;
    public String in;
    public String ru;
    public String pt;
    public String es;
    public String fr;
    public String it;
    public String ms;

    @Override
    public String toString() {
        return "MultiLanguageTitle{" +
                "de='" + de + '\'' +
                ", en='" + en + '\'' +
                ", zh='" + zh + '\'' +
                ", in='" + in + '\'' +
                ", ru='" + ru + '\'' +
                ", pt='" + pt + '\'' +
                ", es='" + es + '\'' +
                ", fr='" + fr + '\'' +
                ", it='" + it + '\'' +
                ", ms='" + ms + '\'' +
                '}';
    }

    /**
     * Reads the language from the resources configuration of the given context, so the result
     * follows the app's configured locale. Example: a device language "fr" with fr empty gives en;
     * with fr "Plan" it gives "Plan". The result can still be null or empty when en is too.
     */
    public String getLocalTitleAndDesc(Context con) {
        // get locale of device
        Locale locale = con.getResources().getConfiguration().locale;
        // get title
        String title;
        if (!TextUtils.isEmpty(locale.getLanguage())) {
            switch (locale.getLanguage()) {
                case "de":
                    title = de;
                    break;
                case "en":
                    title = en;
                    break;
                case "zh":
                    title = zh;
                    break;
                // Locale.getLanguage reports Indonesian under the legacy code "in" on Android, so
                // this case matches that value.
                case "in":
                    title = in;
                    break;
                case "ru":
                    title = ru;
                    break;
                case "pt":
                    title = pt;
                    break;
                case "es":
                    title = es;
                    break;
                case "fr":
                    title = fr;
                    break;
                case "it":
                    title = it;
                    break;
                case "ms":
                    title = ms;
                    break;
                // Any language without its own field, e.g. "ja", uses the English title.
                default:
                    title = en;
                    break;
            }
        } else {
            title = en;
        }

        // Catches a null or empty per-language field as well as the default path, so a listed
        // language with no translation still shows English.
        if (TextUtils.isEmpty(title)) {
            title = en;
        }
        return title;
    }
}
