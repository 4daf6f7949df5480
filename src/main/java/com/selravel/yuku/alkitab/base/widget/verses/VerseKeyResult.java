package com.selravel.yuku.alkitab.base.widget.verses;

/** What a key press did on the verse list: nothing, scrolled it, or asks for the previous or next chapter. */
public class VerseKeyResult {
    public enum Kind {
        none, consumed, left, right
    }

    public final Kind kind;

    public VerseKeyResult(Kind kind) {
        this.kind = kind;
    }
}
