/*
 * Hands the widget host a DailyVerseRemoteViewsFactory built from the intent of each view-factory
 * request.
 */
package com.selravel.deskwidget;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class DailyVerseAppWidgetService extends RemoteViewsService {
	@Override
	public RemoteViewsFactory onGetViewFactory(Intent intent) {
		return new DailyVerseRemoteViewsFactory(intent);
	}
}
