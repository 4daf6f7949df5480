package com.selravel.notification.ongoing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import app.config.AbTestHelper;
import com.selravel.abtest.AbTestKey;
import com.selravel.base.App;
import kjv.bible.kingjamesbible.R;
import prefs.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * N5: the ongoing bar that OngoingBarManager posts can be drawn: its RemoteViews apply to their
 * layouts and show the four buttons' words. A plain Application keeps the app's start from reading
 * the A/B bucket before this test picks it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OngoingBarManagerTest {

    @Test
    public void postedBarAppliesAndShowsItsLabels() {
        Context app = RuntimeEnvironment.getApplication();
        App.appContext = App.mContext = app;
        PrefsHelper.init(app);
        AbTestHelper ab = AbTestHelper.getInstance();
        ab.init(app, false);
        // the install's group that draws the bar (bucket 2 of ongoing_bar_0410 also resolves its dots)
        for (int i = 0; ab.getIntValue(AbTestKey.ongoing_bar_0410, 0) != 2; i++) ab.setGroupId(String.valueOf(i));
        OngoingBarManager.refresh(app);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification bar = shadowOf(nm).getNotification(OngoingBarManager.NOTIFICATION_ID_ONGOING);
        assertNotNull(bar);
        for (RemoteViews views : new RemoteViews[] {bar.contentView, bar.bigContentView}) {
            View shown = views.apply(app, new FrameLayout(app));
            assertEquals("Prayer", ((TextView) shown.findViewById(R.id.ongoingPrayLabel)).getText().toString());
            assertEquals("Bible", ((TextView) shown.findViewById(R.id.ongoingBibleLabel)).getText().toString());
            assertEquals("Quiz", ((TextView) shown.findViewById(R.id.ongoingQuizLabel)).getText().toString());
            assertEquals("Devotion", ((TextView) shown.findViewById(R.id.ongoingDevotionLabel)).getText().toString());
        }
    }
}
