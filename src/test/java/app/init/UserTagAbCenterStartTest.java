package app.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.drarania.abcenter.bridge.AbUserTagManager;
import com.minovex.abtest.AbTestManager;
import com.selravel.activity.SplashActivity;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import ads.internal.AdConfigRepository;

/**
 * D2, from the app's start: the user tags are computed from the device (its RAM bucket; the ad
 * value kept from impressions is still 0), kept, and handed to the analytics sink and the A/B center;
 * the A/B center starts from its stored config and puts the user in the experiment whose condition
 * names the user's RAM tag, and the ad config is handed that group.
 */
@RunWith(RobolectricTestRunner.class)
public class UserTagAbCenterStartTest {

    private static final String CONFIG = "{\"versionCode\":7,\"v6\":{"
            + "\"flowDomainList\":[{\"id\":\"d1\",\"domainTag\":\"all\"}],"
            + "\"expList\":["
            + "{\"id\":\"e1\",\"expTag\":\"all\",\"expBucketList\":[\"big_ram_b\"],"
            + "\"expCondition\":{\"device_ram\":[\"6-8\"]},"
            + "\"groupList\":[{\"groupIndex\":1,\"groupTag\":\"big_ram_b\",\"groupData\":{\"hd_cover\":1}}]},"
            + "{\"id\":\"e2\",\"expTag\":\"all\",\"expBucketList\":[\"small_ram_b\"],"
            + "\"expCondition\":{\"device_ram\":[\"0-3\"]},"
            + "\"groupList\":[{\"groupIndex\":1,\"groupTag\":\"small_ram_b\",\"groupData\":{\"lite\":1}}]}]}}";

    @Test
    public void startComputesAndKeepsUserTagsAndTheAbCenterGroupsByThem() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 6L * 1024 * 1024 * 1024;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        context.getSharedPreferences("abcenter", Context.MODE_PRIVATE).edit()
                .putString("abtest_config_v6", CONFIG).commit();

        Robolectric.buildActivity(SplashActivity.class, new Intent(context, SplashActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Map<String, String> tags = AbUserTagManager.get().getAbUserTagData().getOriginAllTagData();
        assertEquals("6-8", tags.get("device_ram"));
        assertEquals("0.0", tags.get("dynamic_ad_value"));

        String allTag = AbTestManager.getInstance().getAllTag();
        assertTrue(allTag, allTag.contains("big_ram_b"));
        assertFalse(allTag, allTag.contains("small_ram_b"));
        assertEquals(allTag, AdConfigRepository.getInstance().getAbTestTag());

        boolean sent = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            sent |= item.msg.contains("event_property") && item.msg.contains("learnings_user_tags")
                    && item.msg.contains("\"device_ram\":\"6-8\"");
        }
        assertTrue("the tags reach the analytics sink", sent);
    }
}
