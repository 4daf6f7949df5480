/*
 * Draws a selectable row with a title and a status icon, used by AudioSoundChangeView for its
 * voice choices. Its colors come from the ThemeHelper singleton captured when the view is created.
 */
package com.selravel.velberia.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import app.binding.ItemViewSelectBinding;
import app.resources.AttrIds;

import theme2.ThemeHelper;

public class SelectItemView extends RelativeLayout {

    ItemViewSelectBinding binding;

    ThemeHelper colors = ThemeHelper.getInstance();

    public SelectItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    private void initBinding() {
        binding = ItemViewSelectBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    /**
     * Resets the title to the unselected color and leaves the icon's visibility as it is, so
     * callers must apply setSelect afterwards to keep the selected look.
     */
    public void applyTheme() {
        binding.itemTitleTv.setTextColor(colors.getColor(AttrIds.commonTextContentLight));
        binding.itemStatusIv.setAlpha(colors.resolveFloat(getContext(), AttrIds.imageAlpha));
    }

    public void setTitle(String title) {
        binding.itemTitleTv.setText(title);
    }

    /**
     * Selected rows get a theme-green title and a visible status icon. Unselected rows hide the
     * icon with GONE, which frees its space.
     */
    public void setSelect(boolean select) {
        if (select) {
            binding.itemTitleTv.setTextColor(colors.getColor(AttrIds.commonThemeGreen));
            binding.itemStatusIv.setVisibility(VISIBLE);
        } else {
            binding.itemTitleTv.setTextColor(colors.getColor(AttrIds.commonTextContentLight));
            binding.itemStatusIv.setVisibility(GONE);
        }
    }

    public void setTitle(int strId) {
        binding.itemTitleTv.setText(strId);
    }

}
