/*
 * Shows a full-screen dialog that lists the bible audio as a tree of testaments, books and
 * chapters, and downloads the chapters the user selects into a music folder. The constructor
 * builds the tree once from an asset JSON. refreshChapterStates then resets every chapter, book
 * and testament state from which audio files exist on disk; it runs on show, after each finished
 * or failed download, on stop and on a RefreshEvent. startDownload starts one subscription per
 * selected chapter and records its key in pendingKeys, and rescans are skipped while that set is
 * non-empty unless forced. Selection events recompute the byte total that enables the download
 * button and scales the progress bar.
 */
package com.selravel.velberia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.reflect.TypeToken;
import com.minovex.library.base.CollectionUtil;
import com.minovex.library.base.GsonUtil;
import com.minovex.library.base.MainThread;
import com.minovex.library.base.NetworkUtil;
import com.minovex.library.base.ToastUtil;
import com.selravel.base.App;
import com.selravel.velberia.entity.Book;
import com.selravel.velberia.entity.Chapter;
import com.selravel.velberia.entity.TestAment;
import com.selravel.network.bean.DownloadResult;
import com.selravel.utils.CrashlyticsUtil;
import com.selravel.utils.FileUtil;

import app.display.BaseDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

import download.DownloadManager;

import kotlin.Unit;

import app.resources.StringResources;

import app.resources.AttrIds;

import app.binding.DownloadAudioBinding;

import eventbus.core.EventBusHelper;
import login2.RefreshEvent;
import events.SelectionChangedEvent;

import app.remind.VelbeRiaManager;
import app.remind.ThemeManager;

import theme2.ThemeHelper;

import com.selravel.utils.LogUtil;

import app.dalneza.BibleDownloader;

import app.storage.BibleAudioManager;

import app.image.ConfirmDialog;

import adapter.AudioDownloadAdapter;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.Subscription;

public class BibleAudioDialog extends BaseDialog {
    /**
     * Holds every download subscription so that stopping can cancel the whole batch with one clear
     * call.
     */
    private DownloadManager downloadManager;
    private ArrayList<MultiItemEntity> items;
    /**
     * Filled lazily from FileUtil.getMusicDir by isChapterDownloaded or startDownload; both build
     * the same "bible/kjv" subfolder under it.
     */
    String basePath;
    private AudioDownloadAdapter adapter;
    private final ThemeHelper themeManager = ThemeHelper.getInstance();
    private final DownloadAudioBinding binding;
    /**
     * totalBytes is the summed size of chapters in state 1, set by updateTotalSize.
     * downloadedBytes restarts at zero in startDownload and grows by one chapter's size per
     * completed download.
     */
    long totalBytes, downloadedBytes;
    /**
     * Keys of downloads still in flight, written as book id, slash and 1-based chapter number; an
     * empty set is what allows a non-forced rescan.
     */
    public HashSet<String> pendingKeys = new HashSet<>();
    /**
     * Created on the first stop tap and reused afterwards; switchDownloadMode dismisses it when a
     * batch ends.
     */
    private ConfirmDialog stopDialog;

    public BibleAudioDialog(Context context) {
        super(context, -1, -1);
        binding = DownloadAudioBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (downloadManager == null) {
            downloadManager = new DownloadManager();
        }
        // A failure here is only logged and can leave items or adapter null; the later methods
        // check for null or empty items and a null adapter, so the dialog still opens, just empty.
        try {
            items = loadBooks();
            adapter = new AudioDownloadAdapter(context, items);
            binding.rvAudioManager.setAdapter(adapter);
            binding.rvAudioManager.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            binding.ivBack.setOnClickListener(this::onCloseClicked);
            binding.ivGoDelete.setOnClickListener(this::onInfoClicked);
            binding.rlBottom.setOnClickListener(this::onDownloadClicked);
            binding.ivStop.setOnClickListener(this::onStopClicked);
            // The stop button gets two layered colours, a background and a fill, both read from
            // theme attributes.
            themeManager.setBackgroundLayerColors(binding.ivStop, new int[]{
                    themeManager.getColor(AttrIds.bibleAudioDownloadBtnBg),
                    themeManager.getColor(AttrIds.bibleAudioDownloadBtnFill)});
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }
    }


