/*
 * Runs two Robolectric checks on the app's event reporting. The first starts the analytics SDK,
 * reports a screen event before the sources start and again after, plus an event hooked only to
 * Firebase, then inspects the events TikTok recorded and the log lines under the Analytics tag.
 * The second feeds two ad impressions in different currencies to the revenue tracker and checks
 * the total.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import analytics.events.AnalyticsEvent;
import analytics.events.ScrShowEvent;

import com.drarania.analytics.common.LogLevel;
import com.drarania.analyze.AnalyzeConfig;
import com.drarania.analyze.AnalyzeSdk;
import com.drarania.analyze.EventHub;
import com.tiktok.TikTokBusinessSdk;
import com.tiktok.appevents.base.TTBaseEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import ads.bridge.AdEventManager;
import core.SdkContext;
import model.AdImpressionData;

/**
 * Job D2: an event the app reports reaches the analytics sources with its parameters, once the
 * sources are started; an event hooked to other sources does not reach TikTok.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventSinkTest {

    @Test
    public void reportedEventReachesItsSinksWithItsParameters() {
        Application app = RuntimeEnvironment.getApplication();
        AnalyzeSdk.init(new AnalyzeConfig.Builder(app)
                .setLogLevel(LogLevel.SILENCE)
                .setAppId("test_app")
                .setSecret("test_secret")
                .setUsPrivacyAgreed(true)
                .build());

        // Reported before startSources, so the empty TikTok list shows nothing took it.
        new ScrShowEvent().withScrName("home_scr").withStreakDays(3).report();
        assertTrue("no source takes events before they are started",
                TikTokBusinessSdk.getTrackedEvents().isEmpty());

        EventHub.startSources(app);
        EventHub.setEventProperty("user_tag", "{\"cpi\":\"high\"}");
        // This second report is the only event TikTok should receive; the size check of 1 also
        // shows the earlier report was not replayed when the sources started.
        new ScrShowEvent().withScrName("home_scr").withStreakDays(3).report();
        Bundle only = new Bundle();
        only.putString("k", "v");
        // Hooked to FIREBASE alone, so it must not add to TikTok's list, yet it must still appear
        // in the log.
        new AnalyticsEvent.Builder("fb_only").setParams(only)
                .setHooks(AnalyticsSource.FIREBASE).build().report();

        List<TTBaseEvent> tracked = TikTokBusinessSdk.getTrackedEvents();
        assertEquals(1, tracked.size());
        assertEquals("scr_show", tracked.get(0).eventName);
        assertEquals("home_scr", tracked.get(0).properties.optString("scr_name"));
        assertEquals(3, tracked.get(0).properties.optInt("streak_days"));

        boolean logged = false;
        // The matching log line must carry the event's own param k=v and the user_tag property set
        // above, showing that property is merged into this event.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            if (item.msg.startsWith("logEvent fb_only") && item.msg.contains("k=v")
                    && item.msg.contains("user_tag")) {
                logged = true;
            }
        }
        assertTrue("every event goes to the app's event log with the event properties", logged);
    }

    @Test
    public void revenueInAnotherCurrencyIsNotAddedToTheUsdTotal() {
        SdkContext.getInstance().init(RuntimeEnvironment.getApplication());
        AdEventManager ltv = AdEventManager.getInstance();
        ltv.onImpression(new AdImpressionData("admob", "admob", "1", "unit", "interstitial", 0.002, "USD", "exact", "us", null));
        // 0.002 USD plus 3.5 JPY: only the USD value should count, so the expected total is 0.002,
        // checked to within 1e-9.
        ltv.onImpression(new AdImpressionData("admob", "admob", "1", "unit", "interstitial", 3.5, "JPY", "exact", "jp", null));
        assertEquals(0.002, ltv.getTotalRevenue(), 1e-9);
    }
}
