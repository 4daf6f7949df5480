package lm;

import com.selravel.velberia.model.BibleVersion;
import com.selravel.yuku.alkitab.base.S;
import com.selravel.yuku.alkitab.base.model.MVersion;

/** Opens a Bible version by the id it is kept under: the app's own version or the one in use. */
public class BibleLoader {

    /** Null when no version is kept under that id. */
    public BibleVersion load(String path) {
        MVersion internal = S.getMVersionInternal();
        if (internal.getVersionId().equals(path)) {
            return internal.getVersion();
        }
        MVersion active = S.getActiveVersion();
        return active != null && active.getVersionId().equals(path) ? active.getVersion() : null;
    }
}
