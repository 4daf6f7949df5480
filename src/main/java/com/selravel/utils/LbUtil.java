/*
 * Sends app-wide local broadcasts through App's LocalBroadcastManager. Receivers must register for
 * these exact action strings.
 */
package com.selravel.utils;

import android.content.Intent;

import com.selravel.base.App;

public class LbUtil {
    public static void unCheckedVerses() {
        App.getLocalBroadcastManager().sendBroadcast(new Intent("kjv.bible.action.unchecked.verses"));
    }

    public static void reloadBothAttributeMaps() {
        App.getLocalBroadcastManager().sendBroadcast(new Intent("yuku.alkitab.action.ATTRIBUTE_MAP_CHANGED"));
    }

    /**
     * The only broadcast with data: the int argument travels under the extra key "ari".
     */
    public static void callAttention(int ari) {
        Intent intent = new Intent("kjv.bible.action.call.attention");
        intent.putExtra("ari", ari);
        App.getLocalBroadcastManager().sendBroadcast(intent);
    }

    public static void openDiscoverPlan() {
        App.getLocalBroadcastManager().sendBroadcast(new Intent("kjv.bible.action.open_discover_plan"));
    }
}
