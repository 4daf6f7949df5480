/*
 * Supplies the widget list's single row. The system calls onDataSetChanged to load today's verse
 * into the text field, then getViewAt builds the row from that cached text. The font size is read
 * from WidgetConfigStore each time a row is built, so a changed setting shows the next time the
 * row is built.
 */
package com.selravel.deskwidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.selravel.base.App;
import com.selravel.bean.vodmanage.VodManager;
import com.selravel.home.model.VodInfo;
import com.selravel.utils.DateUtils;

/**
 * The daily verse widget's list: one row with today's verse and its reference, in the font size
 * saved for the widget that the binding intent names.
 */
public class DailyVerseRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    /**
     * Read from the binding intent; without the extra it is INVALID_APPWIDGET_ID, and the store
     * then gives default settings unless a config was saved under that id.
     */
    private final int appWidgetId;
    /**
     * Starts empty, so a row built before the first load shows no text.
     */
    private String text = "";

    public DailyVerseRemoteViewsFactory(Intent intent) {
        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDataSetChanged() {
        Context context = App.appContext;
        VodInfo vodInfo = VodManager.getInstance().loadVodInfo(context, DateUtils.getToday(), false);
        // A missing verse leaves the row blank instead of printing null; a verse "X" with
        // reference "Y" becomes "X", a line break, then "Y".
        text = vodInfo == null ? "" : vodInfo.verse + "\n" + vodInfo.reference;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public int getCount() {
        // The list has one row whether or not a verse was found.
        return 1;
    }

    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews row = new RemoteViews(App.appContext.getPackageName(), android.R.layout.simple_list_item_1);
        row.setTextViewText(android.R.id.text1, text);
        row.setTextViewTextSize(android.R.id.text1, TypedValue.COMPLEX_UNIT_SP,
                WidgetConfigStore.load(appWidgetId).fontSize);
        return row;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the widget host show its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // The position is the id; with one row it never changes, which allows hasStableIds to
        // return true.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
