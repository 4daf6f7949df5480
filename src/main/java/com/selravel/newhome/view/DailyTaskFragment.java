/*
 * Shows one daily list, either verse-of-the-day content when detailType is "typeThoughts" or
 * devotion content otherwise. onCreate reads the arguments and registers on the default EventBus.
 * onViewCreated sets up the RecyclerView listeners and observes the view model's LiveData. Each
 * loaded item comes back through updateVod or updateDod, which store it and rebuild the shared
 * item list with a new adapter. onResume and DailyRefreshEvent reload when the date or the
 * day/night state has changed. The scroll listeners log first-scroll and end-reached analytics,
 * and post whether the list has left its top.
 */
package com.selravel.newhome.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.selravel.bean.vodmanage.VodManager;
import model.VodViewModel;
import com.selravel.home.model.DodInfo;
import com.selravel.home.model.VodInfo;
import com.selravel.home.view.widget.VodScrollListener;
import com.selravel.utils.DateUtils;
import com.selravel.utils.ErrorLogger;
import com.selravel.utils.AppOpenTracker;
import com.minovex.common.analyze.AnalyzeHelper;
import app.resources.DimenRes2;
import rate.us.RateUsManager;

import yuku.alkitab.debug.databinding.FragmentDailyTaskBinding;

import java.util.ArrayList;

