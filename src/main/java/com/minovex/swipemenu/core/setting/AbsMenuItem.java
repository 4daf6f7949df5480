/*
 * Base for setting items that keeps the Context and the owning SettingManager for subclasses, and
 * makes an item visible, clickable and with its switch reading off unless a subclass overrides
 * these.
 */
package com.minovex.swipemenu.core.setting;

import android.content.Context;

public abstract class AbsMenuItem implements IMenuItem {

    protected Context mContext;
    protected SettingManager mHost;

    public AbsMenuItem(Context context, SettingManager host) {
        mContext = context;
        mHost = host;
    }

    @Override
    public boolean getSwitchStatus() {
        return false;
    }

    @Override
    public boolean isClickable() {
        return true;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

}
