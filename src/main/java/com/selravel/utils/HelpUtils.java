package com.selravel.utils;

import android.widget.Toast;

import com.selravel.base.App;

import kjv.bible.kingjamesbible.R;

/** The reader's hint on how to select verses, shown when the verse tool bar closes. */
public final class HelpUtils {
    private static Toast help;

    private HelpUtils() {
    }

    public static void showHelp() {
        dismissHelp();
        help = Toast.makeText(App.instance, R.string.help_select_verse, Toast.LENGTH_SHORT);
        help.show();
    }

    public static void dismissHelp() {
        if (help != null) {
            help.cancel();
            help = null;
        }
    }
}
