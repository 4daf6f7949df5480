/*
 * Lets the user choose a book, chapter and verse from three pop-up lists or from a list of saved
 * past picks, then hands the choice on and finishes the host activity. The fields selectedBook,
 * bookId, chapter and verse hold the current pick: each adapter reads them to highlight a row and
 * writes them when a row is tapped. Starting values come from the fragment argument and are
 * clamped to the book's chapter and verse counts. They are kept as "initial" values and restored
 * when the user goes back to the starting book or chapter. The presenter answers each request
 * through the View callbacks, which store a count or list and refresh the matching adapter.
 */
package com.selravel.velberia.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovex.analytics.core.Analytics;
import com.selravel.base.BaseFragment;
import com.selravel.bean.ReadBook;
import com.selravel.velberia.contract.QuickSearchContract;
import com.selravel.velberia.manager.SearchHistoryManager;
import com.selravel.velberia.model.Book;
import com.selravel.velberia.presenter.QuickPresenter;
import com.selravel.event.EventBusManager;
import app.reading.bean.ReadBookEntry;
import com.selravel.utils.ViewUtils2;
import com.selravel.yuku.alkitab.base.S;
import com.selravel.yuku.alkitab.base.util.FontUtils;

import java.util.ArrayList;

import kjv.bible.kingjamesbible.R;

/**
 * Screen for jumping to a book, chapter and verse through three pop-up lists plus a list of past
 * picks. Chapter and verse are 1-based, while list positions are 0-based. A choice leaves the
 * screen as a ReadBookEntry tagged "quick".
 */
public class QuickLockFragment extends BaseFragment implements QuickSearchContract.View {

    /**
     * Created in onCreateView, so it exists before onViewCreated runs initData, which calls it
     * right away.
     */
    private QuickPresenter presenter;
    private TextView bookNameTv, chapterTv, verseTv;

    /**
     * Each spinner container is an overlay holding one list, and tapping its backdrop hides it.
     * historyContainer is hidden whenever the presenter reports no history.
     */
    private View bookSpinnerContainer, chapterSpinnerContainer, verseSpinnerContainer, historyContainer;

    private BookAdapter bookAdapter;
    private ChapterAdapter chapterAdapter;
    private VerseAdapter verseAdapter;
    private HistoryAdapter historyAdapter;

    private RecyclerView bookList, chapterList, verseList;

    /**
     * Stays null until showAllBookInfo receives a non-empty array, and until then BookAdapter
     * reports zero rows.
     */
    private Book[] books;
    private ArrayList<ReadBook> historyList;

    /**
     * The book whose chapter_count and verse_counts bound chapter and verse. It is set in initData
     * and again by each book row click.
     */
    private Book selectedBook;

    /**
     * bookId is the book's id, and it is also used as the 0-based position in the book list for
     * scrolling and highlighting. chapter and verse are 1-based.
     */
    private int bookId, chapter, verse;
    /**
     * Row counts for the chapter and verse adapters. They stay zero until the presenter answers,
     * or until a one-chapter book sets chapterCount directly.
     */
    private int chapterCount, verseCount;

    /**
     * The starting location after clamping. The chapter and verse are restored when the user picks
     * the starting book again, and the verse alone is restored when the user picks the starting
     * chapter of that book.
     */
    private int initialBookId, initialChapter, initialVerse;


