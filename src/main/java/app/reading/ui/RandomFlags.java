package app.reading.ui;

import java.util.Random;

/**
 * Each flag is drawn once when the class loads and stays fixed for the life of the process.
 */
public class RandomFlags {
    /**
     * 随机Flag
     */
    public static boolean randomFlagA = new Random().nextBoolean();
    public static boolean randomFlagB = new Random().nextBoolean();
    public static boolean useAltDailyLayout = new Random().nextBoolean();
    /** Which of the two default devotion backgrounds a card shows while its image is missing. */
    public static boolean useFirstVodBackground = new Random().nextBoolean();
}
