/*
 * Lists the chapter audio files already stored under the music directory's "bible/kjv" folder and
 * deletes the chapters the user selects. The constructor reads the book list from a bundled JSON
 * asset and keeps only chapters whose file exists. It groups them as testament, then book, then
 * chapter, and labels each level with a byte total. Chapter selections arrive as
 * ChapterSelectEvent and switch the action button on or off. Pressing it locks the list and
 * deletes the selected files on a low-priority thread, which rebuilds sizes and states and posts
 * the outcome back to the main thread. Chapter states are 0 (listed), 1 (selected) and 2
 * (deleted).
 */
package com.selravel.velberia.view.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.minovex.library.base.CollectionUtil;
import com.minovex.library.base.GsonUtil;
import com.minovex.library.base.ThreadUtil;
import com.minovex.library.base.MainThread;
import com.minovex.library.base.ToastUtil;
import com.selravel.base.App;
import com.selravel.velberia.entity.Book;
import com.selravel.velberia.entity.Chapter;
import com.selravel.velberia.entity.TestAment;
import com.selravel.utils.CrashlyticsUtil;
import com.selravel.utils.FileUtil;

import app.display.BaseDialog;
import app.resources.AttrIds;
import app.binding.DeleteDownloadAudioBinding;
import app.batchdownload.BatchDownloadAdapter;
import app.remind.VelbeRiaManager;
import app.remind.ThemeManager;
import app.storage.BibleAudioManager;

import download.DownloadManager;

import theme2.ThemeHelper;

import eventbus.core.EventBusHelper;
import event.ChapterSelectEvent;
import event.ReminderCardData;

