/*
 * Shows the podcast day list: a header entry followed by 730 day entries, smooth-scrolled toward
 * today's position after layout. The first-open date stored in preferences sets the static
 * dayCount, the number of days up to and including today, which drives both the scroll target and
 * the detail screen. Scrolling within touch slop of the top fades several layers out through a
 * shared ValueAnimator and hides the download button; scrolling past the slop fades them back in.
 * Purchase events from the bus open the billing flow or a purchase dialog. A successful entitled
 * purchase marks the podcast purchased and refreshes the buttons and list.
 */
package com.selravel.podcast.view.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.drarania.purchase.PurchaseData;
import com.drarania.purchase.PurchaseError;
import com.drarania.purchase.listener.BuyCallback;
import com.minovex.library.base.DateUtil;
import com.minovex.library.base.MainThread;
import com.minovex.library.base.ThreadUtil;
import com.safedk.android.utils.Logger;
import com.selravel.base.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.binding.PodcastListBinding;
import app.dialog.PodcastPurchaseDialog;
import app.devotional.model.DayItem;
import app.list.adapter.DevotionalDayAdapter;
import app.purchase.PurchaseHelper;
import app.resources.AttrIds;
import org.greenrobot.eventbus.Subscribe;
import login2.EventBus;
import login2.PurchaseLoadedEvent;
import login2.ShowProPurchaseEvent;
import logging2.Logger2;
import podcast.manager.PodcastManager;
import prefs.PrefsHelper;
import shape.ViewStyler;
import theme2.ThemeHelper;

public class PodcastListActivity extends BaseActivity {

    private PodcastListBinding binding;
    private DevotionalDayAdapter adapter;
    private String startDate;
    /**
     * Days from the stored start date to today, counting today as 1; it is static so other classes
     * can read it, and it is set in setupList.
     */
    public static int dayCount;
    private final String distanceKey = "INT_DISTANCE_Y";
    /**
     * Restored from the saved instance state in onCreate and written back in onSaveInstanceState
     * under distanceKey.
     */
    private int distanceY;
    /**
     * True between onResume and onPause; showPurchase only starts billing while this is set.
     */
    private boolean resumed;
    private boolean downloadVisible = false;
    /**
     * Drives the shared alpha of the title, content, download and footer layers from 0 to 1;
     * reverse plays it from 1 back to 0.
     */
    ValueAnimator animator = ValueAnimator.ofFloat(0,1f);
    /**
     * These latches let each direction fire once per switch: showChrome clears canStart and sets
     * canReverse, and hideChrome does the opposite, so repeated scroll callbacks on the same side
     * do not restart the animation.
     */
    boolean canStart = true, canReverse = true;

