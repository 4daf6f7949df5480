/*
 * Checks that getReadVerseShareUrl puts its two arguments into the verseTitle and verseContent
 * query parameters so that Uri's decoding gives them back unchanged.
 */
package com.selravel.home.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The verse share link carries the verse's title and text whole. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerUrlManagerTest {
    @Test
    public void shareLinkKeepsTitleAndTextWhole() {
        // The text holds an ampersand, a question mark and a hash; left unencoded, the first would
        // split the query and the last would start a fragment.
        Uri link = Uri.parse(ServerUrlManager.getReadVerseShareUrl("John 3:16", "For God so loved & gave? #1"));
        assertEquals("John 3:16", link.getQueryParameter("verseTitle"));
        assertEquals("For God so loved & gave? #1", link.getQueryParameter("verseContent"));
    }
}
