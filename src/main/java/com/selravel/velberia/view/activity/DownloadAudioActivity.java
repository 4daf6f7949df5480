/*
 * Lists all audio chapters as a three-level tree of testament, book and chapter built from an
 * asset JSON file, lets the user mark chapters, and downloads the marked ones into bible/kjv under
 * external storage. Each item's state field drives the screen: 1 marks a chapter to download, 2
 * one found on disk, 0 neither. SelectionChangedEvent re-sums the marked sizes for the bottom bar.
 * A download click starts one Rx subscription per marked chapter, tracks it by key in
 * pendingChapters and collects it in subscriptions so that stop and onDestroy can cancel it.
 * Completions and errors shrink the pending set, and once it is empty refreshDownloadStatus
 * rescans the disk and resets every state and both bottom bars.
 */
package com.selravel.velberia.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.AppLogger;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.reflect.TypeToken;
import com.minovex.library.base.CollectionUtil;
import com.minovex.library.base.GsonUtil;
import com.minovex.library.base.MainHandler;
import com.selravel.activity.MainActivity;
import com.selravel.base.App;
import com.selravel.base.BaseActivity;
import app.storage.BibleAudioManager;
import com.selravel.velberia.entity.Book;
import com.selravel.velberia.entity.Chapter;
import com.selravel.velberia.entity.TestAment;
import com.selravel.velberia.model.BibleAudioInfo;
import com.selravel.velberia.view.adapter.ExpandAudioDownloadAdapter;
import com.selravel.event.EventBusManager;
import events.SelectionChangedEvent;
import com.selravel.manager.BibleManager;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kjv.bible.kingjamesbible.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import com.selravel.rxdownload.entity.DownloadStatus;

