/*
 * Shows one row per chapter of a Book passed in the intent, colouring the rows that the reading
 * manager reports as read, and opens the reader when a row is tapped. start stores the Book under
 * the key that loadBook reads. onCreate builds the list and adapter before loadBook fills
 * chapterCount and bookName and refreshes the list. ChapterAdapter reads those fields on every
 * bind, and a tap posts a ReadBookEntry event for verse 1 of that chapter, then opens
 * MainActivity.
 */
package com.selravel.velberia.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selravel.activity.MainActivity;
import com.selravel.base.BaseActivity;
import com.selravel.bean.ReadBook;
import com.selravel.velberia.model.AriHelper;
import com.selravel.velberia.model.Book;
import com.selravel.event.EventBusManager;
import app.reading.bean.ReadBookEntry;
import com.selravel.manager.BibleManager;
import com.selravel.utils.ViewUtils2;
import com.selravel.yuku.alkitab.base.S;
import com.selravel.yuku.alkitab.base.util.FontUtils;

import kjv.bible.kingjamesbible.R;

/**
 * Read progress detail page
 */
public class ReadProgressDetailActivity extends BaseActivity {

    private String bookName;
    private int chapterCount;
    private Book book;
    private ChapterAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_progress_detail);
        // Order matters: loadBook calls notifyDataSetChanged on adapter, which initRecyclerView
        // creates.
        initRecyclerView();
        loadBook();
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) ViewUtils2.findView(this, R.id.recyclerView);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layout);
        adapter = new ChapterAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void loadBook() {
        book = (Book) getIntent().getSerializableExtra("key_book_chapter");
        chapterCount = book.chapter_count;
        bookName = book.shortName;
        setToolbarTitle(bookName);
        adapter.notifyDataSetChanged();
    }


    private class ChapterAdapter extends RecyclerView.Adapter<BookChapterHolder> {

        @Override
        public BookChapterHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createHolder(viewGroup, i);
        }

        public BookChapterHolder createHolder(ViewGroup root, int type) {
            View v = LayoutInflater.from(root.getContext()).inflate(R.layout.item_progress_detail, root, false);
            return new BookChapterHolder(v);
        }

        @Override
        public void onBindViewHolder(BookChapterHolder bookChapterHolder, int i) {
            bindHolder(bookChapterHolder, i);
        }

        public void bindHolder(BookChapterHolder holder, final int pos) {
            // pos is the zero-based row index and is passed to isChapterRead unchanged, while the
            // label and openChapter use pos + 1.
            if (BibleManager.getInstance().isChapterRead(book.bookId, pos)) {
                holder.chapterText.setTextColor(getResources().getColor(R.color.kjv_main_primary_color));
            } else {
                holder.chapterText.setTextColor(getResources().getColor(R.color.text_title_color));
            }
            // For row 0 the label is bookName followed by " 1".
            holder.chapterText.setText(bookName + " " + (pos + 1));
            holder.itemView.setOnClickListener(v -> openChapter(pos, v));
        }

        private void openChapter(int pos, View v) {
            // The book id, the one-based chapter and verse 1 are packed into one ari value, then
            // unpacked to build the ReadBook; for row 4 this targets chapter 5, verse 1.
            int ari = AriHelper.encode(book.bookId, pos + 1, 1);
            ReadBook bookArg = new ReadBook(AriHelper.toBook(ari), AriHelper.toChapter(ari), AriHelper.toVerse(ari));
            // The name comes from the version S currently holds as active, not from this screen's
            // Book.
            bookArg.setBookName(S.activeVersion.getBook(AriHelper.toBook(ari)).shortName);
            // The target position reaches the reader only through this event; the intent below
            // carries no extras.
            EventBusManager.post(new ReadBookEntry(bookArg, ""));
            Intent intent = new Intent(ReadProgressDetailActivity.this, MainActivity.class);
            startActivity(intent);
        }

        @Override
        public int getItemCount() {
            // Equal to the book's chapter count, and zero until loadBook has run.
            return chapterCount;
        }
    }

    private class BookChapterHolder extends RecyclerView.ViewHolder {
        TextView chapterText;

        BookChapterHolder(View itemView) {
            super(itemView);
            chapterText = (TextView) ViewUtils2.findView(itemView, R.id.bookChapter);
            // Set once per holder here rather than on every bind, since holders are reused across
            // rows.
            chapterText.setTypeface(FontUtils.getTitleTypeface());
        }
    }

    /**
     * loadBook expects a Book serialized under key_book_chapter, which this method supplies.
     */
    public static void start(Context context, Book book) {
        Intent intent = new Intent(context, ReadProgressDetailActivity.class);
        intent.putExtra("key_book_chapter", book);
        context.startActivity(intent);
    }
}
