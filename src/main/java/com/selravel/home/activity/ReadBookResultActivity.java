/*
 * Shows the result after a chapter is marked read: a progress bar and a rounded percentage for the
 * book, plus a title and message chosen by where the current chapter falls. The book comes from
 * the intent's bookId and its current chapter from the shared manager. Once the display is set, a
 * pending faith achievement shows its dialog; otherwise the rating-or-ad step runs. Tapping next
 * posts a next-book event on the event bus and closes the screen.
 */
package com.selravel.home.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.achievement.FaithAchievementManager;
import eventbus.core.EventBusHelper;
import app.binding.ReadBookResultBinding;
import faith.achievement.FaithAchievementDialog;
import event.ReadNextBookEvent;
import rate.us.RateUsManager;
import app.remind.VelbeRiaManager;
import app.remind.ExcitationPicker;
import app.resources.AttrIds;
import app.resources.StringResources;
import shape.ViewStyler;
import theme2.ThemeHelper;

import com.minovex.common.analyze.AnalyzeHelper;
import com.selravel.ads.AdManager;
import com.selravel.base.BaseActivity;
import com.selravel.velberia.model.Book;

public class ReadBookResultActivity extends BaseActivity {

    private ReadBookResultBinding binding;

    /**
     * Rounds up below 99 and down from 99, so 100% shows only when a equals b: 1 of 150 is 0.67
     * and shows 1, 149 of 150 is 99.33 and shows 99, 150 of 150 shows 100.
     */
    private int percentOf(int a, int b) {
        float percent = (((float) a) / b) * 100;
        System.out.println(percent);
        return (int) (percent < 99.0f ? Math.ceil(percent) : Math.floor(percent));// 向上取整,99以内
    }

    @SuppressLint("SetTextI18n")
    private void showProgress(int currentProgress, Book book) {
        // The bar's max is the book's chapter count, so the current chapter number fills it
        // directly.
        binding.progressBar.setMax(book.chapter_count);
        binding.progressBar.setProgress(currentProgress);

        int percent = percentOf(currentProgress, book.chapter_count);
        binding.tvProgressText.setText(percent + "%");

        showTips(currentProgress, book);
    }

    private boolean isLastChapter(int currentProgress, int chapterCount) {
        return currentProgress == chapterCount;
    }

    private boolean isFirstChapter(int currentProgress) {
        return currentProgress == 1;
    }

    /**
     * Halfway is the chapter at the rounded-up half, so a 5-chapter book hits it at 3 and a
     * 50-chapter book at 25.
     */
    private boolean isHalfway(int currentProgress, int chapterCount) {
        return currentProgress == (int) Math.ceil((float) chapterCount / 2);
    }

    public static void start(Context context, int bookId, int chapterId) {
        Intent intent = new Intent(context, ReadBookResultActivity.class);
        intent.putExtra("bookId", bookId);
        intent.putExtra("chapterId", chapterId);
        context.startActivity(intent);
    }

    private void onCloseClicked(View v) {
        finish();
    }

    private void onNextClicked(View v) {
        goToNextBook();
    }

    /**
     * Checks run in the order first, halfway, last, then the rest, and the first match wins: a
     * 1-chapter book shows the start text, and in a 2-chapter book chapter 1 is both first and
     * halfway, so it shows the start text too. Each branch logs its own result label.
     */
    private void showTips(int currentProgress, Book book) {
        int chapterCount = book.chapter_count;

        // 第一章
        if (isFirstChapter(currentProgress)) {
            binding.tvTitle.setText(StringResources.a_great_start);
            binding.tvInfo.setText(getString(StringResources.first_mark_chapter_tips, book.shortName));

            AnalyzeHelper.getInstance().logBibleResult("start");
            return;
        }

        // 一半
        if (isHalfway(currentProgress, chapterCount)) {
            binding.tvTitle.setText(StringResources.well_done);
            binding.tvInfo.setText(StringResources.bible_read_middle_tips);

            AnalyzeHelper.getInstance().logBibleResult("half");
            return;
        }

        // 最后一章
        if (isLastChapter(currentProgress, chapterCount)) {
            binding.tvTitle.setText(StringResources.god_be_with_you_new);
            binding.tvInfo.setText(getString(StringResources.bible_read_end_tips, book.shortName));
            // Only the last chapter relabels the next button; every other case leaves its text as
            // it is.
            binding.tvNextChapter.setText(StringResources.read_the_next_book);

            AnalyzeHelper.getInstance().logBibleResult("end");
            return;
        }

        // 其他章节
        binding.tvTitle.setText(StringResources.you_re_great);
        binding.tvInfo.setText(ExcitationPicker.INSTANCE.randomExcitation(this));

        AnalyzeHelper.getInstance().logBibleResult("mid");
    }

    @Override
    protected boolean shouldSuppressMessage() {
        return true;
    }

    /**
     * Saves the mark-as-read record first, then shows the star rating dialog when review is
     * allowed and the mark-as-read threshold is reached; otherwise it calls loadAd only when
     * isInterstitialLoaded returns true for the same version and placement names.
     */
    private void loadAd() {
        RateUsManager.saveMarkAsReadTimes();
        String version = AdManager.getAdSdkVersion();
        if (RateUsManager.isReviewAllowed()
                && RateUsManager.isMarkAsReadReached()) {
            RateUsManager.showStarDialog(this, "bible", "");
        } else {
            if (AdManager.isInterstitialLoaded(version, "result", "bible_result")) {
                AdManager.loadAd(version, "result", "bible_result");
            }
        }
    }

    public void goToNextBook() {
        // Posts the next-book request on the event bus, then closes this screen and logs the
        // button click.
        EventBusHelper.getInstance().post(new ReadNextBookEvent());
        finish();
        AnalyzeHelper.getInstance().logButtonClick("next_btn", "bible_result_scr");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ReadBookResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupEdgeToEdge(this.getWindow());
        // A missing bookId falls back to 0, the first entry of the book array; the id must be a
        // valid index there.
        int bookId = getIntent().getIntExtra("bookId", 0);
        getIntent().getIntExtra("chapterId", 1);

        binding.ivClose.setOnClickListener(this::onCloseClicked);

        binding.tvNextChapter.setOnClickListener(this::onNextClicked);
        Book book = VelbeRiaManager.getInstance().getBooks()[bookId];
        showProgress(VelbeRiaManager.getInstance().getCurrentChapter(book), book);
        String id = FaithAchievementManager.faithAchievementIdLiveData.getValue();
        // A pending achievement takes priority: its dialog shows and loadAd is skipped, so neither
        // the mark-as-read save nor the rating or ad step runs on that visit.
        if (!TextUtils.isEmpty(id)) {
            FaithAchievementDialog.showDialog(this, id);
        } else {
            loadAd();
        }
        ViewStyler.applyClickableStyle(binding.tvNextChapter);
        ThemeHelper.getInstance().setProgressColors(binding.progressBar,
                ThemeHelper.getInstance().getColor(AttrIds.commonProgressLine),
                ThemeHelper.getInstance().getColor(AttrIds.commonThemeGreen));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AnalyzeHelper.getInstance().logScreenBack("bible_scr", "bible");
    }
}
