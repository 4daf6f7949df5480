/*
 * Process-wide singleton that checks whether the daily verse widget is placed on the home screen,
 * prefetches its images, asks the launcher to pin a new one, and redraws placed widgets when an
 * EmptyEventT is posted on the app event bus. init must run before any event can arrive, because
 * it is what registers the instance with the bus. init also starts image downloads when the
 * network is available and at least one widget exists. Widget presence is taken from the ids that
 * AppWidgetManager reports for the provider component.
 */
package app.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import app.resources.DrawableIds;

import com.minovex.common.analyze.AnalyzeHelper;
import com.selravel.base.App;
import com.selravel.deskwidget.NewDailyVerseAppWidgetProvider;
import com.minovex.library.base.NetworkUtil;

import org.greenrobot.eventbus.Subscribe;

import compat.PendingIntentFlags;
import intents.PendingIntentHelper;

import logging2.Logger2;

import events.AppEventBus;
import login2.EmptyEventT;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Widget的管理类,控制Widget的初始化,更新和添加
 */
public class DailyVerseWidgetManager {


    /**
     * Returns null only when no AppWidgetManager is available; otherwise it returns the provider's
     * widget ids, which may be an empty array.
     */
    public int[] getWidgetIds(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        if (appWidgetManager == null) {
            return null;
        }

        ComponentName componentName = new ComponentName(context, NewDailyVerseAppWidgetProvider.class);
        return appWidgetManager.getAppWidgetIds(componentName);
    }




    /**
     * 单例,保持Widget全局只有一份
     */
    public static DailyVerseWidgetManager getInstance() {
        // The holder class creates the instance when it is first used, and class initialization
        // guarantees this happens once.
        return InstanceHolder.get();
    }

    private DailyVerseWidgetManager() {

    }



    /**
     * 注册Eventbus事件
     */
    public void init(Context context) {
        // The check lets init be called more than once without registering the same subscriber
        // twice.
        if (!AppEventBus.getBus().isRegistered(this)) {
            AppEventBus.getBus().register(this);
        }
        // 当以下条件同时满足才进行下载
        // 1. 当前网络可用
        // 2. 桌面上有widget
        if (NetworkUtil.isNetworkAvailable(context) && hasWidgets(context)) {
            DailyVerseWidgetImages.downloadAllImages(context);
        }
    }

    public boolean hasWidgets(Context context) {
        int[] ids = getWidgetIds(context);
        return ids != null && ids.length > 0;
    }
    /**
     * 显示widget弹窗弹框
     */
    public void showPinWidgetDialog(Context context, String sourceActivityName) {
        // Pin requests are only made on Android 8.0 (API 26) and later; on older versions the
        // method returns silently.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        if (appWidgetManager ==null){
            Logger2.log("DailyVerseWidgetManager","showWidgetAddDialog Failed,appWidgetManager is null");
            return;
        }
        ComponentName componentName = new ComponentName(context, NewDailyVerseAppWidgetProvider.class);
        // The current launcher may not support pinning, in which case no dialog is shown.
        if (!appWidgetManager.isRequestPinAppWidgetSupported()) {
            Logger2.log("DailyVerseWidgetManager","showWidgetAddDialog Failed,isRequestPinAppWidgetSupported is false");
            return;
        }
        Intent intent = new Intent(context, NewDailyVerseAppWidgetProvider.class);
        intent.setAction("android.media.action.ACTION_PIN_WIDGET_SUCCESS");
        // The launcher sends this broadcast to the provider with the ACTION_PIN_WIDGET_SUCCESS
        // action once the widget is pinned.
        PendingIntent pendingIntent =PendingIntentHelper.getBroadcast(context, 0, intent, PendingIntentFlags.compat(PendingIntent.FLAG_UPDATE_CURRENT));

        Bundle bundle = new Bundle();
        // The preview image shown in the launcher's pin dialog.
        bundle.putInt(AppWidgetManager.EXTRA_APPWIDGET_PREVIEW, DrawableIds.new_verse_widget_preview);
        appWidgetManager.requestPinAppWidget(componentName,bundle, pendingIntent);
        // The event is logged right after the request, whether or not the user accepts the pin.
        AnalyzeHelper.getInstance().logEvent("widget_guide_dlg","auto",sourceActivityName);
    }


    /**
     * 监听事件,当收到{@link EmptyEventT}时,更新widget
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        // The subscriber accepts Object, so every posted event reaches it and is filtered here.
        // The application context is used because the event carries none.
        if (event instanceof EmptyEventT) {
            Context context = App.appContext;
            if (hasWidgets(context)) {
                DailyVerseWidgetUpdater.updateWidgets(context);
            }
        }
    }

    private static class InstanceHolder {
        private static final DailyVerseWidgetManager instance = new DailyVerseWidgetManager();

        static DailyVerseWidgetManager get() {
            return instance;
        }
    }
}
