/*
 * Builds and runs the main screen's bottom tab bar: it pairs each tab tag with its fragment, swaps
 * the visible fragment when a tab is picked, and keeps the Me tab's red dot in step with several
 * sources. The constructor's order matters: fragments are reused or created before the bar is
 * built, and the bar must exist before the saved tab is restored and dots are drawn. Tab picks
 * from the bar flow through tabSelectListener, which updates the static currentTabTag first,
 * because every isXxxTabSelected check, the colour update and the analytics read it. MeTabDotState
 * holds the dot flags and redraws the Me dot through the shared bottomTabs and tabs fields.
 */
package app.main;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.minovex.common.analyze.AnalyzeHelper;
import com.minovex.library.base.CollectionUtils;
import com.selravel.activity.MainActivity;
import com.selravel.activity.OverDrawActivity;
import com.selravel.base.App;
import com.selravel.eventbus.event.MeTabDotStateChangeEvent;
import com.selravel.home.view.fragment.VelbeRiaFragment;
import com.selravel.home.view.fragment.MeUIFragment;
import com.selravel.newhome.amenflow.HomeAmenFlowFragment;
import com.selravel.newhome.amenflow.HomeEntryRouter;
import com.selravel.newhome.fragment.MainDailyCardFragment;
import com.selravel.newhome.fragment.MainDailyFragment;
import com.selravel.plan.entity.MyPlan;
import com.selravel.quiz.view.fragment.QuizDailyPuzzleFragment;
import com.selravel.widget.bottombar.PageBottomTabLayout;
import com.selravel.widget.lbehaviorlib.behavior.CommonBehavior;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.config.LanguageUtils;
import app.display.BibleCoverHelper;
import app.binding.MainBinding;
import app.remind.FeatureFlags;
import app.plan.UserProfile2;
import app.resources.AttrIds;
import app.resources.DrawableIds;
import app.resources.StringResources;
import logging2.Logger2;
import observer.ObserverAdapter;
import prefs.PrefsHelper;
import theme2.ThemeHelper;
import tabbar.TipView;
import widget.listener.SelectionListener;
import com.selravel.utils.DateUtils;

public class MainTabHelper {
    private final MainActivity activity;
    private final MainBinding binding;
    /**
     * Built with this helper, so postTask can route deferred work through the router.
     */
    private final HomeEntryRouter taskRunner = HomeEntryRouter.create(this);
    private QuizDailyPuzzleFragment quizFragment;
    private HomeAmenFlowFragment amenFlowFragment;
    private VelbeRiaFragment bibleFragment;
    private MeUIFragment meFragment;
    /**
     * Tab order is the order restoreFragments adds entries: daily (amen flow), bible, quiz when
     * the language allows it, then Me; indexOfTag and the bar's item indexes both rely on this
     * order.
     */
    private final List<TabEntry> tabs = new ArrayList<>();
    private TipView bottomTabs;
    private TabEntry currentTab;
    /**
     * Static, so the value survives this helper and is read by every instance; it starts on the
     * daily tag until a tab is shown.
     */
    public static String currentTabTag = MainDailyFragment.TAG;
    private BibleCoverHelper tabStateHelper;

    /**
     * Each step depends on the one before: restoreFragments fills tabs, setupTabs creates
     * bottomTabs, and only then can restoreSelectedTab, showPlanDotIfNeeded and refreshMeTabDot
     * select tabs or draw dots.
     */
    public MainTabHelper(MainActivity activity, MainBinding binding, Bundle savedInstanceState) {
        this.activity = activity;
        this.binding = binding;
        tabStateHelper = new BibleCoverHelper(binding.bibleCoverContainer);
        restoreFragments(savedInstanceState);
        setupTabs();
        restoreSelectedTab(savedInstanceState);
        recordVodEntry();
        showPlanDotIfNeeded();
        dotState.refreshMeTabDot();
        updateTabBarColors();
    }

