/*
 * Runs one free-mode quiz level on a bound layout: it loads the level's quizzes, shows each
 * question, reacts to answers, animates a progress bar out of 10, and shows a result panel that
 * can restart the level. Control runs loadLevel, then the subscriber's onNext, then
 * showCurrentQuestion; answers come back through the answer view's listener, and goToNextQuiz
 * advances the shared quizIndex and currentQuiz. Right answers move on when the combo animation
 * ends, and wrong ones move on after a 2000 ms delay or through the reward controller. Call
 * setRewardHost before reward features can work, and call release when the screen goes away.
 */
package com.selravel.quiz.view.manager.puzzle

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.text.TextUtils
import android.view.ViewStub
import android.widget.FrameLayout
import com.minovex.common.analyze.AnalyzeHelper
import com.minovex.library.base.MainThread
import com.selravel.ads.AdManager
import com.selravel.base.App
import com.selravel.quiz.view.entity.BibleQuiz
import com.selravel.quiz.view.view.QuizFreeLevelResultView
import ads.core.AdListener2
import anim.SimpleAnimatorListener
import app.binding.QuizFreeLevelBinding
import com.selravel.network.bean.BaseSubscriber
import app.ext.setVisible
import app.quiz.model.QuizFreeLevelResultBean
import app.resources.AttrIds
import app.resources.DrawableIds
import app.resources.ResourceIds
import app.resources.StringResources
import logging2.Logger2
import quiz3.FreeQuizHelper
import quiz3.QuizRightMediaHelper
import com.minovex.library.common.network.rx.RxSchedulers
import theme2.ThemeHelper

class QuizFreeTestPuzzleHelper(private val binding: QuizFreeLevelBinding) {
    val tag = QuizFreeTestPuzzleHelper::class.java.simpleName
    private var rewardController: QuizRewardController? = null