    private final BuyCallback buyCallback = new BuyCallback() {
        @Override
        public void onFail(PurchaseError e) {
            Logger2.e("PodcastListActivity", "onFail: " + e.getMsg());
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onSuccess(PurchaseData purchaseData) {
            String sku = purchaseData.getProductId();
            // Purchases of products that are not entitled change nothing here.
            if (PurchaseHelper.getInstance().isEntitledProduct(sku)) {
                // 更新数据状态
                PodcastManager.getInstance().markPurchased();
                // 更新 日课界面上 的购买按钮
                updateButtons();
                // The adapter is null when setupList returned early on an unparsable start date,
                // so the refresh is skipped in that case.
                if (getAdapter(PodcastListActivity.this) != null) {
                    getAdapter(PodcastListActivity.this).notifyDataSetChanged();
                }

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PodcastListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupEdgeToEdge(getWindow());
        binding.backIcon.setOnClickListener(this::onBackClick);
        if (savedInstanceState != null) {
            distanceY = savedInstanceState.getInt(distanceKey);
        }
        binding.downloadButton.setOnClickListener(this::onDownloadClick);

        // Read once here; showChrome uses it to decide whether the download button may appear, and
        // nothing in this class reassigns it afterwards.
        downloadVisible = PodcastManager.getInstance().isAvailable();

        // The start date must be loaded before setupList, which parses it to compute dayCount.
        loadStartDate();
        setupList();
        if (!EventBus.getBus().isRegistered(this)) {
            EventBus.getBus().register(this);
        }

        // load downloaded podcasts, obtain data in background thread;
        ThreadUtil.submitLowPriority(() -> PodcastManager.getInstance().getDownloadedPodcasts());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getBus().isRegistered(this)) {
            EventBus.getBus().unregister(this);
        }
    }

    @Subscribe
    public void onEvent(Object event) {
        if (event == null) return;
        // PurchaseLoadedEvent and PurchaseClickEvent both lead to the billing flow, which is
        // skipped unless the screen is resumed; ShowProPurchaseEvent opens the dialog in PRO mode
        // instead.
        if (event instanceof PurchaseLoadedEvent || event instanceof event.PurchaseClickEvent) {
            showPurchase();
        } else if (event instanceof ShowProPurchaseEvent) {
            showPurchaseDialog(PodcastPurchaseDialog.PRO);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.resumed = true;
        updateButtons();
        // Rebinding on resume lets rows pick up purchase state that changed while the screen was
        // in the background.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(distanceKey, distanceY);
    }

    private void setupList() {
        List<MultiItemEntity> dataList = new ArrayList<>();
        // Position 0 is a header entity whose item type is 10, and day items follow it, so day i
        // sits at position i + 1.
        dataList.add((MultiItemEntity) () -> 10);
        List<String> dayIds = new ArrayList<>();
        // This local constant shadows the static dayCount, so the list always holds 730 day items
        // however long ago the start date was.
        final int dayCount = 730 ;
        for (int i = 0; i < dayCount; i++) {
            dataList.add(new DayItem(i));
        }

        Calendar c = DateUtil.parseDate(startDate);
        // If the stored date cannot be parsed, no adapter, scroll or listeners are set up, and the
        // static dayCount keeps its previous value.
        if (c == null) {
            return;
        }
        // The day count is whole days elapsed, truncated, plus one. For example, a start date 2.5
        // days ago gives 2 + 1 = 3, and a start date of today gives 1.
        long startTimestamp = c.getTimeInMillis();
        //获取从起始日期到今天的天数
        PodcastListActivity.dayCount = (int) ((System.currentTimeMillis() - startTimestamp) / 86400000L) + 1;

        adapter = new DevotionalDayAdapter(this, dataList);
        ScrollSpeedLinearLayoutManger linearLayoutManger = new ScrollSpeedLinearLayoutManger(this);

        binding.dayList.setLayoutManager(linearLayoutManger);

        binding.dayList.setAdapter(adapter);
        animator.setDuration(300);
        animator.addUpdateListener(this::applyAnimatedAlpha);

        // Posting waits until the list is attached and laid out; scheduleScroll then adds a
        // further 800 ms before scrolling.
        binding.dayList.post(this::scheduleScroll);
        // The touch slop is the threshold: a scroll offset below it counts as being at the top.
        int dimen = ViewConfiguration.get(this).getScaledTouchSlop();
        binding.dayList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The value holds the list's total vertical scroll offset in pixels, so the choice
                // below depends on how far the list has moved from the top.
                int itemHeight = recyclerView.computeVerticalScrollOffset();
                if (itemHeight < dimen) {
                    hideChrome();
                } else {
                    showChrome();
                }
            }
        });
        binding.premiumButton.setOnClickListener(this::onGoPremiumClick);

        updateButtons();
    }

    private void loadStartDate() {
        if (!PrefsHelper.contains("podcastListInit")) {
            PrefsHelper.putString("podcastListInit", DateUtil.getTodayString());
        }
        startDate = PrefsHelper.getString("podcastListInit", DateUtil.getTodayString());
    }

    private void showPurchase() {
        if (!resumed) {
            Logger2.d("PodcastListActivity", "can not show purchase");
            return;
        }
        Logger2.d("PodcastListActivity", "load purchase success, begin to purchase");
        PurchaseHelper.getInstance().checkOrBuy(this, buyCallback);
    }

    private void hideChrome() {
        canStart = true;
        if (canReverse) {
            canReverse = false;
            animator.reverse();
        }

        // The download button is hidden outright rather than faded, and the back icon switches to
        // a different theme tint while at the top.
        binding.downloadButton.setVisibility(View.GONE);
        binding.backIcon.setColorFilter(ThemeHelper.getInstance().getColor(AttrIds.commonTextAntiWhite1));
    }

