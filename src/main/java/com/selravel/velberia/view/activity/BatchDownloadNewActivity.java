/*
 * Shows every audio book as an expandable group of chapters, lets the user tick single chapters or
 * whole books, and starts one download per ticked chapter. The ticks live in a static map that is
 * shared with BatchDownloadActivity and the adapter, keyed by book index and 0-based chapter.
 * onCreate resolves the starting book, builds the list and registers for bus events. A background
 * scan fills downloadedKeys and then posts DownloadListChangedEvent, which onEvent turns into a
 * list refresh. Download callbacks record finished URLs and reach the adapter through
 * audioList.post, so they do not touch it directly.
 */
package com.selravel.velberia.view.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.AppLogger;
import com.permission.request.PermissionRequester;
import com.minovex.analytics.core.Analytics;
import com.minovex.library.base.ThreadUtil;
import com.minovex.library.base.StringUtil;
import com.selravel.base.App;
import com.selravel.base.BaseActivity;
import com.selravel.bean.ReadBook;
import com.selravel.velberia.audio.BookAudioInfo;
import com.selravel.velberia.audio.ChapterAudioInfo;
import app.storage.BookAudioCache;
import app.storage.BibleAudioManager;
import com.selravel.velberia.model.BibleAudioInfo;
import com.selravel.velberia.model.Book;
import download.BibleDownloadManager;
import download.DownloadTask;
import download.DownloadObserver;
import events.DownloadListChangedEvent;
import com.selravel.event.EventBusManager;
import com.selravel.manager.BibleManager;
import com.selravel.utils.ToastUtils;
import com.selravel.utils.ViewUtils2;
import app.list.adapter.BatchDownloadAdapter;
import app.list.adapter.ExpandableAdapter;
import items.ChapterItem;
import model.DownloadGroup;
import ui.holder.SimpleViewHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import kjv.bible.kingjamesbible.R;

import org.greenrobot.eventbus.Subscribe;

/**
 * 批量下载音频页面&已下载
 */
public class BatchDownloadNewActivity extends BaseActivity {
    /**
     * Static so other classes can read it through getChapterSelection(). Keys are
     * "bookIndex_chapterIndex" with a 0-based chapter index, so "3_0" is the first chapter of book
     * 3. setupAudioList() empties it on every creation, so earlier selections are dropped. It is
     * BatchDownloadActivity's map, which the shared BatchDownloadAdapter shows.
     */
    private static LinkedHashMap<String, Boolean> chapterSelection = BatchDownloadActivity.getOrCreateSelectedChapters();//记录选择下载前已选择章节
    private RecyclerView audioList;//可下载列表
    private BatchDownloadAdapter audioAdapter;
    private RelativeLayout downloadContainer;//下载按钮
    private TextView downloadText;
    /**
     * Book whose group starts with true as its third argument and that the list scrolls to.
     * onCreate makes sure it is non-null before setupAudioList reads mAudioBookId.
     */
    private BibleAudioInfo batchAudioInfo;
    private TextView hasDownloadsLink;//查看已下载按钮
    /**
     * Filled from a background thread by scanDownloadedChapters() while the UI reads it. Keys use the
     * same "book_chapterIndex" form as chapterSelection.
     */
    private static CopyOnWriteArrayList<String> downloadedKeys = BatchDownloadActivity.getOrCreateDownloadedChapters();

