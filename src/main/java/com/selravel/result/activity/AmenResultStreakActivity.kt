/*
 * Shows the streak result after an Amen and tries to have its data loaded before the screen opens.
 * The companion's open finds the calling activity from the context and checks it and the result
 * before launching anything. It then picks the experiment branch and starts a coroutine that
 * preloads the data, stores it in preparedResults under a random token and starts the activity.
 * onCreate takes that entry, or the ViewModel's data, or starts a load, and holds the first frame
 * until a snapshot exists. renderLoaded works out the displayed days and share message, then waits
 * for the bottom ad callback before showing content. Compose reads the mutable state fields
 * through AmenResultFlowState, and taps come back through AmenResultFlowController to private
 * methods kept to one run each by the statsReported, completionReported and rateDialogShown flags.
 */
package com.selravel.result.activity

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.activity.ComponentActivity
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import app.resources.AttrIds
import com.selravel.compose.ThemeColors
import com.selravel.result.streak.AmenMilestoneOverlay
import com.selravel.result.streak.AmenResultPermissionEntry
import com.selravel.result.streak.AmenResultStreakScreen
import com.selravel.result.streak.AmenStreakShareRenderer
import com.selravel.result.streak.AmenStreakUiState
import com.selravel.result.streak.rememberAmenStreakTemporaryPalette
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.reminder.ReminderFacts
import app.reminder.ReminderNightState
import com.minovex.common.analyze.AnalyzeHelper
import com.selravel.activity.OverDrawActivity
import com.selravel.base.BaseActivity
import com.selravel.compose.KjvComposeTheme
import com.selravel.detail.AmenResult
import com.selravel.result.reminder.StreakReminderController
import com.selravel.result.reminder.StreakReminderState
import com.selravel.result.streak.AmenResultLoadResult
import com.selravel.result.streak.AmenResultPermissionType
import com.selravel.result.streak.AmenResultShareContentLoader
import com.selravel.result.streak.AmenResultStreakViewModel
import com.selravel.result.streak.AmenRestDayCounter
import com.selravel.result.streak.AmenStreakMessage
import com.selravel.result.streak.PlaybackGate
import com.selravel.result.streak.ResultBottomAdController
import com.selravel.result.streak.StreakDaysStore
import com.selravel.result.streak.StreakDisplayResolver
import com.selravel.result.streak.StreakMessageSelector
import com.selravel.utils.CrashlyticsUtil
import com.selravel.utils.DateUtils
import experiments.AbTestRegistry
import experiments.AmenResultStreakFlag
import experiments.AmenStreakFlag
import detail.type.DetailTypes
import app.notification.BaseReminder
import app.config.LanguageUtils
import app.init.PushHelper
import app.achievement.FaithAchievementManager
import faith.achievement.FaithAchievementDialog
import rate.us.RateUsManager
import app.amen.FavoriteMarkerRepository
import app.navigation.ReturnToTodayHelper
import app.resources.StringResources
import prefs.PrefsHelper
import widget.WidgetRefresher
import app.share.ShareImageHelper
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Locale
import java.util.WeakHashMap
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Amen streak result screen.
 */
class AmenResultStreakActivity : BaseActivity() {

    // Core domain identity and runtime gates.
    private lateinit var result: AmenResult
    private lateinit var viewModel: AmenResultStreakViewModel
    private lateinit var animationRepository: StreakDaysStore
    private lateinit var adCoordinator: ResultBottomAdController
    /**
     * Set by renderLoaded; shareBitmap, reportStreakResult and reportCompletion return early while
     * it is still null.
     */
    private var loadedData: AmenResultLoadResult? = null
    /**
     * Built in onCreate, allowing its one-time play only on a fresh create in the 0440 selection;
     * tryPlay consults it only when is0440Selection is true.
     */
    private lateinit var adState: PlaybackGate
    /**
     * True only when the intent asked for the 0440 selection and AmenStreakFlag.isAmenStreak()
     * also returns true at create time.
     */
    private var is0440Selection: Boolean = false

