/*
 * Makes the chapter page of the locate search for one book and chapter id.
 */
package common.app.read.search.fragment;

import com.selravel.velberia.view.fragment.SearchChapterFragment;

/** The chapter page of the locate search. */
public class ChapterSearchFragment extends SearchChapterFragment {

    public static ChapterSearchFragment newInstance(int bookId, int chapterId) {
        ChapterSearchFragment fragment = new ChapterSearchFragment();
        // Reuses the arguments a discarded parent instance is built with, so this subclass carries
        // the same book and chapter ids.
        fragment.setArguments(SearchChapterFragment.getInstance(bookId, chapterId).getArguments());
        return fragment;
    }
}
