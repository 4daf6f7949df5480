package com.selravel.yuku.alkitab.base.widget;

import android.view.View;

/** A tappable parallel-passage reference under a section heading. */
public class ParallelSpan {
    /** Told the tapped parallel: an address string or an ari. */
    public interface ParallelListener<T> {
        void onParallelClick(View view, T parallel);
    }
}