    init {
        ThemeHelper.getInstance().setProgressColors(
            binding.puzzleFreePb, intArrayOf(
                ThemeHelper.getInstance().getColor(AttrIds.commonProgressLine),
                ThemeHelper.getInstance().getColor(AttrIds.commonProgressLine),
                ThemeHelper.getInstance().getColor(AttrIds.quizProgress)
            )
        )
        // The scale of 10000 matches animateProgress, which sets current * 1000; for example, 7
        // correct answers gives 7000, a 70% bar, and 10 correct answers fill it.
        binding.puzzleFreePb.max = 10000
        binding.comboLav.addAnimatorListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                // The check is against false, so a null controller lets the step run; only an
                // existing controller that reports it is not the current instance stops it. The
                // other guards in this class work the same way.
                if (rewardController?.isCurrentInstance() == false) {
                    return
                }
                Logger2.debug(tag, "combo Lottie onAnimationEnd")
                binding.comboLav.setVisible(false)
                // A right answer advances only here, once the combo animation ends, with no extra
                // delay.
                goToNextQuiz(0L)
            }
        })

        binding.quizAnswerMain.setSubmissionGuard {
            // If there is no controller yet, submissions are allowed because null != false is
            // true.
            rewardController?.isCurrentInstance() != false
        }
        // With no controller this yields false, since null == true is false.
        binding.quizAnswerMain.setRewardDecision { quiz, option ->
            rewardController?.submitAnswer(quiz, quizIndex, option) == true
        }
        // A ready reward session sends every answer through the combo path; otherwise the plain
        // right or wrong handlers run.
        binding.quizAnswerMain.setAnswerListener { isRight ->
            if (rewardController?.isSessionReady() == true) {
                onAnswerWithCombo(isRight)
            } else if (isRight) {
                onRightAnswer()
            } else {
                onWrongAnswer()
            }
        }

        updateLevelTitle()
    }

    private fun updateLevelTitle() {
        binding.titleTv.text = App.appContext.getString(
            StringResources.free_mode_level_title,
            FreeQuizHelper.getFreeLevel().toString(),
        )
    }

    lateinit var mQuizFreeLevelResultView: QuizFreeLevelResultView
    private fun showResult() {
        // Only these three status strings set the banner, status and description resources; any
        // other value leaves the bean's defaults.
        val status = FreeQuizHelper.getStatus()
        val result = QuizFreeLevelResultBean()
        result.level = FreeQuizHelper.getFreeLevel()
        result.isThought = FreeQuizHelper.isPassed()
        when (status) {
            "status_fail" -> {
                result.bannerResId = DrawableIds.icon_quiz_free_level_fail_banner
                result.statusResId = DrawableIds.icon_quiz_free_level_fail
                result.descResId = StringResources.free_mode_level_failed_content
            }

            "status_part" -> {
                result.bannerResId = DrawableIds.icon_quiz_free_level_success_banner
                result.statusResId = DrawableIds.icon_quiz_free_level_success_part
                result.descResId = StringResources.free_mode_level_complete_content
            }

            "status_all" -> {
                result.bannerResId = DrawableIds.icon_quiz_free_level_success_banner
                result.statusResId = DrawableIds.icon_quiz_free_level_success_all
                result.descResId = StringResources.free_mode_level_complete_content
            }
        }
        // The stub is inflated only on the first result, and the next listener is attached then;
        // later levels reuse the same view.
        if (!this::mQuizFreeLevelResultView.isInitialized) {
            val stub = binding.root.findViewById<ViewStub>(ResourceIds.quizFreeResultVs)
            mQuizFreeLevelResultView = stub.inflate() as QuizFreeLevelResultView
            mQuizFreeLevelResultView.isClickable = true
            mQuizFreeLevelResultView.setNextListener OnClickListener@{
                if (rewardController?.isCurrentInstance() == false) {
                    return@OnClickListener
                }
                // A failed level reports the retry placement to the ad call, and any other status
                // reports next.
                val nextType = if (TextUtils.equals(
                        FreeQuizHelper.getStatus(),
                        "status_fail"
                    )
                ) {
                    "quiz_fm_retry"
                } else {
                    "quiz_fm_next"
                }
                val adSdkVersion = AdManager.getAdSdkVersion()
                // If an interstitial is loaded, the level restarts only when that ad closes;
                // otherwise it restarts at once.
                if (AdManager.isInterstitialLoaded(
                        adSdkVersion, "result", nextType
                    )
                ) {
                    AdManager.loadAdWithListener(
                        adSdkVersion, "result", object : AdListener2() {
                            override fun onADClose(platform: String) {
                                resetLevel()
                            }
                        }, nextType
                    )
                } else {
                    resetLevel()
                }
            }
        }
        mQuizFreeLevelResultView.setVisible(true)
        mQuizFreeLevelResultView.showResult(result)
        // Reporting runs before upgradeFreeLevel, so the logged level is the one just finished;
        // swapping these lines would log the next level.
        reportLevelResult()
        FreeQuizHelper.upgradeFreeLevel()
    }

    private fun reportLevelResult() {
        val level = FreeQuizHelper.getFreeLevel()
        // The first quiz of the level supplies the id that is logged for the whole level.
        val quiz = FreeQuizHelper.getQuiz(0)
        val passed = FreeQuizHelper.isPassed()
        AnalyzeHelper.getInstance().logLevelResult(
            quiz.id.toString(), "level_" + level, if (passed) "success" else "fail"
        )
    }

    private fun animateProgress() {
        val current = FreeQuizHelper.getCorrectCount()
        // The text always uses 10 as the total, which matches the bar's scale.
        binding.progressTv.text = String.format("%d/%d", current, 10)
        val objectAnimator = ObjectAnimator.ofInt(
            binding.puzzleFreePb,
            "progress",
            binding.puzzleFreePb.progress,
            current * 1000
        )
        objectAnimator.duration = 500
        objectAnimator.start()
    }

    private var currentQuiz: BibleQuiz? = null
    private var quizIndex = 0

    // Moves to the next quiz, or shows the level result once the level is finished
    private fun goToNextQuiz(delayTime: Long) {
        // The index is incremented first. loadLevel shows index 0 directly, so the first call here
        // moves to 1.
        val index = ++quizIndex
        if (FreeQuizHelper.isFinished(index)) {
            FreeQuizHelper.advanceLastFreeIndex()
            showResult()
            return
        }
        currentQuiz = FreeQuizHelper.getQuiz(quizIndex)
        // Posting the named runnable lets release cancel a pending question change.
        MainThread.postDelayed(loadNextRunnable, delayTime)
    }

    fun setRewardHost(activity: Activity, overlay: FrameLayout) {
        // The controller gets release as its first callback and a delayed move to the next quiz as
        // its second.
        rewardController = QuizRewardController(
            activity,
            overlay,
            binding.quizAnswerMain,
            "quiz_fm_wrong",
            { release() },
            {
                goToNextQuiz(2000L)
            }
        )
    }

    fun showCurrentQuestion() {
        if (rewardController?.isCurrentInstance() == false) {
            return
        }
        // Any offer state left from the previous question is released before the new question is
        // drawn.
        rewardController?.release()
        Logger2.debug(tag, "current quiz: $currentQuiz")
        // quizIndex starts at 0, so the shown question number is quizIndex + 1.
        val titleStr = String.format(
            "%s %d", App.appContext.getString(
                StringResources.quiz_question
            ), quizIndex + 1
        )
        binding.quizTitleContent.showQuiz(currentQuiz, titleStr)
        currentQuiz?.let {
            binding.quizAnswerMain.setQuiz(it)
        }
    }

    fun onPause() {
        rewardController?.pause()
    }

    fun isRewardShowing(): Boolean {
        return rewardController?.isShowing() == true
    }

    private val loadNextRunnable = Runnable {
        showCurrentQuestion()
    }

    fun loadLevel() {
        if (rewardController?.isCurrentInstance() == false) {
            return
        }
        // The controller, correct count, bar and label are cleared before the quizzes are fetched
        // again.
        rewardController?.reset()
        FreeQuizHelper.resetCorrect()
        binding.puzzleFreePb.progress = 0
        binding.progressTv.text = ""
        FreeQuizHelper.observeFreeQuizzes().observeOn(RxSchedulers.mainThread()
        ).subscribe(object : BaseSubscriber<Boolean>() {
            override fun onNext(differentModeQuiz: Boolean) {
                if (rewardController?.isCurrentInstance() == false) {
                    return
                }
                // The emitted value is not used; each emission restarts the level from its first
                // quiz.
                quizIndex = 0
                currentQuiz = FreeQuizHelper.getQuiz(quizIndex)
                showCurrentQuestion()
            }
        })
    }

    private fun resetLevel() {
        if (rewardController?.isCurrentInstance() == false) {
            return
        }
        updateLevelTitle()
        // This only runs from the result view's next listener, so the view is already inflated
        // here.
        mQuizFreeLevelResultView.setVisible(false)
        mQuizFreeLevelResultView.resetViews()
        loadLevel()
    }

    private fun onWrongAnswer() {
        // A wrong answer resets the free index that onRightAnswer passes to playRightFeedback.
        FreeQuizHelper.resetFreeIndex()
        QuizRightMediaHelper.playErrorSound()
        AnalyzeHelper.getInstance().logChallengeEvent(
            "wrong", 2, currentQuiz?.quizId?.toString(), AnalyzeHelper.QUIZ
        )
        // If an offer is shown, moving on is left to the controller, which was handed
        // goToNextQuiz(2000L) in setRewardHost.
        if (rewardController?.tryShowOffer() == true) {
            return
        }
        goToNextQuiz(2000L)
    }

    private fun onRightAnswer() {
        FreeQuizHelper.incrementCorrect()
        // Only this path advances the free index; the combo path increments the correct count but
        // leaves it unchanged.
        FreeQuizHelper.advanceFreeIndex()
        QuizRightMediaHelper.playRightFeedback(
            FreeQuizHelper.getFreeIndex(), binding.comboLav
        )
        AnalyzeHelper.getInstance().logChallengeEvent(
            "right", 2, currentQuiz?.quizId?.toString(), AnalyzeHelper.QUIZ
        )
        animateProgress()
    }

    private fun onAnswerWithCombo(isRight: Boolean) {
        // In this path every answer is logged as a retry event instead of a challenge event.
        AnalyzeHelper.getInstance().logRetryEvent(
            isRight, 2, currentQuiz?.quizId, AnalyzeHelper.QUIZ
        )
        if (isRight) {
            FreeQuizHelper.incrementCorrect()
            QuizRightMediaHelper.playAmenFeedback(binding.comboLav)
            animateProgress()
        } else {
            QuizRightMediaHelper.playErrorSound()
            // A wrong combo answer moves on directly and never asks for another offer.
            goToNextQuiz(2000L)
        }
    }

    fun release() {
        // Destroying the controller, cancelling the animation and removing the runnable stop the
        // three ways this class can advance later: the controller callbacks, the animation's end
        // listener and the delayed post.
        rewardController?.destroy()
        binding.comboLav.cancelAnimation()
        MainThread.removeCallbacks(loadNextRunnable)
    }

    companion object
}
