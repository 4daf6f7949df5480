/*
 * Opens the push banner activity with a verse payload and a push id. It expects the banner to stay
 * open and its content text to equal the verse VodManager loads for today and the current half of
 * the day. It then expects a tap on the banner's root to start the splash screen, marked as coming
 * from a notification and carrying the same push id, while the banner finishes.
 */
package com.selravel.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.selravel.activity.SplashActivity;
import com.selravel.bean.vodmanage.VodManager;
import com.selravel.notification.receiver.NotificationReceiverInfo;
import com.selravel.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kjv.bible.kingjamesbible.R;

/** N3 through the push banner screen: it shows today's verse, and a tap on it opens the app from the notification. */
@RunWith(RobolectricTestRunner.class)
public class NotificationShowActivityTest {

    @Test
    public void bannerShowsTodaysVerseAndOpensTheApp() {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), NotificationShowActivity.class)
                .putExtra("key_vod_push_data", new NotificationReceiverInfo() { })
                .putExtra("key_push_id", "push-1");
        NotificationShowActivity banner = Robolectric.buildActivity(NotificationShowActivity.class, push).setup().get();
        assertFalse("a verse exists for today, so the banner stays", banner.isFinishing());
        // Night is chosen once the refresh time has passed, the same rule the other tests use for
        // today's half of the day.
        String verse = VodManager.getInstance().loadVodInfo(banner, DateUtils.getToday(), !DateUtils.isBeforeRefreshTime()).verse;
        assertEquals(verse, ((TextView) banner.findViewById(R.id.tv_content)).getText().toString());

        banner.findViewById(R.id.cl_parent).performClick();
        // Idling lets any posted work from the click run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(banner).getNextStartedActivity();
        assertNotNull("the tap opens the app", opened);
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("from_notification", opened.getStringExtra("from_where"));
        assertEquals("push-1", opened.getStringExtra("key_push_id"));
        assertTrue(banner.isFinishing());
    }
}
