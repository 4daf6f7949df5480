package com.selravel.home.model;

import android.app.Activity;

/**
 * Shares a daily verse or devotion, as {@link ShareController} does; the detail views call it
 * under this name.
 */
public class VerseShareHelper extends ShareController {

    /** Shares a daily verse: title, message, share link, image and the verse text and reference. */
    public void share(Activity activity, String title, String msg, String url, String imgUrl, String vodText, String vodWord) {
        shareVod(activity, title, msg, url, imgUrl, vodText, vodWord);
    }

    public void share(Activity activity, String title, String msg, DodInfo dodInfo) {
        shareDod(activity, title, msg, dodInfo);
    }
}
