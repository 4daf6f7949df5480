/*
 * Draws a menu row with a title and a status icon, switching both between a selected and a normal
 * look. The binding inflates the item layout into this RelativeLayout when the view is created.
 */
package com.selravel.yuku.alkitab.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import yuku.alkitab.debug.databinding.ItemBibleMenuBinding
import kjv.bible.kingjamesbible.R

class BibleMenuItemView : RelativeLayout {
    private var binding = ItemBibleMenuBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Delegates with null attributes, so both constructors inflate the same way.
     */
    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Title color and icon change together, so the two always show the same state.
     */
    fun setCheck(isCheck: Boolean) {
        if (isCheck) {
            binding.itemTitleTv.setTextColor(ContextCompat.getColor(context, R.color.color_6fbb56))
            binding.itemStatusIv.setImageResource(R.drawable.icon_filter_menu_select)
        } else {
            binding.itemTitleTv.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
            binding.itemStatusIv.setImageResource(R.drawable.icon_filter_menu_normal)
        }
    }

    /**
     * Takes a string resource id, not literal text.
     */
    fun setText(@StringRes resid: Int) {
        binding.itemTitleTv.setText(resid)
    }
}