    /**
     * URLs of items reported by download callbacks (BatchDownloadActivity's list). Each is added only once.
     */
    private static CopyOnWriteArrayList<String> completedKeys = BatchDownloadActivity.getOrCreateFinishedDownloads();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_download_new);
        setToolbarTitleRes(R.string.desc_download);

        Intent intent = getIntent();
        if (intent != null) {
            batchAudioInfo = (BibleAudioInfo) intent.getSerializableExtra("batchDownloadAudioInfo");
        }

        // The fallback ReadBook(0, 1, 1) covers both a missing intent and a missing extra, so
        // scrollToPosition in setupAudioList never reads a null object.
        if (batchAudioInfo == null) {
            batchAudioInfo = new BibleAudioInfo().setBibleInfo(new ReadBook(0, 1, 1));
        }
        // initViews must run first, because setupAudioList sets adapters and listeners on the
        // views it looks up.
        initViews();
        setupAudioList();
        // The isRegistered check keeps a second register call from throwing if onCreate runs while
        // this instance is already subscribed.
        if (!EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The selection and download lists are static and shared, so a refresh on resume shows
        // changes made while another screen was in front.
        if (audioAdapter != null)
            audioAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from keeping the destroyed activity alive and from posting
        // refreshes to dead views.
        if (EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().unregister(this);
        }
    }

    private void initViews() {
        audioList = (RecyclerView) ViewUtils2.findView(this, R.id.downloadAudios);
        downloadContainer = (RelativeLayout) ViewUtils2.findView(this, R.id.downloadContainer);
        downloadText = (TextView) ViewUtils2.findView(this, R.id.downloadText);
        hasDownloadsLink = (TextView) ViewUtils2.findView(this, R.id.hasDownloads);
    }

    private void setupAudioList() {
        audioList.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<DownloadGroup> audioGroups = new ArrayList<>();
        (chapterSelection = BatchDownloadActivity.getOrCreateSelectedChapters()).clear();
        // Index i in this list is the group position. The same i is the book part of every
        // selection key and the index into BibleManager's book array.
        ArrayList<BookAudioInfo> bookAudioInfo = BookAudioCache.getInstance().getBookAudioInfos();
        // The background scan below adds into this list, so it must exist before the task is
        // submitted.
        if (downloadedKeys == null)
            downloadedKeys = new CopyOnWriteArrayList<>();
        // The scan calls BibleAudioManager once per chapter of every book, so it runs off the main
        // thread. It announces completion with an event, not a return value.
        ThreadUtil.submitDefault(() -> {
            scanDownloadedChapters();
        });
        for (int i = 0; i < bookAudioInfo.size(); i++) {
            ArrayList<ChapterItem> audioChildren = new ArrayList<>();
            List<ChapterAudioInfo> chapters = bookAudioInfo.get(i).chapters;
            for (int j = 0; j < chapters.size(); j++) {
                // The child keeps the 0-based j, which matches the chapter part of the selection
                // keys that toggleChapter builds.
                audioChildren.add(new ChapterItem(j, chapters.get(j)));
            }
            DownloadGroup audioGroup;
            // Only the group for the book passed in the intent gets true. For example,
            // mAudioBookId 3 marks group 3 and no other.
            if (batchAudioInfo != null && batchAudioInfo.mAudioBookId == i) {
                audioGroup = new DownloadGroup(bookAudioInfo.get(i), "", true, audioChildren);
            } else {
                audioGroup = new DownloadGroup(bookAudioInfo.get(i), "", false, audioChildren);
            }
            audioGroups.add(audioGroup);
        }

        audioAdapter = new BatchDownloadAdapter(this, audioGroups);
        // 父布局点击监听
        audioAdapter.setOnHeaderClickListener(new ExpandableAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClicked(ExpandableAdapter adapter, SimpleViewHolder holder, int groupPosition) {
                BatchDownloadAdapter audioGroupAdapter = (BatchDownloadAdapter) adapter;
                // Toggles the group's expansion. post defers notifyDataSetChanged to the next
                // main-loop pass, after the click handling has finished.
                if (audioGroupAdapter.isGroupExpanded(groupPosition)) {
                    audioGroupAdapter.collapseGroup(groupPosition);
                } else {
                    audioGroupAdapter.expandGroup(groupPosition);
                }
                if (audioList != null) {
                    audioList.post(adapter::notifyDataSetChanged);
                }
            }

            @Override
            public void onSelectAllClicked(ExpandableAdapter adapter, SimpleViewHolder holder, int groupPosition) {
                // The group position is used directly as an index into BibleManager's books. A
                // position past the end skips the selection step and only reaches the posted
                // refresh at the bottom.
                Book[] books = BibleManager.getInstance().getBooks();
                if (groupPosition < books.length) {
                    Book book = books[groupPosition];
                    if (book != null) {
                        // 本书章节是否已全部选中
                        boolean partSelected = true;
                        // partSelected ends true only when every key from g_0 to
                        // g_(chapter_count-1) is present. A book with 3 chapters needs "g_0",
                        // "g_1" and "g_2".
                        for (int i = 0; i < book.chapter_count; i++) {
                            if (!chapterSelection.containsKey(groupPosition + "_" + i)) {
                                partSelected = false;
                                break;
                            }
                        }
                        // When the whole book is already selected, a click clears it. Otherwise
                        // the click adds the missing keys, and put on an existing key just
                        // rewrites true.
                        if (partSelected) {
                            for (int i = 0; i < book.chapter_count; i++) {
                                chapterSelection.remove(groupPosition + "_" + i);
                                updateDownloadTextColor();
                            }
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            for (int i = 0; i < book.chapter_count; i++) {
                                chapterSelection.put(groupPosition + "_" + i, true);
                            }
                            updateDownloadTextColor();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            // Returning here skips the posted refresh below, because the adapter
                            // was already notified. The deselect branch falls through and also
                            // posts one.
                            return;
                        }
                    }
                }
                // Reached after a deselect or when the book index has no Book.
                if (audioList != null && adapter != null) {
                    audioList.post(adapter::notifyDataSetChanged);
                }
            }
        });

        // 子布局点击监听
        audioAdapter.setOnChildClickListener((adapter, holder, groupPosition, childPosition) -> toggleChapter(adapter, holder, groupPosition, childPosition));

        audioList.setAdapter(audioAdapter);
        //选中哪行就定位到那里
        audioList.scrollToPosition(batchAudioInfo.mAudioBookId);
        // The download button and the downloaded-items link are both wired here, once the adapter
        // exists.
        downloadContainer.setOnClickListener(this::onDownloadClicked);
        hasDownloadsLink.setOnClickListener(this::openDownloadHistory);
    }

    /**
     * 将有音频地址的章节加入downloadedKeys数组
     */
    private static void scanDownloadedChapters() {
        Book[] books = BibleManager.getInstance().getBooks();//获取书
        for (int i = 0; i < books.length; i++) {
            Book book = books[i];//每本书名就是一个group
            for (int j = 0; j < book.chapter_count; j++) {//获取每本书章节数
                // The path lookup takes a 1-based chapter (j + 1), but the stored key keeps the
                // 0-based j.
                BibleAudioInfo bibleAudioInfo = new BibleAudioInfo().setBibleInfo(new ReadBook(i,j + 1,1));
                // A non-empty local path counts as the chapter being on disk. An empty or null
                // result leaves the chapter out.
                String urlList = BibleAudioManager.getInstance().getLocalAudioPath(bibleAudioInfo);
                //url不为空且尚未记录时，加入数组
                if (!StringUtil.isEmpty(urlList)) {
                    // The contains check keeps each key at most once when the scan runs again on a
                    // later creation.
                    if (!downloadedKeys.contains(i + "_" + j))
                        downloadedKeys.add(i + "_" + j);
                }
            }
        }
        // Posted once after the full pass, so subscribers refresh a single time per scan rather
        // than per chapter.
        EventBusManager.getInstance().post(new DownloadListChangedEvent());
    }

    //  真正处理章节选择的点击逻辑
    private void toggleChapter(ExpandableAdapter group, SimpleViewHolder holder, int groupPosition, int childPosition) {
        // Flips one chapter. The key uses the 0-based child position, so the first chapter of
        // group 2 is "2_0", and a selected key always maps to true.
        AppLogger.debug("BatchDownloadActivity", groupPosition + "_" + childPosition);
        //删除当前已经选择的
        if (chapterSelection.containsKey(groupPosition + "_" + childPosition)) {
            chapterSelection.remove(groupPosition + "_" + childPosition);
            updateDownloadTextColor();
        } else {// 在这添加已经选择的章节
            chapterSelection.put(groupPosition + "_" + childPosition, true);
            updateDownloadTextColor();
        }
        // Called from the click listener on the main thread, so it notifies the adapter directly
        // without posting.
        audioAdapter.notifyDataSetChanged();
    }


    /**
     * The storage permission result comes back asynchronously as a Boolean and is passed to
     * startDownloads.
     */
    private void onDownloadClicked(View v) {
        Analytics.sendEvent("bible_audio_download_go");
        PermissionRequester permissionManager = new PermissionRequester(this);
        permissionManager.request(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})
                .subscribe(this::startDownloads);
    }

    // 遍历章节并开始下载功能
    private void startDownloads(Boolean allow) {
        // A denied permission does nothing, and the selection is kept for another try.
        if (allow) {
            // The toast is shown only when at least one chapter is selected. An empty map then
            // makes the loop below run zero times.
            if (chapterSelection != null && !chapterSelection.isEmpty()) {
                ToastUtils.show(App.context.getResources().getString(R.string.start_downloading));
            }
            // LinkedHashMap keeps insertion order, so downloads start in the order the chapters
            // were ticked.
            Set<String> keys = chapterSelection.keySet();
            for (String key : keys) {
                // 如果Bool=true就下载
                if (chapterSelection.get(key)) {
                    // The key "3_0" splits into book 3 and chapter index 0, and the manager gets
                    // chapter 1, the same 1-based number the scan uses for path lookup.
                    BibleDownloadManager.getInstance().download(Integer.valueOf(key.split("_")[0]), Integer.valueOf(key.split("_")[1]) + 1, new DownloadObserver() {
                        @Override
                        public void onNext(DownloadTask o) {
                            onItem(o);
                        }

                        @Override
                        public void onComplete() {
                            // Each chapter has its own observer, so this runs once per finished
                            // chapter, refreshing the list and recoloring the button.
                            AppLogger.info("BatchDownloadActivity", "finish");
                            // 下载结束后刷新页面
                            scheduleRefresh();
                            //更新按钮颜色
                            updateDownloadTextColor();
                        }

                        // A URL is recorded only the first time it is seen, so repeated onNext
                        // calls for the same task cause just one posted refresh.
                        public void onItem(DownloadTask item) {
                            if (completedKeys == null)
                                completedKeys = new CopyOnWriteArrayList<>();
                            if (!getCompletedKeys().contains(item.getUrl())) {
                                AppLogger.debug("BatchDownloadActivity", "onNext");
                                getCompletedKeys().add(item.getUrl());
                                scheduleRefresh();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed chapter still triggers a refresh and a recolor, so the list
                            // reflects the current state even when nothing was saved.
                            AppLogger.debug("BatchDownloadActivity", "onError");
                            //下载出错
                            e.printStackTrace();
                            scheduleRefresh();
                            //更新按钮颜色
                            updateDownloadTextColor();
                        }
                    });
                }
            }
        }
    }

    /**
     *点击查看已下载内容按钮
     */
    private void openDownloadHistory(View view) {
        Analytics.sendEvent("bible_audio_downloads");
        HasDownloadActivity.launch(this);
    }

    /**
     * Safe to call from download callbacks on any thread. It does nothing before the list and
     * adapter exist and otherwise defers to the main thread.
     */
    private void scheduleRefresh() {
        if (audioList != null && audioAdapter != null) {
            audioList.post(this::refreshAdapter);
        }
    }

    /**
     * 在主线程刷新列表
     */
    private void refreshAdapter() {
        audioAdapter.notifyDataSetChanged();
    }

    /**
     * The button text turns primary when at least one chapter is selected and switches to the
     * other color when the map is empty.
     */
    private void updateDownloadTextColor() {
        if (!chapterSelection.isEmpty()) {
            if (downloadText != null)
                downloadText.setTextColor(App.context.getResources().getColor(R.color.colorPrimary));
        } else {
            if (downloadText != null)
                downloadText.setTextColor(App.context.getResources().getColor(R.color.kjv_audio_right_color));
        }
    }

    /**
     * 下载列表变化时刷新列表
     */
    @Subscribe
    public void onEvent(Object event) {
        // Subscribes to every event type but acts only on DownloadListChangedEvent. That event is
        // posted from the scan's worker thread, hence the post.
        if (null == event) {
            return;
        }
        if (event instanceof DownloadListChangedEvent) {
            if (audioList != null) {
                audioList.post(this::refreshList);
            }
        }
    }

    private void refreshList() {
        if (audioAdapter != null) {
            audioAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Lazily creates the map so callers outside this activity never get null.
     */
    public static LinkedHashMap<String, Boolean> getChapterSelection() {
        if (chapterSelection == null) {
            synchronized (BatchDownloadNewActivity.class) {
                chapterSelection = new LinkedHashMap<>();
            }
        }
        return chapterSelection;
    }

    public static CopyOnWriteArrayList<String> getDownloadedKeys() {
        if (downloadedKeys == null) {
            synchronized (BatchDownloadNewActivity.class) {
                downloadedKeys = new CopyOnWriteArrayList<>();
            }
        }
        return downloadedKeys;
    }

    /**
     * The second null check inside the lock keeps two threads that both saw null from each
     * creating a list.
     */
    public static CopyOnWriteArrayList<String> getCompletedKeys() {
        if (completedKeys == null) {
            synchronized (BatchDownloadNewActivity.class) {
                if (completedKeys == null)
                    completedKeys = new CopyOnWriteArrayList<>();
            }
        }
        return completedKeys;
    }
}
