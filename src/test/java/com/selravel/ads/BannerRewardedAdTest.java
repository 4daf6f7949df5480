/*
 * Exercises the app's ad paths: a native banner in a container, the fallback natives for detail
 * placements, the rewarded ad a wrong quiz answer offers with its revenue and reward, a new
 * rewarded preload once the first ad closes, and the formats the Mediation.MAX adapter reports.
 * The two server-backed cases start LocalServer, build an AdTestHost and stop the server in
 * finally. Between steps, settle idles the main looper while the SDK's background threads post
 * back, so each assertion sees the load and show callbacks.
 */
package com.selravel.ads;

import static com.selravel.ads.AdTestHost.settle;
import static com.selravel.ads.AdTestHost.shownAd;
import static com.selravel.ads.AdTestHost.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.CosmosAdapter;
import com.minovex.adsdk.common.Mediation;
import com.selravel.abtest.AbTestKey;
import com.selravel.quiz.view.activity.QuizFreeLevelActivity;
import com.selravel.quiz.view.entity.BibleQuiz;
import com.selravel.quiz.view.fragment.QuizDailyPuzzleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

import adapter2.AdapterRepository;
import ads.core.AdRequestInfo;
import ads.core.AdTrackingParams;
import app.config.AbTestHelper;
import app.core.AdError2;
import app.dalneza.LocalServer;
import app.resources.ResourceIds;
import quiz3.FreeQuizHelper;

/** D1: a banner shown in its screen's container, and the rewarded ad a quiz offers, with its reward. */
@RunWith(RobolectricTestRunner.class)
public class BannerRewardedAdTest {
    @Test
    public void bannerAndRewardedAd() throws Exception {
        // The server runs before the host starts, so the app's init can fetch its config; finally
        // stops it even when an assertion fails.
        LocalServer server = LocalServer.start(); // the ad revenue event rules come from the app's config server
        try {
            bannerAndRewardedAd(new AdTestHost());
        } finally {
            server.stop();
        }
    }

