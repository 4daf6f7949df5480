/*
 * Describes a preset version from the dbp source: it builds request URLs from a dam id, keeps its
 * active flag both in a field and in the database, and lazily creates a DbpVersion. getVersion
 * returns one only while hasDataFile finds a database entry with this preset name.
 */
package com.selravel.yuku.alkitab.base.model;

import com.selravel.velberia.model.VersionInfo;
import com.selravel.velberia.model.Version;
import com.selravel.yuku.alkitab.base.S;

import java.util.List;

public class MVersionDBP extends MVersionPreset {
    public static final String SRC_DBP = "dbp";
    public static final String URL_DBP_BOOK = "http://dbt.io/library/book?key=YOUR_DBT_API_KEY&v=2&dam_id=";
    public static final String URL_DBP_DOWNLOAD = "http://dbt.io/text/verse?key=YOUR_DBT_API_KEY&v=2&dam_id=";
    public String dam6;
    public boolean cache_active;
    private DbpVersion dbpVersion;
    public String filename;

    // The book listing is requested with the first six characters of the dam id.
    public static String getDBPBookDownload(String damId) {
        // Throws if damId has fewer than six characters.
        return URL_DBP_BOOK + damId.substring(0, 6);
    }

    public static String getDBPDownload(String damId) {
        return URL_DBP_DOWNLOAD + damId;
    }

    @Override
    public boolean getActive() {
        return cache_active;
    }

    public void setActive(boolean active) {
        // The field is set first, so getActive answers from memory without a database read.
        this.cache_active = active;
        S.getDb().setDbpActive(this, active);
    }

    @Override
    public String getVersionId() {
        return SRC_DBP + "/" + preset_name;
    }

    @Override
    public Version getVersion() {
        if (hasDataFile()) {
            if (dbpVersion == null) {
                // Built once and then reused; it gets dam6, not a full dam id.
                dbpVersion = new DbpVersion(new VersionInfo(locale, shortName,longName, dam6));
            }
            return dbpVersion;
        }

        return null;
    }

    @Override
    public boolean hasDataFile() {
        // Reads the database list on every call, and getVersion calls this each time.
        List<MVersionDBP> mDBPList = S.getDb().getDbpVersions();
        for (MVersionDBP mVersionDBP : mDBPList) {
            // Entries match by preset_name alone, so any stored entry with the same name counts.
            if (mVersionDBP.preset_name.equals(preset_name)) {
                return true;
            }
        }
        return false;
    }
}
