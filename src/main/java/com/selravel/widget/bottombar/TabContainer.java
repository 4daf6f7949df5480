package com.selravel.widget.bottombar;

import com.selravel.widget.bottombar.listener.TabSelectionListener;

/** A row of bottom tabs: which one is selected, their titles and message dots. */
public interface TabContainer {

    void setSelect(int index);

    int getSelected();

    int getItemCount();

    String getItemTitle(int index);

    void setItemHasMessage(int index, boolean hasMessage);

    void addSelectionListener(TabSelectionListener listener);
}
