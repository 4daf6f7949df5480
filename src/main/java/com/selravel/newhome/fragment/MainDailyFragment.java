/*
 * Hosts the daily home screen: a ViewPager whose adapter and page styling come from a page
 * controller, plus a streak entry and a mood label. onViewCreated picks the controller, attaches
 * the adapter and page listener, then applies any streak data set earlier. Theme updates go
 * through updateTheme, which needs both the binding and the controller. Display options and night
 * mode are passed down to DailyTaskFragment children of the child fragment manager. The fragment
 * is registered on the event bus from onCreate to onDestroy, and each resume-to-pause span is
 * saved as reading time for today.
 */
package com.selravel.newhome.fragment;

import app.adapter.TabAdapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.amen.UserRecordRepository;
import app.binding.VodDodFragmentBinding;
import app.config.LanguageUtils;
import home.HomePageController;
import home.ProPageController;
import home.SimplePageController;
import app.resources.AttrIds;
import com.selravel.utils.ColorUtils2;

import com.selravel.activity.MainActivity;
import com.selravel.base.BaseFragment;
import com.selravel.result.streak.AmenStreakSnapshot;
import com.selravel.utils.DateUtils;

import experiments.SyncFlags;

import java.util.List;

import logging2.Logger2;

import login2.BooleanEvent;
import login2.EmptyEventT;

import org.greenrobot.eventbus.ThreadMode;

import login2.EventBus;

import org.greenrobot.eventbus.Subscribe;

public class MainDailyFragment extends BaseFragment {
    public static String TAG = "MainDailyFragment";
    private VodDodFragmentBinding binding;
    private HomePageController pageController;
    private String language;
    /**
     * Null until setDisplayOptions first runs, which makes that first call count as a change.
     */
    private Boolean nightMode;
    /**
     * Static, so the selected page outlives the view and is shared by every instance; isFirstPage
     * falls back to it when there is no binding.
     */
    private static int currentPage;
    private AmenStreakSnapshot taskInfo;
    private boolean hasExtra;
    private Runnable clickCallback;
    /**
     * Zero means no span is being timed; onResume sets it and onPause clears it after saving.
     */
    public long lastResumeTime = 0;

    private void runClickCallback(View view) {
        if (this.clickCallback != null) {
            this.clickCallback.run();
        }
    }

    /**
     * Does nothing before the view exists, and onViewCreated calls it again so values from an
     * earlier setTaskData still show. The listener reads clickCallback when clicked, so a later
     * callback takes effect without rebinding.
     */
    private void updateStreakEntry() {
        if (this.binding == null) {
            return;
        }
        this.binding.homeStreakEntry.setVisibility(this.taskInfo == null ? View.GONE : View.VISIBLE);
        if (SyncFlags.isMoodHidden()) {
            this.binding.tvMood.setVisibility(View.GONE);
        }
        if (this.taskInfo != null) {
            this.binding.homeStreakEntry.bind(this.taskInfo, this.hasExtra, AttrIds.commonBackgroundGray);
        }
        binding.homeStreakEntry.setOnClickListener(v -> {
            this.runClickCallback(v);
        });
    }

    /**
     * Needs binding and pageController to be non-null; the night flag comes from isNightMode
     * rather than straight from the stored field.
     */
    private void updateTheme() {
        boolean isNight = isNightMode();
        binding.viewPager.setBackgroundColor(ColorUtils2.instance.getPageBackground(isNight));
        pageController.applyNightMode(isNight);
        pageController.applyPage(currentPage);
    }

    public void setTaskData(AmenStreakSnapshot task, boolean hasExtra, Runnable clickCallback) {
        this.taskInfo = task;
        this.hasExtra = hasExtra;
        this.clickCallback = clickCallback;
        updateStreakEntry();
    }

    /**
     * changed is computed before the fields are overwritten. Example: stored "en" and false, then
     * a call with "en" and true gives changed true; repeating that call gives false and skips the
     * children, though updateTheme still runs whenever the view and controller exist.
     */
    public void setDisplayOptions(String language, boolean isNightMode) {
        boolean changed = !TextUtils.equals(this.language, language) || this.nightMode == null || this.nightMode != isNightMode;
        this.language = language;
        this.nightMode = isNightMode;
        if (this.binding != null && this.pageController != null) {
            updateTheme();
        }
        if (changed && isAdded()) {
            FragmentManager fm = getChildFragmentManager();
            List<Fragment> fragments = fm.getFragments();
            for (Fragment fragment : fragments) {
                // Only DailyTaskFragment pages get the new options; other child fragments are
                // skipped.
                if (fragment instanceof DailyTaskFragment) {
                    ((DailyTaskFragment) fragment).updateDate(language, isNightMode);
                }
            }
        }
    }

