/*
 * Runs a quiz challenge screen that counts correct answers toward a total set by language,
 * animates a progress bar and a combo pulse, and closes itself after a delay once the helper
 * reports the round finished. onCreate inflates the layout, stores today's date as the challenge
 * date, builds QuizPuzzleChallengeHelper and picks its quiz source from the launching intent: a
 * JSON push round, a home-card selection, or a plain load. After that, the helper's answer
 * listener drives the screen: it updates finishedCount, resultDelay and the score views, and on
 * finish it posts bus events and schedules finish(). The Launcher companion builds the intents
 * whose extras this class reads back.
 */
package com.selravel.quiz.view.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import quiz3.DailyChallengeManager
import com.minovex.common.analyze.AnalyzeHelper
import com.minovex.library.base.DateUtil
import com.minovex.library.base.MainThread
import com.selravel.ads.RewardAdManager
import com.selravel.base.BaseActivity
import com.selravel.notification.ongoing.OngoingBarManager
import com.selravel.quiz.push.PushQuizRound
import com.selravel.quiz.view.manager.puzzle.QuizPuzzleChallengeHelper
import com.selravel.quiz.view.manager.puzzle.QuizPuzzleRecorder
import com.selravel.utils.GsonUtil
import app.config.LanguageUtils
import app.binding.QuizPuzzleChallengeBinding
import events.AppEventBus
import event.MilestoneResources
import login2.ToggleEvent
import com.selravel.utils.LogUtil
import app.resources.AnimRes
import app.resources.AttrIds
import theme2.ThemeHelper

/**
 * description ：Challenge quiz screen with the answer-shatter animation and result flow.
 */
class QuizPuzzleChallengeActivity: BaseActivity() {
    private val tag = QuizPuzzleChallengeActivity::class.java.simpleName
    private lateinit var binding: QuizPuzzleChallengeBinding
    private lateinit var challengeHelper: QuizPuzzleChallengeHelper

    //Scale animation played after a correct challenge answer
    private var animator: Animator? = null
    /**
     * Holds only the most recent progress animation, so onDestroy can cancel it; each
     * updateProgressBar call replaces it.
     */
    private var progressAnimator: ObjectAnimator? = null

    //Answer correct and finished answer xxx/xxx
    private var finishedCount: Int = 0

    //The total number of questions to be answered by the user, 5 or 3 depending on the language.
    private var quizTotal = 5

