package com.selravel.yuku.alkitab.base.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.selravel.velberia.model.AriUtils;
import com.selravel.velberia.model.Book;
import com.selravel.velberia.model.ChapterText;
import com.selravel.velberia.model.Version;
import com.selravel.yuku.alkitab.base.S;
import com.selravel.yuku.alkitab.base.TextServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job R1: the reader's version (S, the KJV) gets its books and chapters from the "bible" database
 * through DbReader, which the first use fills from the text server (the local one in stubs/server,
 * which serves the whole King James text of Debian's bible-kjv).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KjvTextTest {
    @Rule
    public final TextServer server = new TextServer();

    @Test
    public void readerVersionDownloadsAndReadsChapters() {
        Version version = S.getMVersionInternal().getVersion();

        Book[] books = version.getConsecutiveBooks();
        assertEquals(66, books.length);
        Book genesis = version.getBook(0);
        assertEquals("Genesis", genesis.shortName);
        assertEquals(50, genesis.chapter_count);
        assertEquals(31, genesis.verse_counts[0]);

        ChapterText chapter = version.getChapter(genesis, 1);
        assertEquals(31, chapter.getVerseCount());
        assertEquals("In the beginning God created the heaven and the earth.", chapter.getVerseText(0));
        assertTrue(version.getVerseText(AriUtils.encode(42, 3, 16)).startsWith("For God so loved the world"));
        // the whole Bible (Debian's bible-kjv behind the local server), not only a few chapters
        ChapterText revelation = version.getChapter(version.getBook(65), 22);
        assertEquals(21, revelation.getVerseCount());
        assertEquals("The grace of our Lord Jesus Christ be with you all. Amen.", revelation.getVerseText(20));
    }
}
