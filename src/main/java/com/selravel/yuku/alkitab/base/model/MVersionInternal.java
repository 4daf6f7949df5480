package com.selravel.yuku.alkitab.base.model;

import androidx.annotation.Nullable;

import com.selravel.velberia.model.Version;
import com.selravel.velberia.model.VersionInfo;

/**
 * The version the app opens: the King James text.
 */
public class MVersionInternal extends MVersion {

    private static final String VERSION_INTERNAL_ID = "internal";

    /** The text server's id of the King James text. */
    private static final String DAM6 = "ENGKJV";

    private static Version version;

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

    /**
     * Its text is the server's KJV volumes (dam id ENGKJV), kept in the "bible" database and read
     * through DbReader; DbpVersion downloads them the first time its books are asked for.
     */
    @Nullable
    @Override
    public synchronized Version getVersion() {
        if (version == null) version = new DbpVersion(new VersionInfo(locale, shortName, longName, DAM6));
        return version;
    }
}
