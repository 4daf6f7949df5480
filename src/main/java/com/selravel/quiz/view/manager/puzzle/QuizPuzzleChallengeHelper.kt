/*
 * Runs one round of a quiz challenge on screen: it loads a question list from one of three sources
 * (home card, push round or the default loader), shows each question, reacts to the chosen answer
 * with feedback, counters and analytics, and steps through the list until DailyChallengeManager
 * reports the end. Answers enter through the listener set on the option view in init. A right
 * answer posts shatterRunnable, which animates and calls nextQuestion. A wrong one may first hand
 * off to the reward controller. nextQuestion in turn posts updateRunnable, which calls
 * showQuestion. Index, streak and the source flags are shared mutable state, and release must be
 * called to cancel every pending runnable, animator and subscription.
 */
package com.selravel.quiz.view.manager.puzzle

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import anim.SimpleAnimatorListener
import app.config.LanguageUtils
import app.ext.setVisible
import prefs.PrefsHelper
import app.quiz.home.HomeQuizManager
import app.resources.StringResources
import scheduler.MainThreadScheduler
import com.airbnb.lottie.LottieAnimationView
import com.minovex.common.analyze.AnalyzeHelper
import com.minovex.library.base.DateUtil
import com.minovex.library.base.MainThread
import com.selravel.base.App
import com.selravel.quiz.view.entity.BibleQuiz
import com.selravel.quiz.view.view.QuizJudgeView
import com.selravel.quiz.view.view.QuizMainInfoView
import com.selravel.quiz.view.view.QuizSelectTestView
import com.selravel.utils.AppUtil
import io.reactivex.disposables.Disposable
import logging2.Logger2
import app.amen.QuizPuzzleRepository
import quiz.reward.QuizAnswerView
import quiz3.DailyChallengeManager
import quiz3.QuizRightMediaHelper
import rx.schedulers.Schedulers2

/**
 * The judge view is only hidden at construction and not kept, while the option view is kept twice,
 * as optionInfoView and as optionBinder.
 */
