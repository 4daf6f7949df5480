package app.notification2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Each mood that the daily push can pick has a name for its events. */
public class MoodPushTrackerTest {
    @Test
    public void sadMoodHasItsName() {
        assertEquals("mood_sad", MoodPushTracker.INSTANCE.moodKeyFor(8));
    }
}
