package com.selravel.velberia.manager;

import com.selravel.bean.ReadBook;

import app.storage.QuickSearchHistory;

/** The places picked in the locate search, kept as its history (QuickSearchHistory). */
public final class ReadBookManager {

    private static final ReadBookManager INSTANCE = new ReadBookManager();

    private ReadBookManager() {
    }

    public static ReadBookManager getInstance() {
        return INSTANCE;
    }

    public void saveHistory(ReadBook readBook) {
        QuickSearchHistory.getInstance().addHistory(readBook);
    }
}
