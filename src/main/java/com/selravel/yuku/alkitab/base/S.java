package com.selravel.yuku.alkitab.base;

import com.selravel.storage.db.util.VersionsDB;
import com.selravel.velberia.model.Book;
import com.selravel.velberia.model.Version;
import com.selravel.yuku.alkitab.base.model.MVersion;
import com.selravel.yuku.alkitab.base.model.MVersionDBP;
import com.selravel.yuku.alkitab.base.model.MVersionInternal;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader's state: the active version, book and chapter. It starts on the version that ships
 * with the app.
 */
public class S {

    /** Reading settings that the search screens read. */
    public static class Settings {
        /** 0 day, 1 night. */
        public int mode;
    }

    private static final MVersionInternal M_VERSION_INTERNAL = new MVersionInternal();

    public static Version activeVersion = M_VERSION_INTERNAL.getVersion();
    public static String activeVersionId = MVersionInternal.getVersionInternalId();
    public static MVersion activeMVersion = M_VERSION_INTERNAL;
    public static Book mActiveBook = activeVersion.getFirstBook();
    public static int activeChapter = 1;
    public static final Settings settings = new Settings();

    protected S() {
    }

    /** The stored versions of the text server (table "version" of the "bible" database). */
    public static VersionsDB getDb() {
        return new VersionsDB();
    }

    /** The versions a user can pick: the built-in one, then each downloaded version that is active. */
    public static List<MVersion> getAvailableVersions() {
        List<MVersion> versions = new ArrayList<>();
        versions.add(getMVersionInternal());
        for (MVersionDBP version : getDb().getDbpVersions()) {
            if (version.getActive() && version.hasDataFile()) {
                versions.add(version);
            }
        }
        return versions;
    }

    public static MVersionInternal getMVersionInternal() {
        return M_VERSION_INTERNAL;
    }

    /** The MVersion the reader shows now. */
    public static MVersion getActiveVersion() {
        return activeMVersion;
    }
}