    @Override
    public boolean shouldCancel() {
        return true;
    }

    @Override
    public boolean hasNoTitle() {
        return true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows window attach and detach, and the isRegistered checks keep a
        // re-shown dialog from registering twice.
        if (!EventBusHelper.getBus().isRegistered(this)) {
            EventBusHelper.getBus().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBusHelper.getBus().isRegistered(this)) {
            EventBusHelper.getBus().unregister(this);
        }
    }

    /**
     * Runs on the main thread because updateTotalSize writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectionChangedEvent event) {
        updateTotalSize();
    }

    @Override
    public void show() {
        super.show();
        try {
            // Collapses the top-level rows only when no download is in flight. Walking from the
            // last index down means collapsing one row never shifts the positions still to be
            // visited.
            if (pendingKeys != null && pendingKeys.size() == 0 && !CollectionUtil.isEmpty(items)) {
                for (int i = items.size() - 1; i >= 0; i--) {
                    if (adapter != null) {
                        adapter.collapse(i, false);
                    }
                }
            }
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }
        // Not forced, so chapters still downloading keep their marks until the batch empties.
        refreshChapterStates(false);
        applyTheme();
    }

    private void onCloseClicked(View view) {
        closeDialog();
    }

    private void onInfoClicked(View view) {
        showInfoDialog();
    }

    private void onDownloadClicked(View view) {
        startDownload();
    }

    private void onStopClicked(View view) {
        showStopDialog();
    }

    /**
     * Passing true skips the pending-download guard; only the stop path does this.
     */
    private void refreshChapterStates(boolean force) {
        try {
            LogUtil.d("当前添加到队列的个数: " + pendingKeys.size());
            // The progress text is refreshed on every call, even when the state rescan below is
            // skipped.
            MainThread.post(this::updateProgress);
            // Each chapter ends this pass in state 0 or 2, so any selection (state 1) is wiped.
            // That is why the pass waits for pendingKeys to empty while chapters are downloading.
            if ((pendingKeys.size() == 0 || force) && !CollectionUtil.isEmpty(items)) {
                // 更新Book和Testament状态
                boolean allBooksDownloaded = true;
                for (MultiItemEntity item : items) {
                    if (item instanceof TestAment) {
                        TestAment testAment = (TestAment) item;
                        // 更新Book和Chapter状态
                        boolean allChaptersDownloaded = true;
                        long totalRemainingSize = 0;
                        for (Book book : testAment.getSubItems()) {
                            String lastChapterNotDownloaded = "";
                            boolean allDownloaded = true;
                            long remainingSize = 0;
                            // i indexes the sub items, and j is the 1-based chapter number used
                            // both for the file check and for display.
                            for (int i = 0; i < book.getSubItems().size(); i++) {
                                int j = i + 1;
                                Chapter chapter = book.getSubItem(i);
                                String bookId = String.valueOf(book.bookId);
                                if (isChapterDownloaded(bookId, String.valueOf(j))) {
                                    chapter.state = 2;
                                } else {
                                    chapter.state = 0;
                                }
                                // Example: a book has chapters of 2, 3 and 5 MB, and only chapter
                                // 2 exists on disk. remainingSize becomes 7 MB, the last missing
                                // chapter is chapter 3, and the book gets state 0.
                                if (chapter.state != 2) {
                                    remainingSize += chapter.size;
                                    // Overwritten on every missing chapter, so it ends as the
                                    // highest-numbered missing one; it stays an empty string when
                                    // every file exists. getBooks is indexed directly by bookId.
                                    lastChapterNotDownloaded = VelbeRiaManager.getInstance().getBooks()[book.bookId].shortName + " " + j;
                                    allDownloaded = false;
                                }
                            }
                            if (allDownloaded) {
                                book.state = 2; // 已下载
                            } else {
                                book.state = 0; // 未下载
                                totalRemainingSize += remainingSize;
                            }
                            book.lastChapterNotDownload = lastChapterNotDownloaded;
                            book.sizeStr = formatSize(remainingSize);
                            book.size = remainingSize;
                        }
                        // 更新Testament状态
                        String lastBookNotDownloaded = "";
                        // The first pass only sets 0 or 2, so any state other than 2 here is
                        // already 0. The testament counts as complete only if none of its books is
                        // missing a chapter.
                        for (Book book : testAment.getSubItems()) {
                            book.testMentId = testAment.testAmentId;
                            if (book.state != 2) { // 有未下载的书
                                book.state = 0;
                                // 更新最后未下载的书名
                                lastBookNotDownloaded = VelbeRiaManager.getInstance().getBooks()[book.bookId].shortName;
                                allChaptersDownloaded = false;
                            }
                        }
                        if (allChaptersDownloaded) {
                            testAment.state = 2;
                        } else {
                            testAment.state = 0;
                        }
                        testAment.lastBookNotDownload = lastBookNotDownloaded;
                        // Replaces the fixed text set in loadBooks with the real remaining size.
                        // Only books with missing chapters add to it.
                        testAment.totalSize = formatSize(totalRemainingSize);
                        if (testAment.state != 2) {
                            allBooksDownloaded = false;
                        }
                    }
                }
                // Copied into an effectively final local for the lambda. The result is posted
                // because this method is also reached from download callbacks.
                boolean finalAllBooksDownloaded = allBooksDownloaded;
                MainThread.post(() -> switchDownloadMode(finalAllBooksDownloaded));
            }
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }
    }

