package com.selravel.detail.view.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.remind.ThemeManager;
import com.selravel.bean.Devotional;
import com.selravel.utils.ViewHelper;

import kjv.bible.kingjamesbible.R;

/** A devotional row of the daily detail list: its title and its text. */
public class DevotionalHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;
    private final TextView contentView;

    public DevotionalHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_devotional, parent, false));
        titleView = ViewHelper.findView(itemView, R.id.devotionalTitle);
        contentView = ViewHelper.findView(itemView, R.id.devotionalContent);
    }

    public void bind(Devotional devotional) {
        titleView.setText(devotional.getTitle());
        contentView.setText(devotional.getCleanContent());
    }

    /** Applies the current theme's text colours, so a theme switch shows on the next bind. */
    public void refresh() {
        ThemeManager themeManager = ThemeManager.getInstance();
        themeManager.setTextColor(titleView, R.attr.commonTextContentDark, true);
        themeManager.setTextColor(contentView, R.attr.commonTextContentLight, true);
    }
}
