/*
 * Builds a full-screen dialog that lists the KJV audio chapters present on external storage,
 * grouped into two testament rows with their books and chapters, and deletes the chapters the user
 * selects. The constructor reads the asset book list, keeps only chapters whose mp3 file exists,
 * and hands the resulting tree to the expandable adapter. Selection changes reach onEvent through
 * the event bus, which is registered only while the dialog is attached to a window. Tapping the
 * bottom bar runs deleteDownloadedAudio on a background thread; it deletes the files of chapters
 * in state 1, recomputes sizes and labels, then updates the views and posts
 * DownloadListChangedEvent on the main thread. audioItems is the shared tree: the adapter is built
 * from it, onEvent reads it, and the delete pass changes it in place.
 */
package com.selravel.velberia.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.reflect.TypeToken;
import com.minovex.library.base.CollectionUtil;
import com.minovex.library.base.GsonUtil;
import com.minovex.library.base.TaskExecutor;
import com.minovex.library.base.MainHandler;
import com.selravel.utils.ToastUtils;
import com.selravel.base.App;
import com.selravel.velberia.entity.Book;
import com.selravel.velberia.entity.Chapter;
import com.selravel.velberia.entity.TestAment;
import com.selravel.velberia.view.adapter.ExpandAudioDeleteDownloadAdapter;
import com.selravel.activity.widget.BaseDialog;
import events.DownloadListChangedEvent;
import events.SelectionChangedEvent;
import com.selravel.event.EventBusManager;
import com.selravel.manager.BibleManager;
import com.minovex.analytics.core.Analytics;
import app.core.AppLogger;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.ArrayList;

import kjv.bible.kingjamesbible.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.subscriptions.CompositeSubscription;

