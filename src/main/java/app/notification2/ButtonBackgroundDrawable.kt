/*
 * Draws a pill-shaped, shadowed button background whose colour comes from the theme and switches
 * to a pressed attribute while state_pressed is set. It reports itself stateful and invalidates on
 * every state change, so each press or release redraws with the other colour.
 */
package app.notification2

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.TypedValue
import app.resources.AttrIds
import app.resources.DimenRes2

/**
 * Button背景Drawable
 * 实现按下时的高亮效果和阴影
 */
class ButtonBackgroundDrawable(private val context: Context) : Drawable() {

    /**
     * The pill height is fixed and centred vertically in the bounds, so taller bounds leave empty
     * space above and below it.
     */
    private val height: Float = context.resources.getDimension(DimenRes2.qb_px_40)
    private val shadowRadius = context.resources.getDimension(DimenRes2.qb_px_6)
    private val shadowDy = context.resources.getDimension(DimenRes2.qb_px_2)

    override fun draw(canvas: Canvas) {
        // 判断绘制的颜色
        val states = this.state
        val attr: Int = if (states.contains(android.R.attr.state_pressed)) {
            AttrIds.commonSolidBtnGreenPressed
        } else {
            AttrIds.commonThemeGreen
        }

        // 解析颜色
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        paint.color = value.data
        // Scales the theme colour's own alpha by the setAlpha value. For example, colour alpha 255
        // with drawAlpha 128 gives 255 * 128 / 255 = 128.
        paint.alpha = (value.data ushr 24) * drawAlpha / 255
        // The shadow takes the fill colour's RGB with a fixed alpha of 0x54.
        paint.setShadowLayer(shadowRadius, 0f, shadowDy, 0x54000000 or (value.data and 0xFFFFFF))

        // 绘制背景
        val top = bounds.exactCenterY() - height / 2
        // Insets left and right by the shadow radius so the blur has room at the sides.
        buttonRect.set(this.bounds.left + shadowRadius, top, this.bounds.right - shadowRadius, top + height)
        canvas.drawRoundRect(buttonRect, height / 2, height / 2, paint)
    }

    override fun setAlpha(alpha: Int) {
        drawAlpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.setColorFilter(colorFilter)
        invalidateSelf()
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun isStateful(): Boolean = true

    override fun onStateChange(state: IntArray): Boolean {
        invalidateSelf()
        return true
    }

    private val buttonRect: RectF = RectF()
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var drawAlpha: Int = 255
}
