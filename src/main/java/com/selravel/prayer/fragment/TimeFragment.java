/*
 * Hosts the daily, weekly and monthly study-time pages as tabs. onViewCreated creates one
 * DayTimeFragment, WeekTimeFragment and MonthTimeFragment, adds them in that order to a TabAdapter
 * on the child fragment manager, and links the pager to an equal-width sliding tab strip. A
 * page-change listener records the selected position in currentPage.
 */
package com.selravel.prayer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.selravel.base.BaseFragment;
import com.selravel.widget.NoScrollViewPager;

import app.adapter.TabAdapter;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResources;

/**
 * 读经时间的界面
 */
public class TimeFragment extends BaseFragment {

    /**
     * Selected tab, 0 daily, 1 weekly, 2 monthly; it starts at 0 and changes only through
     * onPageSelected.
     */
    public int currentPage;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_time, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SlidingTabLayout tab = view.findViewById(ResourceIds.slidingTab);
        NoScrollViewPager mViewPager = view.findViewById(ResourceIds.view_pager);
        mViewPager.setNoScroll(true);
        DayTimeFragment precisionFragment = new DayTimeFragment();
        WeekTimeFragment normalFragment = new WeekTimeFragment();
        MonthTimeFragment extremeFragment = new MonthTimeFragment();
        TabAdapter adapter = new TabAdapter(getChildFragmentManager());
        tab.setTabSpaceEqual(true);
        adapter.addFragment(precisionFragment, getString(StringResources.daily));
        adapter.addFragment(normalFragment, getString(StringResources.weekly));
        adapter.addFragment(extremeFragment, getString(StringResources.monthly));
        // The adapter is set before setViewPager, because the tab strip builds its titles from the
        // pager's adapter.
        mViewPager.setAdapter(adapter);
        tab.setViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
