/*
 * Adapts the top-title native ad for a swipe layout by turning off the top, bottom and horizontal
 * margins and the background line.
 */
package com.selravel.ads.bean.facebook.naviva;

import android.view.View;
import android.view.ViewGroup;

import com.minovex.library.ads.bean.facebook.nativa.buildin.FbNative4TopTitleNative;
import com.selravel.utils.V;

import java.util.ArrayList;

import yuku.alkitab.debug.R;

public class FbNativeSwipe extends FbNative4TopTitleNative {
    @Override
    protected ArrayList<View> getClickableListView(ViewGroup adRootView) {
        // The returned list holds only the adActionBtn view, so it is the single clickable entry
        // given back.
        ArrayList<View> list = new ArrayList<>();
        list.add(V.get(adRootView, R.id.adActionBtn));
        return list;
    }

    @Override
    public boolean isNeedTopMargin() {
        return false;
    }

    @Override
    public boolean isNeedBottomMargin() {
        return false;
    }

    @Override
    public boolean isNeedHorizontalMargin() {
        return false;
    }

    @Override
    public boolean isShouldShowBackgroundLine() {
        return false;
    }
}
