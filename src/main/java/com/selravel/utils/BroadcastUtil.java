/*
 * Sends two broadcasts through the app's shared local broadcast manager. Each is an Intent that
 * carries only its action string, so only receivers registered in this process get them.
 */
package com.selravel.utils;

import android.content.Intent;

import com.selravel.base.App;

public class BroadcastUtil {

    public static void broadcastAttributeMapChanged() {
        App.getLocalBroadcastManager().sendBroadcast(new Intent("yuku.alkitab.action.ATTRIBUTE_MAP_CHANGED"));
    }

    public static void broadcastUncheckedVerses() {
        App.getLocalBroadcastManager().sendBroadcast(new Intent("kjv.bible.action.unchecked.verses"));
    }
}
