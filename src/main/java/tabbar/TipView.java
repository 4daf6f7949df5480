package tabbar;

import widget.listener.SelectionListener;

/**
 * The tabs of a bottom tab bar once built: selection, listeners and the red dot on each tab.
 */
public interface TipView {

    void setSelect(int index);

    void addTabItemSelectedListener(SelectionListener listener);

    void showDot(int index, boolean show);

    int getItemCount();
}
