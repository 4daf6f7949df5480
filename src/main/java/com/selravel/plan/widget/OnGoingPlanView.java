/*
 * A card showing one of the user's plans. The constructor inflates the layout into this view,
 * applies the theme colours to the progress bar and builds one tinted rounded background that
 * every bind reuses. bindPlan fills the image, title and day count. It then shows either the
 * completion marker or the progress bar with today's status. Finally it sets a root click that
 * opens the plan's progress screen and logs the click.
 */
package com.selravel.plan.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.minovex.common.analyze.AnalyzeHelper;
import com.minovex.library.base.DateUtil;
import com.selravel.plan.activity.PlanProgressActivity;
import com.selravel.plan.entity.MyPlan;

import app.resources.AttrIds;
import resources.DimenIds;
import app.resources.DrawableIds;
import app.resources.StringResources;

import app.binding.ViewOngoingPlanBinding;

import shape.ViewStyler;

import theme2.ThemeHelper;

public class OnGoingPlanView extends ConstraintLayout {
    private final ViewOngoingPlanBinding binding;
    /**
     * Built once per view and assigned to the image on each bind, so all binds share one instance.
     */
    private final Drawable backgroundDrawable;


    public OnGoingPlanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Opens the progress screen with the plan's id, then logs a click event under the my-plan
     * screen key with that id and a fixed label.
     */
    private void openPlanDetail(MyPlan myPlan, View view) {
        PlanProgressActivity.start(getContext(), myPlan.id);
        AnalyzeHelper.getInstance().logClick("my_plan_scr", myPlan.id, "unread");
    }

    public OnGoingPlanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The binding inflates the card layout with this ConstraintLayout as its parent.
        binding = ViewOngoingPlanBinding.inflate(LayoutInflater.from(context), this);
        ThemeHelper themeHelper = ThemeHelper.getInstance();
        // The bar receives two theme colours: the common progress-line colour and the green theme
        // colour.
        themeHelper.setProgressColors(binding.progressBar, new int[]{themeHelper.getColor(AttrIds.commonProgressLine), themeHelper.getColor(AttrIds.commonThemeGreen)});
        backgroundDrawable = ViewStyler.getTintedDrawable(context, DrawableIds.bg_radius_d8d8d8_fill_8, themeHelper.getColor(AttrIds.commonBackgroundWhite));
    }


    /**
     * A null plan leaves the view as is. If isFinished, the completed layout and icon show and
     * the progress bar hides; otherwise the reverse.
     */
    public void bindPlan(MyPlan myPlan, boolean isFinished) {
        if (myPlan == null) {
            return;
        }
        if (isFinished) {
            ThemeHelper.getInstance().tintImage(binding.finishIv, AttrIds.commonThemeGreen, true);
            binding.finishIvBgView.setVisibility(View.VISIBLE);
            binding.finishIv.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
        } else {
            binding.finishIvBgView.setVisibility(View.GONE);
            binding.finishIv.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.VISIBLE);
            // A zero totalDays would divide by zero, so the bar then keeps whatever progress it
            // already had; e.g. 3 of 7 days gives 0.4286 * 100 = 42.86, which truncates to 42.
            if (myPlan.totalDays != 0) {
                binding.progressBar.setProgress((int) (((myPlan.progress * 1.0f) / myPlan.totalDays) * 100));
            }
            // The status text appears only when the last completion date string equals today's;
            // otherwise it is cleared, so text from an earlier bind does not remain.
            if (DateUtil.getToday().equals(myPlan.recentCompleteTime)) {
                binding.tvStatus.setText(StringResources.completed_today);
            } else {
                binding.tvStatus.setText("");
            }
        }

        // Center-crops the figure and then rounds its corners by the qb_px_8 dimension, showing
        // the loading icon until the image arrives.
        Glide.with(getContext()).load(myPlan.figure).transform(new CenterCrop(), new RoundedCorners((int) getResources().getDimension(DimenIds.qb_px_8))).placeholder(ViewStyler.getDrawable(getContext(), DrawableIds.icon_my_plan_loading)).into(binding.riv);

        binding.riv.setBackground(backgroundDrawable);

        binding.tvOngoingPlanName.setText(myPlan.title);

        // Progress and total are passed as strings into the format resource, e.g. "3" and "7".
        binding.tvOngoingPlanDays.setText(getContext().getString(StringResources.plan_complete_day, myPlan.progress + "", myPlan.totalDays + ""));

        // Each bind replaces the listener, which captures the plan from this call.
        binding.getRoot().setOnClickListener(view -> {
            openPlanDetail(myPlan, view);
        });

    }


}
