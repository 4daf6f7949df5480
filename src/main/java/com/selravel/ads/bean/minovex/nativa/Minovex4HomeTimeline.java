/*
 * Gives the promote base class its view by inflating the home-timeline layout against root for
 * layout parameters, without attaching it, and returns the inflated view itself.
 */
package com.selravel.ads.bean.minovex.nativa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minovex.library.ads.bean.minovex.BaseMinovexPromote;

import kjv.bible.kingjamesbible.R;

public class Minovex4HomeTimeline extends BaseMinovexPromote {
    @Override
    public View getAdViewGroup(Context context, ViewGroup root) {
        return LayoutInflater.from(context).inflate(R.layout.ad_minovex_native_home_time_line, root, false);
    }
}
