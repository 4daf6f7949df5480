/*
 * Lists the books returned by getConsecutiveBooks() for picking in a GotoActivity host: tapping a
 * row calls setBook on the host. Typing in the search view filters the list, and the options menu
 * toggles between original order and order by short name or opens GoToHistoryActivity.
 * adapter.books points at one of three arrays, allBooks, the sorted copy sortedBooks, or one built
 * from the current filter; isSorted and isSearching decide which, and each swap is followed by
 * notifyDataSetChanged. Views are found in onViewCreated and used in onActivityCreated, which sets
 * up data and listeners.
 */
package com.selravel.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selravel.activity.GoToHistoryActivity;
import com.selravel.base.BaseFragment;
import com.selravel.velberia.model.Book;
import com.minovex.library.base.KeyboardUtil;
import com.selravel.utils.ViewUtils2;
import com.selravel.yuku.alkitab.base.S;
import com.selravel.yuku.alkitab.base.ac.GotoActivity;

import java.util.ArrayList;
import java.util.Arrays;

import kjv.bible.kingjamesbible.R;

public class BooksFragment extends BaseFragment {
    /**
     * Host cast in onAttach; attaching to any other activity type throws ClassCastException there.
     */
    private GotoActivity activity;
    private SearchView searchView;

    private Book[] allBooks;
    /**
     * Copy of allBooks ordered by shortName; both arrays hold the same Book objects in different
     * orders.
     */
    private Book[] sortedBooks;
    private BookAdapter adapter;

    private RecyclerView recyclerView;

    /**
     * True when the list has 66 books; it changes how the current book's row is located and
     * coloured.
     */
    private boolean isFullVersion;
    private boolean isSorted = false;
    private boolean isSearching = false;

