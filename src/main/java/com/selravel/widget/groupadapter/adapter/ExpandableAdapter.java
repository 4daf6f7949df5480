/*
 * Shows text groups as expandable headers with text children. Each TextGroup keeps its expanded
 * state, which getChildrenCount reads, so collapsed groups yield no child rows. Headers show the
 * group text and rotate an arrow by state. Child rows color their text from the selection map
 * shared by BatchDownloadActivity, keyed "group_child" by list positions. Expanding or collapsing
 * flips the flag, then either notifies the inserted or removed children or rebinds everything.
 */
package com.selravel.widget.groupadapter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.selravel.velberia.view.activity.BatchDownloadActivity;
import com.selravel.widget.groupadapter.entity.TextChild;
import com.selravel.widget.groupadapter.entity.TextGroup;
import ui.holder.SimpleViewHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kjv.bible.kingjamesbible.R;

public class ExpandableAdapter extends app.list.adapter.ExpandableAdapter {

    private ArrayList<TextGroup> mGroups;


    public ExpandableAdapter(Context context, ArrayList<TextGroup> groups) {
        super(context);
        mGroups = groups;
    }

    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Zero for collapsed groups. expandGroup sets the flag before notifying, so this count is
        // already right when the base adapter reads it.
        if (!isExpand(groupPosition)) return 0;
        ArrayList<TextChild> children = mGroups.get(groupPosition).getChildren();
        return children == null ? 0 : children.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.adapter_expandable_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.adapter_child;
    }

    @Override
    public void onBindHeaderViewHolder(SimpleViewHolder holder, int groupPosition) {
        TextGroup group = mGroups.get(groupPosition);
        holder.setText(R.id.tv_expandable_header, group.getHeader());

        ImageView ivState = (ImageView) holder.findView(R.id.iv_state);
        if (group.isExpand()) {
            // 180 degrees turns the arrow for an open group; the 0 branch matters because a
            // recycled header may keep its earlier rotation.
            ivState.setRotation(180);
        } else {
            ivState.setRotation(0);
        }
    }

    @Override
    public void onBindFooterViewHolder(SimpleViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(SimpleViewHolder holder, int groupPosition, int childPosition) {
        holder.setText(R.id.tv_child, mGroups.get(groupPosition).getChildren().get(childPosition).getText());
        LinkedHashMap<String, Boolean> selectedMap = BatchDownloadActivity.getOrCreateSelectedChapters();
        // For example, group 1, child 3 looks up "1_3". Only an entry of true gets the second
        // color; a missing entry and false share the first.
        Boolean selected = selectedMap.get(groupPosition + "_" + childPosition);
        if (selected == null) {
            holder.setTextColor(R.id.tv_child, Color.parseColor("#998877"));
        } else if(selected) {
            holder.setTextColor(R.id.tv_child, Color.parseColor("#334455"));

        } else {
            holder.setTextColor(R.id.tv_child, Color.parseColor("#998877"));
        }

    }

    public void expandGroup(int groupPosition) {
        // Non-animated variant that rebinds the whole list.
        expandGroup(groupPosition, false);
    }

    public void collapseGroup(int groupPosition) {
        collapseGroup(groupPosition, false);
    }

    public boolean isExpand(int groupPosition) {
        return mGroups.get(groupPosition).isExpand();
    }

    public void expandGroup(int groupPosition, boolean animate) {
        mGroups.get(groupPosition).setExpand(true);
        if (animate) {
            notifyChildrenInserted(groupPosition);
        } else {
            notifyDataChanged();
        }
    }

    public void collapseGroup(int groupPosition, boolean animate) {
        // The flag is cleared before notifying so that later getChildrenCount calls report 0.
        mGroups.get(groupPosition).setExpand(false);
        if (animate) {
            notifyChildrenRemoved(groupPosition);
        } else {
            notifyDataChanged();
        }
    }
}
