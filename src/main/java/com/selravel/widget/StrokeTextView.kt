/*
 * Draws outlined text by pairing this view with a hidden TextView whose paint strokes the glyphs.
 * The constructor copies the stroke width, colour, gravity, typeface and text size into that
 * helper. Measure, layout and layout params are mirrored onto it, and onDraw paints it first so
 * the normal filled text lands on top of the stroke.
 */
package com.selravel.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import logging.Logger
import app.resources.StyleableIds

class StrokeTextView : AppCompatTextView {
    val TAG = StrokeTextView::class.java.simpleName
    /**
     * Stroke width in pixels from the stroke_width attribute, or 0 when the attribute is absent.
     */
    private var strokeWidth = 0f
    private var outlineView: TextView? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val a = context.obtainStyledAttributes(attrs, StyleableIds.StrokeTextView)

        strokeWidth = a.getDimension(StyleableIds.StrokeTextView_stroke_width, 0f)
        // With no stroke_color set, the colour is transparent and the outline draws invisibly.
        val strokeColor = a.getColor(StyleableIds.StrokeTextView_stroke_color, Color.TRANSPARENT)
        outlineView = TextView(context)
        val strokePaint = outlineView!!.paint
        // Round joins keep the stroke from spiking at sharp glyph corners.
        strokePaint.strokeJoin = Paint.Join.ROUND
        strokePaint.strokeWidth = strokeWidth
        strokePaint.style = Paint.Style.STROKE
        outlineView!!.setTextColor(strokeColor)
        // Gravity, typeface and size are copied only here at construction, so they must be set in
        // XML for the outline to match the text.
        outlineView!!.gravity = gravity
        if (this.typeface != null) {
            outlineView!!.typeface = typeface
        }
        outlineView!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        if (outlineView != null) {
            // The outline is drawn before super, so the filled text covers the inner half of the
            // stroke.
            outlineView!!.draw(canvas)
        }
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (outlineView != null) {
            // The helper gets the same bounds this view received, so its text is placed like the
            // real text.
            outlineView!!.layout(left, top, right, bottom)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        Logger.e(TAG, "widthSize = $widthSize")
        if (outlineView != null) {
            val text = outlineView!!.text
            // Text is synced on each measure, so the outline follows setText without an override,
            // and a redraw is posted only when the text actually changed.
            if (text != this.text) {
                outlineView!!.text = this.text
                // widthSpec 和 heightSpec 必须用父的，只有text由自己提供
                postInvalidate()
            }
            // The helper is measured with the parent's specs rather than with this view's result,
            // so both views size the same text under the same constraints.
            outlineView!!.measure(
                widthMeasureSpec,
                heightMeasureSpec
            )
        }
    }

    /**
     * This replaces only the outline text. The next measure pass copies this view's text back over
     * it if the two differ.
     */
    fun setOutlineText(text: CharSequence) {
        if (outlineView != null) {
            outlineView!!.text = text
        }
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(params)
        if (outlineView != null) {
            outlineView!!.layoutParams = params
        }
    }
}
