/*
 * Shows the star-rating dialog under the tag "star_us". Committing with state loss allowed lets
 * this run even after the activity has saved its state, though the add can then be lost on
 * restore.
 */
package com.selravel.rate;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selravel.rate.dialog.StarUsDialog;

public class RateUsManager {

    public static void doShowStarUsDialog(FragmentManager fragmentManager) {
        StarUsDialog starUsDialog = new StarUsDialog();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(starUsDialog, "star_us");
        fragmentTransaction.commitAllowingStateLoss();
    }
}
