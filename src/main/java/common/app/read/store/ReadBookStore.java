package common.app.read.store;

import com.selravel.bean.ReadBook;

import app.storage.QuickSearchHistory;

/** The positions picked in the locate search, kept as its history (QuickSearchHistory). */
public final class ReadBookStore {

    private static final ReadBookStore INSTANCE = new ReadBookStore();

    private ReadBookStore() {
    }

    public static ReadBookStore getInstance() {
        return INSTANCE;
    }

    public void save(ReadBook readBook) {
        QuickSearchHistory.getInstance().addHistory(readBook);
    }
}
