package fonts;

import com.selravel.base.App;
import com.selravel.yuku.alkitab.base.storage.Prefkey;

import app.resources.IntegerRes;
import prefs.PrefsHelper;

/**
 * The Bible text size the reader uses, in sp, as stored under {@link Prefkey#ukuranHuruf2}.
 */
public final class FontSizeRepository {

    private FontSizeRepository() {
    }

    /** The stored size, or the app's default size when none was stored yet. */
    public static float getFontSizeInSp() {
        float def = App.appContext == null ? 14f
                : App.appContext.getResources().getInteger(IntegerRes.pref_ukuranHuruf2_default);
        return PrefsHelper.getFloat(Prefkey.ukuranHuruf2, def);
    }
}
