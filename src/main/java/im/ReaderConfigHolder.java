package im;

import com.selravel.yuku.alkitab.base.S;
import com.selravel.yuku.alkitab.base.model.MVersion;

/**
 * The Bible that the reader's tools work on: the app's own (internal) version, by its short name,
 * the id it is kept under (path), its locale and its long name (version).
 */
public final class ReaderConfigHolder {
    private static ReaderConfigHolder instance;

    public final String name;
    public final String path;
    public final String locale;
    public final String version;

    private ReaderConfigHolder(MVersion mVersion) {
        name = mVersion.shortName;
        path = mVersion.getVersionId();
        locale = mVersion.locale;
        version = mVersion.longName;
    }

    public static synchronized ReaderConfigHolder getInstance() {
        if (instance == null) {
            instance = new ReaderConfigHolder(S.getMVersionInternal());
        }
        return instance;
    }
}
