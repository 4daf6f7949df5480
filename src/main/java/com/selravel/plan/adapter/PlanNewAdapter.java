/*
 * Binds Plan items to list rows, using item_plan_topic or item_plan_new depending on the
 * constructor flag. For each row it looks up the user's MyPlan to choose between a progress
 * percentage and a day count. It then loads the plan figure with Glide, highlights the current
 * search keyword in the title, and routes taps to joining or to progress. Highlight colour and
 * placeholder background are read from ThemeManager once, at construction.
 */
package com.selravel.plan.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.remind.ThemeManager;
import com.selravel.drawable.DrawableUtils;
import com.selravel.plan.activity.JoinPlanActivity;
import com.selravel.plan.activity.PlanProgressActivity;
import com.selravel.plan.biz.PlanBiz;
import com.selravel.plan.entity.MyPlan;
import com.selravel.plan.entity.Plan;
import com.selravel.utils.KeywordHighlighter;

import java.util.List;
import java.util.Locale;

import kjv.bible.kingjamesbible.R;

public class PlanNewAdapter extends BaseQuickAdapter<Plan, BaseViewHolder> {
    public Context context;
    public int position;
    /**
     * Search term set through setKeyWord; it affects only rows bound after it changes.
     */
    public String keyWord = "";
    private final Drawable loadingBg;
    private final int hiliteColor;

    public PlanNewAdapter(@Nullable List<Plan> data, Context context, int position) {
        // Defaults to the item_plan_new layout.
        this(false,data, context, position);
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public PlanNewAdapter(boolean isPlanTopicMT, @Nullable List<Plan> data, Context context, int position) {
        super(isPlanTopicMT ? R.layout.item_plan_topic : R.layout.item_plan_new, data);
        this.context = context;
        this.position = position;
        ThemeManager tm = ThemeManager.getInstance();
        this.hiliteColor = tm.getColor(R.attr.commonThemeGreen);
        // Rounded fill drawable tinted with the child background colour, set behind each image
        // while Glide loads.
        loadingBg = DrawableUtils.getTintedDrawable(context, R.drawable.bg_radius_d8d8d8_fill_8, tm.getColor(R.attr.commonChildBackgroundWhite));
    }

    @Override
    protected void convert(BaseViewHolder helper, Plan item) {
        if (item == null)
            return;

        View headAreaBg = helper.getView(R.id.headAreaBgView);
        ThemeManager.getInstance().setGradientBackground(headAreaBg, new int[]{ThemeManager.getInstance().getColor(R.attr.dailyHeaderGradientTop), ThemeManager.getInstance().getColor(R.attr.dailyHeaderGradientBottom)});

        // Null means the user has not joined this plan; the same value decides the click target
        // below.
        MyPlan myPlan = PlanBiz.getMyPlan(item.id);
        if (myPlan != null) {
            switch (myPlan.planState) {
                case Plan.HAVE_ALREADY_STARTED:
                case Plan.HAVE_FINISHED:
                    helper.setVisible(R.id.tv_progress, true);
                    // Percent is progress over the MyPlan's own total days, truncated: 3 of 7 days
                    // gives 42.86, shown as "In Progress 42%". The day label is still set but
                    // hidden.
                    helper.setText(R.id.tv_progress, "In Progress " + (int) ((myPlan.progress * 1f / myPlan.totalDays) * 100) + "%");
                    helper.setText(R.id.totalDayTv, String.format(Locale.US, "%d Days", item.totalDays));
                    helper.setVisible(R.id.totalDayTv, false);
                    break;
                case Plan.HAVE_NOT_STARTED:
                    helper.setVisible(R.id.tv_progress, false);
                    helper.setText(R.id.totalDayTv, String.format(Locale.US, "%d Days", item.totalDays));
                    helper.setVisible(R.id.totalDayTv, true);
                    break;
                // Any other state hides both labels.
                default:
                    helper.setVisible(R.id.tv_progress, false);
                    helper.setVisible(R.id.totalDayTv, false);
                    break;
            }
        } else {
            helper.setVisible(R.id.tv_progress, false);
            helper.setText(R.id.totalDayTv, String.format(Locale.US, "%d Days", item.totalDays));
            helper.setVisible(R.id.totalDayTv, true);
        }
        ImageView imageView = (ImageView) helper.getView(R.id.iv_plan_figure);
        // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped image;
        // the radius is the qb_px_8 dimension in pixels.
        Glide.with(context).load(item.figure)
                .placeholder(DrawableUtils.getDrawable(context, R.drawable.icon_plan_loading))
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners((int) helper.itemView.getContext().getResources().getDimension(R.dimen.qb_px_8)))
                .into(imageView);
        imageView.setBackground(loadingBg);
        // Only an empty keyword takes the plain-title branch; any non-empty keyword goes through
        // highlightKeywords, whether or not the title contains it.
        if (TextUtils.isEmpty(keyWord) && item.title.contains(keyWord)) {
            helper.setText(R.id.tv_plan_name, item.title);
        } else {
            helper.setText(R.id.tv_plan_name, KeywordHighlighter.INSTANCE.highlightKeywords(hiliteColor, keyWord, item.title));
        }

        // The click target is fixed by myPlan as it was at bind time: no plan opens the join
        // screen, and an existing one opens the progress screen.
        helper.getView(R.id.ll_item_plan).setOnClickListener(v -> {
            if (myPlan == null) {
                JoinPlanActivity.start(context, item.id);
            } else {
                PlanProgressActivity.start(context, item.id);
            }
        });
    }
}
