/*
 * Turns every report into one info-level log line and does nothing else with it. Each public
 * method, static or instance, passes its own method name as the kind to record. record joins the
 * kind, the name and each argument in order. getInstance and get both return the single instance,
 * which callers need only for the instance methods.
 */
package com.minovex.analytics.core;

import android.os.Bundle;
import android.util.Log;

import java.util.Map;

/**
 * The app's event tracker. Every event, screen, click and display that the code reports is written
 * to the log (tag "Analytics") with its parameters: the event name, then the values or the
 * Bundle / Map of parameters that the caller hands in.
 */
public final class Analytics {

    private static final String TAG = "Analytics";
    /**
     * Created eagerly when the class is first loaded, so there is no lazy-initialisation check.
     */
    private static final Analytics INSTANCE = new Analytics();

    private Analytics() {
    }

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public static Analytics get() {
        return INSTANCE;
    }

    /**
     * The line has the form "kind name | arg | arg"; for example, logEvent("open", "home", 3) logs
     * "logEvent open | home | 3". A null name prints as "null". A null args array, which happens
     * when a caller passes a bare null, logs only the kind and the name.
     */
    private static void record(String kind, Object name, Object... args) {
        StringBuilder sb = new StringBuilder(kind).append(' ').append(name);
        if (args != null) {
            for (Object a : args) {
                sb.append(" | ").append(describe(a));
            }
        }
        Log.i(TAG, sb.toString());
    }

    /**
     * Renders one argument. A Bundle is printed as {key=value, ...} in keySet order. An Object[]
     * is printed through Arrays.toString, which expands only one level. A primitive array such as
     * int[] is not an Object[], so it falls through to String.valueOf and prints its identity
     * string.
     */
    private static String describe(Object a) {
        if (a instanceof Bundle) {
            Bundle b = (Bundle) a;
            StringBuilder sb = new StringBuilder("{");
            for (String k : b.keySet()) {
                // The builder holds just "{" until the first entry is written, so the comma goes
                // only between entries.
                if (sb.length() > 1) sb.append(", ");
                sb.append(k).append('=').append(b.get(k));
            }
            return sb.append('}').toString();
        }
        // A single Object[] passed to a method is spread into args by varargs. This branch is
        // therefore reached only by an array that sits among other arguments, e.g. ("x", new
        // Object[]{"a", 1}) gives "[a, 1]".
        if (a instanceof Object[]) {
            return java.util.Arrays.toString((Object[]) a);
        }
        // Gives the same text as the fallback, the Map's own toString.
        if (a instanceof Map) {
            return String.valueOf(a);
        }
        return String.valueOf(a);
    }

    /**
     * All static entry points differ only in the kind string they pass on, so a new one needs only
     * a fresh name and a record call.
     */
    public static void logEvent(Object name, Object... args) {
        record("logEvent", name, args);
    }

    public static void sendEvent(Object name, Object... args) {
        record("sendEvent", name, args);
    }

    public static void logScreen(Object name, Object... args) {
        record("logScreen", name, args);
    }

    public static void sendScreen(Object name, Object... args) {
        record("sendScreen", name, args);
    }

    public static void logPageEvent(Object name, Object... args) {
        record("logPageEvent", name, args);
    }

    public static void sendEventWithLabel(Object name, Object... args) {
        record("sendEventWithLabel", name, args);
    }

    public static void logStatus(Object name, Object... args) {
        record("logStatus", name, args);
    }

    public static void logKeyEvent(Object name, Object... args) {
        record("logKeyEvent", name, args);
    }

    public static void logEventWithValue(Object name, Object... args) {
        record("logEventWithValue", name, args);
    }

    public static void logEventWithParam(Object name, Object... args) {
        record("logEventWithParam", name, args);
    }

    public static void logDetailEvent(Object name, Object... args) {
        record("logDetailEvent", name, args);
    }

    public static void trackEvent(Object name, Object... args) {
        record("trackEvent", name, args);
    }

    public static void sendEventWithParam(Object name, Object... args) {
        record("sendEventWithParam", name, args);
    }

    public static void logSimpleEvent(Object name, Object... args) {
        record("logSimpleEvent", name, args);
    }

    public static void reportEvent(Object name, Object... args) {
        record("reportEvent", name, args);
    }

    public static void logEventWithHooks(Object name, Object... args) {
        record("logEventWithHooks", name, args);
    }

    public static void logEventParam(Object name, Object... args) {
        record("logEventParam", name, args);
    }

    public static void logShow(Object name, Object... args) {
        record("logShow", name, args);
    }

    public static void logEventOnly(Object name, Object... args) {
        record("logEventOnly", name, args);
    }

    public static void sendEventWithValue(Object name, Object... args) {
        record("sendEventWithValue", name, args);
    }

    public static void sendEventWithParams(Object name, Object... args) {
        record("sendEventWithParams", name, args);
    }

    public static void sendAppsFlyerTestEvent(Object name, Object... args) {
        record("sendAppsFlyerTestEvent", name, args);
    }

    public static void logSource(Object name, Object... args) {
        record("logSource", name, args);
    }

    public static void logEventValue(Object name, Object... args) {
        record("logEventValue", name, args);
    }

    /**
     * The instance methods behave exactly like the static ones and are reached through
     * getInstance() or get().
     */
    public void logClick(Object name, Object... args) {
        record("logClick", name, args);
    }

    public void clickEvent(Object name, Object... args) {
        record("clickEvent", name, args);
    }

    public void logResultShow(Object name, Object... args) {
        record("logResultShow", name, args);
    }

    public void logResultClose(Object name, Object... args) {
        record("logResultClose", name, args);
    }

    public void trackDisplay(Object name, Object... args) {
        record("trackDisplay", name, args);
    }

    public void trackClick(Object name, Object... args) {
        record("trackClick", name, args);
    }

    public void trackScrollPhase(Object name, Object... args) {
        record("trackScrollPhase", name, args);
    }

    public void trackScroll(Object name, Object... args) {
        record("trackScroll", name, args);
    }

    public void trackFrom(Object name, Object... args) {
        record("trackFrom", name, args);
    }

    public void trackVodProgress(Object name, Object... args) {
        record("trackVodProgress", name, args);
    }

    public void trackStayTime(Object name, Object... args) {
        record("trackStayTime", name, args);
    }

    public void trackScreen(Object name, Object... args) {
        record("trackScreen", name, args);
    }

    public void screenShow(Object name, Object... args) {
        record("screenShow", name, args);
    }

    public void logScreenStart(Object name, Object... args) {
        record("logScreenStart", name, args);
    }

    public void logDialogAction(Object name, Object... args) {
        record("logDialogAction", name, args);
    }

    public void event(Object name, Object... args) {
        record("event", name, args);
    }

    public void logContentReach(Object name, Object... args) {
        record("logContentReach", name, args);
    }
}
