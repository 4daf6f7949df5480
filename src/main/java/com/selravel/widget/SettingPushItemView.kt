/*
 * A settings row with a title, an on/off icon and a result line that is hidden while off. The
 * constructor reads the title from XML and loads both icons once. setStatus swaps the icon and
 * shows or hides the result line and bottom space together. A click on the icon only flips the
 * stored state and reports it to the listener, so the icon stays as it is until setStatus is
 * called again.
 */
package com.selravel.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding.PushItemBinding
import app.resources.AttrIds
import app.resources.DrawableIds
import app.resources.StyleableIds
import theme2.ThemeHelper

class SettingPushItemView : ConstraintLayout {
    val TAG = SettingPushItemView::class.java.simpleName
    var binding: PushItemBinding
    var openDrawable: Drawable? = null
    var closeDrawable: Drawable? = null
    private var timeOpenListener: ((Boolean) -> Unit)? = null
    /**
     * This is the local on/off state. setOpen, setStatus and the icon click all write it, and a
     * click toggles from whichever value was set last.
     */
    private var opened = false

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @SuppressLint("CustomViewStyleable")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The layout is attached to this view as its parent before the XML attributes are applied
        // to its children.
        binding = PushItemBinding.inflate(LayoutInflater.from(context), this)
        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.SettingItemView)
        val title = typedArray.getString(StyleableIds.SettingItemView_siv_title)
        binding.titleTv.text = title
        // The typed array is recycled only after the title is read, because values must not be
        // read after recycling.
        typedArray.recycle()

        val helper = ThemeHelper.getInstance()
        openDrawable = ContextCompat.getDrawable(context, DrawableIds.icon_switch_open)
        // The closed icon is resolved through a theme attribute, so it follows the current theme,
        // while the open icon is a fixed drawable.
        closeDrawable = helper.getDrawable2(context, AttrIds.switchClose)
    }

    /**
     * This changes only the stored state, not the icon or the result line; use setStatus to change
     * both.
     */
    fun setOpen(open: Boolean) {
        opened = open
    }

    fun setResultContent(text: String) {
        binding.resultTv.text = text
    }

    fun setStatus(open: Boolean) {
        opened = open
        if (open) {
            binding.pushStatusIv.setImageDrawable(openDrawable)
            binding.resultTv.visibility = View.VISIBLE
            binding.bottomSpace.visibility = View.VISIBLE
        } else {
            binding.pushStatusIv.setImageDrawable(closeDrawable)
            binding.resultTv.visibility = View.GONE
            binding.bottomSpace.visibility = View.GONE
        }
    }

    fun setTimeOpenListener(timeOpenListener: (Boolean) -> Unit) {
        this.timeOpenListener = timeOpenListener
        // The click toggles the state and passes the new value on without redrawing, so the caller
        // must call setStatus to update the visuals.
        binding.pushStatusIv.setOnClickListener {
            opened = !opened
            this.timeOpenListener?.invoke(opened)
        }
    }

    fun setTimeSetListener(clickListener: OnClickListener) {
        binding.resultTv.setOnClickListener(clickListener)
    }

    fun setTitle(title: String) {
        binding.titleTv.text = title
    }
}
