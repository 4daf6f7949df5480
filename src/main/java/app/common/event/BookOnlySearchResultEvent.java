package app.common.event;

import com.selravel.velberia.model.IntArrayList;

/** The verse ids found in the chosen books and the search keywords; null ids mean no result. */
public class BookOnlySearchResultEvent {
    public final IntArrayList verseIds;
    public final String[] keywords;

    public BookOnlySearchResultEvent(IntArrayList verseIds, String[] keywords) {
        this.verseIds = verseIds;
        this.keywords = keywords;
    }
}
