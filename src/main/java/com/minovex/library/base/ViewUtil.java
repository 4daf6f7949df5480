/*
 * Looks up child views by id under an Activity or a View, and returns null when the root is null
 * or the lookup throws; findChild is an alias.
 */
package com.minovex.library.base;

import android.app.Activity;
import android.view.View;

public class ViewUtil {
    //根据ID获取view，减少activity中的findViewById

    public static <T extends View> T findView(Activity activity, int resId) {
        if (activity == null) {
            return null;
        }
        try {
            // Because of erasure, the cast to T happens at the caller, so a view of another type
            // fails at the caller's assignment and not inside this try.
            return activity.findViewById(resId);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T extends View> T findView(View itemView, int resId) {
        if (itemView == null) {
            return null;
        }
        try {
            return itemView.findViewById(resId);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T extends View> T findChild(View itemView, int resId) {
        return findView(itemView, resId);
    }
}