    /**
     * Stores the starting location under the key initData reads. A null ReadBook is allowed and
     * starts at book 0, chapter 1, verse 1.
     */
    public static QuickLockFragment newInstance(ReadBook searchRead) {
        Bundle args = new Bundle();
        args.putSerializable("search_information_read", searchRead);
        QuickLockFragment fragment = new QuickLockFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        presenter = new QuickPresenter(this);

        return inflater.inflate(R.layout.fragment_quick_lock, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first, because initData writes the labels and the presenter callbacks
        // refresh the adapters created there.
        initViews(view);
        initData();
    }

    private void initViews(View v) {
        bookNameTv = ViewUtils2.findView(v, R.id.bookNameTv);
        chapterTv = ViewUtils2.findView(v, R.id.chapterTv);
        verseTv = ViewUtils2.findView(v, R.id.verseTv);
        bookNameTv.setTypeface(FontUtils.primaryTypeface());
        chapterTv.setTypeface(FontUtils.primaryTypeface());
        verseTv.setTypeface(FontUtils.primaryTypeface());

        bookSpinnerContainer = ViewUtils2.findView(v, R.id.bookSpinnerContainer);
        chapterSpinnerContainer = ViewUtils2.findView(v, R.id.chapterSpinnerContainer);
        verseSpinnerContainer = ViewUtils2.findView(v, R.id.verseSpinnerContainer);
        historyContainer = ViewUtils2.findView(v, R.id.historyContainer);

        // Tapping the backdrop around an open list closes it without changing the pick.
        bookSpinnerContainer.setOnClickListener(this::hideBookSpinner);
        chapterSpinnerContainer.setOnClickListener(this::hideChapterSpinner);
        verseSpinnerContainer.setOnClickListener(this::hideVerseSpinner);


        TextView historyListTitleTv = ViewUtils2.findView(v, R.id.historyList);
        historyListTitleTv.setTypeface(FontUtils.secondaryTypeface());
        ImageView bookDownIm = ViewUtils2.findView(v, R.id.bookDownImg);
        ImageView chapterDownIm = ViewUtils2.findView(v, R.id.chapterDownImg);
        ImageView verseDownIm = ViewUtils2.findView(v, R.id.verseDownImg);

        bookList = ViewUtils2.findView(v, R.id.bookSpinner);
        bookList.setLayoutManager(new LinearLayoutManager(getContext()));
        bookAdapter = new BookAdapter();
        bookList.setAdapter(bookAdapter);

        chapterList = ViewUtils2.findView(v, R.id.chapterSpinner);
        chapterList.setLayoutManager(new LinearLayoutManager(getContext()));
        chapterAdapter = new ChapterAdapter();
        chapterList.setAdapter(chapterAdapter);

        verseList = ViewUtils2.findView(v, R.id.verseSpinner);
        verseList.setLayoutManager(new LinearLayoutManager(getContext()));
        verseAdapter = new VerseAdapter();
        verseList.setAdapter(verseAdapter);

        RecyclerView searchHistoryList = ViewUtils2.findView(v, R.id.searchHistory);
        searchHistoryList.setLayoutManager(new LinearLayoutManager(getContext()));
        searchHistoryList.setNestedScrollingEnabled(false);
        historyAdapter = new HistoryAdapter();
        searchHistoryList.setAdapter(historyAdapter);

        Button mBtSelect = ViewUtils2.findView(v, R.id.selectCompleteBtn);
        mBtSelect.setTypeface(FontUtils.secondaryTypeface());

        ImageView clearHistoryIm = ViewUtils2.findView(v, R.id.clearHistory);

        // Both actions end the screen: one sends the current pick, and the other only empties the
        // stored history.
        mBtSelect.setOnClickListener(this::onSelectComplete);
        clearHistoryIm.setOnClickListener(this::onClearHistory);


        // The label and the arrow next to it share one listener, so tapping either opens the same
        // list.
        View.OnClickListener bookListener = this::showBookSpinner;
        View.OnClickListener chapterListener = this::showChapterSpinner;
        View.OnClickListener verseListener = this::showVerseSpinner;

        bookNameTv.setOnClickListener(bookListener);
        bookDownIm.setOnClickListener(bookListener);
        chapterTv.setOnClickListener(chapterListener);
        chapterDownIm.setOnClickListener(chapterListener);
        verseTv.setOnClickListener(verseListener);
        verseDownIm.setOnClickListener(verseListener);
    }

    private void hideBookSpinner(View v) {
        bookSpinnerContainer.setVisibility(View.GONE);
    }

    private void hideChapterSpinner(View v) {
        chapterSpinnerContainer.setVisibility(View.GONE);
    }

    private void hideVerseSpinner(View v) {
        verseSpinnerContainer.setVisibility(View.GONE);
    }

    /**
     * Sends the pick through the event bus and then records it in history with selectedBook's
     * short name. The activity finishes last, so both steps run while the fragment is still
     * attached.
     */
    private void onSelectComplete(View v) {
        Analytics.sendEventWithValue("book_navigation_type", "quick_location", "");
        ReadBook read = new ReadBook(bookId, chapter, verse);
        EventBusManager.getInstance().dispatch(new ReadBookEntry(read, "quick"));
        saveHistory();
        getActivity().finish();
    }

    /**
     * History is read back from the manager after clearing, so historyList matches what is stored.
     * The container is then hidden.
     */
    private void onClearHistory(View v) {
        Analytics.sendEvent("bible_locate_history_delete");
        SearchHistoryManager.getInstance().clearQuickSearchHistory();
        historyList = SearchHistoryManager.getInstance().getQuickSearchHistory();
        showNoSearchHistory();
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * Only one list is visible at a time, and the other two are set INVISIBLE. The list scrolls to
     * the position given by bookId.
     */
    private void showBookSpinner(View v) {
        bookSpinnerContainer.setVisibility(View.VISIBLE);
        chapterSpinnerContainer.setVisibility(View.INVISIBLE);
        verseSpinnerContainer.setVisibility(View.INVISIBLE);
        bookList.scrollToPosition(bookId);
    }

    private void showChapterSpinner(View v) {
        chapterSpinnerContainer.setVisibility(View.VISIBLE);
        bookSpinnerContainer.setVisibility(View.INVISIBLE);
        verseSpinnerContainer.setVisibility(View.INVISIBLE);
        // Chapters are 1-based and list positions are 0-based, so chapter 5 scrolls to position 4.
        // The verse list works the same way.
        chapterList.scrollToPosition(chapter - 1);
    }

    private void showVerseSpinner(View v) {
        chapterSpinnerContainer.setVisibility(View.INVISIBLE);
        bookSpinnerContainer.setVisibility(View.INVISIBLE);
        verseSpinnerContainer.setVisibility(View.VISIBLE);
        verseList.scrollToPosition(verse - 1);
    }


    private void initData() {
        Bundle bundle = getArguments();
        // If the argument is null, bookId keeps its zero default and chapter and verse start at 1.
        ReadBook searchRead = (ReadBook) bundle.getSerializable("search_information_read");
        if (searchRead != null) {
            initialBookId = searchRead.bookId;
            initialChapter = searchRead.chapter;
            initialVerse = searchRead.verse;
            bookId = initialBookId;
            chapter = initialChapter;
            verse = initialVerse;
        } else {
            chapter = 1;
            verse = 1;
        }

        // The chapter must be clamped before the verse, because the verse bound is looked up at
        // index chapter - 1. For example, a start at chapter 60 in a 50-chapter book becomes
        // chapter 50, and the verse is then capped at verse_counts[49].
        selectedBook = S.activeVersion.getBook(bookId);
        if (chapter > selectedBook.chapter_count) {
            chapter = selectedBook.chapter_count;
        }

        if (verse > selectedBook.verse_counts[chapter - 1]) {
            verse = selectedBook.verse_counts[chapter - 1];
        }
        // The initial values are replaced with the clamped ones, so restoring them later always
        // gives a location inside the book.
        initialChapter = chapter;
        initialVerse = verse;
        setBookName(selectedBook.shortName);
        setChapterText(chapter);
        setVerseText(verse);

        // Each request is answered through showAllBookInfo, showChapterOfBook, showVerseOfChapter
        // and the history callbacks below.
        presenter.getAllBookOfVersion(); // get books
        presenter.getAllChapterOfBook(selectedBook); // get chapter count
        presenter.getVerseOfChapter(selectedBook, chapter); // get verse count

        presenter.getSearchHistory(); // get history
    }

    @Override
    public void showAllBookInfo(Book[] books) {

        // A null or empty array is ignored, and books keeps its earlier value.
        if (books == null) return;

        if (books.length == 0) {
            return;
        }

        this.books = books;
        bookAdapter.notifyDataSetChanged();
    }

    @Override
    public void showChapterOfBook(int count) {
        // The count is capped at selectedBook.chapter_count, so a reply of 52 for a 50-chapter
        // book gives 50 rows.
        chapterCount = count;
        if (chapterCount > selectedBook.chapter_count) {
            chapterCount = selectedBook.chapter_count;
        }
        setChapterText(chapter);
        chapterAdapter.notifyDataSetChanged();
    }

    @Override
    public void showVerseOfChapter(int count) {
        // The cap uses the current chapter, so chapter must already be set before this reply
        // arrives. For example, with verse_counts[2] = 24 and chapter 3, a count of 30 becomes 24.
        verseCount = count;
        if (verseCount > selectedBook.verse_counts[chapter - 1]) {
            verseCount = selectedBook.verse_counts[chapter - 1];
        }
        setVerseText(verse);
        verseAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSearchHistory(ArrayList<ReadBook> list) {
        // The list reference is kept as given, and the adapter reads it on each bind.
        historyContainer.setVisibility(View.VISIBLE);
        historyList = list;
        historyAdapter.notifyDataSetChanged();

    }

    @Override
    public void showNoSearchHistory() {
        historyContainer.setVisibility(View.GONE);
    }

    /**
     * Records the pick together with the book's short name, which history rows show later.
     */
    private void saveHistory() {
        ReadBook searchRead = new ReadBook(bookId, chapter, verse);
        searchRead.setBookName(selectedBook.shortName);
        SearchHistoryManager.getInstance().saveQuickSearchHistory(searchRead);
    }

    private void setBookName(String name) {
        bookNameTv.setText(name);
    }

    private void setChapterText(int chapterText) {
        chapterTv.setText(String.valueOf(chapterText));
    }

    private void setVerseText(int verseText) {
        verseTv.setText(String.valueOf(verseText));
    }

    /**
     * Lists every book of the active version by short name and highlights the row whose position
     * equals bookId.
     */
    private class BookAdapter extends RecyclerView.Adapter {

        @Override
        public BookHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BookHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quick_search_locate, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BookHolder bookHolder = (BookHolder) holder;
            final Book book = books[position];
            bookHolder.numberText.setText(book.shortName);
            if (position == bookId) {
                bookHolder.itemView.setBackgroundColor(getResources().getColor(R.color.kjv_main_btn_color));
                bookHolder.numberText.setTextColor(getResources().getColor(R.color.colorPrimaryWhite));
            } else {
                bookHolder.itemView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryWhite));
                bookHolder.numberText.setTextColor(getResources().getColor(R.color.text_title_color));
            }
            // A tap adopts the book's own id. Returning to the initial book restores the initial
            // chapter and verse; any other book starts at 1:1.
            bookHolder.itemView.setOnClickListener(v -> {
                    selectedBook = book;
                    bookId = selectedBook.bookId;
                    if (bookId == initialBookId) {
                        // default
                        chapter = initialChapter;
                        verse = initialVerse;

                    } else {
                        chapter = 1;
                        verse = 1;
                    }

                setChapterText(chapter);
                    setBookName(selectedBook.shortName);

                    // A one-chapter book sets chapterCount directly without asking the presenter.
                    // Any other book waits for showChapterOfBook to update the chapter list.
                    if (selectedBook.chapter_count == 1) {
                        chapter = 1;
                        chapterCount = 1;
                        chapterAdapter.notifyDataSetChanged();
                    } else {
                        presenter.getAllChapterOfBook(selectedBook);
                    }
                    // The verse label is refreshed when showVerseOfChapter answers, because this
                    // handler sets only the book and chapter labels. Notifying this adapter moves
                    // the highlight to the new row.
                    presenter.getVerseOfChapter(selectedBook, chapter);
                    notifyDataSetChanged();
                    bookSpinnerContainer.setVisibility(View.GONE);
            });
        }

        @Override
        public int getItemCount() {
            return books == null ? 0 : books.length;
        }
    }

