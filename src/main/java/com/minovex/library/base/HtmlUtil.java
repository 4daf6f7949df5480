/*
 * Turns HTML markup into styled text, reading null as empty text.
 */
package com.minovex.library.base;

import android.text.Html;
import android.text.Spanned;

/** HTML text for text views. */
public class HtmlUtil {

    public static Spanned fromHtml(String source) {
        return Html.fromHtml(source == null ? "" : source, Html.FROM_HTML_MODE_LEGACY);
    }
}