public class DeleteDownloadAudioDialog extends BaseDialog {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_go_delete)
    ImageView ivGoDelete;
    @BindView(R.id.rv_audio_manager)
    RecyclerView rvAudioManager;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_all_download)
    TextView tvAllDownload;
    @BindView(R.id.rl_download_manager)
    RelativeLayout rlDownloadManager;

    /**
     * Root of external storage. isChapterDownloaded caches it on first use, and each bottom-bar
     * tap sets it again because deleteDownloadedAudio builds file paths from it.
     */
    private String externalDir;
    private ExpandAudioDeleteDownloadAdapter audioAdapter;
    private CompositeSubscription subscriptions;
    /**
     * Tree of TestAment rows holding Book rows holding Chapter rows. It stays null if
     * buildAudioList throws in the constructor.
     */
    private ArrayList<MultiItemEntity> audioItems;

    public DeleteDownloadAudioDialog(Context context) {
        super(context, R.layout.activity_delete_download_audio, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }

        // Any exception while building the list or wiring the views is only logged, so the dialog
        // keeps whatever views were already set up.
        try {
            audioItems = buildAudioList();

            // A non-empty list means at least one chapter file exists, so the manager list is
            // shown; otherwise only tv_all_download is visible.
            if (!CollectionUtil.isEmpty(audioItems)) {
                tvAllDownload.setVisibility(View.GONE);
                rlDownloadManager.setVisibility(View.VISIBLE);
            } else {
                tvAllDownload.setVisibility(View.VISIBLE);
                rlDownloadManager.setVisibility(View.GONE);
            }
            audioAdapter = new ExpandAudioDeleteDownloadAdapter(context, audioItems);
            if (rvAudioManager != null) {
                rvAudioManager.setAdapter(audioAdapter);
                rvAudioManager.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            }
            // The delete bar starts disabled and grey. Only a SelectionChangedEvent reporting a
            // selection turns it on.
            if (rlBottom != null) {
                rlBottom.setEnabled(false);
                rlBottom.setBackgroundColor(Color.parseColor("#CCCCCC"));
            }
        } catch (Exception e) {
            AppLogger.printTrace();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().unregister(this);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Reads the asset JSON into Book objects and builds the tree, keeping only chapters whose mp3
     * file exists. Each kept chapter gets a 1-based chapterId, a per-testament bookId and a
     * display name from BibleManager indexed by the book's own bookId. Book and testament sizes
     * are then summed from chapter sizes. Only testaments with at least one kept book are
     * returned, so the list holds zero, one or two entries.
     */
    private ArrayList<MultiItemEntity> buildAudioList() {
        ArrayList<MultiItemEntity> audioItemList = new ArrayList<>();
        String audioStr = GsonUtil.readAssetFile(App.context, "read/bookAudioInfo.json");
        ArrayList<Book> books = GsonUtil.fromJson(audioStr, new TypeToken<ArrayList<Book>>() {
        }.getType());

        // The totalSize strings set here are overwritten by the size loop at the end of this
        // method for every testament that is returned.
        TestAment oldTestAment = new TestAment();
        oldTestAment.testAmentType = "OLD TESTAMENT";
        oldTestAment.totalSize = "956MB";
        oldTestAment.testAmentId = 0;
        TestAment newTestAment = new TestAment();
        newTestAment.testAmentType = "NEW TESTAMENT";
        newTestAment.totalSize = "289MB";
        newTestAment.testAmentId = 1;
        // Counts kept books per testament. A chapter's bookId takes the count before its own book
        // is added, so kept books in one testament are numbered 0, 1, 2 and so on, skipping books
        // with no files.
        int oldBookCount = 0;
        int newBookCount = 0;

        String lastBookNotDownloadOld = "";
        String lastBookNotDownloadNew = "";
        for (int j = 0; j < books.size(); j++) {
            Book book = books.get(j);

            String lastChapterNotDownload = "";
            for (int i = 0; i < book.chapters.size(); i++) {
                Chapter chapter = book.chapters.get(i);
                chapter.chapterId = String.valueOf(i + 1);
                // Entries at list index below 39 go to oldTestAment (id 0), and the rest go to
                // newTestAment (id 1).
                if (j < 39) {
                    chapter.bookId = oldBookCount;
                    chapter.testMentId = oldTestAment.testAmentId;
                } else {
                    chapter.bookId = newBookCount;
                    chapter.testMentId = newTestAment.testAmentId;
                }
                // book.bookId indexes BibleManager's book array. An index past its end throws, and
                // the constructor's catch only logs it.
                chapter.chapterName = BibleManager.getInstance().getBooks()[book.bookId].shortName + " " + chapter.chapterId;
                chapter.bookName = BibleManager.getInstance().getBooks()[book.bookId].shortName;
                // Files are looked up by book.bookId and i + 1, not by the per-testament
                // chapter.bookId set above.
                chapter.state = isChapterDownloaded(String.valueOf(book.bookId), String.valueOf(i + 1)) ? 2 : 0;
                // only chapters present on disk are listed for deletion
                if (chapter.state == 2) {
                    // A listed chapter starts in state 0, unselected; the delete pass later uses
                    // state 2 to mark a chapter whose file was removed.
                    chapter.state = 0;
                    // Ends holding the name of the last chapter with a file. For example, if only
                    // chapters 2 and 5 exist, it names chapter 5.
                    lastChapterNotDownload = chapter.chapterName;
                    book.addSubItem(chapter);
                }
            }
            book.lastChapterNotDownload = lastChapterNotDownload;
            if (j < 39) {
                book.testMentId = oldTestAment.testAmentId;
                if (!CollectionUtil.isEmpty(book.getSubItems())) {
                    oldBookCount++;
                    lastBookNotDownloadOld = BibleManager.getInstance().getBooks()[book.bookId].shortName;
                    oldTestAment.addSubItem(book);
                }
            } else {
                book.testMentId = newTestAment.testAmentId;
                if (!CollectionUtil.isEmpty(book.getSubItems())) {
                    newBookCount++;
                    lastBookNotDownloadNew = BibleManager.getInstance().getBooks()[book.bookId].shortName;
                    newTestAment.addSubItem(book);
                }
            }
        }

        if (!CollectionUtil.isEmpty(oldTestAment.getSubItems())) {
            oldTestAment.lastBookNotDownload = lastBookNotDownloadOld;
            audioItemList.add(oldTestAment);
        }

        if (!CollectionUtil.isEmpty(newTestAment.getSubItems())) {
            newTestAment.lastBookNotDownload = lastBookNotDownloadNew;
            audioItemList.add(newTestAment);
        }

        // Sizes are summed only once the tree is final. For example, chapters of 3,145,728 and
        // 1,048,576 bytes give a book size of 4,194,304 bytes, shown as "4.00 MB".
        for (MultiItemEntity item : audioItemList) {
            if (item instanceof TestAment) {
                TestAment testAment = (TestAment) item;
                long size = 0;
                for (Book book : testAment.getSubItems()) {
                    long sizeTemp = 0;
                    for (int i = 0; i < book.getSubItems().size(); i++) {
                        sizeTemp += ((Chapter) book.getSubItem(i)).size;
                    }
                    book.size = sizeTemp;
                    book.sizeStr = formatSize(sizeTemp);
                    size += book.size;
                }
                testAment.totalSize = formatSize(size);
            }
        }

        return audioItemList;
    }

    /**
     * check chapter is downloaded
     *
     * @param bookId    bookId
     * @param chapterId chapterId
     * @return download result
     */
    private boolean isChapterDownloaded(String bookId, String chapterId) {
        // Returns false both when the file is missing and when the lookup throws; in the second
        // case the exception is first reported to the crash service.
        try {
            if (externalDir == null) {
                externalDir = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
            // Paths look like en-KJV-<bookId>-<chapterId>.mp3 under <external root>/bible/kjv.
            // deleteDownloadedAudio builds the same path, so the two formats must change together.
            String fileName = String.format("%s-%s-%s-%s.mp3", "en", "KJV", bookId, chapterId);
            String fullDir = String.format("%s/%s/%s", externalDir, "bible/kjv", fileName);
            File file = new File(fullDir);
            return file.exists();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        return false;
    }

    /**
     * Formats a byte count with 1024-based units. Values above 100 in MB or KB drop their
     * decimals: 157,286,400 bytes is 150 MB and prints "150 MB", while 52,428,800 bytes prints
     * "50.00 MB". Exactly 100 MB still prints "100.00 MB" because the test is strict. GB always
     * shows two decimals, and under 1024 bytes prints the integer, e.g. "512 B".
     */
    public static String formatSize(long size) {
        String sizeStr;
        // 1024 * 1024 * 1024 is 1,073,741,824, which still fits in an int, so the constant does
        // not overflow before the comparison.
        if (size >= 1024 * 1024 * 1024) {
            sizeStr = String.format("%.2f GB", (float) size / (1024 * 1024 * 1024));
        } else if (size >= 1024 * 1024) {
            float sizeMB = (float) size / (1024 * 1024);
            if (sizeMB > 100) {
                sizeStr = String.format("%.0f MB", sizeMB);
            } else {
                sizeStr = String.format("%.2f MB", sizeMB);
            }
        } else if (size >= 1024) {
            float sizeKB = (float) size / 1024;
            if (sizeKB > 100) {
                sizeStr = String.format("%.0f KB", sizeKB);
            } else {
                sizeStr = String.format("%.2f KB", sizeKB);
            }
        } else {
            sizeStr = String.format("%d B", size);
        }
        return sizeStr;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectionChangedEvent event) {
        if (!CollectionUtil.isEmpty(audioItems)) {
            int processCount = 0;
            for (MultiItemEntity item : audioItems) {
                if (item instanceof TestAment) {
                    for (Book book : ((TestAment) item).getSubItems()) {
                        for (Chapter chapter : book.getSubItems()) {
                            // state 1 marks a chapter selected for deletion
                            if (chapter.state == 1) {
                                processCount++;
                                break;
                            }
                        }
                    }
                }
            }
            if (processCount > 0) {
                if (rlBottom != null) {
                    rlBottom.setEnabled(true);
                    rlBottom.setBackgroundColor(Color.parseColor("#6FBB56"));
                }
            } else {
                if (rlBottom != null) {
                    rlBottom.setEnabled(false);
                    rlBottom.setBackgroundColor(Color.parseColor("#CCCCCC"));
                }
            }
        }
    }

    @Override
    public boolean canCancel() {
        return true;
    }

    @Override
    public boolean canDismissOnTouchOutside() {
        return true;
    }

    @OnClick(R.id.iv_back)
    public void onIvBackClicked() {
        dismiss();
    }

    @OnClick(R.id.iv_go_delete)
    public void onIvGoDeleteClicked() {

    }

    /**
     * Creates the audio directory if it is absent, blocks adapter clicks and the bar, then deletes
     * on a background thread. deleteDownloadedAudio re-enables adapter clicks on the main thread
     * when it finishes.
     */
    @OnClick(R.id.rl_bottom)
    public void onLlDownloadClicked() {
        try {
            if (!CollectionUtil.isEmpty(audioItems)) {
                externalDir = Environment.getExternalStorageDirectory().getAbsolutePath();
                String varDir = String.format("%s/%s", externalDir, "bible/kjv");
                File file = new File(varDir);
                if (!file.exists()) {
                    file.mkdirs();
                }

                if (audioAdapter != null) {
                    audioAdapter.setClickAble(false);
                }
                // Disabled before the task starts, so the bar takes no more taps while the pass
                // runs over the same tree.
                rlBottom.setEnabled(false);
                TaskExecutor.runInBackground(() -> {
                    deleteDownloadedAudio();
                });
            }
        } catch (Exception e) {
            AppLogger.printTrace();
        }
    }

    /**
     * Runs off the main thread. The first pass deletes the mp3 of each chapter in state 1 and sets
     * that chapter to 2 on success. A failed delete sets deleteFailed and leaves the chapter in
     * state 1, and a file already missing is skipped with no state change. The second pass
     * recomputes each book's and testament's remaining size and labels from chapters not in state
     * 2. The view update is then posted to the main thread.
     */
    private void deleteDownloadedAudio() {
        boolean deleteFailed = false;
        for (MultiItemEntity item : audioItems) {
            if (item instanceof TestAment) {
                for (Book book : ((TestAment) item).getSubItems()) {
                    for (int i = 0; i < book.getSubItems().size(); i++) {
                        if (((Chapter) book.getSubItems().get(i)).state == 1) {
                            String fileName = String.format("%s-%s-%s-%s.mp3", "en", "KJV",
                                    book.bookId, ((Chapter) book.getSubItems().get(i)).chapterId);
                            String fullDir = String.format("%s/%s/%s", externalDir, "bible/kjv", fileName);
                            File file = new File(fullDir);
                            if (file.exists()) {
                                if (file.delete()) {
                                    ((Chapter) book.getSubItems().get(i)).state = 2;
                                } else {
                                    deleteFailed = true;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Stays true only when every testament ends in state 2, meaning every listed chapter was
        // deleted; the main-thread block then shows tv_all_download instead of the list.
        boolean allDownloaded = true;
        for (MultiItemEntity item : audioItems) {
            if (item instanceof TestAment) {
                TestAment audioItem = (TestAment) item;
                long size = 0;
                for (Book book : audioItem.getSubItems()) {
                    String chapterNotDownLoaded = "";
                    boolean bookDownloadState = true;
                    long sizeTemp = 0;
                    for (int i = 0; i < book.getSubItems().size(); i++) {
                        // Chapters in state 2 are left out. For example, a book with a 2 MB and a
                        // 3 MB chapter, where the 3 MB one was deleted, gets size 2 MB and names
                        // the remaining chapter.
                        if (book.getSubItem(i).state != 2) {
                            sizeTemp += book.getSubItem(i).size;
                            // Keeps the last chapter in list order that was not deleted.
                            chapterNotDownLoaded = BibleManager.getInstance().getBooks()[book.bookId].shortName + " "
                                    + book.getSubItem(i).chapterId;
                            bookDownloadState = false;
                        }
                    }
                    if (bookDownloadState) {
                        book.state = 2;
                    } else {
                        book.state = 0;
                    }
                    book.lastChapterNotDownload = chapterNotDownLoaded;
                    book.size = sizeTemp;
                    book.sizeStr = formatSize(sizeTemp);
                    size += sizeTemp;
                }
                audioItem.totalSize = formatSize(size);

                String bookNotDownLoad = "";
                // A testament counts as state 2 only if every one of its books is in state 2;
                // otherwise bookNotDownLoad names the last book that still has chapters.
                boolean audioItemDownload = true;
                for (Book book : audioItem.getSubItems()) {
                    book.testMentId = audioItem.testAmentId;
                    if (book.state != 2) {
                        book.state = 0;
                        bookNotDownLoad = BibleManager.getInstance().getBooks()[book.bookId].shortName;
                        audioItemDownload = false;
                    }
                }
                if (audioItemDownload) {
                    audioItem.state = 2;
                } else {
                    audioItem.state = 0;
                }
                audioItem.lastBookNotDownload = bookNotDownLoad;
                if (audioItem.state != 2) {
                    allDownloaded = false;
                }
            }
        }

        // Copies are made so the anonymous Runnable can capture them.
        boolean downloadFlag = allDownloaded;
        boolean deleteFailedFlag = deleteFailed;
        // The adapter refresh and the view changes must run on the main thread, so they are posted
        // there after both passes finish.
        MainHandler.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (audioAdapter != null) {
                    audioAdapter.setClickAble(true);
                    audioAdapter.refreshUI();
                }
                if (rlBottom != null) {
                    // The bar returns to its disabled grey state after each pass; only a later
                    // SelectionChangedEvent turns it on again.
                    rlBottom.setEnabled(false);
                    rlBottom.setBackgroundColor(Color.parseColor("#CCCCCC"));
                }
                if (downloadFlag) {
                    if (tvAllDownload != null) {
                        tvAllDownload.setVisibility(View.VISIBLE);
                    }
                    if (rlDownloadManager != null) {
                        rlDownloadManager.setVisibility(View.GONE);
                    }
                } else {
                    if (tvAllDownload != null) {
                        tvAllDownload.setVisibility(View.GONE);
                    }
                    if (rlDownloadManager != null) {
                        rlDownloadManager.setVisibility(View.VISIBLE);
                    }
                }
                // Posted after every pass, whether or not a delete failed.
                EventBusManager.post(new DownloadListChangedEvent());
                // The success toast is skipped when any delete failed, and no other message is
                // shown in that case.
                if (!deleteFailedFlag) {
                    ToastUtils.show("Delete succeed");
                }
                Analytics.logEvent("bible_audio_downloads_delete");
            }
        });
    }
}
