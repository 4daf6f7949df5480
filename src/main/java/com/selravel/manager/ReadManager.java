/*
 * Tracks which Bible chapters the reader has finished in the active version and derives progress
 * counts from them. Each read chapter is a string "versionId:bookId:chapter" in readBookList. The
 * set is saved as JSON in Preferences under "read_book_list" plus the login user id, with nothing
 * appended for a guest, and loading keeps only entries that start with S.activeVersionId. Counts
 * and percentages split the version's consecutive book array at index 39 into old and new
 * testament. loadVersion switches the shared S fields to another version, reloads the set for it
 * and rebuilds listReadBook with one ReadBook per chapter, returning the position of the target
 * chapter.
 */
package com.selravel.manager;

import com.google.gson.reflect.TypeToken;
import com.minovex.library.base.CollectionUtil;
import com.minovex.library.base.GsonUtil;
import com.minovex.library.base.Preferences;
import com.minovex.library.base.TextUtil;
import com.selravel.bean.ReadBook;
import com.selravel.velberia.model.Ari;
import com.selravel.velberia.model.Book;
import com.selravel.velberia.model.Version;
import com.selravel.user.UserInfoManager;
import com.selravel.yuku.alkitab.base.S;
import com.selravel.yuku.alkitab.base.model.MVersion;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class ReadManager {

    /**
     * Holds only entries whose text began with the version id active at the last load; setReadBook
     * writes this whole set back, replacing what was stored under the key.
     */
    private HashSet<String> readBookList = new HashSet<>();
    /**
     * Filled by loadVersion or setListReadBook; its size is the total chapter count used for the
     * overall percentage.
     */
    private List<ReadBook> listReadBook = new ArrayList<>();
    private static ReadManager sReadManager;
    /**
     * Cache of S.activeVersion.getConsecutiveBooks(); getAllKJVBook refills it only when it is
     * null or empty, and loadVersion replaces it.
     */
    private Book[] allActiveBook = null;

    /**
     * Runs once, from getInstance, so the key suffix comes from the login state at that moment;
     * reLoadData repeats the same load later.
     */
    private ReadManager(){
        String jsonString = Preferences.getString("read_book_list" + (UserInfoManager.getInstance().isUserLogin() ? UserInfoManager.getInstance().getLoginUserId() : ""), "");
        HashSet<String> list = GsonUtil.fromJson(jsonString, new TypeToken<HashSet<String>>() {
        }.getType());
        if (list == null) {
            list = new HashSet<>();
        }

        if (!CollectionUtil.isEmpty(list)) {
            for (String e : list) {
                // Empty strings are dropped; the rest are kept only if their text begins with the
                // active version id.
                if (!TextUtil.isEmpty(e) && e.startsWith(S.activeVersionId)) {
                    readBookList.add(e);
                }
            }
        }
    }

    public void reLoadData() {
        String jsonString = Preferences.getString("read_book_list" + (UserInfoManager.getInstance().isUserLogin() ? UserInfoManager.getInstance().getLoginUserId() : ""), "");
        HashSet<String> list = GsonUtil.fromJson(jsonString, new TypeToken<HashSet<String>>() {
        }.getType());
        if (list == null) {
            list = new HashSet<>();
        }
        // Cleared before refilling so entries from an earlier load do not remain alongside the new
        // ones.
        readBookList.clear();
        if (!CollectionUtil.isEmpty(list)) {
            for (String e : list) {
                if (!TextUtil.isEmpty(e) && e.startsWith(S.activeVersionId)) {
                    readBookList.add(e);
                }
            }
        }
    }

    public static ReadManager getInstance(){
        if (sReadManager == null) {
            synchronized (ReadManager.class) {
                if (sReadManager == null) {
                    sReadManager = new ReadManager();
                }
            }
        }
        return sReadManager;
    }

    public HashSet<String> getReadBookList() {
        // Returns the live set, not a copy, so callers that change it change what setReadBook will
        // persist.
        return getInstance().readBookList;
    }

    public List<ReadBook> getListReadBook() {
        return listReadBook;
    }

    public void setListReadBook(List<ReadBook> allReadBooks) {
        // A null argument leaves the list unchanged; otherwise the contents are replaced while the
        // list object stays the same.
        if (allReadBooks != null) {
            listReadBook.clear();
            listReadBook.addAll(allReadBooks);
        }
    }

    public ArrayList<Book> getOldTestaments() {
        ArrayList<Book> books = new ArrayList<>();
        Book[] activeBooks = getAllKJVBook();
        // Fewer than 39 books gives an empty list rather than a partial one; with 66 books,
        // indices 0 to 38 form these 39 books.
        if (activeBooks == null || activeBooks.length < 39) {
            return books;
        }
        for (int i = 0; i < 39; i++) {
            Book book = activeBooks[i];
            books.add(book);
        }
        return books;
    }

    public ArrayList<Book> getNewTestaments() {
        ArrayList<Book> books = new ArrayList<>();
        Book[] activeBooks = getAllKJVBook();
        // Needs at least one book past index 38; with 66 books, indices 39 to 65 give 27 books.
        if (activeBooks == null || activeBooks.length < 40) {
            return books;
        }
        for (int i = 39; i < activeBooks.length; i++) {
            Book book = activeBooks[i];
            books.add(book);
        }
        return books;
    }

    public int getReadBookChapterCount(Book book) {
        if (book == null) {
            return 0;
        }
        int readChapterCount = 0;
        // Counts chapter indices 0 through chapter_count minus 1 that isReadBook reports as read.
        for (int i = 0; i < book.chapter_count; i++) {
            boolean isRead = isReadBook(book.bookId, i);
            readChapterCount = isRead ? readChapterCount + 1 : readChapterCount;
        }
        return readChapterCount;
    }

    public int getTotalBookChapterCount() {
        return getListReadBook().size();
    }

    public int getTotalReadChapterCount() {
        return readBookList.size();
    }

    public float getTotalReadChapterPercent() {
        // Float division: with 0 total chapters this yields NaN when nothing is read, or Infinity
        // otherwise, instead of throwing; the same holds for the two percentages below.
        return (float) getTotalReadChapterCount() / (float) getTotalBookChapterCount();
    }

    public float getTotalNewReadChapterPercent() {
        return (float) getTotalNewReadChapterCount() / (float) (getTotalNewBookChapterCount());
    }

    public float getTotalOldReadChapterPercent() {
        return (float) getTotalOldReadChapterCount() / (float) getTotalOldBookChapterCount();
    }

    public int getTotalNewBookChapterCount() {
        // Sums chapter_count over the books getNewTestaments returns, so it is 0 when that list is
        // empty.
        int newBookChapterCount = 0;
        ArrayList<Book> books = getNewTestaments();
        for (Book book : books) {
            newBookChapterCount += book.chapter_count;
        }
        return newBookChapterCount;
    }

    public int getTotalNewReadChapterCount() {
        int newReadChapterCount = 0;
        ArrayList<Book> books = getNewTestaments();
        for (Book book : books) {
            for (int i = 0; i < book.chapter_count; i++) {
                boolean isRead = isReadBook(book.bookId, i);
                newReadChapterCount = isRead ? newReadChapterCount + 1 : newReadChapterCount;
            }
        }
        return newReadChapterCount;
    }

    public int getTotalOldBookChapterCount() {
        int oldBookChapterCount = 0;
        ArrayList<Book> books = getOldTestaments();
        for (Book book : books) {
            oldBookChapterCount += book.chapter_count;
        }
        return oldBookChapterCount;
    }

    public int getTotalOldReadChapterCount() {
        int oldReadChapterCount = 0;
        ArrayList<Book> books = getOldTestaments();
        for (Book book : books) {
            for (int i = 0; i < book.chapter_count; i++) {
                boolean isRead = isReadBook(book.bookId, i);
                oldReadChapterCount = isRead ? oldReadChapterCount + 1 : oldReadChapterCount;
            }
        }
        return oldReadChapterCount;
    }

    public Book[] getAllKJVBook() {
        // Once filled, the array stays cached; only loadVersion replaces a non-empty one.
        if (allActiveBook == null || allActiveBook.length == 0) {
            allActiveBook = S.activeVersion.getConsecutiveBooks();
        }
        return allActiveBook;
    }

    public boolean isReadBook(int bookId, int chapterCount) {
        // Same key format as setReadBook, built from the version id active now, so a chapter
        // marked under another version is not found.
        String chaterRead = S.activeVersionId + ":" + bookId + ":" + chapterCount;
        if (readBookList.contains(chaterRead)) {
            return true;
        } else {
            return false;
        }
    }

    public void setReadBook(int bookId, int chapterCount) {
        String chaterRead = S.activeVersionId + ":" + bookId + ":" + chapterCount;
        // Adding an existing key leaves the set unchanged, but the whole set is still serialized
        // and stored on each call.
        readBookList.add(chaterRead);

        String jsonBibleVerses = GsonUtil.toJson(readBookList);
        Preferences.setString("read_book_list" + (UserInfoManager.getInstance().isUserLogin() ? UserInfoManager.getInstance().getLoginUserId() : ""), jsonBibleVerses);
    }

    public int loadVersion(MVersion version, int ari) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("current_version", version.shortName);
            map.put("last_version", S.activeVersion.getShortName());

            Version newVersion = version.getVersion();
            // Keeps the reader on the same book id in the new version when it exists, otherwise on
            // that version's first book. When no book was active, it takes the current version's
            // first book, even if the method then returns -1.
            if (S.mActiveBook != null) {
                int bookId = S.mActiveBook.bookId;
                if (newVersion != null) {
                    final Book newBook = newVersion.getBook(bookId);
                    if (newBook != null) {
                        S.mActiveBook = newBook;
                    } else {
                        S.mActiveBook = newVersion.getFirstBook();
                    }
                }
            } else {
                S.mActiveBook = S.activeVersion.getFirstBook();
            }
            // An unopened version returns -1 after S.mActiveBook may already have changed above,
            // while S.activeVersion and S.activeVersionId stay as they were.
            if (newVersion == null) {
                return -1;
            }
            S.activeVersion = newVersion;
            S.activeVersionId = version.getVersionId();
            // Once the switch succeeds, the book taken from ari replaces the choice made above.
            S.mActiveBook = S.activeVersion.getBook(Ari.toBook(ari));
            allActiveBook = S.activeVersion.getConsecutiveBooks();

            String userid = UserInfoManager.getInstance().isUserLogin() ? UserInfoManager.getInstance().getLoginUserId() : "";
            // Reloaded only after S.activeVersionId is updated, so the prefix filter keeps the new
            // version's entries.
            readBookList.clear();
            String jsonString = Preferences.getString("read_book_list" + userid, "");
            HashSet<String> list = GsonUtil.fromJson(jsonString, new TypeToken<HashSet<String>>() {
            }.getType());
            if (list == null) {
                list = new HashSet<>();
            }
            if (!CollectionUtil.isEmpty(list)) {
                for (String e : list) {
                    if (!TextUtil.isEmpty(e) && e.startsWith(S.activeVersionId)) {
                        readBookList.add(e);
                    }
                }
            }

            int newBookId = Ari.toBook(ari);
            int newChapterId = Ari.toChapter(ari);
            int newVerse = Ari.toVerse(ari);
            listReadBook.clear();
            // Stays 0 when no chapter matches ari's book and chapter.
            int index = 0;
            if (allActiveBook != null) {
                for (int i = 0; i < allActiveBook.length; i++) {
                    Book book = allActiveBook[i];
                    if (book != null) {
                        // Chapters are numbered from 1 here. Example: with books of 50 and 40
                        // chapters and ari naming chapter 3 of the second book, entries 0 to 49
                        // belong to the first book and the match lands at position 52. That entry
                        // carries ari's verse; all others carry verse 1.
                        for (int j = 1; j <= book.chapter_count; j++) {
                            if (newBookId == book.bookId && newChapterId == j) {
                                ReadBook readBook = new ReadBook(book.bookId, j, newVerse);
                                listReadBook.add(readBook);
                                index = listReadBook.indexOf(readBook);
                            } else {
                                ReadBook readBook = new ReadBook(book.bookId, j, 1);
                                listReadBook.add(readBook);
                            }
                        }
                    }
                }
            }
            return index;
        } catch (Throwable e) {
            KLog.e("Error opening main version " + e);
            e.printStackTrace();
            return -1;
        }
    }
}