class QuizPuzzleChallengeHelper(
    quizAnswerMainInfo: QuizMainInfoView,
    quizAnswerOptionInfo: QuizSelectTestView,
    quizAnswerJudgeView: QuizJudgeView,
    private val comboLottie: LottieAnimationView,
    private val shatterAnimatorIv: ImageView,
) {
    val tag: String = QuizPuzzleChallengeHelper::class.java.simpleName

    /**
     * Replaced wholesale by each start or load method. The current question itself is tracked
     * separately in currentQuiz.
     */
    private var quizList = emptyList<BibleQuiz>()
    private var currentIndex = 0
    /**
     * Consecutive right answers on the normal path, passed to playRightFeedback for the combo
     * effect and reset to 0 on any wrong answer.
     */
    private var streak = 0
    /**
     * Passed as the level argument both to getQuiz and to getQuestionListObservable.
     */
    private var level = 0
    /**
     * Called with finish = false before each next question is scheduled, and with finish = true
     * once the round is past its last question.
     */
    private var answerListener: ((right: Boolean, finish: Boolean) -> Unit)? = null
    private var lastAnswerRight = false
    private var optionBinder: QuizAnswerView
    private var rewardController: QuizRewardController? = null

    private var fromHomeCard = false
    private var fromPush = false

    /**
     * Set only on the home-card path after a passed challenge, and true there when no puzzle
     * exists yet for today.
     */
    var isDailyDone = false
        private set

    private val mainInfoView: QuizMainInfoView = quizAnswerMainInfo
    private val optionInfoView: QuizSelectTestView = quizAnswerOptionInfo

    private var currentQuiz: BibleQuiz? = null

    private val shatterRunnable: Runnable
    private val updateRunnable: Runnable
    private var preselectRunnable: Runnable? = null
    private var loadDisposable: Disposable? = null

    /**
     * The animators are kept only so that release can cancel them mid-flight.
     */
    private var moveAnimator: AnimatorSet? = null
    private var fadeInAnimator: ObjectAnimator? = null
    private var fadeOutAnimator: ObjectAnimator? = null
    /**
     * A single instance is reused, and playShatterAnimation gives it a fresh sequence on every
     * call.
     */
    private val sequenceAnimator = AnimatorSet()

    private val analyzeSource: String
        get() = when {
            fromPush -> "push_quiz"
            fromHomeCard -> AnalyzeHelper.QUIZ_SOURCE_HOME_CARD
            else -> AnalyzeHelper.QUIZ_SOURCE_QUIZ
        }

    /**
     * Centres the image on the combo view, then glides it back to its layout position. Setting x
     * and y changes its translation, so animating translation to 0 returns it. All timings start
     * together: the fade-in runs from 0 to 320 ms, the move from 600 to 980 ms, and the fade-out
     * from 1040 to 1120 ms. The scale pulse 0.7→1.2→1→1.2→1 lasts 320+200+280+240 = 1040 ms, so it
     * ends as the fade-out begins.
     */
    private fun playShatterAnimation() {
        val lottie = shatterAnimatorIv
        val button = comboLottie
        if (lottie != null && button != null) {
            val location = IntArray(2)
            button.getLocationOnScreen(location)

            Logger2.debug("puzzle", "location = $location")
            val selectPositionCenterX = location[0] + button.width.toFloat() / 2F
            Logger2.debug("puzzle", "selectPositionCenterX = $selectPositionCenterX")

            val selectPositionCenterY = location[1] + button.height.toFloat() / 2F
            Logger2.debug("puzzle", "selectPositionCenterY = $selectPositionCenterY")

            val centerX = lottie.width / 2F
            val centerY = lottie.height / 2F
            lottie.x = selectPositionCenterX - centerX
            lottie.y = selectPositionCenterY - centerY

            val fadeIn: ObjectAnimator =
                ObjectAnimator.ofFloat(lottie, View.ALPHA, 0F, 1F).apply {
                    duration = 320
                }
            fadeIn.start()
            fadeInAnimator = fadeIn

            val move = AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(lottie, View.TRANSLATION_X, 0F),
                    ObjectAnimator.ofFloat(lottie, View.TRANSLATION_Y, 0F)
                )
                startDelay = 600
                duration = 380
            }
            move.start()
            moveAnimator = move

            val alphaDuration: ObjectAnimator =
                ObjectAnimator.ofFloat(lottie, View.ALPHA, 1F, 0F).apply {
                    startDelay = 1040
                    duration = 80
                }
            alphaDuration.start()
            fadeOutAnimator = alphaDuration

            sequenceAnimator.playSequentially(

                AnimatorSet().apply {
                    playTogether(
                        ObjectAnimator.ofFloat(lottie, View.SCALE_X, 0.7F, 1.2F),
                        ObjectAnimator.ofFloat(lottie, View.SCALE_Y, 0.7F, 1.2F)
                    )
                    duration = 320
                },

                AnimatorSet().apply {
                    playTogether(
                        ObjectAnimator.ofFloat(lottie, View.SCALE_X, 1.2F, 1F),
                        ObjectAnimator.ofFloat(lottie, View.SCALE_Y, 1.2F, 1F)
                    )
                    duration = 200
                },

                AnimatorSet().apply {
                    playTogether(
                        ObjectAnimator.ofFloat(lottie, View.SCALE_X, 1F, 1.2F),
                        ObjectAnimator.ofFloat(lottie, View.SCALE_Y, 1F, 1.2F)
                    )
                    duration = 280
                },

                AnimatorSet().apply {
                    playTogether(
                        ObjectAnimator.ofFloat(lottie, View.SCALE_X, 1.2F, 1F),
                        ObjectAnimator.ofFloat(lottie, View.SCALE_Y, 1.2F, 1F)
                    )
                    duration = 240
                }
            )
            sequenceAnimator.start()
        }
    }


    /**
     * The pre-increment advances the shared index before the end check. With 5 questions, a call
     * at index 4 makes it 5 and ends the round.
     */
    private fun nextQuestion(delayTime: Long) {
        val questionIndex = ++currentIndex
        // The round is over once the index passes the last question
        if (DailyChallengeManager.isPastEnd(questionIndex)) {
            // A home-card round records today's date only if the challenge passed, while every
            // other round always records the date and finishes the challenge.
            if (fromHomeCard) {
                if (DailyChallengeManager.isChallengePassed()) {
                    HomeQuizManager.markQuizPassed()
                    val today = DateUtil.getTodayString()
                    DailyChallengeManager.setChallengeDate(today)
                    isDailyDone = QuizPuzzleRepository.checkPuzzleExists(today).not()
                    if (isDailyDone) {
                        DailyChallengeManager.saveChallengeTrace()
                        DailyChallengeManager.trackChallengeStreak()
                    }
                }
            } else {
                val today = DateUtil.getTodayString()
                DailyChallengeManager.setChallengeDate(today)
                DailyChallengeManager.finishChallenge()
            }
            answerListener?.invoke(lastAnswerRight, true)
        } else {
            answerListener?.invoke(lastAnswerRight, false)
            Logger2.error("QuizDailyChallengeActivity rightCount = ${DailyChallengeManager.getChallengeCount()} errorCount = ${DailyChallengeManager.getAttemptCount()}")
            // The index is persisted on every step. The next quiz is fetched now and shown only
            // when updateRunnable fires after delayTime.
            PrefsHelper.putInt("challenge_quiz_index", currentIndex)
            currentQuiz = DailyChallengeManager.getQuiz(currentIndex, this.level)
            MainThread.postDelayed(updateRunnable, delayTime)
        }
    }

    init {
        comboLottie.addAnimatorListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                Logger2.error(tag, "combo Lottie onAnimationEnd")
                comboLottie.setVisible(false)
            }
        })

        quizAnswerJudgeView.visibility = View.GONE

        optionBinder = quizAnswerOptionInfo
        // With no reward controller set, the `!= false` check lets submission through; it is
        // blocked only when the controller reports it is not the current instance.
        quizAnswerOptionInfo.setSubmissionGuard {
            rewardController?.isCurrentInstance() != false
        }
        quizAnswerOptionInfo.setRewardDecision { quiz, optionIndex ->
            rewardController?.submitAnswer(quiz, currentIndex, optionIndex) == true
        }
        optionBinder.setAnswerListener { right ->
            lastAnswerRight = right
            // While the reward session is ready, handleAnswer handles the answer instead of this
            // branch, so the streak and attempt counters below are skipped.
            if (rewardController?.isSessionReady() == true) {
                handleAnswer(right)
                return@setAnswerListener
            }
            when {
                lastAnswerRight -> {
                    DailyChallengeManager.incrementChallengeCount()
                    streak++

                    MainThread.postDelayed(shatterRunnable, 1480)

                    QuizRightMediaHelper.playRightFeedback(streak, comboLottie)
                    AnalyzeHelper.getInstance().logChallengeEvent(
                        "right",
                        1,
                        currentQuiz?.quizId?.toString(),
                        analyzeSource,
                    )
                }

                else -> {
                    streak = 0
                    QuizRightMediaHelper.playErrorSound()
                    DailyChallengeManager.incrementAttempt()
                    AnalyzeHelper.getInstance().logChallengeEvent(
                        "wrong",
                        1,
                        currentQuiz?.quizId?.toString(),
                        analyzeSource,
                    )
                    // If no reward offer is shown, the round moves on after 2000 ms. Otherwise the
                    // controller's onFreeContinue callback calls advanceAfterDelay later.
                    if (rewardController?.tryShowOffer() != true) {
                        advanceAfterDelay()
                    }
                }
            }
        }

        // The timeline of a right answer: the runnable fires 1480 ms after the answer, and the
        // next question appears 1000 ms after that, about 2480 ms in all. It does nothing if the
        // reward controller reports a stale instance.
        shatterRunnable = Runnable {
            if (rewardController?.isCurrentInstance() == false) return@Runnable
            Logger2.debug(tag, "shatterAnimatorRun")
            playShatterAnimation()
            nextQuestion(1000)
        }

        updateRunnable = Runnable {
            Logger2.error(tag, "updateRunnable")
            showQuestion()
        }
    }

    fun setChallengeAnswerListener(challengeAnswerListener: ((right: Boolean, finish: Boolean) -> Unit)) {
        answerListener = challengeAnswerListener
    }

    /**
     * Wires the controller so that owner invalidation calls release and a free continue advances
     * the round. It must be called before answers arrive for the offer path to apply.
     */
    fun setRewardHost(activity: Activity, overlay: FrameLayout) {
        rewardController = QuizRewardController(
            activity = activity,
            overlayContainer = overlay,
            optionsView = optionInfoView,
            position = "quiz_dc_wrong",
            onOwnerInvalidated = ::release,
            onFreeContinue = { advanceAfterDelay() },
        )
    }

    fun pauseRewards() {
        rewardController?.pause()
    }

    val isRewardShowing: Boolean
        get() = rewardController?.isShowing() ?: false

    fun showQuestion() {
        // Releasing the reward controller first clears any offer before the new question is drawn.
        // The header shows the question number counted from 1, so index 2 of 10 reads "… 3/10".
        if (rewardController?.isCurrentInstance() == false) return
        rewardController?.release()
        val questionHeader = String.format(
            "%s %d/%d",
            App.appContext.getString(StringResources.quiz_question),
            currentIndex + 1,
            DailyChallengeManager.getQuizCount(),
        )
        mainInfoView.showQuiz(currentQuiz, questionHeader)
        currentQuiz?.let(optionBinder::setQuiz)
    }

    /**
     * Ignores null or out-of-range indices and any quiz without answers. Posting again cancels the
     * previous pending selection, so only the latest selection fires, 600 ms later.
     */
    private fun scheduleOptionSelect(index: Int?) {
        if (index == null) return
        val quiz = currentQuiz ?: return
        val answers = quiz.quizAnswer ?: return
        if (index < 0 || index >= answers.size) return

        MainThread.removeCallbacks(preselectRunnable)
        preselectRunnable = Runnable {
            optionInfoView.selectByIndex(index)
        }
        MainThread.postDelayed(preselectRunnable!!, 600)
    }

    /**
     * Maps option text to its index by indexOf, so only the first equal answer string is matched
     * and unknown text is ignored.
     */
    private fun selectPreselectedText(selectedOption: String?) {
        if (selectedOption.isNullOrEmpty()) return

        val answers = currentQuiz?.quizAnswer
        val index = answers?.indexOf(selectedOption) ?: -1

        if (index < 0) return

        scheduleOptionSelect(index)
    }


    /**
     * Only default-source rounds in a non-Korean language refresh the quiz set before moving on
     * with a 2000 ms delay.
     */
    private fun advanceAfterDelay() {
        if (!LanguageUtils.isKorean() && !fromHomeCard && !fromPush) {
            DailyChallengeManager.refreshQuizSet()
        }
        nextQuestion(2000L)
    }

    /**
     * Used while the reward session is ready. It logs through logRetryEvent, leaves streak and
     * attempt counts untouched, and on a right answer refreshes the quiz set under the same
     * condition as advanceAfterDelay.
     */
    private fun handleAnswer(right: Boolean) {
        AnalyzeHelper.getInstance().logRetryEvent(
            right,
            1,
            currentQuiz?.quizId,
            analyzeSource,
        )
        if (right) {
            DailyChallengeManager.incrementChallengeCount()
            QuizRightMediaHelper.playAmenFeedback(comboLottie)

            if (!LanguageUtils.isKorean() && !fromHomeCard && !fromPush) {
                DailyChallengeManager.refreshQuizSet()
            }
            MainThread.postDelayed(shatterRunnable, 1480)
        } else {
            QuizRightMediaHelper.playErrorSound()
            advanceAfterDelay()
        }
    }

    /**
     * The round is set to today's home quizzes. If there are none, it falls back to loadQuizzes
     * with fromHomeCard cleared, so that analytics and end handling treat it as a default round.
     */
    fun startFromHomeCard(preselectedOption: String?) {
        rewardController?.reset()
        fromHomeCard = true
        val todayQuizzes = HomeQuizManager.loadTodayQuizzes()
        if (todayQuizzes.isEmpty()) {
            fromHomeCard = false
            loadQuizzes()
            return
        }
        DailyChallengeManager.replaceQuizzes(todayQuizzes)
        quizList = todayQuizzes
        currentIndex = 0
        currentQuiz = quizList[0]
        showQuestion()
        selectPreselectedText(preselectedOption)
    }

    /**
     * Before installing the new list, the challenge state is reset and any pending load is
     * disposed, so a late load result cannot overwrite the push round. An empty list falls back to
     * loadQuizzes with fromPush cleared.
     */
    fun startPushRound(pushRound: List<BibleQuiz>, preselectedOptionIndex: Int?) {
        rewardController?.reset()
        fromPush = true
        fromHomeCard = false
        DailyChallengeManager.resetChallenge()
        AppUtil.disposeQuietly(loadDisposable)
        DailyChallengeManager.setChallengeQuizzes(pushRound)
        quizList = pushRound
        currentIndex = 0
        currentQuiz = quizList.firstOrNull()
        if (currentQuiz == null) {
            fromPush = false
            loadQuizzes()
            return
        }
        showQuestion()
        scheduleOptionSelect(preselectedOptionIndex)
    }

    /**
     * This is also the reward controller's onOwnerInvalidated callback. It cancels every runnable,
     * animator and subscription this class posts.
     */
    fun release() {
        rewardController?.destroy()
        Logger2.error(tag, "release")
        AppUtil.disposeQuietly(loadDisposable)
        sequenceAnimator.cancel()
        moveAnimator?.cancel()
        fadeInAnimator?.cancel()
        fadeOutAnimator?.cancel()
        comboLottie.cancelAnimation()
        MainThread.removeCallbacks(shatterRunnable)
        MainThread.removeCallbacks(updateRunnable)
        MainThread.removeCallbacks(preselectRunnable)
    }

    /**
     * Any earlier subscription is disposed first. The list is fetched on the computation scheduler
     * and applied on the main thread, where the result is again checked against the reward
     * controller before the first question is shown. Errors are only printed.
     */
    fun loadQuizzes() {
        if (rewardController?.isCurrentInstance() == false) return
        rewardController?.reset()
        DailyChallengeManager.resetChallenge()
        AppUtil.disposeQuietly(loadDisposable)
        loadDisposable = DailyChallengeManager.getQuestionListObservable(level)
            .subscribeOn(Schedulers2.computation())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe({ quizSet ->
                if (rewardController?.isCurrentInstance() == false) return@subscribe
                quizList = quizSet.quizList
                currentIndex = 0
                currentQuiz = quizList[currentIndex]
                showQuestion()
            }, { error -> error.printStackTrace() })
    }

    companion object
}
