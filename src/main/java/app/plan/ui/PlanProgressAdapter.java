/*
 * Draws a plan's day-by-day progress list: a header row with the overall percentage and a wave
 * animation, then one row per day for verse-based or book-based plans. Each day row treats its
 * layout position as the one-based day number. It compares position minus one with
 * myPlan.progress, the count of finished days, to choose completed, current or future styling.
 * Every row shares the drawables built once in the constructor. Tapping a future day is refused;
 * otherwise the tap logs a read or unread event and opens BookPlanDetailActivity for that day.
 */
package app.plan.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.minovex.common.analyze.AnalyzeHelper;
import com.minovex.library.base.CollectionUtils;
import com.minovex.library.base.ToastUtil;
import com.selravel.bean.vodmanage.VodManager;
import com.selravel.plan.activity.BookPlanDetailActivity;
import com.selravel.plan.entity.PlanBook;
import com.selravel.plan.entity.PlanProgressMulti;
import com.selravel.plan.entity.PlanVerse;
import com.selravel.plan.widget.WaveLoadingView;
import com.selravel.widget.StrokeTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.resources.AttrIds;
import app.resources.DrawableIds;
import app.resources.DimenRes2;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResources;
import plans.PlanRepository;
import app.plan.PlanProgressCalculator;
import app.remind.ThemeManager;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import recycler.ItemViewHolder;
import theme2.ThemeHelper;
import shape.ViewStyler;

public class PlanProgressAdapter extends BaseMultiItemQuickAdapter<PlanProgressMulti, ItemViewHolder> {
    /**
     * These are shared by all rows; in night mode the constructor recolours the header background
     * and both circle icons before any row is bound.
     */
    private final Drawable headerBackground, notCompleteIcon, currentIcon, progressBackground;
    private final Drawable completeIcon;
    private final Context context;

    public PlanProgressAdapter(List<PlanProgressMulti> data, Context context) {
        super(data);
        this.context = context;
        addItemType(1, LayoutIds.item_plan_progress_header);
        addItemType(2, LayoutIds.item_plan_progress);
        addItemType(3, LayoutIds.item_book_plan_progress);
        ThemeHelper themeHelper = ThemeHelper.getInstance();
        headerBackground = ContextCompat.getDrawable(context, DrawableIds.bg_plan_progress_title);
        notCompleteIcon = ContextCompat.getDrawable(context, DrawableIds.ic_plan_progress_not_complete);
        // Loaded from the same resource as notCompleteIcon; only night mode gives it different
        // layer colours, a green outer ring and theme-green centre instead of two grays.
        currentIcon = ContextCompat.getDrawable(context, DrawableIds.ic_plan_progress_not_complete);
        if (ThemeManager.getInstance().isNightMode()) {
            if (headerBackground != null) {
                // MULTIPLY darkens the header image by the theme blend colour instead of replacing
                // it.
                headerBackground.setColorFilter(new PorterDuffColorFilter(
                        themeHelper.getColor(AttrIds.multiplyBlend),
                        PorterDuff.Mode.MULTIPLY));
            }
            if (notCompleteIcon != null) {
                themeHelper.setLayerColors(notCompleteIcon, new int[]{
                        themeHelper.getColor(AttrIds.mePlanProgressOutCircleGray),
                        themeHelper.getColor(AttrIds.mePlanProgressInCircleGray)});
            }

            if (currentIcon != null) {
                themeHelper.setLayerColors(currentIcon, new int[]{
                        themeHelper.getColor(AttrIds.mePlanProgressOutCircleGreen),
                        themeHelper.getColor(AttrIds.commonThemeGreen)});
            }
        }

        progressBackground = ViewStyler.getTintedDrawable(
                context,
                DrawableIds.bg_plan_progress_cyc,
                themeHelper.getColor(AttrIds.commonChildBackgroundWhite));
        // Taken from a theme attribute through ThemeHelper, while the other icons come from fixed
        // drawable ids.
        completeIcon = themeHelper.getDrawable2(context, AttrIds.mePlanProgressComplete);
    }

