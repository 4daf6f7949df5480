package app.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.selravel.activity.SplashActivity;
import com.selravel.utils.CrashlyticsUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.config.AbTestHelper;
import prefs.PrefsHelper;

/**
 * D2, as the app starts from its widget: the session and app-start events reach the event log with
 * their parameters, the install gets its A/B group and keeps it, remote config answers from the
 * values shipped with the app, and crash reporting is set up and records what it is given.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartAnalyticsTest {

    private static boolean logged(String event, String... params) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            if (!item.msg.startsWith("logEvent " + event + " ")) {
                continue;
            }
            boolean all = true;
            for (String param : params) {
                all &= item.msg.contains(param);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void widgetStartReportsSessionAssignsGroupAndSetsUpConfigAndCrashReports() {
        Context context = RuntimeEnvironment.getApplication();
        Intent widget = new Intent(context, SplashActivity.class).putExtra("from_where", "widget");
        Robolectric.buildActivity(SplashActivity.class, widget).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue("a first start opens a normal session", logged("ses_start", "start_type=normal"));
        assertTrue("the widget start is reported as such", logged("app_start", "source=widget", "type=normal"));

        String group = AbTestHelper.getInstance().getGroupId();
        int id = Integer.parseInt(group);
        assertTrue(id >= 0 && id < 100);
        assertEquals(group, context.getSharedPreferences("ab_test", Context.MODE_PRIVATE).getString("group_id", null));

        // the shipped defaults leave male audio off: the fetch keeps the voice on the female reader
        assertFalse(RemoteConfigHelper.shouldUseMaleAudio());
        assertEquals("FEMALE", PrefsHelper.getString("select_audio_sound", ""));

        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        assertEquals("release", crashlytics.getCustomKeys().get("build_type"));
        int recorded = crashlytics.getRecordedExceptions().size();
        IllegalStateException crash = new IllegalStateException("sync failed");
        CrashlyticsUtil.logException(crash);
        assertEquals(recorded + 1, crashlytics.getRecordedExceptions().size());
        assertEquals(crash, crashlytics.getRecordedExceptions().get(recorded));
    }
}