public class DownloadAudioActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivGoDelete)
    ImageView ivGoDelete;
    @BindView(R.id.rvAudioManager)
    RecyclerView rvAudioManager;
    @BindView(R.id.ivStop)
    ImageView ivStop;
    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tvSelectTotalSize)
    TextView tvSelectTotalSize;
    @BindView(R.id.rlBottom2)
    RelativeLayout rlBottom2;
    @BindView(R.id.tvGoingSize)
    TextView tvGoingSize;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Sum of sizes of chapters completed in the current run. It is written from download callbacks
     * under the pendingChapters lock and reset on each download click.
     */
    long downloadedBytes;
    /**
     * Total size of chapters with state 1, set by updateSelectedSize. It is the denominator of the
     * progress display.
     */
    long selectedBytes;
    /**
     * External storage root. isChapterDownloaded caches it on first use, and each download click
     * refreshes it.
     */
    String storageRoot;
    private ArrayList<MultiItemEntity> testamentItems;
    private ExpandAudioDownloadAdapter audioAdapter;
    private media.audio.download.DownloadManager rxDownloader;
    /**
     * Keys of chapters whose download has started but not yet completed or failed. An empty set
     * means the screen is idle.
     */
    public HashSet<String> pendingChapters = new HashSet<>();
    public rx.subscriptions.CompositeSubscription subscriptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_audio);
        // Views are bound before anything below reads them, which is why the later null checks
        // only guard against missing layout ids.
        ButterKnife.bind(this);
        if (!EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().register(this);
        }
        if (subscriptions == null)
            subscriptions = new rx.subscriptions.CompositeSubscription();
        rxDownloader = media.audio.download.DownloadManager.getInstance();
        // Any failure while parsing the asset or building the adapter is only logged, leaving the
        // screen without a list.
        try {
            testamentItems = loadTestaments();
            audioAdapter = new ExpandAudioDownloadAdapter(this, testamentItems);
            if (rvAudioManager != null) {
                rvAudioManager.setAdapter(audioAdapter);
                rvAudioManager.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            }
            // 刷新下载状态
            refreshDownloadStatus(false);
        } catch (Exception e) {
            AppLogger.printTrace();
        }
    }

    /**
     * Books whose list index is below 39 go under the OLD TESTAMENT node and the rest under NEW.
     * The totalSize labels are fixed strings rewritten on each book, not sums.
     */
    private ArrayList<MultiItemEntity> loadTestaments() {
        ArrayList<MultiItemEntity> testaments = new ArrayList<>();
        String bookList = GsonUtil.readAssetFile(App.context, "read/bookAudioInfo.json");
        ArrayList<Book> books = (ArrayList<Book>) GsonUtil.fromJson(bookList, new TypeToken<ArrayList<Book>>() {
        }.getType());

        TestAment testAmentOld = new TestAment();
        testAmentOld.testAmentType = "OLD TESTAMENT";
        TestAment testAmentNew = new TestAment();
        testAmentNew.testAmentType = "NEW TESTAMENT";
        for (int i = 0; i < books.size(); i++) {
            Book book = books.get(i);
            for (int j = 0; j < book.chapters.size(); j++) {
                Chapter chapter = book.chapters.get(j);
                // bookId indexes BibleManager's books, and the number is 1-based, so chapter j = 0
                // of a book with short name X is named "X 1".
                chapter.chapterName = BibleManager.getInstance().getBooks()[book.bookId].shortName + " " + (j + 1);
                book.addSubItem(chapter);
            }
            if (i < 39) {
                testAmentOld.totalSize = "956MB";
                testAmentOld.addSubItem(book);

            } else {
                testAmentNew.totalSize = "289MB";
                testAmentNew.addSubItem(book);
            }
        }
        testaments.add(testAmentOld);
        testaments.add(testAmentNew);
        return testaments;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing cancels every download still running and makes the composite refuse any
        // later additions.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        if (EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().unregister(this);
        }
    }

    private boolean isChapterDownloaded(String bookID, String chapterID) {
        try {
            // The root is cached after the first call, so later checks skip the Environment
            // lookup.
            if (storageRoot == null)
                storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
            // This name must match the one built for downloads in onLlDownloadClicked, which comes
            // from BibleAudioInfo.getAudioLocal() and mAudioVersion. Book 5, chapter 3 maps to
            // "<root>/bible/kjv/en-KJV-5-3.mp3".
            String filename = String.format("%s-%s-%s-%s.mp3", "en", "KJV", bookID, chapterID);
            String filePath = String.format("%s/%s/%s", storageRoot, "bible/kjv", filename);
            File file = new File(filePath);
            return file.exists();
        } catch (Exception e) {
            // Any exception is reported and treated as not downloaded, so the chapter gets state 0
            // in the rescan.
            CrashReport.postCatchedException(e);
            return false;
        }
    }

    public static String formatSize(long byteCount) {
        // Thresholds are powers of 1024. For example 512 gives "512 B", 1536 gives "1.50 KB" and
        // 200 × 1048576 gives "200 MB".
        if (byteCount >= 1073741824) {
            // GB
            float sizeGB = (float) byteCount / (1024 * 1024 * 1024);
            return String.format("%.2f GB", sizeGB);
        } else if (byteCount >= 1048576) {
            // MB
            float sizeMB = (float) byteCount / (1024 * 1024);
            // Values above 100 drop the decimals. Exactly 100 MB still prints "100.00 MB".
            if (sizeMB > 100) {
                return String.format("%.0f MB", sizeMB); // 不需要小数
            } else {
                return String.format("%.2f MB", sizeMB); // 保留两位小数
            }
        } else if (byteCount >= 1024) {
            // KB
            float sizeKB = (float) byteCount / 1024;
            if (sizeKB > 100) {
                return String.format("%.0f KB", sizeKB); // 不需要小数
            } else {
                return String.format("%.2f KB", sizeKB); // 保留两位小数
            }
        } else {
            // bytes
            return String.format("%d B", byteCount);
        }
    }

    /**
     * 统计 state 为 1 的章节总大小并更新底部栏
     */
    private void updateSelectedSize() {
        // The sum restarts from zero on each call. With an empty tree the method returns before
        // touching the bottom bar.
        selectedBytes = 0;
        if (!CollectionUtil.isEmpty(testamentItems)) {
            for (MultiItemEntity parentItem : testamentItems) {
                if (parentItem instanceof TestAment) {
                    TestAment testAment = (TestAment) parentItem;
                    List<Book> books = testAment.getSubItems();
                    for (Book book : books) {
                        List<Chapter> chapters = book.getSubItems();
                        for (Chapter chapter : chapters) {
                            if (chapter.state == 1) {
                                selectedBytes = selectedBytes + chapter.size;
                            }
                        }
                    }
                }
            }
            if (tvSelectTotalSize != null) {
                // Nothing selected greys out and disables the download bar. Otherwise the bar is
                // enabled and shows the formatted total.
                if (selectedBytes == 0) {
                    tvSelectTotalSize.setVisibility(View.GONE);
                    if (rlBottom != null) {
                        rlBottom.setEnabled(false);
                        rlBottom.setBackgroundColor(Color.parseColor("#CCCCCC"));
                    }
                } else {
                    if (rlBottom != null) {
                        rlBottom.setEnabled(true);
                        rlBottom.setBackgroundColor(Color.parseColor("#6FBB56"));
                    }
                    tvSelectTotalSize.setVisibility(View.VISIBLE);
                    tvSelectTotalSize.setText("(" + formatSize(selectedBytes) + ")");
                }
            }
        }
    }

    /**
     * Delivery on the main thread lets updateSelectedSize change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectionChangedEvent event) {
        updateSelectedSize();
    }

    @OnClick(R.id.ivBack)
    public void onIvBackClicked() {
        finish();
    }

    @OnClick(R.id.rlBottom)
    public void onLlDownloadClicked() {
        if (!CollectionUtil.isEmpty(testamentItems)) {
            // The target folder is created before any download starts, so each file lands in an
            // existing directory.
            storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
            String path = String.format("%s/%s", storageRoot, "bible/kjv");
            File folder = new File(path);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            // Swaps the download bar for the progress bar and shows 0KB against the selected total
            // until the first completion.
            if (rlBottom != null)
                rlBottom.setVisibility(View.GONE);
            if (tvGoingSize != null) {
                tvGoingSize.setVisibility(View.VISIBLE);
                tvGoingSize.setText("(" + "0KB" + "/" + formatSize(selectedBytes) + ")");
            }
            downloadedBytes = 0;
            if (rlBottom2 != null)
                rlBottom2.setVisibility(View.VISIBLE);
            if (audioAdapter != null)
                audioAdapter.setClickAble(false);
            pendingChapters.clear();
            for (MultiItemEntity parentItem : testamentItems) {
                if (parentItem instanceof TestAment) {
                    TestAment testAment = (TestAment) parentItem;
                    List<Book> books = testAment.getSubItems();
                    for (Book book : books) {
                        for (int i = 0; i < book.getSubItems().size(); i++) {
                            if (book.getSubItems().get(i).state == 1) {
                                // The name is built from BibleAudioInfo's locale and version,
                                // while the on-disk check uses fixed values, so the two must agree
                                // for a finished file to be found.
                                String filename = String.format("%s-%s-%s-%s.mp3", BibleAudioInfo.getAudioLocal(), BibleAudioInfo.mAudioVersion, String.valueOf(book.bookId), String.valueOf(i + 1));
                                // finalI fixes the loop index for the callbacks, which run after
                                // the loop has moved on.
                                int finalI = i;
                                // The key is bookId, a dash, then the 1-based chapter number.
                                // onCompleted and onError must remove exactly the same string.
                                synchronized (pendingChapters) {
                                    pendingChapters.add(String.valueOf(book.bookId) + "-" + (i + 1));
                                }
                                // Only subscribeOn is set, so callbacks are not moved to the main
                                // thread, and UI work inside them goes through MainHandler.
                                Subscription subscription = rxDownloader.download(BibleAudioManager.getInstance().getAudioUrl(book.bookId, i + 1), filename, path)
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new Subscriber<DownloadStatus>() {
                                            public void onStatus(DownloadStatus status) {

                                            }

                                            @Override
                                            public void onNext(DownloadStatus o) {
                                                onStatus(o);
                                            }

                                            @Override
                                            public void onCompleted() {
                                                // The key removal and the byte addition share the
                                                // lock, so concurrent completions cannot lose
                                                // updates to either.
                                                synchronized (pendingChapters) {
                                                    pendingChapters.remove(String.valueOf(book.bookId) + "-" + (finalI + 1));
                                                    downloadedBytes = downloadedBytes + book.getSubItems().get(finalI).size;
                                                }
                                                // The state is set to 2 here only while other
                                                // chapters are still pending. When this was the last
                                                // one, refreshDownloadStatus below rescans the whole
                                                // tree.
                                                MainHandler.runOnUiThread(() -> {
                                                    if (!CollectionUtil.isEmpty(testamentItems) && pendingChapters.size() != 0) {
                                                        book.getSubItems().get(finalI).state = 2;
                                                        if (audioAdapter != null) {
                                                            audioAdapter.notifyDataSetChanged();
                                                        }
                                                    }
                                                });
                                                // Updates progress, and it skips the disk rescan
                                                // unless this was the last pending chapter.
                                                refreshDownloadStatus(false);

                                                AppLogger.print(book.bookId + "/" + (finalI + 1) + " download complete");
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // A failure removes the key without adding bytes, so
                                                // the progress bar can stop below 100% when the run
                                                // ends.
                                                synchronized (pendingChapters) {
                                                    pendingChapters.remove(String.valueOf(book.bookId) + "-" + (finalI + 1));
                                                }
                                                refreshDownloadStatus(false);
                                                AppLogger.print(book.bookId + "/" + (finalI + 1) + " download error :" + e.getMessage());
                                            }
                                        });
                                if (subscriptions != null) {
                                    subscriptions.add(subscription);
                                }
                            }
                        }
                    }
                }
            }
            AppLogger.print("当前添加到队列的个数: " + pendingChapters.size());
        }
    }

    /**
     * 检测章节下载状态并刷新列表
     */
    private void refreshDownloadStatus(boolean stop) {
        // The progress text and bar are refreshed on every call, even when the rescan below is
        // skipped.
        AppLogger.print("当前添加到队列的个数: " + pendingChapters.size());
        MainHandler.runOnUiThread(() -> {
            updateProgress();
        });
        // 空闲情况下才进行刷新
        if (pendingChapters.size() != 0 && !stop) {
            // While downloads are still pending and this is not a stop, the rescan waits for the
            // last completion or error.
            return;
        }
        if (!CollectionUtil.isEmpty(testamentItems)) {
            for (MultiItemEntity parentItem : testamentItems) {
                if (parentItem instanceof TestAment) {
                    boolean allChildDownloaded = true;//假设所有书都下载完成
                    TestAment testAment = (TestAment) parentItem;
                    List<Book> books = testAment.getSubItems();
                    for (Book book : books) {
                        boolean allSubChildDownloaded = true;//假设这书已经下完
                        for (int i = 0; i < book.getSubItems().size(); i++) {
                            // Each chapter is checked on disk by its 1-based number, and the
                            // result overwrites any earlier state, including 1.
                            boolean downloaded = isChapterDownloaded(String.valueOf(book.bookId), String.valueOf(i + 1));
                            if (!downloaded) {
                                book.getSubItems().get(i).state = 0;
                                allSubChildDownloaded = false;
                            } else
                                book.getSubItems().get(i).state = 2;
                        }
                        // A book gets 2 only if every chapter file exists. For example, 49 of 50
                        // chapters leaves it at 0.
                        if (allSubChildDownloaded) {
                            book.state = 2;
                        } else
                            book.state = 0;
                    }
                    // A second pass over the books clears the testament flag if any book is not 2.
                    // Books with states 2 and 0 give the testament 0.
                    for (Book book : testAment.getSubItems()) {
                        if (book.state != 2) {
                            allChildDownloaded = false;
                            book.state = 0;
                        }
                    }
                    if (allChildDownloaded) {
                        testAment.state = 2;
                    } else testAment.state = 0;
                }
            }
            // This method can run on a download thread, so the rebuild of the bars and list is
            // posted to the UI thread.
            MainHandler.runOnUiThread(() -> showDownloadingState());
        }
    }

    private void updateProgress() {
        // Skipping while either value is zero avoids dividing by zero and keeps the initial 0KB
        // label until the first completion. 30 MB of 120 MB shows 25%.
        if (tvGoingSize != null && selectedBytes != 0 && downloadedBytes != 0) {
            tvGoingSize.setText("(" + formatSize(downloadedBytes) + "/" + formatSize(selectedBytes) + ")");
        }
        if (progressBar != null && selectedBytes != 0 && downloadedBytes != 0) {
            float percent = (float) downloadedBytes / (float) selectedBytes * 100f;
            progressBar.setProgress((int) percent);
        }
    }

    /**
     * Re-enables chapter clicks that were disabled when the run started.
     */
    private void showDownloadingState() {
        // 刷新当前downloading UI
        resetBottomBar();
        if (audioAdapter != null) {
            audioAdapter.setClickAble(true);
            audioAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The rescan leaves every chapter at 0 or 2, so nothing is selected, and the bar is shown
     * greyed out and disabled.
     */
    private void resetBottomBar() {
        if (tvSelectTotalSize != null)
            tvSelectTotalSize.setVisibility(View.GONE);
        if (rlBottom != null) {
            rlBottom.setBackgroundColor(Color.parseColor("#CCCCCC"));
            rlBottom.setEnabled(false);
            rlBottom.setVisibility(View.VISIBLE);
        }
        if (rlBottom2 != null)
            rlBottom2.setVisibility(View.GONE);
        if (progressBar != null)
            progressBar.setProgress(0);
    }

    @OnClick(R.id.ivStop)
    public void onIvStopClicked() {
        if (subscriptions != null) {
            // clear() unsubscribes the running downloads but, unlike unsubscribe(), keeps the
            // composite usable for a later run.
            subscriptions.clear();
        }
        if (pendingChapters != null)
            pendingChapters.clear();
        // Passing true forces the disk rescan, even though this method would normally skip it
        // while work is pending.
        refreshDownloadStatus(true);
    }

    @OnClick(R.id.ivGoDelete)
    public void onIvGoDeleteClicked() {
    }

    @Override
    public void onBackPressed() {
        // While downloads are pending, back opens MainActivity in a new task instead of finishing
        // this activity, which would cancel them in onDestroy.
        if (pendingChapters != null && pendingChapters.size() != 0) {
            Intent intent = new Intent(DownloadAudioActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return;
        }
        super.onBackPressed();

    }
}