    @Override
    protected void convert(ItemViewHolder helper, PlanProgressMulti item) {
        if (item == null) return;
        ThemeHelper themeHelper = ThemeHelper.getInstance();
        // Types 1, 2 and 3 map to the header, verse-day and book-day layouts registered in the
        // constructor; other types bind nothing.
        switch (item.type) {
            case 1:
                // Without a plan, the header keeps the layout's defaults.
                if (item.myPlan != null) {
                    helper.getView(ResourceIds.headAreaBg).setBackground(headerBackground);
                    themeHelper.setBackgroundStroke(helper.getView(ResourceIds.planProgressBgView),
                            (int) helper.itemView.getContext().getResources()
                                    .getDimension(DimenRes2.qb_px_3),
                            themeHelper.getColor(AttrIds.mePlanWaterProgressBorder));
                    helper.setText(ResourceIds.tv_plan_title, String.valueOf(item.myPlan.title));
                    // The ratio is multiplied by 100 and truncated: a ratio of 0.25 gives "25%",
                    // where %% prints a literal percent sign. The wave view, animated over 2000
                    // ms, gets the same integer.
                    String text = String.format(Locale.US, "%d%%", (int) (PlanProgressCalculator.ratio(item.myPlan.progress, item.myPlan.totalDays) * 100));
                    StrokeTextView progressTv = helper.getView(ResourceIds.progressTv);
                    progressTv.setText(text);
                    progressTv.setOutlineText(text);
                    WaveLoadingView waveLoadingView = helper.getView(ResourceIds.wlv_Loading);
                    waveLoadingView.setAnimDuration(2000);
                    waveLoadingView.setVisibility(View.VISIBLE);
                    waveLoadingView.setProgressValue((int) (PlanProgressCalculator.ratio(item.myPlan.progress, item.myPlan.totalDays) * 100));
                }
                break;
            case 2:
                // Returning before any setter leaves a recycled row showing its previous day's
                // content.
                if (item.verse == null || item.myPlan == null) return;
                helper.setText(ResourceIds.tv_ref, item.verse.reference);
                // Position 1 is labelled DAY-1, so every comparison below uses position minus one
                // as the zero-based day index.
                helper.setText(ResourceIds.tv_day_number, "DAY-" + helper.getLayoutPosition());
                // The connector above the circle is removed on day 1 and shown on every other day.
                helper.setGone(ResourceIds.v_top, helper.getLayoutPosition() != 1);
                // On the last day, where the position equals totalDays, the connector below is
                // hidden; on all other days it is shown.
                if (helper.getLayoutPosition() == item.myPlan.totalDays) {
                    helper.setVisible(ResourceIds.v_bottom, false);
                } else {
                    helper.setGone(ResourceIds.v_bottom, true);
                }
                ImageView iv_is_complete = helper.getView(ResourceIds.iv_is_complete);
                // Example with progress 3: positions 1 to 3 (indexes 0 to 2) get the complete
                // icon, position 4 is the current day, and positions 5 and later are future days.
                if (item.myPlan.progress > helper.getLayoutPosition() - 1) {
                    iv_is_complete.setImageDrawable(completeIcon);
                } else {
                    iv_is_complete.setImageDrawable(notCompleteIcon);
                }
                // Completed days and the current day use the normal title and content colours;
                // only future days are dimmed.
                if (item.myPlan.progress >= helper.getLayoutPosition() - 1) {
                    helper.setTextColor(ResourceIds.tv_day_number, themeHelper.getColor(AttrIds.commonTextTitle));
                    helper.setTextColor(ResourceIds.tv_ref, themeHelper.getColor(AttrIds.commonTextContentLight));
                } else {
                    helper.setTextColor(ResourceIds.tv_day_number, themeHelper.getColor(AttrIds.commonTextInstructionDark));
                    helper.setTextColor(ResourceIds.tv_ref, themeHelper.getColor(AttrIds.commonTextInstructionDark));
                }

                View llImg = helper.getView(ResourceIds.ll_img);
                // Only the current day shows the verse image and go button and hides the
                // completion icon; other days hide the image, its frame and the button, and show
                // the icon.
                if (item.myPlan.progress == helper.getLayoutPosition() - 1) {
                    themeHelper.tintBackground(llImg, AttrIds.mePlanProgressOutCircleGreen, true);
                    helper.setVisible(ResourceIds.iv_verse_img, true);
                    helper.setVisible(ResourceIds.ll_img, true);
                    helper.setGone(ResourceIds.tv_go, true);
                    helper.setGone(ResourceIds.iv_is_complete, false);

                    ViewStyler.styleGoButton(helper.getView(ResourceIds.tv_go));
                    ImageView imageView = helper.getView(ResourceIds.iv_verse_img);
                    // VodManager turns the verse image key into a request before Glide
                    // center-crops it into the view.
                    RequestBuilder<Drawable> glideRequest = Glide.with(context).load(VodManager.getInstance().buildImageRequest(item.verse.img)).centerCrop()
                            .placeholder(ViewStyler.getDrawable(context, DrawableIds.bg_plan_progress_loading));

                    glideRequest.into(imageView);

                    imageView.setBackground(progressBackground);
                } else {
                    helper.setVisible(ResourceIds.iv_verse_img, false);
                    helper.setVisible(ResourceIds.ll_img, false);
                    helper.setVisible(ResourceIds.tv_go, false);
                    helper.setGone(ResourceIds.iv_is_complete, true);
                }
                View container = helper.getView(ResourceIds.rl_container);
                // The listener reads the holder's layout position at tap time, not at bind time,
                // so the day it acts on follows the row's current position.
                container.setOnClickListener(v -> {
                    onVerseClick(item, helper, item.verse, v);
                });
                break;
            case 3:
                // An empty or null book list returns before any setter, leaving the recycled row's
                // earlier content.
                if (CollectionUtils.isEmpty(item.bookArrayList)) return;
                helper.setText(ResourceIds.tv_ref, buildBookTitles(item.bookArrayList));
                helper.setText(ResourceIds.tv_day_number, "DAY-" + helper.getLayoutPosition());
                helper.setGone(ResourceIds.v_top, helper.getLayoutPosition() != 1);
                if (helper.getLayoutPosition() == item.myPlan.totalDays) {
                    helper.setVisible(ResourceIds.v_bottom, false);
                } else {
                    helper.setGone(ResourceIds.v_bottom, true);
                }
                ImageView iv_book_item_complete = helper.getView(ResourceIds.iv_is_complete);
                // Only the current day shows the go button; unlike the verse row, the completion
                // icon stays visible on every day.
                if (item.myPlan.progress == helper.getLayoutPosition() - 1) {
                    ViewStyler.styleGoButton(helper.getView(ResourceIds.tv_go));
                    helper.setGone(ResourceIds.tv_go, true);
                } else {
                    helper.setVisible(ResourceIds.tv_go, false);
                }

                // Three icons are used here: complete for finished days, currentIcon for the
                // current day, and notCompleteIcon for future days, which are also the only dimmed
                // ones.
                if (item.myPlan.progress > helper.getLayoutPosition() - 1) {
                    iv_book_item_complete.setImageDrawable(completeIcon);
                    helper.setTextColor(ResourceIds.tv_day_number, themeHelper.getColor(AttrIds.commonTextTitle));
                    helper.setTextColor(ResourceIds.tv_ref, themeHelper.getColor(AttrIds.commonTextContentLight));
                } else if (item.myPlan.progress == helper.getLayoutPosition() - 1) {
                    iv_book_item_complete.setImageDrawable(currentIcon);
                    helper.setTextColor(ResourceIds.tv_day_number, themeHelper.getColor(AttrIds.commonTextTitle));
                    helper.setTextColor(ResourceIds.tv_ref, themeHelper.getColor(AttrIds.commonTextContentLight));
                } else {
                    helper.setTextColor(ResourceIds.tv_day_number, themeHelper.getColor(AttrIds.commonTextInstructionDark));
                    helper.setTextColor(ResourceIds.tv_ref, themeHelper.getColor(AttrIds.commonTextInstructionDark));
                    iv_book_item_complete.setImageDrawable(notCompleteIcon);
                }
                helper.getView(ResourceIds.rl_container).setOnClickListener(v -> {
                    onBookClick(item, helper, v);
                });
                break;
            default:
        }
    }

