/*
 * The media-source step of the audience match, and the end of the compare chain. A boundary
 * matches when it lists no sources, or when it lists the user's media source, compared without
 * regard to case. When two boundaries compete, the one with fewer listed sources wins.
 */
package com.drarania.abcenter.calculate.v5.area.compare;

import android.content.Context;

import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.calculate.v5.area.AbsAreaCompare;
import com.drarania.abcenter.calculate.v5.area.IAreaCompare;
import com.drarania.abcenter.check.ConfigChecker;
import com.drarania.abcenter.model.v5.AbParamsBoundary;

import java.util.List;

/**
 * The last step of the audience match: the user's install media source. An empty list covers every
 * source.
 */
public class MediaSourceCompare extends AbsAreaCompare {

    public MediaSourceCompare(AbUserTagData abUserTagData, ConfigChecker configChecker) {
        super(abUserTagData, configChecker);
    }

    @Override
    protected IAreaCompare getNextPriorityAreaCompare() {
        // No later step follows, so the chain ends here.
        return null;
    }

    @Override
    public boolean isBoundaryNotMatching(Context context, AbParamsBoundary boundary) {
        List<String> sources = boundary.getMediaSources();
        if (isListEmpty(sources)) {
            return false;
        }
        // Missing tag data or a missing source gives null. The case-insensitive equals is false
        // for empty values, so such a user misses every boundary that lists sources.
        String mediaSource = getAbUserTagData() == null ? null : getAbUserTagData().getMediaSource();
        for (String source : sources) {
            if (equals(mediaSource, source)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean switchBoundary(AbParamsBoundary boundaryA, AbParamsBoundary boundaryB) {
        List<String> a = boundaryA.getMediaSources();
        List<String> b = boundaryB.getMediaSources();
        // An empty list counts as Integer.MAX_VALUE, the widest audience. For example, A listing
        // two sources against an empty B gives 2 < MAX_VALUE, so A wins. Two empty lists give
        // false.
        int sizeA = isListEmpty(a) ? Integer.MAX_VALUE : a.size();
        int sizeB = isListEmpty(b) ? Integer.MAX_VALUE : b.size();
        return sizeA < sizeB;
    }
}
