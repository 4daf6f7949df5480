/*
 * Shows a full-screen dialog listing chapter audio as a three-level tree, built from an asset
 * JSON: two testament roots, then books, then chapters. Selection events sum the sizes of selected
 * chapters into the bottom bar. Tapping the bar starts one download per selected chapter and
 * records a key for each in pendingKeys. Each completion or error removes its key and calls
 * refreshDownloadState. Once no keys remain, or after a stop, that method re-checks the files on
 * external storage, recomputes every state and remaining size, and posts a UI reset to the main
 * thread.
 */
package com.selravel.velberia.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.reflect.TypeToken;
import com.minovex.analytics.core.Analytics;
import com.minovex.library.base.CollectionUtil;
import com.minovex.library.base.GsonUtil;
import com.minovex.library.base.NetworkUtil;
import com.minovex.library.base.MainHandler;
import com.minovex.library.base.ToastUtil;
import com.selravel.activity.widget.BaseDialog;
import com.selravel.base.App;
import com.selravel.velberia.entity.Book;
import com.selravel.velberia.entity.Chapter;
import com.selravel.velberia.entity.TestAment;
import com.selravel.velberia.view.adapter.ExpandAudioDownloadAdapter;
import events.DownloadListChangedEvent;
import com.selravel.event.EventBusManager;
import events.SelectionChangedEvent;
import com.selravel.manager.BibleManager;
import app.dalneza.BibleDownloader;
import com.selravel.network.bean.DownloadResult;
import app.core.AppLogger;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import kjv.bible.kingjamesbible.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.Subscriber;

/**
 * 音频下载
 */
