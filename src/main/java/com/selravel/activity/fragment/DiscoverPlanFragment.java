/*
 * Shows a scrolling list of reading plans built from two bundled JSON assets: one row of featured
 * plans, a header row, then one row per plan category (tree). The fragment parses the assets in
 * loadData, which runs once the activity exists and again on each retry tap. It then hands the
 * parsed lists to a fresh inner adapter and swaps the spinner for the list. The adapter maps list
 * positions to three row kinds and opens a plan list screen when a category row is tapped.
 */
package com.selravel.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.reflect.TypeToken;
import com.minovex.analytics.core.Analytics;
import com.selravel.activity.PlanListActivity;
import com.selravel.base.App;
import com.selravel.bean.PlanProject;
import com.selravel.bean.PlanTree;
import com.selravel.utils.AssetUtil;
import com.selravel.utils.GsonUtil;
import com.selravel.utils.ViewUtils2;
import com.selravel.widget.FeaturePlanView;

import java.util.ArrayList;

import kjv.bible.kingjamesbible.R;

public class DiscoverPlanFragment extends com.selravel.base.BaseFragment {
    private RecyclerView recyclerView;
    private ProgressBar progressBar;

    private DiscoverPlanAdapter adapter;

    /**
     * Parsed plans are kept across loadData calls, so the plan asset is parsed only while this
     * list is empty.
     */
    private ArrayList<PlanProject> planProjects = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discover_plan, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = ViewUtils2.findView(view, R.id.rv_discover);
        // Rows stack vertically; the adapter supplies the per-row layouts.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        progressBar = ViewUtils2.findView(view, R.id.pb_loading);

        ViewUtils2.findView(view, R.id.btn_retry).setOnClickListener(this::onRetryClicked);

    }

    private void onRetryClicked(View view) {
        loadData();
    }

    /**
     * Loading waits until here because onViewCreated has already assigned recyclerView and
     * progressBar, which loadData uses.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    /**
     * Each call builds a new adapter, so its tree list starts empty and the tree asset is parsed
     * on every call. Featured plans are collected into that new adapter only, so repeated retries
     * do not duplicate them.
     */
    private void loadData() {
        adapter = new DiscoverPlanAdapter();
        recyclerView.setAdapter(adapter);

        String planTrees = AssetUtil.readAsset("plan/json/planTree-export.json");
        if (adapter.trees.size() == 0) {
            adapter.trees = GsonUtil.getGson().fromJson(planTrees,
                    new TypeToken<ArrayList<PlanTree>>() {
                    }.getType());
        }
        String readingPlans = AssetUtil.readAsset("plan/json/readingPlan-export.json");
        if (planProjects.size() == 0) {
            planProjects = GsonUtil.getGson().fromJson(readingPlans,
                    new TypeToken<ArrayList<PlanProject>>() {
                    }.getType());
        }
        // Only plans whose feature flag equals 1 go to the featured row; any other value leaves
        // the plan out of it.
        for (PlanProject planProject : planProjects) {
            if (planProject.feature == 1) {
                adapter.featuredPlans.add(planProject);
            }
        }
        adapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }


    /**
     * Row layout by position: 0 is the featured row (type 1), 1 is the header (type 3), and each
     * later position is a category row (type 2). For example, with 3 trees the count is 5, and
     * position 4 shows trees[2].
     */
    private class DiscoverPlanAdapter extends RecyclerView.Adapter<DiscoverPlanAdapter.PlanViewHolder> {

        public ArrayList<PlanTree> trees = new ArrayList<>();
        public ArrayList<PlanProject> featuredPlans = new ArrayList<>();

        @Override
        public PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 3, the header, falls to the default branch, as would any unexpected type.
            switch (viewType) {
                case 1:
                    return new PlanViewHolder(LayoutInflater.from(context).inflate(R.layout.item_plan_feature, parent, false));
                case 2:
                    return new PlanViewHolder(LayoutInflater.from(context).inflate(R.layout.item_plan_discover, parent, false));
                default:
                    return new PlanViewHolder(LayoutInflater.from(context).inflate(R.layout.item_plan_discover_header, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(PlanViewHolder holder, final int position) {
            if (getItemViewType(position) == 1) {
                //feature plans
                holder.featurePlanView.setFeaturePlan(featuredPlans);
            } else if (getItemViewType(position) == 2) {
                // Subtracting 2 skips the featured and header rows that precede the trees.
                final PlanTree planTree = trees.get(position - 2);
                // The tree's icon field is a drawable resource name resolved at run time; Android
                // returns 0 when no drawable has that name.
                int iconId = getResources().getIdentifier(planTree.icon, "drawable",
                        App.context.getPackageName());
                Glide.with(DiscoverPlanFragment.this).load(iconId).placeholder(R.drawable.ic_place_holder_small).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.iconView);
                holder.titleView.setText(PlanTree.getLocaleTitle(context, planTree.title));
                // The lambda captures this row's tree, so each tap opens the category bound at
                // that moment.
                holder.itemView.setOnClickListener(view -> openPlan(planTree, view));
            }
        }

        /**
         * The target screen receives the tree's tag and its localized title as extras, and the
         * same localized title is logged as the analytics tag name.
         */
        private void openPlan(PlanTree planTree, View view) {
            Intent intent = new Intent(context, PlanListActivity.class);
            final String title = PlanTree.getLocaleTitle(context, planTree.title);
            intent.putExtra("plan_tag", planTree.tag);
            intent.putExtra("plan_title", title);
            startActivity(intent);
            Analytics.logEvent("plan_tag_click", "tag_name", title);
        }

        @Override
        public int getItemCount() {
            // Two fixed rows are added, so the list shows the featured row and header even when no
            // trees were parsed.
            return trees.size() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 1;
            } else if (position == 1) {
                return 3;
            } else {
                return 2;
            }
        }

        class PlanViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            FeaturePlanView featurePlanView;
            ImageView iconView;

            /**
             * All three views are looked up whatever layout was inflated; binding touches only the
             * ones that belong to the row's view type.
             */
            public PlanViewHolder(View itemView) {
                super(itemView);
                titleView = ViewUtils2.findView(itemView, R.id.tv_plan_name);
                featurePlanView = ViewUtils2.findView(itemView, R.id.featurePlanView);
                iconView = ViewUtils2.findView(itemView, R.id.img_icon);

            }
        }
    }
}
