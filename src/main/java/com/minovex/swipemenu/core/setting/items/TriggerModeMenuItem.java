/*
 * Row that lets the user choose one of three trigger modes in a dialog and stores the chosen index
 * under the trigger-mode key. The index is read once in the constructor and updated in the click
 * callback, so the second title follows changes made through this item.
 */
package com.minovex.swipemenu.core.setting.items;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.minovex.swipelibrary.R;
import com.minovex.swipemenu.core.setting.AbsMenuItem;
import com.minovex.swipemenu.core.setting.SettingManager;
import com.minovex.swipemenu.core.setting.alertdialogs.AlertDialogUtils;

/**
 * [Trigger 方式]
 */

public class TriggerModeMenuItem extends AbsMenuItem {

    /**
     * Indexed by the stored mode, so modes 0, 1 and 2 map to these three labels in order.
     */
    private CharSequence[] mItemsName = new CharSequence[3];

    private int mSelectedItem;

    public TriggerModeMenuItem(Context context, SettingManager manager) {
        super(context, manager);
        mItemsName[0] = context.getString(R.string.swipe_trigger_mode_trigger_from_corner_only);
        mItemsName[1] = context.getString(R.string.swipe_trigger_mode_float_helper_only);
        mItemsName[2] = context.getString(R.string.swipe_trigger_mode_float_helper_and_trigger_from_corner);
        // Must lie in 0 to 2, since getSecondTitle indexes mItemsName with it; nothing stored
        // gives mode 0.
        mSelectedItem = manager.getConfig().get("pref-key-trigger-mode", 0);
    }

    @Override
    public String getTitle() {
        return mContext.getString(R.string.swipe_setting_menu_trigger_mode);
    }

    @Override
    public String getSecondTitle() {
        return String.valueOf(mItemsName[mSelectedItem]);
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void performClick(View source) {
        AlertDialogUtils.showTriggerModeDialog(source.getContext(), mItemsName,
                mSelectedItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stores which as the mode, so it must be an index into mItemsName;
                        // storing 0 or 2 also makes TriggerAreaMenuItem clickable.
                        mHost.getConfig().setInt("pref-key-trigger-mode", which);
                        // Kept in step with the stored value so the second title shows the new
                        // choice without rebuilding the item.
                        mSelectedItem = which;
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public boolean isClickable() {
        // Mode changes are only allowed while swipe is enabled.
        return mHost.getConfig().isSwipeEnable();
    }
}
