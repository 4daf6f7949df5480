/*
 * Row that picks one of two show-occasion options in a dialog and stores the index under the
 * time-frame key, which reads as 1 when nothing is stored. Its isVisible returns false, so
 * SettingManager's default item list leaves it out.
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
 * [显示时机]
 */

public class TriggerTimeFrameMenuItem extends AbsMenuItem {

    private CharSequence[] mItemsName = new CharSequence[2];

    private int mSelectedItem;

    public TriggerTimeFrameMenuItem(Context context, SettingManager manager) {
        super(context, manager);
        mItemsName[0] = mContext.getString(R.string.show_occassion_home_only);
        mItemsName[1] = mContext.getString(R.string.show_occassion_home_without_full_screen);
        // Read once here; it must be 0 or 1 because getSecondTitle indexes the two-entry
        // mItemsName with it.
        mSelectedItem = manager.getConfig().get("pref-key-time-frame", 1);
    }

    @Override
    public String getTitle() {
        return mContext.getString(R.string.setting_menu_show_occasion);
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
        AlertDialogUtils.showTriggerTimeFrameDialog(source.getContext(), mItemsName,
                mSelectedItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stores which as the index, so it must be 0 or 1 to match mItemsName.
                        mHost.getConfig().setInt("pref-key-time-frame", which);
                        // Updated together with the stored value so the second title shows the new
                        // choice at once.
                        mSelectedItem = which;
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public boolean isClickable() {
        // Clickable only while swipe is on, although isVisible keeps the row out of the default
        // list.
        return mHost.getConfig().isSwipeEnable();
    }

    @Override
    public boolean isVisible() {
        return false;
    }

}
