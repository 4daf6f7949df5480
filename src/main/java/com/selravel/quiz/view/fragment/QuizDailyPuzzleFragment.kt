/*
 * Shows a daily picture puzzle: the header date, a title and description chosen by
 * puzzleData.status, either a start/retry button or a countdown to midnight, and a puzzle view
 * that plays a shatter animation when progress is made. Three PuzzleManager LiveData streams feed
 * it in a chain: content is drawn into the puzzle view, that view's bitmap is turned into a
 * shatter image, and puzzle data updates the text and buttons. A ToggleEvent from the event bus
 * sets needsSetView to false so that the next puzzle data update queues an animation instead of
 * redrawing. tryPlayEntryAnimation plays the queued animation only once a shatter image exists,
 * and onAnimationFinishAction then resets the puzzle, starts the countdown and fades the result
 * views in. The flags resumed, pendingStartAnimation, pendingEnterAnimation, needsSetView and
 * imageLoaded are shared by the observers and lifecycle methods and decide which of these paths
 * runs.
 */
package com.selravel.quiz.view.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.minovex.common.analyze.AnalyzeHelper
import com.minovex.library.base.MainThread
import com.selravel.ads.AdManager
import com.selravel.base.App
import com.selravel.base.BaseFragment
import com.selravel.quiz.view.activity.QuizFreeLevelActivity
import com.selravel.quiz.view.activity.QuizPuzzleChallengeActivity
import com.selravel.quiz.view.activity.QuizPuzzleRecordActivity
import com.selravel.quiz.view.manager.puzzle.PuzzleManager
import com.selravel.utils.AppOpenTracker
import com.selravel.utils.AppUtil
import com.selravel.utils.DateUtils
import com.selravel.utils.DimenUtils
import com.selravel.utils.SoundPoolUtil
import com.selravel.yuku.alkitab.base.util.FontManager
import java.util.Calendar
import app.resources.R
import app.remind.ThemeManager
import logging.Logger
import app.binding.DailyPuzzleBinding
import ads.core.AdListener2 as AdListener
import bus.EventPoster
import login2.ToggleEvent
import login2.ThemeChangeEvent
import app.quiz.model.PuzzleData
import app.quiz.model.PuzzleShatterImageBean
import app.amen.UserRecordRepository
import app.ext.capitalize
import app.ext.centerPoint
import app.ext.setVisible
import quiz3.DailyChallengeManager
import app.achievement.FaithAchievementManager
import org.greenrobot.eventbus.Subscribe
import rate.us.RateUsManager

/**
 * Daily puzzle tab: shows today's puzzle, its result and the countdown to the next puzzle.
 */
class QuizDailyPuzzleFragment : BaseFragment() {
    /**
     * TAG is also the tag passed to every Logger call in this class, so log lines and the fragment
     * tag share one value.
     */
    companion object {
        @JvmStatic
        val TAG = "quiz_puzzle"

        /** The quiz tab's tag, under the two names the Java callers use. */
        @JvmStatic
        fun getFragmentTag(): String = TAG

        @JvmStatic
        fun getTabTag(): String = TAG

        /**
         * Takes no arguments; a non-today date is supplied afterwards through setGameDate.
         */
        @JvmStatic
        fun newInstance() = QuizDailyPuzzleFragment()
    }

    /** Whether this fragment is currently resumed (gates UI callbacks). */
    private var resumed = false

    /** Set when the puzzle result completes the puzzle: play the shatter animation. */
    private var pendingStartAnimation = false

    /** Set when a puzzle result arrives without completing the puzzle: play the entry animation. */
    private var pendingEnterAnimation = false

    /** Timestamp (ms) of the last resume, used to record the time spent on this screen. */
    private var resumeTimeMillis = 0L

    /** True once the puzzle image bitmap has been loaded for the current date. */
    private var imageLoaded = false
    /**
     * Assigned in onCreateView; every view access in the class goes through it, so it must not be
     * touched before the view has been created.
     */
    private lateinit var binding: DailyPuzzleBinding

