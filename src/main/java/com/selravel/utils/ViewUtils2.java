/*
 * Looks up views by id in a view, an activity or a dialog, and returns them cast to whatever type
 * the caller assigns. find delegates to findView, while findChildView returns the plain View
 * without a cast.
 */
package com.selravel.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * findViewById with the cast done for the caller.
 */
public class ViewUtils2 {

    /**
     * Null when no view with this id is in the parent's hierarchy.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(Dialog dialog, int id) {
        return (T) dialog.findViewById(id);
    }

    public static <T extends View> T find(View parent, int id) {
        return findView(parent, id);
    }

    public static <T extends View> T find(Activity activity, int id) {
        return findView(activity, id);
    }

    public static View findChildView(View parent, int id) {
        return parent.findViewById(id);
    }
}
