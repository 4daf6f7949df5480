/*
 * Lets the reader pick a passage in three stages: a grid of book names split into two lists, then
 * a grid of chapter numbers, then a grid of verse numbers. The choice builds up in the selected
 * book, chapter and verse fields. DirectJumpPresenter is asked for books, chapter counts and verse
 * counts, and the contract's show methods take those results and redraw the grids. The location
 * given to newInstance is also kept as the original book, chapter and verse, so going back to that
 * spot preselects it, while any other book or chapter starts at 1. Tapping a verse posts a
 * ReadBookEntry on the event bus and finishes the host activity.
 */
package com.selravel.velberia.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovex.analytics.core.Analytics;
import com.selravel.base.BaseFragment;
import com.selravel.bean.ReadBook;
import com.selravel.velberia.model.Book;
import com.selravel.velberia.presenter.DirectJumpPresenter;
import com.selravel.velberia.contract.DirectJumpContract;
import app.reading.bean.ReadBookEntry;
import com.selravel.event.EventBusManager;
import com.selravel.utils.ViewUtils2;
import com.selravel.yuku.alkitab.base.util.FontUtils;
import com.selravel.yuku.alkitab.base.util.BookNameUtils;

import java.util.Arrays;
import java.util.List;

import kjv.bible.kingjamesbible.R;

public class DirectJumpFragment extends BaseFragment implements DirectJumpContract.DirectJumpView {
    /**
     * Created in onCreateView with this fragment as its view, so it exists before loadArguments
     * calls loadBooks.
     */
    private DirectJumpPresenter presenter;

    private LinearLayout bookContainer;
    private NestedScrollView nestedScroll;

    //老约标题
    private TextView oldBookTitleView;
    //新约标题
    private TextView newBookTitleView;
    private RecyclerView gridBook;
    private RecyclerView newBookGrid;


    private View chapterVersePanel;
    private TextView bookText;
    private TextView chapterText;
    private RecyclerView chapterGrid;
    private RecyclerView verseGrid;

    /**
     * Both lists are sublist views over the array given to showBooks: the first 39 books and the
     * rest. They stay null until showBooks runs, so the book adapters report zero items until
     * then.
     */
    private List<Book> oldTestamentBooks;
    private List<Book> newTestamentBooks;

    /**
     * Each adapter reads the fragment's fields when binding, so changing a field shows nothing
     * until that adapter is notified.
     */
    private OldTestamentAdapter oldTestamentAdapter;
    private NewTestamentAdapter newTestamentAdapter;
    private ChapterAdapter chapterAdapter;
    private VerseAdapter verseAdapter;

    //当前阅读经卷的id
    private int selectedBookId;
    //当前阅读的经卷
    private Book selectedBook;
    //当前阅读的章节
    private int selectedChapter;
    //选择阅读的章节数量
    private int chapterCount;
    //选中的经节
    private int selectedVerse;
    //经节数量
    private int verseCount;
    //传递过来的最原始阅读的经卷,章节和经卷,当前界面点击新的阅读新的经卷和章节再进行跳转
    private int originalBookId, originalChapter, originalVerse;