    /**
     * At most one timer runs: startNextPuzzleCountdown cancels the previous one before creating
     * another, and onDestroyView cancels it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Recomputed on each countdown start as the milliseconds from now until the next local
     * midnight.
     */
    private var millisUntilNextPuzzle = 0L

    /** Whether title/desc/buttons are updated when new puzzle data arrives. */
    private var needsSetView = true

    /**
     * Replaced by each puzzle data emission, but onEvent and loadPuzzleForDate also change its
     * fields in place between emissions.
     */
    private var puzzleData = PuzzleData()

    /** The day whose puzzle the quiz play screen shows; null shows today's. */
    private var gameDate: String? = null

    /**
     * Only read in onResume, so a new date takes effect on the next resume, where a mismatch with
     * puzzleData.date triggers a reload.
     */
    fun setGameDate(date: String?) {
        gameDate = date
    }
    /**
     * Replaced by each shatter image emission; while its wholeImage is null, tryPlayEntryAnimation
     * holds every queued animation.
     */
    private var shatterImageBean = PuzzleShatterImageBean()

    /**
     * Kept as a single lambda instance so that onDestroyView can remove it from MainThread.
     * Resetting the puzzle comes first, then the countdown and text are refreshed before the
     * result views animate in.
     */
    private val onAnimationFinishAction: () -> Unit = {
        PuzzleManager.resetPuzzle()
        startNextPuzzleCountdown()
        updateTitleAndDesc()
        animateResultIn()
    }

