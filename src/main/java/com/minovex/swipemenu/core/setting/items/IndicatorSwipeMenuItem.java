/*
 * Non-clickable, visible type-16 row that uses the setting tip string as its title; it has no
 * second title and its click does nothing.
 */
package com.minovex.swipemenu.core.setting.items;

import android.content.Context;
import android.view.View;

import com.minovex.swipelibrary.R;
import com.minovex.swipemenu.core.setting.AbsMenuItem;
import com.minovex.swipemenu.core.setting.SettingManager;

public class IndicatorSwipeMenuItem extends AbsMenuItem {

    public IndicatorSwipeMenuItem(Context context, SettingManager manager) {
        super(context, manager);
    }

    @Override
    public String getTitle() {
        return mContext.getString(R.string.setting_tip);
    }

    @Override
    public String getSecondTitle() {
        return null;
    }

    @Override
    public int getType() {
        // Same type code as IndicatorSearchMenuItem, and only the title string differs between the
        // two.
        return 16;
    }

    @Override
    public boolean isClickable() {
        return false;
    }

    @Override
    public void performClick(View source) {

    }
}
