/*
 * Shows a list of date pairs in a RecyclerView backed by a WallPaperLockAdapter. initView builds
 * the list and attaches the adapter. loadData fills it once, with day strings produced by walking
 * backward from the current time to a fixed cut-off. Each model holds a left and a right date
 * string; an odd day at the end gets a model with only the left one.
 */
package com.selravel.lock.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.core.AppLogger;
import com.minovex.library.base.DateUtils;
import com.selravel.utils.ViewFinder;
import com.selravel.lock.adapter.WallPaperLockAdapter;
import com.selravel.lock.bean.ResourceCenterWallPaperImageGroup;
import com.selravel.lock.bean.WallPaperLockModel;

import java.util.ArrayList;
import java.util.Calendar;

import kjv.bible.kingjamesbible.R;

public class WallPaperLockMainView extends FrameLayout {

    private RecyclerView recyclerView;

    private WallPaperLockAdapter adapter;

    /**
     * Guards loadData so the day list is built and pushed to the adapter only once per view.
     */
    private boolean loaded = false;


    public WallPaperLockMainView(Context context) {
        super(context);
        initView();
    }

    public WallPaperLockMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WallPaperLockMainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wall_paper_lock_main, this, false);
        addView(view);
        recyclerView = ViewFinder.findView(view, R.id.wallPaperLockRecycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new WallPaperLockAdapter();

        recyclerView.setAdapter(adapter);
    }


    public void loadData() {
        if (loaded) {
            return;
        }
        loaded = true;
        ArrayList<WallPaperLockModel> models = getWallPaperLockModels();
        // Data is set first and then refreshed, so the adapter has the models before it redraws.
        adapter.setData(models);
        adapter.refreshData();
    }


    /**
     * Pairs consecutive days, going back from today to 2017-10-01.
     */
    private ArrayList<WallPaperLockModel> getWallPaperLockModels() {

        // Any exception, such as a failed parse, is logged and ends in the empty list returned at
        // the bottom.
        try {
            long currentTimeMillis = System.currentTimeMillis();
            long finalTime = DateUtils.parseDate("20171001").getTimeInMillis();
            ArrayList<WallPaperLockModel> result = new ArrayList<>();
            ResourceCenterWallPaperImageGroup resourceCenterWallPaperImageGroup = null;
            Calendar instance = Calendar.getInstance();
            // Steps back one day per pass, so a span of N days (counting a partial day as one)
            // yields N date strings.
            while (finalTime < currentTimeMillis) {
                instance.setTimeInMillis(currentTimeMillis);
                // A year above the cap is replaced by it, keeping month and day, so later years
                // repeat the capped year's dates.
                if (instance.get(Calendar.YEAR) > 2018) {
                    instance.set(Calendar.YEAR, 2018);
                }

                // Calendar.MONTH is zero-based, so 11 means December; those days get the earlier
                // year whatever the current year is.
                if (instance.get(Calendar.MONTH) >= 11) { // 12月份需要特殊处理
                    instance.set(Calendar.YEAR, 2017);
                }

                String date = DateUtils.format(instance.getTimeInMillis(), "yyyyMMdd");
                // Alternates between starting a group and closing one, e.g. five days d1 to d5
                // give (d1, d2), (d3, d4) and then d5 alone.
                if (resourceCenterWallPaperImageGroup != null) {
                    resourceCenterWallPaperImageGroup.rightString = date;
                    result.add(new WallPaperLockModel(resourceCenterWallPaperImageGroup, 6));
                    resourceCenterWallPaperImageGroup = null;
                } else {
                    resourceCenterWallPaperImageGroup = new ResourceCenterWallPaperImageGroup();
                    resourceCenterWallPaperImageGroup.leftString = date;
                }
                // Steps back a fixed 24 hours in milliseconds rather than a calendar day.
                currentTimeMillis -= 86400000L;
            }

            // Adds a leftover group when the day count is odd; its rightString is never set.
            if (resourceCenterWallPaperImageGroup != null) {
                result.add(new WallPaperLockModel(resourceCenterWallPaperImageGroup, 6));
            }
            return result;
        } catch (Exception e) {
            AppLogger.d(e.getMessage());
            // 容错一下
        }

        return new ArrayList<>();
    }
}
