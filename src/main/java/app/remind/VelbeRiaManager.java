package app.remind;

import com.selravel.bean.ReadBook;
import com.selravel.manager.model.ReadSort;
import com.selravel.velberia.model.AriUtils;
import com.selravel.velberia.model.Book;
import com.selravel.velberia.model.Version;
import com.selravel.yuku.alkitab.base.S;
import com.selravel.yuku.alkitab.base.model.MVersion;
import com.selravel.yuku.alkitab.base.storage.Prefkey;

import java.util.ArrayList;
import java.util.List;

import app.amen.ReadProgressRepository;
import common.app.prefs.AppPrefs;

/**
 * The books of the active version, the flat list of their chapters that the reader pages through,
 * and which chapters were read. A read chapter is kept as the key versionId:bookId:chapter_0 in
 * the stored set "read_book_list", as ReadManager keeps it.
 */
public class VelbeRiaManager {


    public static final VelbeRiaManager instance = new VelbeRiaManager();

    private static final List<ReadBook> readBooks = new ArrayList<>();
    private static Book[] books;
    private static boolean loaded;

    protected VelbeRiaManager() {
    }

    public static VelbeRiaManager getInstance() {
        return instance;
    }

    /** Saves the reader's position, from which it opens next time. */
    public static void saveLocation(int bookId, int chapter, int verse) {
        AppPrefs.putInt(Prefkey.lastBookId, bookId);
        AppPrefs.putInt(Prefkey.lastChapter, chapter);
        AppPrefs.putInt(Prefkey.lastVerse, verse);
    }

    public static void updatePosition(int bookId, int chapter, int verse) {
        saveLocation(bookId, chapter, verse);
    }

    /** The books of the active version, indexed by position (book id order). */
    public synchronized Book[] getBooks() {
        if (books == null || books.length == 0) books = S.activeVersion.getConsecutiveBooks();
        return books;
    }

    public Book[] getAllKJVBook() {
        return getBooks();
    }

    public Book[] getSorts() {
        return getBooks();
    }

    public Book getBook(int bookId) {
        return S.activeVersion.getBook(bookId);
    }

    /** The book's short name, or "" for an unknown book. */
    public String getBookName(int bookId) {
        Book book = getBook(bookId);
        return book == null || book.shortName == null ? "" : book.shortName;
    }

    /** One entry per chapter of every book, in reading order, as built by findIndex. */
    public List<ReadBook> getReadBooks() {
        return readBooks;
    }

    /** Loads the books and the read chapters once. */
    public synchronized void preload() {
        if (!loaded) refresh();
    }

    public void loadBooks() {
        preload();
    }

    /** Reloads the books and the read chapters of the active version. */
    public synchronized void refresh() {
        books = null;
        getBooks();
        refreshProgress();
        loaded = true;
    }

    /** The read chapters are read from the reading records at each look-up (a sync writes them there). */
    public synchronized void refreshProgress() {
    }

    /** The signed-out account's reading records stay under its user id; the next user has its own. */
    public synchronized void reset() {
    }

    public boolean hasReadProgress() {
        return ReadProgressRepository.getLatestReadRecord() != null;
    }

    private static String chapterKey(int bookId, int chapter_0) {
        return S.activeVersionId + ":" + bookId + ":" + chapter_0;
    }

    public String getChapterKey(int bookId, int chapter) {
        return chapterKey(bookId, chapter);
    }

    /** @param chapter_0 the chapter's 0-based position in its book, as the reading records keep it */
    public boolean isChapterRead(int bookId, int chapter_0) {
        return ReadProgressRepository.isChapterFinished(bookId, chapter_0);
    }

    public synchronized void markChapterRead(int bookId, int chapter_0) {
        ReadProgressRepository.markChapterFinished(bookId, chapter_0);
    }

    /** The number of read chapters of book. */
    public int getCurrentChapter(Book book) {
        int count = 0;
        for (int i = 0; i < book.chapter_count; i++) {
            if (isChapterRead(book.bookId, i)) count++;
        }
        return count;
    }

    /** The books with at least one read chapter, in book order. */
    public List<ReadSort> getReadSorts() {
        List<ReadSort> sorts = new ArrayList<>();
        for (Book book : getBooks()) {
            if (book != null && getCurrentChapter(book) > 0) sorts.add(new ReadSort(book.bookId));
        }
        return sorts;
    }

    /**
     * Makes version the active one and builds the chapter list for it. Returns the position in
     * getReadBooks() of the chapter named by ari (0 when it is not found), or -1 when the version
     * can't be opened.
     */
    public synchronized int findIndex(MVersion version, int ari) {
        Version v = version == null ? null : version.getVersion();
        if (v == null) return -1;
        S.activeVersion = v;
        S.activeVersionId = version.getVersionId();
        S.activeMVersion = version;
        S.mActiveBook = v.getBook(AriUtils.toBook(ari));
        refresh();
        int bookId = AriUtils.toBook(ari);
        int chapter = AriUtils.toChapter(ari);
        int verse = AriUtils.toVerse(ari);
        readBooks.clear();
        int index = 0;
        for (Book book : getBooks()) {
            if (book == null) continue;
            for (int j = 1; j <= book.chapter_count; j++) {
                if (book.bookId == bookId && j == chapter) {
                    index = readBooks.size();
                    readBooks.add(new ReadBook(book.bookId, j, verse));
                } else {
                    readBooks.add(new ReadBook(book.bookId, j, 1));
                }
            }
        }
        return index;
    }

    public int findBookIndex(MVersion version, int ari) {
        return findIndex(version, ari);
    }

    /** Saves the reader's last position. */
    public static void saveLastRead(int bookId, int chapter, int verse) {
        saveLocation(bookId, chapter, verse);
    }
}
