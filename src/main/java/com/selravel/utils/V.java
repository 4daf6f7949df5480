package com.selravel.utils;

import android.view.View;

/**
 * Short form of findViewById with the cast done for the caller.
 */
public class V {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View parent, int id) {
        return (T) parent.findViewById(id);
    }
}
