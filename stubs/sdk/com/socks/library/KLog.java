// Stand-in for KLog (com.socks.library), a logging library that no registry serves here: not the
// real library. It writes through android.util.Log with only the members that the app calls.
package com.socks.library;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class KLog {

    private static final String DEFAULT_TAG = "KLog";

    private KLog() {
    }

    /**
     * Arguments are joined with single spaces, so ("a", 1) gives "a 1". KLog itself lists several
     * objects as numbered params and adds the caller's class, method and line, which this stub
     * does not.
     */
    private static String join(Object... objects) {
        if (objects == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (Object o : objects) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(o instanceof Throwable ? Log.getStackTraceString((Throwable) o) : String.valueOf(o));
        }
        return sb.toString();
    }

    public static void v(Object msg) { Log.v(DEFAULT_TAG, join(msg)); }
    public static void v(String tag, Object... objects) { Log.v(tag, join(objects)); }

    public static void d() { Log.d(DEFAULT_TAG, "execute"); }
    public static void d(Object msg) { Log.d(DEFAULT_TAG, join(msg)); }
    public static void d(String tag, Object... objects) { Log.d(tag, join(objects)); }

    public static void i(Object msg) { Log.i(DEFAULT_TAG, join(msg)); }
    public static void i(String tag, Object... objects) { Log.i(tag, join(objects)); }

    public static void w(Object msg) { Log.w(DEFAULT_TAG, join(msg)); }
    public static void w(String tag, Object... objects) { Log.w(tag, join(objects)); }

    public static void e() { Log.e(DEFAULT_TAG, "execute"); }
    public static void e(Object msg) { Log.e(DEFAULT_TAG, join(msg)); }
    public static void e(String tag, Object... objects) { Log.e(tag, join(objects)); }

    /** Logs at the assert level. */
    public static void a(Object msg) { Log.wtf(DEFAULT_TAG, join(msg)); }
    public static void a(String tag, Object... objects) { Log.wtf(tag, join(objects)); }

    /** Logs JSON text indented; text that is not JSON is logged as it is. */
    public static void json(String tag, String json) {
        // The JSON is indented by four spaces and sent in one Log.d call, with none of the border
        // lines that KLog puts around its JSON output.
        String text = json;
        if (json != null) {
            String trimmed = json.trim();
            try {
                if (trimmed.startsWith("{")) {
                    text = new JSONObject(trimmed).toString(4);
                } else if (trimmed.startsWith("[")) {
                    text = new JSONArray(trimmed).toString(4);
                }
            } catch (JSONException e) {
                text = json;
            }
        }
        Log.d(tag, String.valueOf(text));
    }
}