    /**
     * build the plan book's title string, show only first two book name
     *
     * @param books planbooklist
     * @return text
     */
    private String buildBookTitles(ArrayList<PlanBook> books) {
        // Titles [A, B, C] give "A\nB\n..." and [A] gives "A\n"; each shown title ends with a
        // newline, and the ellipsis is added only when there are more than two books.
        ArrayList<PlanBook> showList = books;
        if (books.size() > 2) {
            showList = new ArrayList<>(books.subList(0, 2));
        }
        StringBuilder sb = new StringBuilder();
        for (PlanBook b : showList) {
            sb.append(b.title).append("\n");
        }
        if (books.size() > 2) {
            sb.append("...");
        }
        return sb.toString();
    }

    private void onVerseClick(PlanProgressMulti item, ItemViewHolder helper, PlanVerse verse, View v) {
        //如果没有完成前一天，不可以点击
        if (item.myPlan.progress < helper.getLayoutPosition() - 1) {
            ToastUtil.showShortToast(StringResources.please_finish_previous_day);
            return;
        }

        // The verse is fetched by the verse's planId and the zero-based day index, only to supply
        // the id for the analytics event.
        PlanVerse dayVerse = PlanRepository.getVerse(verse.planId, helper.getLayoutPosition() - 1);
        // Completed days log "read" and the current day logs "unread"; a null verse skips the log,
        // but the detail screen still opens.
        if (item.myPlan.progress > helper.getLayoutPosition() - 1) {
            if (dayVerse != null) {
                AnalyzeHelper.getInstance().logEvent("plan_journay_scr", dayVerse.id, "read");
            }
        } else if (item.myPlan.progress == helper.getLayoutPosition() - 1) {
            if (dayVerse != null) {
                AnalyzeHelper.getInstance().logEvent("plan_journay_scr", dayVerse.id, "unread");
            }
        }
        // The detail screen receives the one-based day number, while the repository lookup above
        // used the zero-based index.
        BookPlanDetailActivity.start(context, verse.planId, helper.getLayoutPosition());
    }

    /**
     * Uses the same gating and logging as onVerseClick, but keys the lookup and the detail screen
     * by myPlan.id instead of the verse's planId, and the event carries the id of the first book
     * for that day.
     */
    private void onBookClick(PlanProgressMulti item, ItemViewHolder helper,View v) {
        //如果没有完成前一天，不可以点击
        if (item.myPlan.progress < helper.getLayoutPosition() - 1) {
            ToastUtil.showShortToast(StringResources.please_finish_previous_day);
            return;
        }
        ArrayList<PlanBook> books = PlanRepository.getBooks(item.myPlan.id, helper.getLayoutPosition() - 1);
        if (item.myPlan.progress > helper.getLayoutPosition() - 1) {
            if (books.size() > 0) {
                AnalyzeHelper.getInstance().logEvent("plan_journay_scr", books.get(0).id, "read");
            }
        } else if (item.myPlan.progress == helper.getLayoutPosition() - 1) {
            if (books.size() > 0) {
                AnalyzeHelper.getInstance().logEvent("plan_journay_scr", books.get(0).id, "unread");
            }
        }
        BookPlanDetailActivity.start(context, item.myPlan.id, helper.getLayoutPosition());
    }
}
