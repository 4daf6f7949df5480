/*
 * Lets the user pick a book, chapter and verse from three drop-down lists, or a past pick from a
 * history list, and then jumps to that position. A ReadBook passed in the arguments sets the
 * starting point. initData clamps it against the active version's book, then asks the presenter
 * for the books, chapter count, verse count and history, which come back through the contract's
 * show methods. The selected* fields drive both the header text and which row each adapter
 * highlights, while the initial* fields let a return to the starting book or chapter restore the
 * starting verse. Confirming, or tapping a history row, posts a ReadBookEntry tagged "quick" on
 * the event bus and finishes the hosting activity.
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

public class QuickLockBFragment extends BaseFragment implements QuickSearchContract.View {
    /**
     * The ReadBook is stored under "search_information_read", the same key initData reads back, so
     * the two strings must stay equal.
     */
    public static QuickLockBFragment newInstance(ReadBook readInformationObj) {
        Bundle args = new Bundle();
        args.putSerializable("search_information_read", readInformationObj);
        QuickLockBFragment fragment = new QuickLockBFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private TextView bookNameTextView, bookLabel;
    private TextView chapterNumberTextView, chapterLabel;
    private TextView verseNumberTextView, verseLabel;
    private View bookSpinnerContainer;
    private View chapterSpinnerContainer;
    private View verseSpinnerContainer;
    private View historyContainer;
    /**
     * Created in onCreateView, so it already exists when onViewCreated runs initData and the first
     * requests go out.
     */
    private QuickPresenter presenter;
    private RecyclerView bookRecycler;
    private RecyclerView chapterRecycler;
    private RecyclerView verseRecycler;
    private QuickHistoryAdapter historyAdapter;
    private BookAdapter bookAdapter;
    private ChapterAdapter chapterAdapter;
    private VerseAdapter verseAdapter;

    //initial
    private int initialBookId, initialChapter, initialVerse;

    /**
     * The current pick. Chapter and verse are 1-based, while selectedBookId is compared directly
     * with BookAdapter positions.
     */
    private int selectedBookId, selectedChapter, selectedVerse;

    /**
     * Row counts for the chapter and verse lists. They stay 0, giving empty lists, until the
     * presenter's callbacks set them.
     */
    private int chapterCount, verseCount;
    /**
     * Stays null until showAllBookInfo receives a non-empty array. Until then BookAdapter reports
     * no rows.
     */
    private Book[] books;
    private Book selectedBook;
    private ArrayList<ReadBook> historyList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        presenter = new QuickPresenter(this);
        return inflater.inflate(R.layout.fragment_quick_lock_b, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views and adapters must exist before initData, because initData writes to the header
        // views and its presenter requests lead to adapter notifications.
        initViews(view);
        initData();
    }

    private void initViews(View view) {
        bookNameTextView = ViewUtils2.findView(view, R.id.bookNameTv);
        bookLabel = ViewUtils2.findView(view, R.id.book);
        chapterLabel = ViewUtils2.findView(view, R.id.chapter);
        verseLabel = ViewUtils2.findView(view, R.id.verse);
        chapterNumberTextView = ViewUtils2.findView(view,R.id.chapterTv);
        verseNumberTextView = ViewUtils2.findView(view, R.id.verseTv);
        bookNameTextView.setTypeface(FontUtils.getPrimaryTypeface());
        chapterNumberTextView.setTypeface(FontUtils.getPrimaryTypeface());
        verseNumberTextView.setTypeface(FontUtils.getPrimaryTypeface());
        bookLabel.setTypeface(FontUtils.getSecondaryTypeface());
        chapterLabel.setTypeface(FontUtils.getSecondaryTypeface());
        verseLabel.setTypeface(FontUtils.getSecondaryTypeface());
        bookSpinnerContainer = ViewUtils2.findView(view, R.id.bookSpinnerContainer);
        chapterSpinnerContainer = ViewUtils2.findView(view, R.id.chapterSpinnerContainer);
        verseSpinnerContainer = ViewUtils2.findView(view, R.id.verseSpinnerContainer);
        historyContainer = ViewUtils2.findView(view, R.id.historyContainer);
        // Each list's container closes itself on a tap that reaches the container rather than a
        // row, since rows set their own click listeners.
        bookSpinnerContainer.setOnClickListener(this::hideBookSpinner);
        chapterSpinnerContainer.setOnClickListener(this::hideChapterSpinner);
        verseSpinnerContainer.setOnClickListener(this::hideVerseSpinner);
        TextView historyTv = ViewUtils2.findView(view, R.id.historyList);
        historyTv.setTypeface(FontUtils.getSecondaryTypeface());
        ImageView bookDownImg = ViewUtils2.findView(view, R.id.bookDownImg);
        ImageView chapterDownImg = ViewUtils2.findView(view, R.id.chapterDownImg);
        ImageView verseDownImg = ViewUtils2.findView(view, R.id.verseDownImg);

        bookRecycler = ViewUtils2.findView(view, R.id.bookSpinner);
        bookRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        bookRecycler.setAdapter(bookAdapter = new BookAdapter());
        chapterRecycler = ViewUtils2.findView(view, R.id.chapterSpinner);
        chapterRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        chapterRecycler.setAdapter(chapterAdapter = new ChapterAdapter());
        verseRecycler = ViewUtils2.findView(view, R.id.verseSpinner);
        verseRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        verseRecycler.setAdapter(verseAdapter = new VerseAdapter());
        RecyclerView searchHistoryRecyclerView = ViewUtils2.findView(view, R.id.searchHistory);
        searchHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        searchHistoryRecyclerView.setNestedScrollingEnabled(false);
        searchHistoryRecyclerView.setAdapter(historyAdapter = new QuickHistoryAdapter());
        Button selectCompleteButton = ViewUtils2.findView(view, R.id.selectCompleteBtn);
        selectCompleteButton.setTypeface(FontUtils.getSecondaryTypeface());
        selectCompleteButton.setOnClickListener(this::onSelectComplete);
        ImageView clearHistoryButton = ViewUtils2.findView(view, R.id.clearHistory);
        clearHistoryButton.setOnClickListener(this::onClearHistory);
        // One listener per level is shared by the value text, the label and the arrow, so tapping
        // any of the three opens the same list.
        View.OnClickListener showBookListener = this::showBookSpinner;
        View.OnClickListener showChapterListener = this::showChapterSpinner;
        View.OnClickListener showVerseListener = this::showVerseSpinner;
        bookNameTextView.setOnClickListener(showBookListener);
        bookLabel.setOnClickListener(showBookListener);
        bookDownImg.setOnClickListener(showBookListener);
        chapterNumberTextView.setOnClickListener(showChapterListener);
        chapterLabel.setOnClickListener(showChapterListener);
        chapterDownImg.setOnClickListener(showChapterListener);
        verseNumberTextView.setOnClickListener(showVerseListener);
        verseLabel.setOnClickListener(showVerseListener);
        verseDownImg.setOnClickListener(showVerseListener);
    }

    /**
     * The View parameter is unused. It is there only so these methods fit View.OnClickListener as
     * method references.
     */
    private void hideBookSpinner(View view) {
        bookSpinnerContainer.setVisibility(View.GONE);
    }

    private void hideChapterSpinner(View view) {
        chapterSpinnerContainer.setVisibility(View.GONE);
    }

    private void hideVerseSpinner(View view) {
        verseSpinnerContainer.setVisibility(View.GONE);
    }

    /**
     * Sends the current selection to the reader and records it in the history. saveToHistory reads
     * selectedBook, which initData and onBookClick keep in step with selectedBookId.
     */
    private void onSelectComplete(View view) {
        Analytics.sendEventWithParams("book_navigation_type","quick_location","");
        ReadBook readInformationObj = new ReadBook(selectedBookId, selectedChapter, selectedVerse);
        EventBusManager.getInstance().post(new ReadBookEntry(readInformationObj, "quick"));
        saveToHistory();
        getActivity().finish();
    }

    /**
     * After clearing, the list is reloaded from the manager rather than set to null, so the
     * adapter's count reflects whatever the manager now returns.
     */
    private void onClearHistory(View view) {
        Analytics.sendEvent("bible_locate_history_delete");
        SearchHistoryManager.getInstance().clearQuickSearchHistory();
        this.historyList = SearchHistoryManager.getInstance().getQuickSearchHistory();
        showNoSearchHistory();
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * The other two lists become INVISIBLE rather than GONE, so they keep their layout space. The
     * scroll uses selectedBookId as a row position, the same way BookAdapter picks its highlighted
     * row.
     */
    private void showBookSpinner(View view) {
        bookSpinnerContainer.setVisibility(View.VISIBLE);
        chapterSpinnerContainer.setVisibility(View.INVISIBLE);
        verseSpinnerContainer.setVisibility(View.INVISIBLE);
        bookRecycler.scrollToPosition(selectedBookId);
    }

    private void showChapterSpinner(View view) {
        chapterSpinnerContainer.setVisibility(View.VISIBLE);
        bookSpinnerContainer.setVisibility(View.INVISIBLE);
        verseSpinnerContainer.setVisibility(View.INVISIBLE);
        // Chapters are 1-based and rows 0-based: chapter 3 scrolls to position 2.
        chapterRecycler.scrollToPosition(selectedChapter - 1);
    }

    private void showVerseSpinner(View view) {
        chapterSpinnerContainer.setVisibility(View.INVISIBLE);
        bookSpinnerContainer.setVisibility(View.INVISIBLE);
        verseSpinnerContainer.setVisibility(View.VISIBLE);
        verseRecycler.scrollToPosition(selectedVerse - 1);
    }

    /**
     * With no argument, selectedBookId and initialBookId keep their default 0, and chapter and
     * verse start at 1.
     */
    private void initData() {
        //获取传入的数据
        ReadBook data = (ReadBook) getArguments().getSerializable("search_information_read");
        if (data != null) {
            initialBookId = data.bookId;
            selectedBookId = initialBookId;
            initialChapter = data.chapter;
            selectedChapter = initialChapter;
            initialVerse = data.verse;
            selectedVerse = initialVerse;
        } else {
            selectedChapter = 1;
            selectedVerse = 1;
        }
        //set bookNameTextView and chapterNumberTextView and verseNumberTextView
        selectedBook = S.activeVersion.getBook(selectedBookId);
        // Clamps the requested position to the book. For example, chapter 60 of a 50-chapter book
        // becomes 50, and if verse_counts[49] is 20 then verse 40 becomes 20. verse_counts is
        // indexed by chapter minus one.
        if (selectedChapter > selectedBook.chapter_count)
            selectedChapter = selectedBook.chapter_count;
        if (selectedVerse > selectedBook.verse_counts[selectedChapter - 1])
            selectedVerse = selectedBook.verse_counts[selectedChapter - 1];
        // The initial values take the clamped numbers, so a later restore in onBookClick or
        // onChapterClick uses a position that exists.
        initialChapter = selectedChapter;
        initialVerse = selectedVerse;
        showBookName(selectedBook.shortName);
        showChapter(selectedChapter);
        showVerse(selectedVerse);
        //load book, chapters, verses and history
        presenter.getAllBookOfVersion();
        presenter.getAllChapterOfBook(selectedBook);
        presenter.getVerseOfChapter(selectedBook, selectedChapter);
        presenter.getSearchHistory();
    }

    @Override
    public void showAllBookInfo(Book[] books) {
        // A null or empty array is ignored and the previous books array, if any, stays in place.
        if (books == null)
            return;
        if (books.length == 0)
            return;
        this.books = books;
        bookAdapter.notifyDataSetChanged();
    }

    @Override
    public void showChapterOfBook(int chapterCount) {
        // The count is capped at the selected book's chapter_count. A reported 52 for a 50-chapter
        // book gives 50 rows.
        this.chapterCount = chapterCount;
        if (this.chapterCount > selectedBook.chapter_count)
            this.chapterCount = selectedBook.chapter_count;
        showChapter(selectedChapter);
        chapterAdapter.notifyDataSetChanged();
    }

    @Override
    public void showVerseOfChapter(int verseCount) {
        // Capped at the selected chapter's entry in verse_counts. This callback also redraws the
        // verse header from selectedVerse.
        this.verseCount = verseCount;
        if (this.verseCount > selectedBook.verse_counts[selectedChapter - 1])
            this.verseCount = selectedBook.verse_counts[selectedChapter - 1];
        showVerse(selectedVerse);
        verseAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSearchHistory(ArrayList<ReadBook> historyList) {
        // The container is shown whenever this callback arrives, and the passed list replaces
        // historyList as the adapter's source.
        historyContainer.setVisibility(View.VISIBLE);
        this.historyList = historyList;
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNoSearchHistory() {
        historyContainer.setVisibility(View.GONE);
    }

    /**
     * The book name is set from selectedBook because history rows display getBookName() alongside
     * chapter and verse.
     */
    private void saveToHistory() {
        ReadBook readInformationObj = new ReadBook(selectedBookId, selectedChapter, selectedVerse);
        readInformationObj.setBookName(selectedBook.shortName);
        SearchHistoryManager.getInstance().saveQuickSearchHistory(readInformationObj);
    }

    /**
     * One row per entry of books, labelled with its shortName. The row whose position equals
     * selectedBookId is highlighted.
     */
    private class BookAdapter extends RecyclerView.Adapter<BookHolder> {

        @Override
        public BookHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BookHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quick_search_locate, parent, false));
        }

        @Override
        public void onBindViewHolder(BookHolder holder, int position) {
            Book book = books[position];
            holder.label.setText(book.shortName);
            if (position == selectedBookId) {
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.kjv_main_btn_color));
                holder.label.setTextColor(getResources().getColor(R.color.colorPrimaryWhite));
            } else {
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryWhite));
                holder.label.setTextColor(getResources().getColor(R.color.text_title_color));
            }
            // The listener is set on every bind because holders are recycled and must capture the
            // book now at this position.
            holder.itemView.setOnClickListener(v -> onBookClick(book, v));
        }

        /**
         * Switching to another book resets the position to chapter 1, verse 1. Coming back to the
         * initial book restores its initial chapter and verse.
         */
        private void onBookClick(Book book, View view) {
            selectedBook = book;
            selectedBookId = selectedBook.bookId;
            if (selectedBookId == initialBookId) {
                // Math.min keeps the restored chapter within this book's chapter_count.
                selectedChapter = Math.min(initialChapter, selectedBook.chapter_count);
                selectedVerse = initialVerse;
            } else {
                selectedChapter = 1;
                selectedVerse = 1;
            }
            // The verse header is not set here. showVerseOfChapter redraws it from selectedVerse
            // when the verse count for the new chapter comes back.
            showChapter(selectedChapter);
            showBookName(selectedBook.shortName);
            // A one-chapter book skips the presenter request and sets chapterCount to 1 directly.
            if (selectedBook.chapter_count == 1) {
                selectedChapter = 1;
                chapterCount = selectedChapter;//默认都只有1章
                chapterAdapter.notifyDataSetChanged();
            } else {
                presenter.getAllChapterOfBook(selectedBook);
            }
            // Always asked for, because the verse count depends on both the new book and the
            // chosen chapter.
            presenter.getVerseOfChapter(selectedBook, selectedChapter);
            // Rebinding all rows moves the highlight to the new selectedBookId before the list
            // closes.
            notifyDataSetChanged();
            bookSpinnerContainer.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return books == null ? 0 : books.length;
        }
    }

    private class BookHolder extends RecyclerView.ViewHolder {
        TextView label;

        BookHolder(View itemView) {
            super(itemView);
            label = ViewUtils2.findView(itemView, R.id.tv_text);
            label.setTypeface(FontUtils.getSecondaryTypeface());
        }
    }

    /**
     * Shows chapterCount rows labelled 1 to chapterCount and highlights the one equal to
     * selectedChapter.
     */
    private class ChapterAdapter extends RecyclerView.Adapter<ChapterHolder> {

        @Override
        public ChapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quick_search_locate, parent, false));
        }

        @Override
        public void onBindViewHolder(ChapterHolder holder, int position) {
            holder.label.setText(String.valueOf(position + 1));
            if (position + 1 == selectedChapter) {
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.kjv_main_btn_color));
                holder.label.setTextColor(getResources().getColor(R.color.colorPrimaryWhite));
            } else {
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryWhite));
                holder.label.setTextColor(getResources().getColor(R.color.text_title_color));
            }
            holder.itemView.setOnClickListener(v -> onChapterClick(position, v));
        }

        /**
         * Positions are 0-based and chapters are 1-based: position 2 is chapter 3. Both the book
         * and the chapter number are compared with the initial ones when deciding whether to
         * restore the initial verse.
         */
        private void onChapterClick(int position, View view) {
            selectedChapter = position + 1;
            if (selectedBookId == initialBookId && selectedChapter == initialChapter)
                selectedVerse = initialVerse;
            else
                selectedVerse = 1;
            showChapter(selectedChapter);
            showVerse(selectedVerse);
            // The verse list depends on the chapter, so its count is requested again. The reply
            // also redraws the verse header.
            presenter.getVerseOfChapter(selectedBook, selectedChapter);
            chapterSpinnerContainer.setVisibility(View.GONE);
            // Rebinds the rows so the highlight follows selectedChapter.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return chapterCount;
        }
    }

    private class ChapterHolder extends RecyclerView.ViewHolder {
        TextView label;

        ChapterHolder(View itemView) {
            super(itemView);
            label = ViewUtils2.findView(itemView, R.id.tv_text);
            label.setTypeface(FontUtils.getSecondaryTypeface());
        }
    }


    /**
     * Same pattern as ChapterAdapter, driven by verseCount and selectedVerse.
     */
    private class VerseAdapter extends RecyclerView.Adapter<VerseHolder> {

        @Override
        public VerseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VerseHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quick_search_locate, parent, false));
        }

        @Override
        public void onBindViewHolder(VerseHolder holder, int position) {
            holder.label.setText(String.valueOf(position + 1));
            if (position + 1 == selectedVerse) {
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.kjv_main_btn_color));
                holder.label.setTextColor(getResources().getColor(R.color.colorPrimaryWhite));
            } else {
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryWhite));
                holder.label.setTextColor(getResources().getColor(R.color.text_title_color));
            }
            holder.itemView.setOnClickListener(v -> onVerseClick(position, v));
        }

        /**
         * A verse pick changes no counts, so it needs no presenter call. It only updates the
         * header, closes the list and moves the highlight.
         */
        private void onVerseClick(int position, View view) {
            selectedVerse = position + 1;
            showVerse(selectedVerse);
            verseSpinnerContainer.setVisibility(View.GONE);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return verseCount;
        }
    }

    private class VerseHolder extends RecyclerView.ViewHolder {
        TextView label;

        VerseHolder(View itemView) {
            super(itemView);
            label = ViewUtils2.findView(itemView, R.id.tv_text);
            label.setTypeface(FontUtils.getSecondaryTypeface());
        }
    }

    /**
     * Rows come from historyList, which may be null, in which case the count is 0.
     */
    private class QuickHistoryAdapter extends RecyclerView.Adapter<QuickHistoryHolder> {

        @Override
        public QuickHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new QuickHistoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quick_history, parent, false));
        }

        @Override
        public void onBindViewHolder(QuickHistoryHolder holder, int position) {
            ReadBook readBook = historyList.get(position);
            // Example label: book name, two spaces, then chapter and verse as "3 : 16".
            holder.quickSearchText.setText(readBook.getBookName() + "  " + readBook.chapter + " : " + readBook.verse);
            holder.itemView.setOnClickListener(view -> onHistoryClick(readBook, view));
        }

        /**
         * Posts the stored ReadBook as is, with the same "quick" tag as onSelectComplete, and does
         * not add it to the history again.
         */
        private void onHistoryClick(ReadBook readBook, View view) {
            Analytics.sendEvent("bible_locate_history_click");
            EventBusManager.postEvent(new ReadBookEntry(readBook, "quick"));
            getActivity().finish();
        }

        @Override
        public int getItemCount() {
            return historyList == null ? 0 : historyList.size();
        }
    }

    private class QuickHistoryHolder extends RecyclerView.ViewHolder {
        private TextView quickSearchText;
        private ImageView gotoArrowView;

        QuickHistoryHolder(View itemView) {
            super(itemView);
            quickSearchText = ViewUtils2.findView(itemView, R.id.quickSearchItem);
            gotoArrowView = ViewUtils2.findView(itemView, R.id.gotoArrow);
        }
    }
    /**
     * These helpers only write header text. Selection state stays in the selected* fields.
     */
    private void showBookName(String shortName){
        bookNameTextView.setText(shortName);
    }
    private void showChapter(int chapter){
        chapterNumberTextView.setText(String.valueOf(chapter));
    }
    private void showVerse(int verse){
        verseNumberTextView.setText(String.valueOf(verse));
    }
}
