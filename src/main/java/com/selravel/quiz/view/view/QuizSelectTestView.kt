/*
 * Presents up to four labelled answer rows for one quiz and turns a tap, or selectByIndex, into a
 * graded result. setQuiz stores the quiz and binds the rows. selectAnswer checks the row, the
 * optional submission guard and the quiz, then grades the choice; the optional reward decision can
 * stop a wrong answer from revealing the right one. It then plays row animations, locks every row
 * and notifies both listeners. showAnsweredQuiz and bindQuizWithDisabled rebuild a locked or
 * partly locked state without grading, and completeSelection lets a caller wait for the selected
 * row's animation.
 */
package com.selravel.quiz.view.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.selravel.quiz.view.entity.BibleQuiz
import app.resources.DimenRes2
import quiz.reward.QuizAnswerView

class QuizSelectTestView : LinearLayout, QuizAnswerView {
    /**
     * Prefixed to the answer at the same index, so answers beyond the fourth are never shown.
     */
    private val labels = arrayOf("A. ", "B. ", "C. ", "D. ")
    private var quiz: BibleQuiz? = null
    private val answerViews = ArrayList<QuizAnswerTestView>()
    private val animators = ArrayList<Animator>()
    private var animatorSet: AnimatorSet? = null
    /**
     * Row last graded; cleared by setQuiz and read by completeSelection.
     */
    private var selectedView: View? = null
    private var answerListener: ((Boolean) -> Unit)? = null
    private var answerRecordListener: ((Int, Boolean, BibleQuiz) -> Unit)? = null
    private var showAnswer = false
    private var shatterView: View? = null
    /**
     * Consulted only for wrong answers; returning true keeps the right row from being revealed.
     */
    private var rewardDecision: ((BibleQuiz, Int) -> Boolean)? = null
    /**
     * When set and returning false, a tap is ignored and the row stays enabled.
     */
    private var submissionGuard: (() -> Boolean)? = null

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val view1 = QuizAnswerTestView(getContext())
        val view2 = QuizAnswerTestView(getContext())
        val view3 = QuizAnswerTestView(getContext())
        val view4 = QuizAnswerTestView(getContext())
        view1.setOnClickListener { selectAnswer(it) }
        view2.setOnClickListener { selectAnswer(it) }
        view3.setOnClickListener { selectAnswer(it) }
        view4.setOnClickListener { selectAnswer(it) }
        answerViews.add(view1)
        answerViews.add(view2)
        answerViews.add(view3)
        answerViews.add(view4)
        val h_margin = resources.getDimension(DimenRes2.qb_px_30).toInt()
        val v_margin = resources.getDimension(DimenRes2.qb_px_20).toInt()
        // One LayoutParams instance serves all four rows: full width, side and top margins, no
        // bottom margin.
        val layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(h_margin, v_margin, h_margin, 0)
        answerViews.forEach { addView(it, layoutParams) }
    }

    private fun bindAnswers() {
        quiz?.let { quiz ->
            answerViews.forEachIndexed { index, view ->
                val answer = quiz.quizAnswer.getOrNull(index) ?: run {
                    view.visibility = GONE
                    return@forEachIndexed
                }
                view.visibility = VISIBLE
                view.isEnabled = true
                // The tag is the answer index that selectAnswer reads back to grade the tap.
                view.tag = index
                view.resetState()
                view.setAnswer(labels[index] + answer)
            }
        }
    }

    /**
     * A wrong choice plays the wrong animation on it and, unless continueWrong, the right
     * animation on the correct row; every row is then disabled, so later taps return early until
     * setQuiz rebinds.
     */
    private fun showResult(right: Boolean, quizAnswerView: QuizAnswerTestView, continueWrong: Boolean) {
        if (right) {
            quizAnswerView.playRightAnimation()
        } else {
            clearAnswerView(quizAnswerView)
            if (!continueWrong) {
                quiz?.let {
                    answerViews[it.rightIndex()].playRightAnimation()
                }
            }
        }
        answerViews.forEach { view ->
            view.isEnabled = false
        }
        // answerListener fires only while a quiz is set.
        quiz?.run { answerListener?.invoke(right) }
    }

    /**
     * Holds the view's monitor so two calls cannot grade at once; the isEnabled check then rejects
     * every call after the first, since showResult disables all rows.
     */
    @Synchronized
    private fun selectAnswer(v: View) {
        if (!v.isEnabled) return
        if (submissionGuard != null && submissionGuard?.invoke() == false) return
        val quiz = this.quiz ?: return
        val tag = v.tag as? Int ?: return
        val quizAnswerView = answerViews.getOrNull(tag) ?: return
        val isRight = quiz.isRight(tag)
        var continueWrong = false
        // Example: a wrong tap whose decision returns true sets continueWrong, so neither
        // showResult nor the showAnswer branch below marks the right row.
        if (!isRight && rewardDecision != null) {
            val decision = rewardDecision?.invoke(quiz, tag) ?: false
            if (decision) {
                continueWrong = true
            }
        }

        val continueWrongRight = continueWrong
        selectedView = v
        showResult(
            isRight,
            quizAnswerView = quizAnswerView,
            continueWrong = continueWrongRight,
        )
        // Listeners run in order: answerListener inside showResult, then answerRecordListener with
        // the chosen index.
        answerRecordListener?.invoke(tag, isRight, quiz)
        if (showAnswer && !isRight && !continueWrongRight) {
            // With showAnswer on, the correct row also gets its static right state after the right
            // animation started in showResult.
            answerViews[quiz.rightIndex()].showRightState()
        }
    }

    private fun clearAnswerView(quizAnswerView: QuizAnswerTestView) {
        quizAnswerView.playWrongAnimation()
    }

    /** override interface **/
    override fun setQuiz(bibleQuiz: BibleQuiz) {
        quiz = bibleQuiz
        selectedView = null
        bindAnswers()
    }

    fun selectByIndex(index: Int) {
        val v = answerViews.getOrNull(index) ?: return
        if (!v.isEnabled) return
        selectAnswer(v)
    }

    /**
     * Clears the reward decision and submission guard and cancels animation; the quiz, listeners
     * and row states stay.
     */
    fun reset() {
        rewardDecision = null
        submissionGuard = null
        animators.forEach {
            it.cancel()
        }
        animatorSet?.cancel()
    }

    override fun setAnswerListener(listener: (Boolean) -> Unit) {
        answerListener = listener
    }

    /**
     * With a graded row, delegates to its whenAnimationDone and returns its result; otherwise runs
     * onComplete at once and returns a no-op.
     */
    fun completeSelection(onComplete: () -> Unit): () -> Unit {
        val view = selectedView as? QuizAnswerTestView
        if (view != null) {
            return view.whenAnimationDone(onComplete)
        }
        onComplete()
        return {}
    }

    /** Also hands on the chosen index and the quiz, for a caller that records each answer. */
    fun setAnswerListener(listener: (Int, Boolean, BibleQuiz) -> Unit) {
        answerRecordListener = listener
    }

    /**
     * A null quiz leaves the current one in place.
     */
    fun showNewQuiz(quiz: BibleQuiz?) {
        quiz?.let { setQuiz(it) }
    }

    /** A quiz answered before: its rows locked, a wrong choice marked, the right one shown. */
    fun showAnsweredQuiz(quiz: BibleQuiz?, userAnswer: Int) {
        val answered = quiz ?: return
        setQuiz(answered)
        answerViews.forEach { it.isEnabled = false }
        // Example: userAnswer 0 with right index 2 marks row 0 wrong and shows row 2 only if
        // showAnswer is on; getOrNull skips an index outside the rows.
        if (!answered.isRight(userAnswer)) answerViews.getOrNull(userAnswer)?.showWrongState()
        if (showAnswer || answered.isRight(userAnswer)) answerViews.getOrNull(answered.rightIndex())?.showRightState()
    }

    fun setIsShowAnswer(isShowAnswer: Boolean) {
        this.showAnswer = isShowAnswer
    }

    fun setRewardDecision(decision: (BibleQuiz, Int) -> Boolean) {
        this.rewardDecision = decision
    }

    fun setSubmissionGuard(guard: () -> Boolean) {
        this.submissionGuard = guard
    }

    /**
     * Plays the right animation on the correct row without disabling rows or notifying listeners.
     */
    fun revealCorrectAnswer() {
        quiz?.let { quiz ->
            answerViews.getOrNull(quiz.rightIndex())?.playRightAnimation()
        }
    }

    fun setShatter(shatterView: View) {
        this.shatterView = shatterView
    }

    fun bindQuizWithDisabled(quiz: BibleQuiz, disabledIndices: Set<Int>) {
        setQuiz(quiz)
        // Each listed index is marked wrong and disabled; indices outside 0..3 are ignored.
        disabledIndices.forEach {
            answerViews.getOrNull(it)?.apply {
                showWrongState()
                isEnabled = false
            }
        }
    }

}
