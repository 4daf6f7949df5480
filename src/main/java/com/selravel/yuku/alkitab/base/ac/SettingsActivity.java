package com.selravel.yuku.alkitab.base.ac;

import android.view.View;

/** The reading settings applied to the verse views. */
public class SettingsActivity {
    /**
     * Gives the verse list its side margins. The settings hold no margin preference, so the
     * reader's default of 16dp on each side applies.
     */
    public static void setPaddingBasedOnPreferences(View view) {
        int side = (int) (16 * view.getResources().getDisplayMetrics().density);
        view.setPadding(side, view.getPaddingTop(), side, view.getPaddingBottom());
    }
}
