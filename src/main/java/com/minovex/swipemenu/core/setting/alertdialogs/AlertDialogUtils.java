package com.minovex.swipemenu.core.setting.alertdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import kjv.bible.kingjamesbible.R;

/**
 * The dialogs of the swipe settings rows.
 */
public final class AlertDialogUtils {
    private AlertDialogUtils() {
    }

    public static void showSwitchOffConfirmDialog(Context context, DialogInterface.OnClickListener onConfirm) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.setting_enable_swipe)
                .setPositiveButton(R.string.turn_off, onConfirm)
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public static void showTriggerModeDialog(Context context, CharSequence[] items, int selected,
                                             DialogInterface.OnClickListener onSelect) {
        showChoiceDialog(context, R.string.swipe_setting_menu_trigger_mode, items, selected, onSelect);
    }

    public static void showTriggerTimeFrameDialog(Context context, CharSequence[] items, int selected,
                                                  DialogInterface.OnClickListener onSelect) {
        showChoiceDialog(context, 0, items, selected, onSelect);
    }

    private static void showChoiceDialog(Context context, int titleRes, CharSequence[] items, int selected,
                                         DialogInterface.OnClickListener onSelect) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setSingleChoiceItems(items, selected, onSelect)
                .setNegativeButton(R.string.cancel, null);
        if (titleRes != 0) {
            builder.setTitle(titleRes);
        }
        builder.show();
    }
}
