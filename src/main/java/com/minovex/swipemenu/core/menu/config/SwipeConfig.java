/*
 * Holds the look and menu settings for the swipe menu: the list of MenuConfig entries, background
 * and ring colors, a background drawable, the guide-close layout, navigation and search view
 * sub-configs, and three public Action hooks. The constructor needs a Context to resolve default
 * colors from resources, and it creates the navigation sub-config so the navigation getter can
 * refill it from menuConfigList on every call. The search sub-config is instead created on first
 * request.
 */
package com.minovex.swipemenu.core.menu.config;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.minovex.swipelibrary.R;
import com.minovex.swipemenu.core.internal.Action;
import com.minovex.swipemenu.core.menu.MenuFloatWindowManager;
import com.minovex.swipemenu.core.menu.view.NavigationView;

import java.util.List;

public class SwipeConfig {

    /**
     * 菜单配置列表
     */
    List<MenuConfig> menuConfigList;


    // 是否可以关闭引导图
    private boolean enableGuideClose = false;
    // 引导关闭layout
    private int guideCloseLayoutRes;
    // 颜色
    private int backgroundColor;
    private int ringColor;
    // 背景图
    private Drawable backgroundDrawable;

    private NavigationView.NavigationViewConfig navigationViewConfig;

    private MenuFloatWindowManager.SearchViewConfig searchViewConfig;

    public Action dialogShow;
    public Action clickNo;
    public Action clickYes;

    public boolean isEnableGuideClose() {
        return enableGuideClose;
    }

    public int getGuideCloseLayoutRes() {
        // Zero is the unset value of an int field, so a layout that was never assigned falls back
        // to the library's default close-guide layout.
        if (guideCloseLayoutRes == 0) {
            return R.layout.view_defalut_close_guide;
        }
        return guideCloseLayoutRes;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    public List<MenuConfig> getMenuConfigList() {
        return menuConfigList;
    }

    public void setMenuConfigList(List<MenuConfig> menuConfigList) {
        this.menuConfigList = menuConfigList;
    }

    public int getRingColor() {
        return ringColor;
    }

    public MenuFloatWindowManager.SearchViewConfig getSearchViewConfig() {
        // Created on the first call and reused after that, so callers that change the returned
        // object change this config.
        if(searchViewConfig==null){
            searchViewConfig=new MenuFloatWindowManager.SearchViewConfig();
        }
        return searchViewConfig;
    }

    public NavigationView.NavigationViewConfig getNavigationViewConfig() {
        // menuConfigList must be set before this call. The drawable and tag lists are rebuilt from
        // it each time, and clearing first keeps repeated calls from adding duplicates.
        navigationViewConfig.getNavigationDrawable().clear();
        navigationViewConfig.getTag().clear();
        for(MenuConfig menuConfig : menuConfigList) {
            navigationViewConfig.getNavigationDrawable().add(menuConfig.getNavigationIcon());
            if(menuConfig.getTag() != null) {
                navigationViewConfig.getTag().add(menuConfig.getTag());
            }
        }

        // The count follows the full list, while tags are only added when non-null: three entries
        // with one null tag give a count of 3 but only two tags.
        navigationViewConfig.setNavigationCount(menuConfigList.size());
        return navigationViewConfig;
    }


    public SwipeConfig(Context context){
        backgroundColor = context.getResources().getColor(R.color.black_alpha_85);
        ringColor = context.getResources().getColor(R.color.white_alpha_25);
        ringColor = Color.parseColor("#555555");
        // Created here rather than on demand because getNavigationViewConfig uses it without a
        // null check.
        navigationViewConfig = new NavigationView.NavigationViewConfig();
    }
}
