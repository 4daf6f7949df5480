package app.bible.version.data.store;

import com.selravel.yuku.alkitab.base.S;

/** The reader's active version under another name: the state held by S. */
public final class BibleVersionStore extends S {
    private BibleVersionStore() {
    }
}
