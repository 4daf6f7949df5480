/*
 * Hosts a three-page search screen: a pager of fragments built from a ReadBook passed in the
 * intent, under a sliding tab bar whose selected title is enlarged. onCreate reads the intent and
 * the last-used page from Preferences, then initTab creates or restores the fragments, attaches
 * the tabs and styles them. A page-change listener keeps currentPosition and the tab styling in
 * step. currentPosition is applied to the pager after a delay and written back in onDestroy, so
 * the screen reopens on the last page.
 */
package com.selravel.velberia.view.activity;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selravel.utils.ErrorLogger;
import com.flyco.tablayout.SlidingTabLayout;
import com.minovex.analytics.core.Analytics;
import com.minovex.library.base.MainHandler;
import com.minovex.library.base.KeyboardUtil;
import com.minovex.library.base.Preferences;
import com.selravel.base.BaseActivity;
import com.selravel.bean.ReadBook;
import common.app.read.search.adapter.SearchPagerAdapter;
import com.selravel.velberia.view.fragment.DirectJumpFragment;
import com.selravel.velberia.view.fragment.OverViewFragment;
import com.selravel.velberia.view.fragment.QuickLockBFragment;
import com.selravel.utils.ViewUtils2;
import com.selravel.yuku.alkitab.base.util.FontUtils;

import kjv.bible.kingjamesbible.R;

public class ReadSearchBActivity extends BaseActivity {

    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private int currentPosition;
    private DirectJumpFragment directJumpFragment;
    private OverViewFragment overViewFragment;
    private QuickLockBFragment quickLockFragment;
    private ReadBook searchInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_search);
        setToolbarTitle("Search");
        Analytics.logEvent("activity_open", "book_navigation", "");
        // Must run before initTab: the fragments are created with searchInfo, and the delayed
        // restore uses currentPosition.
        getBundles();
        initTab(savedInstanceState);

    }

    private void getBundles() {
        searchInfo = (ReadBook) getIntent().getSerializableExtra("search_information_read");
        // Defaults to page 0 when nothing has been saved.
        currentPosition = Preferences.getInt("key_last_search_position", 0);
    }

    private void initTab(Bundle savedInstanceState) {
        viewPager = (ViewPager) ViewUtils2.findView(this, R.id.searchPager);
        // With three pages, a limit of 3 keeps every fragment alive while switching, so their
        // views and inputs are not rebuilt.
        viewPager.setOffscreenPageLimit(3);
        // The pager needs its adapter before setViewPager below, which builds one tab per adapter
        // page from its titles.
        setupFragments(savedInstanceState);
        tabLayout = (SlidingTabLayout) ViewUtils2.findView(this, R.id.searchTable);
        tabLayout.setTabSpaceEqual(false);
        tabLayout.setViewPager(viewPager);
        // Tab 0 is styled as selected here; the saved page is applied later by
        // restorePagerPosition, and that page change restyles the tabs.
        tabLayout.setCurrentTab(0);
        try {
            // The tab strip's first child holds one RelativeLayout per tab; any cast or lookup
            // failure lands in the catch, which logs it and leaves the default tab look.
            LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
            Typeface typeface = FontUtils.getTitleTypeface();
            tabLayout.getTitleView(0).setTypeface(typeface);
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                if (i == 0) {
                    tabLayout.getTitleView(i).setTypeface(FontUtils.getTitleTypeface());
                    tabLayout.getTitleView(i).setTextSize(20);
                } else {
                    tabLayout.getTitleView(i).setTypeface(null);
                    tabLayout.getTitleView(i).setTextSize(16);
                }
                // Borderless ripple on each tab
                TypedValue typedValue = new TypedValue();

                // The borderless ripple attribute exists only from Lollipop on, so older devices
                // keep the plain tab background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true);
                    RelativeLayout tabItem = (RelativeLayout) linearLayout.getChildAt(i);
                    tabItem.setBackgroundResource(typedValue.resourceId);
                }
            }
        } catch (Exception e) {
            ErrorLogger.logError();
        }
    }

    public void setupFragments(Bundle savedInstanceState) {
        SearchPagerAdapter adapter = new SearchPagerAdapter(getSupportFragmentManager());
        // After recreation, these fragments are fetched under the keys onSaveInstanceState wrote,
        // and the restored instances are reused; any not found is created fresh below.
        if (savedInstanceState != null) {
            directJumpFragment = (DirectJumpFragment) getSupportFragmentManager().getFragment(savedInstanceState, DirectJumpFragment.class.getSimpleName());
            quickLockFragment = (QuickLockBFragment) getSupportFragmentManager().getFragment(savedInstanceState, QuickLockBFragment.class.getSimpleName());
            overViewFragment = (OverViewFragment) getSupportFragmentManager().getFragment(savedInstanceState, OverViewFragment.class.getSimpleName());
        }
        if (directJumpFragment == null) {
            directJumpFragment = DirectJumpFragment.newInstance(searchInfo);
        }
        if (overViewFragment == null) {
            overViewFragment = OverViewFragment.newInstance(searchInfo);
        }
        if (quickLockFragment == null) {
            quickLockFragment = QuickLockBFragment.newInstance(searchInfo);
        }
        // Page order is fixed here: page 0 quickLockFragment, page 1 directJumpFragment, page 2
        // overViewFragment. The saved position and the keyboard check below index into this order.
        adapter.addFragment(quickLockFragment, "Quick Locate");
        adapter.addFragment(directJumpFragment, "Overview");
        adapter.addFragment(overViewFragment, "Direct Jump");
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Same rule as in initTab: the selected title gets size 20 and the title typeface,
                // the others size 16 and the default typeface.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    if (position == i) {
                        tabLayout.getTitleView(i).setTypeface(FontUtils.getTitleTypeface());
                        tabLayout.getTitleView(i).setTextSize(20);
                    } else {
                        tabLayout.getTitleView(i).setTypeface(null);
                        tabLayout.getTitleView(i).setTextSize(16);
                    }
                }
                // Hide the keyboard of the direct jump input when leaving its page
                if (position != 2) {
                    KeyboardUtil.hideKeyboard(ReadSearchBActivity.this, overViewFragment.referenceInput);
                }
            }
        });
        // The jump to the saved page runs 500 ms later on the main handler; restorePagerPosition
        // skips it if the activity is finishing by then.
        MainHandler.postDelayed(this::restorePagerPosition, 500L);
    }

    private void restorePagerPosition() {
        if (!isFinishing())
            viewPager.setCurrentItem(currentPosition);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putFragment fails for a fragment not currently in this FragmentManager. The catch prints
        // the error and lets the state save go on, but fragments after the failing one are not
        // stored.
        try {
            if (directJumpFragment != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.putFragment(outState, DirectJumpFragment.class.getSimpleName(), directJumpFragment);
            }
            if (overViewFragment != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.putFragment(outState, OverViewFragment.class.getSimpleName(), overViewFragment);
            }
            if (quickLockFragment != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.putFragment(outState, QuickLockBFragment.class.getSimpleName(), quickLockFragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stored so the next launch opens on the last selected page; if no page change happened,
        // the value read in getBundles is written back.
        Preferences.putInt("key_last_search_position", currentPosition);
    }
}
