package experiments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import app.config.AbTestHelper;
import com.selravel.abtest.AbTestKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job D2: the install's A/B group decides the streak-reminder variant; the registry reads it back
 * and the group the user saw is stored (dyed).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AbTestRegistryTest {

    @Test
    public void streakVariantFollowsTheAssignedGroupAndIsStored() {
        Context context = RuntimeEnvironment.getApplication();
        AbTestHelper helper = AbTestHelper.getInstance();
        helper.init(context, true);
        // the first install group that puts the user in the result-streak test and the
        // tomorrow-row bucket of the reminder test
        for (int id = 0; id < 1000; id++) {
            helper.setGroupId(String.valueOf(id));
            if (helper.getIntValue(AbTestKey.amen_result_streak_0420, 0) == 1
                    && helper.getIntValue(AbTestKey.streak_remind_0430, 0) == 2) {
                break;
            }
        }
        helper.init(context, true); // a reload, so the registry decides again

        assertTrue(AbTestRegistry.initialize());
        assertTrue(AbTestRegistry.isReady());
        assertTrue(AbTestRegistry.isLoaded());
        assertEquals(2, context.getSharedPreferences("ab_test", Context.MODE_PRIVATE)
                .getInt("dyed_streak_remind_0430", -1));

        // a group outside the result-streak test gets neither variant
        for (int id = 0; id < 1000; id++) {
            helper.setGroupId(String.valueOf(id));
            if (helper.getIntValue(AbTestKey.amen_result_streak_0420, 0) == 0) {
                break;
            }
        }
        helper.init(context, true);
        assertFalse(AbTestRegistry.initialize());
        assertFalse(AbTestRegistry.isLoaded());
    }

    @Test
    public void eachExperimentDrawsItsOwnGroup() {
        AbTestHelper helper = AbTestHelper.getInstance();
        helper.init(RuntimeEnvironment.getApplication(), true);
        // some install sees the amen-flow home together with both streak screens
        boolean together = false;
        for (int id = 0; id < 1000 && !together; id++) {
            helper.setGroupId(String.valueOf(id));
            together = helper.getIntValue(AbTestKey.home_amen_flow_0430, 0) == 1
                    && helper.getIntValue(AbTestKey.amen_result_streak_0420, 0) == 1
                    && helper.getIntValue(AbTestKey.amen_streak_0440, 0) == 1;
        }
        assertTrue(together);
    }
}
