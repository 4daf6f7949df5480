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
import com.selravel.ads.AdPlacement;
import com.selravel.base.AdConfig;
import com.selravel.base.BaseFragment;
import com.selravel.bean.daily.ImageUrlHelper;
import com.selravel.home.model.DailyViewModel;
import com.selravel.home.model.DodInfo;
import com.selravel.home.model.VodInfo;
import com.selravel.home.view.widget.OnBottomReachedListener;
import com.selravel.utils.DateUtils;
import com.selravel.utils.ErrorLogger;
import com.selravel.utils.LaunchSourceTracker;

import generated.view.layout.databinding.FragmentDailyTaskBinding;

import java.util.ArrayList;

import modules.app.daily.adapter.DailyDetailAdapter;
import modules.app.daily.theme.ThemeColors;
import modules.app.event.AppEventBus;
import modules.app.event.DateChangedEvent;
import modules.app.event.ListScrolledEvent;
import com.minovex.library.base.Preferences;
import logging.Logger;
import modules.tracking.analytics.report.EventReporter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows one day's list. A "typeThoughts" type builds the Vod list; any other type builds the Dod
 * list from dodInfo.
 */
public class DailyTaskFragment extends BaseFragment {
    private static final String TAG = DailyTaskFragment.class.getSimpleName();
    private final ArrayList<com.selravel.detail.model.DetailItem> items = new ArrayList<>();
    /**
     * Cleared only when the app_start display is reported, so that report fires at most once per
     * fragment instance.
     */
    boolean pendingVodStart = true;
    private String detailType;
    private String currentDate;
    private VodInfo vodInfo;
    private DodInfo dodInfo;
    private DailyViewModel viewModel;
    private DailyDetailAdapter adapter;
    private boolean nightMode;
    private long savedPosition = 0;
    private FragmentDailyTaskBinding binding;
    /**
     * Held as one field so every bindVodList call passes the same listener instance.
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
            // End-of-list is reported only when scrolling stops, n2() is at least 2, and the list
            // cannot scroll further down.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                Logger.debug(manager.n2());
                if (manager.n2() >= 2) {
                    // Tracking failures are logged and swallowed, so they cannot break scrolling.
                    try {
                        if (!recyclerView.canScrollVertically(1)) {
                            LaunchSourceTracker.INSTANCE.onReachedEnd();
                        }
                    } catch (Exception e) {
                        ErrorLogger.logException(e);
                    }
                }
            }
        }
    };

    /**
     * The keys "detailType" and "current_date" must match the ones g0 reads back.
     */
    public static DailyTaskFragment newInstance(String detailType, String currentDate) {
        DailyTaskFragment frag = new DailyTaskFragment();

        Bundle args = new Bundle();
        args.putString("detailType", detailType);
        args.putString("current_date", currentDate);
        frag.n1(args);
        return frag;
    }

