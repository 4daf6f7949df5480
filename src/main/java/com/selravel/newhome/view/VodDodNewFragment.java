/*
 * Shows daily tabs in a ViewPager, each a DailyTaskFragment: a verse tab and, outside simple mode,
 * a devotion tab. The header is themed for day or night and carries a mood entry. The selected tab
 * lives in the static currentTab, which the static helpers read, while lastTab holds the tab whose
 * timer is running. Each child keeps its own start time through setSavedPosition and
 * getSavedPosition; a tab switch saves the old tab's elapsed time and restarts the new one's, and
 * onResume and onPause handle the whole screen's time. AppEventBus events hide the mask, show the
 * mood guide or toggle the mood label.
 */
package com.selravel.newhome.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.minovex.library.base.MainHandler;
import com.selravel.base.App;
import app.amen.UserRecordRepository;
import com.selravel.home.model.DodInfo;
import com.selravel.bean.vodmanage.VodManager;
import com.selravel.home.model.VodInfo;
import com.selravel.quote.activity.QuotesCActivity;
import com.selravel.utils.DateUtils;
import com.selravel.utils.AppOpenTracker;
import com.selravel.yuku.alkitab.base.util.FontManager;

import com.minovex.analytics.core.Analytics;
import events.AppEventBus;
import core.app.events.ContentLoadedEvent;
import event.DailyRefreshEvent;
import core.app.events.MoodGuideEvent;
import login2.BooleanEvent;
import core.app.events.reading.ReadingEvent;
import app.batchdownload.TabPagerAdapter;
import com.selravel.manager.DevotionManager;
import experiments.SyncFlags;
import core.app.prefs.SpUtils;
import logging.Logger;

import java.util.Map;

import yuku.alkitab.debug.databinding.FragmentVodDodNewBinding;

