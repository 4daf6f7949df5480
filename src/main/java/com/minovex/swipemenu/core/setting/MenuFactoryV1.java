package com.minovex.swipemenu.core.setting;

import android.content.Context;

import com.minovex.swipemenu.core.setting.items.InactiveAppMenuItem;
import com.minovex.swipemenu.core.setting.items.IndicatorSearchMenuItem;
import com.minovex.swipemenu.core.setting.items.IndicatorSwipeMenuItem;
import com.minovex.swipemenu.core.setting.items.SwitchMainMenuItem;
import com.minovex.swipemenu.core.setting.items.SwitchSearchMenuItem;
import com.minovex.swipemenu.core.setting.items.TriggerAreaMenuItem;
import com.minovex.swipemenu.core.setting.items.TriggerModeMenuItem;
import com.minovex.swipemenu.core.setting.items.TriggerTimeFrameMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings rows of the swipe menu, one of each item, in screen order.
 */
public class MenuFactoryV1 implements IMenuFactory {
    private final SettingManager host;

    public MenuFactoryV1(SettingManager host) {
        this.host = host;
    }

    @Override
    public List<IMenuItem> product(Context context) {
        List<IMenuItem> items = new ArrayList<>();
        items.add(new SwitchMainMenuItem(context, host));
        items.add(new TriggerModeMenuItem(context, host));
        items.add(new TriggerAreaMenuItem(context, host));
        items.add(new TriggerTimeFrameMenuItem(context, host));
        items.add(new IndicatorSwipeMenuItem(context, host));
        items.add(new SwitchSearchMenuItem(context, host));
        items.add(new IndicatorSearchMenuItem(context, host));
        items.add(new InactiveAppMenuItem(context, host));
        return items;
    }
}