    /**
     * Returns the stored value only when it equals DateUtils.getToday(), otherwise today's value,
     * so the result always equals today's value.
     */
    public String getLanguage() {
        final String today = DateUtils.getToday();
        if (TextUtils.equals(language, today)) {
            return this.language;
        }
        return today;
    }

    public boolean isFirstPage() {
        if (binding == null) {
            return currentPage == 0;
        } else
            return binding.viewPager.getCurrentItem() == 0;
    }

    /**
     * localIsNight is true once the refresh time has passed. Both branches return a value equal to
     * localIsNight, so the stored nightMode does not change the result.
     */
    public boolean isNightMode() {
        boolean localIsNight = !DateUtils.isBeforeRefreshTime();
        if (nightMode == null || nightMode != localIsNight) {
            return localIsNight;
        } else {
            return nightMode;
        }
    }

    public void setChildrenNightMode(boolean isNight) {
        if (!isAdded()) return; // a child just committed is not attached yet, and has no pages
        FragmentManager fm = getChildFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        // Forwards the flag to onVisibilityChanged of each DailyTaskFragment child; other children
        // are ignored.
        for (Fragment fragment : fragments) {
            if (fragment instanceof DailyTaskFragment) {
                ((DailyTaskFragment) fragment).onVisibilityChanged(isNight);
            }
        }
    }

    /**
     * Attached in onViewCreated, so binding exists whenever it fires.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            // Refreshes the page at currentPage, the index last stored by onPageSelected.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                PagerAdapter pagerAdapter = binding.viewPager.getAdapter();
                if (pagerAdapter instanceof TabAdapter) {
                    Fragment fragment = ((TabAdapter) pagerAdapter).getItem(currentPage);
                    if (fragment instanceof DailyTaskFragment) {
                        ((DailyTaskFragment) fragment).refreshAll();
                    }
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            Logger2.info(TAG, "onPageSelected: " + position);
            // Stored before updateTheme so applyPage receives the new index.
            currentPage = position;
            updateTheme();
            final FragmentActivity acty = getActivity();
            if (acty instanceof MainActivity) {
                ((MainActivity) acty).refreshTip();
            }
        }
    };

    /**
     * Jumps without animation, only when the adapter has at least two pages, and does nothing
     * before the view exists.
     */
    public void showSecondPage() {
        PagerAdapter pagerAdapter = binding == null ? null : binding.viewPager.getAdapter();
        if (pagerAdapter != null && pagerAdapter.getCount() > 1) {
            binding.viewPager.setCurrentItem(1, false);
        }
    }

    public void showFirstPage() {
        if (binding != null) {
            binding.viewPager.setCurrentItem(0, false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check keeps the same instance from being registered twice.
        if (!EventBus.getBus().isRegistered(this)) {
            EventBus.getBus().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = VodDodFragmentBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销
        if (EventBus.getBus().isRegistered(this)) {
            EventBus.getBus().unregister(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmptyEventT event) {
        // Events can arrive while the fragment is registered but before the view and controller
        // exist; those are ignored.
        if (binding == null || pageController == null) {
            return;
        }
        updateTheme();
        pageController.onThemeChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Adds the resumed span to today's reading time, then resets to zero so a second pause
        // cannot count it again. Example: resumed at 10,000 ms and paused at 70,000 ms saves
        // 60,000 ms.
        if (this.lastResumeTime != 0) {
            final long duration = System.currentTimeMillis() - this.lastResumeTime;
            UserRecordRepository.saveVodDodBibleTime(DateUtils.getToday(), duration);
            this.lastResumeTime = 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.lastResumeTime = System.currentTimeMillis();

        updateTheme();
        // Uses pageController, which is created in onViewCreated.
        pageController.onResumeRefresh();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Portuguese speakers and simple mode get SimplePageController; everyone else gets
        // ProPageController, which also receives this fragment.
        if (LanguageUtils.isPortugueseSpeaker() || isSimpleMode()) {
            pageController = new SimplePageController(binding);
        } else {
            pageController = new ProPageController(this, binding);
        }
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
        // Pages live in the child fragment manager, which is where setDisplayOptions and
        // setChildrenNightMode look for DailyTaskFragment pages.
        PagerAdapter adapter = pageController.createAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(adapter);
        pageController.init();
        updateStreakEntry();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMoodEvent(BooleanEvent event) {
        // The mood label is only driven in the ProPageController case, the inverse of the choice
        // in onViewCreated; SyncFlags can still force it hidden.
        if (binding != null && !(LanguageUtils.isPortugueseSpeaker() || isSimpleMode())) {
            final boolean hideMood = SyncFlags.isMoodHidden();
            binding.tvMood.setVisibility(event.enabled && !hideMood ? View.VISIBLE : View.GONE);
        }
    }
}
