package com.selravel.result.streak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Job T4: an amen check-in extends the streak, a single missed day is a rest day, a broken chain restarts. */
public class StreakCalculatorTest {
    @Test
    public void checkInExtendsStreakThroughRestDayAndBrokenChainRestarts() {
        // Friday 11th, (Saturday missed), Sunday 13th, Monday 14th: as of Tuesday 15th before the amen.
        List<String> before = Arrays.asList("20261211", "20261213", "20261214");
        AmenStreakSnapshot beforeAmen = StreakCalculator.INSTANCE.buildSnapshot(before, "20261215", "20261215");
        assertEquals(4, beforeAmen.getStreakDays());
        assertTrue(beforeAmen.getRestDates().contains("20261212"));

        // The amen of Tuesday 15th extends it to 5; the week (Sun 13th..Sat 19th) shows three amen days.
        List<String> after = Arrays.asList("20261211", "20261213", "20261214", "20261215");
        AmenStreakSnapshot afterAmen = StreakCalculator.INSTANCE.buildSnapshot(after, "20261215", "20261215");
        assertEquals(5, afterAmen.getStreakDays());
        assertEquals(4, afterAmen.getTotalAmenDays());
        assertEquals("20261213", afterAmen.getSelectedWeekStart());
        assertEquals(Arrays.asList(AmenWeekDayState.AMEN, AmenWeekDayState.AMEN, AmenWeekDayState.AMEN,
                AmenWeekDayState.MISSED, AmenWeekDayState.MISSED, AmenWeekDayState.MISSED, AmenWeekDayState.MISSED),
                afterAmen.getWeekDays());
        assertEquals(7, afterAmen.getNextMilestone());

        // Two missed weekdays break the chain: the streak starts again at 1 and the welcome-back tip shows.
        AmenStreakSnapshot restarted = StreakCalculator.INSTANCE.buildSnapshot(
                Arrays.asList("20261209", "20261212", "20261215"), "20261215", "20261215");
        assertEquals(1, restarted.getStreakDays());
        assertEquals(Integer.valueOf(app.resources.StringResources.streak_welcome_back_tips),
                StreakTextMapper.INSTANCE.getSnapshotTipRes(restarted));
    }
}
