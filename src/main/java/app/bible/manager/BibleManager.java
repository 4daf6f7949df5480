package app.bible.manager;

import app.remind.VelbeRiaManager;

/** The reader's books and read chapters under another name: the state of VelbeRiaManager. */
public final class BibleManager extends VelbeRiaManager {

    private static final BibleManager INSTANCE = new BibleManager();

    private BibleManager() {
    }

    public static BibleManager getInstance() {
        return INSTANCE;
    }
}
