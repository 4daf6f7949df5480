package com.selravel.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Shares plain text through the system share sheet.
 */
public class ShareUtils {

    /** Opens the share sheet titled {@code title} for {@code text}. */
    public static void share(Context context, String text, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        ShareUtil.startActivityChecked(context, Intent.createChooser(intent, title));
    }

    public static void shareText(Context context, String text, String subject) {
        ShareUtil.shareText(context, text, subject);
    }
}