    /**
     * Registered in onCreate and unregistered in onDestroy, so events keep arriving while the view
     * is destroyed and recreated; the isRegistered check prevents a second registration.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventPoster.getDefault().isRegistered(this)) {
            EventPoster.getDefault().register(this)
        }
    }

    /**
     * Inflated without attaching to the container; the fragment framework attaches the returned
     * root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DailyPuzzleBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The observers are tied to viewLifecycleOwner, so they are removed along with the view, and
     * each recreated view registers them again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.startPuzzleTv.setOnClickListener {
            AnalyzeHelper.getInstance().sendClickEvent("start_btn", "quiz_scr")
            // Status 2 is the retry state, the only one where an ad may be shown before the
            // challenge starts.
            if (puzzleData.status != 2) {
                QuizPuzzleChallengeActivity.start(mContext)
            } else {
                // When no ad is ready the challenge starts at once, so a click is never lost; when
                // one is shown, the start waits for the ad to close.
                val adUnitId = AdManager.getAdUnitId()
                if (AdManager.isAdReady(adUnitId, "result", "quiz_retry")) {
                    AdManager.showAd(adUnitId, "result", object : AdListener() {
                        override fun onADClose(platform: String) {
                            QuizPuzzleChallengeActivity.start(mContext)
                        }
                    }, "quiz_retry")
                } else {
                    QuizPuzzleChallengeActivity.start(mContext)
                }
            }
        }
        // Same ad-gating pattern as the start button, under its own placement name, leading to the
        // free level screen.
        binding.freeQuizTv.setOnClickListener {
            AnalyzeHelper.getInstance().sendClickEvent("study_more_btn", "quiz_scr")
            val adUnitId = AdManager.getAdUnitId()
            if (AdManager.isAdReady(adUnitId, "result", "quiz_study_more")) {
                AdManager.showAd(adUnitId, "result", object : AdListener() {
                    override fun onADClose(platform: String) {
                        QuizFreeLevelActivity.start(mContext)
                    }
                }, "quiz_study_more")
            } else {
                QuizFreeLevelActivity.start(mContext)
            }
        }
        // The reward icon opens the record screen directly, with no ad.
        binding.rewardIv.setOnClickListener {
            QuizPuzzleRecordActivity.start(mContext)
        }
        // Content is rendered at the day index of puzzleData.date, and the rendered view is
        // captured as a bitmap. That bitmap, with the saved puzzle data, is handed to
        // loadShatterImage, whose result arrives through the shatter image observer below.
        // Emissions while resumed is false are skipped.
        PuzzleManager.getPuzzleContentData().observe(viewLifecycleOwner) { content ->
            if (resumed) {
                val dayIndex = DateUtils.getDayIndex(puzzleData.date)
                binding.puzzleContentView.setPuzzleContent(content, dayIndex)
                binding.puzzleContentView.getViewBitmap { bmp ->
                    Logger.d(TAG, "get view bitmap success, start load puzzle data")
                    PuzzleManager.savePuzzleData(puzzleData)
                    PuzzleManager.loadShatterImage(mContext, bmp, puzzleData)
                }
            }
        }
        // When needsSetView is false, a successful ToggleEvent has just arrived. This update
        // then stores the new progress and queues the shatter or entry animation instead of
        // redrawing the state views. The flag is restored to true here, so only one update is
        // diverted.
        PuzzleManager.getPuzzleData().observe(viewLifecycleOwner) { data ->
            Logger.d(TAG, "puzzleData update finish == $data")
            puzzleData = data
            Logger.d(TAG, "puzzleData update isNeedSetView == $needsSetView")
            // On the normal path the text is always refreshed. The buttons are redrawn only when
            // the date is not yet recorded and no animation is queued, so the final state does not
            // replace views an animation is about to fade in.
            if (needsSetView) {
                updateTitleAndDesc()
                if (!PuzzleManager.isPuzzleRecorded(puzzleData.date) && !pendingStartAnimation && !pendingEnterAnimation) {
                    updateStateView()
                }
                // Reuses the shatter image from an earlier emission so the puzzle view shows the
                // new progress without loading the image again.
                val bitmap = shatterImageBean.wholeImage
                if (bitmap != null && !bitmap.isRecycled) {
                    Logger.d(TAG, "setImageData 1")
                    binding.puzzleContentView.setImageData(shatterImageBean, puzzleData)
                    imageLoaded = true
                }
            } else {
                needsSetView = true
                PuzzleManager.updatePuzzleProgress(puzzleData.date, puzzleData.progress)
                // Completed progress queues the shatter animation; otherwise only the puzzle entry
                // animation is queued.
                if (PuzzleManager.isPuzzleComplete(puzzleData.progress)) {
                    pendingStartAnimation = true
                } else {
                    pendingEnterAnimation = true
                }
                // While paused, the flag stays set until onResume calls tryPlayEntryAnimation.
                if (resumed) {
                    tryPlayEntryAnimation()
                }
            }
        }
        // The bean is stored and drawn even when its bitmap is null or recycled, but imageLoaded
        // becomes true only for a usable bitmap, so onResume keeps reloading until one arrives.
        PuzzleManager.getShatterImageData().observe(viewLifecycleOwner) { image ->
            val bitmap = image.wholeImage
            if (bitmap != null && !bitmap.isRecycled) {
                imageLoaded = true
            }
            shatterImageBean = image
            Logger.d(TAG, "setImageData 2")
            binding.puzzleContentView.setImageData(image, puzzleData)
            // A queued animation may have been held only for lack of an image, so it is retried as
            // soon as one arrives.
            if (resumed) {
                tryPlayEntryAnimation()
            }
        }
        SoundPoolUtil.init(App.mContext)
    }

    /**
     * Reloads when no usable image has arrived or the shown date differs from the target (gameDate
     * or today), for example when the screen resumes after midnight.
     */
    override fun onResume() {
        super.onResume()
        AnalyzeHelper.getInstance().sendScreenShowEvent("quiz_scr", AppOpenTracker.getPreviousScreen())
        resumed = true
        val today = gameDate ?: DateUtils.getTodayString()
        if (!imageLoaded || today != puzzleData.date) {
            loadPuzzleForDate(today)
        }
        // Captured before tryPlayEntryAnimation clears the flags. When an animation was queued,
        // resetPuzzleIfNeeded is skipped so a recorded puzzle is not reset underneath it.
        val hasPendingAnimation = pendingStartAnimation || pendingEnterAnimation
        tryPlayEntryAnimation()
        if (!hasPendingAnimation) {
            resetPuzzleIfNeeded()
        }
        DailyChallengeManager.refresh()
        // Start of the visit whose duration recordUsageTime saves.
        resumeTimeMillis = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        AppOpenTracker.onScreenHide("quiz_scr")
        // Clearing resumed makes the content and puzzle data observers leave animation and
        // rendering work for the next resume.
        resumed = false
        recordUsageTime()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventPoster.getDefault().isRegistered(this)) {
            EventPoster.getDefault().unregister(this)
        }
        // Releases the shared PuzzleManager state when the fragment itself is destroyed, not
        // merely its view.
        PuzzleManager.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.i(TAG, "onDestroyView")
        // recordUsageTime zeroes resumeTimeMillis, so after onPause has run this call saves
        // nothing and time is not counted twice.
        recordUsageTime()
        // Removes only the posted finish action; the countdown is cancelled as well, so neither
        // touches a destroyed view.
        MainThread.removeCallbacks(onAnimationFinishAction)
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Receives every posted event type; only ToggleEvent and ThemeChangeEvent are acted on, and
     * all others are ignored.
     */
    @Subscribe
    fun onEvent(event: Any) {
        if (event is ToggleEvent) {
            setViewVisibleWithAlpha(binding.dcPuzzleTitleTv, true, 0f)
            setViewVisibleWithAlpha(binding.dcPuzzleDescTv, true, 0f)
            // A toggled event diverts the next puzzle data emission to the animation branch of the
            // observer. The result views are made visible at alpha 0 so animateResultIn can fade
            // them in, and the start button stays hidden.
            if (event.toggled) {
                needsSetView = false
                Logger.d(TAG, "onEvent puzzle thought , start animator")
                setViewVisibleWithAlpha(binding.startPuzzleTv, false, 1f)
                setViewVisibleWithAlpha(binding.countDownTimeCl, true, 0f)
                setViewVisibleWithAlpha(binding.freeQuizTv, true, 0f)
                puzzleData.date = DateUtils.getTodayString()
                PuzzleManager.savePuzzleData(puzzleData)
            } else {
                setViewVisibleWithAlpha(binding.startPuzzleTv, true, 0f)
                setViewVisibleWithAlpha(binding.countDownTimeCl, false, 0f)
                setViewVisibleWithAlpha(binding.freeQuizTv, false, 0f)
                binding.startPuzzleTv.setText(R.string.retry)
                puzzleData.status = 2
                pendingEnterAnimation = true
            }
        }
        if (event is ThemeChangeEvent) {
            applyTheme()
        }
    }

