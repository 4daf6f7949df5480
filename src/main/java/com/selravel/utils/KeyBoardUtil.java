/*
 * Hides the soft keyboard by asking the input method service to close it for the window that holds
 * the given text field.
 */
package com.selravel.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtil {
    public static void hide(Context context, EditText et) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }
}
