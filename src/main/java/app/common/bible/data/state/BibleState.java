package app.common.bible.data.state;

import com.selravel.yuku.alkitab.base.S;

/** The reader's active version and settings under another name: the state held by S. */
public final class BibleState extends S {
    private BibleState() {
    }
}
