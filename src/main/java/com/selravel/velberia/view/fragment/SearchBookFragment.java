/*
 * Shows the book list of a book, chapter and verse picker, filtered by typed text and optionally
 * sorted by short name. The books from BibleManager are copied into a mutable bookArrayList.
 * BookAdapter holds that same list object, so each refill of the list followed by
 * notifyDataSetChanged redraws the rows. The typed text kept in search drives the filter and the
 * match highlighting. Sort changes arrive as SortOrderEvent and re-sort or rebuild the list.
 * Tapping a book marks it selected and posts BookSelectedEvent, and several events and scrolling
 * hide the soft keyboard.
 */
package com.selravel.velberia.view.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.library.base.CollectionUtils;
import com.minovex.library.base.MainHandler;
import logging2.StringUtils;
import app.remind.ThemeManager;
import com.selravel.velberia.model.Book;
import common.app.event.BookSelectedEvent;
import eventbus.core.EventBusHelper;
import com.selravel.eventbus.HideKeyboardEvent;
import com.selravel.eventbus.KeyboardStateEvent;
import com.selravel.eventbus.SortOrderEvent;
import com.selravel.manager.BibleManager;
import com.selravel.storage.SettingStorage;
import com.selravel.utils.ViewHelper;
import com.selravel.yuku.alkitab.base.util.SearchEngine;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kjv.bible.kingjamesbible.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import yuku.alkitab.debug.databinding.FragmentSearchBookBinding;

public class SearchBookFragment extends Fragment {
    /**
     * Argument key for the initial book id; SearchChapterFragment and SearchVerseFragment also use
     * it for their book argument.
     */
    public static final String BOOK_ID = "book_id";
    /**
     * Set in onCreateView and cleared in onDestroyView. Event handlers and delayed scroll
     * callbacks can run outside that span, so they check it for null.
     */
    private FragmentSearchBookBinding binding;

    boolean flag = true;
    private BookAdapter bookAdapter;

    /**
     * The same list object is passed to BookAdapter. Every change to it must be followed by
     * notifyDataSetChanged, or the RecyclerView shows stale rows.
     */
    private List<Book> bookArrayList;
    /**
     * Selected book: the argument at first (0 when absent), then whatever the user taps.
     */
    private int bookId;
    /**
     * Last text typed into the search view; null until the first input. The adapter reads it to
     * highlight matches, and the SortOrderEvent handler reads it to refilter.
     */
    private String search;
    private boolean sortByName;

    /**
     * Copies a list by serializing it into an in-memory byte array and reading it back. Every
     * element must be Serializable, or writeObject throws an IOException. The final cast is
     * unchecked.
     */
    public static <T> List<T> deepCopy(List<T> src) throws IOException, ClassNotFoundException {
        final ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream();
        final ObjectOutputStream outStream = new ObjectOutputStream(byteOutStream);
        outStream.writeObject(src);
        final ByteArrayInputStream byteInStream = new ByteArrayInputStream(byteOutStream.toByteArray());
        final ObjectInputStream inStream = new ObjectInputStream(byteInStream);
        return (List<T>) inStream.readObject();
    }