import kjv.bible.kingjamesbible.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VodDodNewFragment extends BaseVodDodFragment {


    /**
     * Child for the verse tab, page index 0.
     */
    private DailyTaskFragment vodFragment;

    /**
     * Child for the devotion tab, page index 1; it stays null in simple mode.
     */
    private DailyTaskFragment devotionFragment;

    private TabPagerAdapter pagerAdapter;
    /**
     * Static: the selected tab is shared by all instances and is read by the static helpers. It is
     * reset when a new instance is created.
     */
    private static int currentTab = 0;
    private String currentDate;

    /**
     * Maps currentTab to the type string that setupPager gives each child; any other index gives
     * an empty string.
     */
    public static String getCurrentTabType() {
        if (currentTab == 0) {
            return "typeThoughts";
        } else if (currentTab == 1) {
            return "typeDevotion";
        }
        return "";
    }

    private FragmentVodDodNewBinding binding;

    /**
     * A single instance, so onDestroy can remove the same callback that the guide code posts.
     */
    private final Runnable hideTipRunnable = () -> hideTip();

    /**
     * Start of the screen session; zero means no session is open.
     */
    public long startTime = 0;

    private void hideTip() {
        binding.tipText.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent2(ContentLoadedEvent event) {
        // Handlers run on the main thread and use binding, which onCreateView sets.
        binding.maskView.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent2(ReadingEvent event) {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DailyRefreshEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent2(MoodGuideEvent event) {
        binding.guideLayout.setVisibility(View.VISIBLE);
        binding.tipText.setVisibility(View.VISIBLE);
        binding.tipText.setText(R.string.mood_guide_tips2);
        // The tip hides 3000 ms after it appears, through hideTipRunnable.
        MainHandler.postDelayed(hideTipRunnable, 3000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMoodEvent(BooleanEvent event) {
        if (event.enabled) {
            binding.tvMood.setVisibility(View.VISIBLE);
        } else {
            binding.tvMood.setVisibility(View.GONE);
        }
    }

    private void onQuoteClick(View view) {

        // The analytics source follows currentTab; for any other value nothing is tracked, but the
        // quotes page still opens.
        if (currentTab == 0) {
            Analytics.getInstance().trackFrom("mood_scr", "vod_scr");
        } else if (currentTab == 1) {
            Analytics.getInstance().trackFrom("mood_scr", "dod_scr");
        }
        QuotesCActivity.Companion.start(getContext());
    }

    /**
     * Restyles every tab title with the same sans-serif medium typeface, sized qb_px_24 for
     * currentTab and qb_px_18 for the rest.
     */
    private void applyTabFont(Map data) {
        Logger.log("VodDodFragment", "CustomFontTextView: font type init success, start set font type");
        Typeface typeface = FontManager.getInstance().getSansSerifMediumTypeface();
        for (int i = 0; i < binding.slidingTab.getTabCount(); i++) {
            if (currentTab == i) {
                binding.slidingTab.getTitleView(i).setTypeface(typeface);
                binding.slidingTab.getTitleView(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.qb_px_24));
            } else {
                binding.slidingTab.getTitleView(i).setTypeface(typeface);
                binding.slidingTab.getTitleView(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.qb_px_18));
            }
        }
    }

    /**
     * Uses lastTab, the tab whose timer is running, not currentTab.
     */
    public void saveCurrentTabTime() {
        if (lastTab == 0) {
            saveVodTime();
        } else if (lastTab == 1) {
            saveDevotionTime();
        }
    }

    /**
     * Restamps the running tab's start on resume; a child that does not exist yet is skipped.
     */
    public void resumeTabTimer() {
        if (lastTab == 0 && vodFragment != null) {
            vodFragment.setSavedPosition(System.currentTimeMillis());
        } else if (lastTab == 1 && devotionFragment != null) {
            devotionFragment.setSavedPosition(System.currentTimeMillis());
        }
    }

    /**
     * Saves the elapsed time under today's date and then zeroes the start. Example: a start of
     * 5000 ms and a current time of 65000 ms save 60000 ms.
     */
    private void saveDevotionTime() {
        UserRecordRepository.saveDodTime(DateUtils.getToday(), System.currentTimeMillis() - devotionFragment.getSavedPosition());
        devotionFragment.setSavedPosition(0L);
    }

    /**
     * Every tab other than 0 counts as "dod_scr".
     */
    public static void endTabSession() {
        if (currentTab == 0) {
            AppOpenTracker.INSTANCE.saveHomeSource("vod_scr");
        } else {
            AppOpenTracker.INSTANCE.saveHomeSource("dod_scr");
        }
    }

    private void saveVodTime() {
        UserRecordRepository.saveVodTime(DateUtils.getToday(), System.currentTimeMillis() - vodFragment.getSavedPosition());
        vodFragment.setSavedPosition(0L);
    }

    /**
     * Follows currentTab, but it is updated in onPageSelected only after the old tab's time is
     * saved.
     */
    int lastTab = 0;

    /**
     * Children restored from the saved state are reused before new ones are created. The devotion
     * tab is added only outside simple mode, so the adapter has one or two pages.
     */
    private void setupPager(ViewPager viewPager, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            vodFragment = (DailyTaskFragment) getChildFragmentManager().getFragment(savedInstanceState, DailyTaskFragment.class.getSimpleName());
        }
        if (vodFragment == null) {
            vodFragment = DailyTaskFragment.newInstance("typeThoughts", currentDate);
        }
        // Adding the verse tab first makes it index 0 and the devotion tab index 1, which matches
        // getCurrentTabType.
        pagerAdapter.addFragment(vodFragment, getResources().getString(R.string.verse));
        if (!isSimpleMode()) {
            if (savedInstanceState != null) {
                devotionFragment = (DailyTaskFragment)
                        getChildFragmentManager().getFragment(savedInstanceState, DailyTaskFragment.class.getSimpleName());
            }
            if (devotionFragment == null) {
                devotionFragment = DailyTaskFragment.newInstance("typeDevotion", DateUtils.getToday());
            }
            pagerAdapter.addFragment(devotionFragment, getResources().getString(R.string.devotion));
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Logger.log("VodDodFragment", "onPageSelected: " + position);
                // 记录滑动的tab

                currentTab = position;
                // currentTab is set first because refreshContent, endTabSession and the font
                // styling all read it.
                refreshContent();
                endTabSession();
                observeFont();
                // The timer moves only on a real tab change. Example: going from 0 to 1 saves the
                // verse time, stamps the devotion start with the current time, and then sets
                // lastTab to 1.
                if (lastTab != position) {
                    if (lastTab == 0) {
                        saveVodTime();
                        // devotionFragment saved timer
                        devotionFragment.setSavedPosition(System.currentTimeMillis());
                    } else if (lastTab == 1) {
                        saveDevotionTime();
                        // vodFragment saved timer
                        vodFragment.setSavedPosition(System.currentTimeMillis());
                    }
                    lastTab = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Nothing is shown while SyncFlags hides the mood feature, and the guide stays hidden once
     * "into_quote_page" is set. The first-time tip shows once, recorded by "show_quote_guid" with
     * a timestamp in "show_quote_tips_time".
     */
    private void showMoodGuide() {
        if (SyncFlags.isMoodHidden()) {
            return;
        }
        if (SpUtils.getBoolean("into_quote_page", false)) {
            binding.guideLayout.setVisibility(View.GONE);
        } else {
            binding.guideLayout.setVisibility(View.VISIBLE);
            if (!SpUtils.getBoolean("show_quote_guid", false)) {
                SpUtils.putLong("show_quote_tips_time", System.currentTimeMillis());
                binding.guideLayout.setVisibility(View.VISIBLE);
                SpUtils.putBoolean("show_quote_guid", true);
                binding.tipText.setVisibility(View.VISIBLE);
                binding.tipText.setText(R.string.mood_guide_tips1);
                MainHandler.postDelayed(hideTipRunnable, 3000);
            }
        }
    }

    /**
     * Runs on every resume. It also traces the app open once per date through the shared
     * VodManager.loadedImageUrls, then re-applies the tab fonts.
     */
    private void applyNightTheme() {
        nightMode = !DateUtils.isDaytime();
        if (nightMode) {
            binding.llTop.setBackgroundResource(R.drawable.bg_night_vod_top);
            binding.slidingTab.setTextSelectColor(Color.parseColor("#ffffff"));
            binding.slidingTab.setTextUnselectColor(Color.parseColor("#A6FFFFFF"));
            binding.slidingTab.setIndicatorColor(Color.parseColor("#ffffff"));
            binding.tvMood.setTextColor(Color.parseColor("#ffffff"));
        } else {
            binding.tvMood.setTextColor(ContextCompat.getColor(App.context, R.color.color_666666));
            binding.llTop.setBackgroundColor(Color.parseColor("#ffffff"));
            binding.slidingTab.setTextUnselectColor(Color.parseColor("#858585"));
            binding.slidingTab.setTextSelectColor(Color.parseColor("#2B2B2B"));
            binding.slidingTab.setIndicatorColor(Color.parseColor("#6FBB56"));
        }

        if (!VodManager.loadedImageUrls.contains(currentDate)) {
            VodManager.loadedImageUrls.add(currentDate);
            AppOpenTracker.INSTANCE.traceOpenApp();
        }

        observeFont();
    }


    /**
     * Set only by applyNightTheme.
     */
    private boolean nightMode;

    /**
     * A single observer instance, so repeated observeFont calls with the same owner reuse it
     * instead of adding new observers.
     */
    private final Observer<Map> fontObserver = data -> applyTabFont(data);

    /**
     * The fragment, not its view, is the owner, so the observation lasts until the fragment is
     * destroyed. It is called on every resume and page change.
     */
    private void observeFont() {
        FontManager.getInstance().getFontsLiveData().observe(this, fontObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
        resumeTabTimer();
        showMoodGuide();
        applyNightTheme();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Glide.with(this).load(R.drawable.ic_happy).into(binding.moodIv);


        // The date is fixed when the view is created and is used by the verse child,
        // refreshContent and applyNightTheme.
        currentDate = DateUtils.getToday();

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        // pagerAdapter must exist before setupPager, which adds the pages to it.
        setupPager(binding.viewPager, savedInstanceState);
        binding.slidingTab.setTabSpaceEqual(false);
        binding.slidingTab.setTextBold(2);
        binding.slidingTab.setViewPager(binding.viewPager);

        // Simple mode hides the mood entry, as it does the devotion tab.
        if (isSimpleMode()) {
            binding.llXinqing.setVisibility(View.GONE);
        } else {
            binding.llXinqing.setVisibility(View.VISIBLE);
        }
        binding.llXinqing.setOnClickListener(this::onQuoteClick);

        // Starts the verse timer, because page 0 shows first and lastTab starts at 0.
        vodFragment.setSavedPosition(System.currentTimeMillis());

    }

    @Override
    public boolean isNightMode() {
        return VodDodNewFragment.currentTab == 0;
    }

    /**
     * Reads the data for currentDate straight from the managers rather than from the children, so
     * a display can be tracked before a child has loaded. The verse's night flag comes from the
     * clock, and devotion always reports false.
     */
    @Override
    public void refreshContent() {
        String date = currentDate;

        if (VodDodNewFragment.currentTab == 0) {
            VodInfo info = VodManager.getInstance().loadVodInfo(getActivity(), date, !DateUtils.isDaytime());
            if (info != null) {
                Analytics.getInstance().trackDisplay("vod_scr", info.id, info.isNight, AppOpenTracker.INSTANCE.getLastHomeSource());
            }
        } else {
            DodInfo info = DevotionManager.getInstance().getDodInfo(getActivity(), date);
            if (info != null) {
                Analytics.getInstance().trackDisplay("dod_scr", info.id, Boolean.FALSE, AppOpenTracker.INSTANCE.getLastHomeSource());
            }
        }
    }

    @Override
    public String getContentKey() {
        return "VodDodFragment";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the shared tab so a new instance starts on the verse tab, in step with lastTab.
        currentTab = 0;

        // Events reach the @Subscribe handlers above through AppEventBus.
        if (!AppEventBus.getInstance().isRegistered(this)) {
            AppEventBus.getInstance().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentVodDodNewBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (AppEventBus.getInstance().isRegistered(this)) {
            AppEventBus.getInstance().unregister(this);
        }
        // Removes any pending tip hide so it does not run after the fragment is gone.
        MainHandler.removeCallbacks(hideTipRunnable);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Screen time and tab time are saved together, and only while a session is open; the reset
        // to zero makes a repeated pause do nothing.
        if (startTime != 0) {
            UserRecordRepository.saveVodDodBibleTime(DateUtils.getToday(), System.currentTimeMillis() - startTime);
            startTime = 0;
            saveCurrentTabTime();
        }
    }
}
