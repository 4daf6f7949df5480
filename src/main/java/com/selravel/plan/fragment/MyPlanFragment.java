/*
 * Shows the user's plans as a single list of typed rows, or an empty view when there are none.
 * onViewCreated creates the row list and hands that same list to the adapter. loadPlans then
 * fetches plan data, clears and refills the list in a fixed section order and notifies the
 * adapter. The fragment stays registered on the event bus from onCreate to onDestroy, and an
 * IntHolder event triggers a reload whose value is the scroll mode.
 */
package com.selravel.plan.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selravel.base.BaseFragment;
import com.selravel.plan.entity.LessonPlanData;
import com.selravel.plan.entity.MultiEntity;
import com.selravel.plan.entity.MyPlan;

import java.util.ArrayList;
import java.util.List;

import com.selravel.network.bean.BaseSubscriber;

import app.resources.DrawableIds;

import app.resources.StringResources;

import app.binding.MyPlanBinding;

import app.model2.IntHolder;

import events.SwitchToFindPlansEvent;

import logging2.Logger2;

import login2.EventBus;

import app.plan.ui.MultiPlanAdapter;

import data.MyPlanRepository;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class MyPlanFragment extends BaseFragment {

    private MyPlanBinding binding;
    /**
     * Stays null until onViewCreated creates it; loadPlans clears and refills this same object
     * because the adapter holds it, and onEvent checks for null.
     */
    private List<MultiEntity> entities;
    private MultiPlanAdapter adapter;

    // 首次滑到底部之前为 true
    private boolean scrollHintPending = true;

    /**
     * Called from onViewCreated with 0 and from onEvent with the event's value; mode 1 scrolls
     * back to the top after the refresh, and any other value keeps the scroll position.
     */
    public void loadPlans(int mode) {
        MyPlanRepository.getLessonPlanData().subscribe(new BaseSubscriber<LessonPlanData>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onNext(LessonPlanData data) {
                // Cleared before the null check, so a null result also leaves the list empty
                // before the adapter is notified.
                entities.clear();
                if (data != null) {
                    if (!com.minovex.library.base.CollectionUtil.isEmpty(data.onGoingPlans)) {
                        Logger2.d("正在进行中的plan: " + data.onGoingPlans.size());
                        // Type-1 header carries the ongoing count and is followed by one type-2
                        // row per plan and a closing type-6 row. With 2 ongoing and 1 finished
                        // plan the list becomes 1,2,2,6,7,3,4,6,5, which is nine rows.
                        entities.add(new MultiEntity(data.onGoingPlans.size(), 1));
                        for (MyPlan plan : data.onGoingPlans) {
                            MultiEntity entity = new MultiEntity(plan, 2);
                            entities.add(entity);
                        }
                        entities.add(new MultiEntity(6));
                    }
                    // The type-7 row separates the two sections only when both of them exist.
                    if (!com.minovex.library.base.CollectionUtil.isEmpty(data.onGoingPlans) && !com.minovex.library.base.CollectionUtil.isEmpty(data.finishedPlans)) {
                        entities.add(new MultiEntity(7));
                    }
                    if (!com.minovex.library.base.CollectionUtil.isEmpty(data.finishedPlans)) {
                        Logger2.d("已经完成的的plan: " + data.finishedPlans.size());
                        // Unlike the ongoing header, this header receives the whole finished list
                        // rather than its size.
                        entities.add(new MultiEntity(data.finishedPlans, 3));
                        for (MyPlan plan : data.finishedPlans) {
                            MultiEntity entity = new MultiEntity(plan, 4);
                            entities.add(entity);
                        }
                        entities.add(new MultiEntity(6));
                    }

                    // A single type-5 row ends the list whenever at least one section was added.
                    if (!com.minovex.library.base.CollectionUtil.isEmpty(data.onGoingPlans) || !com.minovex.library.base.CollectionUtil.isEmpty(data.finishedPlans)) {
                        entities.add(new MultiEntity(5));
                    }

                    // 显示空状态
                    showEmptyState(com.minovex.library.base.CollectionUtil.isEmpty(data.onGoingPlans) && com.minovex.library.base.CollectionUtil.isEmpty(data.finishedPlans));
                } else {
                    //显示空状态
                    showEmptyState(true);
                }
                if (adapter != null) {
                    // The list was rebuilt wholesale, so the whole data set is refreshed instead
                    // of individual rows.
                    adapter.notifyDataSetChanged();
                }
                // mode 为 1 时滚动到顶部
                if (1 == mode) {
                    binding.rvMyPlan.scrollToPosition(0);
                }
            }
        });
    }

    /**
     * 显示空状态
     */
    private void showEmptyState(boolean empty) {
        // Switches between the list and the empty view, so exactly one of them is visible.
        if (empty) {
            binding.rvMyPlan.setVisibility(View.GONE);
            binding.rlEmpty.setVisibility(View.VISIBLE);
        } else {
            binding.rvMyPlan.setVisibility(View.VISIBLE);
            binding.rlEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every later method reads binding, so they depend on onCreateView having run first.
        binding = MyPlanBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events keep arriving while the view is
        // gone; the check prevents registering twice.
        if (!EventBus.getBus().isRegistered(this)) {
            EventBus.getBus().register(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a context, the list, the adapter and the first load are skipped, so entities
        // stays null and onEvent ignores reloads.
        if (getContext() == null) {
            return;
        }
        Logger2.e("MyPlanFragment", "onViewCreated: my plan");
        entities = new ArrayList<>();

        binding.rvMyPlan.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MultiPlanAdapter(entities, getContext());
        binding.rvMyPlan.setAdapter(adapter);
        // The first load uses mode 0, which keeps the scroll position.
        loadPlans(0);

        // PlanFragment listens for this event and moves its pager to index 1.
        binding.tvFindPlans.setOnClickListener(v -> EventBus.post(new SwitchToFindPlansEvent()));

        binding.rvMyPlan.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                try {
                    LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // When canScrollVertically(1) is false the bottom has been reached; the flag
                    // clears only if the list can also scroll up, meaning it was long enough to
                    // scroll at all.
                    if (!recyclerView.canScrollVertically(1)) {
                        if (scrollHintPending && recyclerView.canScrollVertically(-1)) {
                            scrollHintPending = false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Glide.with(MyPlanFragment.this)
                .load(DrawableIds.icon_empty_plan)
                .into(binding.emptyPlanView.emptyIv);
        binding.emptyPlanView.emptyTv.setText(StringResources.no_plans_join);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntHolder event) {
        // Events that arrive before onViewCreated has built the list are dropped.
        if (entities == null) {
            return;
        }
        loadPlans(event.value);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getBus().isRegistered(this)) {
            EventBus.getBus().unregister(this);
        }
    }
}
