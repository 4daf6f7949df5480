/*
 * Lists the user's progress through one reading plan. The list starts with a header row for the
 * saved MyPlan, then has one row per book group or per verse day, shown by PlanProgressAdapter
 * over the shared progressItems list. onCreate sets up the list and calls refreshProgress, which
 * rebuilds the list and scrolls near the current day. IntHolder events, which
 * BookPlanDetailActivity posts when a day is finished, rebuild the list again, and
 * FindNewPlanEvent closes the screen.
 */
package com.selravel.plan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.PlanProgressBinding;
import app.model2.IntHolder;
import plans.PlanRepository;
import app.plan.UserProfile2;
import app.plan.ui.PlanProgressAdapter;
import app.remind.ThemeManager;
import app.resources.AttrIds;
import app.resources.DrawableIds;

import com.minovex.library.base.CollectionUtils;
import com.safedk.android.utils.Logger;
import com.selravel.base.BaseActivity;
import com.selravel.plan.entity.MyPlan;
import com.selravel.plan.entity.Plan;
import com.selravel.plan.entity.PlanProgressMulti;
import com.selravel.plan.entity.PlanVerse;

import org.greenrobot.eventbus.Subscribe;

import event.FindNewPlanEvent;
import eventbus.core.EventBusHelper;

import theme2.ThemeHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class PlanProgressActivity extends BaseActivity {
    private String planId;
    private PlanProgressBinding binding;
    /**
     * The adapter holds this same list; refreshProgress clears and refills it in place, so the
     * adapter sees the changes through the shared reference.
     */
    private final List<PlanProgressMulti> progressItems = new ArrayList<>();
    private PlanProgressAdapter adapter;
    ThemeHelper themeManager = ThemeHelper.getInstance();

    public static void start(Context context, String planId) {
        Intent intent = new Intent(context, PlanProgressActivity.class);
        intent.putExtra("plan_id", planId);
        PlanProgressActivity.startActivityChecked(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = PlanProgressBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        setupEdgeToEdge(getWindow());
        // Registration happens before the plan id check, so FindNewPlanEvent can still close a blank
        // screen. onDestroy unregisters.
        if (!EventBusHelper.getBus().isRegistered(this)) {
            EventBusHelper.getBus().register(this);
        }
        this.planId = getIntent().getStringExtra("plan_id");
        // With no id there is no list, and the adapter stays null, which refreshProgress checks
        // for when an IntHolder event arrives.
        if (TextUtils.isEmpty(this.planId)) {
            return;
        }
        this.binding.topBar.setBackgroundColor(Color.TRANSPARENT);
        this.binding.topBar.setBackListener(() -> finish());
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new PlanProgressAdapter(this.progressItems, this);
        this.binding.recyclerView.setAdapter(this.adapter);
        Drawable banner = ContextCompat.getDrawable(this, DrawableIds.bg_plan_progress_title);
        // In the dark theme the banner is multiplied by the theme's blend color.
        if (ThemeManager.getInstance().isDarkTheme()) {
            if (banner != null) {
                banner.setColorFilter(new PorterDuffColorFilter(themeManager.getColor(AttrIds.multiplyBlend), PorterDuff.Mode.MULTIPLY));
            }
        }
        this.binding.headBg.setBackground(banner);
        refreshProgress();
    }

    private void refreshProgress() {
        // Without a saved MyPlan nothing changes, including the scroll position.
        MyPlan myPlan = UserProfile2.getMyPlan(this.planId);
        if (myPlan != null) {
            this.progressItems.clear();
            // Row codes as passed here: 1 for the header, 3 for book rows, 2 for verse rows.
            this.progressItems.add(new PlanProgressMulti(1, myPlan));
            Plan plan = PlanRepository.getPlan(this.planId);
            if (plan != null) {
                String type = plan.type;
                // c stays 65535 unless the type is exactly book (0) or verse (1); each hash match
                // is confirmed with equals before a branch is chosen.
                char c = 65535;
                int hashCode = type.hashCode();
                if (hashCode != 3029737) {
                    if (hashCode == 112097589 && type.equals("verse")) {
                        c = 1;
                    }
                } else if (type.equals("book")) {
                    c = 0;
                }
                if (c == 0) {
                    plan.bookList = PlanRepository.getBooks(this.planId);
                    if (!CollectionUtils.isEmpty(plan.bookList)) {
                        for (int i = 0; i < plan.bookList.size(); i++) {
                            // Empty book groups are skipped, so a row index need not match its
                            // group index.
                            if (!CollectionUtils.isEmpty(plan.bookList.get(i))) {
                                this.progressItems.add(new PlanProgressMulti(3, myPlan, plan.bookList.get(i)));
                            }
                        }
                    }
                } else if (c == 1) {
                    plan.verseList = PlanRepository.getVerses(this.planId);
                    if (!CollectionUtils.isEmpty(plan.verseList)) {
                        for (PlanVerse planVerse : plan.verseList) {
                            this.progressItems.add(new PlanProgressMulti(2, planVerse, myPlan));
                        }
                    }
                }
            }
            // The whole list was rebuilt, so the adapter is told that all data changed.
            RecyclerView.Adapter adapter2 = this.adapter;
            if (adapter2 != null) {
                adapter2.notifyDataSetChanged();
            }
            // A finished plan scrolls to the top. Otherwise scrolling starts only from progress 3
            // on: to row progress + 1 when that row exists, or else to row progress. Example:
            // progress 5 with 12 rows scrolls to row 6, and progress 2 does not scroll.
            if (myPlan.progress == myPlan.totalDays) {
                this.binding.recyclerView.scrollToPosition(0);
            } else if (myPlan.progress + 1 < this.progressItems.size()) {
                if (myPlan.progress >= 3) {
                    this.binding.recyclerView.scrollToPosition(myPlan.progress + 1);
                }
            } else if (myPlan.progress >= 3) {
                this.binding.recyclerView.scrollToPosition(myPlan.progress);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBusHelper.getBus().isRegistered(this)) {
            EventBusHelper.getBus().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntHolder event) {
        refreshProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FindNewPlanEvent event) {
        finish();
    }

    /**
     * Logs a fixed message, ignores a null intent, and otherwise starts the activity from the
     * given context.
     */
    public static void startActivityChecked(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
