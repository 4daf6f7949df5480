/*
 * Runs a daily quiz challenge and, once today's challenge state exists, an open-ended free quiz,
 * switching one layout between the two modes. loadTodayChallenge picks the mode when the view is
 * created and on refresh events. initDailyChallengeView and initFreeQuizView each rewire the
 * shared answer views, and answers flow through listeners into DailyChallengeManager or
 * QuizHelper, then through delayed runnables on MainHandler back into showQuiz or the result
 * screen. The fields currentDate, quizList, currentQuiz and the two index groups are shared by all
 * these steps, so they must be set before showQuiz runs, and pending runnables are removed in
 * onDestroyView because each one calls requireView().
 */
package com.selravel.quiz.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.minovex.library.base.MainHandler
import com.selravel.base.App
import com.selravel.base.BaseFragment
import com.selravel.base.TestManager
import com.selravel.base.AppUtils
import app.amen.UserRecordRepository
import com.selravel.quiz.view.activity.DailyChallengeDateWeekActivity
import com.selravel.quiz.view.entity.BibleQuiz
import com.selravel.quiz.view.view.QuizResultView
import com.selravel.quiz.view.view.QuizSelectView
import com.selravel.quiz.view.widget.ReferenceDialog
import com.selravel.utils.DateUtils
import com.selravel.utils.DimenUtils
import com.selravel.widget.CustomFontTextView
import com.minovex.common.analyze.AnalyzeHelper
import events.AppEventBus
import core.app.event.DateEvent
import login2.RefreshEvent
import com.selravel.utils.ViewUtils
import com.minovex.library.base.Prefs
import quiz3.DailyChallengeManager
import com.selravel.quiz.view.manager.puzzle.PuzzleManager
import core.app.quiz.challenge.data.QuizHelper
import core.app.quiz.challenge.data.free.QuizAnswer
import logging.Logger
import kjv.bible.kingjamesbible.R
import org.greenrobot.eventbus.Subscribe

/**
 * Registered on AppEventBus from onCreate to onDestroy, which is longer than its view lives, so
 * event handling checks for a view before touching it.
 */
class QuizDailyChallengeFragment : BaseFragment() {

    /**
     * Date as yyyyMMdd, since showQuiz reads characters 6 to 8 as the day; it stays empty until
     * loadTodayChallenge or a date event sets it, and reportDailyResult skips the puzzle check
     * while it is empty.
     */
    private var currentDate: String = ""

    /**
     * Inflated from a ViewStub the first time a daily result is shown and reused after that; a
     * ViewStub can be inflated only once, so this reference has to be kept.
     */
    var resultView: QuizResultView? = null

    /**
     * Quizzes of the active mode: the built challenge list in daily mode, or the QuizHelper
     * session list in free mode. Its size is passed to the result view as the total.
     */
    private var quizList: List<BibleQuiz> = emptyList()
    /**
     * Set by reportDailyResult and read later, both when the result screen is drawn and when its
     * button is pressed.
     */
    private var lastAnswerRight: Boolean = false

    /**
     * Position in the daily challenge. It is incremented after every answer, right or wrong, and
     * checked against the end through DailyChallengeManager.isPastEnd.
     */
    private var challengeQuizIndex: Int = 0
    private var currentQuiz: BibleQuiz? = null

    /**
     * Time of the last onResume in milliseconds, or 0 when no interval is waiting to be saved.
     */
    private var resumeTimeMillis = 0L

    /**
     * Holds QUIZ_MODE_DAILY or QUIZ_MODE_FREE; showQuiz chooses its label and answer view by it,
     * and analytics events report it.
     */
    private var quizMode: Int = 1

    /**
     * Index in quizList of the free quiz on screen.
     */
    private var freeQuizIndex: Int = 0
    /**
     * Furthest index the right arrow may reach. A right answer moves both indices forward
     * together; a wrong one moves only this one, which unlocks the next quiz without leaving the
     * current one.
     */
    private var freeQuizLastIndex: Int = 0