    private LinearLayoutManager layoutManager;
    private ArrayList<Book> filteredBooks;
    /**
     * Last query text, kept so a sort toggle during a search can rerun the filter in the new
     * order.
     */
    private String searchText;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (GotoActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_book_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) ViewUtils2.find(view, R.id.rv_books);
        searchView = (SearchView) ViewUtils2.find(view, R.id.searchView);
        // Reaches into the SearchView for its inner text field by the appcompat id to recolour the
        // typed text.
        TextView searchText = (TextView) ViewUtils2.find(searchView, androidx.appcompat.R.id.search_src_text);
        //noinspection deprecation
        searchText.setTextColor(getResources().getColor(R.color.minovex_text_colorPrimary_Inverse));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        allBooks = S.activeVersion.getConsecutiveBooks();
        // Sorting a clone leaves allBooks in its original order, which the unsorted list and
        // scrollToCurrentBook's positions rely on. String.compareTo is case-sensitive, so
        // uppercase letters sort before lowercase.
        sortedBooks = allBooks.clone();
        isFullVersion = allBooks.length == 66;
        Arrays.sort(sortedBooks, (a, b) -> {
            return a.shortName.compareTo(b.shortName);
        });
        adapter = new BookAdapter(allBooks);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Empty text ends the search and shows the base list for the current sort; any
                // other text rebuilds the filtered array. Returning false leaves the SearchView's
                // default handling in place.
                searchText = s;
                if (TextUtils.isEmpty(s)) {
                    isSearching = false;
                    if (isSorted) {
                        adapter.books = sortedBooks;
                    } else {
                        adapter.books = allBooks;
                    }
                    adapter.notifyDataSetChanged();
                    return false;
                }
                isSearching = true;
                filteredBooks = filterBooks(s);
                adapter.books = toBookArray(filteredBooks);
                adapter.notifyDataSetChanged();
                return false;
            }
        });
        // Closing the search view restores the unfiltered list for the current sort; returning
        // false keeps the view's own close behaviour.
        searchView.setOnCloseListener(() -> {
            return resetBookList();

        });
        recyclerView.requestFocus();
        // Both a drag and a settling fling hide the keyboard, uncovering more of the list while
        // scrolling.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideSoftKeyboard();
                }
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    hideSoftKeyboard();
                }
            }
        });
        // Posted so the scroll runs after the list has been laid out, when getHeight() gives a
        // usable offset.
        recyclerView.post(() -> {
            scrollToCurrentBook();
        });
    }

    private boolean resetBookList() {
        if (isSorted) {
            adapter.books = sortedBooks;
        } else {
            adapter.books = allBooks;
        }
        adapter.notifyDataSetChanged();
        return false;
    }

    /**
     * In a full list a book's position equals its bookId. In a 27-book list the position is bookId
     * minus 39, so bookId 42 lands on position 3; any other size uses bookId directly. An offset
     * of half the list height starts the row at the middle of the visible area.
     */
    private void scrollToCurrentBook() {
        if (isFullVersion) {
            layoutManager.scrollToPositionWithOffset(activity.getBookId(), recyclerView.getHeight() / 2);
            app.core.AppLogger.log("SCROLL TO POSITION : " + activity.getBookId());
        } else {
            if (S.activeVersion.getConsecutiveBooks().length == 27) {
                layoutManager.scrollToPositionWithOffset(activity.getBookId() - 39, recyclerView.getHeight() / 2);
            } else {
                layoutManager.scrollToPositionWithOffset(activity.getBookId(), recyclerView.getHeight() / 2);
            }
            app.core.AppLogger.log("NOT FULL VERSION ,BookId = " + activity.getBookId());
        }

    }

    /**
     * Copies the filter results in order; an empty match list gives a zero-length array, so the
     * list shows no rows.
     */
    private Book[] toBookArray(ArrayList<Book> list) {
        Book[] books = new Book[list.size()];
        for (int i = 0; i < books.length; i++) {
            books[i] = list.get(i);
        }
        return books;
    }

    /**
     * Case-insensitive substring match on shortName: "jo" matches a shortName containing "Jo" or
     * "JO" anywhere. It walks sortedBooks or allBooks according to isSorted, so results keep the
     * order currently shown.
     */
    private ArrayList<Book> filterBooks(String newText) {
        ArrayList<Book> getSortBooks = new ArrayList<>();

        if (isSorted) {
            for (int i = 0; i < sortedBooks.length; i++) {
                if (sortedBooks[i].shortName.toLowerCase().contains(newText.toLowerCase())) {
                    getSortBooks.add(sortedBooks[i]);
                    app.core.AppLogger.log("add " + sortedBooks[i]);
                }
            }
        } else {
            for (int i = 0; i < allBooks.length; i++) {
                if (allBooks[i].shortName.toLowerCase().contains(newText.toLowerCase())) {
                    getSortBooks.add(allBooks[i]);
                    app.core.AppLogger.log("add " + allBooks[i]);
                }
            }
        }
        app.core.AppLogger.log("newText = " + newText + " getSortBooks = " + getSortBooks);
        return getSortBooks;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The request is started on the host activity with code 1, so the result is delivered
            // to GotoActivity rather than to this fragment.
            case R.id.menuHistory:
                activity.startActivityForResult(new Intent(activity, GoToHistoryActivity.class), 1);
                return true;
            case R.id.menuSort:
                // During a search the toggle reruns the filter from the stored query in the new
                // order and does not scroll.
                if (isSearching) {
                    isSorted = !isSorted;
                    filteredBooks = filterBooks(searchText);
                    adapter.books = toBookArray(filteredBooks);
                    adapter.notifyDataSetChanged();
                    return true;
                } else {

                    isSorted = !isSorted;
                    if (isSorted) {
                        adapter.books = sortedBooks;
                    } else {
                        adapter.books = allBooks;

                    }
                    adapter.notifyDataSetChanged();
                    // After sorting, a linear search finds the current book's index in sortedBooks
                    // and scrolls there; if no book matches, nothing scrolls. Unsorting falls back
                    // to scrollToCurrentBook.
                    if (isSorted) {
                        for (int i = 0; i < sortedBooks.length; i++) {
                            if (sortedBooks[i].bookId == activity.getBookId()) {
                                layoutManager.scrollToPositionWithOffset(i, recyclerView.getHeight() / 2);
                                return true;
                            }
                        }
                    } else {
                        scrollToCurrentBook();
                    }
                    return true;
                }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.activity_goto, menu);
    }

    public void requestListFocus() {
        if (recyclerView != null) {
            recyclerView.requestFocus();
        }
    }

    public void hideSoftKeyboard() {
        if (searchView != null) {
            KeyboardUtil.hideKeyboard(getActivity(), (EditText) ViewUtils2.find(searchView, androidx.appcompat.R.id.search_src_text));
        }
    }

    /**
     * Rebinds every row, for example so the current-book highlight follows the host; adapter
     * exists only after onActivityCreated.
     */
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Adapter for books RecyclerView
     */
    class BookAdapter extends RecyclerView.Adapter<BookAdapter.BookViewHolder> {
        /**
         * Replaced directly by the fragment; each replacement must be followed by
         * notifyDataSetChanged.
         */
        Book[] books;

        BookAdapter(Book[] books) {
            this.books = books;
        }

        @Override
        public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BookViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_goto_book, parent, false));
        }

        /**
         * Colour is set on every bind because holders are recycled. In a full list bookIds below
         * 39 get one colour and the rest another; the current-book check comes last, so its
         * highlight colour wins.
         */
        @Override
        public void onBindViewHolder(BookViewHolder holder, int position) {
            final Book book = books[position];
            holder.nameView.setText(books[position].shortName);
            holder.itemView.setOnClickListener(v -> onBookClicked(book, v));
            if (isFullVersion) {
                if (book.bookId < 39) {
                    //noinspection deprecation
                    holder.nameView.setTextColor(getResources().getColor(R.color.text_view_all));
                } else {
                    //noinspection deprecation
                    holder.nameView.setTextColor(activity.getResources().getColor(R.color.text_color_light_default));
                }
            } else {
                //noinspection deprecation
                holder.nameView.setTextColor(activity.getResources().getColor(R.color.text_color_light_default));
            }
            if (activity.getBookId() == book.bookId) {
                //noinspection deprecation
                holder.nameView.setTextColor(getResources().getColor(R.color.minovex_color_6));
            }
        }

        private void onBookClicked(Book book, View v) {
            activity.setBook(book);
        }

        @Override
        public int getItemCount() {
            return books.length;
        }

        class BookViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;

            public BookViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) ViewUtils2.find(itemView, R.id.tv_book_name);
            }
        }
    }
}
