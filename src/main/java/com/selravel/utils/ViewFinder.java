/*
 * Generic wrappers around findViewById whose return type is inferred from the caller's assignment,
 * so no cast is written; a wrong type fails with ClassCastException at that assignment, and an
 * unknown id yields null. The Activity and View overloads differ only in the root searched.
 */
package com.selravel.utils;

import android.app.Activity;
import android.view.View;

/** findViewById封装
 */

public class ViewFinder {

    public static <T extends View> T findView(Activity activity, int id) {
        return activity.findViewById(id);
    }

    public static <T extends View> T findViewInParent(View parent, int id) {
        return parent.findViewById(id);
    }

    public static <T extends View> T findView(View parent, int id) {
        return parent.findViewById(id);
    }

    public static <T extends View> T find(Activity activity, int id) {
        return activity.findViewById(id);
    }

    public static <T extends View> T find(View parent, int id) {
        return parent.findViewById(id);
    }

}
