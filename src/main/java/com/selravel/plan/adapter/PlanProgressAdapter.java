/*
 * Binds the rows of a reading-plan progress list: one header row with the plan title and a
 * percentage water-ball, followed by one row per day, built either from a verse plan or a book
 * plan. Each day row compares the plan's progress count with the row's layout position to choose
 * whether the day is finished, current or still locked. That choice sets the status icon, the text
 * colors and the visibility of the "go" button. Tapping a row that is not locked logs a read or
 * unread click and opens the detail screen for that day. The drawables and the context are created
 * once in the constructor and reused by every bound row.
 */
package com.selravel.plan.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minovex.common.analyze.AnalyzeManager;
import com.minovex.library.base.CollectionUtils;
import com.selravel.utils.ToastUtils;
import app.remind.ThemeManager;
import com.selravel.bean.vodmanage.VodManager;
import com.selravel.drawable.DrawableUtils;
import com.selravel.plan.activity.BookPlanDetailActivity;
import com.selravel.plan.biz.PlanBiz;
import com.selravel.utils.PlanUtils;
import com.selravel.plan.entity.PlanBook;
import com.selravel.plan.entity.PlanProgressMulti;
import com.selravel.plan.entity.PlanVerse;
import com.selravel.plan.widget.WaveLoadingView;
import com.selravel.widget.StrokeTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kjv.bible.kingjamesbible.R;
import theme2.ThemeHelper;

/**
 * Item types are told apart by the value of each item's type field, which must be one of the three
 * constants below so that a layout is registered for it.
 */
public class PlanProgressAdapter extends BaseMultiItemQuickAdapter<PlanProgressMulti, BaseViewHolder> {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_ITEM_VERSE_PLAN = 2;
    public static final int TYPE_ITEM_BOOK_PLAN = 3;

    /**
     * Shared drawables are built once so that binding a row never reloads them. The dark-mode
     * tinting applied in the constructor therefore affects every row that uses them.
     */
    private final Drawable titleDrawable;
    private final Drawable noFinishProgressDrawable;
    private final Drawable currentProgressDrawable;
    private final Drawable loadingBg;
    private final Drawable finishProgressDrawable;
    private final Context context;

    /**
     * Registers one layout per item type, then loads the drawables. The dark-mode branch must run
     * before any row is bound, because the rows only hand these same instances to their views.
     */
    public PlanProgressAdapter(List<PlanProgressMulti> data, Context context) {
        super(data);
        this.context = context;
        this.addItemType(TYPE_HEADER, R.layout.item_plan_progress_header);
        this.addItemType(TYPE_ITEM_VERSE_PLAN, R.layout.item_plan_progress);
        this.addItemType(TYPE_ITEM_BOOK_PLAN, R.layout.item_book_plan_progress);

        ThemeManager themeManager = ThemeManager.getInstance();
        titleDrawable = ContextCompat.getDrawable(context, R.drawable.bg_plan_progress_title);
        noFinishProgressDrawable = ContextCompat.getDrawable(context, R.drawable.ic_plan_progress_not_complete);
        currentProgressDrawable = ContextCompat.getDrawable(context, R.drawable.ic_plan_progress_not_complete);

        // In dark mode the title background is multiplied by a theme color, and each progress
        // circle gets its outer and inner layer colors from theme attributes, in that order in the
        // array.
        if (themeManager.isDarkMode()) {
            if (titleDrawable != null) {
                titleDrawable.setColorFilter(new PorterDuffColorFilter(themeManager.getColor(R.attr.multiplyBlend), PorterDuff.Mode.MULTIPLY));
            }
            if (noFinishProgressDrawable != null) {
                ThemeHelper.getInstance().setLayerColors(noFinishProgressDrawable, new int[]{themeManager.getColor(R.attr.mePlanProgressOutCircleGray), themeManager.getColor(R.attr.mePlanProgressInCircleGray)});
            }
            if (currentProgressDrawable != null) {
                ThemeHelper.getInstance().setLayerColors(currentProgressDrawable, new int[]{themeManager.getColor(R.attr.mePlanProgressOutCircleGreen), themeManager.getColor(R.attr.commonThemeGreen)});
            }
        }
        // The loading background and the finished icon are themed on every run, not only in dark
        // mode, since both come straight from theme colors or attributes.
        loadingBg = DrawableUtils.getTintedDrawable(context, R.drawable.bg_plan_progress_cyc, themeManager.getColor(R.attr.commonChildBackgroundWhite));
        finishProgressDrawable = themeManager.getDrawable(context, R.attr.mePlanProgressComplete);
    }

