/*
 * Book picker with a search box. It loads the books from VelbeRiaManager and sorts them by short
 * name when the stored preference asks for it. As the user types, the list is filtered by a
 * case-insensitive substring match, and the current book is marked in bold. The books list is
 * shared by reference with BookAdapter, so every change to it is followed by notifyDataSetChanged.
 * The fragment stays registered on the event bus from onCreate to onDestroy. It handles
 * keyboard-hide events and a FlagEvent that switches between name order and source order. A tapped
 * book is posted as a StatusEvent carrying its id.
 */
package app.velberia.ui;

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

import app.binding.SearchBookBinding;
import app.remind.VelbeRiaManager;
import app.resources.AttrIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.minovex.library.base.CollectionUtil;
import com.minovex.library.base.MainThread;
import com.minovex.library.base.StringUtil;
import com.selravel.velberia.model.Book;
import com.selravel.utils.ViewFinder;
import com.selravel.yuku.alkitab.base.util.SearchEngine;

import org.greenrobot.eventbus.Subscribe;

import login2.DismissKeyboardEvent;
import login2.EventBus;
import login2.FlagEvent;
import login2.HideSearchKeyboardEvent;
import login2.StatusEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import prefs.PrefsHelper;

import org.greenrobot.eventbus.ThreadMode;

import theme2.ThemeHelper;

public class BibleLocateFragment extends Fragment {
    /**
     * Starts from the book_id argument (0 when absent) and is overwritten when the user taps a
     * book.
     */
    private int currentBookId;
    private SearchBookBinding binding;
    private BookAdapter bookAdapter;
    /**
     * The same list instance is held by BookAdapter, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<Book> books;
    /**
     * The latest search text. FlagEvent uses it to re-filter, and the adapter uses it to highlight
     * matches.
     */
    private String query;
    boolean isFirstInput = true;

    /**
     * The id travels in the arguments bundle so onCreate can read it back, including after the
     * fragment is recreated.
     */
    public static BibleLocateFragment newInstance(int bookId) {
        BibleLocateFragment fragment = new BibleLocateFragment();
        Bundle args = new Bundle();
        args.putInt("book_id", bookId);
        fragment.setArguments(args);
        return fragment;
    }

