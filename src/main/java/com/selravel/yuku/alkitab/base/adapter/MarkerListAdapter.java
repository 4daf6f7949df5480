package com.selravel.yuku.alkitab.base.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.selravel.velberia.model.Marker;
import com.selravel.yuku.alkitab.base.S;

import java.util.ArrayList;
import java.util.List;

/** The rows of a pick-one list of bookmarks or notes: each marker's caption, or its reference when it has none. */
public class MarkerListAdapter {
    private final List<CharSequence> labels = new ArrayList<>();

    public MarkerListAdapter(Context context, List<Marker> markers, Marker.Kind kind) {
        for (Marker marker : markers) {
            String reference = S.activeVersion.reference(marker.ari, marker.verseCount);
            labels.add(TextUtils.isEmpty(marker.caption) ? reference : marker.caption);
        }
    }

    public List<CharSequence> getLabels() {
        return labels;
    }
}
