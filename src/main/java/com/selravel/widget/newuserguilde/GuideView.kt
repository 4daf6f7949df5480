/*
 * Darkens the whole frame with a translucent black mask and erases the areas drawn by each
 * ViewInfo. onDraw paints the mask into an offscreen layer and draws the items with a CLEAR
 * transfer mode, so only mask pixels are removed, then composites the layer.
 */
package com.selravel.widget.newuserguilde

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.widget.FrameLayout

class GuideView(context: Context, attrs: AttributeSet?, defStyle:Int) : FrameLayout(context, attrs, defStyle) {
    private fun initPaints() {
        paint = Paint()
        paint.color =Color.WHITE // 设置你想要的颜色

        // 设置为填充模式
        paint.style = Paint.Style.FILL

        // 可选：启用抗锯齿
        paint.isAntiAlias = true
        maskColor = Color.argb(128, 0, 0, 0)
        clearMode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        // FrameLayout skips onDraw by default; without this call the mask never appears.
        setWillNotDraw(false)
    }



    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val layerId = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)
        canvas.drawColor(maskColor)
        paint.xfermode = clearMode
        viewInfos.forEach { it.draw(canvas, paint,) }
        paint.xfermode = null
        canvas.restoreToCount(layerId)
    }

    private var paint: Paint = Paint()
    private var clearMode: PorterDuffXfermode? = null
    private var maskColor = 0

    fun setAlpha(alpha: Int) {
        maskColor = Color.argb(alpha, 0, 0, 0)
    }

    private var viewInfos: List<ViewInfo> = ArrayList()

    fun setViewInfos(viewInfos: List<ViewInfo>) {
        this.viewInfos = viewInfos
    }

    /**
     * This block runs after the property initializers above it, so the values set by initPaints
     * are not overwritten.
     */
    init {
        initPaints()
    }
}