    /**
     * Sums the sizes of selected chapters. totalBytes is zeroed even when items is empty, but the
     * views are then left untouched.
     */
    private void updateTotalSize() {
        totalBytes = 0;
        if (!CollectionUtil.isEmpty(items)) {
            for (MultiItemEntity item : items) {
                if (item instanceof TestAment) {
                    TestAment testAment = (TestAment) item;
                    for (Book book : testAment.getSubItems()) {
                        for (Chapter chapter : book.getSubItems()) {
                            if (chapter.state == 1) { // 1表示已选中待下载
                                totalBytes += chapter.size;
                            }
                        }
                    }
                }
            }
            // With nothing selected the bottom button is disabled and greyed, and its label colour
            // depends on night mode.
            if (totalBytes == 0) {
                binding.tvSelectTotalSize.setVisibility(View.GONE);
                binding.rlBottom.setEnabled(false);
                binding.rlBottom.setBackgroundColor(themeManager.getColor(AttrIds.commonSolidBtnGrayDisabled));
                binding.downloadDescTv.setTextColor(themeManager.getColor(AttrIds.commonTextAntiWhite3));
                if (ThemeManager.getInstance().isNightMode()) {
                    binding.downloadDescTv.setTextColor(themeManager.getColor(AttrIds.commonTextAntiWhite3));
                } else {
                    binding.downloadDescTv.setTextColor(themeManager.getColor(AttrIds.commonTextAntiWhite1));
                }
            } else {
                binding.rlBottom.setEnabled(true);
                binding.rlBottom.setBackgroundColor(themeManager.getColor(AttrIds.commonSolidBtnGreenNormal));
                binding.tvSelectTotalSize.setVisibility(View.VISIBLE);
                binding.tvSelectTotalSize.setText(String.format(Locale.US, "(%s)", formatSize(totalBytes)));
                binding.downloadDescTv.setTextColor(themeManager.getColor(AttrIds.commonTextAntiWhite1));
            }
        }
    }

    /**
     * Uses 1024-based units. Example: 1536 bytes gives kbSize 1.5, which is not above 100, so the
     * result is "1.50 KB". 153600 bytes gives 150, so "150 KB".
     */
    public static String formatSize(long size) {
        if (size >= 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.2f GB", (float) size / (1024 * 1024 * 1024));
        } else if (size >= 1024 * 1024) {
            float mbSize = (float) size / (1024 * 1024);
            // Above 100 units the decimals are dropped: 150 MB shows as "150 MB", and 12.5 MB as
            // "12.50 MB".
            return String.format(Locale.US, mbSize > 100 ? "%.0f MB" : "%.2f MB", mbSize);
        } else if (size >= 1024) {
            float kbSize = (float) size / 1024;
            return String.format(Locale.US, kbSize > 100 ? "%.0f KB" : "%.2f KB", kbSize);
        }
        return String.format(Locale.US, "%d B", size);
    }


