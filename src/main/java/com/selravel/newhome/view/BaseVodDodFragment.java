/*
 * Base fragment contract for a daily verse or devotion page: it must give a content key and a
 * night flag, and it must refresh on request.
 */
package com.selravel.newhome.view;

import com.selravel.base.BaseFragment;

public abstract class BaseVodDodFragment extends BaseFragment {
    public static String TAG = "VOD_DOD_FRAGMENT";

    public abstract String getContentKey();

    public abstract boolean isNightMode();

    public abstract void refreshContent();
}
