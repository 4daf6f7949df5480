/*
 * Lists the bundled reading plans that carry one tag, with a search box that filters by localized
 * title. initViews reads the tag and title extras, wires the search listener and builds the
 * adapter. It must run before loadPlans, which needs both the adapter and planTag. loadPlans
 * parses the JSON asset with Gson and keeps only the plans whose tag list contains planTag.
 * Searching points the adapter at either the full list or a reused filtered list. Tapping a row
 * opens PlanDetailActivity for that plan and logs an analytics event.
 */
package com.selravel.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.reflect.TypeToken;
import com.minovex.analytics.core.Analytics;
import com.selravel.base.App;
import com.selravel.bean.PlanProject;
import com.selravel.utils.AssetUtil;
import com.selravel.utils.GsonUtil;
import com.minovex.library.base.KeyboardUtil;
import com.selravel.utils.ViewUtils2;
import com.selravel.yuku.alkitab.base.ac.base.BaseActivity2;

import java.util.ArrayList;

import kjv.bible.kingjamesbible.R;

/**
 * 计划列表界面
 */

public class PlanListActivity extends BaseActivity2 {

    private PlanAdapter adapter;
    /**
     * Read from the "plan_tag" extra; when it is null, the equals check in loadPlans never
     * matches, so no plans are listed.
     */
    private String planTag;
    private SearchView searchView;
    /**
     * One list reused across queries: it is cleared and refilled on each text change, and the
     * adapter holds it while a query is active.
     */
    private ArrayList<PlanProject> filteredPlans = new ArrayList<>();
    /**
     * All plans matching the tag; the adapter points here when loading finishes.
     */
    public ArrayList<PlanProject> plans = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_list);
        initViews();
        loadPlans();
    }

    private void initViews() {
        Toolbar toolbar = ViewUtils2.findView(this, R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        searchView = ViewUtils2.findView(this, R.id.searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to SearchView's default handling; filtering
                // already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Empty text resets the adapter to the full list, but the loop below still runs.
                // Every title contains "", so filteredPlans fills with all plans and the adapter
                // ends on it anyway.
                if (TextUtils.isEmpty(newText)) {
                    adapter.plans = plans;
                    adapter.notifyDataSetChanged();
                }
                filteredPlans.clear();
                for (int i = 0; i < plans.size(); i++) {
                    PlanProject planProject = plans.get(i);
                    // Case-insensitive substring match on the localized title: the query "lov"
                    // matches a title "Love and Marriage".
                    if (planProject.title.getLocalTitleAndDesc(PlanListActivity.this).toLowerCase().contains(newText.toLowerCase())) {
                        filteredPlans.add(planProject);
                    }
                }
                adapter.plans = filteredPlans;
                adapter.notifyDataSetChanged();
                return true;
            }
        });


        Intent intent = getIntent();
        if (intent != null) {
            planTag = intent.getStringExtra("plan_tag");
            String planTitle = intent.getStringExtra("plan_title");
            if (actionBar != null) {
                actionBar.setTitle(planTitle);
            }
        }
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        RecyclerView planRecyclerView = ViewUtils2.findView(this, R.id.rv_plan);
        planRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PlanAdapter();
        planRecyclerView.setAdapter(adapter);
        planRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the keyboard as soon as the list starts being dragged or flung.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    hideKeyboard();
                }
            }
        });
    }

    public void hideKeyboard() {
        if (searchView != null) {
            // The text field inside the SearchView is found by AppCompat's own search_src_text id.
            EditText textView = ViewUtils2.findView(searchView, androidx.appcompat.R.id.search_src_text);
            KeyboardUtil.hide(PlanListActivity.this, textView);
        }
    }

    private void loadPlans() {
        ArrayList<PlanProject> projects = new ArrayList<>();
        String assetString = AssetUtil.readAsset("plan/json/readingPlan-export.json");
        // Gson parses the whole asset into PlanProject objects; the empty list assigned just above
        // is replaced by this result.
        projects = GsonUtil.getGson().fromJson(assetString, new TypeToken<ArrayList<PlanProject>>() {
        }.getType());
        ArrayList<PlanProject> assignedProjects = new ArrayList<>();
        for (int i = 0; i < projects.size(); i++) {
            PlanProject temp = projects.get(i);
            // Plans with a null or empty tag list can never match, so they are skipped.
            if (temp.tag == null || temp.tag.size() == 0) {
                continue;
            }
            // Each tag equal to planTag adds the plan once, so a tag list holding planTag twice
            // would list that plan twice.
            for (int j= 0; j < temp.tag.size(); j ++) {
                if (temp.tag.get(j).equals(planTag)) {
                    assignedProjects.add(temp);
                }
            }
        }
        plans = assignedProjects;
        // The adapter holds the same list object as plans, not a copy.
        adapter.plans = plans;
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }


    private class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.PlanViewHolder> {
        /**
         * Refers to either the activity's plans or filteredPlans; getItemCount and binding read
         * whichever is current.
         */
        public ArrayList<PlanProject> plans = new ArrayList<>();

        @Override
        public PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public PlanViewHolder createHolder(ViewGroup parent, int viewType) {
            return new PlanViewHolder(LayoutInflater.from(PlanListActivity.this).inflate(R.layout.item_my_plan, parent, false));
        }

        @Override
        public void onBindViewHolder(PlanViewHolder holder, int position) {
            bindHolder(holder, position);
        }

        public void bindHolder(PlanViewHolder holder, int position) {
            final PlanProject planProject = plans.get(position);
            // Same drawable lookup as the detail screen: the file name between the last '/' and
            // the last '.' of imageUrl.
            String ImgEndName = planProject.imageUrl.substring(planProject.imageUrl.lastIndexOf("/") + 1, planProject.imageUrl.lastIndexOf("."));
            int resID = getResources().getIdentifier(ImgEndName, "drawable", App.instance.getPackageName());

            Glide.with(PlanListActivity.this)
                    .load(resID)
                    .placeholder(R.drawable.ic_place_holder_small)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.planImage);
            holder.planImage.setImageResource(resID);
            // The row layout has a progress bar; it is hidden here, and the progress text shows
            // the plan length in days instead.
            holder.progressBar.setVisibility(View.GONE);

            holder.titleText.setText(planProject.title.getLocalTitleAndDesc(PlanListActivity.this));
            holder.progressText.setText(String.format(getString(R.string.number_days), planProject.duration));
            // The lambda captures this row's plan, so a tap opens the plan bound at that moment.
            holder.itemView.setOnClickListener(v -> onItemClick(planProject, v));
        }

        private void onItemClick(PlanProject planProject, View v) {
            Intent intent = new Intent(PlanListActivity.this, PlanDetailActivity.class);
            intent.putExtra("plan_project", planProject);
            startActivity(intent);
            Analytics.logEvent("plan_item_click", "plan_name", planProject.name);
        }

        @Override
        public int getItemCount() {
            return plans.size();
        }

        class PlanViewHolder extends RecyclerView.ViewHolder {

            TextView titleText;
            ImageView planImage;
            ProgressBar progressBar;
            TextView progressText;

            public PlanViewHolder(View v) {
                super(v);
                titleText = ViewUtils2.findView(v, R.id.tv_title);
                planImage = ViewUtils2.findView(v, R.id.img_plan);
                progressBar = ViewUtils2.findView(v, R.id.pb_plan);
                progressText = ViewUtils2.findView(v, R.id.tv_progress);

            }
        }
    }
}
