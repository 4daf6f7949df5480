/*
 * Shows the screen that follows finishing one day of a reading plan. start() passes the plan and
 * day number as intent extras. showPlanInfo reads them back to fill the tip text, the day label,
 * the progress bar and the percentage. It then asks PlanDao for the stored record of the same
 * plan. When that record's completeDays equals its duration, it shows a congratulation dialog,
 * marks the plan completed and logs an analytics event. The dialog's positive button leaves for
 * PlanActivity's discover view, and onDestroy dismisses the dialog if it is still up.
 */
package com.selravel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.minovex.analytics.core.Analytics;
import com.selravel.bean.PlanProject;
import com.selravel.storage.db.dao.PlanDao;
import com.selravel.utils.ViewUtils2;
import com.selravel.yuku.alkitab.base.ac.base.BaseActivity2;

import kjv.bible.kingjamesbible.R;

public class PlanCompletedActivity extends BaseActivity2 {

    private ProgressBar planProgressBar;
    private TextView dayText;
    private TextView progressText;
    private TextView completedTipText;
    /**
     * Built only when the stored plan is fully done; it stays null otherwise, which is what
     * onDestroy checks.
     */
    private MaterialDialog completedDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_completed);
        initViews();
        // initViews must run first, because showPlanInfo writes into the view fields it assigns.
        showPlanInfo();
    }

    private void initViews() {
        Toolbar toolbar = ViewUtils2.findView(this, R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.day_complete);
        }
        completedTipText = ViewUtils2.findView(this, R.id.tv_completed_tip);
        dayText = ViewUtils2.findView(this, R.id.tv_day);
        progressText = ViewUtils2.findView(this, R.id.tv_progress);
        planProgressBar = ViewUtils2.findView(this, R.id.pb_plan);
    }

    /**
     * 显示计划信息
     */
    private void showPlanInfo() {
        Intent intent = getIntent();
        PlanProject planProject = (PlanProject) intent.getSerializableExtra("plan_project");
        // Falls back to day 1 when the caller sent no day extra.
        int dayOfPlan = intent.getIntExtra("day_of_plan",1);
        completedTipText.setText(String.format(getString(R.string.you_just_completed_day_of_the_plan_fmt), dayOfPlan, planProject.title.getLocalTitleAndDesc(this)));
        dayText.setText(String.valueOf(dayOfPlan));
        // The bar and the percentage below both use the intent copy of the plan, so they show the
        // progress the caller passed in.
        planProgressBar.setMax(planProject.duration);
        planProgressBar.setProgress(planProject.completeDays);
        // Integer percentage, truncated: 3 of 7 days gives 300 / 7 = 42.
        progressText.setText(String.format(getString(R.string.fmt_complete), (planProject.completeDays * 100 / planProject.duration)));

        ViewUtils2.findView(this, R.id.tv_continue).setOnClickListener(v -> onContinueClick(v));
        // Completion is judged from the stored record, not the intent copy; a null result means
        // nothing is stored under that name, so no dialog appears.
        PlanProject savePlan = PlanDao.findPlan(planProject.name);
        //无论点击那一天，完成最后一天的计划，都会弹出提示
        if (savePlan != null && savePlan.completeDays == savePlan.duration) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.title(R.string.congratulations)
                    .content(String.format(getString(R.string.you_ve_completed_the_plan_fmt), savePlan.title.getLocalTitleAndDesc(this)));
            builder.negativeText(R.string.cancel).positiveText(R.string.start_new_plan);
            builder.onPositive((MaterialDialog dialog, DialogAction which) -> onStartNewPlanClick(dialog, which));
            completedDialog = builder.build();
            completedDialog.show();

            // The completed mark and the analytics event happen right after the dialog shows,
            // whichever button the user later presses.
            PlanDao.markCompleted(savePlan.name);
            Analytics.logEvent("plan_item_completed", "plan_name", savePlan.name);
        }
    }

    private void onContinueClick(View view) {
        finish();
    }

    /**
     * Closes this screen and opens the discover tab of PlanActivity, so the user can pick another plan.
     */
    private void onStartNewPlanClick(MaterialDialog dialog, DialogAction which) {
        finish();
        startActivity(new Intent(PlanCompletedActivity.this, PlanActivity.class).putExtra("plan_discover", true));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // closed here.
        if (completedDialog != null && completedDialog.isShowing()) {
            completedDialog.dismiss();
        }
    }
    /**
     * The extra keys written here must match the ones showPlanInfo reads; showPlanInfo
     * dereferences the plan, so planProject must not be null.
     */
    public static void start(Activity activity, PlanProject planProject, int dayOfPlan) {
        Intent intent = new Intent(activity, PlanCompletedActivity.class);
        intent.putExtra("plan_project", planProject);
        intent.putExtra("day_of_plan", dayOfPlan );
        activity.startActivity(intent);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow, enabled in initViews, just closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
