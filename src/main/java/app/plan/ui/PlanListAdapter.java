/*
 * Renders each Plan as a card and routes taps by whether the user has joined the plan. For each
 * row, convert looks up the user's MyPlan by plan id through UserProfile2. That result picks the
 * day-count or progress label, and the click listener captures it: it opens the join screen for
 * unjoined plans and the progress screen otherwise. Titles are highlighted against the keyword set
 * by setKeyword. The cover image goes through Glide, with a tinted background shared by all rows.
 */
package app.plan.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.selravel.plan.activity.JoinPlanActivity;
import com.selravel.plan.activity.PlanProgressActivity;
import com.selravel.plan.entity.MyPlan;
import com.selravel.plan.entity.Plan;
import com.selravel.utils.KeywordHighlighter;

import java.util.List;
import java.util.Locale;

import app.resources.AttrIds;
import app.resources.DimenRes2;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.plan.UserProfile2;
import shape.ViewStyler;
import theme2.ThemeHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import recycler.ItemViewHolder;

public class PlanListAdapter extends BaseQuickAdapter<Plan, ItemViewHolder> {

    public Context context;
    public int layoutMode;
    /**
     * The theme green is read once at construction; rows bound after a theme switch keep this
     * colour until a new adapter is made.
     */
    private final int highlightColor;
    /**
     * A single drawable instance, created in the constructor and set as the background of every
     * row's image view.
     */
    private final Drawable background;
    /**
     * Empty by default, which shows titles without highlighting.
     */
    public String keyword = "";

    public PlanListAdapter(@Nullable List<Plan> data, Context context, int layoutMode) {
        this(false, data, context, layoutMode);
    }

    public PlanListAdapter(boolean isTopic, @Nullable List<Plan> data, Context context, int layoutMode) {
        // The topic flag only chooses the row layout; both layouts must contain the view ids that
        // convert looks up.
        super(isTopic ? LayoutIds.item_plan_topic : LayoutIds.item_plan_new, data);
        this.context = context;
        this.layoutMode = layoutMode;
        ThemeHelper themeHelper = ThemeHelper.getInstance();
        highlightColor = themeHelper.getColor(AttrIds.commonThemeGreen);
        background = ViewStyler.getTintedDrawable(
            context,
            DrawableIds.bg_radius_d8d8d8_fill_8,
            themeHelper.getColor(AttrIds.commonChildBackgroundWhite));
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(ItemViewHolder helper, Plan item) {
        if (item == null) return;
        // Stores the plan id on the row view under this tag key, so code that reads the tag can
        // tell which plan the row shows.
        helper.itemView.setTag(ResourceIds.tag_plan_expose_id, item.id);

        View view = helper.getView(ResourceIds.headAreaBgView);
        ThemeHelper.getInstance().setBackgroundGradientColors(view, new int[]{
                ThemeHelper.getInstance().getColor(AttrIds.dailyHeaderGradientTop),
                ThemeHelper.getInstance().getColor(AttrIds.dailyHeaderGradientBottom)});

        // A null lookup is treated as not joined: it selects the day-count label here and the join
        // screen on click.
        final MyPlan myPlan = UserProfile2.getMyPlan(item.id);
        if (myPlan == null) {
            helper.setGone(ResourceIds.tv_progress, false);
            helper.setText(ResourceIds.totalDayTv,String.format(Locale.US, "%d Days", item.totalDays));
            helper.setGone(ResourceIds.totalDayTv, true);
        } else {
            // States 1 and 2 show percent progress, and state 0 renders like an unjoined plan. Any
            // other state hides both totalDayTv and tv_progress.
            switch (myPlan.planState) {
                case 1:
                case 2:
                    helper.setGone(ResourceIds.tv_progress, true);
                    // Float division, then truncation: progress 3 of 7 days gives 0.4286 * 100 =
                    // 42.86, shown as "In Progress 42%".
                    helper.setText(ResourceIds.tv_progress, "In Progress " + (int) ((float) myPlan.progress / (float) myPlan.totalDays * 100) + "%");
                    helper.setText(ResourceIds.totalDayTv, String.format(Locale.US, "%d Days", item.totalDays));
                    helper.setGone(ResourceIds.totalDayTv, false);
                    break;
                case 0:
                    helper.setGone(ResourceIds.tv_progress, false);
                    helper.setText(ResourceIds.totalDayTv, String.format(Locale.US, "%d Days", item.totalDays));
                    helper.setGone(ResourceIds.totalDayTv, true);
                    break;
                default:
                    helper.setGone(ResourceIds.tv_progress, false);
                    helper.setGone(ResourceIds.totalDayTv, false);
                    break;
            }
        }
        ImageView imageView = helper.getView(ResourceIds.iv_plan_figure);
        RequestBuilder<Drawable> glideRequest = Glide.with(context).load(item.figure)
                .placeholder(ViewStyler.getDrawable(context, DrawableIds.icon_plan_loading));
        float radius = helper.itemView.getContext().getResources().getDimension(DimenRes2.qb_px_8);
        RequestBuilder<Drawable> request = glideRequest.transform
                (new CenterCrop(), new RoundedCorners((int) radius));
        request.into(imageView);
        imageView.setBackground(background);

        // With an empty keyword, contains always holds, so the plain title is set; any non-empty
        // keyword goes to the highlighter along with the theme green.
        if (TextUtils.isEmpty(keyword) && item.title.contains(keyword)) {
            helper.setText(ResourceIds.tv_plan_name, item.title);
        } else {
            helper.setText(ResourceIds.tv_plan_name, KeywordHighlighter.INSTANCE.highlightKeywords(highlightColor,
                    keyword, item.title));
        }

        // The lambda captures myPlan from this bind, so only clicks after the row is bound again
        // see a join or state change.
        helper.getView(ResourceIds.ll_item_plan).setOnClickListener(v -> onPlanClick(myPlan, item, v));
    }

    /**
     * Nothing here uses v; the choice depends only on whether myPlan was null when the row was
     * bound.
     */
    private void onPlanClick(MyPlan myPlan, Plan plan, View v) {
        if (myPlan == null) {
            JoinPlanActivity.start(context, plan.id);
        } else {
            PlanProgressActivity.start(context, plan.id);
        }
    }

}
