/*
 * Shows a fixed footer row. Its two-line text is set once from string resources at construction,
 * and each bind reapplies the current theme's text color and icon tint.
 */
package com.selravel.home.view.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.remind.ThemeManager;
import com.minovex.library.common.refresh.view.holder.BaseViewHolder;
import com.selravel.utils.ViewHelper;

import kjv.bible.kingjamesbible.R;

public class HomeBottomItemHolder extends BaseViewHolder {
    private final TextView godText;
    private final ImageView godIcon;

    public HomeBottomItemHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_bottom_item, parent, false));
        LinearLayout rl = (LinearLayout) ViewHelper.findView(itemView, R.id.rl_container);
        godText = (TextView) ViewHelper.findView(itemView, R.id.godText);
        godIcon = (ImageView) ViewHelper.findView(itemView, R.id.godIcon);
        // The greeting and the amen are joined with a newline so they show on two lines.
        godText.setText(parent.getResources().getString(R.string.god_be_with_you)
                + "\n" + parent.getResources().getString(R.string.amen));
    }

    @Override
    public void bind(Object item, int position) {
        // The item and position are ignored. Only theme colors can differ between binds, so a
        // recycled or re-themed row picks up the current colors.
        setData();
    }

    public void setData() {
        ThemeManager themeManager = ThemeManager.getInstance();
        godText.setTextColor(themeManager.getColor(R.attr.commonTextInstructionLight));
        themeManager.setImageTint(godIcon, R.attr.imageColorC5, true);
    }
}