    /**
     * Runs on ThemeChangeEvent and from layoutShatterView on each load. Night and day differ only
     * in the countdown text colour and the three button backgrounds.
     */
    fun applyTheme() {
        val themeManager = ThemeManager.getInstance()
        themeManager.setViewBackgroundColor(binding.rootLayout, themeManager.getColor(R.attr.quizBgBrown))
        themeManager.setViewBackgroundColor(binding.monthTv, themeManager.getColor(R.attr.commonBackgroundWhite))
        themeManager.setTextColors(arrayOf(binding.dayTv, binding.dcPuzzleTitleTv), R.attr.commonTextTitle, true)
        themeManager.setTextColor(binding.monthTv, R.attr.commonTextContentLight, true)
        themeManager.setTextColor(binding.dcPuzzleDescTv, R.attr.commonTextInstructionDark, true)
        themeManager.setTextColors(
            arrayOf(binding.startPuzzleTv, binding.countDownTipsTv, binding.countDownTv, binding.freeQuizTv),
            R.attr.commonTextAntiWhite1,
            true,
        )
        binding.dateCl.setBackgroundColor(themeManager.getColor(R.attr.commonBackgroundWhite))
        binding.rewardIv.setImageDrawable(themeManager.getDrawable(mContext, R.attr.quizIconReward))
        binding.shatterAnimatorIv.setImageDrawable(themeManager.getDrawable(mContext, R.attr.quizShatter))
        binding.puzzleContentView.refreshTheme()
        if (ThemeManager.getInstance().isNightMode()) {
            themeManager.setTextColors(
                arrayOf(binding.countDownTipsTv, binding.countDownTv),
                R.attr.commonTextAntiWhite3,
                true,
            )
            binding.countDownTimeCl.background =
                ContextCompat.getDrawable(mContext, R.drawable.bg_btn_solid_brown_night_disable)
            binding.startPuzzleTv.background =
                ContextCompat.getDrawable(mContext, R.drawable.select_btn_solid_brown_night)
            binding.freeQuizTv.background =
                ContextCompat.getDrawable(mContext, R.drawable.select_btn_solid_brown_night)
        } else {
            themeManager.setTextColors(
                arrayOf(binding.countDownTipsTv, binding.countDownTv),
                R.attr.commonTextAntiWhite1,
                true,
            )
            binding.countDownTimeCl.background = ContextCompat.getDrawable(mContext, R.drawable.bg_shadow_btn_disable)
            binding.startPuzzleTv.background =
                ContextCompat.getDrawable(mContext, R.drawable.select_btn_solid_shadow_brown)
            binding.freeQuizTv.background =
                ContextCompat.getDrawable(mContext, R.drawable.select_btn_solid_shadow_brown)
        }
    }