    /**
     * Parses the asset into books and attaches each book's chapters as sub items, so the adapter
     * can expand books, and each book under a testament.
     */
    private ArrayList<MultiItemEntity> loadBooks() {
        ArrayList<MultiItemEntity> itemList = new ArrayList<>();
        String mp3Json = GsonUtil.readAssetFile(App.appContext, "read/bookAudioInfo.json");
        ArrayList<Book> dataList = (ArrayList<Book>) GsonUtil.fromJsonType(mp3Json, new TypeToken<ArrayList<Book>>() {
        }.getType());
        TestAment oldTestament = new TestAment();
        oldTestament.testAmentType = "OLD TESTAMENT";
        // Both size strings are fixed placeholders; refreshChapterStates overwrites them with
        // computed totals.
        oldTestament.totalSize = "956MB";
        oldTestament.testAmentId = 0;
        TestAment newTestament = new TestAment();
        newTestament.testAmentType = "NEW TESTAMENT";
        newTestament.totalSize = "289MB";
        newTestament.testAmentId = 1;
        // 遍历数据列表，动态设置chapterName
        for (int i = 0; i < dataList.size(); i++) {
            Book book = dataList.get(i);
            for (int j = 0; j < book.chapters.size(); j++) {
                Chapter chapter = book.chapters.get(j);
                chapter.bookId = book.bookId;
                // The book's position in the asset list decides the testament, not its bookId.
                // Indexes 0 to 38 go to the first testament and the rest to the second.
                if (i < 39) {
                    chapter.testMentId = oldTestament.testAmentId;
                } else {
                    chapter.testMentId = newTestament.testAmentId;
                }
                String s = VelbeRiaManager.getInstance().getBooks()[book.bookId].shortName;
                // The chapter at index 0 is named with the book's short name, a space, and 1.
                String chapterName = (s + " " + (j + 1));
                chapter.chapterName = chapterName;
                book.addSubItem(chapter);
            }

            if (i < 39) {
                book.testMentId = oldTestament.testAmentId;
                oldTestament.addSubItem(book);
            } else {
                book.testMentId = newTestament.testAmentId;
                newTestament.addSubItem(book);
            }
        }

        itemList.add(oldTestament);
        itemList.add(newTestament);
        return itemList;
    }


    /**
     * Both writes wait until some bytes are downloaded, so the initial "(0KB/total)" text stays in
     * place. Example: 30 MB of 120 MB gives 0.25 × 100, so progress 25.
     */
    private void updateProgress() {
        if (totalBytes != 0 && downloadedBytes != 0) {
            binding.tvGoingSize.setText(String.format(Locale.US, "(%s/%s)", formatSize(downloadedBytes), formatSize(totalBytes)));
        }
        if (totalBytes != 0 && downloadedBytes != 0) {
            int progress = (int) ((float) downloadedBytes / totalBytes * 100);
            binding.progressBar.setProgress(progress);
        }
    }

    /**
     * Called after a rescan. isDone means every testament reached state 2, which hides the
     * download panel and shows the all-downloaded label. It also ends any batch UI: button reset,
     * list clickable again, stop dialog dismissed.
     */
    private void switchDownloadMode(boolean isDone) {
        if (isDone) {
            binding.rlDownloadManager.setVisibility(View.GONE);
            binding.tvAllDownload.setVisibility(View.VISIBLE);
        } else {
            binding.rlDownloadManager.setVisibility(View.VISIBLE);
            binding.tvAllDownload.setVisibility(View.GONE);
        }
        resetDownloadButton();
        if (adapter != null) {
            adapter.setClickable(true);
            adapter.notifyDataSetChanged();
        }
        if (stopDialog != null) {
            stopDialog.dismiss();
        }
    }

