/*
 * Renders one finished reading plan as a row: a cover image rounded on the left, the title, and a
 * "Day x of y" progress line. Tapping the row opens the plan's progress screen and logs a click
 * event with the plan id.
 */
package com.selravel.plan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.minovex.library.base.DensityUtil;
import com.selravel.base.App;
import com.selravel.detail.view.widget.RoundedCornersTransformation;
import com.selravel.plan.activity.PlanProgressActivity;
import com.selravel.plan.entity.MyPlan;

import com.minovex.common.analyze.AnalyzeHelper;

import java.util.Locale;

import kjv.bible.kingjamesbible.databinding.ItemFinishedPlanBinding;

import kjv.bible.kingjamesbible.R;

public class FinishedPlanView extends LinearLayout {

    private final ItemFinishedPlanBinding binding;

    public FinishedPlanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FinishedPlanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToParent is true, so the inflated item layout becomes a child of this view.
        binding =
                ItemFinishedPlanBinding.inflate(LayoutInflater.from(context), this, true);
    }

    private void openPlan(MyPlan myPlan, View view) {
        PlanProgressActivity.start(getContext(), myPlan.id);
        AnalyzeHelper.getInstance().logClick("my_plan_scr", myPlan.id, "read");
    }

    /**
     * A null plan returns early and leaves the image, text and click listener from any earlier
     * bind in place.
     */
    public void bind(MyPlan myPlan, int position) {
        if (myPlan == null) {
            return;
        }
        // The corner radius is 4 dp converted to pixels and is applied to the left corners only. A
        // failed load shows the fail drawable.
        Glide.with(getContext()).load(myPlan.figure).diskCacheStrategy(DiskCacheStrategy.RESOURCE).transform(new RoundedCornersTransformation(getContext(), DensityUtil.dp2px(App.context, 4), 0, RoundedCornersTransformation.CornerType.LEFT)).error(R.drawable.ic_pic_fail_1).into(binding.planImage);
        binding.planTitle.setText(myPlan.title);
        // Locale.US fixes the digit format regardless of the device locale. For example, progress
        // 3 with totalDays 30 gives "Day 3 of 30".
        binding.planProgress.setText(String.format(Locale.US, "Day %d of %d", myPlan.progress, myPlan.totalDays));
        // The lambda captures this myPlan and replaces any listener set by an earlier bind.
        setOnClickListener(view -> openPlan(myPlan, view));
    }


}