    // Screen and lifecycle state.
    private var reminderController: StreakReminderController? = null
    /**
     * Kept so onDestroy can remove this same callback from AbTestRegistry.
     */
    private var reminderRunnable: Runnable? = null
    /**
     * Null means no reminder controller is built; initializeStreakReminder then applies a default
     * StreakReminderState instead.
     */
    private var reminderRequest: ReminderNightState? = null
    /**
     * beginStreakFlow sets this to amen_streak_scr when a share starts from the milestone overlay,
     * else amen_result_scr; shareBitmap passes it to the share content loader.
     */
    private var screenName = "amen_result_scr"
    private var isNewSession = false
    private var exitInProgress = false
    /**
     * Set by the first tryShowRateDialog call; from then on beginStreakFlow does nothing,
     * shareBitmap recycles instead of sharing, and exits through tryShowRateDialog return false.
     */
    private var rateDialogShown = false
    /**
     * Makes reportStreakResult log at most once per activity instance.
     */
    private var statsReported = false
    private var completionReported = false
    /**
     * Passed to the screen as countUp; true only on a fresh create whose new streak exceeds the
     * resolved starting count.
     */
    private var streakIncreased = false
    private var notificationEnabled = false
    /**
     * False when the activity is recreated from saved state; such creates skip the displayed-days
     * resolution and never count up.
     */
    private var isFreshCreate = false

    // Compose-observed UI state.
    private val shownStreakCount = mutableIntStateOf(0)
    /**
     * The count the screen starts from, passed as goalDays; set from StreakDisplayResolver in
     * renderLoaded.
     */
    private val previousStreak = mutableIntStateOf(0)
    private val isResumed = mutableStateOf(false)
    private val adShowing = mutableStateOf(false)
    private val isContentReady = mutableStateOf(false)
    /**
     * True while a share is being prepared: beginStreakFlow sets it, the flow state exposes it as
     * sharing, and shareBitmap or onLoadFailed clears it.
     */
    private val isReminderShown = mutableStateOf(false)
    /**
     * Recomputed on create, on every resume and before a permission action, so a grant made in
     * system settings shows when the user returns.
     */
    private val permissionType = mutableStateOf(AmenResultPermissionType.NONE)
    private val shareState = mutableStateOf<AmenStreakMessage?>(null)

