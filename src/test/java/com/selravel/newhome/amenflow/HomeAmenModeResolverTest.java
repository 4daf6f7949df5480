package com.selravel.newhome.amenflow;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Job T1: the Today tab's mode follows the task-home flag and the amen count. */
public class HomeAmenModeResolverTest {
    @Test
    public void modeFollowsFlagThenAmenCount() {
        assertEquals(HomeAmenMode.LEGACY_TAB, HomeAmenModeResolver.INSTANCE.resolve(false, 5));
        assertEquals(HomeAmenMode.IMMERSIVE_VERSE, HomeAmenModeResolver.INSTANCE.resolve(true, 0));
        assertEquals(HomeAmenMode.TASK_CARDS, HomeAmenModeResolver.INSTANCE.resolve(true, 1));
    }
}
