package util;

import java.util.Random;

/**
 * The sample bucket (0..99) this process reports in its ad events, drawn once so every event of
 * a session falls in the same bucket.
 */
public final class SampleRate {

    private static final int SAMPLE_NUMBER = new Random().nextInt(100);

    private SampleRate() {
    }

    public static int getSampleNumber() {
        return SAMPLE_NUMBER;
    }
}
