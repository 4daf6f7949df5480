/*
 * Shows one daily reading in a RecyclerView: a vod when detailType is "typeThoughts", otherwise a
 * dod. onViewCreated records the expected date and day/night flag and asks VodViewModel to load.
 * The observed results pass through updateVodUi or updateDodUi, which rebuild the row list and
 * adapter and send exposure analytics. onResume, updateDate, the DailyRefreshEvent handler and
 * onVisibilityChanged compare the stored date and night flag with the parent or the clock, then
 * reuse loaded data or reload through switchDate. Visible detail holders pause and resume with the
 * fragment, and the vod verse correction and ad wait run only when canShowContent passes.
 */
package com.selravel.newhome.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.common.analyze.AnalyzeHelper;
import com.minovex.library.base.CollectionUtil;
import com.minovex.library.base.StringUtil;
import com.selravel.activity.MainActivity;
import com.selravel.ads.AdInfo;
import com.selravel.ads.AdManager;
import com.selravel.base.BaseFragment;
import com.selravel.bean.vodmanage.VodConfig;
import com.selravel.bean.vodmanage.VodManager;
import com.selravel.home.model.DodInfo;
import com.selravel.home.model.VodInfo;
import com.selravel.newhome.amenflow.HomeAmenFlowFragment;
import com.selravel.utils.AppOpenTracker;
import com.selravel.utils.CrashlyticsUtil;
import com.selravel.utils.DateUtils;

import model.VodViewModel;

import app.pool.ObjectPool;

import app.config.AbTestHelper;

import app.ui.EndlessScrollListener;

import prefs.PrefsHelper;

import app.resources.DimenRes2;

import yuku.alkitab.debug.databinding.FragmentDailyTaskBinding;

import amen.result.DetailViewHolder;
import amen.result.HomeAdapter;

import app.amen.UserRecordRepository;

import app.detail.DetailHostSpec;

import home.vod.view.VodHeadHolder;
import home.vod.view.VodViewHolder;

import eventbus.core.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;

import logging2.Logger2;

import login2.BooleanEvent;
import event.DailyRefreshEvent;
import com.selravel.eventbus.EventSender;

import com.selravel.utils.ColorUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The date and isNight fields name the reading this view expects, and view-model results that
 * don't match them are dropped.
 */
public class DailyTaskFragment extends BaseFragment {
    /**
     * Null from onDestroyView until the next onCreateView, so every method that touches views
     * checks it first.
     */
    private FragmentDailyTaskBinding binding;
    /**
     * One list is shared with each HomeAdapter built here; every build clears and refills it
     * rather than replacing it.
     */
    private final ArrayList<ObjectPool> items = new ArrayList<>();
    /**
     * Read once in onCreate from the arguments: "typeThoughts" selects the vod path and
     * "typeDevotion" the dod path.
     */
    private String detailType;
    private VodInfo vodInfo;
    private VodViewModel viewModel;
    /**
     * Empty until onViewCreated copies in getCurrentDate(), so comparisons made before then never
     * match.
     */
    private String date = "";
    /**
     * Set while a runWhenReady callback is pending so loadAd doesn't queue a second one; cleared
     * when the callback runs and in onDestroyView.
     */
    private boolean isAdLoading;
    private DodInfo dodInfo;
    private boolean isNight;
    private HomeAdapter adapter;
    private boolean isUserVisible; // 记录 Fragment 是否对用户可见
    private boolean resumeHandled; // Track whether resume flow already ran for current view lifecycle.
    /**
     * Start of the current resumed span; onPause subtracts it to get viewing time and then zeroes
     * it.
     */
    private long resumeTimeMillis = 0;
    private static final String TAG = "DailyTaskFragment";

