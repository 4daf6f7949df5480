/*
 * A feature row built from the MoreFeatures attributes. It has an optional left icon loaded
 * through Glide, a title, a dot, and a right-hand arrow whose size, image and visibility are all
 * configurable. Colors are applied only by setUIStyle, which tints the icon, title and dot, and
 * tints the arrow when asked. applyDefaultStyle is the variant that includes the arrow.
 */
package com.selravel.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import app.binding.MoreFeaturesBinding
import app.ext.setVisible
import app.resources.AttrIds
import app.resources.DrawableIds
import app.resources.StyleableIds
import theme2.ThemeHelper

/**
 * more page element styles
 */
class MoreFeaturesItemView : RelativeLayout {
    val TAG: String = MoreFeaturesItemView::class.java.simpleName
    var binding: MoreFeaturesBinding

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @SuppressLint("CustomViewStyleable")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = MoreFeaturesBinding.inflate(LayoutInflater.from(getContext()), this)
        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.MoreFeatures)
        val icon = typedArray.getResourceId(StyleableIds.MoreFeatures_icon, 0)
        // An icon id of 0 means the attribute is absent, so the image view is hidden instead of
        // loaded.
        if (icon == 0) {
            binding.featureIconIv.visibility = GONE
        } else {
            Glide.with(context).load(icon).into(binding.featureIconIv)
        }
        val title = typedArray.getString(StyleableIds.MoreFeatures_title)
        binding.featureTitleTv.text = title

        val iconW = typedArray.getDimension(StyleableIds.MoreFeatures_rightIconWidth, 0F)
        val iconH = typedArray.getDimension(StyleableIds.MoreFeatures_rightIconHeight, 0F)
        // If only one size is given, the other becomes 0. For example, rightIconWidth 24px with no
        // height sets the width to 24 and the height to 0.
        if(iconW!=0F || iconH != 0F){
            val params = binding.featureArrowIv.layoutParams
            params.width = iconW.toInt()
            params.height = iconH.toInt()
        }

        // Without a rightIcon attribute, the arrow shows DrawableIds.me_more2.
        val rightIcon = typedArray.getResourceId(StyleableIds.MoreFeatures_rightIcon, DrawableIds.me_more2)
        binding.featureArrowIv.setImageResource(rightIcon)

        // The arrow stays visible unless showArrow is explicitly false.
        val showArrow = typedArray.getBoolean(StyleableIds.MoreFeatures_showArrow, true)
        binding.featureArrowIv.setVisible(showArrow)

        typedArray.recycle()
    }

    fun setUIStyle(isApplyArrowIv: Boolean) {
        val theme = ThemeHelper.getInstance()
        theme.tintImageSrcIn(binding.featureIconIv, AttrIds.imageColor666, true)
        // Pass false to leave the arrow image untinted.
        if (isApplyArrowIv) {
            theme.tintImageSrcIn(binding.featureArrowIv, AttrIds.imageColor666, true)
        }
        theme.tintText(binding.featureTitleTv, AttrIds.commonTextContentLight, true)
        theme.tintBackground(binding.featureDotIv, AttrIds.commonDotRed, true)
    }

    fun applyDefaultStyle(){
        setUIStyle(true)
    }

    fun setDotVisible(isShow: Boolean) {
        binding.featureDotIv.setVisible(isShow)
    }

    fun setRightIv(drawable: Drawable){
        binding.featureArrowIv.setImageDrawable(drawable)
    }

}