    /**
     * Puts the bottom bar back to its disabled idle look and zeroes the progress bar. This matches
     * the rescan having cleared every selection.
     */
    private void resetDownloadButton() {
        binding.tvSelectTotalSize.setVisibility(View.GONE);
        binding.rlBottom.setBackgroundColor(themeManager.getColor(AttrIds.commonSolidBtnGrayDisabled));
        if (ThemeManager.getInstance().isNightMode()) {
            binding.downloadDescTv.setTextColor(themeManager.getColor(AttrIds.commonTextAntiWhite3));
        } else {
            binding.downloadDescTv.setTextColor(themeManager.getColor(AttrIds.commonTextAntiWhite1));
        }
        binding.rlBottom.setEnabled(false);
        binding.rlBottom.setVisibility(View.VISIBLE);
        binding.rlBottom2.setVisibility(View.GONE);
        binding.progressBar.setProgress(0);
    }

    /**
     * Colours the dialog's fixed views from theme attributes. show calls it after the state
     * rescan.
     */
    private void applyTheme() {
        binding.llToolbar.setBackgroundColor(themeManager.getColor(AttrIds.commonNavbarBackgroundWhite));
        binding.contentRl.setBackgroundColor(themeManager.getColor(AttrIds.commonBackgroundGray));
        binding.rvAudioManager.setBackgroundColor(themeManager.getColor(AttrIds.commonBackgroundWhite));
        binding.divideView.setBackgroundColor(themeManager.getColor(AttrIds.commonDivideLine));
        binding.rlDownloadManager.setBackgroundColor(themeManager.getColor(AttrIds.commonBackgroundWhite));
        binding.rlBottom.setBackgroundColor(themeManager.getColor(AttrIds.commonThemeGreen));
        themeManager.setProgressColors(binding.progressBar, new int[]{
                themeManager.getColor(AttrIds.commonThemeGreen),
                themeManager.getColor(AttrIds.bibleAudioDownloadProgress)});
        themeManager.tintImages(new ImageView[]{binding.ivBack, binding.ivGoDelete}, AttrIds.imageColor666, true);
        binding.titleTv.setTextColor(themeManager.getColor(AttrIds.commonTextTitle));
        binding.tvAllDownload.setTextColor(themeManager.getColor(AttrIds.commonTextInstructionDark));
    }

    public void showStopDialog() {
        if (stopDialog == null) {
            stopDialog = new ConfirmDialog(context);
            stopDialog.setMessageResId(StringResources.stop_download_audio);
            // The negative button, labelled stop, cancels downloads; the positive one, labelled
            // continue, only dismisses. Both listeners return Kotlin Unit, so the lambdas return
            // null.
            stopDialog.setNegativeButton(StringResources.stop, this::onStopConfirmed);
            stopDialog.setPositiveButton(StringResources.continue_t, baseDialog -> {
                        baseDialog.dismiss();
                        return null;
                    }
            );
        }
        stopDialog.show();
    }

    /**
     * Cancels all subscriptions and empties pendingKeys, then forces a rescan. The rescan rebuilds
     * the states from disk and posts switchDownloadMode, which resets the UI and dismisses this
     * dialog.
     */
    private Unit onStopConfirmed(Dialog baseDialog) {
        if (downloadManager != null) {
            downloadManager.clear();
        }
        if (pendingKeys != null) {
            pendingKeys.clear();
        }
        refreshChapterStates(true);
        return null;
    }

    public void closeDialog() {
        dismiss();
    }

    public void showInfoDialog() {
        // A new info dialog is created on every tap.
        AudioDownloadDialog dialog = new AudioDownloadDialog(context);
        dialog.show();
    }

