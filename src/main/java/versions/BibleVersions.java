package versions;

import com.selravel.velberia.model.BibleVersion;
import com.selravel.yuku.alkitab.base.S;

/** The Bible versions the app reads from. */
public final class BibleVersions {
    private BibleVersions() {
    }

    /** The version that ships with the app (the one search and the book filter work on). */
    public static BibleVersion getInternalVersion() {
        return S.getMVersionInternal().getVersion();
    }
}
