/*
 * Contract for the floating swipe menu: switching the search bar on or off and handling its
 * clicks, access to the ad container and its visibility, hiding, and visibility-change listeners.
 */
package com.minovex.swipemenu.core.interfaces;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public interface IMenuView {
    void enableSearchView(boolean enableSearchView);

    ViewGroup getAdParent();

    TextView getSearchTextView();

    void hide();

    void addOnViewChangedListener(OnViewChangedListener onViewChangedListener);

    void setSearchViewOnClickListener(View.OnClickListener searchViewConfig);

    void showAdView(boolean shouldShow);
}
