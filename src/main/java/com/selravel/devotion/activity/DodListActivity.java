/*
 * Shows a list of daily devotion entries for today and the 90 days before it, newest first.
 * initDodList formats each date as yyyyMMdd, stores it in a DodInfo, wraps it as a TypedItem with
 * view type 3, and hands the list to DodListAdapter. The start methods build the launching intent
 * and put the optional "from_where_key" extra on it. onCreate must set binding before calling
 * initDodList, which reads binding.recyclerView.
 */
package com.selravel.devotion.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.minovex.library.base.DateUtil;
import com.safedk.android.utils.Logger;
import com.selravel.ads.AdManager;
import com.selravel.base.BaseActivity;
import com.selravel.bean.vodmanage.DailyInfo;
import com.selravel.home.model.DodInfo;

import model.TypedItem;

import java.util.ArrayList;
import java.util.Calendar;

import app.binding.DevotionListBinding;

import adapter.DodListAdapter;

public class DodListActivity extends BaseActivity {
    private DevotionListBinding binding;
    /**
     * Filled once by initDodList: index 0 holds today and each later index holds the day before
     * the previous one.
     */
    private final ArrayList<TypedItem<DodInfo>> dodItems = new ArrayList<>();

    private void initDodList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(linearLayoutManager);

        Calendar calendar = Calendar.getInstance();
        long timeNow = calendar.getTimeInMillis();
        ArrayList<DailyInfo> dailyInfoListWithOutUpdate = new ArrayList<>();

        DailyInfo dailyInfo = new DodInfo();
        String date = DateUtil.formatTime(timeNow, "yyyyMMdd");
        dailyInfo.date = date;
        dailyInfoListWithOutUpdate.add(dailyInfo);

        calendar.get(Calendar.DAY_OF_YEAR);
        // Each pass moves the calendar back one day before reading it, so the loop adds 90 earlier
        // dates and the list ends with 91 entries, the last one 90 days before today.
        for (int i = 0; i < 90; i++) {
            calendar.add(Calendar.DAY_OF_YEAR, -1);
            long time = calendar.getTimeInMillis();
            dailyInfo = new DodInfo();
            dailyInfo.date = DateUtil.formatTime(time, "yyyyMMdd");
            dailyInfoListWithOutUpdate.add(dailyInfo);
        }

        for (int i = 0; i < dailyInfoListWithOutUpdate.size(); i++) {
            // The cast holds because every element added above was created as a DodInfo; 3 is the
            // view type each item carries into the adapter.
            dodItems.add(new TypedItem<>((DodInfo) dailyInfoListWithOutUpdate.get(i), 3));
        }
        DodListAdapter dodAdapter = new DodListAdapter(dodItems);
        binding.recyclerView.setAdapter(dodAdapter);
        dodAdapter.notifyDataSetChanged();

        String adv = AdManager.getAdSdkVersion();
        if (AdManager.isInterstitialLoaded(adv, "result", "me_devotion")) {
            AdManager.loadAd(adv, "result", "me_devotion");
        }
    }

    public static void start(Context context) {
        start(context, null);
    }

    public static void start(Context context, String from) {
        Intent starter = new Intent(context, DodListActivity.class);
        // When called through the one-argument start, from is null and the extra is stored as
        // null.
        starter.putExtra("from_where_key", from);
        startActivitySafely(context, starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DevotionListBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        setupEdgeToEdge(getWindow());

        // binding has to be assigned before initDodList runs, because that method sets the layout
        // manager and adapter on binding.recyclerView.
        binding.topBarView.setBackListener(this::finish);
        initDodList();
    }

    /**
     * Returns without starting anything when intent is null; otherwise it starts the activity from
     * the given context.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
