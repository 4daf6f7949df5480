/*
 * Fills the rows of a "my plans" list, each MultiEntity choosing its layout through getItemType.
 * convert binds the header count of processing plans, each ongoing or finished plan through
 * OnGoingPlanView, and the finished-plan count taken from myPlanArrayList. Bottom, spacer and
 * divider rows get their layout but no binding.
 */
package com.selravel.plan.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minovex.library.base.CollectionUtils;
import com.selravel.plan.entity.MultiEntity;
import com.selravel.plan.entity.MyPlan;
import com.selravel.plan.widget.OnGoingPlanView;

import java.util.List;
import java.util.Locale;

import kjv.bible.kingjamesbible.R;

/**
 * Each type constant is registered against a layout in the constructor. An item whose getItemType
 * was never registered has no layout. Ongoing and finished plans share item_ongoing_plan and
 * differ only in the flag passed to bindPlan.
 */
public class MyPlanAdapter extends BaseMultiItemQuickAdapter<MultiEntity, BaseViewHolder> {

    /**
     * View-type ids passed to addItemType below and returned by MultiEntity.getItemType; each
     * value must stay distinct.
     */
    public static final int TYPE_TOP = 1;
    public static final int TYPE_ONGOING_PLANS = 2;
    public static final int TYPE_FINISHED_PLANS_NUMBER = 3;
    public static final int TYPE_FINISHED_PLANS = 4;
    public static final int TYPE_MY_PLAN_BOTTOM = 5;
    public static final int TYPE_MY_PLAN_BOTTOM_SPACE = 6;
    public static final int TYPE_MY_PLAN_DIVIDER = 7;
    public Context context;

    public MyPlanAdapter(List<MultiEntity> data, Context context) {
        super(data);
        this.context = context;
        addItemType(TYPE_TOP, R.layout.item_my_plan_top);
        addItemType(TYPE_ONGOING_PLANS, R.layout.item_ongoing_plan);
        addItemType(TYPE_FINISHED_PLANS_NUMBER, R.layout.item_finished_plan_number);
        addItemType(TYPE_FINISHED_PLANS, R.layout.item_ongoing_plan);
        addItemType(TYPE_MY_PLAN_BOTTOM, R.layout.item_my_plan_bottom);
        addItemType(TYPE_MY_PLAN_BOTTOM_SPACE, R.layout.item_my_plan_bottom_space);
        addItemType(TYPE_MY_PLAN_DIVIDER, R.layout.item_my_plan_divider);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiEntity item) {
        if (item == null)
            return;
        switch (item.getItemType()) {
            case TYPE_TOP:
                int number = item.onGoingPlanNumber;
                // Only counts above one take the plural: 3 gives "3 Plans Processing", while 1 and
                // 0 both give the singular, e.g. "0 Plan Processing".
                if (number > 1) {
                    // Locale.US keeps the digits Western Arabic whatever the device locale.
                    helper.setText(R.id.tv_ongoing_plan_number, String.format(Locale.US, "%d Plans Processing", number));
                } else {
                    helper.setText(R.id.tv_ongoing_plan_number, String.format(Locale.US, "%d Plan Processing", number));
                }
                break;
            case TYPE_ONGOING_PLANS:
                OnGoingPlanView onGoingPlanView = (OnGoingPlanView) helper.getView(R.id.onGoingPlanView);
                // With no view or no plan the row returns before bindPlan, so a recycled view
                // keeps whatever it last showed.
                if (onGoingPlanView == null)
                    return;
                if (item.myPlan == null) {
                    return;
                }
                onGoingPlanView.bindPlan(item.myPlan, false);
                break;
            case TYPE_FINISHED_PLANS:
                if (item.myPlan == null)
                    return;
                OnGoingPlanView onGoingPlanView1 = (OnGoingPlanView) helper.getView(R.id.onGoingPlanView);
                // true marks the plan as finished; the ongoing case passes false to the same view.
                onGoingPlanView1.bindPlan(item.myPlan, true);
                break;
            case TYPE_FINISHED_PLANS_NUMBER:
                // A null or empty list returns early and leaves the label unset.
                if (CollectionUtils.isEmpty(item.myPlanArrayList))
                    return;
                // Same pluralisation as the top row: a list of one gives "1 Plan Finished", two
                // gives "2 Plans Finished".
                if (item.myPlanArrayList.size() > 1) {
                    helper.setText(R.id.tv_group_finished_plan_number, String.format(Locale.US, "%d Plans Finished", item.myPlanArrayList.size()));
                } else {
                    helper.setText(R.id.tv_group_finished_plan_number, String.format(Locale.US, "%d Plan Finished", item.myPlanArrayList.size()));
                }
                break;
        }
    }
}
