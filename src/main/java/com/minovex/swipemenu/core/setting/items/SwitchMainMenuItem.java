/*
 * Switch row, type 4096, that turns the whole swipe feature on or off through Config's
 * swipe-enable key. Turning it off first asks for confirmation in a dialog, while turning it on
 * happens at once.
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
 * [SWIPE开关]
 */

public class SwitchMainMenuItem extends AbsMenuItem {

    public SwitchMainMenuItem(Context context, SettingManager manager) {
        super(context, manager);
    }

    @Override
    public String getTitle() {
        return mContext.getString(R.string.setting_enable_swipe);
    }

    @Override
    public String getSecondTitle() {
        return null;
    }

    @Override
    public int getType() {
        return 4096;
    }

    @Override
    public void performClick(View source) {
        // The status comes from the stored value, so true means this click would turn swipe off,
        // which needs the confirm dialog.
        if (getSwitchStatus()) {
            AlertDialogUtils.showSwitchOffConfirmDialog(source.getContext(),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Toggles from the value read when the button is pressed, not when the
                            // dialog opened, and setSwipeEnable then notifies Config listeners.
                            mHost.getConfig().setSwipeEnable(!mHost.getConfig().isSwipeEnable());
                            dialog.dismiss();
                        }
                    });
        } else {
            // Swipe is currently off here, so the toggle turns it on without asking.
            mHost.getConfig().setSwipeEnable(!mHost.getConfig().isSwipeEnable());
        }
    }

    @Override
    public boolean getSwitchStatus() {
        return mHost.getConfig().isSwipeEnable();
    }
}
