/*
 * Binds a two-type list of devotional podcast rows, where header rows use one layout and get no
 * data binding here, and each content row is a DayItem whose day numbers alternate morning and
 * evening entries. For a content row, convert works out the devotional day from the day number,
 * labels and colours the row, attaches a click handler and sets the download or lock icon.
 * Purchase state is read from PodcastManager on each bind and each click, and the highlighted day
 * comes from PodcastListActivity's static dayCount at bind time, so changes to either only show
 * once rows rebind.
 */
package com.selravel.widget.groupadapter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import app.remind.ThemeManager;
import login2.EventBus;
import login2.LockedClickEvent;
import podcast.manager.PodcastManager;
import app.devotional.model.DayItem;
import com.selravel.podcast.view.activity.PodcastDetailActivity;
import com.selravel.podcast.view.activity.PodcastListActivity;
import com.selravel.utils.ViewHelper;

import java.util.List;

import kjv.bible.kingjamesbible.R;

public class PodcastListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int PODCAST_CONTENT = 11;
    public static final int PODCAST_HEAD = 10;
    private final ThemeManager themeSystem = ThemeManager.getInstance();

    public PodcastListAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        //android布局
        addItemType(PODCAST_HEAD, R.layout.view_podcast_image);
        addItemType(PODCAST_CONTENT, R.layout.view_podcast_detail_day);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Header rows skip all binding and keep their layout as inflated.
        if (item.getItemType() == PODCAST_CONTENT) {
            // The cast assumes every PODCAST_CONTENT item is a DayItem; any other type here throws
            // ClassCastException.
            int dayNumber = ((DayItem) item).getDay();
            if (dayNumber % 2 == 0) {    //偶数为早晨祷告内容
                // Integer division folds pairs of day numbers into one devotional day, so 0 gives
                // (0+2)/2 = 1, 2 gives 2 and 4 gives 3.
                int i = (dayNumber + 2) / 2;
                helper.setText(R.id.dayString, helper.itemView.getResources().getString(R.string.morning_devotional, "" + i));
                // The row for PodcastListActivity.dayCount is highlighted; every other row is reset,
                // because views are recycled.
                if (i == PodcastListActivity.dayCount) {
                    helper.setTextColor(R.id.dayString, this.themeSystem.getColor(R.attr.commonThemeGreen));
                } else {
                    helper.setTextColor(R.id.dayString, this.themeSystem.getColor(R.attr.commonTextContentLight));
                }
                // Each bind replaces the previous listener, so a recycled view never keeps another
                // row's day. Without a purchase only day 1 opens; every other day posts
                // LockedClickEvent for its subscribers to handle.
                helper.itemView.setOnClickListener(v -> {
                    if (PodcastManager.getInstance().isPurchased()) {
                        PodcastDetailActivity.start(helper.itemView.getContext(), "morning", i);
                    } else if (i == 1) {
                        PodcastDetailActivity.start(helper.itemView.getContext(), "morning", i);
                    } else {
                        EventBus.getInstance().post(new LockedClickEvent());
                    }
                });
            } else {
                // An odd number gives the evening entry of the day before it: 1 gives 3/2 = 1, and
                // 3 gives 5/2 = 2.
                int i = (dayNumber + 2) / 2;
                helper.setText(R.id.dayString, helper.itemView.getResources().getString(R.string.evening_devotional, "" + i));
                if (i == PodcastListActivity.dayCount) {
                    helper.setTextColor(R.id.dayString, this.themeSystem.getColor(R.attr.commonThemeGreen));
                } else {
                    helper.setTextColor(R.id.dayString, this.themeSystem.getColor(R.attr.commonTextContentLight));
                }
                helper.itemView.setOnClickListener(v -> {
                    if (PodcastManager.getInstance().isPurchased()) {
                        PodcastDetailActivity.start(helper.itemView.getContext(), "night", i);
                    } else if (i == 1) {
                        PodcastDetailActivity.start(helper.itemView.getContext(), "night", i);
                    } else {
                        EventBus.getInstance().post(new LockedClickEvent());
                    }
                });

            }
            // Exactly one of the two icons is made visible on every bind, so a recycled row never
            // shows both.
            ImageView downloadLock = (ImageView) ViewHelper.getView(helper.itemView, R.id.downloadLock);
            ImageView downloadGo = (ImageView) ViewHelper.getView(helper.itemView, R.id.downloadGo);
            if (PodcastManager.getInstance().isPurchased()) {
                downloadGo.setVisibility(View.VISIBLE);
                downloadLock.setVisibility(View.GONE);
            } else {
                // Day numbers 0 and 1 are the morning and evening of day 1, which matches the free
                // i == 1 case in the click handlers.
                if (dayNumber <= 1) {
                    downloadGo.setVisibility(View.VISIBLE);
                    downloadLock.setVisibility(View.GONE);
                } else {
                    downloadGo.setVisibility(View.GONE);
                    downloadLock.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
