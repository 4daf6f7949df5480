/*
 * Runs a paged quiz screen: quizzes come from PuzzleQuizRepository, appear one at a time in the
 * info and option views, and the arrows let the user browse back through answered questions. Two
 * indexes drive it: currentIndex is the question on screen and maxIndex is the furthest one
 * reached, with every index below maxIndex already answered. A correct answer advances
 * currentIndex and locks the arrows until the combo animation ends. The animation end then either
 * reloads the list or opens the next question. start() must be called to load the first list.
 */
package com.selravel.quiz.view.manager.puzzle

import android.animation.Animator
import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.selravel.base.App
import com.minovex.library.common.network.rx.subscriber.SimpleSubscriber
import com.selravel.quiz.view.entity.BibleQuiz
import com.selravel.quiz.view.view.QuizMainInfoView
import com.selravel.quiz.view.view.QuizSelectTestView
import com.minovex.common.analyze.AnalyzeHelper
import anim.SimpleAnimatorListener
import quiz3.QuizRightMediaHelper
import core.common.quiz.data.puzzle.PuzzleQuizRepository
import com.selravel.utils.ViewUtils
import logging.Logger
import kjv.bible.kingjamesbible.R
import rx.android.schedulers.AndroidSchedulers

class QuizFreePuzzleHelper(
    quizAnswerMainInfo: QuizMainInfoView,
    quizAnswerOptionInfo: QuizSelectTestView,
    ivLeftQuiz: ImageView,
    ivRightQuiz: ImageView,
    comboLottie: LottieAnimationView
) {
    private var quizList: List<BibleQuiz> = emptyList()
    private var currentIndex = 0
    /**
     * Furthest reachable index. The right arrow shows only while currentIndex is below it.
     */
    private var maxIndex = 0
    val logTag = this::class.java.simpleName
    private val mainInfoView: QuizMainInfoView = quizAnswerMainInfo
    private val optionView: QuizSelectTestView = quizAnswerOptionInfo
    private val leftImageView: ImageView = ivLeftQuiz
    private val rightImageView: ImageView = ivRightQuiz
    private val comboLottieView: LottieAnimationView = comboLottie
    /**
     * Consecutive correct answers, passed to the combo feedback. It resets to 0 on a wrong answer
     * and on every reload.
     */
    private var comboCount = 0
    private var currentQuiz: BibleQuiz? = null

    init {
        ivLeftQuiz.setOnClickListener {
            showPreviousQuestion()
        }

        ivRightQuiz.setOnClickListener {
            showNextQuestion()
        }

        // Ends the pause that a correct answer starts, so the arrows and the next question depend
        // on this callback firing.
        comboLottie.addAnimatorListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animator: Animator) {
                ViewUtils.setVisible(comboLottieView, false)
                setArrowsEnabled(true)
                // currentIndex reaches quizList.size only when the last question was just answered
                // correctly, so a fresh list is fetched. Example: with 5 quizzes, a correct answer
                // on index 4 makes currentIndex 5.
                if (currentIndex == quizList.size) {
                    loadQuizList()
                } else {
                    // Raises maxIndex to the new question so it opens as unanswered.
                    maxIndex = currentIndex
                    updateCurrentQuestion()
                }
            }
        })
        quizAnswerOptionInfo.setAnswerListener(AnswerListener())
    }

    fun start() {
        loadQuizList()
    }

    // Records the chosen answer, then advances the combo or resets it
    private inner class AnswerListener : Function3<Int, Boolean, BibleQuiz, Unit> {
        /**
         * Saves every answer before touching any state, whether it is right or wrong.
         */
        override fun invoke(
            userAnswer: Int,
            isCorrect: Boolean,
            bibleQuiz: BibleQuiz
        ) {
            PuzzleQuizRepository.instance.saveAnswer(
                PuzzleQuizRepository.AnswerRecord(
                    userAnswer,
                    isCorrect,
                    bibleQuiz
                )
            )
            if (isCorrect) {
                currentIndex++
                comboCount++
                setArrowsEnabled(false)
                QuizRightMediaHelper.playRightFeedback(comboCount, comboLottieView)
                // A missing or empty quizId is logged as "void" so the event still carries an id.
                if (currentQuiz?.quizId.isNullOrEmpty()) {
                    AnalyzeHelper.getInstance().logChallengeEvent("right", 2, "void", AnalyzeHelper.QUIZ)
                } else {
                    AnalyzeHelper.getInstance().logChallengeEvent("right", 2, currentQuiz?.quizId.toString(), AnalyzeHelper.QUIZ)
                }
            } else {
                QuizRightMediaHelper.playErrorSound()
                comboCount = 0
                // A wrong answer does not move currentIndex. Raising maxIndex makes the right
                // arrow appear, so the user steps on manually.
                maxIndex++
                updateArrowVisibility()
                if (currentQuiz?.quizId.isNullOrEmpty()) {
                    AnalyzeHelper.getInstance().logChallengeEvent("wrong", 2, "void", AnalyzeHelper.QUIZ)
                } else {
                    AnalyzeHelper.getInstance().logChallengeEvent("wrong", 2, currentQuiz?.quizId.toString(), AnalyzeHelper.QUIZ)
                }
            }
        }
    }

    private fun loadQuizList() {
        comboCount = 0
        // Results are handled on the main thread because they update views directly.
        PuzzleQuizRepository.instance.loadQuizList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleSubscriber<PuzzleQuizRepository.QuizListResult>() {
                override fun onNext(result: PuzzleQuizRepository.QuizListResult?) {
                    result?.apply {
                        quizList = quizzes()
                        // Resumes at the first unanswered quiz. Example: 5 quizzes with 2 answered
                        // sets both indexes to 2, so the title shows question 3, the left arrow
                        // shows and the right arrow is hidden.
                        maxIndex = answeredCount()
                        currentIndex = maxIndex
                        Logger.debug(logTag, "------")
                        updateCurrentQuestion()
                    }
                }
            })
    }

    private fun showNextQuestion() {

        // At the last index, moving right reloads the list instead of advancing.
        if (currentIndex < quizList.lastIndex) {
            if (currentIndex < maxIndex) currentIndex++
            val isEndIndex = currentIndex == maxIndex
            updateArrowVisibility()
            currentQuiz = quizList[currentIndex]
            if (isEndIndex) {
                showQuestion(true, 0)
            } else {
                val userAnswerIndex = PuzzleQuizRepository.instance.getUserAnswer(currentQuiz!!.quizId)
                showQuestion(false, userAnswerIndex)
            }
        } else {
            start()
        }

    }

    private fun showPreviousQuestion() {
        // Pre-decrement moves the index before the bounds check. The left arrow is hidden at 0,
        // which keeps taps from going below it.
        if (--currentIndex >= 0) {
            currentQuiz = quizList[currentIndex]
            val userAnswer = PuzzleQuizRepository.instance.getUserAnswer(currentQuiz!!.quizId)
            // Browsing back shows the stored answer in the option view.
            optionView.setIsShowAnswer(true)
            updateArrowVisibility()
            showQuestion(false, userAnswer)
        }
    }

    private fun updateCurrentQuestion() {
        Logger.info(logTag, "updateRunnable")
        updateArrowVisibility()
        // Requires currentIndex to lie inside quizList.
        currentQuiz = quizList[currentIndex]
        showQuestion(true, 0)
    }

    private fun showQuestion(isNewQuiz: Boolean, userAnswer: Int) {
        updateQuestionTitle()

        if (isNewQuiz)
            optionView.showNewQuiz(currentQuiz)
        else
            optionView.showAnsweredQuiz(currentQuiz, userAnswer)
    }

    fun setArrowsEnabled(enabled: Boolean) {
        leftImageView.setEnabled(enabled)
        rightImageView.setEnabled(enabled)
    }

    fun stopComboAnimation() {
        comboLottieView.cancelAnimation()
    }

    private fun updateArrowVisibility() {
        // Arrows follow the two indexes: left is hidden at the first question, and right is shown
        // only when an answered or unlocked question lies ahead.
        if (currentIndex == 0) leftImageView.visibility = View.GONE else leftImageView.visibility =
            View.VISIBLE
        if (currentIndex < maxIndex) rightImageView.visibility =
            View.VISIBLE else rightImageView.visibility = View.GONE
    }

    fun updateQuestionTitle() {
        // The number is one-based, so index 2 displays as 3.
        val title = String.format("%s %d", App.instance.getString(R.string.quiz_question), currentIndex + 1)
        mainInfoView.showQuiz(currentQuiz, title)
    }
}
