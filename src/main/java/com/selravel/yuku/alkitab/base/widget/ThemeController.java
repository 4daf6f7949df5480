package com.selravel.yuku.alkitab.base.widget;

/** Applies the reading theme (day or night) to the views that a reading screen hands it. */
public interface ThemeController {
    void refresh();

    void setNightMode(boolean nightMode);
}
