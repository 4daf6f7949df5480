/*
 * Row that opens TriggerAreaActivity and shows the active sides as its second title, using the
 * bits read by Config.isLeftBlock and isRightBlock. It is clickable only while swipe is enabled
 * and the trigger mode is 0 or 2.
 */
package com.minovex.swipemenu.core.setting.items;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.minovex.swipelibrary.R;
import com.minovex.swipemenu.core.setting.AbsMenuItem;
import com.minovex.swipemenu.core.setting.Config;
import com.minovex.swipemenu.core.setting.SettingManager;
import com.minovex.swipemenu.core.setting.area.TriggerAreaActivity;

public class TriggerAreaMenuItem extends AbsMenuItem {

    public TriggerAreaMenuItem(Context context, SettingManager manager) {
        super(context, manager);
    }

    @Override
    public String getTitle() {
        return mContext.getString(R.string.setting_menu_trigger_area);
    }

    @Override
    public String getSecondTitle() {
        Config config = mHost.getConfig();
        boolean isLeft = config.isLeftBlock();
        boolean isRight = config.isRightBlock();
        String leftAreaStr = isLeft ? mContext.getString(R.string.bottom_left_text) : "";
        String rightAreaStr = isRight ? mContext.getString(R.string.bottom_right_text) : "";
        // Adds " & " only when both sides are set: area 3 gives both labels joined, area 2 gives
        // only the right label, and area 0 gives an empty string.
        return leftAreaStr + (isLeft && isRight ? " & " : "") + rightAreaStr;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void performClick(View source) {
        mContext.startActivity(new Intent(mContext, TriggerAreaActivity.class));
    }

    @Override
    public boolean isClickable() {
        // Both conditions are read fresh on each call, so changing the trigger mode or the swipe
        // switch updates clickability without rebuilding the item.
        return mHost.getConfig().isSwipeEnable() && mHost.getConfig().swipeTriggerEnable();
    }

}