public class DownloadAudioDialog extends BaseDialog {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_go_delete)
    ImageView ivGoDelete;
    @BindView(R.id.rv_audio_manager)
    RecyclerView rvAudioManager;
    @BindView(R.id.tv_select_total_size)
    TextView tvSelectTotalSize;
    @BindView(R.id.tv_going_size)
    TextView tvGoingSize;
    @BindView(R.id.iv_stop)
    ImageView ivStop;
    @BindView(R.id.rl_bottom2)
    RelativeLayout rlBottom2;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_all_download)
    TextView tvAllDownload;
    @BindView(R.id.rl_download_manager)
    RelativeLayout rlDownloadManager;

    /**
     * Sum of size over chapters whose state is 1, rebuilt by updateSelectedSize; it is the
     * denominator of the progress shown during a download run.
     */
    long selectedSize;

    /**
     * Sum of size over chapters whose download completed since the last start. It grows by whole
     * chapters, not by bytes received.
     */
    long downloadedSize;

    //添加任务后，记录任务，完成一个任务就减掉一个
    public HashSet<String> pendingKeys = new HashSet<>();
    /**
     * The two TestAment roots built by loadAudioData; this same list is handed to the adapter. It
     * stays null if loading throws in the constructor, which is why later code checks for empty.
     */
    private ArrayList<MultiItemEntity> items;
    private ExpandAudioDownloadAdapter adapter;
    /**
     * Created on first use by onIvStopClicked and reused after that; updateManagerVisibility
     * dismisses it when a refresh finishes.
     */
    private AlertDialog stopDialog;
    /**
     * Holds every download subscription so that Stop can cancel them all in one call.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    public DownloadAudioDialog(Context context) {
        super(context, R.layout.activity_download_audio, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Binding must come first: the recycler view set up below, and every click handler, rely
        // on the bound fields.
        ButterKnife.bind(this);
        if (subscriptions == null) {
            subscriptions = new rx.subscriptions.CompositeSubscription();
        }
        // A failure while loading or parsing the asset is only logged, leaving items and adapter
        // null; the null and empty checks in the other methods cover that state.
        try {
            items = loadAudioData();
            adapter = new ExpandAudioDownloadAdapter(context, items);
            if (rvAudioManager != null) {
                rvAudioManager.setAdapter(adapter);
                rvAudioManager.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            }
        } catch (Exception e) {
            AppLogger.printError();
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check keeps a re-attached dialog from registering a second time; it is unregistered
        // again on detach, so events reach it only while it is on screen.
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
        //对话框每次弹出来的时候，列表重置为收起
        try {
            // Collapsing is skipped while downloads are pending, so an open tree keeps its layout
            // during a run. The loop goes from the last index down to 0, so rows that a collapse
            // removes after i cannot shift the positions still to visit.
            if (pendingKeys != null && pendingKeys.size() == 0 && !CollectionUtil.isEmpty(items)) {
                for (int i = items.size()-1; i >= 0 ; i--) {
                    if (adapter != null) {
                        adapter.collapse(i, false);
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.printError();
        }
        //刷新下载状态
        refreshDownloadState(false);

    }

    /**
     * 加载项
     */
    private ArrayList<MultiItemEntity> loadAudioData() {
        ArrayList<MultiItemEntity> list = new ArrayList<>();
        // If the asset is missing or cannot be parsed, books ends up null and the loop below
        // throws; the constructor catches that.
        String bookAudio = GsonUtil.readAssetFile(App.context, "read/bookAudioInfo.json");
        ArrayList<Book> books = (ArrayList<Book>) GsonUtil.fromJson(bookAudio, new TypeToken<ArrayList<Book>>() {
        }.getType());
        TestAment testAmentOld = new TestAment();
        testAmentOld.testAmentType = "OLD TESTAMENT";
        // These totals are fixed labels. refreshDownloadState overwrites totalSize with the
        // formatted sum of chapters not yet downloaded.
        testAmentOld.totalSize = "956MB";
        testAmentOld.testAmentId = 0;
        TestAment testAmentNew = new TestAment();
        testAmentNew.testAmentType = "NEW TESTAMENT";
        testAmentNew.totalSize = "289MB";
        testAmentNew.testAmentId = 1;
        for (int i = 0; i < books.size(); i++) {
            Book book = books.get(i);
            //给每个章节设置所属的book
            for (int i1 = 0; i1 < book.chapters.size(); i1++) {
                Chapter chapter = book.chapters.get(i1);
                chapter.bookId = book.bookId;
                // Books are split by their position in the asset list, not by bookId: indices 0 to
                // 38 go under the first root and the rest under the second.
                if (i < 39) {
                    //旧约
                    chapter.testMentId = testAmentOld.testAmentId;
                } else {
                    chapter.testMentId = testAmentNew.testAmentId;
                }
                // bookId indexes the array returned by getBooks(), and the chapter number is
                // 1-based; the second chapter of a book gives "<shortName> 2".
                chapter.chapterName = BibleManager.getInstance().getBooks()[book.bookId].shortName + " " + (i1 + 1);
                book.addSubItem(chapter);
            }
            if (i < 39) {
                //在旧约中
                book.testMentId = testAmentOld.testAmentId;
                testAmentOld.addSubItem(book);
            } else {
                //在新约中
                book.testMentId = testAmentNew.testAmentId;
                testAmentNew.addSubItem(book);
            }

        }
        list.add(testAmentOld);
        list.add(testAmentNew);
        return list;
    }

    String storageDir;

    /**
     * 检查章节的音频文件是否已存在
     *
     * @param bookid
     * @param chapter
     * @return
     */
    private boolean isChapterDownloaded(String bookid, String chapter) {
        // Any exception while building the path or checking the file is reported, and the method
        // returns false, so the chapter counts as not downloaded.
        boolean result = false;
        try {
            if (storageDir == null) {
                storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
            }

            // With bookid "3" and chapter "7", the path checked is "<external
            // storage>/bible/kjv/en-KJV-3-7.mp3", the same directory that onLlDownloadClicked
            // creates.
            String name = "en-KJV-" + bookid + "-" + chapter + ".mp3";
            final String fullFile = String.format("%s/%s/%s", storageDir,
                    "bible/kjv", name);
            File file = new File(fullFile);
            if (file.exists()) {
                result = true;
            } else {
                result = false;
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        return result;
    }


    /**
     * Divides by 1024 per unit and keeps two decimals unless the scaled value is above 100. 1536
     * gives "1.50 KB", 150 × 1048576 gives "150 MB", and 500 gives "500 B". String.format uses the
     * default locale, so the decimal separator can vary.
     */
    public static String formatSize(long byteCount) {
        String result = "";
        if (byteCount >= 1024 * 1024 * 1024) {
            float size = (float) byteCount / (1024 * 1024 * 1024);
            result = String.format("%.2f GB", size);
        } else if (byteCount >= 1024 * 1024) {
            float size = (float) byteCount / (1024 * 1024);
            if (size > 100) {
                result = String.format("%.0f MB", size);
            } else {
                result = String.format("%.2f MB", size);
            }
        } else if (byteCount >= 1024) {
            float size = (float) byteCount / 1024;
            if (size > 100) {
                result = String.format("%.0f KB", size);
            } else {
                result = String.format("%.2f KB", size);
            }
        } else {
            result = String.format("%d B", byteCount);
        }
        return result;
    }

    private void updateSelectedSize() {
        selectedSize = 0;
        // With no items, selectedSize stays 0 and the bar is left as it is.
        if (!CollectionUtil.isEmpty(items)) {
            for (MultiItemEntity item : items) {
                if (item instanceof TestAment) {
                    TestAment testAment = (TestAment) item;
                    for (Book subItem : testAment.getSubItems()) {
                        for (Chapter chapter : subItem.getSubItems()) {
                            //1 表示已选中
                            if (chapter.state == 1) {
                                selectedSize = selectedSize + chapter.size;
                            }
                        }
                    }
                }
            }

            if (tvSelectTotalSize != null) {
                // With nothing selected the download bar is disabled and greyed, the same look
                // resetBottomBar sets; any selection enables it and shows the formatted total.
                if (selectedSize == 0) {
                    tvSelectTotalSize.setVisibility(View.GONE);
                    //修改底部栏颜色，和点击范围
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
                    tvSelectTotalSize.setText("(" + formatSize(selectedSize) + ")");
                }
            }
        }
    }

    /**
     * 选中状态数据改变
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectionChangedEvent event) {
        // Runs on the main thread because it updates views.
        updateSelectedSize();
    }

    /**
     * 删除事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadListChangedEvent event) {
        // Rescans the disk, and then resets the screen if no downloads are pending.
        refreshDownloadState(false);

    }

    /**
     * 点击返回键
     */
    @OnClick(R.id.iv_back)
    public void onIvBackClicked() {
        dismiss();
    }

    /**
     * 点击删除按钮
     */
    @OnClick(R.id.iv_go_delete)
    public void onIvGoDeleteClicked() {
        new DeleteDownloadAudioDialog(getContext()).show();
        Analytics.sendEvent("bible_audio_downloads");
    }

    /**
     * 点击开始下载选择的item
     */
    @OnClick(R.id.rl_bottom)
    public void onLlDownloadClicked() {
        try {
            if (NetworkUtil.isConnected(App.context)) {
                if (!CollectionUtil.isEmpty(items)) {
                    // The directory is created before any download starts, so files can be written
                    // under the path that isChapterDownloaded checks.
                    storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
                    final String fullDirs = String.format("%s/%s", storageDir,
                            "bible/kjv");
                    File file = new File(fullDirs);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    //隐藏底部栏
                    if (rlBottom != null) {
                        // Swaps the download bar for the progress row. Adapter clicks stay off so
                        // the selection cannot change mid-run; updateManagerVisibility turns them
                        // back on.
                        rlBottom.setVisibility(View.GONE);
                    }
                    if (tvGoingSize != null) {
                        tvGoingSize.setVisibility(View.VISIBLE);
                        //设置初始大小
                        tvGoingSize.setText("(0KB/" + formatSize(selectedSize) + ")");
                    }
                    //重置已下载的字节数
                    downloadedSize = 0;
                    if (rlBottom2 != null) {
                        rlBottom2.setVisibility(View.VISIBLE);
                    }
                    if (adapter != null) {
                        adapter.setClickAble(false);
                    }
                    //重置队列中数量
                    pendingKeys.clear();
                    for (MultiItemEntity item : items) {
                        if (item instanceof TestAment) {
                            TestAment testAment = (TestAment) item;
                            for (Book book : testAment.getSubItems()) {
                                for (int i = 0; i < book.getSubItems().size(); i++) {
                                    Chapter chapter = (Chapter) book.getSubItems().get(i);
                                    if (chapter.state == 1) {
                                        // The key is bookId, a dash and the 1-based
                                        // chapter number; book 3 chapter 7 gives "3-7". It is added
                                        // before the download starts, so that even an immediate
                                        // completion finds it to remove.
                                        pendingKeys.add(String.valueOf(book.bookId) + "-" + (i + 1));
                                        final int index = i;
                                        Subscription subscription = BibleDownloader.downloadChapter(book.bookId, i + 1)
                                                .subscribe(new Subscriber<DownloadResult>() {

                                                    @Override
                                                    public void onNext(DownloadResult downloadResult) {
                                                        handleResult(downloadResult);
                                                    }

                                                    @Override
                                                    public void onCompleted() {
                                                        // The callback may run off the main thread.
                                                        // refreshDownloadState posts its view work through
                                                        // MainHandler. Progress advances by the chapter's
                                                        // static size: with selections of 3 and 5, the first
                                                        // completion shows 3 of 8, which is 37%.
                                                        pendingKeys.remove(String.valueOf(book.bookId) + "-" + (index + 1));
                                                        //完成后，已下载增加一个
                                                        downloadedSize = downloadedSize + book.getSubItem(index).size;
                                                        //可以根据总计算一次进度
                                                        refreshDownloadState(false);
                                                        AppLogger.d(book.bookId + "/" + (index + 1) + " download complete");
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        // A failed chapter adds nothing to downloadedSize,
                                                        // so the bar can stop below 100% while the set still
                                                        // empties and triggers the final rescan.
                                                        pendingKeys.remove(String.valueOf(book.bookId) + "-" + (index + 1));
                                                        refreshDownloadState(false);
                                                        AppLogger.d(book.bookId + "/" + (index + 1) + " download error :" + e.getMessage());
                                                    }

                                                    public void handleResult(DownloadResult result) {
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
                    AppLogger.d("当前添加到队列的个数: " + pendingKeys.size());
                }
            } else {
                // The analytics event below is sent whether or not the device is connected.
                ToastUtil.showShortToast("Network error , please try again later");
            }
            Analytics.sendEvent("bible_audio_download_go");
        } catch (Exception e) {
            AppLogger.printError();
        }

    }

    /**
     * 刷新下载界面状态
     * true  表明主动停止下载
     */
    private void refreshDownloadState(boolean fromStop) {
        try {
            // Progress is always posted. The full rescan runs only once the last pending key is
            // gone, or when fromStop forces it after a cancel.
            AppLogger.d("当前添加到队列的个数: " + pendingKeys.size());
            MainHandler.runOnUiThread(() -> updateProgress());
            if (pendingKeys.size() == 0 || fromStop) {
                if (!CollectionUtil.isEmpty(items)) {
                    boolean audioDownloadCompleted = true;

                    for (MultiItemEntity item : items) {
                        if (item instanceof TestAment) {
                            TestAment testAment = (TestAment) item;
                            long size = 0;
                            for (Book book : testAment.getSubItems()) {
                                long bookSize = 0;
                                // nn stays 1 only if every chapter file exists. bookSize sums the
                                // chapters that are missing, and lastChapterName keeps the last of
                                // them. For a book with chapters 1 to 3 where only chapter 2
                                // exists: state 0, size of chapter 1 plus chapter 3, name
                                // "<shortName> 3".
                                int nn = 1;
                                String lastChapterName = "";
                                for (int i = 0; i < book.getSubItems().size(); i++) {
                                    Chapter chapter = book.getSubItem(i);

                                    //2 表示已下载，0 表示未下载
                                    chapter.state = isChapterDownloaded(String.valueOf(book.bookId), String.valueOf(i + 1)) ? 2 : 0;
                                    if (chapter.state != 2) {
                                        nn = 0;
                                        bookSize = bookSize + chapter.size;
                                        lastChapterName = BibleManager.getInstance().getBooks()[book.bookId].shortName + " " + (i + 1);
                                    }

                                }

                                if (nn == 1) {
                                    book.state = 2;
                                } else {
                                    book.state = 0;
                                    size = size + bookSize;
                                }

                                //修改book的size，以及最后一个需要下载的章节
                                book.lastChapterNotDownload = lastChapterName;
                                book.sizeStr = formatSize(bookSize);
                                book.size = bookSize;
                            }
                            //根据book状态，如果不是下载完成就是 应该下载待下载
                            int n = 1;
                            String lastBookName = "";
                            for (Book book : testAment.getSubItems()) {
                                book.testMentId = testAment.testAmentId;
                                if (book.state == 2) {

                                } else {
                                    book.state = 0;
                                    lastBookName = BibleManager.getInstance().getBooks()[book.bookId].shortName;
                                    n = 0;
                                }
                            }
                            if (n == 1) {
                                //已经下载完了
                                testAment.state = 2;
                            } else {
                                testAment.state = 0;
                            }

                            if (testAment.state != 2) {
                                audioDownloadCompleted = false;
                            }

                            //最后一本书没有下载
                            testAment.lastBookNotDownload = lastBookName;
                            testAment.totalSize = formatSize(size);
                        }
                    }
                    boolean finalAudioDownloadCompleted = audioDownloadCompleted;
                    // Captured in a final copy so the lambda can read it once the loop has
                    // finished.
                    MainHandler.runOnUiThread(() -> updateManagerVisibility(finalAudioDownloadCompleted));
                }
            }
        } catch (Exception e) {
            AppLogger.printError();
        }
    }

    /**
     * 更新下载界面进度条
     */
    private void updateProgress() {
        if (tvGoingSize != null) {
            // Skipped while either value is 0, so the initial "(0KB/…)" text stays until the first
            // chapter completes. Four of 16 units gives 25 on the progress bar.
            if (selectedSize != 0 && downloadedSize != 0) {
                tvGoingSize.setText("(" + formatSize(downloadedSize) + "/" + formatSize(selectedSize) + ")");
            }

        }

        if (progressBar != null) {
            if (selectedSize != 0 && downloadedSize != 0) {
                float percent = (float) downloadedSize / selectedSize * 100;
                progressBar.setProgress((int) percent);
            }

        }
    }

    /**
     * 更新界面状态
     *
     * @param audioDownloadCompleted
     */
    private void updateManagerVisibility(boolean audioDownloadCompleted) {
        // When every testament is complete, the manager layout is replaced by the all-downloaded
        // text; otherwise the manager is shown again.
        if (audioDownloadCompleted) {
            if (rlDownloadManager != null) {
                rlDownloadManager.setVisibility(View.GONE);
            }
            if (tvAllDownload != null) {
                tvAllDownload.setVisibility(View.VISIBLE);
            }
        } else {
            if (rlDownloadManager != null) {
                rlDownloadManager.setVisibility(View.VISIBLE);
            }
            if (tvAllDownload != null) {
                tvAllDownload.setVisibility(View.GONE);
            }

        }
        //重置底部栏
        resetBottomBar();
        //刷新列表更新
        if (adapter != null) {
            adapter.setClickAble(true);
            // Re-enables the row clicks turned off when the downloads started, and redraws rows
            // with their new states and sizes.
            adapter.notifyDataSetChanged();
        }
        //如果stop dialog有，消失
        if (stopDialog != null) {
            // Closes a Stop prompt that was still open when the last download finished.
            stopDialog.dismiss();
        }
    }

    /**
     * 重置底部状态栏的情况
     */
    private void resetBottomBar() {
        // Matches the zero-selection look from updateSelectedSize and hides the progress row,
        // leaving the progress bar at 0 for the next run.
        if (tvSelectTotalSize != null) {
            tvSelectTotalSize.setVisibility(View.GONE);
        }
        if (rlBottom != null) {
            rlBottom.setBackgroundColor(Color.parseColor("#CCCCCC"));
            rlBottom.setEnabled(false);
            rlBottom.setVisibility(View.VISIBLE);
        }
        if (rlBottom2 != null) {
            rlBottom2.setVisibility(View.GONE);
        }
        if (progressBar != null) {
            progressBar.setProgress(0);
        }
    }

    /**
     * 停止下载
     */
    @OnClick(R.id.iv_stop)
    public void onIvStopClicked() {
        //弹出对话框
        if (stopDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage("Stop download audio ？");
            builder.setNegativeButton("Continue", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface di, int i) {
                    di.dismiss();
                    Analytics.sendEventWithParam("bible_audio_download_stop_window", "select", "continue");
                }
            });
            builder.setPositiveButton("Stop", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface di, int i) {
                    if (subscriptions != null) {

                        //取消所有下载任务
                        subscriptions.clear();

                    }
                    if (pendingKeys != null) {
                        pendingKeys.clear();
                    }
                    //可以刷新一次状态
                    refreshDownloadState(true);
                    Analytics.sendEventWithParam("bible_audio_download_stop_window", "select", "stop");
                }
            });
            stopDialog = builder.create();
            // Not cancelable, so the prompt closes only through one of its two buttons.
            stopDialog.setCancelable(false);
        }
        stopDialog.show();
        Analytics.sendEvent("bible_audio_download_stop");
    }

    @Override
    public boolean allowBackPress() {
        return true;
    }

    @Override
    public boolean allowTouchOutside() {
        return true;
    }
}