    //获取实例
    public static DirectJumpFragment newInstance(ReadBook book) {
        Bundle bundle = new Bundle();
        // This key must match the one read in loadArguments; the ReadBook is stored as a
        // Serializable.
        bundle.putSerializable("search_information_read", book);
        DirectJumpFragment fragment = new DirectJumpFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        presenter = new DirectJumpPresenter(this);
        return inflater.inflate(R.layout.fragment_direct_lock, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews has to run before loadArguments, because loadBooks leads to showBooks, which
        // notifies the adapters created in initViews.
        initViews(view);
        loadArguments();
    }

    private void initViews(View root) {
        bookContainer = (LinearLayout) ViewUtils2.findView(root, R.id.bookContainer);

        chapterVersePanel = ViewUtils2.findView(root, R.id.panelChapterVerse);
        // The chapter and verse panel starts hidden, so the book grids are the first stage shown;
        // INVISIBLE keeps its space in the layout.
        chapterVersePanel.setVisibility(View.INVISIBLE);

        bookText = (TextView) ViewUtils2.findView(root, R.id.lSelectedBook);
        chapterText = (TextView) ViewUtils2.findView(root, R.id.lSelectedChapter);


        oldBookTitleView = (TextView) ViewUtils2.findView(root, R.id.oldBookTitle);
        newBookTitleView = (TextView) ViewUtils2.findView(root, R.id.newBookTitle);
        oldBookTitleView.setTypeface(FontUtils.getTitleFont());
        newBookTitleView.setTypeface(FontUtils.getTitleFont());

        gridBook = (RecyclerView) ViewUtils2.findView(root, R.id.gridBook);
        newBookGrid = (RecyclerView) ViewUtils2.findView(root, R.id.newBook);
        chapterGrid = (RecyclerView) ViewUtils2.findView(root, R.id.gridChapter);
        verseGrid = (RecyclerView) ViewUtils2.findView(root, R.id.gridVerse);
        nestedScroll = (NestedScrollView) ViewUtils2.findView(root, R.id.nestedScroll);

        //老约经卷书数量
        gridBook.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        // With nested scrolling off, the outer NestedScrollView scrolls the whole page instead of
        // each grid scrolling on its own.
        gridBook.setNestedScrollingEnabled(false);
        gridBook.setAdapter(oldTestamentAdapter = new OldTestamentAdapter());
        //新约经卷书数量
        newBookGrid.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        newBookGrid.setNestedScrollingEnabled(false);
        newBookGrid.setAdapter(newTestamentAdapter = new NewTestamentAdapter());
        //章的数量
        chapterGrid.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        chapterGrid.setNestedScrollingEnabled(false);
        chapterGrid.setAdapter(chapterAdapter = new ChapterAdapter());
        //经节数量
        verseGrid.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        verseGrid.setNestedScrollingEnabled(false);
        verseGrid.setAdapter(verseAdapter = new VerseAdapter());

        // Tapping the chapter label steps back from verses to chapters; tapping the book label
        // steps back to the book grids.
        chapterText.setOnClickListener(view -> onChapterTitleClick(view));

        bookText.setOnClickListener(view -> onBookTitleClick(view));
    }

    private void onChapterTitleClick(View v) {
        // Zero means no chapter is chosen: updateTitle then hides the chapter label, and
        // ChapterAdapter.toIndex clamps 0 to position 0.
        selectedChapter = 0;
        showChapterGrid();
    }

    private void onBookTitleClick(View v) {
        // Clearing the book as well as the chapter resets the choice; showChapters and updateTitle
        // read selectedBook.shortName, so a book must be picked again before they run.
        selectedBook = null;
        selectedChapter = 0;

        showBookGrid();
    }

    //加载传递过来的参数
    private void loadArguments() {
        Bundle bundle = getArguments();
        // A missing Bundle skips only the copying: books still load, with every id left at 0. A
        // null ReadBook returns before loadBooks, so the grids stay empty.
        if (bundle != null) {
            //传递过来的阅读实体类
            ReadBook readBook = (ReadBook) bundle.getSerializable("search_information_read");
            if (readBook == null) {
                return;
            }
            //原始阅读的经卷id
            originalBookId = readBook.bookId;
            //传递过来的经卷id
            selectedBookId = originalBookId;
            //传递过来的章节数
            originalChapter = readBook.chapter;
            selectedChapter = originalChapter;
            //原始的经节
            originalVerse = readBook.verse;
            selectedVerse = originalVerse;
        }
        //加载书籍
        presenter.loadBooks();
    }

    ////////////////////////////////////////////////////////////
    ///////////////////////////// 经卷选择 //////////////////////
    ////////////////////////////////////////////////////////////

    //拆分新老约并刷新列表
    @Override
    public void showBooks(Book[] books) {
        if (books == null) {
            return;
        }
        // Arrays.asList wraps the array and both subList calls are views over it. The split at 39
        // needs at least 39 books, or subList throws IndexOutOfBoundsException. For example, 66
        // books give 39 old entries (indexes 0 to 38) and 27 new ones (39 to 65).
        List<Book> bookAll = Arrays.asList(books);
        //老约
        oldTestamentBooks = bookAll.subList(0, 39);
        //新约
        newTestamentBooks = bookAll.subList(39, books.length);
        //刷新老,新约
        oldTestamentAdapter.notifyDataSetChanged();
        newTestamentAdapter.notifyDataSetChanged();
    }

    //点击哪本书后,显示那本书 有多少章
    @Override
    public void showChapters(int chapterCount_) {
        // The count is stored before notifying, so getItemCount reports the new number of chapter
        // cells.
        this.chapterCount = chapterCount_;
        chapterAdapter.notifyDataSetChanged();

        bookContainer.setVisibility(View.INVISIBLE);
        chapterVersePanel.setVisibility(View.VISIBLE);

        chapterGrid.setVisibility(View.VISIBLE);
        verseGrid.setVisibility(View.INVISIBLE);
        // Scrolls to the top, then swapViews fades the book grids out and slides the chapter grid
        // in.
        nestedScroll.smoothScrollTo(0, 0);
        swapViews(bookContainer, chapterGrid);
        // Reads selectedBook, which onBookClick sets before loadChapters, so this callback needs a
        // chosen book; the chapter label stays hidden at this stage.
        bookText.setText(selectedBook.shortName);

        chapterText.setVisibility(View.GONE);
    }

    @Override
    public void showVerses(int verseCount_) {
        this.verseCount = verseCount_;
        verseAdapter.notifyDataSetChanged();


        bookContainer.setVisibility(View.INVISIBLE);
        chapterVersePanel.setVisibility(View.VISIBLE);

        chapterGrid.setVisibility(View.INVISIBLE);
        verseGrid.setVisibility(View.VISIBLE);
        nestedScroll.smoothScrollTo(0, 0);
        swapViews(chapterGrid, verseGrid);

        // Unlike showChapters, this calls updateTitle, so the chapter label shows the chosen
        // chapter next to the book name.
        updateTitle();
    }


    //显示经卷 gridView
    void showBookGrid() {
        bookContainer.setVisibility(View.VISIBLE);
        chapterVersePanel.setVisibility(View.INVISIBLE);

        // The chapter label is the view that fades here while the book container slides in; the
        // chapter and verse panel was already made INVISIBLE just above.
        swapViews(chapterText, bookContainer);
    }

    //章节展示
    void showChapterGrid() {
        bookContainer.setVisibility(View.INVISIBLE);
        chapterVersePanel.setVisibility(View.VISIBLE);

        chapterGrid.setVisibility(View.VISIBLE);
        // verseGrid is not set INVISIBLE first; swapViews hides it once its fade ends.
        swapViews(verseGrid, chapterGrid);

        updateTitle();
    }

    //view 切换更新动画
    static void swapViews(final View hidingView, final View showingView) {
        // The hiding view is made visible first, so its fade can be seen even if it was hidden.
        // After 200 ms its alpha goes back to 1 and it becomes INVISIBLE, so when it is later
        // shown again it appears at full opacity.
        hidingView.setVisibility(View.VISIBLE);
        hidingView.animate()
                .alpha(0f)
                .setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        hidingView.setAlpha(1f);
                        hidingView.setVisibility(View.INVISIBLE);
                    }
                });

        // setX puts the view one width left of the parent's origin, and translationXBy moves it
        // the same width back, so it slides in from the left and ends at x = 0. For a 1080 px wide
        // grid, x runs from -1080 to 0 over 200 ms. Before the first layout the width is 0, so
        // there is no slide.
        showingView.setX(-showingView.getWidth());
        showingView.animate()
                .translationXBy(showingView.getWidth())
                .setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The showing view becomes VISIBLE only when the slide ends; the callers
                        // set it VISIBLE beforehand so it can be seen while it slides.
                        showingView.setVisibility(View.VISIBLE);
                    }
                });
    }

    //更新title的文本
    protected void updateTitle() {
        bookText.setText(selectedBook.shortName);
        // Chapter 0 stands for no chapter, so the label is hidden instead of reading "0".
        if (selectedChapter == 0) {
            chapterText.setVisibility(View.GONE);
        } else {
            chapterText.setVisibility(View.VISIBLE);

            ViewCompat.postInvalidateOnAnimation(chapterText);

            chapterText.setText(selectedChapter + "");
        }
    }

    private class VerseAdapter extends RecyclerView.Adapter<VerseHolder> {
        @Override
        public VerseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VerseHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_overview, parent, false));
        }

        @Override
        public void onBindViewHolder(VerseHolder holder, int position) {
            // Highlights the cell of the chosen verse. toIndex turns the 1-based verse into a
            // 0-based position, so verse 5 marks position 4 and verse 0 is clamped to position 0.
            if (toIndex(selectedVerse) == position) {
                holder.tvText.setBackgroundResource(R.drawable.bg_read_related);
                holder.tvText.setTextColor(getResources().getColor(android.R.color.white));
                holder.tvText.setTypeface(FontUtils.getSelectedFont());
            } else {
                holder.tvText.setBackgroundResource(R.drawable.bg_search_unselect);
                holder.tvText.setTextColor(getResources().getColor(R.color.text_title_color));
                holder.tvText.setTypeface(FontUtils.getNormalFont());
            }

            // Cells show 1-based numbers, so position 0 reads "1".
            holder.tvText.setText(String.valueOf(position + 1));
            holder.itemView.setOnClickListener(view -> onVerseClick(position, view));
        }

        private void onVerseClick(int position, View v) {
            // Converts back to a 1-based verse before building the ReadBook, which carries the
            // chosen book id, chapter and verse.
            selectedVerse = position + 1;
            Analytics.logEvent("book_navigation_type", "over_view", "");
            //选中当前的经里去读
            ReadBook readBook = new ReadBook(selectedBookId, selectedChapter, selectedVerse);
            //发送给阅读界面
            EventBusManager.getInstance().post(new ReadBookEntry(readBook, "over_view"));
            // Finishing the activity closes the picker right after the event is posted.
            getActivity().finish();
        }


        @Override
        public int getItemCount() {
            // verseCount is set in showVerses and stays 0 until then.
            return verseCount;
        }

        int toIndex(int verse) {
            int index = verse - 1;
            if (index < 0) index = 0;
            return index;
        }
    }

    //经节内部的item的view
    private class VerseHolder extends RecyclerView.ViewHolder {
        TextView tvText;

        VerseHolder(View itemView) {
            super(itemView);
            tvText = (TextView) ViewUtils2.findView(itemView, R.id.tv_text);
        }
    }

    private class ChapterAdapter extends RecyclerView.Adapter<ChapterHolder> {
        @Override
        public ChapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_overview, parent, false));
        }

        @Override
        public void onBindViewHolder(ChapterHolder holder, int position) {
            // Uses the same 1-based to 0-based mapping as the verse grid; with selectedChapter at
            // 0 the first cell is marked.
            if (toIndex(selectedChapter) == position) {
                holder.tvText.setBackgroundResource(R.drawable.bg_read_related);
                holder.tvText.setTextColor(getResources().getColor(android.R.color.white));
                holder.tvText.setTypeface(FontUtils.getSelectedFont());
            } else {
                holder.tvText.setBackgroundResource(R.drawable.bg_search_unselect);
                holder.tvText.setTextColor(getResources().getColor(R.color.text_title_color));
                holder.tvText.setTypeface(FontUtils.getNormalFont());
            }

            holder.tvText.setText(String.valueOf(position + 1));
            holder.itemView.setOnClickListener(view -> onChapterClick(position, view));
        }

        private void onChapterClick(int position, View v) {
            selectedChapter = position + 1;
            //检查经节数
            if (selectedBookId == originalBookId && selectedChapter == originalChapter) {
                selectedVerse = originalVerse;
            } else {
                selectedVerse = 1;
            }
            // Asks for the verse count of this book and chapter; the contract's showVerses takes
            // that count and brings up the verse grid.
            presenter.loadVerses(selectedBook, selectedChapter);
            nestedScroll.scrollTo(0, 0);
        }

        @Override
        public int getItemCount() {
            return chapterCount;
        }

        int toIndex(int chapter) {
            int index = chapter - 1;
            if (index < 0) index = 0;
            return index;
        }
    }

    private class ChapterHolder extends RecyclerView.ViewHolder {
        TextView tvText;

        ChapterHolder(View itemView) {
            super(itemView);
            tvText = (TextView) ViewUtils2.findView(itemView, R.id.tv_text);
        }
    }

    // book recyclerView
    //老约,内部类实现适配器
    private class OldTestamentAdapter extends RecyclerView.Adapter<BookHolder> {
        @Override
        public BookHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BookHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_overview, parent, false));
        }

        @Override
        public void onBindViewHolder(BookHolder holder, int position) {
            // toIndex returns the book id unchanged, so the highlighted position equals
            // selectedBookId; an id of 39 or more matches no cell in this 39-item grid.
            if (toIndex(selectedBookId) == position) {
                holder.tvText.setBackgroundResource(R.drawable.bg_read_related);
                holder.tvText.setTextColor(getResources().getColor(android.R.color.white));
                holder.tvText.setTypeface(FontUtils.getSelectedFont());
            } else {
                holder.tvText.setBackgroundResource(R.drawable.bg_search_unselect);
                holder.tvText.setTextColor(getResources().getColor(R.color.text_title_color));
                holder.tvText.setTypeface(FontUtils.getNormalFont());
            }
            final Book book = oldTestamentBooks.get(position);
            holder.tvText.setText(BookNameUtils.getBookName(book));
            holder.itemView.setOnClickListener(view -> onBookClick(book, view));
        }

        //点击经,点击之后跳转章节
        private void onBookClick(Book book, View v) {
            //给当前的实体类进行赋值
            selectedBook = book;
            //当前阅读的经卷号
            selectedBookId = selectedBook.bookId;
            // The original book reopens at its original chapter, and any other book opens at
            // chapter 1.
            if (selectedBookId == originalBookId) {
                selectedChapter = originalChapter;
            } else {
                //当前阅读第一章
                selectedChapter = 1;
            }

            // A one-chapter book skips the chapter grid. The count is set to 1 and the chapter
            // adapter refreshed, so stepping back through the chapter label shows one cell, and
            // verses are requested right away. The original verse is kept only if the original
            // location was chapter 1 of this same book.
            if (selectedBook.chapter_count == 1) {
                selectedChapter = 1;
                selectedVerse = (selectedBookId == originalBookId && originalChapter == 1) ? originalVerse : 1;
                chapterCount = 1;
                chapterAdapter.notifyDataSetChanged();
                presenter.loadVerses(selectedBook, selectedChapter);
            } else {
                presenter.loadChapters(selectedBook);
            }
        }

        @Override
        public int getItemCount() {
            // Zero until showBooks fills the list.
            return oldTestamentBooks == null ? 0 : oldTestamentBooks.size();
        }

        int toIndex(int bookId) {
            return bookId;
        }
    }

    //新约经卷适配器
    private class NewTestamentAdapter extends RecyclerView.Adapter<BookHolder> {
        @Override
        public BookHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BookHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_overview, parent, false));
        }

        @Override
        public void onBindViewHolder(BookHolder holder, int position) {
            if (toIndex(selectedBookId) == position) {
                holder.tvText.setBackgroundResource(R.drawable.bg_read_related);
                holder.tvText.setTextColor(getResources().getColor(android.R.color.white));
                holder.tvText.setTypeface(FontUtils.getSelectedFont());
            } else {
                holder.tvText.setBackgroundResource(R.drawable.bg_search_unselect);
                holder.tvText.setTextColor(getResources().getColor(R.color.text_title_color));
                holder.tvText.setTypeface(FontUtils.getNormalFont());
            }
            //点击新约中的每本经卷
            final Book book = newTestamentBooks.get(position);

            holder.tvText.setText(BookNameUtils.getBookName(book));
            holder.itemView.setOnClickListener(view -> onBookClick(book, view));
        }

        //点击每本经卷的跳转事件
        private void onBookClick(Book book, View v) {
            selectedBook = book;
            selectedBookId = selectedBook.bookId;
            //根据传递过来的经卷id
            if (selectedBookId == originalBookId) {
                selectedChapter = originalChapter;
            } else {
                selectedChapter = 1;
            }
            //判断章节数量
            if (selectedBook.chapter_count == 1) {
                selectedChapter = 1;
                selectedVerse = (selectedBookId == originalBookId && originalChapter == 1) ? originalVerse : 1;
                chapterCount = 1;
                chapterAdapter.notifyDataSetChanged();
                presenter.loadVerses(selectedBook, selectedChapter);
            } else {
                presenter.loadChapters(selectedBook);
            }
            // Scrolls the page back to the top after the tap, as onChapterClick does.
            nestedScroll.scrollTo(0, 0);
        }

        @Override
        public int getItemCount() {
            // Zero until showBooks fills the list.
            return newTestamentBooks == null ? 0 : newTestamentBooks.size();
        }

        int toIndex(int bookId) {
            // Shifts ids past the 39 books in the first grid, so book id 40 highlights position 1;
            // ids below 39 give a negative index that matches no cell.
            return bookId - 39;
        }
    }

    private class BookHolder extends RecyclerView.ViewHolder {
        TextView tvText;

        BookHolder(View itemView) {
            super(itemView);
            tvText = (TextView) ViewUtils2.findView(itemView, R.id.tv_text);
        }
    }
}
