package com.selravel.base;

/**
 * The amen button's mode: 0 allows one amen per verse; 1 to 4 are the repeat-amen variants of
 * the thoughts tab (1 and 2 lock after three, 3 and 4 never lock, 4 shows the count).
 */
public class AmenModeManager {
    private static final AmenModeManager INSTANCE = new AmenModeManager();

    public static AmenModeManager getInstance() {
        return INSTANCE;
    }

    /** No experiment key for the amen mode is listed in AbTestKey, so the mode is 0. */
    public int getMode() {
        return 0;
    }
}
