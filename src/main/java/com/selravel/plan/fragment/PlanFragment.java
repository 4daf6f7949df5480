/*
 * Hosts the plans screen as a tab pager with a My Plans tab and, when the topic list is not empty,
 * a Find Plans tab. onResume calls loadTopics only on its first run after each view creation, and
 * onDestroyView resets that flag for the next view. loadTopics fills the adapter created in
 * onViewCreated, picks the opening tab and applies the tab font. Bus events switch tabs, and page
 * changes resize the tab titles and log analytics.
 */
package com.selravel.plan.fragment;

import app.adapter.TabAdapter;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovex.common.analyze.AnalyzeHelper;
import com.selravel.activity.MainActivity;
import com.selravel.base.BaseFragment;
import com.selravel.plan.activity.SearchPlanActivity;
import com.selravel.plan.entity.Topic;
import com.selravel.utils.AppOpenTracker;
import com.selravel.utils.TabTextSizeUtil;
import com.selravel.yuku.alkitab.base.util.FontManager;

import java.util.List;
import java.util.Map;

import com.selravel.network.bean.BaseSubscriber;

import com.selravel.listener.SimplePageChangeListener;

import app.resources.StringResources;

import app.resources.DimenRes2;

import app.binding.FragmentPlanBinding;

import org.greenrobot.eventbus.ThreadMode;

import login2.EventBus;

import app.plan.UserProfile2;

import app.plan.TopicRepository;

import events.SwitchToMyPlansEvent;

import events.SwitchToFindPlansEvent;

import org.greenrobot.eventbus.Subscribe;

import app.rxutil.RxTransformers;

public class PlanFragment extends BaseFragment {
    /**
     * Makes loadTopics run on the first onResume after each view creation, so the tabs are built
     * once per view and later resumes reuse them.
     */
    private boolean dataLoaded = false;

    private MyPlanFragment myPlanFragment;
    private PlanCategoryFragment categoryFragment;
    /**
     * Replaced on each onViewCreated; loadTopics compares against it to drop results meant for an
     * earlier view.
     */
    private TabAdapter pagerAdapter;
    private FragmentPlanBinding binding;


    private void onSearchClick(View v) {
        AnalyzeHelper.getInstance().logButtonClick(
                "search_btn", "plan_scr"
        );
        SearchPlanActivity.Companion.start(mActivity);
    }

    private void onBackClick(View v) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void loadTopics() {
        // Captures the adapter in use when the request starts; if the view is recreated before the
        // result arrives, pagerAdapter points to a new adapter and the late result is discarded.
        final TabAdapter adapter = pagerAdapter;
        TopicRepository.getTopicList().compose(RxTransformers.getIoTransformer()).subscribe(new BaseSubscriber<List<Topic>>() {
            @Override
            public void onNext(List<Topic> topicList) {
                // Also stops when the view is gone, since binding would then belong to a destroyed
                // view.
                if (getView() == null || adapter != pagerAdapter) {
                    return;
                }
                // My Plans is added first and so is always tab 0, which makes index 1 Find Plans
                // whenever that tab exists.
                myPlanFragment = new MyPlanFragment();
                pagerAdapter.addFragment(myPlanFragment, getResources().getString(StringResources.my_plans_new));
                if (!com.minovex.library.base.CollectionUtil.isEmpty(topicList)) {
                    categoryFragment = PlanCategoryFragment.newInstance("Find Plan");
                    pagerAdapter.addFragment(categoryFragment, getResources().getString(StringResources.find_plans_title));
                }
                binding.viewPager.setAdapter(pagerAdapter);
                binding.slidingTab.setTabSpaceEqual(false);
                binding.slidingTab.setViewPager(binding.viewPager);

                // Keeps every tab page alive, so switching tabs does not recreate the pages.
                binding.viewPager.setOffscreenPageLimit(pagerAdapter.getCount());

                // With no joined plans and the Find Plans tab added, it opens on index 1, the
                // Find Plans tab. Otherwise it opens on My Plans.
                if (com.minovex.library.base.CollectionUtil.isEmpty(UserProfile2.getJoinedPlans())
                        && pagerAdapter.getCount() > 1) {
                    binding.viewPager.setCurrentItem(1);
                    updateIndicator(1);
                } else {
                    binding.viewPager.setCurrentItem(0);
                    updateIndicator(0);
                }
                // Reapplies the medium sans-serif font to every tab title each time the font
                // LiveData emits, for as long as this fragment's lifecycle allows.
                FontManager.getInstance().getFontsLiveData().observe(PlanFragment.this, this::applyTabTypeface);
            }

            private void applyTabTypeface(Map map) {
                Typeface tf = FontManager.getInstance().getSansSerifMediumTypeface();
                for (int i = 0; i < binding.slidingTab.getTabCount(); i++) {
                    binding.slidingTab.getTitleView(i).setTypeface(tf);
                }
            }
        });
    }

