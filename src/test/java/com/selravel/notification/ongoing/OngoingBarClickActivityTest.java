package com.selravel.notification.ongoing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.config.AbTestHelper;
import com.selravel.abtest.AbTestKey;

import com.selravel.activity.SplashActivity;
import kjv.bible.kingjamesbible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** N5: the ongoing bar is drawn, and a button of it opens the app at that button's route. */
@RunWith(RobolectricTestRunner.class)
public class OngoingBarClickActivityTest {

    @Test
    public void quizButtonLandsInTheAppWithItsRoute() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // as OngoingBarManager builds the quiz button's intent
        Intent click = new Intent(RuntimeEnvironment.getApplication(), OngoingBarClickActivity.class)
                .setAction(pkg + ".ongoing_bar.ongoing_quiz")
                .putExtra("push_landing_route", "ongoing_quiz")
                .putExtra("ongoing_source", "quiz_btn")
                .putExtra("ongoing_red_dot", "QUIZ");
        OngoingBarClickActivity activity = Robolectric.buildActivity(OngoingBarClickActivity.class, click).setup().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ongoing_quiz", next.getStringExtra("push_landing_route"));
        assertTrue(next.getBooleanExtra("ongoing_click_recorded", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void barViewsApplyAndShowTheirLabels() {
        Context app = RuntimeEnvironment.getApplication();
        AbTestHelper ab = AbTestHelper.getInstance();
        ab.init2(app, false);
        // the install's group that draws the bar (bucket 2 of ongoing_bar_0410 also resolves its dots)
        for (int i = 0; ab.getIntValue(AbTestKey.ongoing_bar_0410, 0) != 2; i++) ab.setGroupId(String.valueOf(i));
        OngoingBarManager.refresh(app);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification bar = shadowOf(nm).getNotification(OngoingBarManager.NOTIFICATION_ID_ONGOING);
        assertNotNull(bar);
        for (android.widget.RemoteViews views : new android.widget.RemoteViews[] {bar.contentView, bar.bigContentView}) {
            View shown = views.apply(app, new FrameLayout(app));
            assertEquals("Prayer", ((TextView) shown.findViewById(R.id.ongoingPrayLabel)).getText().toString());
            assertEquals("Bible", ((TextView) shown.findViewById(R.id.ongoingBibleLabel)).getText().toString());
            assertEquals("Quiz", ((TextView) shown.findViewById(R.id.ongoingQuizLabel)).getText().toString());
            assertEquals("Devotion", ((TextView) shown.findViewById(R.id.ongoingDevotionLabel)).getText().toString());
        }
    }
}
