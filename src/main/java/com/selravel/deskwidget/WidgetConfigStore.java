/*
 * Keeps each widget's settings in preferences as a JSON string, under a key built from the widget
 * id: for example, id 42 gives key_widget_config_42. save serializes the settings with the shared
 * Gson, and load parses them back.
 */
package com.selravel.deskwidget;

import com.minovex.library.base.GsonUtil;

import prefs.PrefsHelper;

/** The per-widget settings chosen on the daily verse widget's configuration screen. */
public class WidgetConfigStore {

    public static class WidgetConfig {
        public String versionId;
        public boolean transparent;
        /**
         * These defaults (alpha 255 and a font size of 14) apply to any widget with no saved
         * settings.
         */
        public int alpha = 255;
        public boolean transparentOption;
        public float fontSize = 14;
        public int position;
    }

    private static String key(int appWidgetId) {
        return "key_widget_config_" + appWidgetId;
    }

    public static void save(int appWidgetId, WidgetConfig config) {
        PrefsHelper.putString(key(appWidgetId), GsonUtil.getGson().toJson(config));
    }

    public static WidgetConfig load(int appWidgetId) {
        String json = PrefsHelper.getString(key(appWidgetId), null);
        // When nothing is stored, a fresh default config is returned, so a widget that was never
        // configured still gets usable values.
        return json == null ? new WidgetConfig() : GsonUtil.getGson().fromJson(json, WidgetConfig.class);
    }
}
