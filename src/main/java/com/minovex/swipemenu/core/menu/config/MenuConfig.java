package com.minovex.swipemenu.core.menu.config;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * One page of the swipe menu as the app configures it: the page view, its navigation icon and an
 * optional tag.
 */
public class MenuConfig {

    private View menuView;
    private Drawable navigationIcon;
    private String tag;

    public View getMenuView() {
        return menuView;
    }

    public void setMenuView(View menuView) {
        this.menuView = menuView;
    }

    public Drawable getNavigationIcon() {
        return navigationIcon;
    }

    public void setNavigationIcon(Drawable navigationIcon) {
        this.navigationIcon = navigationIcon;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