    /**
     * Whether answer sounds are played
     */
    private var audioOpen = Prefs.getBoolean("is_open_quiz_audio", true)

    /**
     * Posted one second after the button on a passed result. It rechecks today's state so that a
     * finished challenge switches to free mode; otherwise it records the date and starts the
     * challenge again.
     */
    private val loadTodayRunnable = Runnable {
        currentDate = DateUtils.getTodayString()
        if (DailyChallengeManager.hasChallengeOn(DateUtils.getTodayString())) {
            initFreeQuizView()
        } else {
            DailyChallengeManager.setChallengeDate(currentDate)
            initDailyChallengeView()
        }
    }

    /**
     * Replaces the quiz views with the result screen. It runs after the last daily answer, either
     * delayed from the answer listener or at once from the next icon.
     */
    private val showResultRunnable = Runnable {
        toggleQuizViews(false)
        if (resultView == null) {
            resultView = (requireView().findViewById<RelativeLayout>(R.id.quizResultContainer)
                .findViewById<ViewStub>(R.id.quizAnswerResultVs)
                .inflate() as QuizResultView)
            // The listener is set only at inflation but reads lastAnswerRight at click time, so it
            // follows every later result. A pass opens the week calendar, clears the date dot and
            // reloads today after one second; a fail restarts the challenge with a newly built
            // list.
            resultView?.setNextListener {
                if (lastAnswerRight) {
                    DailyChallengeDateWeekActivity.start(mContext)
                    requireView().findViewById<ImageView>(R.id.challengeDateDotIv).visibility = View.GONE
                    Prefs.putBoolean("is_show_quiz_challenge_date_dot", false)
                    MainHandler.postDelayed(loadTodayRunnable, 1_000)
                } else {
                    initDailyChallengeView()
                }
            }
        }
        val view = resultView
        if (view != null) {
            if (lastAnswerRight) {
                view.setNextBtnName(R.string.next)
            } else {
                view.setNextBtnName(R.string.retry)
            }
            view.showResult(lastAnswerRight, quizList.size)
        }
        // Clears DailyChallengeManager's challenge state only after showResult has drawn this
        // result; a retry then starts over through initDailyChallengeView.
        DailyChallengeManager.resetChallenge()
    }

    /**
     * Shows currentQuiz as unanswered, so the caller must set currentQuiz before posting it.
     */
    private val showQuizRunnable = Runnable {
        Logger.e(Companion.tag, "updateRunnable")
        showQuiz(currentQuiz, true, 0)
    }

    /**
     * Free-mode step after a right answer. It reads quizList at freeQuizIndex, which the answer
     * listener has already advanced, or reset through loadQuizState when the session ran out, and
     * redraws the arrows for that index.
     */
    private val advanceQuizRunnable = Runnable {
        Logger.e(Companion.tag, "updateRunnable")
        refreshArrows()
        currentQuiz = quizList[freeQuizIndex]
        showQuiz(currentQuiz, true, 0)
    }

    /**
     * This sets lastAnswerRight, which decides the result button label and what Next does. The
     * first-completion event is sent only for a non-empty date that DailyChallengeManager reports as
     * newly completed. State is saved in both cases.
     */
    private fun reportDailyResult() {
        val completed = DailyChallengeManager.isChallengePassed()
        if (completed) {
            AnalyzeHelper.getInstance().logQuizChallengeResult("success")
            lastAnswerRight = true
            DailyChallengeManager.saveChallengeTrace()
            if (currentDate.isNotEmpty()
                && PuzzleManager.getPuzzleStatus(currentDate) == 4
            ) {
                AnalyzeHelper.getInstance().logChallengePuzzleComplete()
            }
        } else {
            AnalyzeHelper.getInstance().logQuizChallengeResult("fail")
            lastAnswerRight = false
        }
        DailyChallengeManager.markFirstQuizDate()
    }

