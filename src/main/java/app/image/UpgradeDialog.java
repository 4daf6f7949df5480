package app.image;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import kjv.bible.kingjamesbible.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import logging2.Logger2;

/**
 * Asks the user to update when this version is no longer supported: Update opens the app's store
 * page; the dialog cannot be dismissed otherwise, and onClose runs whenever it goes away.
 */
public class UpgradeDialog {
    private final Activity activity;
    private final Function0<Unit> onClose;

    public UpgradeDialog(Activity activity, Function0<Unit> onClose) {
        this.activity = activity;
        this.onClose = onClose;
    }

    public void show() {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.upgrade_dialog_message)
                .setCancelable(false)
                .setPositiveButton(R.string.upgrade_dialog_update, (d, which) -> openStore())
                .create();
        dialog.setOnDismissListener(d -> {
            if (onClose != null) {
                onClose.invoke();
            }
        });
        dialog.show();
    }

    private void openStore() {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.app_store_url))));
        } catch (ActivityNotFoundException e) {
            Logger2.info("UpgradeDialog", "no app to open the store page");
        }
    }
}
