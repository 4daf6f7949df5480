/*
 * Starts the plan reminder service with a plan titled "Psalms in 30 days" and checks both things
 * it shows. The notification under id 1003 is inflated and its root clicked, which must start
 * MainActivity. The floating card is then read from the service's window manager through its
 * shadow. It must show the plan title, and its start button must start MainActivity and take the
 * card away. cards drops the swipe menu's trigger windows so only the card is counted.
 */
package com.selravel.notification.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minovex.swipemenu.core.trigger.SwipeWindowTriggerView;
import com.selravel.activity.MainActivity;
import com.selravel.plan.entity.MyPlan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import kjv.bible.kingjamesbible.R;

/** N4 through the older plan reminder service: its notification and its floating card both open the app. */
@RunWith(RobolectricTestRunner.class)
public class PlanNotificationServiceTest {

    @Test
    public void planReminderPostsNotificationAndCardThatOpensTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        MyPlan plan = new MyPlan();
        plan.title = "Psalms in 30 days";
        Intent start = new Intent(app, PlanNotificationService.class).putExtra("plan", plan);
        ServiceController<PlanNotificationService> controller =
                Robolectric.buildService(PlanNotificationService.class, start).create().startCommand(0, 1);
        // Idling runs the service's posted work so the notification and the card exist before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1003);
        assertNotNull("the plan reminder is posted", notification);
        View content = notification.contentView.apply(app, new FrameLayout(app));
        // The click sends the PendingIntent set on the root; the next idle lets the start be
        // recorded on the application.
        content.findViewById(R.id.ralel_NotifyRoot).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertNotNull("a tap on the notification opens the app", tapped);
        assertEquals(MainActivity.class.getName(), tapped.getComponent().getClassName());

        PlanNotificationService service = controller.get();
        WindowManager windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        List<View> windows = cards(windowManager);
        assertEquals("the floating card is shown", 1, windows.size());
        View card = windows.get(0);
        assertEquals("Psalms in 30 days", ((TextView) card.findViewById(R.id.tv_content)).getText().toString());

        card.findViewById(R.id.startBtn).performClick();
        // The card's button starts the activity from the service, so its intent is read from the
        // service's shadow.
        Intent opened = shadowOf(service).getNextStartedActivity();
        assertNotNull("start opens the app", opened);
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // The windows are read again after the click, so a card still attached fails here.
        assertTrue("the card is gone", cards(windowManager).isEmpty());
    }

    /** The windows on the screen, less the swipe menu's corner triggers that the app keeps there. */
    private static List<View> cards(WindowManager windowManager) {
        // A new list is built so removeIf does not alter the shadow's own list of views.
        List<View> windows = new ArrayList<>(((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews());
        windows.removeIf(view -> view instanceof SwipeWindowTriggerView);
        return windows;
    }
}
