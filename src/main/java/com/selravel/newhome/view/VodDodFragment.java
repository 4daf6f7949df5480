/*
 * Hosts two tabs, verse first and devotion second, each a DailyTaskFragment inside a
 * TabPagerAdapter bound to a ViewPager and a SlidingTabLayout. onViewCreated creates the adapter
 * before initViewPager fills it, and only then connects the tab strip to the pager. Tab switches
 * and the first display log analytics events, several of them once per date through date sets kept
 * on VodManager. From hour 20 on, the header background changes, a night prayer dialog appears,
 * and the night verse drives the time event. The selected tab index sits in a static field that
 * getCurrentType maps to a type string.
 */
package com.selravel.newhome.view;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.minovex.library.base.DateUtils;
import com.minovex.analytics.core.Analytics;
import com.selravel.base.BaseFragment;
import app.batchdownload.TabPagerAdapter;
import com.selravel.home.model.VodInfo;
import com.selravel.manager.VodManager;
import com.selravel.newhome.fragment.DailyTaskFragment;
import com.selravel.newhome.widget.NightPrayerTipsDialog;
import com.selravel.utils.ViewUtils2;

import java.util.Date;

import kjv.bible.kingjamesbible.R;

/**
 * Description vod dod 合并
 */
public class VodDodFragment extends BaseFragment {
    private LinearLayout topLayout;
    private TabPagerAdapter pagerAdapter;
    /**
     * Static, so getCurrentType reads the page last selected in any instance; it holds 0 until
     * onPageSelected first sets it.
     */
    private static int currentPage;
    private DailyTaskFragment vodFragment, dodFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vod_dod, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewPager viewPager = (ViewPager) ViewUtils2.find(view,R.id.viewPager);
        topLayout = (LinearLayout) ViewUtils2.find(view, R.id.ll_top);
        SlidingTabLayout tabLayout = (SlidingTabLayout) ViewUtils2.find(view, R.id.slidingTab);
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());

        initViewPager(viewPager, savedInstanceState);

        tabLayout.setTabSpaceEqual(true);
        tabLayout.setTextBold(2);
        tabLayout.setViewPager(viewPager);

        // Date.getHours reads the device's local hour, and 20 or later counts as night here and in
        // initViewPager.
        if (new Date().getHours() >= 20) {
            topLayout.setBackgroundResource(R.drawable.main_bar);
        }
    }

    private void initViewPager(ViewPager viewPager, Bundle savedInstanceState) {
        // On recreation the child manager is asked for saved fragments; if either lookup gives
        // null, a fresh fragment is created below.
        if (savedInstanceState != null) {
            vodFragment = (DailyTaskFragment) getChildFragmentManager().getFragment(savedInstanceState, DailyTaskFragment.class.getSimpleName());
            dodFragment = (DailyTaskFragment) getChildFragmentManager().getFragment(savedInstanceState, DailyTaskFragment.class.getSimpleName());
        }
        if (vodFragment == null) {
            vodFragment = DailyTaskFragment.newInstance("typeThoughts");
        }
        if (dodFragment == null) {
            dodFragment = DailyTaskFragment.newInstance("typeDevotion");
        }

        // The order of adds fixes the page indexes: 0 is the verse tab and 1 the devotion tab,
        // which the checks in onPageSelected and getCurrentType rely on.
        pagerAdapter.addFragment(vodFragment, getResources().getString(R.string.summary_verse));
        pagerAdapter.addFragment(dodFragment, getResources().getString(R.string.devotion));

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // screen_dod_detail is logged at most once per DateUtils.today() value through
                // VodManager.dodScreenDates, while each return to the verse tab logs
                // screen_vod_detail.
                if (position == 1) {
                    try {
                        if (!VodManager.dodScreenDates.contains(DateUtils.today())) {
                            VodManager.dodScreenDates.add(DateUtils.today());
                            Analytics.logEvent("screen_dod_detail");
                        }

                    } catch (Exception e) {
                    }

                } else {
                    Analytics.logEvent("screen_vod_detail");
                }

                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Logged on each call for the tab shown first, with no per-date check.
        Analytics.logEvent("screen_vod_detail", "from", "home");

        // Example: at 21:30 getHours returns 21, so the dialog is shown and today's night verse
        // decides whether the time event is logged; at 09:00 the day verse is used instead.
        if (new Date().getHours() >= 20) {
            new NightPrayerTipsDialog(getActivity()).show();

            VodInfo info = VodManager.getInstance().getNightVod(getContext(), DateUtils.today());
            if (info != null) {
                try {
                    // Both branches share vodTimeLoggedDates, so once a fullDate has been logged
                    // under night it is not logged again under day, and the reverse.
                    if (!VodManager.vodTimeLoggedDates.contains(info.fullDate)) {
                        VodManager.vodTimeLoggedDates.add(info.fullDate);
                        Analytics.logEvent("screen_vod_detail_time", "when", "night");
                    }
                } catch (Exception e) {
                }
            }

        } else {
            try {
                VodInfo info = VodManager.getInstance().getVod(getContext(), DateUtils.today());
                if (info != null && !VodManager.vodTimeLoggedDates.contains(info.fullDate)) {
                    VodManager.vodTimeLoggedDates.add(info.fullDate);
                    Analytics.logEvent("screen_vod_detail_time", "when", "day");
                }
            } catch (Exception e) {
            }

        }
    }

    /**
     * Maps page 0 to "typeThoughts" and page 1 to "typeDevotion"; any other index gives an empty
     * string.
     */
    public static String getCurrentType() {
        String type = "";
        if (currentPage == 0) {
            type = "typeThoughts";
        } else if (currentPage == 1) {
            type = "typeDevotion";
        }
        return type;
    }

}