    //How long does it take for the completed result interface to be displayed
    private var resultDelay = 2_000L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = QuizPuzzleChallengeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupEdgeToEdge(window)
        // The challenge date is stored before the helper is built, so DailyChallengeManager
        // already holds today's date when quizzes load.
        DailyChallengeManager.setChallengeDate(DateUtil.getTodayString())
        RewardAdManager.requestPreload()
        // The helper is built and starts its quiz source here, while quizTotal still holds its
        // default of 5. setupProgress, two lines later, sets the real total and the bar maximum.
        setupHelper()
        trackStartEvent()
        setupProgress()
        binding.backIv.setOnClickListener { exitPuzzle() }
        // The back gesture and the back icon both go through exitPuzzle, so back is ignored while
        // the helper reports a reward showing.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    exitPuzzle()
                }
            },
        )
        // post defers until shatterIv is attached and laid out, and only then hands the shatter
        // animator to the answer view.
        binding.shatterIv.post {
            binding.quizAnswerMain.setShatter(binding.shatterAnimator)
        }
    }

    private fun exitPuzzle() {
        // Leaving is blocked while the reward overlay is up; the finish path in the answer
        // listener does not check this.
        if (challengeHelper.isRewardShowing) {
            return
        }
        // Push launches post the same MilestoneResources event that the answer listener posts for
        // returnHome.
        if (hasPushRound()) {
            AppEventBus.post(MilestoneResources())
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the pending pulse and progress animations before the answer view is reset and
        // the helper is released.
        animator?.cancel()
        progressAnimator?.cancel()
        binding.quizAnswerMain.reset()
        challengeHelper.release()
    }

    override fun onResume() {
        super.onResume()
        // onResume reads the lateinit helper only after checking it was assigned, and calls
        // pauseRewards on every resume.
        if (::challengeHelper.isInitialized) {
            challengeHelper.pauseRewards()
        }
    }

    private fun setupHelper() {
        challengeHelper =
            QuizPuzzleChallengeHelper(
                binding.quizTitleContent,
                binding.quizAnswerMain,
                binding.quizAnswerJudge,
                binding.comboLottie,
                binding.shatterAnimator,
            )
        challengeHelper.setRewardHost(this, binding.quizRewardOverlay)
        challengeHelper.setChallengeAnswerListener { isRight, finish ->
            LogUtil.d(tag, "quiz puzzle is finish")
            // isDaily is read again on every answer. It selects the longer result delay, the combo
            // pulse and the event choice below.
            var isDaily = DailyChallengeManager.isChallengePassed()
            var finishAndToggle = true

            // Only right answers advance the count; a wrong answer leaves the count, the delay and
            // the bar unchanged.
            if (isRight) finishedCount++
            updateResultDelay(isRight, isDaily)
            updateScore(isRight, isDaily)
            if (finish) {
                OngoingBarManager.refresh(this@QuizPuzzleChallengeActivity)
                // The success record is written only when the daily challenge is not already
                // passed; the exit record below is its counterpart.
                if (!isDaily) {
                    QuizPuzzleRecorder.recordChallengeSuccess()
                }
                val returnHome = isFromHomeCard() || hasPushRound()
                // finishAndToggle turns false only for a home-card launch with isDaily true and
                // the helper's isDailyDone false. In that case no exit record and no ToggleEvent
                // are sent.
                if (isFromHomeCard() && isDaily && !challengeHelper.isDailyDone) {
                    finishAndToggle = false
                }
                if (isDaily && finishAndToggle) {
                    QuizPuzzleRecorder.recordChallengeExit()
                }
                // returnHome posts MilestoneResources now and ToggleEvent only later, in the
                // delayed block; other launches post ToggleEvent now. Example: home card, isDaily
                // true, isDailyDone true sends MilestoneResources at once, then ToggleEvent(true)
                // after resultDelay, then finishes.
                if (returnHome) {
                    AppEventBus.post(MilestoneResources())
                } else if (finishAndToggle) {
                    AppEventBus.post(ToggleEvent(isDaily))
                }

                // resultDelay is read when the finish branch runs, so it already includes this
                // answer's update.
                MainThread.postDelayed({
                    if (returnHome && finishAndToggle) {
                        AppEventBus.post(ToggleEvent(isDaily))
                    }
                    finish()
                    overridePendingTransition(AnimRes.trans_in, AnimRes.trans_out)
                }, resultDelay)
            }
        }

        if (hasPushRound()) {
            // runCatching turns malformed JSON into null, so a bad extra falls back to a plain
            // load and does not crash.
            val round = runCatching {
                GsonUtil.fromJson(intent.getStringExtra("push_quiz_round"), PushQuizRound::class.java)
            }.getOrNull()
            if (round != null && round.isValid()) {
                // The selected answer string from the push is mapped to an index by the round
                // itself before the round starts.
                challengeHelper.startPushRound(
                    round.quizzes,
                    round.selectedOriginalIndex(intent.getStringExtra("push_quiz_selected")),
                )
            } else {
                // Removing the extra makes hasPushRound false from here on, so exit and finish
                // treat the screen as a normal launch.
                intent.removeExtra("push_quiz_round")
                challengeHelper.loadQuizzes()
            }
        } else if (isFromHomeCard()) {
            challengeHelper.startFromHomeCard(intent.getStringExtra("selected_option"))
        } else {
            challengeHelper.loadQuizzes()
        }
    }

    /**
     * Whether it comes from the homepage card.
     */
    private fun isFromHomeCard(): Boolean = intent?.getBooleanExtra("from_home_card", false) ?: false

    /**
     * Checks only that the extra is present, not that it parses; invalid rounds are stripped in
     * setupHelper.
     */
    private fun hasPushRound(): Boolean = intent?.hasExtra("push_quiz_round") == true

    /**
     * Pulses the shatter light and the shatter icon, then scales them back.
     */
    private fun playComboAnimation() {
        // The set is built once and reused, so each later right answer restarts the same grow
        // animation.
        if (animator == null) {
            animator = AnimatorSet().apply {
                val animatorThemeLightIvX1 =
                    ObjectAnimator.ofFloat(binding.shatterLightIv, View.SCALE_X, 0.8f, 1.4f)
                val animatorThemeLightIvY1 =
                    ObjectAnimator.ofFloat(binding.shatterLightIv, View.SCALE_Y, 0.8f, 1.4f)
                val animatorThemeLightIvX2 =
                    ObjectAnimator.ofFloat(binding.shatterIv, View.SCALE_X, 1f, 1.2f)
                val animatorThemeLightIvY2 =
                    ObjectAnimator.ofFloat(binding.shatterIv, View.SCALE_Y, 1f, 1.2f)
                playTogether(
                    animatorThemeLightIvX1,
                    animatorThemeLightIvY1,
                    animatorThemeLightIvX2,
                    animatorThemeLightIvY2,
                )
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                    }

                    // Each end builds a new 280 ms set that scales both views back from their peak
                    // to where the grow started.
                    override fun onAnimationEnd(animator: Animator) {
                        AnimatorSet().apply {
                            val animatorThemeLightIvX1 =
                                ObjectAnimator.ofFloat(
                                    binding.shatterLightIv,
                                    View.SCALE_X,
                                    1.4f,
                                    0.8f,
                                )
                            val animatorThemeLightIvY1 =
                                ObjectAnimator.ofFloat(
                                    binding.shatterLightIv,
                                    View.SCALE_Y,
                                    1.4f,
                                    0.8f,
                                )
                            val animatorThemeLightIvX2 =
                                ObjectAnimator.ofFloat(
                                    binding.shatterIv,
                                    View.SCALE_X,
                                    1.2f,
                                    1f,
                                )
                            val animatorThemeLightIvY2 =
                                ObjectAnimator.ofFloat(
                                    binding.shatterIv,
                                    View.SCALE_Y,
                                    1.2f,
                                    1f,
                                )
                            playTogether(
                                animatorThemeLightIvX1,
                                animatorThemeLightIvY1,
                                animatorThemeLightIvX2,
                                animatorThemeLightIvY2,
                            )
                            duration = 280
                            start()
                        }
                    }

                    override fun onAnimationCancel(animator: Animator) {
                    }

                    override fun onAnimationRepeat(animator: Animator) {
                    }
                })
                // The grow starts 1600 ms after start and lasts 240 ms, so one pulse takes 1600 +
                // 240 + 280 = 2120 ms. That matches the 2120 ms result delay for a right isDaily
                // answer.
                startDelay = 1600
                duration = 240
            }
        }
        animator?.start()
    }

    /**
     * Set how long it takes before the completed result interface is displayed.
     */
    private fun updateResultDelay(
        isRight: Boolean,
        isChallengeThought: Boolean,
    ) {
        if (isRight) {
            // Example: a right answer gives 1120 ms, or 1120 + 1000 = 2120 ms when
            // isChallengeThought is true.
            resultDelay = 1_120L
            if (isChallengeThought) {
                resultDelay += 1_000L
            }
        }
    }

    /**
     * Score changes, progress bar changes, etc.
     */
    private fun updateScore(
        isRight: Boolean,
        isChallengeThought: Boolean,
    ) {
        // Wrong answers neither pulse nor move the bar.
        if (!isRight) return
        if (isChallengeThought) {
            playComboAnimation()
        }
        updateProgressBar()
    }

    private fun trackStartEvent() {
        if (!hasPushRound()) return
        AnalyzeHelper.getInstance().logScreenEvent("quiz_item_scr", "app_start")
    }

    /**
     * Refresh the progress bar according to the number of rounds and the number of correct answers. The progress bar increases once each time you answer a question correctly.
     */
    private fun updateProgressBar() {
        // The label is capped at quizTotal. With a total of 3 and a count of 4, it shows 3.
        if (finishedCount > quizTotal) {
            binding.shatterCount.text = quizTotal.toString()
        } else {
            binding.shatterCount.text = finishedCount.toString()
        }
        // The bar animates from its current value to finishedCount × 1000, using 1000 units per
        // answer. ProgressBar clamps any target above max.
        progressAnimator =
            ObjectAnimator.ofInt(
                binding.shatterProgress,
                "progress",
                binding.shatterProgress.progress,
                finishedCount * 1000,
            ).apply {
                duration = 500
            }
        // The bar starts 1120 ms after the answer and runs for 500 ms.
        progressAnimator?.startDelay = 1120
        progressAnimator?.start()
    }

    /**
     * Initialize progress bar parameters
     */
    @SuppressLint("SetTextI18n")
    private fun setupProgress() {
        // Sets three colors on the bar: the common line color twice, then the quiz progress color.
        ThemeHelper.getInstance().setProgressColors(
            binding.shatterProgress,
            intArrayOf(
                ThemeHelper.getInstance().getColor(AttrIds.commonProgressLine),
                ThemeHelper.getInstance().getColor(AttrIds.commonProgressLine),
                ThemeHelper.getInstance().getColor(AttrIds.quizProgress),
            ),
        )
        // The total is 5 for Portuguese and 3 for any other language. With 3, the bar max is 3000
        // and the label reads "/3".
        quizTotal = if (LanguageUtils.isPortuguese()) 5 else 3
        binding.shatterProgress.max = quizTotal * 1000
        binding.wholeShatterTv.text = "/$quizTotal"
        binding.shatterCount.text = finishedCount.toString()
    }

    companion object Launcher {
        /**
         * No extras are added, so setupHelper takes the plain loadQuizzes path.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(context, QuizPuzzleChallengeActivity::class.java),
            )
        }

        fun startFromHomeCard(
            context: Context,
            selectedOption: String?,
        ) {
            val intent = Intent(context, QuizPuzzleChallengeActivity::class.java)
            // These extra keys must match the ones read in isFromHomeCard and setupHelper;
            // selectedOption may be null.
            intent.putExtra("from_home_card", true)
            intent.putExtra("selected_option", selectedOption)
            context.startActivity(intent)
        }

        fun startFromPush(
            context: Context,
            round: PushQuizRound,
            selected: String?,
        ) {
            val intent = Intent(context, QuizPuzzleChallengeActivity::class.java)
            // The round goes in as Gson JSON and is parsed back in setupHelper; its presence alone
            // makes hasPushRound true.
            intent.putExtra("push_quiz_round", GsonUtil.toJson(round))
            intent.putExtra("push_quiz_selected", selected)
            context.startActivity(intent)
        }
    }
}