    /** Show the next-puzzle countdown (puzzle completed / already attempted today). */
    private fun showCountdownState() {
        // Every view goes straight to alpha 1 with no fade, unlike the event path, which leaves
        // views at 0 for animateResultIn.
        binding.apply {
            setViewVisibleWithAlpha(startPuzzleTv, false, 1f)
            setViewVisibleWithAlpha(countDownTimeCl, true, 1f)
            setViewVisibleWithAlpha(freeQuizTv, true, 1f)
            setViewVisibleWithAlpha(dcPuzzleTitleTv, true, 1f)
            setViewVisibleWithAlpha(dcPuzzleDescTv, true, 1f)
        }
    }

    /**
     * Defaults to R.string.start; updateStateView passes R.string.retry only for status 2.
     */
    private fun showRetryState(@StringRes textRes: Int = R.string.start) {
        binding.apply {
            startPuzzleTv.setText(textRes)
            setViewVisibleWithAlpha(startPuzzleTv, true, 1f)
            // Hidden views are also set to alpha 0, so showing them later without a fade leaves
            // them invisible.
            setViewVisibleWithAlpha(countDownTimeCl, false, 0f)
            setViewVisibleWithAlpha(freeQuizTv, false, 0f)
            setViewVisibleWithAlpha(dcPuzzleTitleTv, true, 1f)
            setViewVisibleWithAlpha(dcPuzzleDescTv, true, 1f)
        }
    }

