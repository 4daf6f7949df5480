package core.app.event;

import app.common.event.BookOnlySearchResultEvent;
import com.selravel.velberia.model.IntArrayList;

/** The chosen-books results as the search screen posts them: the book-only list receives them. */
public class SearchResultEvent extends BookOnlySearchResultEvent {
    public SearchResultEvent(IntArrayList verseIds, String[] keywords) {
        super(verseIds, keywords);
    }
}