    public void startDownload() {
        try {
            // Without a network only a toast is shown, and no state or view changes.
            if (NetworkUtil.isNetworkConnected(App.appContext)) {
                if (!CollectionUtil.isEmpty(items)) {
                    basePath = FileUtil.getMusicDir();
                    // Creates the same folder that isChapterDownloaded looks in, so finished files
                    // are found by the next rescan.
                    String destinationPath = String.format("%s/%s", basePath, "bible/kjv");
                    File destination = new File(destinationPath);
                    if (!destination.exists()) {
                        destination.mkdirs(); // 如果目录不存在，创建目录
                    }
                    binding.rlBottom.setVisibility(View.GONE);
                    binding.tvGoingSize.setVisibility(View.VISIBLE);
                    // Starts the counter at zero against the selected total that updateTotalSize
                    // last computed.
                    binding.tvGoingSize.setText(String.format(Locale.US, "(0KB/%s)", formatSize(totalBytes)));
                    downloadedBytes = 0;
                    binding.rlBottom2.setVisibility(View.VISIBLE);
                    if (adapter != null) {
                        adapter.setClickable(false);
                    }
                    // Keys are rebuilt for this batch only, from chapters in state 1.
                    pendingKeys.clear();
                    for (MultiItemEntity item : items) {
                        if (item instanceof TestAment) {
                            TestAment testAment = (TestAment) item;
                            for (Book book : testAment.getSubItems()) {
                                for (int i = 0; i < book.getSubItems().size(); i++) {
                                    // i is the 0-based index; c is a final copy so the subscriber
                                    // below can use it.
                                    Chapter chapter = (Chapter) book.getSubItems().get(i);
                                    if (chapter.state == 1) {
                                        int c = i;
                                        // The key goes in before subscribing, so a download that
                                        // finishes at once still finds its key to remove. Keys are
                                        // the book id followed by the 1-based chapter number,
                                        // joined by a slash.
                                        pendingKeys.add(String.valueOf(book.bookId) + "/" + String.valueOf((c + 1)));
                                        // Asks for the 1-based chapter. Each subscription goes to
                                        // downloadManager so that stopping can cancel it.
                                        Subscription subscription = BibleDownloader.downloadChapter(book.bookId, c + 1).subscribe(
                                                new Subscriber<DownloadResult>() {
                                                    @Override
                                                    public void onNext(DownloadResult result) {
                                                    }

                                                    @Override
                                                    public void onCompleted() {
                                                        // Removing the key before the rescan lets the last
                                                        // completion in a batch trigger the full state pass
                                                        // and switchDownloadMode. Earlier completions only
                                                        // update the progress.
                                                        pendingKeys.remove(String.valueOf(book.bookId) + "/" + String.valueOf((c + 1)));
                                                        downloadedBytes += book.getSubItems().get(c).size;
                                                        refreshChapterStates(false);
                                                        LogUtil.d(book.bookId + "/" + (c + 1) + " download complete");
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        // A failed chapter adds no bytes, so the bar can
                                                        // stop short of 100 before the final rescan resets
                                                        // it.
                                                        pendingKeys.remove(String.valueOf(book.bookId) + "/" + String.valueOf((c + 1)));
                                                        refreshChapterStates(false);
                                                        LogUtil.d(book.bookId + "/" + (c + 1) + " download error :" + e.getMessage());
                                                    }
                                                });
                                        if (downloadManager != null) {
                                            downloadManager.add(subscription);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    LogUtil.d("当前添加到队列的个数: " + pendingKeys.size());
                }
            } else {
                ToastUtil.showShortToast("Network error , please try again later");
            }
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }
    }

    /**
     * Looks for the file under basePath/bible/kjv, named by BibleAudioManager from the book id and
     * 1-based chapter. Any exception is logged and counts as not downloaded.
     */
    private boolean isChapterDownloaded(String bookId, String chapter) {

        try {
            if (basePath == null) {
                basePath = FileUtil.getMusicDir();
            }
            String filePath = String.format("%s/%s/%s", basePath, "bible/kjv", BibleAudioManager.formatAudioFileName(bookId, chapter));
            File file = new File(filePath);
            return file.exists();
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }
        return false;
    }

    /**
     * Handled like a finished download: the tree is rescanned from disk unless downloads are still
     * pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        refreshChapterStates(false);
    }
}
