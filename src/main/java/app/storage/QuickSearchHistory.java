/*
 * Keeps a history of quick-search verses as a JSON list under one preferences key. addHistory
 * reads the stored list, skips a verse that is already present, puts a new one first and writes
 * the list back. getHistory returns null when nothing is stored, including after clearHistory has
 * written an empty string.
 */
package app.storage;

import com.google.gson.reflect.TypeToken;
import com.minovex.library.base.CollectionUtil;
import com.minovex.library.base.GsonUtil;
import com.minovex.library.base.StringUtil;
import com.selravel.bean.ReadBook;

import java.util.ArrayList;

import prefs.PrefsHelper;

public class QuickSearchHistory {
    private static QuickSearchHistory instance;

    public static QuickSearchHistory getInstance() {
        if (instance == null) {
            instance = new QuickSearchHistory();
        }
        return instance;
    }

    public void clearHistory() {
        PrefsHelper.putString("key_quick_search_history", "");
    }


    /**
     * Matches by book, chapter and verse through isSameVerse, not by object identity, and returns
     * false for a null or empty list.
     */
    private boolean containsBook(ArrayList<ReadBook> list, ReadBook book) {
        if (CollectionUtil.isEmpty(list)) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            if (isSameVerse(list.get(i), book)) {
                return true;
            }
        }
        return false;
    }

    private boolean isSameVerse(ReadBook b1, ReadBook b2) {
        return b1.bookId == b2.bookId && b1.chapter == b2.chapter && b1.verse == b2.verse;
    }

    public ArrayList<ReadBook> getHistory() {
        String json = PrefsHelper.getString("key_quick_search_history");
        if (!StringUtil.isEmpty(json)) {
            return GsonUtil.getGson().fromJson(json, new TypeToken<ArrayList<ReadBook>>() {
            }.getType());
        }
        return null;
    }

    /**
     * The first entry starts a new list, and later new entries go to index 0, so the newest comes
     * first. A repeated verse keeps its old position, and this method sets no size limit.
     */
    public void addHistory(ReadBook book) {
        ArrayList<ReadBook> list = getHistory();
        if (list == null) {
            list = new ArrayList<>();
            list.add(book);
        } else if (containsBook(list, book)) {
            return;
        } else {
            list.add(0, book);
        }
        PrefsHelper.putString("key_quick_search_history", GsonUtil.toJson(list));
    }
}
