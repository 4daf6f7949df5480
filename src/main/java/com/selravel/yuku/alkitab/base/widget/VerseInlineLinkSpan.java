package com.selravel.yuku.alkitab.base.widget;

import android.text.style.ClickableSpan;
import android.view.View;

/** A tappable cross-reference or footnote mark inside a verse; arif names the verse and the link's index. */
public abstract class VerseInlineLinkSpan extends ClickableSpan {
    public enum Type {
        xref, footnote
    }

    /** Makes the span of each link that the verse list draws. */
    public interface Factory {
        VerseInlineLinkSpan create(Type type, int arif);
    }

    private final Type type;
    private final int arif;
    private final Object source;

    public VerseInlineLinkSpan(Type type, int arif, Object source) {
        this.type = type;
        this.arif = arif;
        this.source = source;
    }

    @Override
    public final void onClick(View widget) {
        onClick(type, arif, source);
    }

    public abstract void onClick(Type type, int arif, Object source);
}
