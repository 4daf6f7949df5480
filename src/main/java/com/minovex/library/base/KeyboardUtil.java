/*
 * Shows or hides the soft keyboard for an EditText through the InputMethodManager, with hide and
 * show as aliases. A null view makes either call do nothing.
 */
package com.minovex.library.base;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {

    public static void hideKeyboard(Context context, EditText view) {
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            // Flag 0 hides the keyboard even if it was shown explicitly, not only if it was shown
            // implicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    public static void showKeyboard(Context context, EditText view) {
        if (view != null) {
            // Focus is requested first so the input method is bound to this view when
            // showSoftInput is asked for it.
            view.requestFocus();
            InputMethodManager imm =
                    (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.showSoftInput(view, 0);
        }

    }

    public static void hide(Context context, EditText view) {
        hideKeyboard(context, view);
    }

    public static void show(Context context, EditText view) {
        showKeyboard(context, view);
    }
}
