package com.selravel.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The verse selection of the reader's pages: each page's verse list registers here, and the
 * reader clears the selection or leaves select mode on all of them at once.
 */
public final class SelectionUtils {

    /** A verse list whose selection the reader can clear. */
    public interface Selectable {
        void clearSelection();

        void exitSelectMode();
    }

    private static final List<Selectable> SELECTABLES = new ArrayList<>();

    private SelectionUtils() {
    }

    public static void register(Selectable selectable) {
        if (!SELECTABLES.contains(selectable)) SELECTABLES.add(selectable);
    }

    public static void unregister(Selectable selectable) {
        SELECTABLES.remove(selectable);
    }

    /** Unchecks every selected verse. */
    public static void clearSelection() {
        for (Selectable s : new ArrayList<>(SELECTABLES)) s.clearSelection();
    }

    /** Leaves select mode on every verse list. */
    public static void exitSelectMode() {
        for (Selectable s : new ArrayList<>(SELECTABLES)) s.exitSelectMode();
    }

    public static void cancelSelectMode() {
        exitSelectMode();
    }
}
