package com.selravel.yuku.alkitab.base.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minovex.library.common.network.BaseApi;
import com.selravel.base.App;
import com.selravel.bean.DamId;
import com.selravel.storage.db.model.Book4DB;
import com.selravel.storage.db.util.BooksDB;
import com.selravel.storage.db.util.VersesDB;
import com.selravel.velberia.model.Book;
import com.selravel.velberia.model.ChapterText;
import com.selravel.velberia.model.DbReader;
import com.selravel.velberia.model.SingleChapterVerses;
import com.selravel.velberia.model.Version;
import com.selravel.velberia.model.VersionInfo;
import com.socks.library.KLog;

import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A version whose text lives in the "bible" database (tables book and verses), read through
 * DbReader. When the database holds no books of it yet, its book list and the text of both
 * testaments are downloaded once from the text server (MVersionDBP's URLs) and stored there.
 */
public class DbpVersion extends Version {
    private static final String TAG = "DbpVersion";
    /** A text volume's dam id: the seven-character collection id, then drama type 2 and "ET" (text). */
    private static final String TEXT_VOLUME = "2ET";

    private final VersionInfo info;
    private final DbReader reader;
    private Book[] books;
    private boolean downloadTried;

    public DbpVersion(VersionInfo info) {
        this.info = info;
        this.reader = new DbReader(info.locale, info.shortName, info.longName, info.dam6);
    }

    @Override
    public String getShortName() {
        return reader.getShortName();
    }

    @Override
    public String getLongName() {
        return reader.getLongName();
    }

    @Override
    public synchronized Book[] getConsecutiveBooks() {
        if (books != null && books.length > 0) return books;
        // The database opens with the app's context; before it is set there is nothing to read.
        if (App.mContext == null) return new Book[0];
        books = reader.loadBooks();
        if (books.length == 0 && !downloadTried) {
            downloadTried = true;
            // The download runs on its own thread (no network on the main thread); the caller waits for it.
            Thread thread = new Thread(this::download, "dbp-download");
            thread.start();
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            books = reader.loadBooks();
        }
        return books;
    }

    @Override
    public ChapterText getChapter(Book book, int chapter_1) {
        if (book == null || App.mContext == null) return null;
        SingleChapterVerses verses = reader.loadVerseText(book, chapter_1, false, false);
        String[] texts = new String[verses.getVerseCount()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = verses.getVerse(i);
        }
        return new ChapterText(texts);
    }

    /** Fetches the book list, then each testament's verses, and stores them; false when it fails. */
    boolean download() {
        OkHttpClient client = new OkHttpClient();
        Gson gson = new Gson();
        try {
            List<Book4DB> bookRows = gson.fromJson(get(client, MVersionDBP.getDBPBookDownload(info.dam6)),
                    new TypeToken<List<Book4DB>>() {
                    }.getType());
            if (bookRows == null || bookRows.isEmpty()) return false;
            for (String dam7 : new String[]{DamId.getDam7OFrom6(info.dam6), DamId.getDam7NFrom6(info.dam6)}) {
                List<Map<String, String>> verses = gson.fromJson(get(client, MVersionDBP.getDBPDownload(dam7 + TEXT_VOLUME)),
                        new TypeToken<List<Map<String, String>>>() {
                        }.getType());
                if (verses != null) VersesDB.insertVerses(dam7, verses, bookRows);
            }
            BooksDB.insertBooks(bookRows);
            return true;
        } catch (Exception e) {
            KLog.e(TAG, "download of " + info.dam6 + " failed: " + e);
            return false;
        }
    }

    private static String get(OkHttpClient client, String url) throws java.io.IOException {
        try (Response response = client.newCall(new Request.Builder().url(BaseApi.serverUrl(url)).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new java.io.IOException("HTTP " + response.code() + " for " + url);
            }
            return response.body().string();
        }
    }
}
