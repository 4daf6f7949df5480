/*
 * Builds one row per day from today back ninety days, 91 rows in all, newest first, and shows them
 * in a vertical list through VodListAdapter. Each row is a fresh VodInfo with only its date set,
 * as yyyyMMdd text, wrapped in a TypedItem. launch and start open the screen the same way.
 */
package com.selravel.vod.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.minovex.library.base.DateUtil;
import com.selravel.base.BaseActivity;
import com.selravel.bean.vodmanage.DailyInfo;
import com.selravel.home.model.VodInfo;

import java.util.ArrayList;
import java.util.Calendar;

import adapter.VodListAdapter;
import app.binding.DevotionListBinding;
import model.TypedItem;

/**
 * Lists verse-of-the-day entries for today and the 90 days before it, newest first: the verse
 * counterpart of DodListActivity, on the same list layout.
 */
public class VodListActivity extends BaseActivity {
    private DevotionListBinding binding;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, VodListActivity.class));
    }

    public static void start(Context context) {
        launch(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DevotionListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupEdgeToEdge(getWindow());
        binding.topBarView.setBackListener(this::finish);

        ArrayList<TypedItem<DailyInfo>> items = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // The bound is inclusive: i runs 0 to 90, so 91 rows. The date is read before the calendar
        // steps back, so the first row gets today and the second yesterday.
        for (int i = 0; i <= 90; i++) {
            VodInfo info = new VodInfo();
            info.date = DateUtil.formatTime(calendar.getTimeInMillis(), "yyyyMMdd");
            items.add(new TypedItem<>(info, 3));
            calendar.add(Calendar.DAY_OF_YEAR, -1);
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new VodListAdapter(items, false));
    }
}
