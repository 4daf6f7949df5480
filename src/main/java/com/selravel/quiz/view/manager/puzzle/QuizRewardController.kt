/*
 * Offers a rewarded ad after a wrong quiz answer, so the player can earn a retry, sometimes with a
 * hint, instead of having the correct answer revealed. Every entry point is gated by the phase of
 * a QuizRewardSession. Callers use submitAnswer to record the question, then tryShowOffer, which
 * waits for the options view to finish its selection before sliding the offer in. watchAd starts
 * the ad, and each attempt gets a token, so callbacks from a cancelled attempt are ignored. Every
 * path ends in presentQuiz, which rebinds the quiz with options disabled, or in tryAdvance, which
 * reveals the answer and continues; a static weak reference keeps one controller current.
 */
package com.selravel.quiz.view.manager.puzzle

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.os.SystemClock
import android.view.View
import android.view.View.OnLayoutChangeListener
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.minovex.common.analyze.AnalyzeHelper
import com.minovex.library.base.MainThread
import com.selravel.ads.RewardAdManager
import com.selravel.ads.RewardAdManager.RewardShow
import com.selravel.ads.RewardAdManager.ShowCallback
import com.selravel.quiz.view.entity.BibleQuiz
import com.selravel.quiz.view.manager.puzzle.QuizRewardSession.Phase
import com.selravel.quiz.view.manager.puzzle.QuizRewardSession.Token
import com.selravel.quiz.view.view.QuizSelectTestView
import experiments.ExperimentUtil
import quiz.reward.ContinueButtonView
import quiz.reward.RewardView
import java.lang.ref.WeakReference
import kotlin.random.Random

