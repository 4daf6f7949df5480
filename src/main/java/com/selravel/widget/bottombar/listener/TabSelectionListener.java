package com.selravel.widget.bottombar.listener;

/** Told when a bottom tab is selected (with the one selected before, -1 for none) or tapped again. */
public interface TabSelectionListener {

    void onSelected(int index, int old);

    void onRepeat(int index);
}