    private void setupListeners() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(f()));
        binding.recyclerView.n(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (adapter != null) {
                    adapter.onParentScrolled();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Each "first" scroll report is guarded by a preference that defaults to true and
                // is set false after one report. It is therefore logged once until that preference
                // is reset.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if ("typeThoughts".equals(detailType)) {
                        if (Preferences.getBoolean("is_send_vod_scroll_first", true)) {
                            EventReporter.getInstance().logScroll("vod_scr", vodInfo.id, vodInfo.isNight, "first");
                            Preferences.putBoolean("is_send_vod_scroll_first", false);
                        }
                    } else {
                        if (dodInfo != null && Preferences.getBoolean("is_send_dod_scroll_first", true)) {
                            EventReporter.getInstance().logScroll("dod_scr", dodInfo.id, false, "first");
                            Preferences.putBoolean("is_send_dod_scroll_first", false);
                        }
                    }

                    // canScrollVertically(-1) is true when the list has scrolled away from the
                    // top. Listeners learn whether the list is at the top.
                    if (recyclerView.canScrollVertically(-1)) {
                        AppEventBus.post(new ListScrolledEvent(true));
                    } else {
                        AppEventBus.post(new ListScrolledEvent(false));
                    }
                }

            }
        });
        binding.recyclerView.n(new OnBottomReachedListener() {
            @Override
            public void onBottomReached() {
                super.onBottomReached();
                if ("typeThoughts".equals(detailType)) {
                    if (modules.app.prompt.PromptManager.isEnabled()) {
                        modules.app.prompt.PromptManager.increaseScrollCount();
                        if (modules.app.prompt.PromptManager.shouldShow()) {
                            modules.app.prompt.PromptManager.show(DailyTaskFragment.this.f().q(), "vod", detailType);
                        }
                    }
                    // scrolledVodDates limits the Vod "end" report to once per fullDate. The Dod
                    // "end" report fires on every bottom reach.
                    if (vodInfo != null && !ImageUrlHelper.scrolledVodDates.contains(vodInfo.fullDate)) {
                        ImageUrlHelper.scrolledVodDates.add(vodInfo.fullDate);
                        EventReporter.getInstance().logScroll("vod_scr", vodInfo.id, vodInfo.isNight, "end");
                    }
                } else {
                    if (dodInfo != null && "typeDevotion".equals(detailType)) {
                        EventReporter.getInstance().logScroll("dod_scr", dodInfo.id, false, "end");
                    }
                }
            }
        });
    }


    /**
     * A null value leaves the current vodInfo and list untouched.
     */
    private void updateVod(VodInfo info) {
        if (info == null) return;
        EventReporter.getInstance().logStage("vod_scr", "end");
        Logger.info(TAG, "onViewCreated: update vod ui");
        vodInfo = info;
        bindVodList();
        sendVodStartOnce();
    }

    private void updateDod(DodInfo info) {
        if (info == null) return;
        EventReporter.getInstance().logStage("dod_scr", "end");
        Logger.info(TAG, "onViewCreated: update dod ui");
        dodInfo = info;
        bindDodList();
    }

    // Reports the verse-of-the-day display once when the app was just launched on this tab
    private void sendVodStartOnce() {
        // Needs loaded vodInfo, a pending flag, and the Vod page as current. B0 calls this again,
        // so a report skipped while another page showed can still fire later.
        if (vodInfo != null && pendingVodStart && "VodDodFragment".equals(MainActivity.currentPage)) {
            LaunchSourceTracker tracker = LaunchSourceTracker.INSTANCE;
            if ("app_start".equals(tracker.getSource())) {
                // The flag is cleared only for the app_start source. Any other source leaves the
                // report pending.
                pendingVodStart = false;
                EventReporter.getInstance().logShow("vod_scr", vodInfo.id, vodInfo.isNight, tracker.getSource());
                tracker.markReported("vod_scr");
            }
        }
    }

    private void bindDodList() {
        items.clear();
        // Order: dodInfo first, then the ad placement, then a type-8 item last.
        items.add(new com.selravel.detail.model.DetailItem(dodInfo, 3));
        items.add(new com.selravel.detail.model.DetailItem(new AdPlacement("dodDetail", "home_dod_detail"), 7));
        items.add(new com.selravel.detail.model.DetailItem(8));

        // A new adapter is built on every bind so the current nightMode reaches it.
        adapter = new DailyDetailAdapter(f(), items, detailType, nightMode);
        binding.recyclerView.setBackgroundColor(ThemeColors.INSTANCE.getPageBackground(nightMode));
        binding.recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void bindVodList() {
        items.clear();
        binding.recyclerView.e1(scrollListener);
        binding.recyclerView.n(scrollListener);
        // Overwrites vodInfo's date with this fragment's date before it is added to items.
        vodInfo.date = currentDate;
        items.add(new com.selravel.detail.model.DetailItem(vodInfo, 21));
        items.add(new com.selravel.detail.model.DetailItem(vodInfo, 1));
        items.add(new com.selravel.detail.model.DetailItem(vodInfo, 17));
        // The bottom ad is included only when AdConfig enables it. The type-8 item always stays
        // last.
        if(AdConfig.getInstance().isVodBottomAdEnabled()) {
            items.add(new com.selravel.detail.model.DetailItem(new AdPlacement("vodBottom", "home_vod_bottom"), 7));
        }
        items.add(new com.selravel.detail.model.DetailItem(8));
        binding.recyclerView.setBackgroundColor(ThemeColors.INSTANCE.getPageBackground(nightMode));
        adapter = new DailyDetailAdapter(f(), items, detailType, nightMode);
        binding.recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    // Reloads the content when the day or the day/night theme changed while away
    @Override
    public void B0() {
        super.B0();
        String today = DateUtils.getToday();
        switch (detailType) {
            case "typeThoughts":
                // Night mode follows the current time of day. A new date, a theme flip or missing
                // vodInfo triggers a reload.
                boolean currentNigh = !DateUtils.isDayTime();
                if (!today.equals(currentDate) || nightMode != currentNigh || vodInfo == null) {
                    this.nightMode = currentNigh;
                    // Vod always reloads, with the possibly updated date and night flag.
                    if (!today.equals(currentDate)) {
                        currentDate = today;
                    }
                    viewModel.loadVod(nightMode, currentDate);
                }
                sendVodStartOnce();
                break;
            case "typeDevotion":
                currentNigh = !DateUtils.isDayTime();
                if (!today.equals(currentDate) || nightMode != currentNigh || dodInfo == null) {
                    this.nightMode = currentNigh;
                    // Dod reloads from the view model only on a new date. Otherwise it rebinds the
                    // existing dodInfo so the new theme applies.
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
    public void F0(View view, Bundle savedInstanceState) {
        super.F0(view, savedInstanceState);
        // Set before observers are attached, so the first bind uses the current time of day.
        nightMode = !DateUtils.isDayTime();
        setupListeners();
        viewModel = new ViewModelProvider(this).get(DailyViewModel.class);
        // Only the Dod branch requests a load here. Vod content is loaded from B0, which reloads
        // while vodInfo is null.
        if ("typeThoughts".equals(detailType)) {
            EventReporter.getInstance().logStage("vod_scr", "start");
            viewModel.getVodInfo().g(this, this::updateVod);
        } else {
            EventReporter.getInstance().logStage("dod_scr", "start");
            viewModel.getDodInfo().g(this, this::updateDod);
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
    public void g0(Bundle savedInstanceState) {
        super.g0(savedInstanceState);
        Bundle args = m();
        if (args != null) {
            detailType = args.getString("detailType");
            currentDate = args.getString("current_date");
        }
        if (!EventBus.c().h(this)) {
            EventBus.c().n(this);
        }
    }

    @Override
    public View k0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDailyTaskBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void l0() {
        super.l0();
        if (EventBus.c().h(this)) {
            EventBus.c().p(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DateChangedEvent event) {
        // Ignored until the arguments have supplied a detail type.
        if (StringUtils.isEmpty(detailType)) return;
        if ("typeThoughts".equals(detailType)) {
            // Vod skips the reload while its list is empty. Dod always reloads.
            if (CollectionUtils.isEmpty(items)) return;
            // Clearing only empties the backing list. Rows are rebuilt when the new value arrives
            // and a bind runs.
            items.clear();
            currentDate = DateUtils.getToday();
            viewModel.loadVod(nightMode, currentDate);
        } else {
            items.clear();
            currentDate = DateUtils.getToday();
            viewModel.loadDod(currentDate);
        }
    }
}