import com.selravel.newhome.vodview.VodDodAdapter;
import com.selravel.utils.ColorUtils2;
import events.AppEventBus;
import event.DailyRefreshEvent;
import login2.BooleanEvent;
import com.minovex.library.base.Preferences;
import logging.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DailyTaskFragment extends BaseFragment {
    private static final String TAG = DailyTaskFragment.class.getSimpleName();
    /**
     * One list reused for every bind: cleared, refilled, then handed to a fresh adapter.
     */
    private final ArrayList<com.selravel.detail.model.DetailItem> items = new ArrayList<>();
    /**
     * Stays true until the verse start event has been logged once by this fragment instance.
     */
    boolean pendingVodStart = true;
    private String detailType;
    /**
     * Starts as the argument date; replaced with today's date when the day rolls over.
     */
    private String currentDate;
    private VodInfo vodInfo;
    private DodInfo dodInfo;
    private VodViewModel viewModel;
    private VodDodAdapter adapter;
    /**
     * True when DateUtils reports it is not daytime; onResume compares it to the current state to
     * detect a theme change.
     */
    private boolean nightMode;
    /**
     * Only read and written through the accessor pair below.
     */
    private long savedPosition = 0;
    private FragmentDailyTaskBinding binding;
    /**
     * Kept as a field so bindVodList can remove it and add it again, leaving one copy however
     * often the list is rebuilt. When scrolling stops it logs "end" once the last visible index is
     * at least 2 and the list cannot scroll further down. Any exception here, such as from an
     * unset vodInfo, is logged and not thrown.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                Logger.debug(manager.findLastVisibleItemPosition());
                // For example, with items 0 to 2 on screen the last visible index is 2, so the
                // bottom check runs.
                if (manager.findLastVisibleItemPosition() >= 2) {
                    try {
                        if (!recyclerView.canScrollVertically(1)) {
                            AnalyzeHelper.getInstance().logBibleVerseOnce("vod_scr", vodInfo.id, vodInfo.isNight, "end");
                        }
                    } catch (Exception e) {
                        ErrorLogger.logException(e);
                    }
                }
            }
        }
    };

    /**
     * The keys "detailType" and "current_date" must match the ones onCreate reads back.
     */
    public static DailyTaskFragment newInstance(String detailType, String currentDate) {
        DailyTaskFragment frag = new DailyTaskFragment();

        Bundle args = new Bundle();
        args.putString("detailType", detailType);
        args.putString("current_date", currentDate);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Sets the layout manager and two permanent listeners; the vod-only scrollListener is added
     * later in bindVodList.
     */
    private void setupListeners() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // adapter is null until the first bind, so early scroll callbacks do nothing here.
                if (adapter != null) {
                    adapter.setHeadScrollListener();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if ("typeThoughts".equals(detailType)) {
                        // The preference flag is set to false right after logging, so the
                        // first-scroll event is sent once per stored preference state, not once
                        // per visit.
                        if (Preferences.getBoolean("is_send_vod_scroll_first", true)) {
                            AnalyzeHelper.getInstance().logBibleVerseOnce("vod_scr", vodInfo.id, vodInfo.isNight, "first");
                            Preferences.putBoolean("is_send_vod_scroll_first", false);
                        }
                    } else {
                        if (dodInfo != null && Preferences.getBoolean("is_send_dod_scroll_first", true)) {
                            AnalyzeHelper.getInstance().logBibleVerseOnce("dod_scr", dodInfo.id, false, "first");
                            Preferences.putBoolean("is_send_dod_scroll_first", false);
                        }
                    }

                    // canScrollVertically(-1) is true when the list is away from its top, so true
                    // is posted when scrolled down and false at the top.
                    if (recyclerView.canScrollVertically(-1)) {
                        AppEventBus.post(new BooleanEvent(true));
                    } else {
                        AppEventBus.post(new BooleanEvent(false));
                    }
                }

            }
        });
        binding.recyclerView.addOnScrollListener(new VodScrollListener() {
            @Override
            public void onReachedEnd() {
                super.onReachedEnd();
                if ("typeThoughts".equals(detailType)) {
                    // Each time the end is reached while review is allowed, a read is counted, and
                    // the star dialog opens once the count reaches its threshold.
                    if (RateUsManager.isReviewAllowed()) {
                        RateUsManager.saveMarkAsReadTimes();
                        if (RateUsManager.isMarkAsReadReached()) {
                            RateUsManager.showStarDialog(DailyTaskFragment.this.getActivity(), "vod", detailType);
                        }
                    }
                    // Uses VodManager.failedImageUrls as the record of dates already logged, so
                    // the end event is sent once per fullDate while that collection keeps it.
                    if (vodInfo != null && !VodManager.failedImageUrls.contains(vodInfo.fullDate)) {
                        VodManager.failedImageUrls.add(vodInfo.fullDate);
                        AnalyzeHelper.getInstance().logBibleVerseOnce("vod_scr", vodInfo.id, vodInfo.isNight, "end");
                    }
                } else {
                    // Only the "typeDevotion" type logs a devotion end; other non-verse types log
                    // nothing.
                    if (dodInfo != null && "typeDevotion".equals(detailType)) {
                        AnalyzeHelper.getInstance().logBibleVerseOnce("dod_scr", dodInfo.id, false, "end");
                    }
                }
            }
        });
    }


    /**
     * Observer for the verse LiveData: null results are ignored. Otherwise it logs the screen
     * "end" event, stores the info, rebuilds the list and tries the start event.
     */
    private void updateVod(VodInfo info) {
        if (info == null) return;
        AnalyzeHelper.getInstance().logScreenEvent("vod_scr", "end");
        Logger.info(TAG, "onViewCreated: update vod ui");
        vodInfo = info;
        bindVodList();
        sendVodStartOnce();
    }

    /**
     * Observer for the devotion LiveData: null is ignored, otherwise the info is stored and the
     * list rebuilt.
     */
    private void updateDod(DodInfo info) {
        if (info == null) return;
        AnalyzeHelper.getInstance().logScreenEvent("dod_scr", "end");
        Logger.info(TAG, "onViewCreated: update dod ui");
        dodInfo = info;
        bindDodList();
    }

    // Reports the verse-of-the-day display once when the app was just launched on this tab
    private void sendVodStartOnce() {
        // Needs loaded content, a pending flag and the verse tab as the current tab. Only when the
        // last home source is "app_start" is the flag cleared, the event logged with that source,
        // and "vod_scr" saved as the new source. Later calls then no longer match "app_start".
        if (vodInfo != null && pendingVodStart && "VodDodFragment".equals(MainTabHelper.currentTabTag)) {
            AppOpenTracker tracker = AppOpenTracker.INSTANCE;
            if ("app_start".equals(tracker.getLastHomeSource())) {
                pendingVodStart = false;
                AnalyzeHelper.getInstance().logScreenEnter("vod_scr", vodInfo.id, vodInfo.isNight, tracker.getLastHomeSource());
                tracker.saveHomeSource("vod_scr");
            }
        }
    }

    /**
     * Builds three rows, the devotion (view type 3), an ad (type 7) and a footer (type 8). It
     * makes a new adapter each time, so the current nightMode takes effect.
     */
    private void bindDodList() {
        items.clear();
        items.add(new com.selravel.detail.model.DetailItem(dodInfo, 3));
        items.add(new com.selravel.detail.model.DetailItem(new AdInfo("dodDetail", "home_dod_detail", getResources().getDimensionPixelSize(DimenRes2.qb_px_10)), 7));
        items.add(new com.selravel.detail.model.DetailItem(8));

        adapter = new VodDodAdapter(getActivity(), items, detailType, nightMode);
        binding.recyclerView.setBackgroundColor(ColorUtils2.INSTANCE.getBackgroundColor(nightMode));
        binding.recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the verse list: the same vodInfo in view types 21, 1 and 17, an ad row (type 7)
     * only for long-term users, then the footer (type 8).
     */
    private void bindVodList() {
        items.clear();
        binding.recyclerView.removeOnScrollListener(scrollListener);
        binding.recyclerView.addOnScrollListener(scrollListener);
        // Stamps the displayed date onto the info object before the adapter reads it.
        vodInfo.date = currentDate;
        items.add(new com.selravel.detail.model.DetailItem(vodInfo, 21));
        items.add(new com.selravel.detail.model.DetailItem(vodInfo, 1));
        items.add(new com.selravel.detail.model.DetailItem(vodInfo, 17));
        if(AdManager.isLongTermUser()) {
            items.add(new com.selravel.detail.model.DetailItem(new AdInfo("vodBottom", "home_vod_bottom", getResources().getDimensionPixelSize(DimenRes2.qb_px_10)), 7));
        }
        items.add(new com.selravel.detail.model.DetailItem(8));
        binding.recyclerView.setBackgroundColor(ColorUtils2.INSTANCE.getBackgroundColor(nightMode));
        adapter = new VodDodAdapter(getActivity(), items, detailType, nightMode);
        binding.recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    // Reloads the content when the day or the day/night theme changed while away
    @Override
    public void onResume() {
        super.onResume();
        String today = DateUtils.getToday();
        // detailType must be non-null here, since switching on a null String throws; types other
        // than the two cases do nothing on resume.
        switch (detailType) {
            case "typeThoughts":
                boolean currentNigh = !DateUtils.isDaytime();
                // Example: same date, but it was day and is now night, so nightMode flips and the
                // verse reloads for the same date. A missing vodInfo also forces a load, which is
                // how the first verse load happens.
                if (!today.equals(currentDate) || nightMode != currentNigh || vodInfo == null) {
                    this.nightMode = currentNigh;
                    if (!today.equals(currentDate)) {
                        currentDate = today;
                    }
                    // The result arrives through the observer set in onViewCreated, which calls
                    // updateVod.
                    viewModel.loadDayVod(nightMode, currentDate);
                }
                // Runs on every resume so the start event can still fire once this tab becomes
                // current.
                sendVodStartOnce();
                break;
            case "typeDevotion":
                currentNigh = !DateUtils.isDaytime();
                // A new date reloads through the view model. The same date with a changed theme or
                // no devotion only rebuilds the list with the new nightMode.
                if (!today.equals(currentDate) || nightMode != currentNigh || dodInfo == null) {
                    this.nightMode = currentNigh;
                    if (!today.equals(currentDate)) {
                        currentDate = today;
                        viewModel.loadDod(today);
                    } else {
                        bindDodList();
                    }
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before any bind so the first adapter uses the right theme.
        nightMode = !DateUtils.isDaytime();
        setupListeners();
        // Scoped to this fragment, so the same view model is returned across view recreation.
        viewModel = new ViewModelProvider(this).get(VodViewModel.class);
        if ("typeThoughts".equals(detailType)) {
            AnalyzeHelper.getInstance().logScreenEvent("vod_scr", "start");
            // Only observes here; the first verse load comes from onResume, because vodInfo is
            // still null then.
            viewModel.getDayVodData().observe(getViewLifecycleOwner(), this::updateVod);
        } else {
            AnalyzeHelper.getInstance().logScreenEvent("dod_scr", "start");
            viewModel.getDodData().observe(getViewLifecycleOwner(), this::updateDod);
            // The devotion loads right away for the argument date; onResume reloads only if the
            // date or theme differs.
            viewModel.loadDod(currentDate);
        }
    }

    public long getSavedPosition() {
        return savedPosition;
    }

    public void setSavedPosition(long savedPosition) {
        this.savedPosition = savedPosition;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both stay null, and onEvent then returns early.
        Bundle args = getArguments();
        if (args != null) {
            detailType = args.getString("detailType");
            currentDate = args.getString("current_date");
        }
        // Uses the default EventBus, not AppEventBus; the registration lasts until onDestroy,
        // beyond the view's life.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the returned root becomes this fragment's view.
        binding = FragmentDailyTaskBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread because it touches the view model and the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DailyRefreshEvent event) {
        if (StringUtils.isEmpty(detailType)) return;
        if ("typeThoughts".equals(detailType)) {
            // The verse reload is skipped when nothing has been shown yet; the devotion branch has
            // no such check.
            if (CollectionUtils.isEmpty(items)) return;
            items.clear();
            currentDate = DateUtils.getToday();
            viewModel.loadDayVod(nightMode, currentDate);
        } else {
            items.clear();
            currentDate = DateUtils.getToday();
            viewModel.loadDod(currentDate);
        }
    }
}
