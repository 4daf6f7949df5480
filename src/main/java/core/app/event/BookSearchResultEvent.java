package core.app.event;

import app.common.event.AllSearchResultEvent;
import com.selravel.velberia.model.IntArrayList;

/** The whole-Bible results as the search screen posts them: the all-results list receives them. */
public class BookSearchResultEvent extends AllSearchResultEvent {
    public BookSearchResultEvent(IntArrayList verseIds, String[] keywords) {
        super(verseIds, keywords);
    }
}
