package com.minovex.swipemenu.core;

import android.app.Application;

import com.minovex.swipemenu.core.interfaces.IMenuView;
import com.minovex.swipemenu.core.interfaces.IPage;
import com.minovex.swipemenu.core.interfaces.ITrigger;
import com.minovex.swipemenu.core.menu.MenuFloatWindowManager;
import com.minovex.swipemenu.core.menu.config.SwipeConfig;
import com.minovex.swipemenu.core.setting.Config;
import com.minovex.swipemenu.core.setting.SettingManager;
import com.minovex.swipemenu.core.trigger.SwipeWindowManager;

/**
 * Process-wide entry of the swipe menu: init builds the menu window from the app's config and the
 * trigger windows at the bottom corners; a swipe on a trigger opens the menu on that side. The
 * triggers follow the swipe settings (enabled, trigger mode, size and corners) as they change.
 */
public final class SwipeManager {

    private static SwipeManager sInstance;

    private MenuFloatWindowManager menuView;

    private SwipeWindowManager trigger;

    private final MenuController menuController = new MenuController();

    public static SwipeManager getInstance() {
        if (sInstance == null) {
            synchronized (SwipeManager.class) {
                if (sInstance == null) {
                    sInstance = new SwipeManager();
                }
            }
        }
        return sInstance;
    }

    private SwipeManager() {
    }

    public void init(Application application, SwipeConfig swipeConfig) {
        SettingManager.getInstance().init(application);
        menuView = new MenuFloatWindowManager(application);
        menuView.setSwipeConfig(swipeConfig);
        trigger = new SwipeWindowManager(application);
        trigger.setTriggerListener(new ITrigger.OnTriggeredListener() {
            @Override
            public void trigger(Class<? extends ITrigger> clazz, ITrigger.SlideSide side) {
                menuController.open(side);
            }
        });
        SettingManager.getInstance().getConfig().setOnConfigChangeListener(new Config.OnConfigChangedListener() {
            @Override
            public void onChanged(String key, boolean newValue) {
                updateTrigger();
            }

            @Override
            public void onChanged(String key, int newValue) {
                updateTrigger();
            }
        });
        updateTrigger();
    }

    /**
     * The triggers are on the screen while swipe is enabled and the trigger mode includes the
     * corners; they are rebuilt with the current size and corners.
     */
    private void updateTrigger() {
        Config config = SettingManager.getInstance().getConfig();
        trigger.detach();
        if (config.isSwipeEnable() && config.swipeTriggerEnable()) {
            trigger.updateTriggerView(config);
            trigger.attach();
        }
    }

    public IMenuView getMenuView() {
        return menuView;
    }

    public MenuController getMenuController() {
        return menuController;
    }

    /**
     * Opens the menu on the side a swipe came from, and closes it.
     */
    public class MenuController {

        public void open(ITrigger.SlideSide side) {
            menuView.requestShow(side == ITrigger.SlideSide.LEFT ? IPage.ShowSide.LEFT : IPage.ShowSide.RIGHT);
        }

        public void close() {
            menuView.hide();
        }
    }
}
