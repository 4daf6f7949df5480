/*
 * Shows a detail screen for either a daily devotion (Dod) or a verse-of-the-day (Vod) item, picked
 * by the "detailType" intent extra. Static launch helpers pack the date, night flag, locate id,
 * entry name and trace source into an Intent, and onCreate reads them back to build a
 * DetailHostSpec. Immersive Vod display is handed to a DetailVerseSection; every other case builds
 * a list of ObjectPool rows for a HomeAdapter in a RecyclerView. On each resume the code checks
 * whether the bound date and day/night still match today, then reapplies verse styling once the
 * screen is interactive, and waits for AbTestHelper to initialize before one more refresh. Scroll
 * listeners send analytics (some deduplicated through static sets on VodManager or a preference
 * flag) and, in immersive layout, slide in a floating bar.
 */
package com.selravel.detail.view.activity;

import org.greenrobot.eventbus.Subscribe;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.PathInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.common.analyze.AnalyzeHelper;
import com.minovex.library.base.GsonUtil;
import com.minovex.library.base.StringUtil;
import com.safedk.android.utils.Logger;
import com.selravel.ads.AdInfo;
import com.selravel.ads.AdManager;
import com.selravel.base.App;
import com.selravel.base.BaseActivity;
import com.selravel.bean.vodmanage.DodManager;
import com.selravel.bean.vodmanage.VerseTextBaseDescriptor;
import com.selravel.bean.vodmanage.VodConfig;
import com.selravel.bean.vodmanage.VodManager;
import com.selravel.detail.spec.DetailContent;
import com.selravel.detail.spec.DetailEntry;
import com.selravel.home.model.DodInfo;
import com.selravel.home.model.VodInfo;
import com.selravel.utils.CrashlyticsUtil;
import com.selravel.utils.DateUtils;

import app.pool.ObjectPool;
import app.detail.AdSlot;
import app.detail.DetailHostSpec;
import app.detail.verse.DetailVerseSection;
import app.config.AbTestHelper;
import app.ui.EndlessScrollListener;
import app.binding.DetailBinding;
import app.resources.AttrIds;
import app.resources.DimenRes2;
import app.resources.StringResources;
import app.amen.UserRecordRepository;
import amen.result.DetailViewHolder;
import amen.result.HomeAdapter;
import login2.CredentialsEvent;
import event.DataChangedEvent;
import eventbus.core.EventBusHelper;
import push.VodServiceStopper;
import theme2.ThemeHelper;
import prefs.PrefsHelper;
import com.selravel.utils.ColorUtils2;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 通用详情页：Dod、Vod
 */
public class DetailActivity extends BaseActivity {

    /**
     * Rebuilt on every bind; in immersive Vod mode it is taken from immersiveController instead of
     * being created here. onEvent and onScrolled act on whichever instance is current.
     */
    private HomeAdapter adapter;
    /**
     * Row list shared by reference with the adapter; each ObjectPool pairs a payload with the
     * row-type number the adapter receives. It is cleared before a Vod rebind so rows are not
     * appended twice.
     */
    private final ArrayList<ObjectPool> items = new ArrayList<>();
    private DetailBinding binding;
    /**
     * Date of the shown item, read from the intent; checkDateChanged compares it with today and
     * scheduleRefresh captures it to detect a later switch.
     */
    private String date;
    private String locateId;
    private VodInfo vodInfo;
    private DodInfo dodInfo;
    private String detailType;
    /**
     * Millisecond timestamp set in onResume; onPause subtracts it to record time on screen and
     * then resets it to 0.
     */
    public long resumeTime;
    /** When set, a jump from the detail to the Bible finishes this screen (once: the view clears it). */
    public boolean finishOnJump;
    /**
     * Night-variant flag; first read from "is_night", later replaced by reloadForToday before the
     * Vod is reloaded.
     */
    private boolean night;
    /**
     * The launching Intent, kept so reloadForToday can rewrite its extras and loadVodDetail can
     * read the new date from it.
     */
    private Intent intent;
    /** 从 intent 传入的完整 VodInfo */
    private VodInfo cachedVodInfo;
    private DetailEntry entry = DetailEntry.ME;
    private DetailContent content = DetailContent.VOD;
    private DetailHostSpec detailConfig;
    /**
     * Kept unless the launch supplied a non-empty "trace_source"; a null source from the launch
     * helpers leaves this default.
     */
    private String traceSource = "me_feature";
    /**
     * Set from the entry; hides the toolbar, enables the floating bar and selects the immersive
     * analytics calls.
     */
    private boolean immersive;
    private static final String KEY_AMEN_REVEALED = "float_amen_revealed";
    /**
     * True once the floating bar has slid in; it is saved in the instance state so a recreated
     * screen shows the bar without animating again.
     */
    private boolean amenRevealed;
    /**
     * Together with scrolledSinceDrag this marks a user drag that actually moved the list;
     * reportFirstScroll runs only when both hold at idle.
     */
    private boolean userScrolling;
    private boolean scrolledSinceDrag;
    /**
     * Lazily computed pixel threshold; 0 means it has not been read from resources yet.
     */
    private int thresholdPx;
    /**
     * Set when the screen-enter report must wait until the screen is interactive; checkAndRefresh
     * consumes it once.
     */
    private boolean pendingScrollReport;
    /**
     * True between onResume and onPause, and one of the conditions of isInteractive.
     */
    private boolean resumed;
    /**
     * Keeps more than one AbTestHelper wait from being queued at a time; the queued callback
     * clears it.
     */
    private boolean refreshing;
    /**
     * When set, onResume moves the screen to today's prayer if the date or the day/night half has
     * changed.
     */
    private boolean followCurrentPrayer;
    private static final String KEY_AUTO_TODAY = "follow_current_prayer";

