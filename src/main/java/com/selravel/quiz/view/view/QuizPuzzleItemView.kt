/*
 * A puzzle tile built from stacked layers: a grayscale copy of the piece, a mask, the full-color
 * piece and a block icon. `setPuzzleImage` loads a bitmap and puts the tile in its covered state,
 * then positions the block after layout. `playMaskFade` cross-fades the gray and mask layers out
 * and the color layer in, then calls back. `playShatterAnimation` grows the color layer and fades
 * it out. `resetPuzzle` jumps straight to the uncovered look without the block, and `getCenter`
 * gives the block's centre in screen coordinates.
 */
package com.selravel.quiz.view.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import app.binding.QuizPuzzleItemBinding
import app.ext.setVisible
import app.remind.ThemeManager
import app.resources.AttrIds
import app.resources.DrawableIds
import theme2.ThemeHelper

@StabilityInferred(parameters = 0)
class QuizPuzzleItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding = QuizPuzzleItemBinding.inflate(LayoutInflater.from(context), this)
    val themeSystem = ThemeHelper.getInstance()


    val TAG = QuizPuzzleItemView::class.java.simpleName

    init {
        // Night mode is checked only here and whenever `applyColorFilter` is called again.
        applyColorFilter()
    }

    /**
     * Leaves only the color layer able to show; `resetPuzzle` then sets its alpha to 1.
     */
    private fun resetAlpha() {
        binding.puzzleGrayShatterIv.alpha = 0f
        binding.puzzleShatterMaskIv.alpha = 0f
    }

    /**
     * The covered look: the mask starts at 0.7, the same value `playMaskFade` animates from, and
     * the scale is undone after `playShatterAnimation` grows the piece to 1.06.
     */
    private fun resetState() {
        binding.puzzleGrayShatterIv.alpha = 1f
        binding.puzzleShatterMaskIv.alpha = 0.7f
        binding.puzzleShatterIv.alpha = 0f
        binding.puzzleShatterIv.scaleX = 1.0f
        binding.puzzleShatterIv.scaleY = 1.0f
        setBlockVisible(true)
    }

    private fun setShatterGray(imageRes: Bitmap) {
        // Update grayscale image
        val colorMatrix = ColorMatrix()
        // Saturation 0 turns the image grayscale; the filter sits on the view, so the same bitmap
        // can also feed the color layer.
        colorMatrix.setSaturation(0f)
        val filter = ColorMatrixColorFilter(colorMatrix)
        binding.puzzleGrayShatterIv.colorFilter = filter
        binding.puzzleGrayShatterIv.setImageBitmap(imageRes)
    }

    /**
     * block 的位置：0、1 左上，2 左下，3 右下
     * **/
    private fun positionBlock(itemView: QuizPuzzleItemView, position: Int) {
        // The block centre is placed `deviation` in from the edges. For example, if coerceAtLeast returns
        // 200 and the block is 40 wide, deviation is 100 and w is 20, so the top-left corner goes
        // to (80, 80).
        val deviation = itemView.width.coerceAtLeast(itemView.height) / 2.0f
        val binView = itemView.binding.quizPuzzleBlockIv
        val w = binView.width / 2.0f
        // For a 300-wide, 200-tall item with a 40-wide block, deviation is 150, so position 3
        // gives (300−150−20, 200−150−20) = (130, 30).
        when (position) {
            0 -> {
                itemView.setBlockPosition(deviation - w, deviation - w)
            }
            1 -> {
                itemView.setBlockPosition(deviation - w, deviation - w)
            }
            2 -> {
                itemView.setBlockPosition(deviation - w, itemView.height - deviation - w)
            }
            3 -> {
                itemView.setBlockPosition(itemView.width - deviation - w, itemView.height - deviation - w)
            }
            else -> {}
        }
    }

    /**
     * Setting `x` and `y` moves the block by translation, so these are coordinates in this layout,
     * not on screen.
     */
    private fun setBlockPosition(x: Float, y: Float) {
        binding.quizPuzzleBlockIv.x = x
        binding.quizPuzzleBlockIv.y = y
    }

    fun getCenter(): PointF {
        // Both offsets use half the width, so the point is the block's centre when the block is
        // square.
        val w = binding.quizPuzzleBlockIv.width / 2.0f
        val location = IntArray(2)
        binding.quizPuzzleBlockIv.getLocationOnScreen(location)
        return PointF(location[0] + w, location[1] + w)
    }

    fun resetPuzzle() {
        setBlockVisible(false)
        resetAlpha()
        binding.puzzleShatterIv.alpha = 1f
    }

    /**
     * All three animators share the same duration and start together, but only the mask fade
     * reports back. `endListener` runs from `onAnimationEnd`, which Android also calls after a
     * cancel.
     */
    fun playMaskFade(hideMaskTime: Long, endListener: () -> Unit) {
        val maskFadeOut = ObjectAnimator.ofFloat(binding.puzzleShatterMaskIv, View.ALPHA, 0.7f, 0f)
        maskFadeOut.duration = hideMaskTime
        maskFadeOut.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                endListener.invoke()
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
        maskFadeOut.start()

        val shatterGrayFadeOut = ObjectAnimator.ofFloat(binding.puzzleGrayShatterIv, View.ALPHA, 1f, 0f)
        shatterGrayFadeOut.duration = hideMaskTime
        shatterGrayFadeOut.start()

        val shatterIvFadeIn = ObjectAnimator.ofFloat(binding.puzzleShatterIv, View.ALPHA, 0f, 1.0f)
        shatterIvFadeIn.duration = hideMaskTime
        shatterIvFadeIn.start()
    }

    fun playShatterAnimation(scalePuzzleShatterTime: Long) {
        // The color layer stays invisible after this until `resetPuzzle` or `setPuzzleImage` sets
        // its alpha again.
        val pieceFadeOut = ObjectAnimator.ofFloat(binding.puzzleShatterIv, View.ALPHA, 1f, 0f)
        val piecexScaleUp = ObjectAnimator.ofFloat(binding.puzzleShatterIv, View.SCALE_X, 1f, 1.06f)
        val pieceyScaleUp = ObjectAnimator.ofFloat(binding.puzzleShatterIv, View.SCALE_Y, 1f, 1.06f)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(pieceFadeOut, piecexScaleUp, pieceyScaleUp)
        animatorSet.duration = scalePuzzleShatterTime
        animatorSet.start()
    }

    fun setBlockVisible(isShow: Boolean) {
        binding.quizPuzzleBlockIv.setVisible(isShow)
    }

    fun setPuzzleImage(imageBmp: Bitmap, maskResId: Int, index: Int) {
        // Resetting first makes a reused tile start covered, whatever animation last ran on it.
        resetState()
        binding.puzzleShatterIv.setImageBitmap(imageBmp)
        setShatterGray(imageBmp)
        binding.puzzleShatterMaskIv.setImageResource(maskResId)
        // The block icon loads asynchronously, and the request is bound to this view's lifecycle.
        Glide.with(this).load(DrawableIds.icon_quiz_puzzle_block).into(binding.quizPuzzleBlockIv)
        // Deferred because `positionBlock` reads the width and height, which are 0 before the
        // first layout pass.
        post {
            positionBlock(this, index)
        }
    }

    fun applyColorFilter() {
        // Only the color layer is tinted; the gray layer keeps the saturation filter set in
        // `setShatterGray`.
        if (ThemeManager.getInstance().isNightMode()) {
            themeSystem.tintImage(binding.puzzleShatterIv, AttrIds.multiplyBlend, true)
        } else {
            binding.puzzleShatterIv.colorFilter = null
        }
    }
}
