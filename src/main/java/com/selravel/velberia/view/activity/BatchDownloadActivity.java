/*
 * Shows one expandable group per BookAudioInfo from BookAudioCache, with a row per chapter, lets
 * the user pick chapters and starts one download per pick. Chapter keys have the form book_chapter
 * with a 0-based chapter, and they are shared through static lists with HasDownloadActivity and
 * BatchDownloadObserver. onCreate binds the views before setupList, which builds the groups, wires
 * the click listeners and starts a scan for locally stored audio. The scan ends with a
 * DownloadedAudioScannedEvent, which onEvent turns into an adapter refresh. Observers call back
 * through the static helpers to repaint the list and the download button.
 */
package com.selravel.velberia.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.storage.BibleAudioManager;
import app.storage.BookAudioCache;

import app.remind.VelbeRiaManager;

import com.minovex.library.base.StringUtil;
import com.minovex.library.base.ThreadUtil;
import com.selravel.base.App;
import com.selravel.base.BaseActivity;
import com.selravel.bean.ReadBook;
import com.selravel.velberia.audio.BookAudioInfo;
import com.selravel.velberia.audio.ChapterAudioInfo;
import com.selravel.velberia.model.BibleAudioInfo;
import com.selravel.velberia.model.Book;
import com.selravel.utils.ToastUtil;
import com.selravel.utils.ViewFinder;

import download.BibleDownloadManager;

import org.greenrobot.eventbus.Subscribe;

import events.DownloadedAudioScannedEvent;
import eventbus.core.EventBusHelper;

import app.list.adapter.BatchDownloadAdapter;
import app.list.adapter.ExpandableAdapter;

import ui.holder.SimpleViewHolder;

import items.BookItem;
import items.ChapterItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import logging2.Logger2;

import app.resources.ColorResources;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResources;

public class BatchDownloadActivity extends BaseActivity {
    /**
     * These lists are static so they outlive one activity instance. HasDownloadActivity reads and
     * edits the same downloadedChapters list, and the download observers write finishedDownloads.
     */
    private static CopyOnWriteArrayList<String> finishedDownloads = new CopyOnWriteArrayList<>();
    private static CopyOnWriteArrayList<String> downloadedChapters = new CopyOnWriteArrayList<>();
    /**
     * Selected chapter keys mapped to TRUE. Deselecting removes the key rather than storing FALSE,
     * and startDownloads acts only on TRUE values. setupList replaces the map, so each new visit
     * starts with nothing selected.
     */
    private static LinkedHashMap<String, Boolean> selectedChapters = new LinkedHashMap<>();
    private BatchDownloadAdapter adapter;
    private BibleAudioInfo bibleAudioInfo;
    private TextView hasDownloadsButton;
    private RelativeLayout downloadContainer;
    private TextView downloadText;
    private RecyclerView recyclerView;

    /**
     * These static bridges let the anonymous listeners and BatchDownloadObserver reach this
     * instance's private view and refresh methods.
     */
    static RecyclerView getRecyclerView(BatchDownloadActivity activity) {
        return activity.recyclerView;
    }

    static void requestRefresh(BatchDownloadActivity activity) {
        activity.scheduleRefresh();
    }

    static void refreshButtonColor(BatchDownloadActivity activity) {
        activity.updateButtonColor();
    }

    static LinkedHashMap<String, Boolean> getSelectedChapters() {
        return selectedChapters;
    }

    static CopyOnWriteArrayList<String> getFinishedDownloads() {
        return finishedDownloads;
    }

    static void setFinishedDownloads(CopyOnWriteArrayList<String> downloads) {
        finishedDownloads = downloads;
    }

    /**
     * Returns the shared list of downloaded chapter keys, first creating an empty list if the
     * field is null.
     */
    public static CopyOnWriteArrayList<String> getOrCreateDownloadedChapters() {
        CopyOnWriteArrayList<String> copyOnWriteArrayList = downloadedChapters;
        if (copyOnWriteArrayList == null) {
            synchronized (BatchDownloadActivity.class) {
                downloadedChapters = new CopyOnWriteArrayList<>();
            }
        }
        return downloadedChapters;
    }

