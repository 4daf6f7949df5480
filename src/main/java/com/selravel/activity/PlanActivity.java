/*
 * Switches between a My Plan fragment and a Discover fragment that share one container. Both are
 * added once and then shown or hidden, never replaced. currentTab records which one is visible,
 * and the two buttons' text colors mark the active tab. The view of Discover opens instead when
 * the launch intent's "plan_discover" extra is true, or when a local broadcast arrives while the
 * activity is started. initViews must run before initFragments because the switch methods recolor
 * the buttons.
 */
package com.selravel.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.minovex.analytics.core.Analytics;
import com.selravel.activity.fragment.DiscoverPlanFragment;
import com.selravel.activity.fragment.MyPlanFragment;
import com.selravel.base.App;
import com.selravel.utils.ViewUtils2;
import com.selravel.yuku.alkitab.base.ac.base.BaseActivity2;
import com.selravel.yuku.alkitab.base.util.FontUtils;

import kjv.bible.kingjamesbible.R;

public class PlanActivity extends BaseActivity2 {

    private FragmentManager fragmentManager;

    private Button discoverButton;
    private Button myPlanButton;

    private MyPlanFragment myPlanFragment;
    private DiscoverPlanFragment discoverPlanFragment;
    /**
     * Tag of the visible fragment, either "my_plan" or "discover_plan". It starts as "my_plan" to
     * match the initial state set by commitFragments.
     */
    private String currentTab = "my_plan";
    /**
     * A new receiver is created on each onStart and unregistered in onStop, so broadcasts are only
     * handled while the activity is started.
     */
    private DiscoverReceiver discoverReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan);
        initViews();
        initFragments();
        Analytics.logScreen("screen_plan");
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter("kjv.bible.action.open_discover_plan");
        discoverReceiver = new DiscoverReceiver();
        // Registers with the app's LocalBroadcastManager, so only broadcasts sent inside this
        // process with this action reach the receiver.
        App.getLocalBroadcastManager().registerReceiver(discoverReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        App.getLocalBroadcastManager().unregisterReceiver(discoverReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the FragmentManager may have restored fragments under
        // these tags. They are removed so that the fields always point to the instances added by
        // commitFragments, with no duplicates left in the container.
        myPlanFragment = (MyPlanFragment) fragmentManager.findFragmentByTag("my_plan");
        discoverPlanFragment = (DiscoverPlanFragment) fragmentManager.findFragmentByTag("discover_plan");

        if (myPlanFragment != null) {
            fragmentManager.beginTransaction().remove(myPlanFragment).commit();
        }
        if (discoverPlanFragment != null) {
            fragmentManager.beginTransaction().remove(discoverPlanFragment).commit();
        }

        myPlanFragment = MyPlanFragment.newInstance();
        discoverPlanFragment = new DiscoverPlanFragment();
        commitFragments();

        // The extra opens the view of Discover at launch without the fade animation. The
        // plan_discover_click event is still logged.
        if (getIntent().getBooleanExtra("plan_discover", false)) {
            showDiscoverPlan(false);
        }

    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) ViewUtils2.findView(this, R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.plan);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        myPlanButton = (Button) ViewUtils2.findView(this, R.id.btn_my_plan);
        discoverButton = (Button) ViewUtils2.findView(this, R.id.btn_discovery);
        myPlanButton.setTypeface(FontUtils.getTypeface());
        discoverButton.setTypeface(FontUtils.getTypeface());

        myPlanButton.setOnClickListener(this::onMyPlanClicked);
        discoverButton.setOnClickListener(this::onDiscoverClicked);
    }

    private void onMyPlanClicked(View view) {
        // Tapping the tab that is already active does nothing, which avoids a redundant
        // transaction and a duplicate analytics event.
        if (currentTab.equals("my_plan"))return;
        showMyPlan();
    }

    private void onDiscoverClicked(View view) {
        if (currentTab.equals("discover_plan"))return;
        showDiscoverPlan(true);
    }

    /**
     * Both fragments are added to the same container in one transaction, with Discover hidden.
     * Later switches only toggle visibility, so each fragment keeps its state.
     */
    private void commitFragments() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.container, myPlanFragment, "my_plan");
        transaction.add(R.id.container, discoverPlanFragment, "discover_plan");
        transaction.show(myPlanFragment);
        transaction.hide(discoverPlanFragment);
        transaction.commit();
    }

    private void showMyPlan() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The entering fragment fades in and the leaving one fades out.
        transaction.setCustomAnimations(R.anim.alpha_0_to_1, R.anim.alpha_1_to_0);
        transaction.show(myPlanFragment);
        transaction.hide(discoverPlanFragment);
        transaction.commit();
        currentTab = "my_plan";
        myPlanButton.setTextColor(getResources().getColor(R.color.minovex_text_colorPrimary_Inverse));
        discoverButton.setTextColor(getResources().getColor(R.color.textColorSecondary));
        Analytics.logEvent("plan_my_click");
    }

    /**
     * animator is false only for the launch-time open, so the first display of the view of
     * Discover has no fade. Every call logs plan_discover_click and sets currentTab.
     */
    public void showDiscoverPlan(boolean animator) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (animator) {
            transaction.setCustomAnimations(R.anim.alpha_0_to_1, R.anim.alpha_1_to_0);
        }
        transaction.show(discoverPlanFragment);
        transaction.hide(myPlanFragment);
        transaction.commit();
        currentTab = "discover_plan";
        discoverButton.setTextColor(getResources().getColor(R.color.minovex_text_colorPrimary_Inverse));
        myPlanButton.setTextColor(getResources().getColor(R.color.textColorSecondary));
        Analytics.logEvent("plan_discover_click");
    }

    public static void start(Context context) {
        // The launch intent carries no extra, so the activity opens on My Plan.
        context.startActivity(new Intent(context, PlanActivity.class));
    }

    private class DiscoverReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // Switches to the view of Discover with animation on every broadcast, even when it is
            // already shown, because this path skips the currentTab check.
            showDiscoverPlan(true);
        }

    }
}