    /**
     * Called on every page change and on the initial tab choice, so the title sizes follow the
     * current tab.
     */
    private void updateIndicator(int position) {
        TabTextSizeUtil.setSelectedTextSize(binding.slidingTab, position,
                getResources().getDimensionPixelSize(DimenRes2.qb_px_22),
                getResources().getDimensionPixelSize(DimenRes2.qb_px_18));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, not just its view, and unregistered in
        // onDestroy.
        if (!EventBus.getBus().isRegistered(this)) {
            EventBus.getBus().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getBus().isRegistered(this)) {
            EventBus.getBus().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the next onResume rebuild the tabs for the new view and its new adapter.
        dataLoaded = false;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against container without attaching it; the fragment system adds the returned
        // root.
        binding = FragmentPlanBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.viewPager.setNoScroll(false);
        binding.searchPlan.setOnClickListener(this::onSearchClick);
        // The child fragment manager ties the tab fragments to this fragment's lifecycle.
        pagerAdapter = new TabAdapter(getChildFragmentManager());

        binding.viewPager.addOnPageChangeListener(new SimplePageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);

                // Logs only selections after the first one and only when isVisibleToUser is true.
                if (isVisibleToUser && binding.slidingTab.getTabCount() > 0 && !initialPageSelect) {
                    // For tabs other than 0, the event name comes from the tab text; a tab titled
                    // Find Plans would log find plans_btn, with the space kept.
                    String title = binding.slidingTab.getTitleView(position).getText().toString();
                    if (position == 0) {
                        AnalyzeHelper.getInstance().logButtonClick(
                                "my_btn", "plan_scr"
                        );
                    } else {
                        AnalyzeHelper.getInstance().logButtonClick(
                                title.toLowerCase() + "_btn", "plan_scr"
                        );
                    }
                }
                // Cleared after the first selection whether or not it was logged.
                initialPageSelect = false;
            }
        });

        binding.ivBack.setOnClickListener(this::onBackClick);

    }

    /**
     * Not reset in onDestroyView, so only the first page selection of this fragment instance is
     * skipped.
     */
    boolean initialPageSelect = true;

    @Override
    public void onResume() {
        super.onResume();
        // Screen-show logging happens only inside MainActivity, where onPause saves the home
        // source that this call passes along.
        if (mActivity instanceof MainActivity) {
            AnalyzeHelper.getInstance().logScreenShow("plan_scr", AppOpenTracker.INSTANCE.getLastHomeSource());
        }
        if (!dataLoaded) {
            dataLoaded = true;
            loadTopics();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mActivity instanceof MainActivity) {
            // Records this screen as the last home source, which the next onResume in MainActivity
            // reports.
            AppOpenTracker.INSTANCE.saveHomeSource("plan_scr");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTabEvent(SwitchToFindPlansEvent changeTabEvent) {
        // Posted by the Find Plans button in MyPlanFragment's empty view.
        binding.viewPager.setCurrentItem(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTabEvent(SwitchToMyPlansEvent event) {
        binding.viewPager.setCurrentItem(0);
    }
}
