/*
 * Shows one day's content item in a RecyclerView and logs analytics about how it is viewed.
 * onCreate takes an optional date from the for_you_date extra, or today's date otherwise, sets up
 * the list and subscribes to VodManager for that date. Results arrive on the main thread, where
 * showVodInfo builds the rows, the adapter and the scroll tracking. A load error is logged and
 * closes the screen, onDestroy releases the subscription, and the time until the first pause is
 * logged as stay time.
 */
package com.selravel.vod.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import amen.result.HomeAdapter;
import app.pool.ObjectPool;
import com.minovex.common.analyze.AnalyzeHelper;
import com.selravel.utils.ColorUtils2;

import com.selravel.ads.AdInfo;
import com.selravel.ads.AdManager;
import com.selravel.base.BaseActivity;
import com.selravel.bean.vodmanage.VodManager;
import com.selravel.home.model.VodInfo;
import com.selravel.home.view.widget.VodScrollListener;
import com.selravel.utils.DateUtils;
import com.selravel.utils.ErrorLogger;

import kjv.bible.kingjamesbible.databinding.ActivityDailyForYouBinding;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import kjv.bible.kingjamesbible.R;

public class DailyForYouActivity extends BaseActivity {
    private HomeAdapter adapter;
    private ActivityDailyForYouBinding binding;
    /**
     * Set to today when the activity object is created; onCreate may overwrite it from the intent
     * before loading starts.
     */
    private String date = DateUtils.getToday();
    /**
     * Set on the first onPause so that stay time is logged once per activity instance.
     */
    private boolean hasPaused;
    /**
     * Set at the end of onCreate; onPause subtracts it to get the milliseconds spent on screen.
     */
    private long startTime;
    /**
     * Kept so onDestroy can unsubscribe; it stays null until loadVodInfo runs.
     */
    private Subscription loadSubscription;

    private void loadVodInfo() {
        // The date must be settled before this call. observeOn delivers results on the main thread
        // because showVodInfo touches views, and each emission rebuilds the adapter.
        this.loadSubscription = VodManager.getInstance().observeVodInfo(this.date, false).observeOn(AndroidSchedulers.mainThread()).subscribe(
                vodInfo -> showVodInfo(vodInfo),
                throwable -> onLoadError(throwable));
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, DailyForYouActivity.class));
    }

    /**
     * An empty date leaves the screen on today's date.
     */
    public static void startWithDate(Context context, String date) {
        // The date goes in the for_you_date extra, which onCreate reads.
        Intent intent = new Intent(context, DailyForYouActivity.class);
        intent.putExtra("for_you_date", date);
        context.startActivity(intent);
    }

    private void showVodInfo(final VodInfo vodInfo) {
        ArrayList arrayList = new ArrayList();
        // Rows are added in display order; the same vodInfo backs three rows that differ only in
        // their type number.
        arrayList.add(new ObjectPool(vodInfo, 21));
        arrayList.add(new ObjectPool(vodInfo, 1));
        arrayList.add(new ObjectPool(vodInfo, 17));
        // The ad row is added only when ads are enabled, and it sits just before the final row.
        if (AdManager.isAdsEnabled()) {
            arrayList.add(new ObjectPool(new AdInfo("contentNative", "for_you_bottom", getResources().getDimensionPixelSize(R.dimen.qb_px_10)), 7));
        }
        // The last row has a type number and no data object.
        arrayList.add(new ObjectPool(8));
        this.adapter = new HomeAdapter(this, arrayList, "typeForYou", false);
        this.binding.recyclerView.addOnScrollListener(new VodScrollListener() {
            @Override
            public void onPageSelected(RecyclerView recyclerView, int position) {
                super.onPageSelected(recyclerView, position);
                // Reaching position 0 logs the "first" scroll event under this item's id.
                if (position == 0) {
                    DailyForYouActivity.this.trackFirstScroll(vodInfo);
                }
            }

            @Override
            public void onReachedEnd() {
                super.onReachedEnd();
                DailyForYouActivity.this.trackScrollEnd(vodInfo);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll event calls the adapter's onResume.
                if (DailyForYouActivity.this.adapter != null) {
                    DailyForYouActivity.this.adapter.onResume();
                }
            }
        });
        this.binding.recyclerView.setAdapter(this.adapter);
    }

    private void trackFirstScroll(VodInfo vodInfo) {
        AnalyzeHelper.getInstance().logBibleVerseOnce("foryou_scr", vodInfo.id, Boolean.FALSE, "first");
    }

    private void trackScrollEnd(VodInfo vodInfo) {
        AnalyzeHelper.getInstance().logBibleVerseOnce("foryou_scr", vodInfo.id, Boolean.FALSE, "end");
    }

    private void setupRecyclerView() {
        this.binding.recyclerView.setBackgroundColor(ColorUtils2.instance.getBackgroundColor(false));
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void onLoadError(Throwable throwable) {
        ErrorLogger.log(throwable);
        // A failed load closes the screen instead of leaving it empty.
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = ActivityDailyForYouBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        setupEdgeToEdge(getWindow());
        this.binding.titleBar.setBackListener(this::finish);
        // An extra that is missing or empty keeps today's date.
        if (getIntent().hasExtra("for_you_date")) {
            String stringExtra = getIntent().getStringExtra("for_you_date");
            if (!TextUtils.isEmpty(stringExtra)) {
                this.date = stringExtra;
            }
        }
        setupRecyclerView();
        // Loading starts only after the recycler has its layout manager, because showVodInfo sets
        // the adapter on it.
        loadVodInfo();
        AnalyzeHelper.getInstance().logScreenSource("foryou_scr", "app_start");
        // The clock starts after setup, so stay time leaves out layout inflation.
        this.startTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The time on screen is reported only for the first pause
        if (!this.hasPaused) {
            // For example, a first pause 4500 ms after onCreate logs "4500"; the elapsed long is
            // cast to int before it becomes text.
            AnalyzeHelper.getInstance().logEvent("foryou_scr_stay", String.valueOf((int) (System.currentTimeMillis() - this.startTime)));
        }
        this.hasPaused = true;
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing keeps a pending load from calling showVodInfo or finish on a destroyed
        // activity.
        if (this.loadSubscription != null) {
            this.loadSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
