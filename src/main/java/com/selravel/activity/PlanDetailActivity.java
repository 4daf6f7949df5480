/*
 * Shows one reading plan's details and lets the user save it or start it. bindPlan reads the plan
 * from the intent and resolves its image to a bundled drawable. It fills the texts and sets the
 * two action labels from PlanDao's saved flag and status code. Saving and starting both write the
 * plan through PlanDao and raise PrefStorage flags: "reload_plan" for other screens and
 * "reload_plan_detail" for this one. onStart checks the second flag to rebind when the user comes
 * back, then clears it. StartPlanClickListener may reset or refresh the stored plan, then calls
 * startDailyPlan, which opens DailyPlanActivity with the stored record.
 */
package com.selravel.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import app.core.AppLogger;
import com.minovex.analytics.core.Analytics;
import com.selravel.base.App;
import com.selravel.bean.PlanProject;
import com.selravel.storage.PrefStorage;
import com.selravel.storage.db.dao.PlanDao;
import com.selravel.utils.SnackbarUtil;
import com.selravel.utils.ViewUtils2;
import com.selravel.yuku.alkitab.base.ac.base.BaseActivity2;

import kjv.bible.kingjamesbible.R;

public class PlanDetailActivity extends BaseActivity2 {


    //收藏播文
    private TextView saveText;
    //开始读播文
    private TextView startPlanText;
    private TextView titleText;
    private TextView durationText;
    private ImageView detailImage;
    //简介
    private TextView descText;
    //来源
    private TextView publishInfoText;

    private ViewGroup rootLayout;
    /**
     * Created lazily by showLoadingDialog and reused afterwards; onPause and both click handlers
     * dismiss it.
     */
    private MaterialDialog loadingDialog;
    
    private View publishDivider;
    private View completedDivider;

