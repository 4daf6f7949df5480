/*
 * Lazily created singleton that, once init has run, owns the shared Config and the factory that
 * produces menu items. obtainMenuItems asks the factory for items on each call and keeps those
 * that pass a filter, by default the visible ones. init must run before getConfig or
 * obtainMenuItems, since both fields stay null until then.
 */
package com.minovex.swipemenu.core.setting;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.minovex.swipemenu.core.internal.Predicate;

import java.util.ArrayList;
import java.util.List;

public final class SettingManager {

    public static int sViewStyle = -1;

    private static Object mLock = new Object();

    private static SettingManager sSwipeManager;

    private static boolean initialized;

    private Config mConfigManager;

    private IMenuFactory menuFactory;

    /**
     * The default filter; InactiveAppMenuItem and TriggerTimeFrameMenuItem return false from
     * isVisible, so they are left out.
     */
    private final Predicate<IMenuItem> visibleItem = new Predicate<IMenuItem>() {
        @Override
        public boolean test(IMenuItem menuItem) {
            return menuItem.isVisible();
        }
    };

    public static SettingManager getInstance() {
        if (sSwipeManager == null) {
            synchronized (SettingManager.class) {
                if (sSwipeManager == null) {
                    sSwipeManager = new SettingManager();
                }
            }
        }
        return sSwipeManager;
    }

    private SettingManager() {
    }

    public void init(Application application) {
        // Falls back to MenuFactoryV1, built with this manager, when the caller gives no factory.
        init(application, new MenuFactoryV1(this));
    }

    public void init(Application application, IMenuFactory menuFactory) {
        synchronized (mLock) {
            // Only the first call takes effect; later calls, even with a different factory, just
            // log a warning and keep the first Config and factory.
            if (!initialized) {
                if (mConfigManager == null) {
                    mConfigManager = new Config(application);
                }
                if (this.menuFactory == null) {
                    this.menuFactory = menuFactory;
                }
                initialized = true;
            } else {
                Log.w(this.getClass().getSimpleName(), "SettingManager has been initialized already!");
            }
        }
    }

    public Config getConfig() {
        return mConfigManager;
    }

    public List<IMenuItem> obtainMenuItems(Context context) {
        return obtainMenuItems(context, visibleItem);
    }

    public List<IMenuItem> obtainMenuItems(Context context, Predicate<IMenuItem> filter) {
        List<IMenuItem> items = new ArrayList<>();
        // product is called on every request, so this list is rebuilt each time rather than cached
        // here.
        for (IMenuItem item : menuFactory.product(context)) {
            if (filter.test(item)) {
                items.add(item);
            }
        }
        return items;
    }

}
