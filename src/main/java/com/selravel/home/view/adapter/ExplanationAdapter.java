package com.selravel.home.view.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.remind.ThemeManager;
import com.selravel.home.model.Explanation;

import java.util.List;

import kjv.bible.kingjamesbible.R;

public class ExplanationAdapter extends BaseQuickAdapter<Explanation, BaseViewHolder> {

    public ExplanationAdapter(@Nullable List<Explanation> data) {
        super(R.layout.item_exp, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Explanation item) {
        if (item == null) {
            return;
        }

        // The background is reapplied on every bind, so a recycled row follows the current theme
        // color.
        View contentLayout = helper.getView(R.id.tv_definition);
        ThemeManager.getInstance().setViewBackground(contentLayout, ThemeManager.getInstance().getColor(R.attr.commonBackgroundGray));
        // Only the definition is shown, and it is set on every bind, so a recycled row never keeps
        // the previous item's text; the model is left as it is.
        helper.setText(R.id.tv_definition, item.definition);
    }
}