import org.greenrobot.eventbus.Subscribe;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class AudioDownloadDialog extends BaseDialog {
    private final ThemeHelper themeManager = ThemeHelper.getInstance();
    /**
     * Field initializers run after the super constructor, so getLayoutInflater() already has the
     * dialog's context here.
     */
    private final DeleteDownloadAudioBinding binding = DeleteDownloadAudioBinding.inflate(getLayoutInflater());
    private DownloadManager downloadManager;
    private BatchDownloadAdapter adapter;
    /**
     * Music directory path, cached by isChapterDownloaded and refreshed by startDownload;
     * deleteDownloadedFiles builds file paths from it.
     */
    private String storagePath;
    /**
     * Testament groups shown by the adapter; the background deletion mutates the same objects
     * before onDeleteFinished refreshes the list.
     */
    private ArrayList<MultiItemEntity> items;

    public AudioDownloadDialog(Context context) {
        super(context, -1, -1);
        setContentView(this.binding.getRoot());
        if (this.downloadManager == null) {
            this.downloadManager = new DownloadManager();
        }
        // Any failure while building the list is logged, and the dialog keeps whatever views were
        // set up before the exception.
        try {
            items = buildTestAmentList();
            // With no downloaded chapters the "download all" text replaces the empty list.
            if (!CollectionUtil.isEmpty(items)) {
                this.binding.downloadAllTv.setVisibility(View.GONE);
                this.binding.audioRecyclerView.setVisibility(View.VISIBLE);
            } else {
                this.binding.downloadAllTv.setVisibility(View.VISIBLE);
                this.binding.audioRecyclerView.setVisibility(View.GONE);
            }
            this.adapter = new BatchDownloadAdapter(context, items);
            this.binding.audioRecyclerView.setAdapter(adapter);
            this.binding.audioRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            // The action button starts disabled because no chapter is selected yet.
            updateActionButton(false);
            this.binding.ivBack.setOnClickListener(this::onCloseClick);
            this.binding.deleteTv.setOnClickListener(this::onDownloadClick);

        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }
    }

    /**
     * Picks the largest unit the size reaches, in 1024 steps, with a US locale so the decimal
     * point stays a dot. For example, 1536 gives "1.50 KB", 5 MB gives "5.00 MB", 150 MB gives
     * "150 MB" because values above 100 drop the decimals, and 500 gives "500 B".
     */
    public static String formatFileSize(long size) {
        if (size >= 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.2f GB", (float) size / (1024 * 1024 * 1024));
        } else if (size >= 1024 * 1024) {
            float res = (float) size / (1024 * 1024);
            return String.format(Locale.US, res > 100 ? "%.0f MB" : "%.2f MB", (float) size / (1024 * 1024));
        } else if (size >= 1024) {
            float res = (float) size / (1024);
            return String.format(Locale.US, res > 100 ? "%.0f KB" : "%.2f KB", (float) size / 1024);
        } else {
            return String.format(Locale.US, "%d B", size);
        }

    }

    /**
     * Builds the adapter's tree from the asset: each book's chapters get 1-based chapterIds and
     * names such as "<shortName> 3". A chapter is added only if its audio file exists, and a book
     * only if it kept a chapter. Books at index 0–38 of the asset go to the old testament group
     * and the rest to the new one.
     */
    private ArrayList<MultiItemEntity> buildTestAmentList() {
        ArrayList<MultiItemEntity> mList = new ArrayList<>();
        String json = GsonUtil.readAssetFile(App.appContext, "read/bookAudioInfo.json");
        ArrayList<Book> books = GsonUtil.fromJsonType(json, new TypeToken<ArrayList<Book>>() {
        }.getType());
        TestAment oldTestAment = new TestAment();
        oldTestAment.testAmentType = "OLD TESTAMENT";
        // These fixed size labels are replaced by computed totals at the end of the method for
        // every group that is returned.
        oldTestAment.totalSize = "956MB";
        oldTestAment.testAmentId = 0;
        TestAment newTestAment = new TestAment();
        newTestAment.testAmentType = "NEW TESTAMENT";
        newTestAment.totalSize = "289MB";
        newTestAment.testAmentId = 1;
        // Running counters of books already added to each testament, so a chapter's bookId is its
        // book's position among kept books, not the asset's book id.
        int oldBookId = 0;
        int newBookId = 0;
        String ottLast = "";
        String nktLast = "";
        for (int i = 0; i < books.size(); i++) {
            Book item = books.get(i);
            String chapterLast = "";
            for (int k = 0; k < item.chapters.size(); k++) {
                Chapter chapter = item.chapters.get(k);
                chapter.chapterId = k + 1 + "";
                if (i < 39) {
                    chapter.bookId = oldBookId;
                    chapter.testMentId = oldTestAment.testAmentId;
                } else {
                    chapter.bookId = newBookId;
                    chapter.testMentId = newTestAment.testAmentId;
                }
                // Display names come from VelbeRiaManager's book table indexed by the asset's
                // bookId, so that id must be a valid index there.
                chapter.chapterName = VelbeRiaManager.getInstance().getBooks()[item.bookId].shortName + " " + chapter.chapterId;
                chapter.bookName = VelbeRiaManager.getInstance().getBooks()[item.bookId].shortName;
                chapter.state = isChapterDownloaded(item.bookId + "", k + 1 + "") ? 2 : 0;
                // only chapters already on disk are listed
                if (chapter.state == 2) {
                    chapter.state = 0;
                    chapterLast = chapter.chapterName;
                    item.addSubItem(chapter);
                }
            }
            // Holds the name of the last kept chapter of the book, or "" if none was kept.
            item.lastChapterNotDownload = chapterLast;
            if (i < 39) {
                item.testMentId = oldTestAment.testAmentId;
                if (!CollectionUtil.isEmpty(item.getSubItems())) {
                    ottLast = VelbeRiaManager.getInstance().getBooks()[item.bookId].shortName;
                    oldTestAment.addSubItem(item);
                    oldBookId++;
                }

            } else {
                item.testMentId = newTestAment.testAmentId;
                if (!CollectionUtil.isEmpty(item.getSubItems())) {
                    nktLast = VelbeRiaManager.getInstance().getBooks()[item.bookId].shortName;
                    newTestAment.addSubItem(item);
                    newBookId++;
                }
            }
        }
        // Empty testament groups are left out, so the list holds zero, one or two groups.
        if (!CollectionUtil.isEmpty(oldTestAment.getSubItems())) {
            oldTestAment.lastBookNotDownload = ottLast;
            mList.add(oldTestAment);
        }
        if (!CollectionUtil.isEmpty(newTestAment.getSubItems())) {
            newTestAment.lastBookNotDownload = nktLast;
            mList.add(newTestAment);
        }
        // Sums chapter sizes upward: each book gets a byte total and a formatted string, and each
        // testament's label becomes the formatted sum of its books.
        for (MultiItemEntity c : mList) {
            if (c instanceof TestAment) {
                TestAment testAment = (TestAment) c;
                long totalSize = 0;
                for (Book book : testAment.getSubItems()) {
                    long bookSize = 0;
                    for (int i = 0; i < book.getSubItems().size(); i++) {
                        Chapter child = (Chapter) book.getSubItem(i);
                        bookSize += child.size;
                    }
                    book.size = bookSize;
                    book.sizeStr = formatFileSize(bookSize);
                    totalSize += book.size;
                }
                testAment.totalSize = formatFileSize(totalSize);
            }
        }
        return mList;
    }

    private void onCloseClick(View view) {
        close();
    }

    private void onDownloadClick(View view) {
        startDownload();
    }

    /**
     * Runs on the main thread after deletion: it re-enables selection, redraws every row and
     * disables the button, since no chapter is selected any more. If every group ended in state 2,
     * the empty "download all" view comes back. The success toast is shown only if no delete call
     * failed.
     */
    private void onDeleteFinished(boolean isDeletedAll, boolean deleteFailed) {
        if (adapter != null) {
            adapter.setSelectable(true);
            adapter.notifyDataSetChanged();
        }
        updateActionButton(false);
        if (isDeletedAll) {
            this.binding.downloadAllTv.setVisibility(View.VISIBLE);
            this.binding.audioRecyclerView.setVisibility(View.GONE);
        } else {
            this.binding.downloadAllTv.setVisibility(View.GONE);
            this.binding.audioRecyclerView.setVisibility(View.VISIBLE);
        }

        // Posts ReminderCardData to other subscribers once the deleted files are gone.
        EventBusHelper.post(new ReminderCardData());
        if (!deleteFailed) {
            ToastUtil.showShortToast("Delete succeed");
        }
    }

    /**
     * Runs on a background thread started by startDownload. For each chapter in state 1 it deletes
     * the file and marks the chapter 2; a file that no longer exists leaves the chapter at 1. A
     * failed delete only sets deleteFailed, so the remaining chapters are still tried.
     */
    private void deleteDownloadedFiles() {
        boolean deleteFailed = false;
        for (MultiItemEntity c : items) {
            if (c instanceof TestAment) {
                TestAment testAment = (TestAment) c;
                for (Book book : testAment.getSubItems()) {
                    for (int i = 0; i < book.getSubItems().size(); i++) {
                        if (((Chapter) book.getSubItems().get(i)).state == 1) {
                            String filePath = String.format("%s/%s/%s", storagePath,
                                    "bible/kjv", BibleAudioManager.formatAudioFileName(book.bookId + "", ((Chapter) book.getSubItems().get(i)).chapterId));
                            File file = new File(filePath);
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
        //deal the title state
        boolean isDeletedAll = true;
        // Rebuilds sizes and labels from chapters not in state 2: a book with no such chapter gets
        // state 2, and its lastChapterNotDownload becomes the last remaining chapter or "".
        for (MultiItemEntity c : items) {
            if (c instanceof TestAment) {
                TestAment testAment = (TestAment) c;
                long totalSize = 0;
                for (Book book : testAment.getSubItems()) {
                    String chapterLast = "";
                    long bookSize = 0;
                    boolean allChapterDeleted = true;
                    for (int i = 0; i < book.getSubItems().size(); i++) {
                        Chapter child = (Chapter) book.getSubItem(i);
                        if (child.state != 2) {
                            bookSize += child.size;
                            allChapterDeleted = false;
                            chapterLast = VelbeRiaManager.getInstance().getBooks()[book.bookId].shortName + " " + child.chapterId;
                        }
                    }
                    if (allChapterDeleted) {
                        book.state = 2;
                    } else {
                        book.state = 0;
                    }
                    book.lastChapterNotDownload = chapterLast;
                    book.size = bookSize;
                    book.sizeStr = formatFileSize(bookSize);
                    totalSize += book.size;
                }
                testAment.totalSize = formatFileSize(totalSize);

                // A testament reaches state 2 only when all its books did, and isDeletedAll stays
                // true only if every testament did.
                boolean allBookDeleted = true;
                String bookLast = "";
                for (Book book : testAment.getSubItems()) {
                    book.testMentId = testAment.testAmentId;
                    if (book.state != 2) {
                        book.state = 0;
                        bookLast = VelbeRiaManager.getInstance().getBooks()[book.bookId].shortName;
                        allBookDeleted = false;
                    }
                }
                if (allBookDeleted) {
                    testAment.state = 2;
                } else {
                    testAment.state = 0;
                }
                testAment.lastBookNotDownload = bookLast;

                if (testAment.state != 2) {
                    isDeletedAll = false;
                }
            }
        }
        // The lambda needs effectively final copies of the two flags.
        boolean finalIsDeletedAll = isDeletedAll;
        boolean finalDeleteFailed = deleteFailed;
        // Views may only be touched on the main thread, so the UI update is handed over instead of
        // run here.
        MainThread.post(() -> onDeleteFinished(finalIsDeletedAll, finalDeleteFailed));
    }

    /**
     * With a selection the button is green with light text and enabled. Without one it is gray and
     * disabled, and in night mode it uses a dimmer text color.
     */
    private void updateActionButton(boolean hasSelect) {
        if (hasSelect) {
            this.binding.deleteTv.setBackgroundColor(themeManager.getColor(AttrIds.commonSolidBtnGreenNormal));
            this.binding.deleteTv.setTextColor(themeManager.getColor(AttrIds.commonTextAntiWhite1));
        } else {
            if (ThemeManager.getInstance().isNightMode()) {
                this.binding.deleteTv.setTextColor(themeManager.getColor(AttrIds.commonTextAntiWhite3));
            } else {
                this.binding.deleteTv.setTextColor(themeManager.getColor(AttrIds.commonTextAntiWhite1));
            }
            this.binding.deleteTv.setBackgroundColor(themeManager.getColor(AttrIds.commonSolidBtnGrayDisabled));
        }
        this.binding.deleteTv.setEnabled(hasSelect);
    }

    @Override
    public boolean shouldCancel() {
        return true;
    }

    @Override
    public boolean hasNoTitle() {
        return true;
    }

    public void close() {
        dismiss();
    }

    @Override
    public void onAttachedToWindow() {
        // Registration is checked first because greenrobot EventBus throws when the same
        // subscriber registers twice.
        super.onAttachedToWindow();
        if (!EventBusHelper.getBus().isRegistered(this)) {
            EventBusHelper.getBus().register(this);
        }

    }

    @Override
    public void onDetachedFromWindow() {
        // Unregistering on detach stops events from reaching a dismissed dialog.
        super.onDetachedFromWindow();
        if (EventBusHelper.getBus().isRegistered(this)) {
            EventBusHelper.getBus().unregister(this);
        }

    }

    /**
     * Delivered on the main thread so the button can be restyled directly. The button is enabled
     * if any chapter in any group is in state 1. The break leaves only the chapter loop, and the
     * outer loops keep scanning.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChapterSelectEvent event) {
        if (!CollectionUtil.isEmpty(items)) {
            boolean hasSelect = false;
            for (MultiItemEntity c : items) {
                if (c instanceof TestAment) {
                    for (Book book : ((TestAment) c).getSubItems()) {
                        for (Chapter chapter : book.getSubItems()) {
                            if (chapter.state == 1) {
                                hasSelect = true;
                                break;
                            }
                        }
                    }
                }
            }

            updateActionButton(hasSelect);
        }

    }

    @Override
    public void show() {
        super.show();
        // Colors are set after every show, so reopening the dialog picks up the current theme.
        this.applyTheme();
    }

    private void applyTheme() {
        this.binding.toolbarLayout.setBackgroundColor(this.themeManager.getColor(AttrIds.commonNavbarBackgroundWhite));
        this.binding.audioRecyclerView.setBackgroundColor(this.themeManager.getColor(AttrIds.commonBackgroundWhite));
        this.binding.divideView.setBackgroundColor(this.themeManager.getColor(AttrIds.commonDivideLine));
        this.binding.titleTv.setTextColor(this.themeManager.getColor(AttrIds.commonTextTitle));
        this.binding.downloadAllTv.setTextColor(this.themeManager.getColor(AttrIds.commonTextInstructionDark));
    }

    /**
     * The first call caches the music directory in storagePath. Any exception is logged and counts
     * as "not downloaded", which keeps that chapter out of the list.
     */
    private boolean isChapterDownloaded(String bookId, String chapterId) {
        try {
            if (storagePath == null) {
                storagePath = FileUtil.getMusicDir();
            }
            String filePath = String.format("%s/%s/%s", storagePath,
                    "bible/kjv", BibleAudioManager.formatAudioFileName(bookId, chapterId));
            File file = new File(filePath);
            return file.exists();
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
            return false;
        }
    }

    /**
     * Does nothing when the list is empty. Otherwise it refreshes storagePath and creates the
     * "bible/kjv" folder if it is missing. It then blocks further selection and disables the
     * button before handing deleteDownloadedFiles to a low-priority thread. onDeleteFinished
     * undoes the lock afterwards.
     */
    public void startDownload() {
        try {
            if (!CollectionUtil.isEmpty(items)) {
                storagePath = FileUtil.getMusicDir();
                String targetDir = String.format("%s/%s", storagePath, "bible/kjv");
                File folder = new File(targetDir);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                if (adapter != null) {
                    adapter.setSelectable(false);
                }
                updateActionButton(false);
                ThreadUtil.submitLowPriority(this::deleteDownloadedFiles);
            }
        } catch (Exception e) {
            // Setup errors are only logged; if the exception came before the thread was submitted,
            // no files are touched.
            CrashlyticsUtil.logException(e);
        }
    }
}
