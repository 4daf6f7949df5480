/*
 * Makes the book page of the locate search for one book id.
 */
package common.app.read.search.fragment;

import com.selravel.velberia.view.fragment.SearchBookFragment;

/** The book page of the locate search. */
public class BookSearchFragment extends SearchBookFragment {

    public static BookSearchFragment newInstance(int bookId) {
        BookSearchFragment fragment = new BookSearchFragment();
        // Takes the arguments bundle from a discarded parent instance, so this subclass starts
        // with the same book id argument.
        fragment.setArguments(SearchBookFragment.getInstance(bookId).getArguments());
        return fragment;
    }
}