    public static LinkedHashMap<String, Boolean> getOrCreateSelectedChapters() {
        if (selectedChapters == null) {
            synchronized (BatchDownloadActivity.class) {
                selectedChapters = new LinkedHashMap<>();
            }
        }
        return selectedChapters;
    }

    /**
     * Checks for null again inside the lock, so two callers that both pass the first check end up
     * sharing one list.
     */
    public static CopyOnWriteArrayList<String> getOrCreateFinishedDownloads() {
        if (finishedDownloads == null) {
            synchronized (BatchDownloadActivity.class) {
                if (finishedDownloads == null) {
                    finishedDownloads = new CopyOnWriteArrayList<>();
                }
            }
        }
        return finishedDownloads;
    }

    private void setupList() {
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        selectedChapters = new LinkedHashMap<>();
        ArrayList<BookAudioInfo> bookAudioInfos = BookAudioCache.getInstance().getBookAudioInfos();
        ArrayList<model.DownloadGroup> bookItems = new ArrayList<>();
        // Makes sure the scan below has a list to add keys to.
        boolean listMissing = downloadedChapters == null;
        if (listMissing) {
            downloadedChapters = new CopyOnWriteArrayList<>();
        }
        // Collects the chapters whose audio is already stored locally
        ThreadUtil.submitDefault(new Runnable() {
            @Override
            public void run() {
                // Probes every chapter of every book for a local audio file. ReadBook takes a
                // 1-based chapter, so m + 1 is passed while the key keeps m: the first chapter of
                // book 2 probes chapter 1 and is stored as key 2_0.
                Book[] books = VelbeRiaManager.getInstance().getBooks();
                for (int j = 0; j < books.length; j++) {
                    Book book = books[j];
                    for (int m = 0; m < book.chapter_count; m++) {
                        boolean isEmpty = StringUtil.isEmpty(BibleAudioManager.getInstance().getLocalAudioPath(new BibleAudioInfo().setBibleInfo(new ReadBook(j, m + 1, 1))));
                        if (!isEmpty) {
                            String chapterKey = j + "_" + m;
                            // The atomic addIfAbsent keeps keys unique, since the list survives
                            // between visits and each visit rescans.
                            downloadedChapters.addIfAbsent(chapterKey);
                        }
                    }
                }
                // Posted only after the whole scan has finished; onEvent reacts by refreshing the
                // adapter so the downloaded chapters show up.
                EventBusHelper.getBus().post(new DownloadedAudioScannedEvent());
            }
        });
        // Builds one BookItem per BookAudioInfo, each holding one ChapterItem per chapter with its
        // 0-based index.
        for (int i = 0; i < bookAudioInfos.size(); i++) {
            ArrayList<ChapterItem> chapterItems = new ArrayList<>();
            List<ChapterAudioInfo> list = bookAudioInfos.get(i).chapters;
            for (int j = 0; j < list.size(); j++) {
                chapterItems.add(new ChapterItem(j, list.get(j)));
            }
            BibleAudioInfo bibleAudioInfo = this.bibleAudioInfo;
            // Only the group whose index equals the opened audio's mAudioBookId gets true as the
            // third BookItem argument.
            if (bibleAudioInfo != null && bibleAudioInfo.mAudioBookId == i) {
                bookItems.add(new BookItem(bookAudioInfos.get(i), "", true, chapterItems));
            } else {
                bookItems.add(new BookItem(bookAudioInfos.get(i), "", false, chapterItems));
            }
        }
        BatchDownloadAdapter batchDownloadAdapter = new BatchDownloadAdapter(this, bookItems);
        this.adapter = batchDownloadAdapter;
        batchDownloadAdapter.setOnHeaderClickListener(new ExpandableAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClicked(ExpandableAdapter adapter, SimpleViewHolder holder, int groupPosition) {
                BatchDownloadAdapter batchAdapter = (BatchDownloadAdapter) adapter;
                // Toggles the group, then queues a full refresh through the RecyclerView's post
                // instead of notifying inline.
                if (batchAdapter.isGroupExpanded(groupPosition)) {
                    batchAdapter.collapseGroup(groupPosition);
                } else {
                    batchAdapter.expandGroup(groupPosition);
                }
                if (BatchDownloadActivity.getRecyclerView(BatchDownloadActivity.this) != null) {
                    BatchDownloadActivity.getRecyclerView(BatchDownloadActivity.this).post(new Runnable() {
                        @Override
                        public final void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public void onSelectAllClicked(final ExpandableAdapter adapter, SimpleViewHolder holder, int groupPosition) {
                Book book;
                Book[] books = VelbeRiaManager.getInstance().getBooks();
                // Groups map to books by index. A group past the end of the book array, or a null
                // book, skips straight to the posted refresh at the bottom.
                if (groupPosition < books.length && (book = books[groupPosition]) != null) {
                    int chapter = 0;
                    boolean allSelected = false;
                    // Walks the keys group_0 to group_(chapter_count-1) and stops at the first one
                    // missing; allSelected is set only when the walk reaches the end. Example:
                    // with chapter_count 3 and keys 4_0 and 4_1 selected, the walk stops at 4_2,
                    // so the else branch selects all three chapters.
                    while (true) {
                        if (chapter >= book.chapter_count) {
                            allSelected = true;
                            break;
                        } else if (!BatchDownloadActivity.getSelectedChapters().containsKey(groupPosition + "_" + chapter)) {
                            break;
                        } else {
                            chapter++;
                        }
                    }
                    // If every chapter was already selected, the click clears the whole book;
                    // otherwise it selects all of it.
                    if (allSelected) {
                        for (int chapterIndex = 0; chapterIndex < book.chapter_count; chapterIndex++) {
                            BatchDownloadActivity.getSelectedChapters().remove(groupPosition + "_" + chapterIndex);
                            BatchDownloadActivity.refreshButtonColor(BatchDownloadActivity.this);
                        }
                    } else {
                        for (int chapterIndex = 0; chapterIndex < book.chapter_count; chapterIndex++) {
                            BatchDownloadActivity.getSelectedChapters().put(groupPosition + "_" + chapterIndex, Boolean.TRUE);
                        }
                        BatchDownloadActivity.refreshButtonColor(BatchDownloadActivity.this);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        // Returns early, so the posted refresh below runs only after a clear-all
                        // or for an out-of-range group.
                        return;
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                if (BatchDownloadActivity.getRecyclerView(BatchDownloadActivity.this) != null && adapter != null) {
                    BatchDownloadActivity.getRecyclerView(BatchDownloadActivity.this).post(new Runnable() {
                        @Override
                        public final void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
        // A chapter click toggles its group_child key in the selection.
        this.adapter.setOnChildClickListener((parent, viewHolder, groupPosition, childPosition) ->
                BatchDownloadActivity.this.toggleChapter(parent, viewHolder, groupPosition, childPosition));
        this.recyclerView.setAdapter(this.adapter);
        // bibleAudioInfo is not null here because onCreate falls back to book 0. Its mAudioBookId
        // is used as the position to scroll to.
        this.recyclerView.scrollToPosition(this.bibleAudioInfo.mAudioBookId);
        this.downloadContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BatchDownloadActivity.this.startDownloads(view);
            }
        });
        this.hasDownloadsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BatchDownloadActivity.this.openHasDownloads(view);
            }
        });
    }

    private void bindViews() {
        this.recyclerView = (RecyclerView) ViewFinder.findView(this, ResourceIds.downloadAudios);
        this.downloadContainer = (RelativeLayout) ViewFinder.findView(this, ResourceIds.downloadContainer);
        this.downloadText = (TextView) ViewFinder.findView(this, ResourceIds.downloadText);
        this.hasDownloadsButton = (TextView) ViewFinder.findView(this, ResourceIds.hasDownloads);
    }

    /**
     * Adds the key if it is absent and removes it if present, so each click flips the chapter. The
     * button colour follows the new selection size, and a full adapter refresh redraws the row.
     */
    private void toggleChapter(ExpandableAdapter parent, SimpleViewHolder viewHolder, int groupPosition, int childPosition) {
        Logger2.debug("BatchDownloadActivity", groupPosition + "_" + childPosition);
        if (selectedChapters.containsKey(groupPosition + "_" + childPosition)) {
            selectedChapters.remove(groupPosition + "_" + childPosition);
            updateButtonColor();
        } else {
            selectedChapters.put(groupPosition + "_" + childPosition, Boolean.TRUE);
            updateButtonColor();
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Starts one download per selected key, each with its own BatchDownloadObserver, and shows the
     * toast only when something is selected. Each key is split on the underscore and the 0-based
     * chapter is made 1-based, so key 3_4 asks for book 3, chapter 5.
     */
    private void startDownloads(View view) {
        LinkedHashMap<String, Boolean> linkedHashMap = selectedChapters;
        if (linkedHashMap != null && !linkedHashMap.isEmpty()) {
            ToastUtil.showLongText(App.appContext.getResources().getString(StringResources.start_downloading));
        }
        for (String chapterKey : selectedChapters.keySet()) {
            if (selectedChapters.get(chapterKey).booleanValue()) {
                BibleDownloadManager.getInstance().download(Integer.valueOf(chapterKey.split("_")[0]), Integer.valueOf(chapterKey.split("_")[1]).intValue() + 1, new BatchDownloadObserver(this));
            }
        }
    }

    private void openHasDownloads(View view) {
        HasDownloadActivity.launch(this);
    }

    private void refreshAdapterIfPresent() {
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void refreshAdapter() {
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Posting to the RecyclerView defers notifyDataSetChanged to the view's message queue, so
     * observer callbacks can ask for a refresh. Nothing happens until both the list and the
     * adapter exist.
     */
    private void scheduleRefresh() {
        if (this.recyclerView != null && this.adapter != null) {
            this.recyclerView.post(new Runnable() {
                @Override
                public final void run() {
                    BatchDownloadActivity.this.refreshAdapter();
                }
            });
        }
    }

    /**
     * The download label uses kjv_audio_right_color while nothing is selected and colorPrimary
     * once at least one chapter is picked. It is skipped if the views are not bound yet.
     */
    private void updateButtonColor() {
        if (selectedChapters.isEmpty()) {
            if (this.downloadText != null) {
                this.downloadText.setTextColor(App.appContext.getResources().getColor(ColorResources.kjv_audio_right_color));
                return;
            }
            return;
        }
        TextView textView = this.downloadText;
        if (textView != null) {
            textView.setTextColor(App.appContext.getResources().getColor(ColorResources.colorPrimary));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_batch_download);
        setToolbarTitleRes(StringResources.desc_download);
        // The opened audio arrives as a Serializable extra under batchDownloadAudioInfo.
        Intent intent = getIntent();
        if (intent != null) {
            this.bibleAudioInfo = (BibleAudioInfo) intent.getSerializableExtra("batchDownloadAudioInfo");
        }
        // Falls back to book 0, chapter 1, so setupList always has an audio info for its expansion
        // check and scroll position.
        if (this.bibleAudioInfo == null) {
            this.bibleAudioInfo = new BibleAudioInfo().setBibleInfo(new ReadBook(0, 1, 1));
        }
        // The views must be bound first, because setupList uses the RecyclerView, the download
        // container and the button.
        bindViews();
        setupList();
        if (!EventBusHelper.getBus().isRegistered(this)) {
            EventBusHelper.getBus().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBusHelper.getBus().isRegistered(this)) {
            EventBusHelper.getBus().unregister(this);
        }
    }

    /**
     * Receives every event type on the bus. Only the scan-finished event counts, and the refresh
     * is posted to the RecyclerView.
     */
    @Subscribe
    public void onEvent(Object object) {
        if (object != null && (object instanceof DownloadedAudioScannedEvent) && this.recyclerView != null) {
            this.recyclerView.post(new Runnable() {
                @Override
                public final void run() {
                    BatchDownloadActivity.this.refreshAdapterIfPresent();
                }
            });
        }
    }

    /**
     * Refreshes on return, so changes made meanwhile to the shared downloaded list are redrawn.
     */
    @Override
    protected void onResume() {
        super.onResume();
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
