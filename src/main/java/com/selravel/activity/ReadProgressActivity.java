/*
 * Shows the signed-in reader's progress in three tabs (all, old and new progress fragments) under
 * a SlidingTabLayout driven by a ViewPager. onCreate sets the layout and calls setupViewPager,
 * which restores or creates the three fragments, wires the pager and tab strip, and then calls
 * fetchProgress. fetchProgress asks ReadProgressBiz for the stored read progress and, when it
 * arrives, posts a ProgressEvent on the event bus so that tab fragments subscribed to it can
 * redraw their figures.
 */
package com.selravel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.minovex.library.base.ActivityUtil;
import com.selravel.utils.ViewFinder;
import app.batchdownload.TabPagerAdapter;
import com.selravel.activity.fragment.AllProgressFragment;
import com.selravel.activity.fragment.NewProgressFragment;
import com.selravel.activity.fragment.OldProgressFragment;
import com.selravel.base.App;
import com.selravel.base.BaseActivity;
import com.selravel.bean.ReadProgress;
import com.selravel.bean.repository.ReadProgressBiz;
import com.selravel.event.EventBusManager;
import com.selravel.event.ProgressEvent;
import app.login.LoginManager;
import com.selravel.network.bean.ApiCallback;

import java.util.List;

import kjv.bible.kingjamesbible.R;

public class ReadProgressActivity extends BaseActivity {


    private ViewPager viewPager;
    private SlidingTabLayout slidingTabLayout;
    private AllProgressFragment allProgressFragment;
    private OldProgressFragment oldProgressFragment;
    private NewProgressFragment newProgressFragment;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ReadProgressActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_progress);
        // setupViewPager must run after setContentView because it looks up the pager and tab views
        // from the inflated layout.
        setupViewPager(savedInstanceState);
        setTitle(App.instance.getString(R.string.my_progress));
    }

    private void setupViewPager(Bundle savedInstanceState) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());

        // On recreation, each fragment is looked up in the saved bundle under its class name as
        // key; any that stay null fall through to the newInstance calls below, so each of the
        // three tabs ends up with a fragment.
        if (savedInstanceState != null) {
            allProgressFragment = (AllProgressFragment) getSupportFragmentManager().getFragment(savedInstanceState, AllProgressFragment.class.getName());
            oldProgressFragment = (OldProgressFragment) getSupportFragmentManager().getFragment(savedInstanceState, OldProgressFragment.class.getName());
            newProgressFragment = (NewProgressFragment) getSupportFragmentManager().getFragment(savedInstanceState, NewProgressFragment.class.getName());
        }
        if (allProgressFragment == null) {
            allProgressFragment = AllProgressFragment.newInstance();
        }
        if (oldProgressFragment == null) {
            oldProgressFragment = OldProgressFragment.newInstance();
        }
        if (newProgressFragment == null) {
            newProgressFragment = NewProgressFragment.newInstance();
        }

        //放进Adapter
        adapter.addFragment(allProgressFragment, getString(R.string.read_all_progress));
        adapter.addFragment(oldProgressFragment, getString(R.string.read_old_progress));
        adapter.addFragment(newProgressFragment, getString(R.string.read_new_progress));
        viewPager = (ViewPager) ViewFinder.find(this, R.id.main_viewpager_content);
        // A limit of 3 covers the other two pages of this three-tab pager, so no tab's view is
        // torn down while swiping and each keeps its last drawn figures.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pos) {
            }
        });
        slidingTabLayout = (SlidingTabLayout) ViewFinder.find(this, R.id.main_viewpager_tabs);
        ActivityUtil.setup(this);
        slidingTabLayout.setTabSpaceEqual(true);
        slidingTabLayout.setTabPadding(4);
        // The pager already has its adapter at this point, which the tab strip needs because it
        // builds its tabs from the adapter's page titles.
        slidingTabLayout.setViewPager(viewPager);
        fetchProgress();
    }

    private void fetchProgress() {

        // Guests return here: no request is made and no ProgressEvent is posted, so the tabs show
        // whatever BibleManager already reports.
        if (!LoginManager.getInstance().isLoggedIn()) {
            return;
        }

        // Each emission is cast to a list of ReadProgress and handed to ApiCallback's own onNext;
        // the ProgressEvent is posted only after that base onNext has returned.
        ReadProgressBiz.getAllReadProgress().subscribe(new ApiCallback() {
            @Override
            public void onNext(Object o) {
                overrideOnNext((List<ReadProgress>) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void overrideOnNext(List<ReadProgress> mList) {
                super.onNext(mList);
                EventBusManager.getInstance().post(new ProgressEvent());
            }
        });
    }
}
