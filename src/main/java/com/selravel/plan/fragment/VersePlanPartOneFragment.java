/*
 * Shows the devotion page of a reading plan. The PlanVerse from the arguments is read in onCreate
 * and bound to the VersePlanPartView once the view exists. While resumed, the page sets the host
 * title to the devotion string and schedules a two-second "devotion" report, which onPause cancels
 * if the page is left sooner.
 */
package com.selravel.plan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovex.common.analyze.AnalyzeHelper;
import com.minovex.library.base.MainThread;
import com.selravel.base.BaseFragment;
import com.selravel.plan.activity.BookPlanDetailActivity;
import com.selravel.plan.entity.PlanVerse;
import com.selravel.plan.widget.VersePlanPartView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResources;

public class VersePlanPartOneFragment extends BaseFragment {

    public PlanVerse verse;


    /**
     * The "verse" key must match the one onCreate reads back.
     */
    public static VersePlanPartOneFragment newInstance(PlanVerse verse) {
        VersePlanPartOneFragment fragment = new VersePlanPartOneFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("verse", verse);
        fragment.setArguments(bundle);
        return fragment;
    }
    Runnable devotionTask = () -> { // 页面停留2的时间，上报一次阅读
        reportDevotion();
    };

    /**
     * Reads verse.planId, so verse must be set by the time devotionTask runs.
     */
    private void reportDevotion() {
        AnalyzeHelper.getInstance().logPlanPage2s(verse.planId, "devotion");
    }

    public VersePlanPartOneFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, verse stays null and onViewCreated skips binding.
        if (getArguments() != null) {
            verse = (PlanVerse) getArguments().getSerializable("verse");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(LayoutIds.fragment_verse_plan_part_1, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        MainThread.removeCallbacks(devotionTask);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The host is cast to BookPlanDetailActivity, so this fragment must be placed in that
        // activity.
        if (getActivity() != null) {// 设置标题
            ((BookPlanDetailActivity) getActivity()).updateTitle(getString(StringResources.devotion));
        }
        MainThread.postDelayed(devotionTask, 2000);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding waits for onViewCreated because the part view exists only after inflation.
        VersePlanPartView versePlanPartOne = view.findViewById(ResourceIds.versePlanPart1View);
        if (verse != null) {
            versePlanPartOne.bindVerse(verse);
        }
    }
}
