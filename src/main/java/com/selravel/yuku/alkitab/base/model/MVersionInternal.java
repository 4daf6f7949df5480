package com.selravel.yuku.alkitab.base.model;

import androidx.annotation.Nullable;

import com.selravel.velberia.model.Book;
import com.selravel.velberia.model.ChapterText;
import com.selravel.velberia.model.Version;

/**
 * The version that ships with the app.
 */
public class MVersionInternal extends MVersion {

    private static final String VERSION_INTERNAL_ID = "internal";

    private static InternalVersion version;

    public MVersionInternal() {
        shortName = "KJV";
        longName = "King James Version";
        locale = "en";
    }

    public static String getVersionInternalId() {
        return VERSION_INTERNAL_ID;
    }

    @Override
    public String getVersionId() {
        return VERSION_INTERNAL_ID;
    }

    @Override
    public boolean hasDataFile() {
        return true;
    }

    @Override
    public boolean getActive() {
        return true;
    }

    @Nullable
    @Override
    public synchronized Version getVersion() {
        if (version == null) version = new InternalVersion(shortName, longName);
        return version;
    }

    /** The bundled version. No Bible text is bundled with this build, so it has no books. */
    static class InternalVersion extends Version {
        private final String shortName;
        private final String longName;
        private final Book[] books = new Book[0];

        InternalVersion(String shortName, String longName) {
            this.shortName = shortName;
            this.longName = longName;
        }

        @Override
        public String getShortName() {
            return shortName;
        }

        @Override
        public String getLongName() {
            return longName;
        }

        @Override
        public Book[] getConsecutiveBooks() {
            return books;
        }

        @Override
        public ChapterText getChapter(Book book, int chapter_1) {
            return null;
        }
    }
}
