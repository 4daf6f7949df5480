/*
 * Placeholder setting item with an empty title, type 1 and a click that does nothing; because
 * isVisible returns false, the default filter in SettingManager.obtainMenuItems leaves it out.
 */
package com.minovex.swipemenu.core.setting.items;

import android.content.Context;
import android.view.View;

import com.minovex.swipemenu.core.setting.AbsMenuItem;
import com.minovex.swipemenu.core.setting.SettingManager;

/**
 * [快捷设置/休眠应用]
 */

public class InactiveAppMenuItem extends AbsMenuItem {

    public InactiveAppMenuItem(Context context, SettingManager manager) {
        super(context, manager);
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getSecondTitle() {
        return null;
    }

    @Override
    public int getType() {
        // Same type code as the trigger rows, though this item is never shown under the default
        // filter.
        return 1;
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public void performClick(View source) {

    }
}
