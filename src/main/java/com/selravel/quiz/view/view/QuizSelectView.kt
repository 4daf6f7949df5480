/*
 * Shows a quiz's four answers as stacked rows and turns a tap into a graded result. The init block
 * builds the rows once. setQuizAndShow stores a quiz, and refreshAnswers then fills, enables and
 * tags the rows. A tap goes to onAnswerClicked, which maps the row back to its index and passes it
 * to onAnswerResult; that method marks the row, gives feedback, locks every row and notifies the
 * listener. showResult instead redraws a past answer with every row disabled, and both sound and
 * vibration depend on one stored preference.
 */
package com.selravel.quiz.view.view

import android.content.Context
import android.media.MediaPlayer
import android.os.Vibrator
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import prefs.PrefsHelper
import com.selravel.base.App
import com.selravel.quiz.view.entity.BibleQuiz
import com.selravel.utils.DimenUtils
import com.selravel.utils.LogUtil
import kjv.bible.kingjamesbible.R

class QuizSelectView @kotlin.jvm.JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {

    private var quiz: BibleQuiz? = null
    private var isShowAnswer = false
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Positions match answerViews, so quiz.quizAnswer needs at least four entries or the indexing
     * in refreshAnswers and showResult throws.
     */
    private val answerPrefixes = arrayOf("A. ", "B. ", "C. ", "D. ")
    private var answerListener: ((Int, Boolean, BibleQuiz) -> Unit)? = null
    private val answerViews = ArrayList<QuizAnswerView>()

    fun setAnswerListener(answerListener: (Int, Boolean, BibleQuiz) -> Unit) {
        this.answerListener = answerListener
    }

    fun setIsShowAnswer(isShowAnswer: Boolean) {
        this.isShowAnswer = isShowAnswer
    }

    init {
        val tvA = QuizAnswerView(this.context)
        val tvB = QuizAnswerView(this.context)
        val tvC = QuizAnswerView(this.context)
        val tvD = QuizAnswerView(this.context)

        tvA.setOnClickListener { v -> onAnswerClicked(v) }
        tvB.setOnClickListener { v -> onAnswerClicked(v) }
        tvC.setOnClickListener { v -> onAnswerClicked(v) }
        tvD.setOnClickListener { v -> onAnswerClicked(v) }

        answerViews.add(tvA)
        answerViews.add(tvB)
        answerViews.add(tvC)
        answerViews.add(tvD)

        val answerViewMargin = resources.getDimension(R.dimen.qb_px_23).toInt()
        val margin = DimenUtils.dpToPx(this.context, 2f)
        val height = DimenUtils.dpToPx(this.context, 62f)
        // One params object is shared by all four rows: full width, fixed height, side margins
        // from the dimension resource and a small top gap.
        val params = LayoutParams(LayoutParams.MATCH_PARENT, height)
        params.setMargins(answerViewMargin, margin, answerViewMargin, 0)
        //添加，占故项的样式
        for (item in answerViews) {
            addView(item, params)
        }
    }

    private fun refreshAnswers() {
        this.quiz?.let { quiz ->
            for ((answerIndex, answerView) in answerViews.withIndex()) {
                answerView.isEnabled = true
                // The tag is the row's index, and onAnswerClicked compares tags to find which row
                // was tapped.
                answerView.tag = answerIndex
                answerView.reset()
                answerView.setAnswer(answerPrefixes[answerIndex] + quiz.quizAnswer[answerIndex])
            }
        }
    }

    private fun onAnswerClicked(v: View) {
        synchronized(this) {
            this.quiz?.let { qusiz ->
                var isRightAnswer = false
                answerViews.iterator().withIndex().forEach { (index, value) ->
                    if (v.tag == value.tag) {
                        // Correctness comes from the quiz, and the same result also decides the
                        // extra highlight below.
                        isRightAnswer = qusiz.isRight(index)
                        onAnswerResult(index, isRightAnswer, value)
                    }
                }
                //show right answer
                if (isShowAnswer && !isRightAnswer) {
                    answerViews[qusiz.rightIndex()].setRightState()
                }
            }
        }
    }

    private fun onAnswerResult(answerIndex: Int, isRight: Boolean, answerView: QuizAnswerView) {
        if (isRight) {
            //right answer
            answerView.showRightAnswer()
            // The preference defaults to true, so sound plays unless it was stored as false; wrong
            // answers vibrate through onWrongAnswer instead.
            if (PrefsHelper.getBoolean("is_open_quiz_audio", true)) {
                this.playResultSound(isRight)
            }
        } else {
            //wrong answer
            onWrongAnswer(answerView)
            quiz?.let {
                answerViews[it.rightIndex()].showRightAnswer()
            }

        }
        // Locking every row allows one answer per quiz until refreshAnswers enables them again.
        for (item in answerViews) {
            item.isEnabled = false
        }
        this.quiz?.let {
            answerListener?.invoke(answerIndex, isRight, it)
        }
    }

    private fun onWrongAnswer(answerView: QuizAnswerView) {
        answerView.showWrongAnswer()
        if (PrefsHelper.getBoolean("is_open_quiz_audio", true)) {
            // A 30 ms buzz, gated by the same audio preference as the sound.
            val vibrator = App.instance.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(30)
        }
    }

    private fun playResultSound(isRight: Boolean) {
        try {
            // Releasing the previous player first keeps at most one player held by this view.
            this.mediaPlayer?.release()
            this.mediaPlayer = null
            val resourceId = if (isRight) R.raw.br_quiz_right else R.raw.quiz_wrong

            // If create returns null, the call on it throws and the outer catch swallows the
            // exception, so no sound plays.
            this.mediaPlayer = MediaPlayer.create(this.context, resourceId)
                .apply {
                    // On completion the player frees itself and clears the field, so the next call
                    // has nothing to release.
                    setOnCompletionListener {
                        try {
                            if (it.isPlaying) {
                                it.stop()
                            }
                            it.release()
                            mediaPlayer = null
                        } catch (e: java.lang.Exception) {
                            LogUtil.printException(e)
                        }
                    }
                }
            this.mediaPlayer?.start()
        } catch (e: java.lang.Exception) {

        }
    }

    fun showResult(quiz: BibleQuiz?, selectedIndex: Int) {
        this.quiz = quiz
        quiz?.let {
            for ((index, answerView) in answerViews.withIndex()) {
                answerView.isEnabled = false
                answerView.reset()
                answerView.setAnswer(answerPrefixes[index] + quiz.quizAnswer[index])
            }
            val rightAnswerIndex = it.rightIndex()
            if (rightAnswerIndex == selectedIndex) {
                answerViews[rightAnswerIndex].setRightState()
            } else {
                // Example: right index 2 and selectedIndex 0 mark row 0 wrong and row 2 right; a
                // selectedIndex outside 0..3 throws.
                answerViews[selectedIndex].setWrongState()
                answerViews[it.rightIndex()].setRightState()
            }
        }
    }

    fun setQuizAndShow(quiz: BibleQuiz?) {
        this.quiz = quiz
        refreshAnswers()
    }
}
