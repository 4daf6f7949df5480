/*
 * Carries the pray float style from an extension map into an Intent extra as a string, normalised
 * to 0, 1 or 2.
 */
package app.reminder

import android.content.Intent

object PushPrayFloatStyle {
    @JvmStatic
    fun putStyleExtra(extension: Map<String, String>, intent: Intent) {
        // Without the key, no extra is written, so hasStyle can tell an absent style from the
        // default one.
        if (!extension.containsKey("pray_float_style_0440")) return
        intent.putExtra(
            "pray_float_style_0440",
            parseStyle(extension["pray_float_style_0440"]).toString()
        )
    }

    @JvmStatic
    fun getStyle(intent: Intent): Int =
        parseStyle(intent.getStringExtra("pray_float_style_0440"))

    /**
     * Null, non-numeric and out-of-range values all fall back to 0.
     */
    @JvmStatic
    fun parseStyle(value: String?): Int =
        value?.toIntOrNull()?.takeIf { it in 0..2 } ?: 0

    @JvmStatic
    fun hasStyle(intent: Intent): Boolean =
        intent.hasExtra("pray_float_style_0440")
}
