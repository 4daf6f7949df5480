/*
 * Binds a mixed plan list: the constructor maps item types 1 to 7 onto layouts, and convert fills
 * in only types 1 to 4 from the entity's fields. Types 5 to 7 (the bottom, bottom-space and
 * divider layouts) show as inflated. Types 2 and 4 share one ongoing-plan layout; type 2 passes
 * false to bindPlan and type 4 passes true.
 */
package app.plan.ui;

import android.content.Context;

import com.minovex.library.base.CollectionUtils;
import com.selravel.plan.entity.MultiEntity;
import com.selravel.plan.widget.OnGoingPlanView;

import java.util.List;
import java.util.Locale;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import recycler.ItemViewHolder;

public class MultiPlanAdapter extends BaseMultiItemQuickAdapter<MultiEntity, ItemViewHolder> {
    public Context context;

    public MultiPlanAdapter(List<MultiEntity> data, Context context) {
        super(data);
        this.context = context;
        addItemType(1, LayoutIds.item_my_plan_top);
        addItemType(2, LayoutIds.item_ongoing_plan);
        addItemType(3, LayoutIds.item_finished_plan_number);
        addItemType(4, LayoutIds.item_ongoing_plan);
        addItemType(5, LayoutIds.item_my_plan_bottom);
        addItemType(6, LayoutIds.item_my_plan_bottom_space);
        addItemType(7, LayoutIds.item_my_plan_divider);
    }

    @Override
    protected void convert(ItemViewHolder helper, MultiEntity item) {
        // A null item skips binding, so a recycled row keeps whatever it showed before.
        if (item != null) {
            switch (item.getItemType()) {
                case 2:
                    OnGoingPlanView onGoingPlanView = helper.getView(ResourceIds.onGoingPlanView);
                    if (onGoingPlanView != null && item.myPlan != null) {
                        onGoingPlanView.bindPlan(item.myPlan, false);
                    }
                    break;
                case 1:
                    // The plural wording appears only above one: 3 gives "3 Plans Processing",
                    // while both 1 and 0 give the singular "Plan".
                    if (item.onGoingPlanNumber > 1) {
                        helper.setText(ResourceIds.tv_ongoing_plan_number, String.format(Locale.US, "%d Plans Processing", item.onGoingPlanNumber));
                    } else {
                        helper.setText(ResourceIds.tv_ongoing_plan_number, String.format(Locale.US, "%d Plan Processing", item.onGoingPlanNumber));
                    }
                    break;
                case 3:
                    // A null or empty finished list leaves the count text untouched; 1 gives "1
                    // Plan Finished" and 4 gives "4 Plans Finished".
                    if (!CollectionUtils.isEmpty(item.myPlanArrayList)) {
                        if (item.myPlanArrayList.size() > 1) {
                            helper.setText(ResourceIds.tv_group_finished_plan_number, String.format(Locale.US, "%d Plans Finished", item.myPlanArrayList.size()));
                        } else {
                            helper.setText(ResourceIds.tv_group_finished_plan_number, String.format(Locale.US, "%d Plan Finished", item.myPlanArrayList.size()));

                        }
                    }
                    break;
                case 4:
                    // This uses the same layout as type 2 but binds with true, and the found view
                    // is cast straight to OnGoingPlanView.
                    if (item.myPlan != null) {
                        ((OnGoingPlanView) helper.getView(ResourceIds.onGoingPlanView)).bindPlan(item.myPlan, true);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
