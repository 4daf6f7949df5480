/*
 * Keeps two separate lists of visited book, chapter and verse positions, one for quick search and
 * one for direct search, stored as JSON strings in preferences under different keys. Each save
 * reads the stored list, puts the new entry at the front unless an entry with the same book,
 * chapter and verse already exists, and writes the whole list back. Clearing stores an empty
 * string, which the getters treat as no history and report as null.
 */
package com.selravel.velberia.manager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minovex.library.base.CollectionUtil;
import com.minovex.library.base.GsonUtil;
import com.minovex.library.base.Preferences;
import com.minovex.library.base.TextUtil;
import com.selravel.bean.ReadBook;

import java.util.ArrayList;

public class SearchHistoryManager {
    private static SearchHistoryManager searchHistoryManager;


    public static SearchHistoryManager getInstance(){
        if (searchHistoryManager == null){
            searchHistoryManager = new SearchHistoryManager();
        }
        return searchHistoryManager;
    }


    /**
     * A repeated position is not moved to the front, and the method returns before writing to
     * preferences.
     */
    public void saveQuickSearchHistory(ReadBook readBook){
        ArrayList<ReadBook> readBooks = getQuickSearchHistory();
        if (readBooks != null){
            if (!isHistoryExist(readBooks, readBook)){
                readBooks.add(0,readBook);
            }else {
                return;
            }
        }else {
            // With no stored history, the entry starts a new list of one.
            readBooks = new ArrayList<ReadBook>();
            readBooks.add(readBook);
        }
        String strReadBook = GsonUtil.toJson(readBooks);
        Preferences.setString("key_quick_search_history", strReadBook);
    }

    /**
     * Returns null rather than an empty list when nothing is stored or after a clear, so callers
     * must check for null.
     */
    public ArrayList<ReadBook> getQuickSearchHistory() {
        String strHistory = Preferences.getString("key_quick_search_history");
        if (!TextUtil.isEmpty(strHistory)){
            Gson gson = GsonUtil.getInstance();
            return gson.fromJson(strHistory, new TypeToken<ArrayList<ReadBook>>(){}.getType());
        }
        return null;
    }

    public void clearQuickSearchHistory() {
        Preferences.setString("key_quick_search_history", "");
    }

    private boolean isHistoryExist(ArrayList<ReadBook> searchHistories, ReadBook readBook) {
        if (CollectionUtil.isEmpty(searchHistories)){
            return false;
        }
        for (int i=0;i<searchHistories.size();i++){
            if (isSameSearchHistory(searchHistories.get(i), readBook)){
                return true;
            }
        }
        return false;
    }

    /**
     * Positions match on bookId, chapter and verse alone, and any other ReadBook fields are
     * ignored.
     */
    private boolean isSameSearchHistory(ReadBook readBook, ReadBook oldReadBook) {
        if (readBook.bookId == oldReadBook.bookId && readBook.chapter == oldReadBook.chapter && readBook.verse == oldReadBook.verse){
            return true;
        }
        return false;
    }


    /**
     * Same steps as saveQuickSearchHistory but under the direct-search key, so the two histories
     * are stored separately.
     */
    public void saveDirectSearchHistory(ReadBook readBook){
        ArrayList<ReadBook> readBooks = getDirectSearchHistory();
        if (readBooks != null){
            if (!isHistoryExist(readBooks, readBook)){
                readBooks.add(0,readBook);
            }else {
                return;
            }
        }else {
            readBooks = new ArrayList<ReadBook>();
            readBooks.add(readBook);
        }
        String strReadBook = GsonUtil.toJson(readBooks);
        Preferences.setString("key_direct_search_history", strReadBook);
    }

    public ArrayList<ReadBook> getDirectSearchHistory() {
        String strHistory = Preferences.getString("key_direct_search_history");
        if (!TextUtil.isEmpty(strHistory)){
            Gson gson = GsonUtil.getInstance();
            return gson.fromJson(strHistory, new TypeToken<ArrayList<ReadBook>>(){}.getType());
        }
        return null;
    }

    public void clearDirectSearchHistory() {
        Preferences.setString("key_direct_search_history", "");
    }
}
