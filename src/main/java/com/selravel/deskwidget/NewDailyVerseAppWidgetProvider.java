/*
 * Handles the daily verse widget's broadcasts and redraws the widgets through
 * DailyVerseWidgetUpdater. When the first instance is enabled it picks a random text index and
 * schedules two alarms, and when the last is disabled it cancels them. A custom
 * NEW_VERSE_WIDGET_UPDATE action picks a new random index and redraws, but only while widgets
 * exist. onUpdate logs one analytics event per widget id the first time that id is seen, then
 * redraws. The static helpers let the configuration screen redraw the widgets and send the update
 * broadcast.
 */
package com.selravel.deskwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.minovex.common.analyze.AnalyzeHelper;

import app.widget.DailyVerseWidgetAlarm;
import app.widget.DailyVerseWidgetManager;
import app.widget.DailyVerseWidgetUpdater;
import logging2.Logger2;
import prefs.PrefsHelper;

import java.util.Arrays;

public class NewDailyVerseAppWidgetProvider extends AppWidgetProvider {
	private static final String TAG = NewDailyVerseAppWidgetProvider.class.getSimpleName();

	/** Redraws the widgets after the configuration of one of them was saved. */
	public static void updateWidget(Context context, int appWidgetId, int reason) {
		DailyVerseWidgetUpdater.updateWidgets(context);
	}

	/** Tells the given widgets, through the provider's own update broadcast, that their content changed. */
	public static void notifyWidgetsChanged(Context context, int[] appWidgetIds) {
		Intent intent = new Intent(context, NewDailyVerseAppWidgetProvider.class)
				.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
		context.sendBroadcast(intent);
	}

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
		DailyVerseWidgetAlarm.cancelAlarms(context);
		Logger2.log(TAG, "onDeleted remove alarms");
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
		DailyVerseWidgetUpdater.randomizeTextIndex();
		DailyVerseWidgetAlarm.scheduleUserTimeUpdate(context);
		DailyVerseWidgetAlarm.scheduleDefaultUpdate(context);
		Logger2.log(TAG, "onEnable set alarms");
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The base class first dispatches the standard widget actions to onUpdate, onEnabled and
		// the rest, and the custom actions are checked after that.
		super.onReceive(context, intent);
		String action = intent.getAction();
		Logger2.log(TAG, action);

		if (!TextUtils.isEmpty(action)) {
			if (TextUtils.equals("android.media.action.NEW_VERSE_WIDGET_UPDATE", action)) {
				// Skips picking a new verse when no widget is placed.
				if (DailyVerseWidgetManager.getInstance().hasWidgets(context)) {
					DailyVerseWidgetUpdater.randomizeTextIndex();
					DailyVerseWidgetUpdater.updateWidgets(context);
				}
			} else if (TextUtils.equals(action, "android.media.action.ACTION_PIN_WIDGET_SUCCESS")) {
				AnalyzeHelper.getInstance().logButtonClick("add_btn", "widget_guide_dlg");
			}
		}
	}

	@Override
	public void onRestored(Context context, int[] oldWidgetIds, int[] appWidgetIds) {
		super.onRestored(context, oldWidgetIds, appWidgetIds);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		Logger2.log(TAG, "update widget:" + Arrays.toString(appWidgetIds));
		// Guards the loop, since the logging above already accepts null.
		if (appWidgetIds == null) {
			return;
		}
		for (int appWidgetId : appWidgetIds) {
			// A per-id preference flag makes each widget count as added once, even though onUpdate
			// runs again for the same id.
			if (!PrefsHelper.getBoolean("key_widget_has_add_" + appWidgetId, false)) {
				AnalyzeHelper.getInstance().logWidgetAdded();
				PrefsHelper.putBoolean("key_widget_has_add_" + appWidgetId, true);
			}
		}
		// Redraws all widgets, not just the ids in this update.
		DailyVerseWidgetUpdater.updateWidgets(context);
	}
}
