/*
 * Shows one day's content as a vertical list and reports scroll and display analytics for it.
 * onCreate reads the type and date from the arguments and registers on EventBus. onViewCreated
 * sets up the list and, for "typeThoughts" only, observes the view model's day data. onResume asks
 * the view model to load when the date, the day/night state or the data need it, and each non-null
 * delivery rebuilds the list and may report an app-start display. Two scroll listeners share the
 * RecyclerView: one is added once in setupRecyclerView, the other is re-added on every rebuild.
 */
package com.selravel.newhome.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.library.base.CollectionUtils;
import logging2.StringUtils;
import com.selravel.activity.MainActivity;
import app.main.MainTabHelper;
import com.selravel.ads.AdInfo;
import com.selravel.ads.AdManager;
import com.selravel.base.BaseFragment;
import com.selravel.bean.vodmanage.DailyInfo;
import com.selravel.bean.vodmanage.VodManager;
import com.selravel.detail.model.DetailItem;
import com.selravel.home.model.VodInfo;
import model.VodViewModel;
import com.selravel.home.view.widget.VodScrollListener;
import com.selravel.utils.DateUtils;
import com.selravel.utils.AppOpenTracker;
import com.minovex.common.analyze.AnalyzeHelper;
import app.resources.DimenRes2;
import rate.us.RateUsManager;

import com.minovex.analytics.core.Analytics;
import event.DailyRefreshEvent;
import com.selravel.utils.ColorUtils2;
import com.selravel.newhome.vodview.VodDodAdapter;
import core.app.prefs.SpUtils;
import logging.Logger;

import yuku.alkitab.debug.databinding.FragmentDailyTaskBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

public class JFADailyTaskFragment extends BaseFragment {

    /**
     * Backing list for the adapter, cleared and refilled on each rebuild; onEvent treats a
     * non-empty list as proof that data has loaded at least once.
     */
    private final ArrayList<DetailItem> items = new ArrayList<>();

    private FragmentDailyTaskBinding binding;

    private VodViewModel viewModel;
    /**
     * Last non-null value from the view model; it stays null until the first load, and onResume
     * uses that to force a load.
     */
    private VodInfo vodInfo;
    /**
     * Starts as the argument value and is replaced by DateUtils.getToday() whenever the two
     * differ.
     */
    private String currentDate;
    /**
     * Day/night flag from the last onResume; it decides both what is loaded and the list
     * background color.
     */
    private boolean nightMode;

    private VodDodAdapter adapter;
    private String detailType;

