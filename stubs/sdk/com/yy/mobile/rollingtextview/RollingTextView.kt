// Stand-in for the RollingText library (com.yy.mobile.rollingtextview), which no registry serves:
// not the real library. A text view whose text, when set with animation, rolls column by column
// through the char orders it was given, then ends on the new text.
package com.yy.mobile.rollingtextview

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.Interpolator
import android.widget.TextView
import com.yy.mobile.rollingtextview.strategy.CharOrderStrategy
import com.yy.mobile.rollingtextview.strategy.Direction
import com.yy.mobile.rollingtextview.strategy.Strategy

open class RollingTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {

    private val charPool = ArrayList<Collection<Char>>()
    private var strategy: CharOrderStrategy = Strategy.SameDirectionAnimation(Direction.SCROLL_DOWN)
    private val animator = ValueAnimator.ofFloat(0f, 1f)
    private var target: CharSequence = ""

    /** Adds an order the columns roll through; an empty column stands before its first char. */
    fun addCharOrder(order: CharSequence) {
        charPool.add(LinkedHashSet<Char>().apply { add('\u0000'); order.forEach { add(it) } })
    }

    fun setCharStrategy(strategy: CharOrderStrategy) {
        this.strategy = strategy
    }

    fun setAnimationDuration(duration: Long) {
        animator.duration = duration
    }

    fun setAnimationInterpolator(interpolator: Interpolator) {
        animator.interpolator = interpolator
    }

    fun addAnimatorListener(listener: Animator.AnimatorListener) {
        animator.addListener(listener)
    }

    /** Shows [text]; with [animate] the old text rolls into it over the animation's duration. */
    fun setText(text: CharSequence, animate: Boolean) {
        animator.cancel()
        animator.removeAllUpdateListeners()
        val source = target
        target = text
        if (!animate) {
            setText(text)
            return
        }
        val width = maxOf(source.length, text.length)
        // Numbers line up on their last digit, so the shorter text is padded at its start.
        val from = source.toString().padStart(width, '\u0000')
        val to = text.toString().padStart(width, '\u0000')
        strategy.beforeCompute(from, to, charPool)
        val columns = (0 until width).map { strategy.findCharOrder(from, to, it, charPool).first }
        strategy.afterCompute()
        animator.addUpdateListener { a ->
            val progress = PreviousProgress(0, (a.animatedValue as Float).toDouble())
            val shown = StringBuilder()
            columns.forEachIndexed { column, chars ->
                if (chars.isNotEmpty()) {
                    val c = chars[strategy.nextProgress(progress, width - 1 - column, columns, column).index]
                    if (c != '\u0000') shown.append(c)
                }
            }
            setText(if (a.animatedFraction >= 1f) target else shown)
        }
        animator.start()
    }
}