    /**
     * Stores today's date on every construction, and also under the night key when the local hour
     * is 20 or later, e.g. opening at 21:15 writes both keys while 19:59 writes only the first.
     */
    private void recordVodEntry() {
        PrefsHelper.putString("key_enter_vod_date", DateUtils.getToday());
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 20) {
            PrefsHelper.putString("key_enter_vod_date_night", DateUtils.getToday());
        }
    }

    /**
     * Runs once per install: the flag defaults to true and is set to false after the first plan
     * list arrives, whatever its size.
     */
    private void showPlanDotIfNeeded() {
        if (PrefsHelper.getBoolean("key_show_me_plan_dot", true)) {
            UserProfile2.getInstance().getMyPlans(new ObserverAdapter<List<MyPlan>>() {
                @Override
                public void onNext(List<MyPlan> list) {
                    // A list of two or more plans shows the dot on the Me tab and records that it
                    // was shown; an empty or one-item list only clears the first-run flag.
                    if (!CollectionUtils.isEmpty(list) && list.size() >= 2) {
                        int idx = indexOfTag("MeUIFragment");
                        bottomTabs.showDot(idx, true);
                        PrefsHelper.putBoolean("key_show_me_plan_dot2", true);
                    }
                    PrefsHelper.putBoolean("key_show_me_plan_dot", false);
                }
            });
        }
    }

    /**
     * Hides the old tab and caps it at STARTED so it stops resuming in the background, then adds
     * the new one lazily on first use and lifts it to RESUMED.
     */
    private void showFragment(String tag) {
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (currentTab != null && currentTab.getFragment().isAdded()) {
            transaction.hide(currentTab.getFragment());
            transaction.setMaxLifecycle(currentTab.getFragment(), Lifecycle.State.STARTED);
        }
        // With no matching tag currentTab keeps its previous value, so an unknown tag reshows the
        // old tab; only on the very first call does it fall back to the first tab.
        for (TabEntry entry : tabs) {
            if (tag.equals(entry.getTag())) {
                currentTab = entry;
            }
        }
        if (currentTab == null) {
            currentTab = tabs.get(0);
        }
        if (!currentTab.getFragment().isAdded()) {
            transaction.add(binding.mainContent.getId(), currentTab.getFragment());
        }
        transaction.show(currentTab.getFragment());
        transaction.setMaxLifecycle(currentTab.getFragment(), Lifecycle.State.RESUMED);
        transaction.commitAllowingStateLoss();
        // Runs the commit at once, so the fragment is attached and visible by the time this method
        // returns.
        manager.executePendingTransactions();
    }

    private void refreshTabState() {
        tabStateHelper.showIfNeeded();
    }

    private String getStringRes(@StringRes int res) {
        return App.appContext.getResources().getString(res);
    }

    /**
     * Items are added in the same order as the tabs list so a bar index maps to the same tab.
     */
    private void setupTabs() {
        PageBottomTabLayout.Builder builder = binding.bottomTab.builder()
                .setNormalColor(ThemeHelper.getInstance().getColor(AttrIds.tabBarNormal));
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        Resources resources = activity.getResources();
        String pkg = activity.getPackageName();
        // The today icon changes with the day of the month, e.g. on the 7th it looks up
        // ic_today_7_h and ic_today_7_n; getIdentifier gives 0 when no such drawable exists.
        int todayHighDrawable = resources.getIdentifier("ic_today_" + day + "_h", "drawable", pkg);
        int todayNormalDrawable = resources.getIdentifier("ic_today_" + day + "_n", "drawable", pkg);
        int highlightColor = ThemeHelper.getInstance().getColor(AttrIds.tabBarHighlight);
        builder.addItem(todayNormalDrawable, todayHighDrawable, getStringRes(StringResources.today), highlightColor);
        builder.addItem(DrawableIds.icon_tab_bible, DrawableIds.icon_tab_bible, getStringRes(StringResources.bible), highlightColor);
        // The quiz item is titled quiz for Portuguese and study otherwise.
        if (LanguageUtils.isNonTargetUser()) {
            int quizTitleRes = LanguageUtils.isPortuguese() ? StringResources.quiz : StringResources.study;
            builder.addItem(DrawableIds.icon_tab_quiz, DrawableIds.icon_tab_quiz, getStringRes(quizTitleRes), highlightColor);
        }
        builder.addItem(DrawableIds.icon_tab_me, DrawableIds.icon_tab_me,
                getStringRes(StringResources.me), highlightColor);
        builder.setDotColor(ThemeHelper.getInstance().getColor(AttrIds.commonDotRed));
        bottomTabs = builder.build();
        // Scroll-linked hiding of the bar starts off; the listener switches it on only for the
        // bible tab.
        CommonBehavior.from(binding.mainContent).setScrollEnabled(false);
        CommonBehavior.from(binding.bottomTab).setScrollEnabled(false);
        bottomTabs.addTabItemSelectedListener(tabSelectListener);
    }

    /**
     * After a recreation the FragmentManager already holds the old fragments, so these are reused
     * instead of creating duplicates that would stack in the same container.
     */
    private void restoreFragments(Bundle savedInstanceState) {
        FragmentManager manager = activity.getSupportFragmentManager();
        List<Fragment> fragments = manager.getFragments();
        List<Fragment> toBeRemoved = new ArrayList<>();
        if (fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof HomeAmenFlowFragment) {
                    amenFlowFragment = (HomeAmenFlowFragment) fragment;
                } else if (fragment instanceof MainDailyFragment || fragment instanceof MainDailyCardFragment) {
                    // The daily tab is served by the amen flow page, so old daily pages are dropped
                    toBeRemoved.add(fragment);
                } else if (fragment instanceof VelbeRiaFragment) {
                    bibleFragment = (VelbeRiaFragment) fragment;
                } else if (fragment instanceof QuizDailyPuzzleFragment) {
                    quizFragment = (QuizDailyPuzzleFragment) fragment;
                } else if (fragment instanceof MeUIFragment) {
                    meFragment = (MeUIFragment) fragment;
                }
            }
        }
        if (!toBeRemoved.isEmpty()) {
            FragmentTransaction transaction = manager.beginTransaction();
            for (Fragment fragment : toBeRemoved) {
                transaction.remove(fragment);
            }
            // Committed now so the old daily pages are gone before the new tab list is built and
            // shown.
            transaction.commitNowAllowingStateLoss();
        }
        if (amenFlowFragment == null) {
            amenFlowFragment = new HomeAmenFlowFragment();
        }
        // The amen flow page is filed under the daily tag, so isDailyTabSelected and the analytics
        // treat it as the daily tab.
        tabs.add(new TabEntry(MainDailyFragment.TAG, amenFlowFragment));
        if (bibleFragment == null) {
            bibleFragment = new VelbeRiaFragment();
        }
        tabs.add(new TabEntry("VelbeRiaFragment", bibleFragment));
        // The quiz tab is kept for users outside the Spanish-or-target group and for Spanish
        // users.
        if (!LanguageUtils.isSpanishOrTargetUser() || LanguageUtils.isSpanish()) {
            if (quizFragment == null) {
                quizFragment = new QuizDailyPuzzleFragment();
            }
            tabs.add(new TabEntry(QuizDailyPuzzleFragment.getFragmentTag(), quizFragment));
        }
        if (meFragment == null) {
            meFragment = MeUIFragment.newInstance();
        }
        tabs.add(new TabEntry("MeUIFragment", meFragment));
    }

    /**
     * Reads the tag saved under current_fragment_tag; a missing, empty or unknown tag resolves to
     * index 0.
     */
    private void restoreSelectedTab(Bundle savedInstanceState) {
        int index = 0;
        if (savedInstanceState != null) {
            String tag = savedInstanceState.getString("current_fragment_tag", "");
            if (!TextUtils.isEmpty(tag)) {
                index = indexOfTag(tag);
            }
        }
        // Index 0 shows the first tab directly without going through the bar; any other index is
        // selected on the bar via selectTab.
        if (index <= 0 || index >= tabs.size()) {
            currentTabTag = tabs.get(0).getTag();
            showFragment(currentTabTag);
        } else {
            selectTab(tabs.get(index).getTag());
        }
    }

    /**
     * Returns 0 for an unknown tag, so callers land on the first tab rather than failing.
     */
    private int indexOfTag(String tag) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tag.equals(tabs.get(i).getTag())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * When the overlay feature is on and permission is granted, a pending start mark becomes
     * start_success and OverDrawActivity is told once; without permission the request screen opens
     * unless key_is_open_over_app was set to false.
     */
    public void checkOverlayPermission(Activity activity1) {
        if (FeatureFlags.isOverDrawEnabled()) {
            if (Settings.canDrawOverlays(App.appContext)) {
                if ("start".equals(PrefsHelper.getString("KEY_OPEN_OVER_APP_SEND_EVENT"))) {
                    PrefsHelper.putString("KEY_OPEN_OVER_APP_SEND_EVENT", "start_success");
                    OverDrawActivity.onOverlayGranted();
                }
            } else {
                if (PrefsHelper.getBoolean("key_is_open_over_app", true)) {
                    OverDrawActivity.start(activity1, "");
                }
            }
        }
    }

    public boolean postTask(Runnable onlyVersionCall, Runnable onlyTabCall) {
        return taskRunner.route(onlyVersionCall, onlyTabCall);
    }

    /**
     * Switches to the daily tab first, then asks the amen flow page to open its devotion section.
     */
    public void scrollDailyToTop() {
        selectTab(MainDailyFragment.TAG);
        amenFlowFragment.requestDevotionOpen();
    }

    /**
     * Switches to the daily tab first, then asks the amen flow page to open its thoughts section.
     */
    public void scrollDailyToBottom() {
        selectTab(MainDailyFragment.TAG);
        amenFlowFragment.requestThoughtsOpen();
    }

    public void applyDailyFilter(String type) {
        amenFlowFragment.requestOpen(type);
    }

    /**
     * An unknown tag selects index 0, the first tab.
     */
    public void selectTab(String tag) {
        int index = indexOfTag(tag);
        bottomTabs.setSelect(index);
    }

    /**
     * The bible tab uses the tabBarBg colour; every other tab uses noBibletabBarBg, while the item
     * colours are the same for all tabs.
     */
    public void updateTabBarColors() {
        ThemeHelper theme = ThemeHelper.getInstance();
        if (isBibleTabSelected()) {
            binding.bottomTab.setBackgroundColor(theme.getColor(AttrIds.tabBarBg));
        } else {
            binding.bottomTab.setBackgroundColor(theme.getColor(AttrIds.noBibletabBarBg));
        }
        binding.bottomTab.setItemColors(theme.getColor(AttrIds.tabBarHighlight),
                theme.getColor(AttrIds.tabBarNormal));
    }

    /**
     * Selection changes arrive through onRangeChanged, where startIndex is taken as the picked
     * tab's index; onSelected does nothing.
     */
    private final SelectionListener tabSelectListener = new SelectionListener() {
        @Override
        public void onSelected(int index) {
        }

        @Override
        public void onRangeChanged(int startIndex, int endIndex) {
            Logger2.debug("MainHelper", "onSelected: " + startIndex);
            MainActivity.activeInstances = startIndex;
            // The static tag is set before showFragment so the later isXxxTabSelected checks,
            // colours and analytics all see the new tab.
            String tag = currentTabTag = tabs.get(startIndex).getTag();
            showFragment(tag);
            reportTabAnalytics();
            updateTabBarColors();
            activity.refreshTip();
            // Scroll-linked behaviour is enabled for both the bar and the content only while the
            // bible tab is shown.
            if (isBibleTabSelected()) {
                CommonBehavior.from(binding.bottomTab).setScrollEnabled(true);
                CommonBehavior.from(binding.mainContent).setScrollEnabled(true);
            } else {
                CommonBehavior.from(binding.bottomTab).setScrollEnabled(false);
                CommonBehavior.from(binding.mainContent).setScrollEnabled(false);
            }
            if (isBibleTabSelected()) {
                refreshTabState();
            }
            // Opening the Me tab clears the favorite and note dots, which also persists the shared
            // flag; any other tab just hides the dot on its own index.
            if (isMeTabSelected()) {
                dotState.updateDot(MeTabDotStateChangeEvent.SOURCE.FAVORITE, false);
                dotState.updateDot(MeTabDotStateChangeEvent.SOURCE.NOTE, false);
            } else {
                bottomTabs.showDot(startIndex, false);
            }
        }
    };

    /**
     * True only when the daily tab is shown, the amen flow page exists and it reports its legacy
     * page as resumed.
     */
    public boolean hasPendingAmenFlow() {
        return isDailyTabSelected() && amenFlowFragment != null && amenFlowFragment.isLegacyResumed();
    }

    /**
     * Logs one tab-show event named after the selected tab; an unmatched tag logs nothing.
     */
    public void reportTabAnalytics() {
        if (isDailyTabSelected()) {
            AnalyzeHelper.getInstance().logTabShow("home_tab");
        } else if (isBibleTabSelected()) {
            AnalyzeHelper.getInstance().logTabShow("bible_tab");
        } else if (isMeTabSelected()) {
            AnalyzeHelper.getInstance().logTabShow("me_tab");
        } else if (isQuizTabSelected()) {
            AnalyzeHelper.getInstance().logTabShow("quiz_tab");
        }
    }

    public TabEntry getCurrentTab() {
        return currentTab;
    }

    public void updateBibleFragment(String path) {
        if (bibleFragment != null) {
            bibleFragment.setTitleText(path);
        }
    }

    public String getAmenFlowType() {
        // A missing amen flow page or a ready legacy tab gives typeThoughts; otherwise
        // typeDevotion.
        return amenFlowFragment == null || amenFlowFragment.isLegacyTabReady() ? "typeThoughts" : "typeDevotion";
    }

    public boolean hasAmenFlowContent() {
        return amenFlowFragment.hasPendingOpen();
    }

    public boolean isBibleTabSelected() {
        return "VelbeRiaFragment".equals(currentTabTag);
    }

    public boolean isDailyTabSelected() {
        return MainDailyFragment.TAG.equals(currentTabTag);
    }

    /**
     * Passes the key to the bible page and returns its answer; false when no bible page exists.
     */
    public boolean isBibleChapterSelected(int keyCode) {
        return bibleFragment != null && bibleFragment.handleBackKey(keyCode);
    }

    public boolean isMeTabSelected() {
        return "MeUIFragment".equals(currentTabTag);
    }

    public boolean isQuizTabSelected() {
        return QuizDailyPuzzleFragment.getFragmentTag().equals(currentTabTag);
    }

    public boolean hasAmenFlowPrompt() {
        return isDailyTabSelected() && amenFlowFragment != null && amenFlowFragment.isLegacyTab();
    }

    public void refreshAmenFlow() {
        if (amenFlowFragment != null) {
            amenFlowFragment.reset();
        }
    }

    public void setAmenFlowMode(boolean show) {
        if (amenFlowFragment != null) {
            amenFlowFragment.onWindowFocusChanged(show);
        }
    }

    public void onMeTabDotChanged(MeTabDotStateChangeEvent event) {
        dotState.updateDot(event.source, event.visible);
    }

    /**
     * Pairs a tab tag with the fragment that tab shows; both are set once in the constructor.
     */
    public static class TabEntry {
        private Fragment tabFragment;
        private String tabTag;

        public TabEntry(String tag, Fragment fragment) {
            this.tabTag = tag;
            this.tabFragment = fragment;
        }

        public Fragment getFragment() {
            return this.tabFragment;
        }

        public String getTag() {
            return tabTag;
        }
    }

    /**
     * Created during field initialisation, so it exists before the constructor body calls
     * refreshMeTabDot.
     */
    private final MeTabDotState dotState = new MeTabDotState();

    /**
     * The Me dot shows when any of four flags is set; only the achievement flag is saved to prefs,
     * the AI help flag lives in memory only.
     */
    public class MeTabDotState {
        private boolean achievementDot;
        private boolean aiHelpDot;
        private boolean favoriteDot;
        private boolean noteDot;

        MeTabDotState() {
            this.favoriteDot = false;
            this.noteDot = false;
            this.achievementDot = false;
            this.aiHelpDot = false;
            // The achievement flag is the only one reloaded from prefs, so it survives a restart
            // while the others start false.
            this.achievementDot = PrefsHelper.getBoolean("is_show_me_achievement_dot", false);
        }

        private void setAiHelpDot(boolean value) {
            this.aiHelpDot = value;
        }

        private void saveAchievementDot(boolean value) {
            this.achievementDot = value;
            PrefsHelper.putBoolean("is_show_me_achievement_dot", value);
        }

        /**
         * Favorite and note share one pref key: clearing either writes false to it, and once the
         * key exists neither flag can be set to true again.
         */
        private void updateFavoriteDot(boolean visible) {
            if (visible) {
                if (!PrefsHelper.contains("key_is_show_me_table_dot")) {
                    this.favoriteDot = true;
                }
                return;
            }
            this.favoriteDot = false;
            PrefsHelper.putBoolean("key_is_show_me_table_dot", false);
        }

        private void updateNoteDot(boolean visible) {
            if (visible) {
                if (!PrefsHelper.contains("key_is_show_me_table_dot")) {
                    this.noteDot = true;
                }
                return;
            }
            this.noteDot = false;
            PrefsHelper.putBoolean("key_is_show_me_table_dot", false);
        }

        /**
         * Every update, whatever the source, ends by redrawing the Me dot from all four flags.
         */
        public void updateDot(MeTabDotStateChangeEvent.SOURCE source, boolean visible) {
            switch (source) {
                case FAVORITE:
                    updateFavoriteDot(visible);
                    break;
                case NOTE:
                    updateNoteDot(visible);
                    break;
                case ACHIEVEMENT:
                    saveAchievementDot(visible);
                    break;
                case AI_HELP_MESSAGE:
                    setAiHelpDot(visible);
                    break;
            }
            refreshMeTabDot();
        }

        /**
         * Does nothing until the bar exists and has at least three items; the Me index defaults to
         * 0 if no Me tab is found, and the last match wins.
         */
        public void refreshMeTabDot() {
            boolean show = achievementDot || aiHelpDot || favoriteDot || noteDot;
            if (bottomTabs == null || bottomTabs.getItemCount() < 3) {
                return;
            }
            int meIndex = 0;
            for (int i = 0; i < tabs.size(); i++) {
                if ("MeUIFragment".equals(tabs.get(i).getTag())) {
                    meIndex = i;
                }
            }
            bottomTabs.showDot(meIndex, show);
        }
    }
}
