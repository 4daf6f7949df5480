package app.image;

import android.app.Activity;
import android.app.AlertDialog;

import kjv.bible.kingjamesbible.R;
import prefs.PrefsHelper;

/**
 * Tells the user once what the verse pictures can do (open full size, save, share).
 */
public class ImageGuideDialog {
    private static final String KEY_SHOWN = "key_image_guide_dialog_shown";

    private final Activity activity;

    public ImageGuideDialog(Activity activity) {
        this.activity = activity;
    }

    /** True until the guide has been shown once. */
    public static boolean shouldShow() {
        return !PrefsHelper.getBoolean(KEY_SHOWN, false);
    }

    public void show() {
        PrefsHelper.putBoolean(KEY_SHOWN, true);
        new AlertDialog.Builder(activity)
                .setMessage(R.string.image_guide_message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