    private void scrollToTop() {
        binding.recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Identical to scrollToTop; the delay comes from the postDelayed call that invokes it.
     */
    private void scrollToTopDelayed() {
        binding.recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            currentBookId = getArguments().getInt("book_id", 0);
        }
        // The isRegistered check keeps a second register call from running for the same instance.
        if(!EventBus.getBus().isRegistered(this)){
            EventBus.getBus().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SearchBookBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(EventBus.getBus().isRegistered(this)){
            EventBus.getBus().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DismissKeyboardEvent dismissKeyboardEvent) {
        try {
            // getContext can be null after detach, and binding is null before the view exists. The
            // catch absorbs either failure and only logs it.
            InputMethodManager inputMethodManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager.isActive()) {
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
        Book[] allBooks = VelbeRiaManager.getInstance().getBooks();

        // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and the
        // clear/addAll calls below would throw on it.
        books = new ArrayList<>(Arrays.asList(allBooks));

        // 检查是否设置了排序
        boolean isSort = PrefsHelper.getBoolean("key_book_is_sort", false);

        // 如果设置了排序，立即进行一次排序
        if (isSort) {
            try {
                // Compares short names by String natural order, which is case-sensitive. Any
                // failure, such as a null shortName, is logged and leaves the order unchanged.
                Collections.sort(books, (o1, o2) -> o1.shortName.compareTo(o2.shortName));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        bookAdapter = new BookAdapter(books, currentBookId);
        binding.recyclerView.setAdapter(bookAdapter);

        // Scroll to current book
        for (int i = 0; i < books.size(); i++) {
            if (books.get(i).bookId == currentBookId) {
                binding.recyclerView.scrollToPosition(i);
                break;
            }
        }

        // Every text change rebuilds the list from allBooks, the untouched source array the
        // closure captured, so earlier filters never narrow later ones.
        binding.commonSearchView.setInputListener(new Function1<CharSequence, Unit>() {
            @Override
            public Unit invoke(CharSequence charSequence) {
                if (isFirstInput) {
                    isFirstInput = false;
                }
                query = String.valueOf(charSequence);
                // An empty query restores every book in source order; the name sort, when it is
                // on, is then reapplied.
                if (StringUtil.isEmpty(charSequence)) {
                    // Show all books when search is empty
                    books.clear();
                    books.addAll(Arrays.asList(allBooks));
                    sortIfSet();
                    bookAdapter.notifyDataSetChanged();
                } else {
                    // Filter books based on search query
                    books.clear();
                    for (Book book : allBooks) {
                        // Search in book's short name
                        if (book.shortName.toLowerCase().contains(query.toLowerCase())) {
                            books.add(book);
                        }
                    }
                    sortIfSet();
                    bookAdapter.notifyDataSetChanged();
                }
                return null;
            }
        });

        // Any scroll state change, including the start of a drag, hides the soft keyboard if the
        // input method is active.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager.isActive()) {
                        binding.commonSearchView.hideKeyboard();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        binding.commonSearchView.setShapeBackgroundColor(AttrIds.bibleLocateSearchBg);
    }

    /**
     * The preference is read on each call, so a stored change applies to the next query.
     */
    private void sortIfSet() {
        if (PrefsHelper.getBoolean("key_book_is_sort", false)) {
            try {
                Collections.sort(books, (o1, o2) -> o1.shortName.compareTo(o2.shortName));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A true flag sorts the visible list by name. A false flag rebuilds it from the manager's
     * order, keeping the current query filter. The stored sort preference is not written here, so
     * later typing follows whatever the preference holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagEvent event) {
        // When the list is empty, for example because no book matched the query, the event is
        // ignored and neither order is applied.
        if (CollectionUtil.isEmpty(books)) {
            return;
        }

        if (event.flag) {
            // 升序排列
            try {
                Collections.sort(books, (o1, o2) -> o1.shortName.compareTo(o2.shortName));
                if (bookAdapter != null) {
                    bookAdapter.notifyDataSetChanged();
                }

                // The scroll is posted 100 ms later, so it runs after this handler returns and
                // after the data-set change has been queued.
                MainThread.getMainHandler().postDelayed(() -> {
                    scrollToTop();
                }, 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 按照数据源的顺序排列
            if (bookAdapter != null) {
                books.clear();
                Book[] allBooks = VelbeRiaManager.getInstance().getBooks();
                for (Book book : allBooks) {
                    if (StringUtil.isEmpty(query)) {
                        books.add(book);
                    } else {
                        if (book.shortName.toLowerCase().contains(query.toLowerCase())) {
                            books.add(book);
                        }
                    }
                }

                bookAdapter.notifyDataSetChanged();

                MainThread.getMainHandler().postDelayed(() -> {
                    scrollToTopDelayed();
                }, 100);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HideSearchKeyboardEvent hideSearchKeyboardEvent) {
        if (getContext() != null) {
            binding.commonSearchView.hideKeyboard();
        }
    }

    /**
     * Holds the fragment's list instance, so changes the fragment makes show up after
     * notifyDataSetChanged. selectedBookId starts from the fragment's current book.
     */
    private class BookAdapter extends RecyclerView.Adapter<BookViewHolder> {
        private final List<Book> books;
        private int selectedBookId;
        private final ThemeHelper themeHelper = ThemeHelper.getInstance();
        /**
         * The highlight colour is resolved once, when the adapter is built.
         */
        private final int highlightColor = themeHelper.getColor(AttrIds.commonThemeGreen);

        public BookAdapter(List<Book> books, int selectedBookId) {
            this.books = books;
            this.selectedBookId = selectedBookId;
        }

        @Override
        public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_quick_search_locate_c, parent, false);
            return new BookViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BookViewHolder holder, int position) {
            Book book = books.get(position);
            // The selected book gets bold green text and no search highlight. Every other row is
            // reset to normal style, which matters because view holders are reused.
            if (book.bookId == selectedBookId) {
                holder.nameText.setText(book.shortName);
                holder.nameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                holder.nameText.setTextColor(themeHelper.getColor(AttrIds.commonThemeGreen));
            } else {
                if (TextUtils.isEmpty(query)) {
                    holder.nameText.setText(book.shortName);
                } else {
                    // Highlight the search text
                    holder.nameText.setText(SearchEngine.highlight(book.shortName, new String[]{query}, highlightColor));
                }
                holder.nameText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                holder.nameText.setTextColor(themeHelper.getColor(AttrIds.commonTextTitle));
            }
            holder.itemView.setOnClickListener(v -> onBookClicked(book, v));
        }

        /**
         * A tap updates both the adapter's and the fragment's selected id, redraws all rows, and
         * posts a StatusEvent with the book id. ChapterFragment handles that event by switching to
         * the new book.
         */
        private void onBookClicked(Book book, View view) {
            if (getContext() != null){
                binding.commonSearchView.hideKeyboard();
            }
            selectedBookId = book.bookId;
            currentBookId = book.bookId;
            notifyDataSetChanged();
            EventBus.post(new StatusEvent(selectedBookId));
        }

        @Override
        public int getItemCount() {
            // Guards against a null list, giving an empty adapter instead of a crash.
            return books == null ? 0 : books.size();
        }
    }


    private class BookViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        BookViewHolder(View itemView) {
            super(itemView);
            nameText = ViewFinder.findView(itemView, ResourceIds.tv_text);
        }
    }
}