    /**
     * Stores bookId in the fragment arguments, where onCreate reads it back.
     */
    public static SearchBookFragment getInstance(int bookId) {
        SearchBookFragment fragment = new SearchBookFragment();
        Bundle args = new Bundle();
        args.putInt(SearchBookFragment.BOOK_ID, bookId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bookId = getArguments().getInt(BOOK_ID, 0);
        }
        // Guarded so that a second onCreate on the same instance does not register it twice.
        if (!EventBusHelper.getDefault().isRegistered(this)) {
            EventBusHelper.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSearchBookBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Detaches the adapter before binding is dropped, so the RecyclerView no longer references
        // BookAdapter once the view is gone.
        binding.recyclerView.setAdapter(null);
        binding = null;
        super.onDestroyView();
    }

    /**
     * Sorts bookArrayList in place by shortName with String.compareTo, which is case-sensitive, so
     * "Zec" sorts before "acts". It does nothing when sorting is off, so callers must already have
     * refilled the list in source order. Exceptions from the comparator are printed and swallowed.
     */
    private void applyNameSort() {
        if (sortByName) {
            try {
                Collections.sort(bookArrayList, (o1, o2) -> o1.shortName.compareTo(o2.shortName));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered only here, not in onDestroyView, so events can still arrive while binding
        // is null.
        if (EventBusHelper.getDefault().isRegistered(this)) {
            EventBusHelper.getDefault().unregister(this);
        }
    }

    /**
     * Hides the keyboard when the input method is active. If getContext() returns null after
     * detach, the exception ends in the catch block.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KeyboardStateEvent event) {
        try {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive() && binding != null) {
                binding.commonSearchView.hideKeyboard();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Array of all books in source order. The input listener below refilters from this array
        // each time, not from the current list.
        final Book[] allBooks = BibleManager.getInstance().getBooks();
        // Wrapped in a new ArrayList because the list from Arrays.asList is fixed-size and would
        // reject the clear and add calls used later.
        bookArrayList = new ArrayList<>(Arrays.asList(allBooks));
        // Saved sort preference, false when never set; later SortOrderEvent updates keep
        // sortByName current.
        boolean sort = SettingStorage.getBoolean("key_book_is_sort", false);
        sortByName = sort;
        if (sort) {
            try {
                Collections.sort(bookArrayList, (o1, o2) -> o1.shortName.compareTo(o2.shortName));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The adapter receives bookArrayList itself, not a copy.
        bookAdapter = new BookAdapter(bookArrayList, bookId);
        binding.recyclerView.setAdapter(bookAdapter);
        // Runs after the optional sort, so the index found is the row the user actually sees. If
        // no book has bookId, for example with the default 0, the list stays at the top.
        for (int i = 0; i < bookArrayList.size(); i++) {
            if (bookArrayList.get(i).bookId == bookId) {
                binding.recyclerView.scrollToPosition(i);
                break;
            }
        }

        // Every text change rebuilds the list from allBooks in getBooks order. Both the empty
        // case and the filtered case then reapply the name sort when it is on.
        binding.commonSearchView.setInputListener(sequence -> {
            if (flag) {
                flag = false;
            }
            // Stored before the rows are rebound, so onBindViewHolder highlights the new text.
            search = String.valueOf(sequence);
            if (StringUtils.isEmpty(sequence)) {
                bookArrayList.clear();
                bookArrayList.addAll(Arrays.asList(allBooks));
                applyNameSort();
                bookAdapter.notifyDataSetChanged();
            } else {
                bookArrayList.clear();
                for (Book book : allBooks) {
                    // Case-insensitive substring match, so typing "gen" keeps a book whose short
                    // name is "Gen".
                    if (book.shortName.toLowerCase().contains(this.search.toLowerCase())) {
                        bookArrayList.add(book);
                    }
                }
                applyNameSort();
                bookAdapter.notifyDataSetChanged();
            }
            return null;
        });
        // Any scroll state change, including the start of a drag, hides the keyboard if it is
        // showing.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        binding.commonSearchView.hideKeyboard();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        binding.commonSearchView.setShapeBackgroundColor(R.attr.bibleLocateSearchBg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SortOrderEvent event) {
        sortByName = event.sortByName;
        if (CollectionUtils.isEmpty(bookArrayList)) {
            return;
        }

        // Sorting on re-sorts the current list, which may be filtered.
        if (event.sortByName) {
            try {
                // After the rebind, the scroll to the top is posted 100 ms later; the binding
                // check covers a view destroyed in the meantime.
                Collections.sort(bookArrayList, (o1, o2) -> o1.shortName.compareTo(o2.shortName));
                if (bookAdapter != null) {
                    bookAdapter.notifyDataSetChanged();
                }
                MainHandler.getHandler().postDelayed(() -> {
                    if (binding != null) {
                        binding.recyclerView.smoothScrollToPosition(0);
                    }
                }, 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Sorting off cannot restore the previous order from the sorted list. It rebuilds from
            // getBooks in source order and reapplies the stored search filter. Without an adapter
            // the list is left as it is.
            if (bookAdapter != null) {
                bookArrayList.clear();
                for (Book book : BibleManager.getInstance().getBooks()) {
                    if (StringUtils.isEmpty(search)) {
                        bookArrayList.add(book);
                    } else {
                        if (book.shortName.toLowerCase().contains(this.search.toLowerCase())) {
                            bookArrayList.add(book);
                        }
                    }
                }
                bookAdapter.notifyDataSetChanged();
                MainHandler.getHandler().postDelayed(() -> {
                    if (binding != null) {
                        binding.recyclerView.smoothScrollToPosition(0);
                    }
                }, 100);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HideKeyboardEvent event) {
        // Hides the keyboard only while the fragment is attached and its view exists.
        if (getContext() != null && binding != null) {
            binding.commonSearchView.hideKeyboard();
        }
    }

    private class BookViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        BookViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) ViewHelper.findView(itemView, R.id.tv_text);
        }
    }

    /**
     * Renders bookArrayList. The selected row is bold green; the other rows show the short name,
     * with search matches highlighted when text is typed.
     */
    private class BookAdapter extends RecyclerView.Adapter<BookViewHolder> {

        private final List<Book> books;
        private final ThemeManager theme = ThemeManager.getInstance();
        /**
         * Highlight color, resolved once when the adapter is created.
         */
        private final int greenColor = theme.getColor(R.attr.commonThemeGreen);
        /**
         * Kept in step with the fragment's bookId by onBookClick.
         */
        private int selectedBookId;

        public BookAdapter(List<Book> books, int selectedBookId) {
            this.books = books;
            this.selectedBookId = selectedBookId;
        }

        /**
         * Hides the keyboard, updates both the adapter's and the fragment's selection, and rebinds
         * every row so the bold style moves. It then posts BookSelectedEvent, which the chapter
         * and verse fragments use to reload their grids.
         */
        private void onBookClick(Book book, View view) {
            if (getContext() != null) {
                binding.commonSearchView.hideKeyboard();
            }
            selectedBookId = book.bookId;
            bookId = selectedBookId;
            notifyDataSetChanged();
            EventBusHelper.post(new BookSelectedEvent(selectedBookId));

        }

        @Override
        public void onBindViewHolder(final BookViewHolder holder, int position) {
            final Book book = books.get(position);
            // The selected row shows its plain name without highlighting, even when it matches the
            // search.
            if (book.bookId == selectedBookId) {
                holder.textView.setText(book.shortName);
                holder.textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                holder.textView.setTextColor(theme.getColor(R.attr.commonThemeGreen));
            } else {
                if (TextUtils.isEmpty(search)) {
                    holder.textView.setText(book.shortName);
                } else {
                    holder.textView.setText(SearchEngine.highlight(book.shortName, new String[]
                            {search}, greenColor));
                }
                holder.textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                holder.textView.setTextColor(theme.getColor(R.attr.commonTextTitle));
            }
            // The listener captures this row's Book; rebinding after a list change replaces it, so
            // taps follow the displayed order.
            holder.itemView.setOnClickListener(view -> onBookClick(book, view));
        }

        @Override
        public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BookViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quick_search_locate_c, parent, false));
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return books == null ? 0 : books.size();
        }
    }

}