    private PlanProject plan;
    /**
     * Set when the save button is used; the next start click then raises the rebind flag so this
     * screen refreshes on return.
     */
    private boolean planSaved = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_detail);
        initViews();
        // initViews must come first, since bindPlan writes into the view fields it assigns.
        bindPlan();
    }

    private void initViews() {
        Toolbar toolbar = ViewUtils2.findView(this, R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.plan);
        }
        saveText = ViewUtils2.findView(this, R.id.tv_save);
        detailImage = ViewUtils2.findView(this, R.id.img_detail);
        titleText = ViewUtils2.findView(this, R.id.tv_title);
        durationText = ViewUtils2.findView(this, R.id.tv_duration);
        descText = ViewUtils2.findView(this, R.id.tv_desc);
        startPlanText = ViewUtils2.findView(this, R.id.tv_start_plan);
        rootLayout = ViewUtils2.findView(this, R.id.rl_root);
        publishInfoText = ViewUtils2.findView(this, R.id.tv_publish_info);
        publishDivider = ViewUtils2.findView(this, R.id.divider_publish_info);
        completedDivider = ViewUtils2.findView(this, R.id.divider_completed);
    }

    private void bindPlan() {
        AppLogger.log("initData");
        Intent intent = getIntent();
        // With no intent or no plan extra, plan stays null and bindPlan returns early, leaving the
        // layout's default texts and no click listeners.
        if (intent != null) {
            plan = (PlanProject) intent.getSerializableExtra("plan_project");
        }
        if (plan == null) {
            return;
        }
        // Takes the file name between the last '/' and the last '.' of imageUrl, e.g.
        // "images/plans/hope.png" gives "hope", and looks it up as a drawable in this package;
        // getIdentifier returns 0 when no drawable has that name.
        String imageName = plan.imageUrl.substring(plan.imageUrl.lastIndexOf("/") + 1, plan.imageUrl.lastIndexOf("."));
        int resId = getResources().getIdentifier(imageName, "drawable", App.instance.getPackageName());
        detailImage.setImageResource(resId);
        titleText.setText(plan.title.getLocalTitleAndDesc(this));
        descText.setText(plan.desc.getLocalTitleAndDesc(this));
        durationText.setText(String.format(getString(R.string.number_days), plan.duration));
        // Shown when either field is non-empty. An empty field is left out of the text.
        if (!TextUtils.isEmpty(plan.publisherLink) || !TextUtils.isEmpty(plan.publisherInfo)) {
            // With both fields set, the text reads publisherInfo, a line break, then
            // publisherLink.
            publishInfoText.setText(TextUtils.isEmpty(plan.publisherInfo) ? plan.publisherLink
                    : TextUtils.isEmpty(plan.publisherLink) ? plan.publisherInfo
                    : plan.publisherInfo + "\n" + plan.publisherLink);
        } else {
            publishInfoText.setVisibility(View.GONE);
            publishDivider.setVisibility(View.GONE);
        }
        // The completed divider is hidden when there is no completed count to separate.
        if (TextUtils.isEmpty(plan.completedCount)) {
            completedDivider.setVisibility(View.GONE);
        }
        // A saved plan shows the saved label and gets no save listener, so the save button only
        // acts while the plan is unsaved.
        if (PlanDao.isSaved(plan.name)) {
            saveText.setText(R.string.has_been_saved);
        } else {
            saveText.setOnClickListener(new SavePlanClickListener());
        }

        if (PlanDao.isSaved(plan.name)) {
            // Status codes 0, 1 and 2 map to the start, view and restart labels; any other code,
            // and any unsaved plan, keeps the label from the layout.
            switch (PlanDao.getStatus(plan.name)) {
                case 0:
                    startPlanText.setText(R.string.start_plan);
                    break;
                case 1:
                    startPlanText.setText(R.string.view);
                    break;
                case 2:
                    startPlanText.setText(R.string.restart);
                    break;
                default:
                    break;
            }
        }
        // The start listener is attached whether or not the plan is saved; the handler itself
        // branches on the saved state.
        startPlanText.setOnClickListener(new StartPlanClickListener());
    }


    private class SavePlanClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            planSaved = true;
            // Both buttons stop responding while the save runs, so a second tap cannot save twice
            // or start mid-save; the start listener is put back below.
            saveText.setOnClickListener(null);
            startPlanText.setOnClickListener(null);
            showLoadingDialog();
            PlanDao.findPlan(plan.name);
            //2.插入数据
            PlanDao.savePlan(plan, false);
            //3.刷新数据
            PrefStorage.putBoolean("reload_plan", true);
            //4.更新UI
            if (rootLayout != null && saveText != null) {
                // The snackbar, saved label and dialog dismissal depend only on these views being
                // found, not on the result of savePlan.
                SnackbarUtil.show(rootLayout, R.string.save_success);
                saveText.setText(R.string.has_been_saved);
                dismissLoadingDialog();
            }
            if (startPlanText != null) {
                startPlanText.setOnClickListener(new StartPlanClickListener());
            }
            Analytics.logEvent("plan_item_saved", "plan_name", plan.name);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The start handler here and PlanSettingActivity's restart and stop raise this flag.
        // Rebinding shows the new status label, and clearing the flag afterwards stops later
        // onStart calls from rebinding again.
        if (PrefStorage.getBoolean("reload_plan_detail", false)) {
            bindPlan();
            PrefStorage.putBoolean("reload_plan_detail", false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes a loading dialog left open whenever another screen comes to the front, such as
        // DailyPlanActivity opened by startDailyPlan.
        dismissLoadingDialog();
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

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    private void showLoadingDialog() {
        if (loadingDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            // Indeterminate spinner (true, 0); cancelable, so the user can close it, which also
            // fires the dismiss listener.
            builder.progress(true, 0);
            builder.content(R.string.fm_loading_ellipsis);
            builder.cancelable(true);
            builder.dismissListener((DialogInterface.OnDismissListener) dialog -> onLoadingDismissed(dialog));
            loadingDialog = builder.build();
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Runs on every dismissal. If PlanDao still reports the plan as unsaved, it restores the start
     * listener that the save handler removed, so the start button works again.
     */
    private void onLoadingDismissed(DialogInterface dialog) {
        if (!PlanDao.isSaved(plan.name)) {
            startPlanText.setOnClickListener(new StartPlanClickListener());
            AppLogger.logError(TAG, "dismissListener");
        }
    }



    private class StartPlanClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // After a save made from this screen, returning from the daily plan triggers a rebind
            // in onStart.
            if (planSaved) {
                PrefStorage.putBoolean("reload_plan_detail", true);
            }
            if (PlanDao.isSaved(plan.name)) {
                switch (PlanDao.getStatus(plan.name)) {
                    case 0:
                        // Status 0 (shown as start): clear the stored progress, flag a rebind,
                        // then open the daily plan.
                        PlanDao.resetPlan(plan.name);
                        PrefStorage.putBoolean("reload_plan_detail", true);
                        startDailyPlan();
                        break;
                    case 1:
                        startDailyPlan();
                        break;
                    case 2:
                        // Status 2 (shown as restart): reset and refresh the stored record, switch
                        // the label to view right away, flag a rebind, then open the daily plan.
                        PlanDao.resetPlan(plan.name);
                        PlanDao.refreshPlan(plan.name);
                        PrefStorage.putBoolean("reload_plan_detail", true);
                        startPlanText.setText(R.string.view);
                        startDailyPlan();
                        break;
                    default:
                        break;
                }
            } else {
                // Unsaved plan: the listener is removed first so repeated taps cannot save twice.
                // The plan is stored with savePlan's second argument true, unlike the save
                // button's false, and then both labels switch to their saved state.
                startPlanText.setOnClickListener(null);
                AppLogger.logError(TAG, "setOnClickListener(null)");
                PlanDao.findPlan(plan.name);
                //插入数据
                PlanDao.savePlan(plan, true);
                if (startPlanText != null && saveText != null) {
                    startPlanText.setText(R.string.view);
                    startPlanText.setOnClickListener(new StartPlanClickListener());
                    saveText.setText(R.string.has_been_saved);
                    saveText.setOnClickListener(null);
                    dismissLoadingDialog();
                }
                Analytics.logEvent("plan_item_start", "plan_name", plan.name);
                startDailyPlan();
            }
        }
    }


    /**
     * 查看计划
     */
    private void startDailyPlan() {
        // The extra carries PlanDao's stored record rather than the intent copy, so
        // DailyPlanActivity gets whatever the reset or save calls above wrote.
        PrefStorage.putBoolean("reload_plan", true);
        Intent intent = new Intent(PlanDetailActivity.this, DailyPlanActivity.class);
        AppLogger.logEvent(TAG, plan.name);
        intent.putExtra("plan_project", PlanDao.findPlan(plan.name));
        startActivity(intent);
    }
}