    /**
     * Shows rows 1 to chapterCount and highlights the row equal to chapter.
     */
    private class ChapterAdapter extends RecyclerView.Adapter {

        @Override
        public ChapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quick_search_locate, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ChapterHolder chapterHolder = (ChapterHolder) holder;
            chapterHolder.numberText.setText(String.valueOf(position + 1));
            if ((position + 1) == chapter) {
                chapterHolder.itemView.setBackgroundColor(getResources().getColor(R.color.kjv_main_btn_color));
                chapterHolder.numberText.setTextColor(getResources().getColor(R.color.colorPrimaryWhite));
            } else {
                chapterHolder.itemView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryWhite));
                chapterHolder.numberText.setTextColor(getResources().getColor(R.color.text_title_color));
            }
            // The initial verse comes back only when both the book and the chapter match the
            // starting location. Otherwise a newly chosen chapter starts at verse 1.
            chapterHolder.itemView.setOnClickListener(v -> {
                chapter = position + 1;
                if (bookId == initialBookId && chapter == initialChapter) {
                    // default
                    verse = initialVerse;
                } else {
                    verse = 1;
                }
                setChapterText(chapter);
                setVerseText(verse);
                // Asks for the verse count of the new chapter, and the reply rebuilds the verse
                // list.
                presenter.getVerseOfChapter(selectedBook, chapter);
                chapterSpinnerContainer.setVisibility(View.GONE);
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return chapterCount;
        }
    }

    /**
     * Shows rows 1 to verseCount, and a tap changes nothing but the verse.
     */
    private class VerseAdapter extends RecyclerView.Adapter {

        @Override
        public VerseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VerseHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quick_search_locate, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VerseHolder verseHolder = (VerseHolder) holder;
            verseHolder.numberText.setText(String.valueOf(position + 1));
            if ((position + 1) == verse) {
                verseHolder.itemView.setBackgroundColor(getResources().getColor(R.color.kjv_main_btn_color));
                verseHolder.numberText.setTextColor(getResources().getColor(R.color.colorPrimaryWhite));
            } else {
                verseHolder.itemView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryWhite));
                verseHolder.numberText.setTextColor(getResources().getColor(R.color.text_title_color));
            }
            verseHolder.itemView.setOnClickListener(v -> {
                // only change verse
                verse = position + 1;
                setVerseText(verse);
                verseSpinnerContainer.setVisibility(View.GONE);
                notifyDataSetChanged();
            });


        }

        @Override
        public int getItemCount() {
            return verseCount;
        }
    }

    /**
     * Rows come from historyList, which the presenter fills and onClearHistory replaces.
     */
    private class HistoryAdapter extends RecyclerView.Adapter {

        @Override
        public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HistoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quick_history, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HistoryHolder historyHolder = (HistoryHolder) holder;
            ReadBook searchRead = historyList.get(position);
            // For example, a saved entry with short name "Gen", chapter 3 and verse 16 shows as
            // "Gen  3 : 16".
            historyHolder.searchText.setText(searchRead.getBookName() + "  " + searchRead.chapter + " : " + searchRead.verse);
            // A tap sends the saved entry as it is and finishes the activity. Unlike
            // onSelectComplete, it does not save the entry to history again.
            historyHolder.itemView.setOnClickListener(v -> {
                Analytics.sendEvent("bible_locate_history_click");
                EventBusManager.post(new ReadBookEntry(searchRead, "quick"));
                getActivity().finish();
            });
        }

        @Override
        public int getItemCount() {
            // historyList stays null until the presenter supplies a list, and the adapter shows no
            // rows until then.
            return historyList == null ? 0 : historyList.size();
        }
    }


    /**
     * The verse, book and chapter holders all inflate the same row layout and differ only in type.
     * Each one sets its typeface once at creation, not on every bind.
     */
    private class VerseHolder extends RecyclerView.ViewHolder {

        TextView numberText;

        VerseHolder(View view) {
            super(view);
            numberText = ViewUtils2.findView(view, R.id.tv_text);
            numberText.setTypeface(FontUtils.secondaryTypeface());
        }
    }

    private class BookHolder extends RecyclerView.ViewHolder {

        TextView numberText;

        BookHolder(View view) {
            super(view);
            numberText = ViewUtils2.findView(view, R.id.tv_text);
            numberText.setTypeface(FontUtils.secondaryTypeface());
        }
    }

    private class ChapterHolder extends RecyclerView.ViewHolder {

        TextView numberText;

        ChapterHolder(View view) {
            super(view);
            numberText = ViewUtils2.findView(view, R.id.tv_text);
            numberText.setTypeface(FontUtils.secondaryTypeface());
        }
    }

    /**
     * Holds one history row, and onBindViewHolder fills its text with the book name, chapter and
     * verse.
     */
    private class HistoryHolder extends RecyclerView.ViewHolder {
        private TextView searchText;
        private ImageView gotoArrow;

        HistoryHolder(View v) {
            super(v);
            searchText = ViewUtils2.findView(v, R.id.quickSearchItem);
            searchText.setTypeface(FontUtils.secondaryTypeface());
            gotoArrow = ViewUtils2.findView(v, R.id.gotoArrow);
        }

    }
}
