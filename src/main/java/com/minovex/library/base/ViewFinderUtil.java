package com.minovex.library.base;

import android.view.View;

/**
 * Looks views up by id.
 */
public class ViewFinderUtil {

    public static View findView(View parent, int id) {
        return parent.findViewById(id);
    }
}
