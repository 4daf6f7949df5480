package com.selravel.yuku.alkitab.base.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.selravel.activity.widget.SelectFontView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.reading.bean.RefreshSettingsEvent;
import events.FontSelectBackEvent;

/**
 * The reader's text style panel over the reading area: the font picker. A picked font tells the
 * listener that the appearance changed; its back arrow tells it to close.
 */
public class TextStylePanel {
    private final SelectFontView view;
    private final Listener listener;

    public TextStylePanel(Activity activity, ViewGroup parent, Listener listener) {
        this.listener = listener;
        view = new SelectFontView(activity, null);
        view.setVisibility(View.GONE);
        parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public boolean isShowing() {
        return view.getVisibility() == View.VISIBLE;
    }

    public void show() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        view.refreshTheme();
        view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        view.setVisibility(View.GONE);
    }

    public void refresh() {
        view.refreshTheme();
    }

    /** The panel takes its colours from the app theme, which the night mode switch has set. */
    public void setNightMode(boolean nightMode) {
        view.refreshTheme();
    }

    @Subscribe
    public void onFontPicked(RefreshSettingsEvent event) {
        listener.onAppearanceChanged();
    }

    @Subscribe
    public void onBack(FontSelectBackEvent event) {
        listener.onClose();
    }

    public interface Listener {
        void onAppearanceChanged();

        void onClose();

        void onCloseAll();
    }
}
