/*
 * Builds a verse share link that puts the current millisecond time in the page name and the
 * percent-encoded title and content in the query; for example, the title "John 3:16" is sent as
 * John%203%3A16.
 */
package com.selravel.home.model;

import android.net.Uri;

public class ServerUrlManager {

    public static String getReadVerseShareUrl(String title, String content) {
        long timeStrap = System.currentTimeMillis();
        return "http://share-site.example/shareBibleVerse_" + timeStrap + ".html?verseTitle=" + Uri.encode(title) + "&verseContent=" + Uri.encode(content);
    }
}