    /**
     * detailType travels in the arguments Bundle so a recreated fragment reads the same value back
     * in onCreate.
     */
    public static DailyTaskFragment newInstance(String detailType) {
        DailyTaskFragment instance = new DailyTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putString("detailType", detailType);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Under a MainDailyFragment the value comes from its getLanguage(); otherwise it is
     * DateUtils.getToday(). Callers compare the result with date to decide whether to reload.
     */
    private String getCurrentDate() {
        if (getParentFragment() instanceof MainDailyFragment) {
            return ((MainDailyFragment) getParentFragment()).getLanguage();
        }
        return DateUtils.getToday();
    }

    /**
     * Uses the parent's night mode when hosted by MainDailyFragment; otherwise it counts as night
     * once the refresh time has passed.
     */
    private boolean isCurrentNight() {
        boolean isNight = false;
        if (getParentFragment() instanceof MainDailyFragment) {
            isNight = ((MainDailyFragment) getParentFragment()).isNightMode();
        } else {
            isNight = !DateUtils.isBeforeRefreshTime();
        }
        return isNight;
    }

    /**
     * Called from onViewCreated for each new view; it sets a LinearLayoutManager, which
     * collectDetailHolders later casts back, and adds an idle-state listener and an end-of-list
     * listener.
     */
    private void setupListeners() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Work runs only when scrolling settles, so analytics and holder refresh happen
                // once per gesture instead of on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 统计vod 标题进行上下滚动
                    if ("typeThoughts".equals(detailType)) {
                        // No vod loaded yet: the missing data is reported with date and night
                        // flag, and the BooleanEvent and holder refresh are skipped.
                        if (vodInfo == null) {
                            CrashlyticsUtil.logException(new NullPointerException("home vod is null, date: "
                                    + date + ", isNight: " + isNight));
                            return;
                        }
                        // 首次滚动时上传埋点
                        if (PrefsHelper.getBoolean("is_send_vod_scroll_first", true)) {
                            // The preference defaults to true, so only the first settled scroll
                            // after it is flipped to false ever logs "first".
                            AnalyzeHelper.getInstance().logBibleVerseOnce("vod_scr",
                                    vodInfo.id, vodInfo.isNight, "first");
                            PrefsHelper.putBoolean("is_send_vod_scroll_first", false);
                        }
                    } else {
                        // 统计dod 标题进行上下滚动
                        if (dodInfo == null) {
                            // Same guard for the dod path; it returns before the top-state event
                            // and holder refresh.
                            CrashlyticsUtil.logException(new NullPointerException("home dod is null, date: "
                                    + date + ", isNight: " + isNight));
                            return;
                        }
                        // 首次滚动时上传埋点
                        if (PrefsHelper.getBoolean("is_send_dod_scroll_first", true)) {
                            // Dod scroll events always pass a false night flag, unlike the vod
                            // event, which passes vodInfo.isNight.
                            AnalyzeHelper.getInstance().logBibleVerseOnce("dod_scr",
                                    dodInfo.id, Boolean.FALSE, "first");
                            PrefsHelper.putBoolean("is_send_dod_scroll_first", false);
                        }
                    }
                    // canScrollVertically(-1) is true when rows above are hidden, so the event
                    // reports whether the list has left the top.
                    if (recyclerView.canScrollVertically(-1)) {
                        EventSender.post(new BooleanEvent(true));
                    } else {
                        EventSender.post(new BooleanEvent(false));
                    }
                    //刷新需要显示的holder
                    refreshHolders();
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Null until the first data arrives; after that, every scroll callback asks the
                // adapter to resume.
                if (adapter != null) {
                    adapter.onResume();
                }
            }
        });
        binding.recyclerView.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onEndReached() {
                super.onEndReached();
                if ("typeThoughts".equals(detailType)) {
                    // VodManager.failedImageUrls serves here as a class-level set of fullDates
                    // already logged, so "end" is logged once per fullDate across instances.
                    if (vodInfo != null && !VodManager.failedImageUrls.contains(vodInfo.fullDate)) {
                        VodManager.failedImageUrls.add(vodInfo.fullDate);
                        AnalyzeHelper.getInstance().logBibleVerseOnce("vod_scr",
                                vodInfo.id, vodInfo.isNight, "end");
                    }
                } else {
                    // The dod "end" event fires only for "typeDevotion", so any other non-vod type
                    // logs nothing on reaching the end.
                    if (dodInfo != null && "typeDevotion".equals(detailType)) {
                        AnalyzeHelper.getInstance().logBibleVerseOnce("dod_scr",
                                dodInfo.id, Boolean.FALSE, "end");
                    }
                }
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            detailType = arguments.getString("detailType");
        }

        // Registered here and released in onDestroy, so events arrive across view recreation even
        // while binding is null; the check keeps the same subscriber from registering twice.
        if (!EventBusHelper.getDefault().isRegistered(this)) {
            EventBusHelper.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the root is kept through binding until onDestroyView.
        binding = FragmentDailyTaskBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBusHelper.getDefault().isRegistered(this)) {
            EventBusHelper.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag lets the next view start its own ad wait; a pending callback from the
        // old view gives up because its saved root no longer matches binding.
        isAdLoading = false;
        binding = null;
    }

    /**
     * 判断当前内容是否允许展示
     * 核心条件：自身处于前台 + 父级主页处于前台 + 当前为首页 + Vod 详情类型
     *
     * @return 允许展示返回 true，否则返回 false
     */
    private boolean canShowContent() {
        // 1. 前提：必须是 Vod 详情类型（"typeThoughts"）
        if (!"typeThoughts".equals(detailType)) {
            return false;
        }
        // 2. 【核心】自身生命周期 + 可见性
        if (!isAdded() || !isResumed() || isHidden() || binding == null
                || !binding.getRoot().isShown() || !binding.getRoot().hasWindowFocus()) {
            return false;
        }
        // The root view must also sit under an active home amen host, as judged by DetailHostSpec.
        if (!DetailHostSpec.isHomeAmenActive(binding.getRoot())) return false;
        // 3. 【核心】父级主页（MainActivity）必须处于前台 + 首页状态
        if (!(getActivity() instanceof MainActivity)) {
            return false;
        }
        // 沿用父级严格可见判断
        if (((MainActivity) getActivity()).isHomeReady() == false) {
            return false;
        }
        // 4. 父 Fragment 若为 MainDailyFragment，须处于首页
        boolean isParentValid = !(getParentFragment() instanceof MainDailyFragment)
                || ((MainDailyFragment) getParentFragment()).isFirstPage();
        // 5. 综合判断：所有核心条件同时满足，才允许展示
        return isParentValid;
    }

    /**
     * Runs on the main thread and takes date and night from the clock, not the parent. The vod
     * path reloads only when rows already exist; before that, the load from onViewCreated is still
     * in flight. The dod path always reloads and keeps isNight as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DailyRefreshEvent event) {
        // Data update
        if (!StringUtil.isEmpty(detailType)) {
            if ("typeThoughts".equals(detailType)) {
                if (!CollectionUtil.isEmpty(items)) {
                    items.clear();
                    date = DateUtils.getToday();
                    isNight = !DateUtils.isBeforeRefreshTime();
                    viewModel.loadDayVod(isNight, date);
                }
            } else {
                items.clear();
                date = DateUtils.getToday();
                viewModel.loadDod(date);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isUserVisible = false;
        // Saves the source later read by getLastHomeSource and the time since onResume under the
        // current date. For example, a resume at 10000 ms and a pause at 25000 ms saves 15000 ms.
        switch (detailType) {
            case "typeDevotion":
                AppOpenTracker.INSTANCE.saveHomeSource("dod_scr");
                long dodTime = System.currentTimeMillis() - resumeTimeMillis;
                UserRecordRepository.saveDodTime(date, dodTime);
                break;
            case "typeThoughts":
                AppOpenTracker.INSTANCE.saveHomeSource("vod_scr");
                long vodTime = System.currentTimeMillis() - resumeTimeMillis;
                UserRecordRepository.saveVodTime(date, vodTime);
                break;
        }
        // Detail holders are paused and playing vod holders stopped, so nothing keeps running off
        // screen.
        pauseHolders();
        setHolderVisible(false);
        resumeTimeMillis = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        isUserVisible = true;
        resumeTimeMillis = System.currentTimeMillis();
        AdManager.loadResultAds("legacy_body_enter");
        // On the first resume after view creation, if date and night still match, the data loaded
        // in onViewCreated is reused and only exposure is sent. Every other resume goes through
        // switchDate, which also reuses data when nothing changed.
        if (!resumeHandled && date.equals(getCurrentDate()) && isNight == isCurrentNight()) {
            if ("typeThoughts".equals(detailType)) {
                refreshVodIfChanged();
                sendVodExposure();
            } else {
                sendDodExposure();
            }
        } else {
            switchDate(getCurrentDate(), isCurrentNight());
        }
        // Later resumes of this same view always take the switchDate branch.
        resumeHandled = true;
        setHolderVisible(true);
        refreshHolders();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset for each view so the next onResume takes the reuse branch once.
        resumeHandled = false;
        date = getCurrentDate();
        isNight = isCurrentNight();
        setupListeners();
        // Scoped to the fragment, so the view model outlives view recreation while the observers
        // below end with each view.
        viewModel = new ViewModelProvider(this).get(VodViewModel.class);

        if ("typeThoughts".equals(detailType)) {
            // 统计vod 条目曝光
            AnalyzeHelper.getInstance().logScreenEvent("vod_scr", "start");

            // Bound to the view lifecycle so no update reaches updateVodUi after binding is
            // cleared.
            viewModel.getDayVodData().observe(getViewLifecycleOwner(), this::updateVodUi);
            viewModel.loadDayVod(isNight, date);
        } else {
            // 统计dod 条目曝光
            AnalyzeHelper.getInstance().logScreenEvent("dod_scr", "start");

            viewModel.getDodData().observe(getViewLifecycleOwner(), this::updateDodUi);
            viewModel.loadDod(date);
        }
    }

    /**
     * 核心方法：接收 MainDailyFragment 派发的时间更新
     *
     * @param currentDate 父容器回传的最新基准日期
     */
    public void updateDate(String currentDate, boolean isNight) {
        // 页面未创建或不可见 → 直接终止
        if (viewModel == null || getView() == null || !isFragmentVisible) return;
        // 执行核心更新逻辑
        switchDate(currentDate, isNight);
    }

    /**
     * 处理可见性变化
     */
    public void onVisibilityChanged(boolean isHomePage) {
        // Parent visibility is ignored until resumed, because onResume and onPause already handle
        // lifecycle visibility; equal states are skipped to avoid pausing or resuming twice.
        if (!isResumed()) {
            return; // 生命周期未恢复，不处理
        }
        if (isUserVisible == isHomePage) {
            return; // 状态没变化，不重复处理
        }
        isUserVisible = isHomePage;
        // On becoming visible, the verse correction is reapplied before holders resume.
        if (isHomePage) {
            refreshVodIfChanged();
        }
        setHolderVisible(isHomePage);
        if (isHomePage) {
            refreshHolders();
        } else {
            pauseHolders();
        }
    }

    // 设置holders的展示状态
    private void setHolderVisible(boolean show) {
        // Only attached children are visited, so off-screen holders are left alone; vod playback
        // toggles both ways, while head holders refresh only when showing.
        if (binding == null || binding.recyclerView.getAdapter() == null) {
            return;
        }
        for (int i = 0; i < binding.recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = binding.recyclerView.getChildViewHolder(binding.recyclerView.getChildAt(i));
            if (holder instanceof VodViewHolder) {
                if (show) {
                    ((VodViewHolder) holder).resumePlayback();
                } else {
                    ((VodViewHolder) holder).pausePlayback();
                }
            }
            if (show && holder instanceof VodHeadHolder) {
                ((VodHeadHolder) holder).refresh();
            }
        }
    }

    /**
     * Public entry point that reapplies the vod correction and then resumes the bound detail
     * holders.
     */
    public void refreshAll() {
        refreshVodIfChanged();
        refreshHolders();
    }

    /**
     * Walks every adapter position; findViewHolderForAdapterPosition gives null for positions
     * without a laid-out holder, so only bound holders are collected. The result is empty when
     * there is no view, adapter or layout manager.
     */
    private List<DetailViewHolder> collectDetailHolders() {
        List<DetailViewHolder> result = new ArrayList<>();
        if (binding == null || binding.recyclerView.getAdapter() == null) {
            return result;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
        if (linearLayoutManager == null) {
            return result;
        }
        for (int i = 0; i < linearLayoutManager.getItemCount(); i++) {
            RecyclerView.ViewHolder viewHolder = binding.recyclerView.findViewHolderForAdapterPosition(i);
            if (viewHolder instanceof DetailViewHolder) {
                result.add((DetailViewHolder) viewHolder);
            }
        }
        return result;
    }

    // 通知已绑定的详情 holder 恢复
    private void refreshHolders() {
        for (DetailViewHolder viewHolder : collectDetailHolders()) {
            viewHolder.onResume();
        }
    }

    // Dod 界面混合相关数据
    private void buildDodItems() {
        // Builds three rows: dod content (type 3), the "dodDetail" ad slot sized by qb_px_10 (type
        // 7) and a type 8 row.
        items.clear();
        items.add(new ObjectPool(dodInfo, 3));
        items.add(new ObjectPool(new AdInfo("dodDetail", "home_dod_detail",
                getResources().getDimensionPixelSize(DimenRes2.qb_px_10)), 7));
        items.add(new ObjectPool(8));

        // A new adapter is built each time because isNight is fixed at construction; switchDate
        // rebuilds when the night flag changes.
        adapter = new HomeAdapter(getActivity(), items, detailType, isNight);
        binding.recyclerView.setBackgroundColor(ColorUtils2.INSTANCE.getBackgroundColor(isNight));
        binding.recyclerView.setAdapter(adapter);
    }

    // Vod 界面混合相关数据
    private void buildVodItems() {
        // vodInfo must be non-null here. The view's date is copied onto it, and one object backs
        // rows 21, 1 and 17. A long-term user gets the ad row, making five rows; others get four.
        items.clear();
        vodInfo.date = date;
        items.add(new ObjectPool(vodInfo, 21));
        items.add(new ObjectPool(vodInfo, 1));
        items.add(new ObjectPool(vodInfo, 17));
        boolean insertAd = AdManager.isLongTermUser();
        if (insertAd) {
            items.add(new ObjectPool(new AdInfo("vodBottom", "home_vod_bottom",
                    getResources().getDimensionPixelSize(DimenRes2.qb_px_10)), 7));
        }
        items.add(new ObjectPool(8));
        binding.recyclerView.setBackgroundColor(ColorUtils2.INSTANCE.getBackgroundColor(isNight));
        adapter = new HomeAdapter(getActivity(), items, detailType, isNight);
        binding.recyclerView.setAdapter(adapter);
    }

    private void updateVodUi(VodInfo resultData) {
        if (resultData != null) {
            // Drops results for another date or night flag, for example a load that finishes after
            // switchDate changed the date.
            if (!TextUtils.equals(this.date, resultData.getFullDate()) || this.isNight != resultData.isNight) {
                return;
            }
            AnalyzeHelper.getInstance().logScreenEvent("vod_scr", "end");
            Logger2.debug(TAG, "onViewCreated: update vod ui");
            this.vodInfo = resultData;
            // The correction runs only while shown; otherwise refreshVodIfChanged applies it when
            // the page becomes visible.
            if (canShowContent()) {
                VodInfo manualCorrectedVod = VodManager.getInstance()
                        .applyVerseTextWithStyle(requireContext(), resultData);
                if (manualCorrectedVod != null) {
                    this.vodInfo = manualCorrectedVod;
                }
            }


            // Exposure and the ad wait each check canShowContent again, so a hidden page only gets
            // its rows.
            buildVodItems();
            sendVodExposure();
            loadAd();
        }
    }

    private void updateDodUi(DodInfo resultData) {
        if (resultData == null) {
            return;
        }
        // The dod path has no date check; any non-null result replaces the current rows.
        AnalyzeHelper.getInstance().logScreenEvent("dod_scr", "end");
        Logger2.debug(TAG, "onViewCreated: update dod ui");
        dodInfo = resultData;
        buildDodItems();
        sendDodExposure();
    }

    private void pauseHolders() {
        for (DetailViewHolder viewHolder : collectDetailHolders()) {
            viewHolder.onPause();
        }
    }

    /**
     * Runs only while shown and when the loaded vod matches date and night. A rebuild happens only
     * if the corrected copy differs in id, inspiration or prayer; loadAd runs either way.
     */
    private void refreshVodIfChanged() {
        if (!canShowContent() || vodInfo == null
                || !TextUtils.equals(date, vodInfo.getFullDate())
                || isNight != vodInfo.isNight) {
            return;
        }
        VodInfo manualCorrectedVod = VodManager.getInstance().applyVerseTextWithStyle(requireContext(), vodInfo);
        boolean changed = manualCorrectedVod != null
                && (!TextUtils.equals(manualCorrectedVod.id, vodInfo.id)
                || !TextUtils.equals(manualCorrectedVod.inspiration, vodInfo.inspiration)
                || !TextUtils.equals(manualCorrectedVod.prayer, vodInfo.prayer));
        if (changed) {
            // Scroll state is saved before setAdapter resets the list, then restored so the reader
            // keeps their place.
            Parcelable layoutState = binding.recyclerView.getLayoutManager() == null
                    ? null : binding.recyclerView.getLayoutManager().onSaveInstanceState();
            vodInfo = manualCorrectedVod;
            buildVodItems();
            if (layoutState != null && binding.recyclerView.getLayoutManager() != null) {
                binding.recyclerView.getLayoutManager().onRestoreInstanceState(layoutState);
            }
        }
        loadAd();
    }

    /**
     * 切换日期
     */
    private void switchDate(String currentDate, boolean isNight) {
        // Dod with the same date and loaded data rebuilds only when the night flag changed, since
        // adapter and background depend on it; a new date reloads, and the observer updates the
        // UI.
        switch (detailType) {
            case "typeDevotion":
                if (currentDate.equals(date) && dodInfo != null) {
                    if (this.isNight != isNight) {
                        this.isNight = isNight;
                        buildDodItems();
                        sendDodExposure();
                    } else {
                        sendDodExposure();
                    }
                } else {
                    date = currentDate;
                    viewModel.loadDod(date);
                }
                break;
            case "typeThoughts":
                // Vod reuses data only when date, night and data all match; otherwise both fields
                // are updated and the view model reloads, with updateVodUi accepting only the
                // matching result.
                if (currentDate.equals(date) && this.isNight == isNight && vodInfo != null) {
                    refreshVodIfChanged();
                    sendVodExposure();
                } else {
                    this.isNight = isNight;
                    if (!currentDate.equals(date)) {
                        date = currentDate;
                    }
                    viewModel.loadDayVod(this.isNight, date);
                }
                // The contains check keeps each date in VodManager.loadedImageUrls only once.
                if (!VodManager.loadedImageUrls.contains(date)) {
                    VodManager.loadedImageUrls.add(date);
                }
                break;
        }
    }

    /**
     * Needs a shown vod, day mode, preload enabled and no pending wait. Work starts only while
     * AbTestHelper is uninitialized, by queuing a callback for when it is ready.
     */
    private void loadAd() {
        // 判断是否可以展示广告
        if (canShowContent()
                && vodInfo != null && !isAdLoading && !isNight && VodConfig.isAdPreloadEnabled()) {
            // 未初始化时，等待其就绪后再刷新
            if (!AbTestHelper.getInstance().isInitialized()) {
                isAdLoading = true;
                // 使用弱引用避免内存泄漏
                final WeakReference<DailyTaskFragment> weakRef =
                        new WeakReference<>(this);
                // The root is kept weakly so the callback can tell whether the view was recreated
                // meanwhile.
                final WeakReference<View> rootViewRef =
                        new WeakReference<>(binding.getRoot());

                // The requested date and night are captured so the callback is dropped if the
                // fragment has switched readings.
                final String requestDate = this.date;
                final boolean requestIsNight = this.isNight;


                AbTestHelper.getInstance().runWhenReady(() -> {
                    DailyTaskFragment fragment = weakRef.get();
                    if (fragment == null) return;

                    // 切换到主线程处理
                    Activity activity = fragment.getActivity();
                    if (activity == null) return;

                    // Views are touched only from the UI thread, whatever thread runs the ready
                    // callback.
                    activity.runOnUiThread(() -> {
                        DailyTaskFragment safeFragment = weakRef.get();
                        if (safeFragment == null) return;

                        View rootView = rootViewRef.get();
                        if (rootView == null || safeFragment.binding == null
                                || safeFragment.binding.getRoot() != rootView) {
                            return;
                        }

                        // The flag is cleared before refreshVodIfChanged, whose loadAd call may
                        // then queue again.
                        safeFragment.isAdLoading = false;
                        if (safeFragment.canShowContent()
                                && TextUtils.equals(safeFragment.date, requestDate)
                                && safeFragment.isNight == requestIsNight) {
                            safeFragment.refreshVodIfChanged();
                        }
                    });
                });
            }
        }
    }

    /**
     * Sent only with dod data, a resumed fragment, a focused window and the home page ready;
     * mActivity is cast to MainActivity for that check.
     */
    private void sendDodExposure() {
        if (dodInfo != null && isResumed() && getActivity() != null && getActivity().hasWindowFocus() &&
                ((MainActivity) mActivity).isHomeReady()) {
            HomeAmenFlowFragment.trackAmenScreen(this,
                    "dod_scr", dodInfo.id, false,
                    AppOpenTracker.INSTANCE.getLastHomeSource(), "tab");
        }
    }

    /**
     * Sent only when the loaded vod matches the current date and night and the page passes
     * canShowContent.
     */
    private void sendVodExposure() {
        if (vodInfo != null && TextUtils.equals(date, vodInfo.fullDate)
                && isNight == vodInfo.isNight && canShowContent()) {
            HomeAmenFlowFragment.trackAmenScreen(this,
                    "vod_scr", vodInfo.id, vodInfo.isNight,
                    AppOpenTracker.INSTANCE.getLastHomeSource(), "tab");
        }
    }

    /**
     * Recolors the list for the current isNight and marks every row changed so holders rebind;
     * without a view it does nothing.
     */
    public void refreshBackground() {
        // 更新背景颜色（适配夜间模式）
        if (binding != null) {
            binding.recyclerView.setBackgroundColor(ColorUtils2.INSTANCE.getBackgroundColor(isNight));
            // 通知 Adapter 刷新 item 背景
            if (adapter != null) {
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            }
        }
    }
}
