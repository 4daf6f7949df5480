/*
 * Builds a reading progress screen from the stored read order, splitting books into an ongoing
 * grid and a finished grid of two columns each. Each read sort entry is looked up in the book
 * array by its id and goes to one grid depending on whether the book is still incomplete. Section
 * headers show a singular text or a counted plural, and empty sections are hidden. A sign-in guide
 * banner sits on top; login state, a stored flag that both banner actions clear, and the user's
 * language group decide whether it shows.
 */
package com.selravel.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import adapter.BookProgressAdapter;
import model.BookItem;
import app.config.LanguageUtils;
import app.binding.BookProgressActivityBinding;
import com.selravel.detail.view.widget.GridSpacingItemDecoration;
import app.login.LoginManager;
import prefs.PrefsHelper;
import app.remind.VelbeRiaManager;
import app.resources.AttrIds;
import app.resources.StringResources;
import shape.ViewStyler;
import theme2.ThemeHelper;

import com.minovex.common.analyze.AnalyzeHelper;
import com.minovex.library.base.AndroidUtil;
import com.minovex.library.base.CollectionUtils;
import com.selravel.base.BaseActivity;
import com.selravel.velberia.model.Book;
import com.selravel.login.view.LoginActivity;
import com.selravel.manager.model.ReadSort;

import java.util.ArrayList;
import java.util.List;

public class BookProgressActivity extends BaseActivity {
    BookProgressActivityBinding binding;

    /**
     * Launches with no extras; everything shown is read from the shared managers in onCreate.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BookProgressActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BookProgressActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupEdgeToEdge(this.getWindow());

        // The guide shows only for logged-out users whose stored flag is still true, and the flag
        // stays true until either guide action writes false.
        if (LoginManager.getInstance().isLoggedIn()) {
            binding.rlLogin.setVisibility(View.GONE);
        } else {
            if (PrefsHelper.getBoolean("key_show_login_guide", true)) {
                binding.rlLogin.setVisibility(View.VISIBLE);
            } else {
                binding.rlLogin.setVisibility(View.GONE);
            }
        }
        ViewStyler.applyTextStyle(binding.sign);

        // Runs after the login check, so for these users the banner is hidden whatever the flag
        // says.
        if (LanguageUtils.isSpanishOrTargetUser()) {
            binding.rlLogin.setVisibility(View.GONE);
        }

        binding.topBarView.setBackListener(this::finish);

        binding.ivClose.setOnClickListener(this::onGuideDismissClicked);
        binding.rlLogin.setOnClickListener(this::onGuideSignInClicked);

        List<ReadSort> readSortList = VelbeRiaManager.getInstance().getReadSorts();
        // With no read history the whole content container is hidden and onCreate returns before
        // any grid or header text is set up.
        if (CollectionUtils.isEmpty(readSortList)) {
            binding.llContainer.setVisibility(View.GONE);
            return;
        }
        List<BookItem> bookItemList = new ArrayList<>();
        for (ReadSort readSort : readSortList) {
            // bookId is used directly as an index into the book array, so each id must lie within
            // its bounds or an ArrayIndexOutOfBoundsException is thrown.
            Book book = VelbeRiaManager.getInstance().getBooks()[readSort.bookId];
            if (book.isReadNoComplete()) {
                // Ongoing items are built with 1 and finished ones below with 2, and both lists
                // keep the read sort order.
                bookItemList.add(new BookItem(book, 1));
            }
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        binding.recyclerViewOnGoing.addItemDecoration(new GridSpacingItemDecoration(2, AndroidUtil.dpToPx(this, 12), false));
        binding.recyclerViewOnGoing.setLayoutManager(gridLayoutManager);
        binding.recyclerViewOnGoing.setNestedScrollingEnabled(false);
        BookProgressAdapter bookProgressAdapter = new BookProgressAdapter(this, bookItemList, AttrIds.commonChildBackgroundGray);
        binding.recyclerViewOnGoing.setAdapter(bookProgressAdapter);

        String ongoingText = null;
        // More than one book picks the counted plural, so three ongoing books give
        // books_in_progress with "3"; one or zero falls to the singular text, and at zero the
        // section is hidden just below.
        if (bookItemList.size() > 1) {
            ongoingText = getString(StringResources.books_in_progress, bookItemList.size() + "");
        } else {
            ongoingText = getString(StringResources.book_in_progress);
        }
        binding.tvOngoingProgress.setText(ongoingText);

        List<BookItem> finishItemList = new ArrayList<>();
        for (ReadSort readSort : readSortList) {
            Book book = VelbeRiaManager.getInstance().getBooks()[readSort.bookId];
            if (!book.isReadNoComplete()) {
                finishItemList.add(new BookItem(book, 2));
            }
        }
        // With nothing ongoing, the ongoing section and the divider are hidden and the
        // all-finished panel is shown with a tinted background; onCreate still goes on to build
        // the finished grid.
        if (bookItemList.size() == 0) {
            binding.llOngoing.setVisibility(View.GONE);
            binding.view.setVisibility(View.GONE);
            binding.allBibleFinishLl.setVisibility(View.VISIBLE);
            ThemeHelper.getInstance().tintBackground(binding.allBibleFinishLl, AttrIds.commonBackgroundGray, true);
        }

        // No finished books hides the divider and finished section and returns before the second
        // grid is built.
        if (finishItemList.size() == 0) {
            binding.view.setVisibility(View.GONE);
            binding.llFinish.setVisibility(View.GONE);
            return;
        }
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 2);
        binding.recyclerViewFinish.addItemDecoration(new GridSpacingItemDecoration(2, AndroidUtil.dpToPx(this, 12), false));
        binding.recyclerViewFinish.setLayoutManager(gridLayoutManager2);
        binding.recyclerViewFinish.setNestedScrollingEnabled(false);
        BookProgressAdapter bookProgressAdapter2 = new BookProgressAdapter(this, finishItemList, AttrIds.commonChildBackgroundGray);
        binding.recyclerViewFinish.setAdapter(bookProgressAdapter2);

        String finishText;
        // 66 books make up the whole Bible
        if (finishItemList.size() == 66) {
            finishText = getString(StringResources.all_books_finish);
            binding.tvFinishProgress.setText(finishText);
            // Returning here skips the counted text below, so a full set shows only the
            // all-finished message.
            return;
        }
        if (finishItemList.size() > 1) {
            finishText = getString(StringResources.books_finished, finishItemList.size() + "");
        } else {
            finishText = getString(StringResources.book_finished);
        }
        binding.tvFinishProgress.setText(finishText);
    }


    /**
     * Writing false keeps the guide hidden on later launches too.
     */
    private void onGuideDismissClicked(View v) {
        PrefsHelper.putBoolean("key_show_login_guide", false);
        binding.rlLogin.setVisibility(View.GONE);
    }

    private void onGuideSignInClicked(View v) {
        // Sign-in also clears the guide flag, so the banner won't come back after the login
        // screen, and logs the sign-in screen as opened from this one.
        LoginActivity.start(this, "");
        PrefsHelper.putBoolean("key_show_login_guide", false);
        binding.rlLogin.setVisibility(View.GONE);
        AnalyzeHelper.getInstance().logScreenShow("signin_scr", "me_progress_scr");
    }
}
