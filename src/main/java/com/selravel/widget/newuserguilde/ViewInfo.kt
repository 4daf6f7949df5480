package com.selravel.widget.newuserguilde

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

/**
 * One highlighted area of the guide mask: where it is, in GuideView coordinates, and its shape.
 * GuideView draws it with a clearing paint, so it cuts a hole in the mask.
 */
class ViewInfo(val rect: RectF, val lightType: LightType, val radius: Float = 0f) {

    fun draw(canvas: Canvas, paint: Paint) {
        when (lightType) {
            LightType.Rectangle -> canvas.drawRect(rect, paint)
            LightType.RectangleRound -> canvas.drawRoundRect(rect, radius, radius, paint)
            LightType.Circle -> canvas.drawCircle(
                rect.centerX(), rect.centerY(), maxOf(rect.width(), rect.height()) / 2f, paint
            )
            LightType.Oval -> canvas.drawOval(rect, paint)
            LightType.None -> Unit
        }
    }
}
