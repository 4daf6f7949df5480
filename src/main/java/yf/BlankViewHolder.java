package yf;

import android.view.ViewGroup;

import com.selravel.velberia.view.holder.MarkCompleteHolder;

/**
 * The row after the last verse of a chapter: the mark-complete control for that chapter. A
 * partial chapter (shown with "load all") gets no mark control.
 */
public class BlankViewHolder extends MarkCompleteHolder {

    public BlankViewHolder(ViewGroup parent, boolean partialChapter) {
        super(parent, !partialChapter);
    }
}
