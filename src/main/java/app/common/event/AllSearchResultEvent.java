package app.common.event;

import com.selravel.velberia.model.IntArrayList;

/** The verse ids found in the whole Bible and the search keywords; null ids mean no result. */
public class AllSearchResultEvent {
    public final IntArrayList verseIds;
    public final String[] keywords;

    public AllSearchResultEvent(IntArrayList verseIds, String[] keywords) {
        this.verseIds = verseIds;
        this.keywords = keywords;
    }
}
