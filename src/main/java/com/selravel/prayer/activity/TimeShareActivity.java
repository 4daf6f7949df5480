/*
 * Shows a shareable horizontal chart of study time for one range, picked by the
 * "time_select_position" extra: 0 daily, 1 weekly, anything else monthly. It loads the matching
 * WeekData list from StudyStatistics, marks the entry at the matching fragment's static
 * currentIndex as selected, and smooth-scrolls the list toward it. Once a scroll settles,
 * horizontal scrolling is switched off. Share, save, poster and close go through a ShareHelper
 * that is released in onDestroy.
 */
package com.selravel.prayer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.safedk.android.utils.Logger;
import com.selravel.base.BaseActivity;
import com.selravel.bean.WeekData;
import com.selravel.prayer.fragment.DayTimeFragment;
import com.selravel.prayer.fragment.MonthTimeFragment;
import com.selravel.prayer.fragment.WeekTimeFragment;
import com.selravel.prayer.view.CenterLayoutManager;
import com.selravel.utils.CrashlyticsUtil;

import java.util.List;

import app.share.ShareHelper;

import app.resources.AttrIds;
import app.resources.StringResources;

import theme2.ThemeHelper;

import app.binding.ActivityTimeShareBinding;

import app.remind.StudyStatistics;

import ui.adapter.WeekShareAdapter;

public class TimeShareActivity extends BaseActivity {
    private ShareHelper shareHelper;
    /**
     * Read by the layout manager's canScrollHorizontally. It starts true so the programmatic
     * smooth scroll can run, turns false at the first idle state, and is never set back to true.
     */
    private boolean scrollEnabled = true;

    public static void start(Context context, int position) {
        Intent intent = new Intent(context, TimeShareActivity.class);
        intent.putExtra("time_select_position", position);
        safeStartActivity(context,intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTimeShareBinding binding = ActivityTimeShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupEdgeToEdge(getWindow());
        // Weekly stays as the title only if the try block throws before any branch sets its own
        // title.
        binding.tvDate.setText(StringResources.weekly);
        shareHelper = new ShareHelper(this, binding.llContainer);
        binding.shareView.moreView.setOnClickListener(this::onShareClicked);
        binding.shareView.downloadView.setOnClickListener(this::onSaveClicked);
        binding.shareView.facebookView.setOnClickListener(this::onPosterClicked);
        binding.shareView.closeTv.setOnClickListener(this::onCloseClicked);
        ThemeHelper themeHelper = ThemeHelper.getInstance();
        themeHelper.tintBackground(binding.llContainer, AttrIds.meTimeShareChartBg, true);
        themeHelper.setBackgroundColor(binding.timeShareBgIv, themeHelper.getColor(AttrIds.meTimeChartStrokeLine));
        // Any failure, such as currentIndex falling outside the returned list, is logged to
        // Crashlytics; if it happens before setAdapter, the list is left without an adapter.
        try {
            int position = getIntent().getIntExtra("time_select_position", 0);
            List<WeekData> data;
            if (position == 0){
                data = StudyStatistics.getInstance().getWeekDataList();
                // Every flag is cleared first, so only the entry at currentIndex ends up selected.
                for (WeekData weekData : data) {
                    weekData.select = false;
                }
                // DayTimeFragment.currentIndex is static, so this reads whatever index that
                // fragment last stored.
                data.get(DayTimeFragment.currentIndex).select = true;
                binding.tvDate.setText(StringResources.daily);
            }else if (position == 1){
                data = StudyStatistics.getInstance().getWeekDataByRanges();
                for (WeekData weekData : data) {
                    weekData.select = false;
                }
                data.get(WeekTimeFragment.currentIndex).select = true;
                binding.tvDate.setText(StringResources.weekly);
            }else {
                data = StudyStatistics.getInstance().getWeekDataListWithMonths();
                for (WeekData weekData : data) {
                    weekData.select = false;
                }
                data.get(MonthTimeFragment.currentIndex).select = true;
                binding.tvDate.setText(StringResources.monthly);
            }

            // Subclassed so that scrolling can be disabled through scrollEnabled without detaching
            // the layout manager.
            CenterLayoutManager centerLayoutManager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
                                                         @Override
                                                         public boolean canScrollHorizontally() {
                                                             return scrollEnabled;
                                                         }
                                                     };
            binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // The first idle state after the smooth scroll below locks the list at the
                    // selected entry.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE){
                        scrollEnabled = false;
                    }
                }
            });
            // The same "day" mode string is passed for all three ranges.
            WeekShareAdapter adapter = new WeekShareAdapter("day", data);
            binding.recyclerView.setLayoutManager(centerLayoutManager);
            binding.recyclerView.setAdapter(adapter);
            // Scrolls to the same currentIndex used for selection above, so the selected entry
            // comes into view.
            if (position == 0){
                binding.recyclerView.smoothScrollToPosition(DayTimeFragment.currentIndex);
            }else if (position == 1){
                binding.recyclerView.smoothScrollToPosition(WeekTimeFragment.currentIndex);
            }else {
                binding.recyclerView.smoothScrollToPosition(MonthTimeFragment.currentIndex);
            }
        }catch (Exception exception){
            CrashlyticsUtil.logException(exception);
        }
    }

    private void onShareClicked(View view) {
        shareHelper.share();
    }

    private void onSaveClicked(View view) {
        shareHelper.save();
    }

    private void onPosterClicked(View view) {
        shareHelper.showPoster();
    }

    private void onCloseClicked(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ShareHelper built in onCreate.
        shareHelper.release();
    }

    /**
     * Skips the launch when intent is null; otherwise it starts the activity on the given context.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