    /**
     * Non-null only for immersive Vod; the controller then owns the list, and this class installs
     * no scroll listeners.
     */
    private DetailVerseSection immersiveController;

    public static void startActivityWithLog(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored instead of being passed to startActivity.
        if (intent == null) return;
        context.startActivity(intent);
    }

    public static void launch(Context context, com.selravel.bean.Devotional devotional) {
        // The devotional's relatedDate becomes the Dod date, with the default ME entry and no
        // trace source.
        startDodDetail(context, devotional.relatedDate);
    }

    public static void startDodDetail(Context context, String date) {
        startDodDetailWithEntry(context, date, DetailEntry.ME);
    }

    /**
     * @param entry 详情入口
     */
    public static void startDodDetailWithEntry(Context context, String date, final DetailEntry entry) {
        startDodDetailWithSource(context, date, entry, null);
    }

    /**
     * @param entry  详情入口
     * @param source 上游来源
     */
    public static void startDodDetailWithSource(Context context, String date, final DetailEntry entry, String source) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("detailType", "typeDodDetail");
        intent.putExtra("detailDodDate", date);
        // The entry travels by name and is resolved again with DetailEntry.fromName in onCreate.
        intent.putExtra("detail_entry", entry.name());
        intent.putExtra("trace_source", source);
        startActivityWithLog(context, intent);
    }

    /**
     * @param context 上下文
     * @param vodInfo 完整的 VodInfo
     * @param entry   详情入口
     * @param source  上游来源
     */
    public static void startVodDetail(Context context, VodInfo vodInfo, final DetailEntry entry, String source) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("detailType", "typeVodDetail");
        // Besides date, night and locate id, the whole VodInfo goes along as JSON so the detail
        // can show it without a lookup.
        intent.putExtra("detailVodDate", vodInfo.getFullDate());
        intent.putExtra("is_night", vodInfo.isNight);
        intent.putExtra("locate_id", vodInfo.locateId);
        intent.putExtra("detail_entry", entry.name());
        intent.putExtra("trace_source", source);
        // 跨 activity 传递完整 VodInfo
        intent.putExtra("verse_text_source_vod", GsonUtil.toJson(vodInfo));
        // The descriptor goes in its own extra; loadVodInfoFromIntent sets it back on the parsed
        // object and ignores the JSON when it is missing.
        intent.putExtra("verse_text_source_descriptor", vodInfo.verseTextBase);
        startActivityWithLog(context, intent);
    }

    public static void startVodDetailByDate(Context context, String date, boolean isNight) {
        startVodDetailByDateWithSource(context, date, isNight, null);
    }

    /**
     * 按 date + locateId 启动 VOD 详情
     *
     * @param locateId 定位 ID
     */
    public static void startVodDetailByDateWithSource(Context context, String date, boolean isNight, String locateId) {
        startVodDetailByDateWithEntry(context, date, isNight, locateId, DetailEntry.ME);
    }

    /**
     * 按 date + locateId 启动 VOD 详情
     *
     * @param locateId 定位 ID
     * @param entry    详情入口
     */
    public static void startVodDetailByDateWithEntry(Context context, String date, boolean isNight, String locateId, final DetailEntry entry) {
        startVodDetailByDateFull(context, date, isNight, locateId, entry, null);
    }

    /**
     * 按 date + locateId 启动 VOD 详情
     *
     * @param locateId    定位 ID
     * @param entry       详情入口
     * @param traceSource 上游来源
     */
    public static void startVodDetailByDateFull(Context context, String date, boolean isNight, String locateId, final DetailEntry entry, String traceSource) {
        // No cached VodInfo is attached here, so loadVodInfo falls back to VodManager lookups by
        // date or locate id.
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("detailType", "typeVodDetail");
        intent.putExtra("detailVodDate", date);
        intent.putExtra("is_night", isNight);
        intent.putExtra("locate_id", locateId);
        intent.putExtra("detail_entry", entry.name());
        intent.putExtra("trace_source", traceSource);
        startActivityWithLog(context, intent);
    }

    private void loadDodDetail() {
        date = intent.getStringExtra("detailDodDate");
        dodInfo = DodManager.getInstance().getDod(this, date);

        // With no devotion for the date the method returns before any adapter is set, so the list
        // stays empty.
        if (dodInfo == null) return;
        AdManager.loadResultAds("detail_devotion_enter");
        binding.recyclerView.setBackgroundColor(getHeaderColor());
        binding.toolbar.setTitle(getString(StringResources.devotion));
        // Rows go in order: devotion content, an ad row whose placement comes from the entry
        // spec's detail slot, then a trailing row with no payload.
        items.add(new ObjectPool(dodInfo, 3));
        AdSlot detailAd = entry.spec(content).getAds().getDetail();
        items.add(new ObjectPool(
                new AdInfo(detailAd.getPlacement(), detailAd.getPosition(), getResources().getDimensionPixelSize(DimenRes2.qb_px_10)),
                7));
        items.add(new ObjectPool(8));
        adapter = new HomeAdapter(this, items, "typeDodDetail", false);
        adapter.setDecorator(detailConfig);
        // In immersive layout the gradient bar is prepared and the marker text view is handed to
        // the adapter.
        if (immersive) {
            setupGradientBackground();
            adapter.setMarkerText(binding.markerText);
        }
        binding.recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void loadVodDetail() {
        date = intent.getStringExtra("detailVodDate");
        locateId = intent.getStringExtra("locate_id");
        // Parsing the intent copy first lets loadVodInfo prefer it over any lookup.
        loadVodInfoFromIntent();

        // During onCreate resumed is still false, so isInteractive() is false and fullCache is
        // false; styled text is applied later by refreshVodInfo.
        VodInfo fetched = loadVodInfo(isInteractive() && isVodDetailAllowed());
        if (fetched == null) {
            // A missing item is logged with its date and night flag and leaves the screen without
            // rows.
            CrashlyticsUtil.logException(new NullPointerException("date : " + date + "; fromLocalNight : " + night));
            return;
        }
        EventBusHelper.post(new CredentialsEvent("main", ""));
        bindVodInfo(fetched);
        // Called from onCreate this returns at once because the screen is not yet interactive; a
        // refresh is queued only when the method runs again later.
        scheduleRefresh();
    }

    private void bindVodInfo(VodInfo info) {
        vodInfo = info;
        items.clear();
        // The item's date is overwritten with the screen's date, which refreshVodInfo later
        // compares against getFullDate().
        vodInfo.date = date;
        // Immersive mode delegates display to the controller and adopts its adapter, skipping the
        // toolbar title, ad loading and row building below.
        if (immersiveController != null) {
            immersiveController.showVod(vodInfo, false);
            adapter = immersiveController.getAdapter();
            return;
        }
        AdManager.loadResultAds("detail_verse_enter");
        binding.toolbar.setTitle(vodInfo.getFriendDate());
        binding.recyclerView.setBackgroundColor(ColorUtils2.INSTANCE.getBackgroundColor(night));
        // Three rows share the same VodInfo with different row types, followed by an optional
        // bottom ad and a trailing row.
        items.add(new ObjectPool(vodInfo, 21));
        items.add(new ObjectPool(vodInfo, 1));
        items.add(new ObjectPool(vodInfo, 17));
        addAdItemIfEnabled();
        items.add(new ObjectPool(8));
        // A new adapter per bind, given the night flag; refreshVodInfo saves the scroll state
        // because of this replacement.
        adapter = new HomeAdapter(this, items, "typeVodDetail", night);
        adapter.setDecorator(detailConfig);
        binding.recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private boolean isVodDetailAllowed() {
        // For example a night Vod gives false, so onCreate reports the screen right away instead
        // of deferring the report.
        return "typeVodDetail".equals(detailType) && !night && VodConfig.isDetailAllowed();
    }

    /** 优先使用 intent 传入的 VodInfo，其次按 locateId 或日期加载 */
    private VodInfo loadVodInfo(boolean fullCache) {
        VodManager vodManager = VodManager.getInstance();
        // The intent copy is used only if it matches the current date and night; after
        // reloadForToday it has been cleared, so lookups run instead.
        if (cachedVodInfo != null && TextUtils.equals(date, cachedVodInfo.getFullDate()) && night == cachedVodInfo.isNight) {
            return fullCache ? vodManager.applyVerseTextWithStyle(this, cachedVodInfo) : cachedVodInfo;
        }
        if (fullCache) {
            return vodManager.getVodInfo(this, date, night, locateId);
        }
        // A locate id is used only when it is non-empty and the config allows detail; otherwise
        // the plain date lookup runs.
        if (!TextUtils.isEmpty(locateId) && VodConfig.isDetailAllowed()) {
            return vodManager.getVodByLocateId(this, date, night, locateId);
        }
        return vodManager.loadVodInfo(this, date, night);
    }

    private void loadVodInfoFromIntent() {
        // Parses at most once; a later call keeps the existing copy.
        if (cachedVodInfo != null) return;
        String infoJson = intent.getStringExtra("verse_text_source_vod");
        Serializable base = intent.getSerializableExtra("verse_text_source_descriptor");
        if (!TextUtils.isEmpty(infoJson) && base instanceof VerseTextBaseDescriptor) {
            try {
                cachedVodInfo = GsonUtil.fromJson(infoJson, VodInfo.class);
                if (cachedVodInfo != null) {
                    cachedVodInfo.verseTextBase = (VerseTextBaseDescriptor) base;
                }
            } catch (Exception e) {
                CrashlyticsUtil.logException(e);
            }
        }
    }

    private void applyNavBarTheme() {
        // The toolbar is hidden in immersive layout, so theming it is skipped.
        if (immersive) {
            return;
        }
        ThemeHelper theme = ThemeHelper.getInstance();
        if (night) {
            binding.toolbar.setDividerBackgroundColor(theme.getColor(AttrIds.homeNightNavBarDivideLine));
            binding.toolbar.setBackground(theme.getDrawable2(this, AttrIds.homeNightTopBg));
            // Night mode replaces the drawable just set with a gradient built from the night top
            // and bottom colors.
            theme.setBackgroundGradientColors(binding.toolbar,new int[]{
                    ThemeHelper.getInstance().getColor(AttrIds.homeNightTopBg),
                    ThemeHelper.getInstance().getColor(AttrIds.homeNightBottomBg)
            });
            binding.toolbar.setBackTintColor(theme.getColor(AttrIds.commonTextAntiWhite1));
            binding.toolbar.setTitleColor(theme.getColor(AttrIds.commonTextAntiWhite1));
        } else {
            binding.toolbar.setDividerBackgroundColor(theme.getColor(AttrIds.homeDayNavBarDivideLine));
            binding.toolbar.setBackgroundColor(theme.getColor(AttrIds.commonBackgroundWhite));
            binding.toolbar.setBackTintColor(theme.getColor(AttrIds.imageColor666));
            binding.toolbar.setTitleColor(theme.getColor(AttrIds.commonTextTitle));
        }
    }

    private void setupGradientBackground() {
        int raw = getHeaderColor(); // 0xAARRGGBB
        // Masking drops the alpha byte, so the gradient runs from a fully transparent copy of the
        // color at the top to the full color at the bottom; 0xFF123456 starts as 0x00123456.
        int baseRgb = raw & 0x00FFFFFF;
        int[] grad = new int[]{baseRgb, raw};
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, grad);
        binding.floatBar.setBackground(gd);
        // Visible at once only when a restored state says the bar was already revealed; otherwise
        // revealAmenBar decides.
        binding.floatBar.setVisibility(amenRevealed ? View.VISIBLE : View.GONE);
        binding.placeholderView.setVisibility(View.GONE);
        binding.markerText.setVisibility(View.VISIBLE);
        // Bottom padding keeps the last rows clear of the floating bar, using the same dimension
        // revealAmenBar falls back to for the bar height.
        binding.recyclerView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(DimenRes2.qb_px_92));
        // Posted so the list has been laid out before its scroll range is measured.
        binding.recyclerView.post(this::revealAmenBar);
    }

    private int getHeaderColor() {
        // True only in immersive layout when the shown date is today and the refresh time has
        // already passed.
        boolean isToday = immersive && DateUtils.getToday().equals(date) && !DateUtils.isBeforeRefreshTime();
        return ColorUtils2.INSTANCE.getBackgroundColor(isToday);
    }

    private int getThresholdPx() {
        if (thresholdPx == 0) {
            thresholdPx = getResources().getDimensionPixelSize(DimenRes2.qb_px_80);
        }
        return thresholdPx;
    }

    /**
     * Reveals the bar once, either when the content is too short to scroll far or after the user
     * has scrolled past the threshold. With a threshold of 80, a range of 2000 and a height of
     * 1500, the 500px excess fills the screen, so an offset of 30 waits while 80 reveals. With a
     * range of 1550 the 50px excess is below the threshold, so it reveals immediately.
     */
    private void revealAmenBar() {
        if (amenRevealed || !immersive) return;
        int threshold = getThresholdPx();
        int scrollRange = binding.recyclerView.computeVerticalScrollRange();
        int scrollHeight = binding.recyclerView.getHeight();
        boolean contentFillsScreen = scrollRange - scrollHeight >= threshold;
        boolean isScrolledDown = binding.recyclerView.computeVerticalScrollOffset() >= threshold;
        if (contentFillsScreen && !isScrolledDown) return;
        amenRevealed = true;
        View bar = binding.floatBar;
        bar.animate().cancel();
        int barH = bar.getHeight();
        // Before the first layout the height can be 0, so it falls back to the layout params and
        // then to a fixed dimension.
        if (barH <= 0 && bar.getLayoutParams() != null) barH = bar.getLayoutParams().height;
        if (barH <= 0) barH = getResources().getDimensionPixelSize(DimenRes2.qb_px_92);
        // Starts the bar one bar-height below its place and slides it up over 250 ms with an
        // ease-out curve.
        bar.setTranslationY(barH);
        bar.setVisibility(View.VISIBLE);
        bar.animate()
                .translationY(0)
                .setDuration(250)
                .setInterpolator(new PathInterpolator(0f, 0f, 0.58f, 1f))
                .start();
    }

    /**
     * On resume this snaps an already revealed bar into place, cancelling any slide that was cut
     * short.
     */
    private void restoreAmenBar() {
        if (!immersive || !amenRevealed) return;
        View bar = binding.floatBar;
        bar.animate().cancel();
        bar.setTranslationY(0);
        bar.setVisibility(View.VISIBLE);
    }

    private void setupImmersiveLayout() {
        if (!immersive) return;
        binding.toolbar.setVisibility(View.GONE);
        binding.immersiveHeader.setVisibility(View.VISIBLE);
    }

    private void setupScrollListeners() {
        // getVisibleHolders casts to LinearLayoutManager, which relies on this manager being set.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // First-scroll tracking applies only to the immersive layout.
                if (!immersive) return;
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    userScrolling = true;
                    scrolledSinceDrag = false;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (userScrolling && scrolledSinceDrag) {
                        reportFirstScroll();
                    }
                    userScrolling = false;
                    scrolledSinceDrag = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A pass with dy of 0 (such as a layout pass) does not count as a user scroll.
                if (userScrolling && dy != 0) scrolledSinceDrag = true;
                // Each scroll pass resumes the adapter and retries revealing the bar.
                if (adapter != null) adapter.onResume();
                revealAmenBar();
            }
        });
        binding.recyclerView.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onEndReached() {
                super.onEndReached();
                if ("typeVodDetail".equals(detailType)) {
                    // 滑到底部时每个日期只上报一次
                    try {
                        // A static set keyed by fullDate lets the Vod end event fire once per date
                        // for as long as that set lives; any exception is swallowed.
                        if (vodInfo != null && !VodManager.failedImageUrls.contains(vodInfo.fullDate)) {
                            VodManager.failedImageUrls.add(vodInfo.fullDate);
                            AnalyzeHelper.getInstance().logBibleVerseOnce(
                                    "vod_scr", vodInfo.id, vodInfo.isNight, "end");
                        }
                    } catch (Exception ignored) {
                    }
                } else if ("typeDodDetail".equals(detailType)) {
                    // The Dod end event has no set check here and is logged each time onEndReached
                    // runs.
                    if (dodInfo != null) {
                        AnalyzeHelper.getInstance().logBibleVerseOnce(
                                "dod_scr", dodInfo.id, false, "end");
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Holders that came into view while scrolling are resumed once the list settles.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    showHolders();
                }
            }
        });
    }

    /** 页面可见且未销毁 */
    private boolean isInteractive() {
        // All of these must hold; losing window focus alone blocks refreshes until
        // onWindowFocusChanged brings it back.
        return resumed && hasWindowFocus() && binding != null && binding.getRoot().isShown()
                && !isFinishing() && !isDestroyed();
    }

    /** 首次滚动上报，只上报一次 */
    private void reportFirstScroll() {
        if ("typeVodDetail".equals(detailType) && vodInfo != null && !StringUtil.isEmpty(vodInfo.id)) {
            // A preference flag is flipped to false after the first report, so later drags skip
            // it; Vod and Dod keep separate flags.
            if (PrefsHelper.getBoolean("is_send_vod_scroll_first", true)) {
                AnalyzeHelper.getInstance().logBibleVerseOnce(
                        "vod_scr", vodInfo.id, vodInfo.isNight, "first");
                PrefsHelper.putBoolean("is_send_vod_scroll_first", false);
            }
        } else if ("typeDodDetail".equals(detailType) && dodInfo != null && !StringUtil.isEmpty(dodInfo.id)) {
            if (PrefsHelper.getBoolean("is_send_dod_scroll_first", true)) {
                AnalyzeHelper.getInstance().logBibleVerseOnce(
                        "dod_scr", dodInfo.id, false, "first");
                PrefsHelper.putBoolean("is_send_dod_scroll_first", false);
            }
        }
    }

    /** 页面可交互时刷新内容，并补报待上报的曝光 */
    private void checkAndRefresh() {
        // Runs from onResume, focus gain and reloadForToday; a deferred screen-enter report is
        // sent at most once, on the first interactive pass.
        if (isInteractive()) {
            refreshVodInfo();
            if (pendingScrollReport) {
                pendingScrollReport = false;
                reportVodScroll();
            }
        }
    }

    /** 重新应用经文样式；内容变化时重新绑定并保留滚动位置 */
    private void refreshVodInfo() {
        if (!isInteractive() || !isVodDetailAllowed() || vodInfo == null
                || isFinishing() || isDestroyed()) {
            return;
        }
        // Skips a stale item whose date or night no longer matches the screen, for example while a
        // reload is under way.
        if (!TextUtils.equals(date, vodInfo.getFullDate()) || night != vodInfo.isNight) {
            return;
        }
        VodInfo refreshed = VodManager.getInstance().applyVerseTextWithStyle(this, vodInfo);
        // Only a change in id, inspiration or prayer triggers a rebind; a null result is treated
        // as no change.
        boolean hasVerseChange = refreshed != null && (
                !TextUtils.equals(refreshed.id, vodInfo.id)
                        || !TextUtils.equals(refreshed.inspiration, vodInfo.inspiration)
                        || !TextUtils.equals(refreshed.prayer, vodInfo.prayer));
        if (hasVerseChange) {
            // bindVodInfo installs a new adapter, which would reset the position, so the layout
            // manager state is saved and restored around it.
            Parcelable scrollState = binding.recyclerView.getLayoutManager() == null ? null
                    : binding.recyclerView.getLayoutManager().onSaveInstanceState();
            bindVodInfo(refreshed);
            if (scrollState != null && binding.recyclerView.getLayoutManager() != null) {
                binding.recyclerView.getLayoutManager().onRestoreInstanceState(scrollState);
            }
        }
        // Returns at once if AbTestHelper is already initialized or a wait is pending, so this
        // does not loop.
        scheduleRefresh();
    }

    /** onResume 时检查日期或昼夜是否变化，变化时切到当前祷告 */
    private void checkDateChanged() {
        // After the refresh time the current half counts as night: a day prayer opened earlier
        // today no longer matches once that time passes, and the screen reloads as night.
        boolean currentNight = !DateUtils.isBeforeRefreshTime();
        boolean boundToToday = DateUtils.getToday().equals(date) && night == currentNight;
        if (followCurrentPrayer && !boundToToday) {
            reloadForToday(currentNight);
        }
    }

    /** 重载为今天的祷告 */
    private void reloadForToday(boolean isNight) {
        if (isFinishing() || isDestroyed()) return;

        String today = DateUtils.getToday();
        // Loads first so a null result leaves the current content in place.
        VodInfo freshInfo = VodManager.getInstance().loadVodInfo(this, today, isNight);
        if (freshInfo == null) return;

        // Must be set before loadVodDetail, which reads night from the field rather than from the
        // intent.
        night = isNight;
        intent.putExtra("detailVodDate", today);
        intent.putExtra("is_night", isNight);
        if (followCurrentPrayer) {
            // Drops the locate id and the attached item so loadVodInfo cannot return the earlier
            // prayer.
            intent.removeExtra("locate_id");
            intent.removeExtra("verse_text_source_vod");
            intent.removeExtra("verse_text_source_descriptor");
            cachedVodInfo = null;
        }
        items.clear();
        loadVodDetail(); // 从 intent 取新 date
        // Marks the new item for a screen-enter report, which checkAndRefresh sends if the screen
        // is interactive.
        pendingScrollReport = true;
        checkAndRefresh();
        applyNavBarTheme();
    }

    /** AbTestHelper 就绪后，若页面仍停留在同一日期则再刷新一次 */
    private void scheduleRefresh() {
        // Only waits while AbTestHelper is not yet initialized; afterwards refreshVodInfo already
        // sees the final configuration.
        if (!isInteractive() || !isVodDetailAllowed() || vodInfo == null || refreshing) return;
        if (AbTestHelper.getInstance().isInitialized()) return;
        refreshing = true;
        // A weak reference keeps the pending callback from holding a destroyed screen.
        WeakReference<DetailActivity> ref = new WeakReference<>(this);
        final String targetDate = this.date;
        final boolean targetNight = this.night;
        AbTestHelper.getInstance().runWhenReady(() -> {
            DetailActivity self = ref.get();
            if (self == null) return;
            self.runOnUiThread(() -> {
                DetailActivity current = ref.get();
                if (current == null) return;
                current.refreshing = false;
                // Refreshes only if the screen is still resumed and still shows the same date and
                // night as when the wait began.
                if (current.resumed && !current.isFinishing() && !current.isDestroyed()
                        && TextUtils.equals(current.date, targetDate) && current.night == targetNight) {
                    current.refreshVodInfo();
                }
            });
        });
    }

    /** 通知所有可见 holder 恢复 */
    private void showHolders() {
        for (DetailViewHolder holder : getVisibleHolders()) {
            holder.onResume();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupEdgeToEdge(getWindow());
        if (savedInstanceState != null) {
            // Read before the immersive controller is built, since the restored value is passed to
            // it.
            amenRevealed = savedInstanceState.getBoolean(KEY_AMEN_REVEALED, false);
        }
        EventBusHelper.getBus().register(this);

        binding.toolbar.setBackListener(this::finish);
        binding.closeButton.setOnClickListener(this::onCloseClicked);
        intent = getIntent();
        detailType = intent.getStringExtra("detailType");
        night = intent.getBooleanExtra("is_night", false);
        // The entry decides immersive layout, the ad slots and the host spec, so it is resolved
        // before any of them.
        entry = DetailEntry.fromName(intent.getStringExtra("detail_entry"));
        content = DetailContent.ofFromType(detailType);
        immersive = entry.getImmersiveLayout();
        String ts = intent.getStringExtra("trace_source");
        if (!StringUtil.isEmpty(ts)) traceSource = ts;
        detailConfig = new DetailHostSpec(entry, traceSource, false);
        DetailHostSpec.bindSpec(binding.getRoot(), detailConfig);
        setupImmersiveLayout();

        // Only immersive Vod uses the controller; every other case gets this class's scroll
        // listeners.
        if (immersive && "typeVodDetail".equals(detailType)) {
            immersiveController = new DetailVerseSection(this, binding,
                    detailConfig, amenRevealed);
        } else {
            setupScrollListeners();
        }

        // An empty type finishes the screen without loading anything.
        if (StringUtil.isEmpty(detailType)) {
            finish();
            return;
        }

        switch (detailType) {
            case "typeDodDetail":
                loadDodDetail();
                break;
            case "typeVodDetail":
                loadVodDetail();
                // Stores today's date under "key_enter_vod_date" each time a Vod detail opens.
                PrefsHelper.putString("key_enter_vod_date", DateUtils.getToday());
                break;
        }

        // Allowed day Vod details defer the enter report until the screen is interactive; every
        // other case reports right away.
        pendingScrollReport = isVodDetailAllowed();
        if (!pendingScrollReport) reportVodScroll();

        applyNavBarTheme();
        // 沉浸式 VOD 打开的是当天祷告时跟随到今天；恢复时取保存值
        if (savedInstanceState != null) {
            followCurrentPrayer = savedInstanceState.getBoolean(KEY_AUTO_TODAY, false);
        } else {
            // Must come after loading, because the Vod date is only read from the intent in
            // loadVodDetail.
            followCurrentPrayer = immersive
                    && "typeVodDetail".equals(detailType)
                    && DateUtils.getToday().equals(date);
        }

        VodServiceStopper.stopVodService(App.appContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBusHelper.getBus().unregister(this);
        if (immersiveController != null) immersiveController.clearVod();
    }

    @Subscribe
    public void onEvent(Object event) {
        // The subscriber takes Object, so every posted event arrives here; only DataChangedEvent
        // triggers a full redraw.
        if (event instanceof DataChangedEvent) {
            if (adapter != null) adapter.notifyDataSetChanged();
        }
    }

    private void hideHolders() {
        for (DetailViewHolder holder : getVisibleHolders()) {
            holder.onPause();
        }
    }

    private List<DetailViewHolder> getVisibleHolders() {
        List<DetailViewHolder> list = new ArrayList<>();
        // Returns an empty list before an adapter is attached.
        if (binding == null || binding.recyclerView.getAdapter() == null) return list;
        LinearLayoutManager lm = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
        if (lm == null) return list;
        int count = lm.getItemCount();
        for (int i = 0; i < count; i++) {
            // Rows that are not laid out return null and are skipped, so only on-screen holders
            // are collected.
            RecyclerView.ViewHolder vh = binding.recyclerView.findViewHolderForAdapterPosition(i);
            if (vh instanceof DetailViewHolder) {
                list.add((DetailViewHolder) vh);
            }
        }
        return list;
    }

    private void onCloseClicked(View v) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        if (immersiveController != null) immersiveController.deactivate();
        try {
            // Time on screen is recorded under today's date; a failure is logged, and the holders
            // are paused either way.
            UserRecordRepository.saveVodDodBibleTime(
                    DateUtils.getToday(), Calendar.getInstance().getTimeInMillis() - resumeTime);
            resumeTime = 0L;
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }
        hideHolders();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // 先检查日期是否变化，再刷新内容
        checkDateChanged();
        checkAndRefresh();
        if (immersiveController != null) {
            immersiveController.activate();
        } else {
            restoreAmenBar();
        }
        resumeTime = Calendar.getInstance().getTimeInMillis();
        showHolders();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_AUTO_TODAY, followCurrentPrayer);
        // Immersive Vod keeps its own revealed state, so it is read from the controller.
        outState.putBoolean(KEY_AMEN_REVEALED, immersiveController != null
                ? immersiveController.isRevealed() : amenRevealed);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // isInteractive needs window focus, so regaining it retries a refresh or report that was
        // blocked.
        if (hasFocus) checkAndRefresh();
    }

    private void reportVodScroll() {
        if ("typeVodDetail".equals(detailType) && vodInfo != null && !StringUtil.isEmpty(vodInfo.id)) {
            // Immersive screens log every call; non-immersive Vod uses separate static sets for
            // night and day, so each date is reported once per half.
            if (immersive) {
                AnalyzeHelper.getInstance().logImmersiveScreen("vod_scr", traceSource, vodInfo.id);
            } else if (night) {
                if (!VodManager.preloadedImageUrls.contains(vodInfo.fullDate)) {
                    VodManager.preloadedImageUrls.add(vodInfo.fullDate);
                    AnalyzeHelper.getInstance().logScreenEnter("vod_scr", vodInfo.id, true, traceSource);
                }
            } else {
                if (!VodManager.loadedImageUrls.contains(vodInfo.fullDate)) {
                    VodManager.loadedImageUrls.add(vodInfo.fullDate);
                    AnalyzeHelper.getInstance().logScreenEnter("vod_scr", vodInfo.id, false, traceSource);
                }
            }
        } else if ("typeDodDetail".equals(detailType) && dodInfo != null && !StringUtil.isEmpty(dodInfo.id)) {
            if (immersive) {
                AnalyzeHelper.getInstance().logImmersiveScreen("dod_scr", traceSource, dodInfo.id);
                return;
            }
            // Non-immersive Dod logs on each call without a set check.
            AnalyzeHelper.getInstance().logScreenEnter("dod_scr", dodInfo.id, false, traceSource);
        }
    }

    private void addAdItemIfEnabled() {
        // The bottom ad row is added only for long-term users and only when the entry spec defines
        // a bottom slot.
        if (!AdManager.isLongTermUser()) {
            return;
        }
        AdSlot detailAd = entry.spec(content).getAds().getBottom();
        if (detailAd == null) {
            return;
        }
        items.add(new ObjectPool(
                new AdInfo(detailAd.getPlacement(), detailAd.getPosition(), getResources().getDimensionPixelSize(DimenRes2.qb_px_10)),
                7));
    }
}