    /**
     * Builds the reference text for a book row from at most the first two titles, each ending with
     * a newline, and adds "..." when more remain. For books A, B and C the result is "A\nB\n...".
     * An empty list gives an empty string.
     */
    private String getRefs(ArrayList<PlanBook> list) {
        ArrayList<PlanBook> shownList = list;
        if (list.size() > 2) {
            shownList = new ArrayList<>(list.subList(0, 2));
        }

        StringBuilder s = new StringBuilder();
        for (PlanBook l : shownList) {
            s.append(l.title).append("\n");
        }
        if (list.size() > 2) {
            s.append("...");
        }
        return s.toString();
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanProgressMulti item) {
        if (item == null) return;
        ThemeManager themeManager = ThemeManager.getInstance();
        switch (item.type) {
            case TYPE_HEADER:
                // Rows of each kind return early when the data they need is absent, which leaves
                // the recycled view showing whatever it held before.
                if (item.myPlan == null) {
                    return;
                }
                View headAreaBg = helper.getView(R.id.headAreaBg);
                headAreaBg.setBackground(titleDrawable);

                View bgView = helper.getView(R.id.planProgressBgView);
                ThemeHelper.getInstance().setBackgroundStroke(bgView, (int) helper.itemView.getContext().getResources().getDimension(R.dimen.qb_px_3), themeManager.getColor(R.attr.mePlanWaterProgressBorder));
                helper.setText(R.id.tv_plan_title, String.valueOf(item.myPlan.title));
                // The rate is scaled to a percent and truncated by the int cast, so a rate of
                // 0.375 shows "37%". The same value is computed again for the wave view.
                int progress = (int) (PlanUtils.getProgressRate(item.myPlan.progress, item.myPlan.totalDays) * 100);
                String text = String.format(Locale.US, "%d%%", progress);
                // The plain text and the outline text are both set, so the stroked label shows the
                // same percentage twice over.
                StrokeTextView progressTv = helper.getView(R.id.progressTv);//我的计划水球进度
                progressTv.setText(text);
                progressTv.setOutlineText(text);

                WaveLoadingView mWaveLoadingView = helper.getView(R.id.wlv_Loading);
                mWaveLoadingView.setAnimDuration(2000);
                mWaveLoadingView.setVisibility(View.VISIBLE);
                mWaveLoadingView.setProgressValue((int) (PlanUtils.getProgressRate(item.myPlan.progress, item.myPlan.totalDays) * 100));
                break;

            case TYPE_ITEM_VERSE_PLAN:
                PlanVerse planVerse = item.verse;
                if (planVerse == null || item.myPlan == null) {
                    return;
                }
                helper.setText(R.id.tv_ref, planVerse.reference);
                helper.setText(R.id.tv_day_number, "DAY-" + (helper.getLayoutPosition()));
                // The connector above the dot is hidden only for the first day, and the one below
                // only when the position equals totalDays, so the timeline line starts and ends at
                // the plan's edges.
                helper.setVisible(R.id.v_top, (helper.getLayoutPosition() != 1));
                if (helper.getLayoutPosition() == item.myPlan.totalDays) {
                    helper.setGone(R.id.v_bottom, false);
                } else {
                    helper.setVisible(R.id.v_bottom, true);
                }
                ImageView ivIsComplete = helper.getView(R.id.iv_is_complete);
                // A day is finished once progress has passed it, which means progress >= position.
                // The text-color test below also admits the current day, so that day keeps the
                // normal colors.
                if (item.myPlan.progress > helper.getLayoutPosition() - 1) {
                    ivIsComplete.setImageDrawable(finishProgressDrawable);//完成
                } else {
                    ivIsComplete.setImageDrawable(noFinishProgressDrawable);//未完成
                }
                if (item.myPlan.progress >= helper.getLayoutPosition() - 1) {
                    helper.setTextColor(R.id.tv_day_number, themeManager.getColor(R.attr.commonTextTitle));
                    helper.setTextColor(R.id.tv_ref, themeManager.getColor(R.attr.commonTextContentLight));
                } else {
                    helper.setTextColor(R.id.tv_day_number, themeManager.getColor(R.attr.commonTextInstructionDark));
                    helper.setTextColor(R.id.tv_ref, themeManager.getColor(R.attr.commonTextInstructionDark));
                }
                View llImg = helper.getView(R.id.ll_img);
                // Only the current day shows the verse picture and the go button, and its
                // completion icon is hidden. Every other day hides the picture and the button and
                // shows the icon.
                if (item.myPlan.progress == helper.getLayoutPosition() - 1) {//显示动态经文图
                    themeManager.setBackgroundAttr(llImg, R.attr.mePlanProgressOutCircleGreen, true);
                    helper.setGone(R.id.iv_verse_img, true);
                    helper.setGone(R.id.ll_img, true);
                    helper.setVisible(R.id.tv_go, true);
                    helper.setVisible(R.id.iv_is_complete, false);
                    TextView tvGo = helper.getView(R.id.tv_go);
                    DrawableUtils.styleGoButton(tvGo);
                    ImageView verseImg = helper.getView(R.id.iv_verse_img);
                    // The picture URL is resolved from the verse's image key and loaded
                    // center-cropped, with a loading placeholder. The view background stays behind
                    // the image while it loads.
                    String bgUrl = VodManager.getInstance().getImageUrl(planVerse.img);
                    Glide.with(context)
                            .load(bgUrl)
                            .centerCrop()
                            .placeholder(DrawableUtils.getDrawable(context, R.drawable.bg_plan_progress_loading))
                            .into(verseImg);
                    verseImg.setBackground(loadingBg);
                } else {
                    helper.setGone(R.id.iv_verse_img, false);
                    helper.setGone(R.id.ll_img, false);
                    helper.setGone(R.id.tv_go, false);
                    helper.setVisible(R.id.iv_is_complete, true);
                }
                // The position is read again when the row is clicked, not captured at bind time,
                // so the check and the day passed on use the row's place at the moment of the tap.
                helper.getView(R.id.rl_container).setOnClickListener(v -> {
                    if (item.myPlan.progress < helper.getLayoutPosition() - 1) {
                        ToastUtils.show(R.string.please_finish_previous_day);
                        return;
                    }
                    // The verse is looked up with a zero-based day index, position - 1, while the
                    // detail screen below receives the one-based position.
                    PlanVerse clickVerse = PlanBiz.getPlanVerse(planVerse.planId, helper.getLayoutPosition() - 1);
                    if (item.myPlan.progress > helper.getLayoutPosition() - 1) {//read
                        if (clickVerse != null) {
                            AnalyzeManager.getInstance().logClick("plan_journay_scr", clickVerse.id, "read");
                        }
                    } else if (item.myPlan.progress == helper.getLayoutPosition() - 1) {//unread
                        if (clickVerse != null) {
                            AnalyzeManager.getInstance().logClick("plan_journay_scr", clickVerse.id, "unread");
                        }
                    }
                    BookPlanDetailActivity.start(context, planVerse.planId, helper.getLayoutPosition());
                });
                break;

            case TYPE_ITEM_BOOK_PLAN:
                // A book row needs a non-empty book list. Unlike the verse row, it reads myPlan
                // without checking it for null first.
                if (CollectionUtils.isEmpty(item.bookArrayList)) {
                    return;
                }
                helper.setText(R.id.tv_ref, getRefs(item.bookArrayList));
                helper.setText(R.id.tv_day_number, "DAY-" + (helper.getLayoutPosition()));
                helper.setVisible(R.id.v_top, (helper.getLayoutPosition() != 1));
                if (helper.getLayoutPosition() == item.myPlan.totalDays) {
                    helper.setGone(R.id.v_bottom, false);
                } else {
                    helper.setVisible(R.id.v_bottom, true);
                }
                ImageView ivComplete = helper.getView(R.id.iv_is_complete);
                // Here there are three separate icons: finished when progress is past the day, the
                // current-day icon when it equals position - 1, and the not-finished icon
                // otherwise. Locked days also get the dimmed text colors.
                if (item.myPlan.progress > helper.getLayoutPosition() - 1) {
                    ivComplete.setImageDrawable(finishProgressDrawable);//完成
                    helper.setTextColor(R.id.tv_day_number, themeManager.getColor(R.attr.commonTextTitle));
                    helper.setTextColor(R.id.tv_ref, themeManager.getColor(R.attr.commonTextContentLight));
                } else if (item.myPlan.progress == helper.getLayoutPosition() - 1) {
                    ivComplete.setImageDrawable(currentProgressDrawable);//当前
                    helper.setTextColor(R.id.tv_day_number, themeManager.getColor(R.attr.commonTextTitle));
                    helper.setTextColor(R.id.tv_ref, themeManager.getColor(R.attr.commonTextContentLight));
                } else {
                    helper.setTextColor(R.id.tv_day_number, themeManager.getColor(R.attr.commonTextInstructionDark));
                    helper.setTextColor(R.id.tv_ref, themeManager.getColor(R.attr.commonTextInstructionDark));
                    ivComplete.setImageDrawable(noFinishProgressDrawable);//未完成
                }
                if (item.myPlan.progress == helper.getLayoutPosition() - 1) {
                    TextView tvGo = helper.getView(R.id.tv_go);
                    DrawableUtils.styleGoButton(tvGo);
                    helper.setVisible(R.id.tv_go, true);
                } else {
                    helper.setGone(R.id.tv_go, false);
                }
                helper.getView(R.id.rl_container).setOnClickListener(v -> {
                    if (item.myPlan.progress < helper.getLayoutPosition() - 1) {
                        ToastUtils.show(R.string.please_finish_previous_day);
                        return;
                    }
                    if (item.myPlan.progress > helper.getLayoutPosition() - 1) {//read
                        // The analytics event carries the id of the first book of that day, and
                        // nothing is logged when the day has no books.
                        ArrayList<PlanBook> readBooks = PlanBiz.getPlanBooks(item.myPlan.id, helper.getLayoutPosition() - 1);
                        if (readBooks.size() > 0) {
                            AnalyzeManager.getInstance().logClick("plan_journay_scr", readBooks.get(0).id, "read");
                        }
                    } else if (item.myPlan.progress == helper.getLayoutPosition() - 1) {//unread
                        ArrayList<PlanBook> unreadBooks = PlanBiz.getPlanBooks(item.myPlan.id, helper.getLayoutPosition() - 1);
                        if (unreadBooks.size() > 0) {
                            AnalyzeManager.getInstance().logClick("plan_journay_scr", unreadBooks.get(0).id, "unread");
                        }
                    }
                    // This opens the detail screen with the plan id and the one-based day
                    // position. It runs for both finished and current days, since locked days
                    // already returned above.
                    BookPlanDetailActivity.start(context, item.myPlan.id, helper.getLayoutPosition());
                });
                break;
        }
    }
}
