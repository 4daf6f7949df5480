/*
 * Shows a message text with an arrow image next to it. The arrow direction, the arrow's horizontal
 * position and the first text come from XML attributes read once, during construction. The
 * constructor inflates the binding into this layout, reads the attributes, then calls
 * applyDirection, which copies the current constraints, moves the arrow and text to the top or
 * bottom, and applies the result. setText later changes only the message; direction and offset
 * stay as built.
 */
package com.selravel.home.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.binding.BibleBubbleBinding
import app.resources.StyleableIds

class BibleBubbleView : ConstraintLayout {
    val TAG = BibleBubbleView::class.java.simpleName
    private var direction = DIRECTION_BOTTOM
    private var offsetPercent = 0.5f
    private var text = ""
    private val constraints = ConstraintSet()
    private val binding: BibleBubbleBinding


    /**
     * Passes a default style attribute of 0, so values come only from the XML attributes and the
     * theme.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Inflation must come first: binding is a val assigned here, and applyDirection reads its
        // view ids, which exist only once the children are attached to this layout.
        binding = BibleBubbleBinding.inflate(LayoutInflater.from(getContext()), this)
        val array = context.obtainStyledAttributes(attrs, StyleableIds.BibleBubbleView)
        // The default is the bottom placement, and only the two companion values have a branch in
        // applyDirection.
        direction = array.getInt(StyleableIds.BibleBubbleView_direct, direction)
        // The offset is used as a horizontal bias, so 0 puts the arrow at the text's start edge, 1
        // at its end, and the default 0.5 centres it.
        offsetPercent = array.getFloat(StyleableIds.BibleBubbleView_offsetPercent, offsetPercent)
        // A missing attribute gives an empty message rather than null.
        text = array.getString(StyleableIds.BibleBubbleView_text) ?: ""
        // After recycling, the TypedArray must not be read again, so every attribute is copied
        // into a field above first.
        array.recycle()
        binding.bubbleMsgTv.text = text
        applyDirection()
    }

    private fun applyDirection() {
        when (direction) {
            DIRECTION_BOTTOM -> {
                binding.bubbleIv.rotation = 180f
                // Cloning starts from the inflated layout's constraints, so only the connections
                // set below change.
                constraints.clone(this)
                constraints.connect(
                    binding.bubbleIv.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
                // Tying the text's bottom to the arrow's top stacks the message above an arrow
                // pinned to the parent's bottom.
                constraints.connect(
                    binding.bubbleMsgTv.id,
                    ConstraintSet.BOTTOM,
                    binding.bubbleIv.id,
                    ConstraintSet.TOP
                )
                linkStartEnd(binding.bubbleIv.id, binding.bubbleMsgTv.id)
                // With both arrow edges tied to the text, a bias of 0.25 places the arrow a
                // quarter of the way across the free space, measured from the start.
                constraints.setHorizontalBias(binding.bubbleIv.id, offsetPercent)
            }

            // This mirrors the bottom case: the arrow is pinned to the parent's top and the text
            // hangs below it.
            DIRECTION_TOP -> {
                constraints.clone(this)
                linkStartEnd(binding.bubbleIv.id, binding.bubbleMsgTv.id)
                constraints.connect(
                    binding.bubbleIv.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
                constraints.connect(
                    binding.bubbleMsgTv.id, ConstraintSet.TOP, binding.bubbleIv.id,
                    ConstraintSet.BOTTOM
                )
                constraints.setHorizontalBias(binding.bubbleIv.id, offsetPercent)
            }
        }
        // Nothing moves on screen until the edited set is applied back to this layout.
        constraints.applyTo(this)
    }

    /**
     * Tying both START and END of source to the same edges of target centres source on target
     * unless a bias is set.
     */
    private fun linkStartEnd(sourceId: Int, targetId: Int) {
        constraints.connect(sourceId, ConstraintSet.START, targetId, ConstraintSet.START)
        constraints.connect(sourceId, ConstraintSet.END, targetId, ConstraintSet.END)
    }

    /**
     * Keeps the resolved string and also shows it in the message view.
     */
    fun setText(@StringRes resid: Int) {
        text = resources.getString(resid)
        binding.bubbleMsgTv.setText(resid)
    }

    companion object {
        private const val DIRECTION_BOTTOM = 2
        private const val DIRECTION_TOP = 1
    }
}
