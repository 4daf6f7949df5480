/*
 * Shows progress and dates for a plan the user has started, and offers restart and stop. bindPlan
 * takes the plan name from the intent copy and reloads the stored record through PlanDao. If the
 * record or its startDate is missing, it reports a caught exception to Bugly's CrashReport and
 * leaves the screen unbound. Both actions update the stored plan and raise the "reload_plan" and
 * "reload_plan_detail" flags for other screens. They then finish with a result code: 2001 for
 * restart, RESULT_OK for stop.
 */
package com.selravel.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selravel.bean.PlanProject;
import com.selravel.storage.PrefStorage;
import com.selravel.storage.db.dao.PlanDao;
import com.selravel.utils.DateUtils;
import com.selravel.utils.ViewUtils2;
import com.tencent.bugly.crashreport.CrashReport;
import com.selravel.yuku.alkitab.base.ac.base.BaseActivity2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kjv.bible.kingjamesbible.R;

/**
 * 计划设置界面
 * 重新开始
 * 停止计划
 * 显示进度
 */

public class PlanSettingActivity extends BaseActivity2 {


    private PlanProject plan;
    private Button restartButton;
    private Button stopButton;
    private TextView startDateText;
    private TextView endDateText;
    private TextView progressText;
    private TextView nameText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_setting);
        initViews();
        bindPlan();
    }

    private void initViews() {
        Toolbar toolbar = ViewUtils2.findView(this, R.id.toolbar);
        toolbar.setTitle(R.string.plan_settings);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        nameText = ViewUtils2.findView(this, R.id.tv_name);
        progressText = ViewUtils2.findView(this, R.id.tv_progress);
        startDateText = ViewUtils2.findView(this, R.id.tv_start_date);
        endDateText = ViewUtils2.findView(this, R.id.tv_end_date);
        restartButton = ViewUtils2.findView(this, R.id.btn_restart);
        stopButton = ViewUtils2.findView(this, R.id.btn_stop_plan);

    }

    private void bindPlan() {

        Intent intent = getIntent();
        plan = (PlanProject) intent.getSerializableExtra("plan_project");
        // Replaces the intent copy with the stored record, so startDate and completeDays reflect
        // the saved progress.
        plan = PlanDao.findPlan(plan.name);
        if (plan == null || TextUtils.isEmpty(plan.startDate)) {
            // Reports the problem without crashing and returns before the listeners are set, so
            // neither button does anything.
            CrashReport.postCatchedException(new IllegalArgumentException("mPlanProject is empty ,or mPlanProject.startDate is empty " + plan));
            return;
        }
        nameText.setText(plan.title.getLocalTitleAndDesc(this));
        Calendar start = Calendar.getInstance();
        // startDate holds epoch milliseconds as a string.
        start.setTimeInMillis(Long.valueOf(plan.startDate));
        // Current day number is DateUtils.daysBetween plus one, capped at the duration: a result
        // of 2 on a 7-day plan shows day 3, and a result of 10 shows day 7.
        int today = DateUtils.daysBetween(start.getTimeInMillis(), Calendar.getInstance().getTimeInMillis()) + 1;
        if (today > plan.duration) {
            today = plan.duration;
        }
        // The percentage comes from completed days, not the current day: 3 completed of 7 gives
        // 42.
        progressText.setText(String.format(getString(R.string.day_number_of_number_x_percent), today, plan.duration, plan.completeDays * 100 / plan.duration));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM dd,yyyy", Locale.getDefault());
        startDateText.setText(String.format(getString(R.string.started_fmt), simpleDateFormat.format(start.getTime())));
        // This moves start itself forward by the duration, so the start date must be formatted
        // before this line.
        start.add(Calendar.DATE, plan.duration);
        endDateText.setText(String.format(getString(R.string.ends_fmt), simpleDateFormat.format(start.getTime())));
        restartButton.setOnClickListener(v -> onRestartClick(v));
        stopButton.setOnClickListener(v -> onStopClick(v));
    }

    private void onRestartClick(View v) {
        // Restart clears progress and then refreshes the stored record, mirroring the restart
        // branch in PlanDetailActivity.
        PlanDao.resetPlan(plan.name);
        PlanDao.refreshPlan(plan.name);
        PrefStorage.putBoolean("reload_plan", true);
        PrefStorage.putBoolean("reload_plan_detail", true);
        // 2001 lets the caller tell a restart apart from a stop, which returns RESULT_OK.
        setResult(2001);
        finish();
    }

    private void onStopClick(View v) {
        PlanDao.stopPlan(plan.name);
        PlanDao.refreshPlan(plan.name);
        PrefStorage.putBoolean("reload_plan", true);
        PrefStorage.putBoolean("reload_plan_detail", true);
        setResult(RESULT_OK);
        finish();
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
}
