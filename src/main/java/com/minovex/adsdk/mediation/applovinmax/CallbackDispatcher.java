/*
 * Queues callbacks per unit id in a static map until markDisplayed is called for that unit, then
 * runs them in the order they were added. After that, runOn runs each new callback at once. Both
 * static collections are guarded by the class lock, and callbacks run on the caller's thread.
 */
package com.minovex.adsdk.mediation.applovinmax;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds a unit's callbacks (its banner revenue) until the unit has been displayed, then runs
 * them in order; once displayed, a callback runs at once.
 */
final class CallbackDispatcher {

    private static final Set<String> displayed = new HashSet<>();
    private static final Map<String, List<Runnable>> pending = new HashMap<>();

    private CallbackDispatcher() {
    }

    /**
     * The check and the enqueue share one lock, so a callback is either queued before
     * markDisplayed takes the list or run directly; runOn(u, a), runOn(u, b), markDisplayed(u)
     * runs a then b.
     */
    static void runOn(String unitId, Runnable callback) {
        synchronized (CallbackDispatcher.class) {
            if (!displayed.contains(unitId)) {
                List<Runnable> list = pending.get(unitId);
                if (list == null) {
                    list = new ArrayList<>();
                    pending.put(unitId, list);
                }
                list.add(callback);
                return;
            }
        }
        callback.run();
    }

    static void markDisplayed(String unitId) {
        List<Runnable> list;
        synchronized (CallbackDispatcher.class) {
            // A unit stays displayed, so a second markDisplayed finds no list and runs nothing.
            displayed.add(unitId);
            list = pending.remove(unitId);
        }
        if (list != null) {
            for (Runnable r : list) {
                r.run();
            }
        }
    }
}
