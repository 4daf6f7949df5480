/*
 * Keeps a sorted aris array with a paired offsets array; findFirst and getAri both read aris.
 */
package com.selravel.velberia.model;

import java.util.Arrays;

public class PericopeIndex {
    public static final String TAG = "PericopeIndex";

    public int[] aris;
    public int[] offsets;

    public int findFirst(final int bookId, final int chapter) {
        int i = Arrays.binarySearch(aris, bookId);

        // A miss returns -(insertion point) - 1, and this turns it back into the insertion point:
        // -3 becomes 2.
        if (i < 0)
            i = -(i + 1);
        if (i >= aris.length)
            return -1;
        return (aris[i] < chapter) ? i : -1;
    }

    public int getAri(int index) {
        // past the end: a sentinel above any stored ari
        if (index >= aris.length)
            return 16777215;

        return aris[index];
    }
}
