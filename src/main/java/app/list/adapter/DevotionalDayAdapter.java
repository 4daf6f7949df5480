/*
 * Binds a mixed list of image rows (type 10) and day rows (type 11); convert only fills in the day
 * rows. The DayItem index alternates morning and evening entries: even indices are morning, odd
 * are evening, and both map to day (index + 2) / 2. A tap opens PodcastDetailActivity with
 * "morning" or "night" and that day. When PodcastManager reports it unavailable, only day 1 opens;
 * any other day posts a LockedClickEvent. The lock and go icons follow the same rule.
 */
package app.list.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.devotional.model.DayItem;
import app.resources.AttrIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResources;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selravel.podcast.view.activity.PodcastDetailActivity;
import com.selravel.podcast.view.activity.PodcastListActivity;
import com.selravel.utils.ViewFinder;

import java.util.List;

import login2.EventBus;
import login2.LockedClickEvent;

import podcast.manager.PodcastManager;

import theme2.ThemeHelper;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DevotionalDayAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * A single ThemeHelper instance supplies the theme colours for the day labels.
     */
    private final ThemeHelper colors = ThemeHelper.getInstance();

    public DevotionalDayAdapter(Context context, List<MultiItemEntity> list) {
        super(list);
        // These type ids must match getItemType of the entities; DayItem returns 11, which selects
        // the day-detail layout.
        addItemType(10, LayoutIds.view_podcast_image);
        addItemType(11, LayoutIds.view_podcast_detail_day);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        int type = item.getItemType();
        if (type == 11) {
            int originDay = ((DayItem) item).getDay();

            // Worked mapping: index 0 gives morning day 1, index 1 gives evening day 1 because (1
            // + 2) / 2 is 1 in integer division, index 2 gives morning day 2, and index 3 gives
            // evening day 2.
            if (originDay % 2 == 0) {
                int day = (originDay + 2) / 2;
                String m_day = helper.itemView.getResources().getString(StringResources.morning_devotional, day + "");
                helper.setText(ResourceIds.dayString, m_day);
                // The day equal to PodcastListActivity.dayCount is shown in the theme green; all
                // other days use the light content colour.
                if (day == PodcastListActivity.dayCount) {
                    helper.setTextColor(ResourceIds.dayString, colors.getColor(AttrIds.commonThemeGreen));
                } else {
                    helper.setTextColor(ResourceIds.dayString, colors.getColor(AttrIds.commonTextContentLight));
                }

                helper.itemView.setOnClickListener(view -> {
                    // Availability is checked when the tap happens, not at bind time, so a change
                    // takes effect without rebinding.
                    if (PodcastManager.getInstance().isAvailable()) {
                        PodcastDetailActivity.start(helper.itemView.getContext(), "morning", day);
                    } else {
                        if (day == 1) {
                            PodcastDetailActivity.start(helper.itemView.getContext(), "morning", day);
                        } else {
                            EventBus.getBus().post(new LockedClickEvent());
                        }
                    }
                });
            } else {
                // Odd index: for example, index 5 gives evening day (5 + 2) / 2 = 3.
                int day = (originDay + 2) / 2;
                String e_day = helper.itemView.getResources().getString(StringResources.evening_devotional, day + "");
                helper.setText(ResourceIds.dayString, e_day);
                if (day == PodcastListActivity.dayCount) {
                    helper.setTextColor(ResourceIds.dayString, colors.getColor(AttrIds.commonThemeGreen));
                } else {
                    helper.setTextColor(ResourceIds.dayString, colors.getColor(AttrIds.commonTextContentLight));
                }

                helper.itemView.setOnClickListener(view -> {
                    if (PodcastManager.getInstance().isAvailable()) {
                        PodcastDetailActivity.start(helper.itemView.getContext(), "night", day);
                    } else {
                        if (day == 1) {
                            PodcastDetailActivity.start(helper.itemView.getContext(), "night", day);
                        } else {
                            EventBus.getBus().post(new LockedClickEvent());
                        }
                    }
                });
            }

            ImageView lockImage = (ImageView) ViewFinder.findView(helper.itemView, ResourceIds.downloadLock);
            ImageView goImage = (ImageView) ViewFinder.findView(helper.itemView, ResourceIds.downloadGo);
            if (PodcastManager.getInstance().isAvailable()) {
                goImage.setVisibility(View.VISIBLE);
                lockImage.setVisibility(View.GONE);
            } else {
                // Indices 0 and 1 are the morning and evening of day 1, so this matches the day ==
                // 1 rule in the click handlers.
                if (originDay <= 1) {
                    goImage.setVisibility(View.VISIBLE);
                    lockImage.setVisibility(View.GONE);
                } else {
                    goImage.setVisibility(View.GONE);
                    lockImage.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