    override fun shouldSuppressMessage(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An absent, wrong-typed or invalid extra closes the screen before any lateinit field is
        // set; onDestroy guards result with isInitialized for this path.
        val extraResult = intent.getSerializableExtra(AMEN_RESULT_INTO) as? AmenResult
        if (extraResult == null || !isValidResult(extraResult)) {
            finish()
            return
        }

        // The intent flag alone does not select the layout; AmenStreakFlag is read again here, so
        // a false flag keeps the plain layout.
        if (intent.getBooleanExtra("amen_streak_0440_selection", false)) {
            is0440Selection = AmenStreakFlag.isAmenStreak()
        }

        result = extraResult
        // Each source is passed as a nullable, null meaning its key was absent, so a saved or sent
        // false stays distinct from no value at all.
        reminderRequest = ReminderNightState.create(
            savedState = if (savedInstanceState?.containsKey(KEY_STREAK_REMINDER_NIGHT) == true) {
                savedInstanceState.getBoolean(KEY_STREAK_REMINDER_NIGHT)
            } else {
                null
            },
            intentState = if (intent.hasExtra(KEY_STREAK_REMINDER_NIGHT)) {
                intent.getBooleanExtra(KEY_STREAK_REMINDER_NIGHT, false)
            } else {
                null
            },
        )

        // A null bundle means a first create rather than a recreation after a configuration change
        // or process death.
        isFreshCreate = savedInstanceState == null
        animationRepository = StreakDaysStore(FavoriteMarkerRepository.getUserId())
        isNewSession = isFreshCreate
        // The gate may allow its entry play only on a fresh create in the 0440 selection; a
        // recreated screen gets a gate built with false.
        adState = PlaybackGate(is0440Selection && isFreshCreate)

        setupEdgeToEdge(window)
        notificationEnabled = WidgetRefresher.isNotificationGuideEnabled(this)
        updatePermissionType()
        adCoordinator = ResultBottomAdController(result)

        viewModel = ViewModelProvider(this)[AmenResultStreakViewModel::class.java]
        val preparedToken = intent.getStringExtra(PREPARED_RESULT_TOKEN)
        // The token's entry is removed when taken, so it is used by one create only; a missing
        // token or entry falls back to the ViewModel's retained data, which survives recreation.
        val prepared = preparedToken?.let { preparedResults.remove(it) } ?: viewModel.loaded
        if (prepared != null) {
            viewModel.applyLoaded(prepared)
        }

        // Runs after applyLoaded, so the controller's first facts can already see viewModel.loaded
        // when data was prepared.
        initializeStreakReminder()

        // Hold the first frame until the streak data is available.
        val contentView = window.decorView
        // Returning false cancels each draw while the ViewModel has neither a snapshot nor a
        // loaded flag; the listener removes itself on the first allowed draw, so later frames are
        // not held.
        val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                if (viewModel.uiState.snapshot == null && !viewModel.uiState.isLoaded) {
                    return false
                }
                contentView.viewTreeObserver.removeOnPreDrawListener(this)
                return true
            }
        }
        contentView.viewTreeObserver.addOnPreDrawListener(preDrawListener)

        setContent {
            KjvComposeTheme {
                val flowState = rememberAmenResultFlowState()
                val flowController = rememberAmenResultFlowController(flowState)
                val shareMessage = shareState.value

                AmenResultFlowScreen(
                    state = flowState,
                    flowController = flowController,
                    shareMessage = shareMessage,
                    permissionType = permissionType.value
                )
            }
        }

        // Runs either at once with prepared data or as the ViewModel's load callback; either way
        // it is what moves the screen from loading to content.
        val renderLoaded = { data: AmenResultLoadResult ->
            loadedData = data
            reminderController?.emitState()
            val newDays = data.snapshot.streakDays
            val resolvedNewDays = if (isFreshCreate) {
                animationRepository.resolveDisplayedDays(
                    newDays,
                    data.previousStreakDays,
                    result.isNewAmenDate
                )
            } else {
                newDays
            }
            previousStreak.intValue = StreakDisplayResolver.resolveDisplayDays(
                data.snapshot,
                data.previousStreakDays,
                resolvedNewDays,
                result,
                is0440Selection,
                isFreshCreate
            )
            streakIncreased = isFreshCreate && newDays > previousStreak.intValue
            animationRepository.saveDisplayedDays(newDays)

            val latestRecoveredMilestone = data.milestoneRepository.findRecoveryDay(
                data.snapshot,
                data.previousStreakDays,
                result.isNewCompletion
            )
            val renderedData = data.copy(milestoneToShow = latestRecoveredMilestone)

            if (is0440Selection) {
                // Yesterday is today's parsed date minus one day, formatted yyyyMMdd; on the first
                // of a month Calendar rolls back to the previous month's last day, and an
                // unparseable today gives "".
                val yesterday = DateUtils.parseCalendar(DateUtils.getToday())?.apply {
                    add(Calendar.DAY_OF_MONTH, -1)
                }
                val yesterdayDate = yesterday?.let {
                    SimpleDateFormat("yyyyMMdd", Locale.US).format(it.time)
                } ?: ""
                shareState.value = StreakMessageSelector.pickMessage(
                    data.snapshot,
                    latestRecoveredMilestone,
                    yesterdayDate,
                    result
                )
            }
            reportStreakResult()
            adCoordinator.requestAd {
                runOnUiThread {
                    if (!isFinishing && !isDestroyed) {
                        showContent(renderedData)
                    }
                }
            }
        }
        if (prepared != null) {
            renderLoaded(prepared)
        } else {
            viewModel.load(
                result,
                renderLoaded,
                is0440Selection
            )
        }
    }

    /**
     * Only the night flag is saved; the next onCreate hands it to ReminderNightState.create as
     * savedState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        reminderRequest?.let { request ->
            outState.putBoolean(KEY_STREAK_REMINDER_NIGHT, request.isNight)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        isResumed.value = true
        // Refreshed here because the user may return from a settings or overlay permission screen
        // with new grants.
        updatePermissionType()
        reminderController?.onResumed()
        if (::adCoordinator.isInitialized) {
            adCoordinator.onPause()
        }
    }

    override fun onPause() {
        isResumed.value = false
        if (::adCoordinator.isInitialized) {
            adCoordinator.onResume()
        }
        super.onPause()
    }

    override fun onDestroy() {
        // Suppressing the controller and removing the registry callback keep a late callback from
        // touching this destroyed activity.
        reminderController?.suppress()
        reminderRunnable?.let { AbTestRegistry.removeCallback(it) }
        if (::adCoordinator.isInitialized) {
            adCoordinator.release()
        }
        // The screen view is logged when the activity is destroyed, and only if result was set,
        // since an invalid intent finishes before that.
        if (::result.isInitialized) {
            reportScreenView()
        }
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every request code is forwarded to WidgetRefresher, for permission results and activity
        // results alike.
        WidgetRefresher.onRequestResult(this, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        WidgetRefresher.onRequestResult(this, requestCode)
    }

    /**
     * With a milestone the overlay opens and stats and the achievement dialog wait for its
     * dismissal; without one the stats are logged and any pending achievement dialog is shown.
     */
    private fun showContent(data: AmenResultLoadResult) {
        isContentReady.value = true
        if (data.milestoneToShow > 0) {
            shownStreakCount.intValue = data.milestoneToShow
        } else {
            reportStreakResult()
            shareCurrentText()
        }
    }

    /**
     * Builds the controller only when a night state was resolved; the environment reads live facts
     * each time the controller asks, and the registry callback re-emits state whenever it runs.
     */
    private fun initializeStreakReminder() {
        val request = reminderRequest
        if (request == null) {
            viewModel.applyReminder(StreakReminderState())
            return
        }
        reminderController = StreakReminderController(
            night = request.isNight,
            sdkInt = Build.VERSION.SDK_INT,
            environment = object : StreakReminderController.ReminderEnvironment {
                override val isEnabled: Boolean
                    get() = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

                override fun scheduleReminder(night: Boolean): Boolean = BaseReminder.updateReminders(night)

                override fun currentFacts(): ReminderFacts = ReminderFacts(
                    canRequestShare = AbTestRegistry.isLoaded() && viewModel.loaded != null,
                    isWidgetEnabled = WidgetRefresher.isWidgetEnabled(this@AmenResultStreakActivity),
                    canDrawOverlays = Settings.canDrawOverlays(this@AmenResultStreakActivity),
                    reminderChecked = BaseReminder.checkReminder(request.isNight),
                    reminderTime = BaseReminder.getReminderTime(request.isNight),
                    streakDays = viewModel.uiState.snapshot?.streakDays ?: 0,
                )
            },
            onState = viewModel::applyReminder
        )
        val callback = Runnable {
            runOnUiThread {
                // A callback that arrives after the screen is finishing, destroyed or stopped
                // changes nothing.
                if (isFinishing || isDestroyed || !lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    return@runOnUiThread
                }
                reminderController?.emitState()
            }
        }
        reminderRunnable = callback
        AbTestRegistry.addCallback(callback)
        // Emits once right away so the reminder row has a state before any registry callback.
        reminderController?.emitState()
    }

    private fun isReminderModeAllowed(): Boolean {
        val mode = viewModel.uiState.reminder.mode
        return permissionType.value != AmenResultPermissionType.NONE &&
            (mode == StreakReminderState.Mode.LEGACY || mode == StreakReminderState.Mode.FLOAT_WINDOW)
    }

    /**
     * Widget and overlay grants are read fresh each time, while notificationEnabled is the value
     * read once in onCreate.
     */
    private fun updatePermissionType() {
        permissionType.value = AmenResultPermissionType.resolvePermission(
            Build.VERSION.SDK_INT,
            notificationEnabled,
            WidgetRefresher.isWidgetEnabled(this),
            Settings.canDrawOverlays(this)
        )
    }

    private fun shareCurrentText() {
        // The achievement dialog opens only for a non-empty pending achievement id.
        val shareId = FaithAchievementManager.faithAchievementIdLiveData.value
        if (!shareId.isNullOrEmpty()) {
            FaithAchievementDialog.showDialog(this, shareId)
        }
    }

    /**
     * Called by the share renderer with the drawn card. It is shared only while the share is still
     * active, no rate step has run and the activity is not finishing; every other path recycles
     * the bitmap. Cancellation recycles and rethrows so the coroutine ends cancelled, and finally
     * always clears the share state, which removes the renderer.
     */
    fun shareBitmap(bitmap: Bitmap) {
        val data = loadedData ?: return
        val snapshot = data.snapshot
        lifecycleScope.launch {
            try {
                val content = AmenResultShareContentLoader.load(
                    result,
                    snapshot.streakDays,
                    screenName
                )
                if (isReminderShown.value && !rateDialogShown && !isFinishing) {
                    ShareImageHelper().share(this@AmenResultStreakActivity, content, bitmap)
                } else {
                    bitmap.recycle()
                }
            } catch (exception: CancellationException) {
                bitmap.recycle()
                throw exception
            } catch (exception: Exception) {
                bitmap.recycle()
                CrashlyticsUtil.logException(exception)
                Toast.makeText(this@AmenResultStreakActivity, StringResources.help_loading_failed, Toast.LENGTH_SHORT).show()
            } finally {
                isReminderShown.value = false
            }
        }
    }

    private fun reportScreenView() {
        // Example: a non-devotion result in Portuguese with isNight true logs night_vod; in other
        // languages one that is neither a night nor a day VOD logs day_vod before the refresh time
        // and night_vod after it.
        val name = if (DetailTypes.isDevotionOrDod(result.from)) "dod_scr" else "vod_scr"
        val tag = if (DetailTypes.isDevotionOrDod(result.from)) {
            "dod"
        } else if (LanguageUtils.isPortuguese() && result.isNight) {
            "night_vod"
        } else if (LanguageUtils.isPortuguese()) {
            "day_vod"
        } else if (DetailTypes.isVodNight(result)) {
            "night_vod"
        } else if (DetailTypes.isVodDay(result) || DateUtils.isBeforeRefreshTime()) {
            "day_vod"
        } else {
            "night_vod"
        }
        AnalyzeHelper.getInstance().logScrShow(name, tag)
    }

    private fun reportStreakResult() {
        if (statsReported) {
            return
        }
        // The flag is set only once data exists, so a call made before loading does not use up the
        // single log.
        val data = loadedData ?: return
        statsReported = true
        val snapshot = data.snapshot
        val typeTag = if (DetailTypes.isDevotionOrDod(result.from)) {
            "dod_scr"
        } else {
            "vod_scr"
        }
        // Evening means a night VOD, or a result that is not a day VOD once the refresh time has
        // passed.
        val eveningTag = DetailTypes.isVodNight(result) || (!DetailTypes.isVodDay(result) && !DateUtils.isBeforeRefreshTime())
        val restDays = AmenRestDayCounter.countRestDays(snapshot)
        AnalyzeHelper.getInstance().logAmenResult(
            typeTag,
            eveningTag,
            permissionType.value.resultType,
            snapshot.streakDays,
            restDays
        )
    }

    /**
     * Runs once per instance: records the milestone claims, marks the pending achievement dialog
     * as shown, posts an empty achievement id, then logs the stats and the streak.
     */
    private fun reportCompletion(recoveredMilestone: Int) {
        if (completionReported) {
            return
        }
        val data = loadedData ?: return
        completionReported = true
        data.milestoneRepository.recordClaims(data.snapshot, data.previousStreakDays, recoveredMilestone)
        FaithAchievementDialog.markShown(FaithAchievementManager.faithAchievementIdLiveData.value.orEmpty())
        FaithAchievementManager.postAchievementId("")
        reportStreakResult()
        AnalyzeHelper.getInstance().logAmenStreak(data.snapshot.streakDays)
    }

    /**
     * Handles share rendering errors: ends the share state, logs the throwable and shows the
     * loading-failed toast.
     */
    private fun onLoadFailed(throwable: Throwable) {
        isReminderShown.value = false
        CrashlyticsUtil.logException(throwable)
        Toast.makeText(this, StringResources.help_loading_failed, Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows no dialog itself: the first call records an Amen close when reviews are allowed, may
     * set the preference for the rate dialog, and returns true; later calls return false, so the
     * exits finish at most once through it.
     */
    private fun tryShowRateDialog(): Boolean {
        if (rateDialogShown) {
            return false
        }
        rateDialogShown = true
        if (RateUsManager.isReviewAllowed()) {
            RateUsManager.saveAmenCloseTimes()
            if (RateUsManager.shouldShowAfterAmenClose()) {
                PrefsHelper.putBoolean("is_show_rate_dialog_in_activity", true)
            }
        }
        return true
    }

    /**
     * Back first ends an active share, then closes a shown milestone overlay without the
     * completion record that dismissMilestone makes, and only then exits.
     */
    override fun onBackPressed() {
        if (isReminderShown.value) {
            isReminderShown.value = false
            return
        }
        if (shownStreakCount.intValue > 0) {
            shownStreakCount.intValue = 0
            if (!statsReported) {
                reportStreakResult()
            }
            return
        }
        exitIfAllowed()
    }

    private fun handlePermissionAction() {
        // Refreshed first so the action matches the current grants; NONE does nothing.
        updatePermissionType()
        when (permissionType.value) {
            AmenResultPermissionType.NOTIFICATION -> PushHelper.showPushGuide(this, "amen_result_scr")
            AmenResultPermissionType.FLOAT_WINDOW -> OverDrawActivity.start(this, result.from)
            AmenResultPermissionType.NONE -> Unit
        }
    }

    private fun exitIfAllowed() {
        if (tryShowRateDialog()) finish()
    }

    private fun beginStreakFlow() {
        // Ignored while a share is already active or once the rate step has run; the screen name
        // records whether the share started from the milestone overlay.
        if (!isReminderShown.value && !rateDialogShown) {
            exitInProgress = true
            adShowing.value = false
            screenName = if (shownStreakCount.intValue > 0) {
                "amen_streak_scr"
            } else {
                "amen_result_scr"
            }
            AnalyzeHelper.getInstance().logShareButton(screenName)
            isReminderShown.value = true
        }
    }

    private fun finishWithBackAction() {
        // A second back tap after the rate step returns here; finally makes finish run even when
        // starting the return-to-today navigation throws.
        if (!tryShowRateDialog()) {
            return
        }
        exitInProgress = true
        adShowing.value = false
        AnalyzeHelper.getInstance().logButtonClick("back_btn", "amen_result_scr")
        try {
            ReturnToTodayHelper.startReturnToToday(this)
        } finally {
            finish()
        }
    }

    private fun reportIntroShown() {
        if (reminderController?.tryShow() == true) {
            AnalyzeHelper.getInstance().logRemindClick()
        }
    }

    // The screen's actions under the names the callback adapters (CloseResultReference, ...) call.
    fun closeResult() = exitIfAllowed()
    fun requestPermissionEntry() = handlePermissionAction()
    fun requestShare() = beginStreakFlow()
    fun requestStreakReminder() = reportIntroShown()
    fun returnToToday() = finishWithBackAction()
    fun onShareError(error: Throwable) = onLoadFailed(error)
    fun permissionType(): AmenResultPermissionType = permissionType.value

    /**
     * Reads the milestone before clearing it, so the completion records the number that was shown.
     */
    fun dismissMilestone() {
        val milestone = shownStreakCount.intValue
        shownStreakCount.intValue = 0
        reportCompletion(milestone)
    }

    /** The screen's inputs, read from the Compose-observed fields so the flow recomposes on change. */
    private class AmenResultFlowState(
        val uiState: AmenStreakUiState,
        val milestone: Int,
        val displayedDays: Int,
        val resumed: Boolean,
        val contentReady: Boolean,
        val sharing: Boolean,
        val adShowing: Boolean,
    )

    /** The screen's actions, each handed on to the activity. */
    private class AmenResultFlowController(
        val onClose: () -> Unit,
        val onBack: () -> Unit,
        val onShare: () -> Unit,
        val onShareBitmap: (Bitmap) -> Unit,
        val onShareError: (Throwable) -> Unit,
        val onMilestoneClose: () -> Unit,
        val onReminderTap: () -> Unit,
        val onPermissionTap: () -> Unit,
        val attachAd: (FrameLayout) -> Unit,
        val tryPlay: (AmenResultFlowState) -> Boolean,
    )

    /**
     * Not wrapped in remember: it reads the state fields on each recomposition, which subscribes
     * the composable to them and rebuilds the snapshot when any changes.
     */
    @Composable
    private fun rememberAmenResultFlowState(): AmenResultFlowState = AmenResultFlowState(
        uiState = viewModel.uiState,
        milestone = shownStreakCount.intValue,
        displayedDays = previousStreak.intValue,
        resumed = isResumed.value,
        contentReady = isContentReady.value,
        sharing = isReminderShown.value,
        adShowing = adShowing.value,
    )

    /**
     * Keyed on the activity, so the controller and its lambdas keep their identity across
     * recompositions.
     */
    @Composable
    private fun rememberAmenResultFlowController(state: AmenResultFlowState): AmenResultFlowController =
        remember(this) {
            AmenResultFlowController(
                onClose = ::exitIfAllowed,
                onBack = ::finishWithBackAction,
                onShare = ::beginStreakFlow,
                onShareBitmap = ::shareBitmap,
                onShareError = ::onLoadFailed,
                onMilestoneClose = ::dismissMilestone,
                onReminderTap = ::reportIntroShown,
                onPermissionTap = ::handlePermissionAction,
                attachAd = { host -> adCoordinator.attachAdTo(host) },
                // The 0440 selection plays its entry animation once, through the gate; otherwise
                // the animations play whenever the content is ready and the screen is in front.
                tryPlay = { flow ->
                    if (is0440Selection) {
                        adState.tryPlay(flow.contentReady, flow.resumed, flow.adShowing)
                    } else {
                        flow.contentReady && flow.resumed
                    }
                },
            )
        }

    /**
     * The streak screen with the permission and reminder rows and the bottom ad; the milestone
     * overlay above it, and the share card, drawn off screen, while a share is being prepared.
     */
    @Composable
    private fun AmenResultFlowScreen(
        state: AmenResultFlowState,
        flowController: AmenResultFlowController,
        shareMessage: AmenStreakMessage?,
        permissionType: AmenResultPermissionType,
    ) {
        // Without a snapshot only a gray background is drawn, with the failure text once the
        // ViewModel reports a failure.
        val snapshot = state.uiState.snapshot
        if (snapshot == null) {
            Box(
                modifier = Modifier.fillMaxSize().background(ThemeColors.colorOf(AttrIds.commonBackgroundGray)),
                contentAlignment = Alignment.Center,
            ) {
                if (state.uiState.failed) {
                    Text(
                        text = stringResource(StringResources.help_loading_failed),
                        color = ThemeColors.colorOf(AttrIds.commonTextTitle),
                    )
                }
            }
            return
        }
        val palette = rememberAmenStreakTemporaryPalette()
        // played latches: once tryPlay allows it the animations stay on, and the effect reruns
        // only when ready, resumed or ad state changes.
        var played by remember { mutableStateOf(false) }
        LaunchedEffect(state.contentReady, state.resumed, state.adShowing) {
            if (!played && flowController.tryPlay(state)) played = true
        }
        Box(modifier = Modifier.fillMaxSize()) {
            // todayIndex is the first week day whose date equals the result date, or 0 when none
            // match or the week start cannot be parsed.
            AmenResultStreakScreen(
                snapshot = snapshot,
                todayIndex = snapshot.weekDays.indices.firstOrNull { day ->
                    weekDayDate(snapshot.selectedWeekStart, day) == result.date
                } ?: 0,
                goalDays = state.displayedDays,
                playAnimations = played,
                onClose = flowController.onClose,
                onBack = flowController.onBack,
                onShare = flowController.onShare,
                middleContent = {
                    AmenResultPermissionEntry(type = permissionType, onClick = flowController.onPermissionTap)
                },
                bottomContent = {
                    AndroidView(factory = { context -> FrameLayout(context).also(flowController.attachAd) })
                },
                heroAnimation = state.uiState.heroAnimation,
                heroEnabled = state.uiState.heroAnimation != null && played,
                heroComposition = state.uiState.heroComposition,
                encouragement = state.uiState.encouragement,
                countUp = streakIncreased,
                reminderState = state.uiState.reminder,
                onReminderTap = flowController.onReminderTap,
                enhancedLayout = is0440Selection,
                enhancedMessage = shareMessage,
            )
            // Drawn after the screen in the same Box, so the overlay sits on top of it.
            if (state.milestone > 0) {
                AmenMilestoneOverlay(
                    number = state.milestone,
                    numberColor = palette.milestoneNumber,
                    onClose = flowController.onMilestoneClose,
                    onShare = flowController.onShare,
                )
            }
            // Composes only while sharing; clearing the flag in shareBitmap or onLoadFailed
            // removes the renderer.
            if (state.sharing) {
                AmenStreakShareRenderer(
                    day = snapshot.streakDays,
                    primaryColor = palette.shareNumber,
                    secondaryColor = palette.shareTitle,
                    onShareBitmap = flowController.onShareBitmap,
                    onShareError = flowController.onShareError,
                )
            }
        }
    }

    /** The yyyyMMdd date [offset] days after [weekStart]; an unparseable start gives "". */
    private fun weekDayDate(weekStart: String, offset: Int): String {
        // Calendar adds the offset with carry, so an offset past a month's end rolls into the next
        // month.
        val format = SimpleDateFormat("yyyyMMdd", Locale.US)
        val start = try {
            format.parse(weekStart)
        } catch (exception: ParseException) {
            null
        } ?: return ""
        return format.format(Calendar.getInstance().apply {
            time = start
            add(Calendar.DAY_OF_MONTH, offset)
        }.time)
    }

    companion object {
        /**
         * Process-wide handoff from openPrepared to onCreate; onCreate removes an entry when it
         * takes it by token.
         */
        private val preparedResults = LinkedHashMap<String, AmenResultLoadResult>()
        /**
         * Weak keys let a destroyed activity's entry be collected; launchPrepared uses it to
         * ignore repeated opens while a launch is still running.
         */
        private val openJobs = WeakHashMap<ComponentActivity, Job>()
        /**
         * Used when no ComponentActivity is found; its jobs follow no lifecycle, and SupervisorJob
         * keeps one failed launch from cancelling the others.
         */
        private val fallbackScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        private const val AMEN_RESULT_INTO = "amen_result_into"
        private const val KEY_STREAK_REMINDER_NIGHT = "streak_reminder_night"
        private const val PREPARED_RESULT_TOKEN = "amen_result_prepared_token"

        // The shared maps under the names the other version's openPreparedJob uses.
        fun preparedResults(): LinkedHashMap<String, AmenResultLoadResult> = preparedResults
        fun ownerRequests(): WeakHashMap<ComponentActivity, Job> = openJobs

        /**
         * Requires a thoughts/VOD or devotion/DoD source and an eight-digit date that parses
         * strictly; e.g., a month of 13 fails because lenient parsing is off, and seven digits
         * fail on length.
         */
        fun isValidResult(result: AmenResult): Boolean {
            val validFrom = DetailTypes.isThoughtsOrVod(result.from) ||
                    DetailTypes.isDevotionOrDod(result.from)
            val date = result.date ?: return false
            if (!validFrom || date.length != 8 || date.any { !it.isDigit() }) {
                return false
            }
            return try {
                SimpleDateFormat("yyyyMMdd", Locale.US).apply { isLenient = false }.parse(date) != null
            } catch (exception: ParseException) {
                false
            }
        }

        @JvmStatic
        fun open(context: Context, result: AmenResult) {
            // Public opens always go through the experiment selection.
            launchPrepared(context, result, selectExperiment = true)
        }

        private fun launchPrepared(context: Context, result: AmenResult, selectExperiment: Boolean) {
            var current: Context? = context
            // Unwraps ContextWrapper layers until an activity is found; a wrapper whose base is
            // itself ends the loop with null, and a plain context ends it without an activity.
            while (current is ContextWrapper && current !is ComponentActivity) {
                val baseContext = current.baseContext
                current = if (baseContext === current) null else baseContext
            }
            val activity = current as? ComponentActivity
            // A still-active launch for this activity turns repeated taps into no-ops.
            if (activity != null && openJobs[activity]?.isActive == true) {
                return
            }
            if (activity?.isFinishing == true || activity?.isDestroyed == true) {
                return
            }
            // An activity below STARTED launches nothing.
            if (activity != null && !activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                return
            }
            if (!isValidResult(result)) {
                return
            }

            // tagExperiment runs after the flag is read and before the branch, so both arms are
            // tagged; users outside the experiment get ResultUIActivity instead.
            val useStreak = if (selectExperiment) {
                val useAmenResultStreak = AmenResultStreakFlag.isAmenResultStreak()
                AmenResultStreakFlag.tagExperiment()
                if (!useAmenResultStreak) {
                    ResultUIActivity.launch(context, result)
                    return
                }
                AmenStreakFlag.isAmenStreak()
            } else {
                false
            }
            // Captured now and compared after loading, so a user switch during the load drops the
            // launch.
            val currentUserId = FavoriteMarkerRepository.getUserId()
            val reminderState = ReminderNightState.resolve(
                DetailTypes.isThoughtsOrVod(result.from),
                result.isNight,
                DateUtils.isBeforeRefreshTime()
            )
            // With an activity the load uses its lifecycleScope and is cancelled when that
            // activity is destroyed.
            val scope = activity?.lifecycleScope ?: fallbackScope
            val job = scope.launch {
                openPrepared(result, useStreak, currentUserId, activity, context, selectExperiment, reminderState)
            }
            // Recorded after launch so the checks above can see this job until it completes.
            activity?.let { openJobs[it] = job }
        }

        /**
         * Loads the streak data first, so the screen opens with its first frame ready; the loaded
         * result is handed over through [preparedResults] under a one-time token. The screen is not
         * opened when the user changed or the opening activity went away meanwhile; a failed load
         * opens it without a token, and it loads the data itself.
         */
        private suspend fun openPrepared(
            result: AmenResult,
            useStreak: Boolean,
            userId: String?,
            activity: ComponentActivity?,
            context: Context,
            selectExperiment: Boolean,
            reminderState: ReminderNightState?,
        ) {
            // Cancellation is rethrown so a cancelled scope ends the launch; other failures are
            // logged and the screen opens without prepared data, loading it itself.
            val prepared = try {
                AmenResultStreakViewModel.prepare(result, enhancedHeader = useStreak)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                CrashlyticsUtil.logException(e)
                null
            }
            if (FavoriteMarkerRepository.getUserId() != userId) return
            if (activity != null && (activity.isFinishing || activity.isDestroyed)) return
            val intent = Intent(activity ?: context, AmenResultStreakActivity::class.java)
                .putExtra(AMEN_RESULT_INTO, result)
                .putExtra("amen_streak_0440_selection", useStreak && selectExperiment)
            reminderState?.let { intent.putExtra(KEY_STREAK_REMINDER_NIGHT, it.isNight) }
            if (prepared != null) {
                // A random UUID keeps concurrent launches from overwriting each other's entries.
                val token = java.util.UUID.randomUUID().toString()
                preparedResults[token] = prepared
                intent.putExtra(PREPARED_RESULT_TOKEN, token)
            }
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            (activity ?: context).startActivity(intent)
        }
    }
}