    /**
     * Both values go into the arguments bundle so they survive recreation, and onCreate reads them
     * back. A null date never equals today, so the first onResume then loads.
     */
    public static JFADailyTaskFragment newInstance(String detailType, @Nullable String currentDate) {
        JFADailyTaskFragment fragment = new JFADailyTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putString("detailType", detailType);
        bundle.putString("current_date", currentDate);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The listener added here lasts as long as the view and is separate from scrollListener, which
     * rebuildList re-adds.
     */
    private void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        binding.recyclerView.addOnScrollListener(new VodScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // adapter stays null until the first rebuildList, so scrolls before data arrive
                // are ignored.
                if (adapter != null) {
                    adapter.setHeadScrollListener();
                }
            }

            @Override
            public void onReachedEnd() {
                super.onReachedEnd();
                // Each reach of the end is counted toward the rate prompt only while reviews are
                // allowed, and the star dialog shows once the count reaches its mark.
                if (RateUsManager.isReviewAllowed()) {
                    RateUsManager.saveMarkAsReadTimes();
                    if (RateUsManager.isMarkAsReadReached()) {
                        RateUsManager.showStarDialog(getActivity(), "vod", detailType);
                    }
                }
                // The date is added to the shared VodManager.failedImageUrls before tracking, so
                // the end event fires at most once for each fullDate while it stays in that
                // collection.
                if (vodInfo != null && !VodManager.failedImageUrls.contains(vodInfo.fullDate)) {
                    VodManager.failedImageUrls.add(vodInfo.fullDate);
                    // Track scroll completion
                    Analytics.getInstance().trackScroll("vod_scr", vodInfo.id, vodInfo.isNight, "end");
                }
            }
        });
    }

    private void onVodInfoChanged(VodInfo vodInfo) {
        // Null deliveries are dropped, so the list already shown stays in place.
        if (vodInfo == null) return;

        // Closes the phase that onViewCreated opened with "start" before the new data is shown.
        Analytics.getInstance().trackScrollPhase("vod_scr", "end");

        // Stored first because both rebuildList and trackAppStart read the field.
        this.vodInfo = vodInfo;
        rebuildList();
        trackAppStart();
    }

    /**
     * One-shot guard: it is cleared after the app-start display is reported, so later loads and
     * resumes do not report it again.
     */
    boolean appStartPending = true;

    /**
     * Called from onVodInfoChanged and from onResume because data may arrive before or after the
     * tab becomes current. It reports only when data exists, the current tab tag is
     * "VodDodFragment" and the last home source is "app_start".
     */
    private void trackAppStart() {
        if (vodInfo == null || !appStartPending) return;
        if (!"VodDodFragment".equals(MainTabHelper.currentTabTag)) return;

        AppOpenTracker s = AppOpenTracker.INSTANCE;
        if (!"app_start".equals(s.getLastHomeSource())) return;

        appStartPending = false;
        Analytics.getInstance().trackDisplay("vod_scr", vodInfo.id, vodInfo.isNight, "app_start");
        // Saving "vod_scr" replaces "app_start", so the check above fails on later calls,
        // including in other instances.
        s.saveHomeSource("vod_scr");
    }

    private void rebuildList() {
        // Removing before adding keeps scrollListener registered once, even though rebuildList
        // runs on every delivery.
        binding.recyclerView.removeOnScrollListener(scrollListener);
        binding.recyclerView.addOnScrollListener(scrollListener);

        items.clear();
        // dodInfo is the same object as vodInfo, so setting date here also changes the date seen
        // through vodInfo.
        DailyInfo dodInfo = vodInfo;
        dodInfo.date = currentDate;
        // Items go in a fixed order: three built from the loaded data, an optional ad, then one
        // built only from a code. The list therefore holds four or five items.
        items.add(new DetailItem(dodInfo, 21));
        items.add(new DetailItem(vodInfo, 1));
        items.add(new DetailItem(vodInfo, 17));

        if (AdManager.isLongTermUser()) {
            items.add(new DetailItem(new AdInfo("vodBottom", "home_vod_bottom", getResources().getDimensionPixelSize(DimenRes2.qb_px_10)), 7));
        }

        items.add(new DetailItem(8));

        binding.recyclerView.setBackgroundColor(ColorUtils2.INSTANCE.getBackgroundColor(nightMode));

        // A new adapter is created on each rebuild so it receives the current detailType and
        // nightMode.
        adapter = new VodDodAdapter(getActivity(), items, detailType, nightMode);
        binding.recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Attached in rebuildList and acts only when scrolling comes to rest.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // The "first" scroll event is sent once while the stored flag keeps its default of
                // true, and the flag is then set to false.
                if ("typeThoughts".equals(detailType) && SpUtils.getBoolean("is_send_vod_scroll_first", true)) {
                    // rebuildList stores vodInfo before it attaches this listener, so vodInfo is
                    // set whenever this code runs.
                    Analytics.getInstance().trackScroll("vod_scr", vodInfo.id, vodInfo.isNight, "first");
                    SpUtils.putBoolean("is_send_vod_scroll_first", false);
                }

                // Example: in a four-item list, the last visible index is 3, which passes the
                // check; canScrollVertically(1) then tells whether any content remains below.
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
                    Logger.d(lm.findLastVisibleItemPosition());
                    // The session's scroll-end hook runs only once lm.findLastVisibleItemPosition() is at least 2 and the
                    // list cannot scroll further down.
                    if (lm.findLastVisibleItemPosition() >= 2) {
                        // Any exception from the scroll check is swallowed, so the end-logging
                        // step cannot end the callback abnormally.
                        try {
                            boolean canScroll = recyclerView.canScrollVertically(1);
                            if (!canScroll) {
                                AnalyzeHelper.getInstance().logBibleVerseOnce("vod_scr", vodInfo.id, vodInfo.isNight, "end");
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }
    };

    @Override
    public void onResume() {
        // A load runs when the day has changed, when the day/night state has flipped, or when no
        // data has arrived yet. Example: after resuming past midnight, today differs from
        // currentDate, so currentDate takes the new day and loadDayVod runs with it.
        super.onResume();
        String today = DateUtils.getToday();
        boolean night = !DateUtils.isDaytime();
        if (!today.equals(currentDate) || nightMode != night || vodInfo == null) {
            nightMode = night;
            if (!today.equals(currentDate)) {
                currentDate = today;
            }
            viewModel.loadDayVod(nightMode, currentDate);
        }
        // Runs on every resume so the app-start display is still reported when data loaded before
        // this tab became current.
        trackAppStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupRecyclerView();

        // The view model is scoped to this fragment, so it outlives view recreation while the
        // observer is registered again with each new view owner.
        viewModel = new ViewModelProvider(this).get(VodViewModel.class);

        // The fragment's view, not the fragment, is the LiveData owner, so the observer follows the
        // view lifecycle.
        if ("typeThoughts".equals(this.detailType)) {
            // Only "typeThoughts" lists open a scroll phase and observe data; for any other type
            // the list is never filled.
            Analytics.getInstance().trackScrollPhase("vod_scr", "start");

            viewModel.getDayVodData().observe(getViewLifecycleOwner(), d -> {
                onVodInfoChanged(d);
            });
        }
    }

    /**
     * Returns null until the first non-null delivery.
     */
    public VodInfo getVodInfo() {
        return vodInfo;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onViewCreated, so detailType is already set when onViewCreated
        // checks it.
        Bundle arguments = getArguments();
        if (arguments != null) {
            detailType = arguments.getString("detailType");
            currentDate = arguments.getString("current_date");
        }
        // The isRegistered check guards against registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDailyTaskBinding.inflate(inflater);
        return binding.getRoot();
    }

    /**
     * Unregistering here pairs with the registration in onCreate, so events still arrive while the
     * view is gone but the fragment remains.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final DailyRefreshEvent dateChangedEvent) {
        // A fragment without a type ignores refresh events.
        if (StringUtils.isEmpty(detailType)) {
            return;
        }
        // Reloads only once a list exists; the loaded data then rebuilds the list. Before the first
        // load, onResume handles the new date instead.
        if ("typeThoughts".equals(detailType) && !CollectionUtils.isEmpty(items)) {
            // Keeps the current nightMode instead of recomputing it; the next onResume loads again
            // if the day/night state has changed.
            currentDate = DateUtils.getToday();
            viewModel.loadDayVod(nightMode, currentDate);
        }
    }
}
