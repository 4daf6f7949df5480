/*
 * Shows a four-piece picture puzzle laid over a whole image, uncovers the current piece on request
 * and can capture the finished card as a bitmap. setImageData works out the current piece from the
 * week's count and whether the last entry was today. Earlier pieces are reset and later ones keep
 * their masks, while a count of four or more shows the whole image bare. playShatterAnimation then
 * fades the current piece; only for the last piece does it break up all pieces, fade the whole
 * image in and pulse the light frame before calling back. refreshTheme must run after itemViews is
 * filled, as the constructor does.
 */
package com.selravel.quiz.view.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.selravel.quiz.view.entity.QuizPuzzleContent
import com.selravel.quiz.view.manager.puzzle.PuzzleManager
import app.binding.QuizPuzzleBinding
import logging2.Logger2
import app.quiz.model.PuzzleData
import app.quiz.model.PuzzleShatterImageBean
import app.remind.ThemeManager
import app.resources.AttrIds
import app.resources.DimenRes2
import app.resources.DrawableIds
import shape.ViewStyler
import theme2.ThemeHelper

class QuizPuzzleView : ConstraintLayout {
    private val tag = "quiz_puzzle"
    /**
     * Set only by setImageData once a usable whole image arrives; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPuzzleShatterImageBean: PuzzleShatterImageBean
    /**
     * Index of the piece being uncovered, 0..3; 4 or more means the puzzle is complete, so methods
     * that index itemViews compare it with itemViews.size first.
     */
    private var currentIndex = 0
    /**
     * Inflated with this view as parent, so the layout's children exist before the constructor
     * body adds them to itemViews.
     */
    val binding = QuizPuzzleBinding.inflate(LayoutInflater.from(context), this)
    private val itemViews = ArrayList<QuizPuzzleItemView>()
    private val maskResIds = listOf(
        DrawableIds.icon_puiz_puzzle_mask_left_top,
        DrawableIds.icon_puiz_puzzle_mask_right_top,
        DrawableIds.icon_puiz_puzzle_mask_left_bottom,
        DrawableIds.icon_puiz_puzzle_mask_right_bottom
    )
    private val shatterHelper = ThemeHelper.getInstance()
    /**
     * May be null; the safe call below then skips the filter and refreshTheme assigns a null
     * background.
     */
    private val backgroundDrawable = ContextCompat.getDrawable(context, DrawableIds.bg_radius_ffffff_full_8)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // This order must match maskResIds and the shatterList indices used in setImageData.
        itemViews.add(binding.leftTopMask)
        itemViews.add(binding.rightTopMask)
        itemViews.add(binding.leftBottomMask)
        itemViews.add(binding.rightBottomMask)
        // SRC_IN keeps the drawable's shape (its alpha) and replaces its colour with the theme
        // colour. This is set once here; refreshTheme only reassigns the same drawable.
        backgroundDrawable?.colorFilter = PorterDuffColorFilter(
            shatterHelper.getColor(AttrIds.quizPuzzleBg),
            PorterDuff.Mode.SRC_IN,
        )
        refreshTheme()
    }

    fun getViewBitmap(callBack: (Bitmap) -> Unit) {
        // Posting defers the capture until queued layout has run, so the image view has its
        // measured size; the callback runs on the UI thread.
        binding.puzzleViewImage.post {
            callBack(captureBitmap(binding.puzzleViewImage))
        }
    }

    /** 隐藏加载中的view **/
    fun hideLoadingView() {
        binding.loadingImage.visibility = View.GONE
    }

    fun setShatterContentTypeface(typeface: Typeface) {
        binding.verseRef.typeface = typeface
        binding.verseContent.typeface = typeface
    }

    fun setImageData(puzzleImageBean: PuzzleShatterImageBean, puzzleData: PuzzleData) {
        Logger2.log(tag, "puzzleData == $puzzleData")
        Logger2.log(tag, "puzzleImageBean == $puzzleImageBean")
        hideLoadingView()
        // A null or recycled whole image leaves the view as it was, with the loading view already
        // hidden. The return exits setImageData itself.
        puzzleImageBean.wholeImage?.let { bitmap ->
            if (bitmap.isRecycled) {
                return
            }
            mPuzzleShatterImageBean = puzzleImageBean
            // Example: thoughtCountInWeek 3 with today's date gives idx 2, so pieces 0 and 1 are
            // reset and piece 2 is current; a count of 0 with today's date drops to -1 and is
            // clamped to 0.
            var idx = puzzleData.thoughtCountInWeek
            val isThoughtInToday = PuzzleManager.isToday(puzzleData.date)
            if (isThoughtInToday) {
                idx--
            }
            if (idx < 0) idx = 0
            currentIndex = idx
            binding.puzzleContent.setImageBitmap(puzzleImageBean.wholeImage)
            // Needs shatterList to hold at least four entries, matched to the mask views by index.
            if (currentIndex < itemViews.size) {
                binding.puzzleContent.alpha = 0f
                itemViews.forEachIndexed { index, view ->
                    view.alpha = 1f
                    val bean = mPuzzleShatterImageBean.shatterList[index]
                    view.setPuzzleImage(bean, maskResIds[index], index)
                }
                // True only when the data marks today as counted while its date is not today; the
                // current piece then gets setBlockVisible(true).
                updateItemsVisibility(puzzleData.isThoughtInToday && !isThoughtInToday)
            } else {
                // Every piece is already uncovered, so the masks go transparent and the whole
                // image shows directly.
                itemViews.forEach { it.alpha = 0f }
                binding.puzzleContent.alpha = 1f
            }
        }
    }

    private fun updateItemsVisibility(thoughtInToday: Boolean) {
        // Pieces before currentIndex are reset, the current one gets the block flag, and later
        // ones stay as setPuzzleImage left them.
        itemViews.indices.forEach { viewIndex ->
            if (viewIndex < currentIndex) {
                itemViews[viewIndex].resetPuzzle()
            } else if (viewIndex == currentIndex) {
                itemViews[viewIndex].setBlockVisible(thoughtInToday)
            }
        }
    }

    fun setPuzzleContent(quizPuzzleContent: QuizPuzzleContent, weekOfDay: Int) {
        val list = listOf(DrawableIds.icon_quiz_puzzle_default_1, DrawableIds.icon_quiz_puzzle_default_2)
        // Alternates the two default backgrounds by parity, e.g. weekOfDay 3 gives index 1;
        // weekOfDay must not be negative, since % keeps the sign.
        val index = weekOfDay % list.size
        binding.puzzleViewImage.setBackgroundResource(list[index])
        binding.verseRef.text = quizPuzzleContent.reference
        binding.verseContent.text = quizPuzzleContent.verse
    }

    /** 视图动画 **/
    fun playShatterAnimation(runAnimatorFinish: () -> Unit) {
        if (currentIndex < itemViews.size) {
            // currentIndex is not advanced here; the next piece becomes current only through a
            // later setImageData.
            itemViews[currentIndex].playMaskFade(680) {
                // the last piece completes the puzzle
                if (currentIndex == 3) {
                    hideItemsAndFadeIn()
                    playScaleFadeAnimation(runAnimatorFinish)
                } else {
                    runAnimatorFinish()
                }
            }
        } else {
            // With the puzzle already complete, only the light-frame pulse plays before the
            // callback.
            playScaleFadeAnimation(runAnimatorFinish)
        }
    }

    /**
     * Each piece drops its block and starts its own 600 ms shatter while the whole image fades
     * from 0 to 1 over 560 ms, all started together.
     */
    private fun hideItemsAndFadeIn() {
        itemViews.forEach {
            it.setBlockVisible(false)
            it.playShatterAnimation(600)
        }
        val fadeAnimator = ObjectAnimator.ofFloat(binding.puzzleContent, View.ALPHA, 0f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(fadeAnimator)
        animatorSet.duration = 560
        animatorSet.start()
    }

    private fun captureBitmap(view: View): Bitmap {
        // Draws the view at its current size into an ARGB_8888 bitmap; Bitmap.createBitmap throws
        // for a zero width or height, so the view must be laid out.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    private fun playScaleFadeAnimation(callback: () -> Unit) {
        // The 1-to-1 alpha animator makes the light frame fully opaque when the scale-in starts at
        // 370 ms.
        val fadeIn = ObjectAnimator.ofFloat(binding.puzzleContentLight, View.ALPHA, 1f, 1f)
        val scaleInX = ObjectAnimator.ofFloat(binding.puzzleContentLight, View.SCALE_X, 1f, 1.06f)
        val scaleInY = ObjectAnimator.ofFloat(binding.puzzleContentLight, View.SCALE_Y, 1f, 1.06f)
        val scaleInSet = AnimatorSet().apply {
            playTogether(fadeIn, scaleInX, scaleInY)
            startDelay = 370
            duration = 200
        }
        scaleInSet.start()
        // Runs alongside scaleInSet with its own delay: scale-in spans 370 to 570 ms, scale-back
        // 1250 to 1450 ms, and only this set's end hides the light and fires the callback.
        val fadeOutSet = AnimatorSet().apply {
            val scaleOutX = ObjectAnimator.ofFloat(binding.puzzleContentLight, View.SCALE_X, 1.06f, 1f)
            val scaleOutY = ObjectAnimator.ofFloat(binding.puzzleContentLight, View.SCALE_Y, 1.06f, 1f)
            playTogether(scaleOutX, scaleOutY)
        }
        fadeOutSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.puzzleContentLight.alpha = 0f
                callback()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        fadeOutSet.startDelay = 1250
        fadeOutSet.duration = 200
        fadeOutSet.start()
    }

    companion object

    /**
     * Reapplies theme colours: strokes sized from qb_px_10 and qb_px_20 on the frame and light
     * frame, the tinted card background, a multiply tint on the whole image in night mode, and
     * each piece's own filter.
     */
    fun refreshTheme() {
        shatterHelper.setBackgroundStroke(
            binding.puzzleContentFrame,
            resources.getDimension(DimenRes2.qb_px_10).toInt(),
            shatterHelper.getColor(AttrIds.quizBgBrown),
        )
        shatterHelper.setBackgroundStroke(
            binding.puzzleContentLight,
            resources.getDimension(DimenRes2.qb_px_20).toInt(),
            shatterHelper.getColor(AttrIds.quizJigsawFinishedLight),
        )
        binding.puzzleBgView.background = backgroundDrawable
        if (ThemeManager.getInstance().isNightMode()) {
            shatterHelper.tintImage(binding.puzzleContent, AttrIds.multiplyBlend, true)
        } else {
            // Clearing the filter in day mode removes a tint left by an earlier night-mode call.
            binding.puzzleContent.clearColorFilter()
        }
        itemViews.forEach { it.applyColorFilter() }
    }

    fun showLoadingView() {
        binding.loadingImage.visibility = View.VISIBLE
        // hideLoadingView hides this image again, and setImageData calls it first.
        Glide.with(context).load(
            ViewStyler.getDrawable(context, DrawableIds.icon_loading_bg)
        ).into(binding.loadingImage)
    }

    fun getTAG(): String = tag

    fun getPointShatter(): PointF {
        // Returns the current piece's centre, or the origin once the puzzle is complete.
        return if (currentIndex < itemViews.size) {
            itemViews[currentIndex].getCenter()
        } else {
            PointF(0f, 0f)
        }
    }

}