    private void showChrome() {
        canReverse = true;
        if (canStart) {
            canStart = false;
            animator.start();
        }

        binding.backIcon.setColorFilter(ThemeHelper.getInstance().getColor(AttrIds.imageColor666));
        if (downloadVisible) { // 有 Podcast同步才显示下载
            binding.downloadButton.setVisibility(View.VISIBLE);
        } else {
            binding.downloadButton.setVisibility(View.GONE);
        }
    }

    private void applyAnimatedAlpha(ValueAnimator animator) {
        // The same value is applied to all four layers, so they fade together.
        float animatedValue = (float) animator.getAnimatedValue();
        binding.titleLayer.setAlpha(animatedValue);
        binding.contentLayer.setAlpha(animatedValue);
        binding.downloadButton.setAlpha(animatedValue);
        binding.footerLayer.setAlpha(animatedValue);
    }

    public static class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

        /**
         * Milliseconds per density-independent pixel. Dividing by density gives milliseconds per
         * pixel: 0.02 / 3 ≈ 0.0067 ms on a density-3 screen, so a 3000 px scroll takes about 20
         * ms.
         */
        private final float speedFactor = 0.02f;

        // 构造函数
        public ScrollSpeedLinearLayoutManger(Context context) {
            super(context);
        }
        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                           int position) {
            //常规写法
            LinearSmoothScroller linearSmoothScroller =
                    new LinearSmoothScroller(recyclerView.getContext()) {
                        @Override
                        //速度设置
                        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                            return speedFactor/displayMetrics.density;
                        }
                        @Override
                        public PointF computeScrollVectorForPosition(int targetPosition) {
                            // The direction comes from the layout manager, so the scroller knows
                            // whether to move up or down toward the target.
                            return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
                        }

                    };
            //设置滚动到哪个位置
            linearSmoothScroller.setTargetPosition(position);
            //执行滚动
            startSmoothScroll(linearSmoothScroller);
        }

    }

    /**
     * The target position is 3 + dayCount * 2; for example, dayCount 5 gives position 13. No
     * scroll happens when dayCount is 1 or less.
     */
    private void scrollToToday() {
        // 滚动到今天对应的位置
        final int dragDiff = 3 + dayCount * 2;
        if (dayCount > 1) {
            binding.dayList.smoothScrollToPosition(dragDiff);
        }

    }

    private void scheduleScroll() {
        // The scroll runs on the main handler 800 ms after the post from setupList fires.
        MainThread.getMainHandler().postDelayed(this::scrollToToday, 800);
    }

    private void onGoPremiumClick(View v) {
        showPurchaseDialog(PodcastPurchaseDialog.GO_PREMIUM);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onDownloadClick(View v) {
        // start to download page
        PodcastDownloadActivity.start(this);
    }

    private void onDetailClick(View v) {
        // Opens the detail screen for "morning" using the current static day count.
        PodcastDetailActivity.start(this, "morning", dayCount);
    }

    public static void start(Context context) {
        // A null context is ignored.
        if (null == context) return;
        Intent intent = new Intent(context, PodcastListActivity.class);
        safeStartActivity(context, intent);
    }

    private void showPurchaseDialog(String pageType) {
        PodcastPurchaseDialog podcastPurchaseDialog = PodcastPurchaseDialog.newInstance(pageType);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The dialog is added under the tag "purchase" and committed at once, with no other
        // fragment in the back stack.
        transaction.add(podcastPurchaseDialog, "purchase");
        transaction.commit();
    }

    /**
     * Package-level accessors expose the private adapter and button refresh to other classes in
     * this package.
     */
    static DevotionalDayAdapter getAdapter(PodcastListActivity instance) {
        return instance.adapter;
    }

    static void refreshPurchaseState(PodcastListActivity instance) {
        instance.updateButtons();
    }

    /**
     * When the podcast is available, the unlock prompt is replaced by the detail button and its
     * click listener is attached; otherwise the prompt shows and the detail button is hidden.
     */
    private void updateButtons() {
        // style
        ViewStyler.applyStyle(binding.detailButton);
        // stats
        if (PodcastManager.getInstance().isAvailable()) {
            binding.unlockView.setVisibility(View.GONE);
            binding.detailButton.setVisibility(View.VISIBLE);
            binding.detailButton.setOnClickListener(this::onDetailClick);
        } else {
            binding.unlockView.setVisibility(View.VISIBLE);
            binding.detailButton.setVisibility(View.GONE);
        }
    }

    /**
     * Logs a fixed debug line and then starts the activity; a null intent returns early without
     * starting anything.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
