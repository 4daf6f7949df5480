/*
 * Parses the bundled read/bookAudioInfo.json asset into a list of BookAudioInfo on the first
 * request and keeps it in memory for later calls.
 */
package app.storage;

import com.google.gson.reflect.TypeToken;
import com.minovex.library.base.GsonUtil;
import com.selravel.base.App;
import com.selravel.velberia.audio.BookAudioInfo;

import java.util.ArrayList;

public class BookAudioCache {

    private ArrayList<BookAudioInfo> bookAudioInfos;

    private static BookAudioCache instance;

    private BookAudioCache() {
    }

    public static BookAudioCache getInstance() {
        if (instance == null) {
            synchronized (BookAudioCache.class) {
                if (instance == null) {
                    instance = new BookAudioCache();
                }
            }
        }
        return instance;
    }

    public ArrayList<BookAudioInfo> getBookAudioInfos() {
        // Parsed only once. Later calls return the same list object, so any change a caller makes
        // is seen by all callers.
        if (bookAudioInfos == null) {
            String json = GsonUtil.readAssetFile(App.appContext, "read/bookAudioInfo.json");
            bookAudioInfos = (ArrayList<BookAudioInfo>) GsonUtil.fromJsonType(json, new TypeToken<ArrayList<BookAudioInfo>>() {
            }.getType());
        }
        return bookAudioInfos;
    }
}
