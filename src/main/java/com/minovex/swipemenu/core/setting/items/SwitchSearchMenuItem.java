/*
 * Switch row, type 4096, that flips the stored search-enable flag, which reads as on when it was
 * never set; the row can only be clicked while swipe is enabled.
 */
package com.minovex.swipemenu.core.setting.items;

import android.content.Context;
import android.view.View;

import com.minovex.swipelibrary.R;
import com.minovex.swipemenu.core.setting.AbsMenuItem;
import com.minovex.swipemenu.core.setting.SettingManager;

public class SwitchSearchMenuItem extends AbsMenuItem {

    public SwitchSearchMenuItem(Context context, SettingManager manager) {
        super(context, manager);
    }

    @Override
    public String getTitle() {
        return mContext.getString(R.string.search_bar);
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
        // Writes the inverse of the current stored value, so each click toggles the flag and
        // notifies Config listeners.
        mHost.getConfig().setBool("pref-key-enable-search", !getSwitchStatus());
    }

    @Override
    public boolean getSwitchStatus() {
        return mHost.getConfig().get("pref-key-enable-search", true);
    }

    @Override
    public boolean isClickable() {
        return mHost.getConfig().isSwipeEnable();
    }

}