@StabilityInferred(parameters = 0)
class QuizRewardController(
    private val activity: Activity,
    private val overlayContainer: FrameLayout,
    private val optionsView: QuizSelectTestView,
    private val position: String,
    private val onOwnerInvalidated: () -> Unit,
    private val onFreeContinue: () -> Unit,
) {
    /**
     * Set from showOffer until the slide-out finishes or removeViews runs; isShowing and
     * consumeBackPress read it.
     */
    private var offerView: RewardView? = null
    /**
     * Continue button shown over a playing ad; while it exists, dismissOffer leaves the overlay
     * container visible.
     */
    private var hintView: ContinueButtonView? = null
    private val session = QuizRewardSession()

    /**
     * presentQuiz returns early when this is null, so release, reset and destroy clearing it
     * cancel any later rebind.
     */
    private var pendingQuiz: BibleQuiz? = null

    /**
     * Question whose selection-completion wait is in flight; compared by identity so a superseded
     * wait does nothing.
     */
    private var pendingQuestion: QuizRewardSession.Question? = null
    /**
     * isCurrentToken compares against this, and clearPendingCallbacks nulls it, which turns every
     * callback of an abandoned ad attempt into a no-op.
     */
    private var pendingToken: QuizRewardSession.Token? = null
    private var adRequest: RewardShow? = null
    private var timeoutRunnable: Runnable? = null
    /**
     * Invoked by clearPendingCallbacks after pendingQuestion is cleared, so if it reaches the
     * block passed in tryShowOffer, that block returns without showing the offer.
     */
    private var onOfferDismissed: (() -> Unit)? = null
    private var translateAnimator: ObjectAnimator? = null
    /**
     * Kept with its view so resetAnimations can detach the listener from the right view.
     */
    private var layoutListener: Pair<View, OnLayoutChangeListener>? = null
    /**
     * True from the start of a slide-in or slide-out until its animator ends; while set, back
     * presses are swallowed and watchAd and tryAdvance do nothing.
     */
    private var animating = false
    /**
     * Callback for the running slide-out; a second dismissOffer during the slide replaces it, so
     * only the latest one runs.
     */
    private var pendingDismiss: (() -> Unit)? = null
    private var released = false

    init {
        // Only the most recently created controller stays active.
        val previous = current.get()
        // The previous controller is torn down before its owner is told, so its views, timers and
        // ad request are already cleared.
        if (previous != null) {
            previous.destroy()
            previous.onOwnerInvalidated()
        }
        current = WeakReference(this)
    }

    /**
     * Reapplies colors on both overlay views and changes no state.
     */
    fun pause() {
        offerView?.refreshTheme()
        hintView?.applyColors()
    }

    /**
     * Unlike destroy, the instance stays current and the session is reset rather than released, so
     * it can be used again.
     */
    fun release() {
        clearPendingCallbacks()
        removeViews()
        session.reset()
        pendingQuiz = null
    }

    /**
     * Returns true when the press was handled. In OFFERING with no offer view yet, the selection
     * wait is cancelled and the press passes through; STARTING and PLAYING swallow it while the ad
     * runs.
     */
    fun consumeBackPress(): Boolean {
        if (animating) return true
        return when (session.phase) {
            Phase.OFFERING -> {
                if (offerView != null) {
                    tryAdvance(true)
                    true
                } else {
                    clearPendingCallbacks()
                    false
                }
            }

            Phase.STARTING, Phase.PLAYING -> true

            else -> false
        }
    }

    fun isSessionReady() = session.finishRetry()

    /**
     * True until destroy runs and until a newer controller is created.
     */
    fun isCurrentInstance() = !released && current.get() === this

    fun isShowing() = offerView != null

    /**
     * Returns true only after every check passes. For example, with four answers and correct index
     * 2, selecting 2 or 5 returns false, while selecting 0 goes on to the ad and experiment
     * checks.
     */
    fun submitAnswer(quiz: BibleQuiz, index: Int, selectedIndex: Int): Boolean {
        if (!isHostAlive() || session.phase != Phase.ANSWERING) return false
        // Null answers become empty strings so the indices line up with the options shown.
        val answers = quiz.quizAnswer?.map { it.orEmpty() } ?: return false
        val correctIndex = QuizRewardSession.findCorrectIndex(answers, quiz.rightAnswer) ?: return false
        if (selectedIndex !in answers.indices || selectedIndex == correctIndex) return false
        if (!RewardAdManager.isRewardReady()) return false
        if (!ExperimentUtil.isQuizRewardEnabled()) return false
        if (!session.offerQuestion(
                index,
                quiz.quizId,
                answers,
                quiz.rightAnswer,
                selectedIndex,
                ExperimentUtil.quizRewardHintValue(),
                ExperimentUtil.quizRewardRetryValue()
            )
        ) return false
        // Copy taken now, with its own answer list, which presentQuiz later rebinds.
        pendingQuiz = BibleQuiz().apply {
            id = quiz.id
            quizId = quiz.quizId
            quizTitle = quiz.quizTitle
            rightAnswer = quiz.rightAnswer
            quizAnswer = ArrayList(answers)
            difficulty = quiz.difficulty
            ari = quiz.ari
        }
        return true
    }

    /**
     * Runs at most once; the static reference is cleared only if it still points here, leaving a
     * newer controller registered.
     */
    fun destroy() {
        if (released) return
        released = true
        session.release()
        clearPendingCallbacks()
        removeViews()
        pendingQuiz = null
        if (current.get() === this) {
            current.clear()
        }
    }

    /**
     * Same cleanup as release, but the session moves to the next round instead of resetting.
     */
    fun reset() {
        clearPendingCallbacks()
        removeViews()
        session.nextRound()
        pendingQuiz = null
    }

    /**
     * Returns true whenever the session is OFFERING with a question, including when the offer is
     * already shown or awaited. If the host is gone, the offer is cancelled and false is returned.
     */
    fun tryShowOffer(): Boolean {
        if (session.phase != Phase.OFFERING) return false
        if (!isHostAlive()) {
            session.cancelOffer()
            return false
        }
        val offered = session.question ?: return false
        // Prevents a second wait for the same question and skips the wait while an offer view
        // exists.
        if (pendingQuestion !== offered && offerView == null) {
            pendingQuestion = offered
            val completion = optionsView.completeSelection {
                if (pendingQuestion !== offered) return@completeSelection
                pendingQuestion = null
                onOfferDismissed = null
                if (!isHostAlive() || session.question !== offered ||
                    session.phase != Phase.OFFERING) {
                    return@completeSelection
                }
                showOffer(offered)
            }
            // If completeSelection already ran the block synchronously, pendingQuestion is null
            // here and the completion is invoked at once; otherwise it is kept for
            // clearPendingCallbacks.
            if (pendingQuestion === offered) {
                onOfferDismissed = completion
            } else {
                completion()
            }
        }
        return true
    }

    private fun showOffer(question: QuizRewardSession.Question) {
        val view = RewardView(
            activity,
            question.withHint,
            { watchAd() },
            { tryAdvance(true) },
        )
        offerView = view
        // Added invisible so it can be measured before it is placed off-screen.
        view.visibility = View.INVISIBLE
        overlayContainer.addView(view, createLayoutParams())
        overlayContainer.visibility = View.VISIBLE
        awaitLayoutThenShow(view, question)
    }

    /**
     * Sets animating at once so input is ignored until the slide-in ends. The show step runs now
     * if the view has a height, otherwise on the first layout with a positive height, and it
     * re-checks that the view, question and phase are still current.
     */
    private fun awaitLayoutThenShow(view: RewardView, question: QuizRewardSession.Question) {
        animating = true
        val show = Runnable {
            if (!isHostAlive() || offerView !== view ||
                session.question !== question ||
                session.phase != Phase.OFFERING
            ) return@Runnable
            // Starts below the overlay at max(container, view) height; for a 1800 px container and
            // a 1200 px view it starts 1800 px down and slides to 0.
            view.translationY = computeTargetY(view)
            view.visibility = View.VISIBLE
            animateTranslateY(view, 0f) {
                if (session.question !== question ||
                    session.phase != Phase.OFFERING
                ) return@animateTranslateY
                // The screen event is logged only when session.showHint returns true; the buttons
                // are enabled only after the slide-in completes.
                if (session.showHint()) {
                    AnalyzeHelper.getInstance().logQuizRewardScreen()
                }
                view.setActionsEnabled(true)
            }
        }
        if (view.isLaidOut && view.height > 0) {
            show.run()
            return
        }
        val listener = object : OnLayoutChangeListener {
            override fun onLayoutChange(
                laidOut: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                // Ignores a listener that was replaced or cleared and any layout with zero height.
                if (layoutListener?.second !== this ||
                    bottom <= top) return
                laidOut.removeOnLayoutChangeListener(this)
                layoutListener = null
                show.run()
            }
        }
        layoutListener = view to listener
        view.addOnLayoutChangeListener(listener)
    }

    private fun computeTargetY(view: View) =
        maxOf(overlayContainer.height, view.height).toFloat()

    private fun createLayoutParams() =
        FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

    /**
     * If no ad is ready, it falls back to revealing the answer without logging "next". If
     * startCountdown gives no token, nothing happens.
     */
    private fun watchAd() {
        if (!isHostAlive() || animating) return
        if (session.phase != Phase.OFFERING) return

        AnalyzeHelper.getInstance().logQuizRewardButton(session.question?.withHint == true)
        if (!RewardAdManager.isRewardReady()) {
            tryAdvance(false)
            return
        }
        val token = session.startCountdown() ?: return
        offerView?.setActionsEnabled(false)
        pendingToken = token
        startAd(token)
    }

    private fun startAd(token: Token) {
        adRequest = RewardAdManager.createRewardShow(activity, position, object : ShowCallback {
            // elapsedRealtime is monotonic, so the timeout check is unaffected by changes to the
            // wall clock. After 5000 ms the continue button appears only if the session reports a
            // timeout for this token.
            override fun onShowStarted(adShowId: String) {
                if (!isCurrentToken(token)) return
                if (!session.startPlaying(token, SystemClock.elapsedRealtime())) return
                val button = ContinueButtonView(activity) { continueVideo(token, adShowId) }
                hintView = button
                overlayContainer.addView(button, createLayoutParams())
                overlayContainer.visibility = View.VISIBLE
                val runnable = Runnable {
                    if (!isCurrentToken(token) ||
                        !session.isTimedOut(token, SystemClock.elapsedRealtime())
                    ) return@Runnable
                    button.show()
                }
                timeoutRunnable = runnable
                MainThread.postDelayed(runnable, 5000L)
            }

            // No preload is requested here, unlike continueVideo.
            override fun onRewarded(adShowId: String) {
                if (!isCurrentToken(token)) return
                handleAdCompletion(
                    session.submitAnswer(token, ::chooseHint),
                    adShowId,
                    requestRefill = false,
                )
            }

            // A close while still STARTING means the ad never began playing, so the offer is
            // skipped with no "next" event.
            override fun onShowClosed() {
                if (!isCurrentToken(token)) return
                if (session.requestRetry(token)) {
                    presentQuiz(false)
                } else if (session.phase == Phase.STARTING) {
                    tryAdvance(false)
                }
            }

            // A failed show is treated like a skip, but only if the session accepts finishPlaying
            // for this token.
            override fun onShowFailed() {
                if (!isCurrentToken(token)) return
                if (session.finishPlaying(token)) {
                    clearPendingCallbacks()
                    dismissOffer {
                        removeViews()
                        optionsView.revealCorrectAnswer()
                        onFreeContinue()
                    }
                }
            }
        })
    }

    /**
     * Reached from the continue button; the session judges the timeout itself, and a preload is
     * requested if a retry follows.
     */
    private fun continueVideo(token: Token, adShowId: String) {
        if (!isCurrentToken(token)) return
        handleAdCompletion(
            session.handleTimeout(token, SystemClock.elapsedRealtime(), ::chooseHint),
            adShowId,
            requestRefill = true,
        )
    }

    /**
     * enterRetry takes precedence. A reward without a retry only slides the offer away, with no
     * reveal or continue.
     */
    private fun handleAdCompletion(
        completion: QuizRewardSession.Completion,
        adShowId: String,
        requestRefill: Boolean,
    ) {
        if (completion.newReward) {
            AnalyzeHelper.getInstance().logQuizWrongEvent(adShowId, position)
        }
        if (completion.enterRetry) {
            presentQuiz(requestRefill)
        } else if (completion.newReward) {
            dismissOffer {}
        }
    }

    /**
     * reportNext is true for the user's own next or back actions, and false for the ad-unavailable
     * and closed-before-start paths.
     */
    private fun tryAdvance(reportNext: Boolean) {
        if (!isHostAlive() || animating) return
        if (!session.cancelOffer()) return
        if (reportNext) AnalyzeHelper.getInstance().logQuizRewardNext()
        clearPendingCallbacks()
        dismissOffer {
            removeViews()
            optionsView.revealCorrectAnswer()
            onFreeContinue()
        }
    }

    /**
     * Disabled options come from session.excludedOptions after the reward.
     */
    private fun presentQuiz(requestRefill: Boolean) {
        val quiz = pendingQuiz ?: return
        clearPendingCallbacks()
        if (requestRefill) RewardAdManager.requestPreload()
        hintView?.hide()
        dismissOffer {
            removeViews()
            optionsView.bindQuizWithDisabled(quiz, session.excludedOptions)
        }
    }

    /**
     * With no view, the callback runs at once; during a slide-out, it only replaces the pending
     * callback.
     */
    private fun dismissOffer(onDismissed: () -> Unit) {
        val view = offerView
        if (view == null) {
            onDismissed()
            return
        }
        if (pendingDismiss != null) {
            pendingDismiss = onDismissed
            return
        }
        pendingDismiss = onDismissed
        view.setActionsEnabled(false)
        animating = true
        animateTranslateY(view, computeTargetY(view)) {
            overlayContainer.removeView(view)
            offerView = null
            if (hintView == null) overlayContainer.visibility = View.GONE
            val callback = pendingDismiss
            pendingDismiss = null
            callback?.invoke()
        }
    }

    /**
     * The move takes 300 ms with an ease-out curve. An animator replaced by a newer one ends
     * silently; animating is cleared even when onEnd is skipped because the host died or the view
     * was detached.
     */
    private fun animateTranslateY(view: View, target: Float, onEnd: () -> Unit) {
        val animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.translationY, target)
        translateAnimator = animator
        animator.duration = 300
        animator.interpolator = PathInterpolator(0f, 0f, 0.58f, 1f)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (translateAnimator !== animator) return
                translateAnimator = null
                animating = false
                if (!isHostAlive() || offerView !== view) return
                onEnd()
            }
        })
        animator.start()
    }

    /**
     * Hides the container and detaches both overlays immediately, without animation.
     */
    private fun removeViews() {
        resetAnimations()
        offerView?.let { overlayContainer.removeView(it) }
        hintView?.let { overlayContainer.removeView(it) }
        offerView = null
        hintView = null
        overlayContainer.visibility = View.GONE
    }

    /**
     * Listeners are removed before cancel, so the cancel's end callback cannot run onEnd or clear
     * animating again.
     */
    private fun resetAnimations() {
        pendingDismiss = null
        layoutListener?.let { (view, listener) ->
            view.removeOnLayoutChangeListener(listener)
        }
        layoutListener = null
        translateAnimator?.let { animator ->
            animator.removeAllListeners()
            animator.cancel()
        }
        translateAnimator = null
        animating = false
    }

    /**
     * pendingQuestion is nulled before onOfferDismissed is invoked, so a completion that runs the
     * wait's block finds it stale.
     */
    private fun clearPendingCallbacks() {
        pendingQuestion = null
        onOfferDismissed?.invoke()
        onOfferDismissed = null
        pendingToken = null
        timeoutRunnable?.let(MainThread::removeCallbacks)
        timeoutRunnable = null
        adRequest?.cancelShow()
        adRequest = null
    }

    /**
     * candidates must be non-empty, because random throws on an empty list.
     */
    private fun chooseHint(candidates: List<Int>): Int = candidates.random(Random.Default)

    /**
     * The host check comes first, so callbacks arriving after destroy or finish are dropped.
     */
    private fun isCurrentToken(token: Token) =
        isHostAlive() && pendingToken == token

    private fun isHostAlive() =
        isCurrentInstance() && !activity.isFinishing && !activity.isDestroyed

    companion object {
        /**
         * Weak, so the registry never keeps a controller or its activity alive.
         */
        private var current: WeakReference<QuizRewardController> = WeakReference(null)
    }
}
