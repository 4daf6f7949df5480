/*
 * Makes the verse page of the locate search for one book, chapter and verse id.
 */
package common.app.read.search.fragment;

import com.selravel.velberia.view.fragment.SearchVerseFragment;

/** The verse page of the locate search. */
public class VerseSearchFragment extends SearchVerseFragment {

    public static VerseSearchFragment newInstance(int bookId, int chapterId, int verseId) {
        VerseSearchFragment fragment = new VerseSearchFragment();
        // Reuses the arguments of a discarded parent instance, so this subclass carries the same
        // three ids as the parent factory would set.
        fragment.setArguments(SearchVerseFragment.getInstance(bookId, chapterId, verseId).getArguments());
        return fragment;
    }
}