    private void bannerAndRewardedAd(AdTestHost t) {
        FragmentActivity host = t.start();
        // Requests the vodBottom native and a rewarded preload together, then waits two seconds of
        // looper time for both.
        AdManager.loadAd("vodBottom");
        RewardAdManager.requestPreload();
        settle(2);

        // This value is the first argument of every loaded or show call below.
        String id = AdManager.getAdSdkVersion();
        assertTrue(AdManager.isNativeLoaded(id, "vodBottom", "home_vod_bottom"));
        FrameLayout box = new FrameLayout(host);
        host.setContentView(box);
        // Showing the loaded native must add exactly one child to the container, whose text reads
        // "Ad".
        AdManager.showBanner(id, "vodBottom", box, "home_vod_bottom");
        settle(1);
        assertEquals(1, box.getChildCount());
        assertEquals("Ad", textOf(box));
        AdManager.loadFallbackAds(); // as the home screen does for the detail screens' ads
        settle(2);
        // Each of the four detail placements must be filled after the fallback load, checked under
        // the "detail" scene.
        for (String detail : new String[]{"vodDetail", "meVodDetail", "meVodBottom", "dodDetail"}) {
            assertTrue(detail + " fills", AdManager.isNativeLoaded(id, detail, "detail"));
        }

        // a wrong answer in a free quiz level, in the quiz reward test's group without hint or retry limit
        AbTestHelper ab = AbTestHelper.getInstance();
        ab.init(t.app, true);
        // Tries group ids "0", "1", "2" and on, stopping at the first one for which
        // quiz_reward_video reads 1.
        for (int g = 0; ab.getIntValue(AbTestKey.quiz_reward_video, 0) != 1; g++) ab.setGroupId(String.valueOf(g));
        assertTrue(RewardAdManager.isRewardReady());
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new QuizDailyPuzzleFragment(), QuizDailyPuzzleFragment.getTabTag()).commitNow();
        settle(2);
        host.findViewById(ResourceIds.freeQuizTv).performClick();
        QuizFreeLevelActivity level = Robolectric.buildActivity(QuizFreeLevelActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        settle(2);
        BibleQuiz quiz = FreeQuizHelper.INSTANCE.getQuiz(0);
        // Picks the option after the right one, wrapping at four: with rightIndex 3 this gives (3
        // + 1) % 4 = 0, so the pick differs from the right answer.
        int wrong = (quiz.rightIndex() + 1) % 4;
        ViewGroup options = level.findViewById(ResourceIds.quizAnswerMain);
        options.getChildAt(wrong).performClick();
        settle(3);

        // the offered rewarded ad, watched to its end
        double before = t.ltv.get(t.ltv.size() - 1);
        // The LTV total before the ad is the last reported value; the click shows the rewarded ad
        // as a dialog that shownAd recognizes by its "Ad" text.
        level.findViewById(ResourceIds.watchAdButton).performClick();
        settle(1);
        Dialog ad = shownAd();
        assertNotNull(ad);
        // Dismissing the dialog ends the ad; the three settle seconds let its reward and revenue
        // callbacks arrive.
        ad.dismiss();
        settle(3);
        // One impression at an eCPM of 1.5: 1.5 / 1000 = 0.0015, compared within 1e-9.
        assertEquals("its impression adds one impression's revenue, the ad config's MAX price (eCPM) over 1000, to the LTV total", 0.0015, t.ltv.get(t.ltv.size() - 1) - before, 1e-9);
        boolean sent = false;
        // Scans the Robolectric log under the "Analytics" tag; any one ad_revenue line starting
        // with that value is enough.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            sent |= item.msg.startsWith("logEvent ad_revenue | {value=0.0015,");
        }
        assertTrue("the server's revenue rule sends that revenue on", sent);
        // The reward shows in the quiz: the wrong option is disabled while the right one stays
        // enabled.
        assertFalse("the reward: a retry with the wrong pick struck out", options.getChildAt(wrong).isEnabled());
        assertTrue(options.getChildAt(quiz.rightIndex()).isEnabled());
    }

    @Test
    public void aSecondRewardedAdIsOfferedOnceTheFirstCloses() throws Exception {
        LocalServer server = LocalServer.start(); // as in the case above: the app's config comes from its server
        try {
            aSecondRewardedAdIsOfferedOnceTheFirstCloses(new AdTestHost());
        } finally {
            server.stop();
        }
    }

    private void aSecondRewardedAdIsOfferedOnceTheFirstCloses(AdTestHost t) {
        FragmentActivity host = t.start();
        RewardAdManager.requestPreload();
        settle(2);
        // Shows a rewarded ad for the "quiz" scene with empty callbacks; only readiness after it
        // closes and a new preload is checked.
        RewardAdManager.createRewardShow(host, "quiz", new RewardAdManager.ShowCallback() {
            @Override public void onShowFailed() { }
            @Override public void onShowStarted(String adShowId) { }
            @Override public void onShowClosed() { }
            @Override public void onRewarded(String adShowId) { }
        });
        settle(1);
        // shownAd gives null when no ad dialog is showing, so this line throws if the ad never
        // appeared.
        shownAd().dismiss();
        settle(3);
        RewardAdManager.requestPreload();
        settle(2);
        assertTrue(RewardAdManager.isRewardReady());
    }

    @Test
    public void maxLoadsTheRewardedAndAppOpenFormatsItIsAskedFor() {
        new AdTestHost().start();
        // The adapter registered for Mediation.MAX after the host's start; the callback records
        // the ad_format of each ready ad, keyed by placement.
        CosmosAdapter max = AdapterRepository.getInstance().getAdapter(Mediation.MAX);
        Map<String, String> formats = new HashMap<>();
        CosmosAdapter.LoadCallback callback = new CosmosAdapter.LoadCallback() {
            @Override public void onAdLoaded(String p, AdTrackingParams params) { }
            @Override public void onAdLoadFailed(String p, AdTrackingParams params, AdError2 error) { }
            @Override public void onAdLoadTime(String p, AdTrackingParams params, long time) { }
            @Override public void onAdReady(String p, AdTrackingParams params, Bundle b, boolean bid) { formats.put(p, b.getString("ad_format")); }
        };
        // One rewarded and one app-open request; each placement must report the format it asked
        // for.
        max.loadRewarded(new AdRequestInfo("max_rewarded", "r", AdType.REWARDED), callback);
        max.loadAppOpen(new AdRequestInfo("max_app_open", "o", AdType.APPOPEN), callback);
        settle(1);
        assertEquals("REWARDED", formats.get("max_rewarded"));
        assertEquals("APPOPEN", formats.get("max_app_open"));
    }
}
