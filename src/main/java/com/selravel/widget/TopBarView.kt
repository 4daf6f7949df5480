/*
 * A top navigation bar configured from XML. The constructor reads the back icon, title, divider
 * and status bar visibility, and an optional tint, then applies them over a themed background.
 * After that, setters let code change the title, the colours and the back action.
 */
package com.selravel.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.TopBarBinding
import app.ext.setVisible
import listener.BackClickListener
import app.resources.AttrIds
import app.resources.DrawableIds
import app.resources.StyleableIds
import theme2.ThemeHelper

/**
 * 顶部导航栏
 */
class TopBarView : ConstraintLayout {
    val TAG = TopBarView::class.java.simpleName
    
    /**
     * The layout is inflated into this view while properties initialise, ahead of the constructor
     * body that fills it in.
     */
    val binding = TopBarBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.TopBarView)
        val backIcon =
            typedArray.getResourceId(StyleableIds.TopBarView_topBarBack, DrawableIds.icon_back_black1)
        val title = typedArray.getString(StyleableIds.TopBarView_topBarTitle)
        // The divider and the status bar strip are both shown unless XML turns them off.
        val showDivider = typedArray.getBoolean(StyleableIds.TopBarView_topBarDivider, true)
        val showStatusBar = typedArray.getBoolean(StyleableIds.TopBarView_topBarStatusBar, true)
        val tintColorList = typedArray.getColorStateList(StyleableIds.TopBarView_topBarTint)
        typedArray.recycle()

        // The background colour is taken from the current theme's navbar attribute each time a bar
        // is built.
        setBackgroundColor(ThemeHelper.getInstance().getColor(AttrIds.commonNavbarBackgroundWhite))
        binding.topBarBackIv.setImageResource(backIcon)
        binding.topBarTitleTv.text = title
        binding.topBarDividerLine.setVisible(showDivider)
        binding.statusBar.setVisible(showStatusBar)
        // Only the list's default colour is used, for both the title text and the back icon. With
        // no tint set, both keep the styling from their layout.
        tintColorList?.let {
            setTitleColor(it.defaultColor)
            setBackTintColor(it.defaultColor)
        }
    }

    fun setTitle(title: String) {
        binding.topBarTitleTv.text = title
    }

    fun getTitleView(): TextView = binding.topBarTitleTv

    fun setTitleColor(@ColorInt color: Int) {
        binding.topBarTitleTv.setTextColor(color)
    }

    fun setBackTintColor(@ColorInt color: Int) {
        // setColorFilter with a plain colour tints the icon in SRC_ATOP mode.
        binding.topBarBackIv.setColorFilter(color)
    }

    fun setDividerBackgroundColor(@ColorInt color: Int) {
        binding.topBarDividerLine.setBackgroundColor(color)
    }

    fun setBackListener(backListener: BackClickListener) {
        // The listener is wrapped so a tap on the back icon calls onBack, and a later call
        // replaces the earlier listener.
        binding.topBarBackIv.setOnClickListener {
            backListener.onBack()
        }
    }
}