    /**
     * Shows or hides the title block and both answer views together; callers that want only one
     * answer view change the other's visibility afterwards, as both init methods do.
     */
    private fun toggleQuizViews(visible: Boolean) {
        ViewUtils.setVisible(requireView().findViewById<ConstraintLayout>(R.id.quizTitleContent), visible)

        ViewUtils.setVisible(requireView().findViewById<QuizSelectView>(R.id.quizAnswerMain), visible)
        ViewUtils.setVisible(requireView().findViewById<QuizSelectView>(R.id.freeQuizAnswerMainQsv), visible)

    }

    /** Shows the reference icon (and its red dot on first use) after a wrong answer to a quiz with a reference */
    private fun updateReferenceIcon(bibleQuiz: BibleQuiz, answer: Boolean) {
        // Within this branch a right answer hides both icons. A wrong one shows the icon, and the
        // red dot appears only until setupReferenceClick clears the first-show flag.
        if (!TextUtils.isEmpty(bibleQuiz.ari) && TestManager.getInstance().isOpenTest) {
            if (answer) {
                requireView().findViewById<ImageView>(R.id.quizReferenceIv).visibility = View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.quizReferenceRedIv).visibility = View.INVISIBLE
            } else {
                requireView().findViewById<ImageView>(R.id.quizReferenceIv).visibility = View.VISIBLE
                if (Prefs.getBoolean("quiz_first_show_reference_icon", true)) {
                    requireView().findViewById<ImageView>(R.id.quizReferenceRedIv).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<ImageView>(R.id.quizReferenceRedIv).visibility = View.INVISIBLE
                }
            }

        } else {
            requireView().findViewById<ImageView>(R.id.quizReferenceIv).visibility = View.INVISIBLE
            requireView().findViewById<ImageView>(R.id.quizReferenceRedIv).visibility = View.INVISIBLE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showQuiz(bibleQuiz: BibleQuiz?, isUnAnsweredQuiz: Boolean, selectedAnswerId: Int) {
        // currentDate must hold at least 8 characters (yyyyMMdd); a shorter string throws here.
        // The month prints short in the app language, and day digits "07" print as 7. The date label is set before the null
        // check, so it updates even when there is no quiz.
        val monthName: String =
            DateUtils.formatMonthAbbr(currentDate)
        requireView().findViewById<TextView>(R.id.studyDate).text = monthName + ' ' + currentDate.substring(6, 8).toInt()
        if (bibleQuiz == null) {
            return
        }
        Logger.e(
            "QuizDailyChallengeActivity1 rightCount = " + DailyChallengeManager.getChallengeCount() + " errorCount = " + DailyChallengeManager.getAttemptCount()
        )

        // The right-answer label is hidden each time a quiz is drawn.
        requireView().findViewById<CustomFontTextView>(R.id.tvRightAnswer).visibility = View.GONE

        // set question title first
        requireView().findViewById<TextView>(R.id.tvQuizTitle).text = bibleQuiz.quizTitle
        // Daily mode numbers the quiz against the challenge size: challengeQuizIndex 2 with
        // getQuizCount 5 gives the question label followed by 3/5. Free mode has no total and
        // shows only freeQuizIndex + 1.
        if (quizMode == QUIZ_MODE_DAILY) {
            requireView().findViewById<CustomFontTextView>(R.id.tvQuestionNumber).text = java.lang.String.format(
                "%s %d/%d", App.context.getString(R.string.quiz_question),
                challengeQuizIndex + 1, DailyChallengeManager.getQuizCount()
            )
            requireView().findViewById<QuizSelectView>(R.id.quizAnswerMain).setQuizAndShow(bibleQuiz)
        } else {
            requireView().findViewById<CustomFontTextView>(R.id.tvQuestionNumber).text = java.lang.String.format(
                "%s %d", App.context.getString(R.string.quiz_question),
                freeQuizIndex + 1
            )
            // Unanswered free quizzes are drawn fresh with the reference icons hidden. Answered
            // ones replay the stored choice, and the reference icon appears when selectedAnswerId
            // differs from rightIndex().
            if (isUnAnsweredQuiz) {
                requireView().findViewById<QuizSelectView>(R.id.freeQuizAnswerMainQsv).setQuizAndShow(bibleQuiz)
                updateReferenceIcon(bibleQuiz, true)
            } else {
                requireView().findViewById<QuizSelectView>(R.id.freeQuizAnswerMainQsv).showResult(bibleQuiz, selectedAnswerId)
                updateReferenceIcon(bibleQuiz, selectedAnswerId == bibleQuiz.rightIndex())
            }
        }
    }

    /**  Update the arrows of left and right of the free quiz   */
    private fun refreshArrows() {
        // Left is hidden only at the first quiz. Right shows while freeQuizIndex is behind
        // freeQuizLastIndex: index 2 with last index 4 shows both arrows, while index 4 with last
        // index 4 hides the right one.
        if (freeQuizIndex == 0) {
            requireView().findViewById<ImageView>(R.id.ivLeftQuiz).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.ivLeftQuiz).visibility = View.VISIBLE
        }

        if (freeQuizIndex < freeQuizLastIndex) {
            requireView().findViewById<ImageView>(R.id.ivRightQuiz).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.ivRightQuiz).visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The guard keeps the same instance from registering twice; onDestroy unregisters under
        // the same check.
        if (!AppEventBus.getInstance().isRegistered(this)) {
            AppEventBus.getInstance().register(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_quiz_daily_challenge, container, false)
    }

    private fun loadIcons() {
        Glide.with(this)
            .load(R.drawable.icon_quiz_challenge_b)
            .into(requireView().findViewById<ImageView>(R.id.trophyIv))

        Glide.with(this)
            .load(R.drawable.icon_quiz_left)
            .into(requireView().findViewById<ImageView>(R.id.ivLeftQuiz))

        // The right arrow loads the same drawable as the left one.
        Glide.with(this)
            .load(R.drawable.icon_quiz_left)
            .into(requireView().findViewById<ImageView>(R.id.ivRightQuiz))

        Glide.with(this)
            .load(R.drawable.quiz_reference_icon)
            .into(requireView().findViewById<ImageView>(R.id.quizReferenceIv))

        Glide.with(this)
            .load(R.drawable.quiz_next_icon)
            .into(requireView().findViewById<ImageView>(R.id.nextQuizIv))
    }

    private fun adjustTextSizes() {
        // Sizes are overridden only on screens with density above 1 and for users who are not VIP;
        // in every other case the layout's sizes stay.
        if (DimenUtils.getDensity(context) > 1) {
            if (!AppUtils.isVipUser()) {
                requireView().findViewById<CustomFontTextView>(R.id.tvQuestionNumber).setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.qb_px_17)
                )

                requireView().findViewById<TextView>(R.id.tvQuizTitle).setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.qb_px_22)
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adjustTextSizes()
        loadIcons()
        // loadTodayChallenge picks the mode and sets currentDate, which showQuiz needs for its
        // date label.
        loadTodayChallenge()
        updateAudioIcon()

        requireView().findViewById<ImageView>(R.id.trophyIv).setOnClickListener {
            AnalyzeHelper.getInstance().logButtonClick("trophy_btn", "quiz_scr")

            requireView().findViewById<ImageView>(R.id.challengeDateDotIv).visibility = View.GONE
            Prefs.putBoolean("is_show_quiz_challenge_date_dot", false)
            DailyChallengeDateWeekActivity.start(mContext)
        }

        requireView().findViewById<ImageView>(R.id.audioControllerIv).setOnClickListener {
            AnalyzeHelper.getInstance().logButtonClick("sound_btn", "quiz_scr")

            // The toggle is written back at once under the key the field is read from when a
            // fragment instance is created.
            audioOpen = !audioOpen
            Prefs.putBoolean("is_open_quiz_audio", audioOpen)
            updateAudioIcon()
        }
        // The dot shows until the week calendar has been opened once, either from the trophy or
        // from the button on a passed result.
        if (Prefs.getBoolean("is_show_quiz_challenge_date_dot", true)) {
            requireView().findViewById<ImageView>(R.id.challengeDateDotIv).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.challengeDateDotIv).visibility = View.GONE
        }
    }

    private fun initDailyChallengeView() {
        quizMode = QUIZ_MODE_DAILY

        resultView?.resetViews()

        toggleQuizViews(true)

        requireView().findViewById<ImageView>(R.id.ivLeftQuiz).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.ivRightQuiz).visibility = View.GONE
        requireView().findViewById<QuizSelectView>(R.id.quizAnswerMain).visibility = View.VISIBLE
        requireView().findViewById<QuizSelectView>(R.id.freeQuizAnswerMainQsv).visibility = View.GONE

        requireView().findViewById<ImageView>(R.id.quizReferenceIv).visibility = View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.quizReferenceRedIv).visibility = View.INVISIBLE

        // A new list is built on every call, including retries and date changes, and handed to
        // DailyChallengeManager, which later serves quizzes by index through getQuiz. quizList[0]
        // throws if the built list is empty.
        quizList = DailyChallengeManager.buildChallengeQuizzes().also(DailyChallengeManager::setChallengeQuizzes)
        challengeQuizIndex = 0
        currentQuiz = quizList[challengeQuizIndex]

        setupReferenceClick()

        // Right answers wait one second before moving on, wrong ones two; a wrong answer also uses
        // a life unless the user is VIP.
        requireView().findViewById<QuizSelectView>(R.id.quizAnswerMain).setAnswerListener { _, isRightAnswer, _ ->
            var delayTime: Long
            if (isRightAnswer) {
                delayTime = 1_000
                DailyChallengeManager.incrementChallengeCount()
                AnalyzeHelper.getInstance()
                    .logChallengeEvent("right", quizMode, currentQuiz?.quizId?.toString(), "quiz_scr")
            } else {
                if (!AppUtils.isVipUser()) {
                    DailyChallengeManager.useLife()
                }
                delayTime = 2_000
                DailyChallengeManager.incrementAttempt()
                AnalyzeHelper.getInstance()
                    .logChallengeEvent("wrong", quizMode, currentQuiz?.quizId?.toString(), "quiz_scr")
            }
            // After the first quiz is answered the index becomes 1, and isPastEnd then decides
            // whether 1 lies beyond the last quiz.
            challengeQuizIndex++

            // last quiz
            if (DailyChallengeManager.isPastEnd(challengeQuizIndex)) {
                // The flow stops after a wrong answer only when the reference feature applies,
                // meaning the test switch is on and the quiz has a non-empty ari. The next icon
                // then appears and the user moves on by tapping it. In every other case the flow
                // continues on its own after the delay.
                if (isRightAnswer || !TestManager.getInstance().isOpenTest
                    || TextUtils.isEmpty(currentQuiz!!.ari)
                ) {
                    reportDailyResult()
                    MainHandler.postDelayed(showResultRunnable, delayTime)
                } else {
                    requireView().findViewById<ImageView>(R.id.nextQuizIv).visibility =
                        View.VISIBLE
                    updateReferenceIcon(currentQuiz!!, false) // update icon
                }
                return@setAnswerListener
            }
            Logger.e(
                "QuizDailyChallengeActivity rightCount = " + DailyChallengeManager.getChallengeCount() + " errorCount = " + DailyChallengeManager.getAttemptCount()
            )
            // resetProgress in the companion clears this same key.
            Prefs.putInt("challenge_quiz_index", challengeQuizIndex)
            if (isRightAnswer || !TestManager.getInstance().isOpenTest
                || TextUtils.isEmpty(currentQuiz!!.ari)
            ) {
                currentQuiz = DailyChallengeManager.getQuiz(challengeQuizIndex, 1)
                MainHandler.postDelayed(showQuizRunnable, delayTime)
            } else {
                requireView().findViewById<ImageView>(R.id.nextQuizIv).visibility = View.VISIBLE
                updateReferenceIcon(currentQuiz!!, false) // update icon
            }
        }

        showQuiz(currentQuiz, true, 0)

        // Resumes after the stop left by a wrong answer. It repeats the listener's end check with
        // the already incremented index, but shows the result or the next quiz at once instead of
        // after a delay, then hides the reference icons for the new quiz.
        requireView().findViewById<ImageView>(R.id.nextQuizIv).setOnClickListener {
            requireView().findViewById<ImageView>(R.id.nextQuizIv).visibility = View.INVISIBLE
            if (DailyChallengeManager.isPastEnd(challengeQuizIndex)) {
                this.reportDailyResult()
                showResultRunnable.run()
            } else {
                currentQuiz = DailyChallengeManager.getQuiz(challengeQuizIndex, 1)
                showQuizRunnable.run()
                updateReferenceIcon(currentQuiz!!, true)
            }
        }
    }

    /**
     * Starts at QuizHelper's session startIndex with nothing unlocked ahead, so freeQuizLastIndex
     * equals freeQuizIndex and the right arrow stays hidden until the quiz is answered.
     */
    private fun loadFreeQuiz() {
        val quizStates = QuizHelper.getSession()
        quizList = quizStates.quizList
        freeQuizIndex = quizStates.startIndex
        freeQuizLastIndex = freeQuizIndex
        refreshArrows()
        currentQuiz = quizList[freeQuizIndex]
        showQuiz(currentQuiz, true, 0)
    }

    private fun initFreeQuizView() {
        quizMode = QUIZ_MODE_FREE

        resultView?.resetViews()

        toggleQuizViews(true)

        // Both arrows are shown here first; loadFreeQuiz then sets them through refreshArrows for
        // the start index.
        requireView().findViewById<ImageView>(R.id.ivLeftQuiz).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.ivRightQuiz).visibility = View.VISIBLE
        requireView().findViewById<QuizSelectView>(R.id.quizAnswerMain).visibility = View.GONE

        requireView().findViewById<ImageView>(R.id.quizReferenceIv).visibility = View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.quizReferenceRedIv).visibility = View.INVISIBLE

        setupReferenceClick()

        loadFreeQuiz()

        requireView().findViewById<QuizSelectView>(R.id.freeQuizAnswerMainQsv).visibility = View.VISIBLE
        requireView().findViewById<QuizSelectView>(R.id.freeQuizAnswerMainQsv).setIsShowAnswer(true)
        requireView().findViewById<QuizSelectView>(R.id.freeQuizAnswerMainQsv)
            .setAnswerListener { selectedOptionIndex, isRightAnswer, bibleQuiz ->
                QuizHelper.record(QuizAnswer(selectedOptionIndex, isRightAnswer, bibleQuiz))

                if (isRightAnswer) {
                    freeQuizIndex++
                    val delayTime = if (isRightAnswer) 1_000.toLong() else 2_000.toLong()
                    // When the right answer was on the last quiz, for example the index becoming
                    // 10 in a list of 10, the session is reloaded so that advanceQuizRunnable
                    // reads a valid index.
                    if (freeQuizIndex == quizList.size) loadQuizState()
                    freeQuizLastIndex = freeQuizIndex
                    // Analytics gets "void" in place of a missing quiz id.
                    if (currentQuiz?.quizId.isNullOrEmpty()) {
                        AnalyzeHelper.getInstance().logChallengeEvent("right", quizMode, "void", "quiz_scr")
                    } else {
                        AnalyzeHelper.getInstance()
                            .logChallengeEvent("right", quizMode, currentQuiz?.quizId?.toString(), "quiz_scr")
                    }
                    MainHandler.postDelayed(advanceQuizRunnable, delayTime)
                } else {
                    // A wrong answer keeps the user on the same quiz but unlocks one more step, so
                    // the right arrow appears and moving past the quiz is left to the user.
                    freeQuizLastIndex++
                    refreshArrows()
                    if (currentQuiz?.quizId.isNullOrEmpty()) {
                        AnalyzeHelper.getInstance().logChallengeEvent("wrong", quizMode, "void", "quiz_scr")
                    } else {
                        AnalyzeHelper.getInstance()
                            .logChallengeEvent("wrong", quizMode, currentQuiz?.quizId?.toString(), "quiz_scr")
                    }
                }
                updateReferenceIcon(bibleQuiz, isRightAnswer)
            }

        // Goes back one quiz and replays the answer stored for it; refreshArrows hides this arrow
        // at index 0.
        requireView().findViewById<ImageView>(R.id.ivLeftQuiz).setOnClickListener {
            freeQuizIndex--

            if (freeQuizIndex >= 0) {
                currentQuiz = quizList[freeQuizIndex]
                val bibleQuiz: BibleQuiz = currentQuiz!!
                val selectAnswerId: Int = QuizHelper.indexOf(bibleQuiz.quizId)
                requireView().findViewById<QuizSelectView>(R.id.freeQuizAnswerMainQsv).showResult(bibleQuiz, selectAnswerId) // currentQuiz
                refreshArrows()
                showQuiz(currentQuiz, false, selectAnswerId)
            }
        }

        // Steps forward through the quizzes; past the last one the session is reloaded
        requireView().findViewById<ImageView>(R.id.ivRightQuiz).setOnClickListener {
            // With 5 quizzes, so lastIndex 4, index 2 and last index 3 moves to 3, which equals
            // freeQuizLastIndex and is shown unanswered. Index 1 with last index 3 moves to 2 and
            // replays its stored answer.
            if (freeQuizIndex < quizList.lastIndex) {
                if (freeQuizIndex < freeQuizLastIndex) freeQuizIndex++
                val isUnAnsweredQuiz: Boolean = freeQuizIndex == freeQuizLastIndex
                refreshArrows()
                currentQuiz = quizList[freeQuizIndex]
                if (isUnAnsweredQuiz) {
                    showQuiz(currentQuiz, true, 0)
                } else {
                    val selectedAnswerId: Int =
                        QuizHelper.indexOf(currentQuiz!!.quizId)
                    showQuiz(currentQuiz, false, selectedAnswerId)
                }

            } else {
                // At the list's last index this starts a new QuizHelper session.
                loadFreeQuiz()
            }
        }
    }

    /**
     * Opening the reference clears the first-show flag for good, so updateReferenceIcon stops
     * showing the red dot. The dialog uses whichever quiz is current at click time, and context!!
     * throws if the fragment is detached.
     */
    private fun setupReferenceClick() {
        requireView().findViewById<ImageView>(R.id.quizReferenceIv).setOnClickListener {
            Prefs.putBoolean("quiz_first_show_reference_icon", false)
            (requireView().findViewById<ImageView>(R.id.quizReferenceRedIv)).visibility = View.INVISIBLE
            val quiz = currentQuiz
            if (quiz != null) {
                ReferenceDialog(context!!, quiz).show()
                AnalyzeHelper.getInstance().logButtonClick("reference_btn", "quiz_scr")
            }
        }
    }

    /**
     * Does the same session reload as loadFreeQuiz without touching any view; the answer listener
     * uses it, and advanceQuizRunnable redraws the arrows and the quiz after the delay.
     */
    private fun loadQuizState() {
        val quizStates = QuizHelper.getSession()
        quizList = quizStates.quizList
        freeQuizIndex = quizStates.startIndex
        freeQuizLastIndex = freeQuizIndex
    }

    override fun onResume() {
        super.onResume()
        // The manager is refreshed on every resume, and the study timer starts here until
        // recordStudyTime closes it.
        DailyChallengeManager.refresh()
        resumeTimeMillis = System.currentTimeMillis()
    }

    /**
     * Saves the time since the last onResume under today's date: resuming at 10,000 ms and pausing
     * at 70,000 ms saves 60,000. Resetting to 0 keeps onPause followed by onDestroyView from
     * saving the same interval twice.
     */
    private fun recordStudyTime() {
        if (resumeTimeMillis != 0L) {
            val duration: Long = System.currentTimeMillis() - resumeTimeMillis
            UserRecordRepository.saveQuizTime(DateUtils.getTodayString(), duration)
            resumeTimeMillis = 0L
        }
    }

    private fun updateAudioIcon() {
        if (audioOpen) {
            requireView().findViewById<ImageView>(R.id.audioControllerIv).setImageResource(R.drawable.icon_quiz_audio_open_b)
        } else {
            requireView().findViewById<ImageView>(R.id.audioControllerIv).setImageResource(R.drawable.icon_quiz_audio_close_b)
        }
    }

    @Subscribe
    fun onEvent(event: Any) {
        // Events can arrive while the fragment has no view, and every branch below calls
        // requireView(), so they are dropped then.
        if (view == null) return
        if (event is DateEvent) {
            // A different date resets the challenge and starts the daily challenge for that date
            // without the hasChallengeOn check that loadTodayChallenge makes; an event with the
            // current date is ignored.
            if (event.date != currentDate) {
                DailyChallengeManager.resetChallenge()
                currentDate = event.date
                initDailyChallengeView()
            }
        } else if (event is RefreshEvent) {
            // A refresh repeats the choice between daily and free mode for today.
            loadTodayChallenge()
        }
    }

    /**
     * Opens the free quiz when today's challenge state exists, otherwise starts today's daily challenge
     */
    private fun loadTodayChallenge() {
        val today = DateUtils.getTodayString()
        // Both branches set currentDate before initializing, because showQuiz reads it for the
        // date label; the date is handed to the manager only after either view is built.
        if (DailyChallengeManager.hasChallengeOn(today)) {
            currentDate = DateUtils.getTodayString()
            initFreeQuizView()
        } else {
            currentDate = DateUtils.getTodayString()
            initDailyChallengeView()
        }
        DailyChallengeManager.setChallengeDate(currentDate)
    }

    override fun onPause() {
        super.onPause()
        recordStudyTime()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.e(TAG, "onDestroyView")
        // Does nothing if onPause already saved the interval. The four runnables are removed next
        // because each would call requireView() on a destroyed view.
        recordStudyTime()
        MainHandler.remove(showQuizRunnable)
        MainHandler.remove(advanceQuizRunnable)
        MainHandler.remove(loadTodayRunnable)
        MainHandler.remove(showResultRunnable)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (AppEventBus.getInstance().isRegistered(this)) {
            AppEventBus.getInstance().unregister(this)
        }
    }

    companion object {
        /**
         * Values of quizMode; showQuiz compares against the daily one.
         */
        private const val QUIZ_MODE_DAILY = 1

        private const val QUIZ_MODE_FREE = 2
        private val TAG = "QuizDailyChallengeFragment"

        /**
         * Clears the daily position written by the answer listener and the stored answer count,
         * and needs no fragment instance.
         */
        fun resetProgress() {
            Prefs.putInt("challenge_quiz_index", 0)
            Prefs.putInt("key_answer_number", 0)
        }

        /**
         * Exposes TAG; the quiz runnables use it for their log lines.
         */
        val tag: String
            get() = TAG
    }
}