    /**
     * Fades from alpha 0 to 1 over 760 ms after the given delay; animateResultIn staggers calls at
     * 0, 100 and 200 ms.
     */
    private fun fadeIn(view: View, delayTime: Long) {
        val iconAnim = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)
        iconAnim.duration = 760L
        iconAnim.startDelay = delayTime
        iconAnim.start()
    }

    /**
     * Both branches share the first four animations and differ only in the last views faded in:
     * the retry button for status 2, or the countdown and study-more button otherwise. Only alpha
     * and translation change, so visibility must already have been set by onEvent or
     * playShatterAnimation.
     */
    private fun animateResultIn() {
        if (2 == puzzleData.status) {
            slideIn(binding.dsResultContentCl, 0L)
            fadeIn(binding.dcPuzzleTitleTv, 0L)
            fadeIn(binding.dcPuzzleDescTv, 100L)
            slideIn(binding.bottomOperateCl, 200L)
            fadeIn(binding.startPuzzleTv, 200L)
        } else {
            slideIn(binding.dsResultContentCl, 0L)
            fadeIn(binding.dcPuzzleTitleTv, 0L)
            fadeIn(binding.dcPuzzleDescTv, 100L)
            slideIn(binding.bottomOperateCl, 200L)
            fadeIn(binding.countDownTimeCl, 200L)
            fadeIn(binding.freeQuizTv, 200L)
        }
    }

    /**
     * Moves the view from 20 pixels above its place down to its layout position over 760 ms.
     */
    private fun slideIn(view: View, delayTime: Long) {
        val iconAnim = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -20f, 0f)
        iconAnim.duration = 760L
        iconAnim.startDelay = delayTime
        iconAnim.start()
    }

    /** Count down to the next midnight, when a new puzzle is loaded. */
    private fun startNextPuzzleCountdown() {
        // Targets local midnight of the next day. Example: at 22:15:30.000 the target is
        // 00:00:00.000, 1 h 44 min 30 s away, so millisUntilNextPuzzle is 6,270,000.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        millisUntilNextPuzzle = calendar.timeInMillis - Calendar.getInstance().timeInMillis
        Logger.d(TAG, "nextQuizPuzzleTime = $millisUntilNextPuzzle")
        countDownTimer?.cancel()
        countDownTimer = null
        // Ticks once per second to update the label. On finish it loads the puzzle for the new
        // current date, not gameDate. Both callbacks do nothing once the context is invalid.
        countDownTimer = object : CountDownTimer(millisUntilNextPuzzle, 1000L) {
            override fun onFinish() {
                if (!AppUtil.isContextInvalid(context)) {
                    Logger.d(TAG, "countDownTimer onFinish")
                    loadPuzzleForDate(DateUtils.getTodayString())
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                if (!AppUtil.isContextInvalid(context)) {
                    binding.countDownTv.text = DateUtils.formatCountDown(millisUntilFinished)
                }
            }
        }.apply { start() }
    }

    /** Run the animation for whatever state arrived / was just achieved. */
    private fun tryPlayEntryAnimation() {
        // Leaves the flags set, so the shatter image observer or the next onResume retries the
        // animation.
        if (shatterImageBean.wholeImage == null) {
            Logger.d(TAG, "puzzle image not ready, hold the animator")
            return
        }
        // The start animation wins when both flags are set; only one flag is cleared per call, so
        // a queued entry animation waits for a later call.
        if (pendingStartAnimation) {
            pendingStartAnimation = false
            // The shatter animation starts 500 ms later, but the achievement and the rate dialog
            // are triggered immediately, and only while an activity is attached.
            MainThread.postDelayed({ playShatterAnimation() }, 500L)
            activity?.let {
                FaithAchievementManager.markAchievementArrived(it, "achievement_11")
                if (RateUsManager.shouldShowOnChallenge()) {
                    RateUsManager.showStarDialog(it, "quiz", "")
                }
            }
        } else if (pendingEnterAnimation) {
            pendingEnterAnimation = false
            // Gives the puzzle view 400 ms before its shatter animation plays.
            scheduleEntryAnimation(400L)
        }
    }

    /**
     * The size is set in a posted block so that puzzleContentSpace has been measured. The view
     * becomes a square on the larger side of that space. Example: a 300 x 420 space is taller than
     * wide, so it gets qb_px_15 padding and a 420 x 420 size.
     */
    private fun layoutShatterView() {
        applyTheme()
        binding.puzzleContentView.post {
            val lp = binding.puzzleContentView.layoutParams
            val paddingInt = if (binding.puzzleContentSpace.height > binding.puzzleContentSpace.width) {
                DimenUtils.getDimension(R.dimen.qb_px_15).toInt()
            } else {
                DimenUtils.getDimension(R.dimen.qb_px_5).toInt()
            }
            binding.puzzleContentView.setPadding(paddingInt, paddingInt, paddingInt, paddingInt)
            lp.height = binding.puzzleContentSpace.width.coerceAtLeast(binding.puzzleContentSpace.height)
            lp.width = lp.height
            binding.puzzleContentView.layoutParams = lp
            // The date is marked as viewed only after the layout pass has run.
            PuzzleManager.markPuzzleViewed(puzzleData.date)
        }
    }

    /**
     * Only a puzzle already recorded for the shown date is reset and redrawn; otherwise nothing
     * happens.
     */
    private fun resetPuzzleIfNeeded() {
        if (!PuzzleManager.isPuzzleRecorded(puzzleData.date)) {
            return
        }
        PuzzleManager.resetPuzzle()
        updateStateView()
    }

    /**
     * Status 2 skips the puzzle animation and posts the finish action at once. Otherwise the
     * puzzle view's shatter animation runs after the delay and posts the same action instance,
     * which lets onDestroyView remove it.
     */
    private fun scheduleEntryAnimation(puzzleAnimatorDelayTime: Long) {
        if (2 == puzzleData.status) {
            MainThread.postDelayed(onAnimationFinishAction, 0L)
        } else {
            MainThread.postDelayed({
                binding.puzzleContentView.playShatterAnimation {
                    MainThread.postDelayed(onAnimationFinishAction, 0L)
                }
            }, puzzleAnimatorDelayTime)
        }
    }

    /**
     * The elapsed time is saved under the date at the moment of saving, so a visit that spans
     * midnight is counted on the later day. The zero guard and the reset make each resume counted
     * once.
     */
    private fun recordUsageTime() {
        if (resumeTimeMillis != 0L) {
            UserRecordRepository.saveQuizTime(
                DateUtils.getTodayString(),
                System.currentTimeMillis() - resumeTimeMillis,
            )
            resumeTimeMillis = 0L
        }
    }

    /**
     * Status 3 always shows the countdown, status 4 shows it only when isThoughtInToday is true,
     * status 2 shows retry, and any other value shows start. Only the countdown states start the
     * timer.
     */
    private fun updateStateView() {
        when (puzzleData.status) {
            2 -> showRetryState(R.string.retry)

            3 -> {
                showCountdownState()
                startNextPuzzleCountdown()
            }

            4 -> {
                if (puzzleData.isThoughtInToday) {
                    showCountdownState()
                    startNextPuzzleCountdown()
                } else {
                    showRetryState()
                }
            }

            else -> showRetryState()
        }
    }

    /** Kept as a single instance so that repeated observe calls register it only once. */
    private val fontsObserver = Observer<Any?> {
        // Runs on each fonts emission, so the typefaces are applied again whenever FontManager
        // publishes new fonts.
        binding.dcPuzzleTitleTv.typeface = FontManager.getInstance().nunitoSansExtraBoldTypeface
        binding.dcPuzzleDescTv.typeface = FontManager.getInstance().nunitoSansSemiBoldTypeface
        val carterFont = FontManager.getInstance().carterOneTypeface
        binding.puzzleContentView.setShatterContentTypeface(carterFont)
    }

    private fun bindHeaderAndObserveFonts() {
        // Takes the date string from index 6 onward; a date shorter than six characters would make
        // substring throw.
        binding.dayTv.text = puzzleData.date.substring(6)
        val monthDateFormat = DateUtils.getMonthSimpleName(puzzleData.date)
        binding.monthTv.text = monthDateFormat.capitalize()
        // Observes with the fragment, not the view, as owner. Because the observer instance is the
        // same on every load, LiveData keeps a single registration however often this runs.
        FontManager.getInstance().fontsLiveData.observe(this@QuizDailyPuzzleFragment, fontsObserver)
    }

    /**
     * Status 2 clears the title and shows only the failure tip; statuses 3 and 4 share the
     * congrats title but differ in description.
     */
    private fun updateTitleAndDesc() {
        when (puzzleData.status) {
            2 -> {
                binding.dcPuzzleTitleTv.text = ""
                binding.dcPuzzleDescTv.text = getString(
                    R.string.quiz_challenge_result_fail_tips,
                )
            }

            3 -> {
                setTitleAndDesc(R.string.congrats, R.string.jigsaw_progressing_content)
            }

            4 -> {
                setTitleAndDesc(R.string.congrats, R.string.jigsaw_finished_content)
            }

            else -> {
                setTitleAndDesc(R.string.jigsaw_unstart_title, R.string.jigsaw_unstart_content)
            }
        }
    }

    private fun setTitleAndDesc(titleResId: Int, descResId: Int) {
        binding.dcPuzzleTitleTv.text = getString(titleResId)
        binding.dcPuzzleDescTv.text = getString(descResId)
    }

    /**
     * Visibility and alpha are set together so that a later fade starts from the given alpha.
     */
    private fun setViewVisibleWithAlpha(view: View, isShow: Boolean, alpha: Float) {
        view.setVisible(isShow)
        view.alpha = alpha
    }

    /**
     * Play the shatter animation once the puzzle is completed:
     * 1. Hide the start button and prepare the result views at alpha 0;
     * 2. Scale up the shatter image;
     * 3. Translate the shatter image toward the puzzle's shatter point;
     * 4. Fade out the shatter image;
     * 5. Play the puzzle entry animation, then fade in the result views.
     */
    private fun playShatterAnimation() {
        // Hide the start button before animating puzzle
        binding.startPuzzleTv.setVisible(false)
        // The result views are visible but transparent, ready for animateResultIn after the puzzle
        // animation.
        setViewVisibleWithAlpha(binding.countDownTimeCl, true, 0f)
        setViewVisibleWithAlpha(binding.freeQuizTv, true, 0f)
        setViewVisibleWithAlpha(binding.dcPuzzleTitleTv, true, 0f)
        setViewVisibleWithAlpha(binding.dcPuzzleDescTv, true, 0f)

// Show the shatter image, then expand it
        binding.shatterAnimatorIv.alpha = 1f
        // Timeline from this call: scale-up from 0 to 480 ms, move from 480 to 1000 ms, fade-out
        // from 1000 to 1160 ms. scheduleEntryAnimation(1000) below starts the puzzle animation at
        // 1000 ms, overlapping the fade-out.
        val scaleSet = AnimatorSet()
        val scaleX = ObjectAnimator.ofFloat(binding.shatterAnimatorIv, View.SCALE_X, 1f, 1.4f)
        val scaleY = ObjectAnimator.ofFloat(binding.shatterAnimatorIv, View.SCALE_Y, 1f, 1.4f)
        scaleSet.playTogether(scaleX, scaleY)
        scaleSet.duration = 480L
        scaleSet.start()


        // The move target is the puzzle view's shatter point; the translation is its offset from
        // the image's current centre.
        val pointShatter = binding.puzzleContentView.getPointShatter()
        Logger.d(TAG, "pointShatter = $pointShatter")

// Translate the shatter image toward pointShatter
        val viewCenter = binding.shatterAnimatorIv.centerPoint()
        val shrinkSet = AnimatorSet()
        val translateX = ObjectAnimator.ofFloat(
            binding.shatterAnimatorIv, View.TRANSLATION_X,
            0f, (pointShatter.x - viewCenter.x),
        )
        val translateY = ObjectAnimator.ofFloat(
            binding.shatterAnimatorIv, View.TRANSLATION_Y,
            0f, (pointShatter.y - viewCenter.y),
        )
        shrinkSet.playTogether(translateX, translateY)
        shrinkSet.startDelay = 480L
        shrinkSet.duration = 520L
        shrinkSet.start()

// Fade out the shatter image
        val hideAnim = ObjectAnimator.ofFloat(binding.shatterAnimatorIv, View.ALPHA, 1f, 0f)
        hideAnim.startDelay = 1000L
        hideAnim.duration = 160L
        hideAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Clearing the translation puts the image back at its origin for the next run. Its
            // alpha is already 0 here and is set to 1 again at the start of the next run.
            override fun onAnimationEnd(animation: Animator) {
                //reset the translation value
                binding.shatterAnimatorIv.translationX = 0f
                binding.shatterAnimatorIv.translationY = 0f
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        hideAnim.start()

//        Play the puzzle entry animation
        scheduleEntryAnimation(1000L)
    }

    /**
     * Clears imageLoaded so that onResume reloads until a usable shatter image arrives. The date
     * is set first because the header, the layout pass and markPuzzleViewed all read
     * puzzleData.date.
     */
    private fun loadPuzzleForDate(date: String) {
        imageLoaded = false
        puzzleData.date = date
        bindHeaderAndObserveFonts()
        binding.puzzleContentView.showLoadingView()
        layoutShatterView()
    }
}
