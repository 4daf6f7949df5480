/*
 * Shows a button under a chapter that marks it as read or, once it is read, offers the next
 * chapter. setReadBook chooses the label from VelbeRiaManager's read state and wires the click.
 * The first tap on an unread chapter records it, counts it in "key_mark_as_read_time", logs
 * analytics, opens ReadBookResultActivity and flags achievement_10. A tap on a chapter already
 * read only posts a Placeholder event, and both paths then post ReadProgressChangedEvent.
 */
package com.selravel.velberia.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovex.common.analyze.AnalyzeHelper;
import com.selravel.bean.ReadBook;
import com.selravel.home.activity.ReadBookResultActivity;
import com.selravel.plan.activity.BookPlanDetailActivity;
import com.selravel.utils.ViewFinder;

import app.achievement.FaithAchievementManager;
import app.reading.bean.Placeholder;
import app.remind.VelbeRiaManager;
import app.resources.AttrIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResources;

import login2.EventBus;
import login2.ReadProgressChangedEvent;

import prefs.PrefsHelper;

import shape.ViewStyler;

import theme2.ThemeHelper;

public class MarkCompleteView extends FrameLayout {
    private View container;
    private TextView readCompleteText;

    public MarkCompleteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarkCompleteView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // With a non-null root the inflater attaches the layout and returns that root, so
        // container is this view itself.
        container = LayoutInflater.from(getContext()).inflate(LayoutIds.view_mark_complete_item, this);
        readCompleteText = (TextView) ViewFinder.findView(container, ResourceIds.readComplete);
    }

    private void onMarkClicked(ReadBook readBook, View v) {
        // readBook.chapter is one-based, while the manager takes a zero-based index: chapter 3 is
        // checked and marked as index 2.
        if (!VelbeRiaManager.getInstance().isChapterRead(readBook.bookId, readBook.chapter - 1)) {
            PrefsHelper.putInt("key_mark_as_read_time", PrefsHelper.getInt("key_mark_as_read_time", 0) + 1);
            AnalyzeHelper.getInstance().logBibleMark(VelbeRiaManager.getInstance().getBookName(readBook.bookId) + " " + readBook.chapter);
            VelbeRiaManager.getInstance().markChapterRead(readBook.bookId, readBook.chapter - 1);
            ReadBookResultActivity.start(getContext(), readBook.bookId, readBook.chapter);
            FaithAchievementManager.markAchievementArrived(getContext(), "achievement_10");
        } else {
            EventBus.getBus().post(new Placeholder());
        }
        EventBus.getBus().post(new ReadProgressChangedEvent());
    }

    public void setReadBook(ReadBook readBook) {

        // Hidden inside BookPlanDetailActivity whatever book is passed.
        if (getContext() instanceof BookPlanDetailActivity) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }

        // A null readBook or a missing text view hides the whole view; a later call made outside
        // BookPlanDetailActivity shows it again through the visibility step above.
        if (readCompleteText != null && readBook != null) {
            readCompleteText.setText(StringResources.mark_as_read);
            if (VelbeRiaManager.getInstance().isChapterRead(readBook.bookId, readBook.chapter - 1)) {
                readCompleteText.setText(StringResources.read_the_next_chapter);
            }
            readCompleteText.setEnabled(true);
            ViewStyler.applyButtonStyle(readCompleteText);
            readCompleteText.setTextColor(ThemeHelper.getInstance().getColor(AttrIds.commonTextAntiWhite1));
            // The listener captures this readBook, so the view must be rebound whenever the
            // chapter changes.
            readCompleteText.setOnClickListener(v -> onMarkClicked(readBook, v));
        } else {
            container.setVisibility(GONE);
        }
    }
}
