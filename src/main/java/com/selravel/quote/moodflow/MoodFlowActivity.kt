/*
 * Hosts the mood check-in screen. On create it claims a flow token through MoodFlowNavigator, then
 * initializes the view model with that token and an optional preset mood. It renders
 * MoodFlowContent from the view model's uiState. Compose effects log the select and result screens
 * once each, and in automatic mode they animate a press on the preset mood before selecting it.
 * The finishing flag blocks repeated navigation until the next resume, and finish and onDestroy
 * both report the page gone to the navigator claim.
 */
package com.selravel.quote.moodflow

import android.os.Bundle
import android.view.ViewConfiguration
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.remind.ThemeManager
import app.resources.StyleRes
import com.selravel.base.BaseActivity
import com.selravel.compose.KjvComposeTheme
import com.selravel.quote.moodflow.history.MoodHistoryActivity
import com.selravel.utils.AppOpenTracker
import faith.achievement.FaithAchievementDialog
import kotlinx.coroutines.delay
import prefs.PrefsHelper
import java.util.UUID

class MoodFlowActivity : BaseActivity() {
    private val viewModel: MoodFlowViewModel by viewModels()
    /**
     * Read from the intent. When true, closeResult exits without opening history.
     */
    private var fromStartup = false
    /**
     * Guards against double navigation from the history and close actions. onResume resets it.
     */
    private var finishing = false
    /**
     * Exposure flags are restored from saved state, so a recreated activity does not log the same
     * screen twice.
     */
    private var selectionExposed = false
    private var resultExposed = false
    /**
     * Drives showDot. onResume recomputes it from prefs.
     */
    private val promptVisible = mutableStateOf(false)

    override fun setTheme(resid: Int) {
        super.setTheme(resid)
        // Layers the MoodFlowWindow style on every theme set, including the one applied in
        // onCreate.
        theme.applyStyle(StyleRes.MoodFlowWindow, true)
    }

    override fun shouldSuppressMessage(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(ThemeManager.current().themeRes())
        fromStartup = intent.getBooleanExtra(EXTRA_STARTUP, false)
        // The comparison with true yields false on a first launch, when the bundle is null.
        selectionExposed = savedInstanceState?.getBoolean(KEY_SELECTION_EXPOSURE, false) == true
        resultExposed = savedInstanceState?.getBoolean(KEY_RESULT_EXPOSURE, false) == true
        val token = savedInstanceState?.getString(EXTRA_TOKEN)
            ?: intent.getStringExtra(EXTRA_TOKEN)
            ?: UUID.randomUUID().toString()
        // If the claim is refused, the activity finishes before any content is set. A missing
        // lease extra is passed as 0.
        if (!MoodFlowNavigator.claim.tryClaim(token, this, intent.getLongExtra(EXTRA_ENTRY_LEASE, 0L))) {
            finish()
            return
        }
        FaithAchievementDialog.dismissDialog()
        intent.putExtra(EXTRA_TOKEN, token)
        val automatic = intent.getBooleanExtra(EXTRA_AUTOMATIC, false)
        // presetId stays null unless automatic. A missing mood extra becomes -1.
        val presetId = if (automatic) intent.getIntExtra(EXTRA_MOOD_ID, -1) else null
        viewModel.initialize(token, presetId)
        setContent {
            KjvComposeTheme {
                val state = viewModel.uiState
                // Reruns whenever dismissing or submission changes. withFrameNanos waits one
                // frame, so logging happens after the screen is drawn.
                LaunchedEffect(state.isDismissing, state.submission) {
                    when {
                        state.isDismissing || state.submission != null -> {
                            // A dismissing state logs nothing, and the result screen is logged at
                            // most once.
                            if (!state.isDismissing && state.submission != null && !resultExposed) {
                                withFrameNanos { }
                                resultExposed = true
                                MoodFlowAnalytics.trackResultScreenShown()
                            }
                        }

                        // Reached only while not dismissing and with no submission.
                        !selectionExposed -> {
                            withFrameNanos { }
                            selectionExposed = true
                            MoodFlowAnalytics.trackSelectScreenShown(intent.getStringExtra(EXTRA_SOURCE) ?: "app_start")
                        }
                    }
                }
                val pressedMood = remember { mutableStateOf(false) }
                LaunchedEffect(state.isDismissing, state.presetId, state.submission) {
                    // The block restarts on every resume and is cancelled on pause. The finally at
                    // 95 clears the highlight if cancellation lands mid-press.
                    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        // For example, a manual launch, or a state that already has a submission,
                        // returns at once.
                        if (!automatic || state.isDismissing || state.submission != null || state.presetId == null) {
                            return@repeatOnLifecycle
                        }
                        // Shows a simulated press on the preset mood, then selects it.
                        try {
                            withFrameNanos { }
                            delay(2000L)
                            pressedMood.value = true
                            withFrameNanos { }
                            delay(ViewConfiguration.getPressedStateDuration().toLong())
                            pressedMood.value = false
                            withFrameNanos { }
                            // The mood comes from consumeAutomaticPresetId, not state.presetId.
                            // select runs only when that call returns non-null.
                            viewModel.consumeAutomaticPresetId()?.let { viewModel.select(it.toInt()) }
                        } finally {
                            pressedMood.value = false
                        }
                    }
                }
                MoodFlowContent(
                    state = state,
                    onSelect = { mood ->
                        if (!state.isDismissing && state.submission == null && (!automatic || state.presetId == null)) {
                            MoodFlowAnalytics.trackMoodSelected(mood)
                            viewModel.select(mood)
                        }
                    },
                    onExit = {
                        if (!state.isDismissing) {
                            // Skip is logged only when leaving before any submission.
                            if (state.submission == null) MoodFlowAnalytics.trackSkipButton()
                            finish()
                        }
                    },
                    onHistory = {
                        if (!state.isDismissing && !finishing) {
                            finishing = true
                            // Setting this pref keeps the dot hidden on later resumes.
                            PrefsHelper.putBoolean("into_quote_record", true)
                            promptVisible.value = false
                            MoodHistoryActivity.start(
                                this,
                                if (state.submission == null) "mood_select_scr" else "mood_result_scr"
                            )
                        }
                    },
                    onCloseResult = ::closeResult,
                    showDot = promptVisible.value,
                    highlightSelected = pressedMood.value
                )
            }
        }
    }

    override fun onBackPressed() {
        // Back is swallowed while the dismiss is in progress.
        if (!viewModel.uiState.isDismissing) super.onBackPressed()
    }

    override fun applyTopInset(statusBarTop: Int) = Unit

    override fun applyBottomPadding(navBarBottom: Int) = Unit

    override fun onResume() {
        super.onResume()
        finishing = false
        // For example, a click count of 3 with the record never opened shows the dot. A count of 2
        // hides it.
        promptVisible.value =
            !PrefsHelper.getBoolean("into_quote_record", false) &&
                PrefsHelper.getInt("quote_click_count", 0) >= 3
        MoodFlowStartupPrompt.markShownToday()
    }

    override fun onPause() {
        super.onPause()
        // Leaving before a submission records mood_select_scr as the home source.
        if (viewModel.uiState.submission == null) {
            AppOpenTracker.saveHomeSource("mood_select_scr")
        }
    }

    private fun closeResult() {
        if (finishing) return
        finishing = true
        MoodFlowAnalytics.trackCloseButton()
        // Startup launches close straight out. Other launches open history tagged with the result
        // screen.
        if (!fromStartup) MoodHistoryActivity.start(this, "mood_result_scr")
        finish()
    }

    override fun finish() {
        // Reports the page gone on an explicit finish. onDestroy reports again and passes
        // isChangingConfigurations.
        MoodFlowNavigator.claim.onPageGone(this)
        super.finish()
    }

    override fun onDestroy() {
        MoodFlowNavigator.claim.onPageGone(this, isChangingConfigurations)
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the token that onCreate stored in the intent.
        outState.putString(EXTRA_TOKEN, intent.getStringExtra(EXTRA_TOKEN))
        outState.putBoolean(KEY_SELECTION_EXPOSURE, selectionExposed)
        outState.putBoolean(KEY_RESULT_EXPOSURE, resultExposed)
        super.onSaveInstanceState(outState)
    }

    companion object {
        private const val EXTRA_TOKEN = "mood_flow_token"
        private const val EXTRA_STARTUP = "mood_flow_startup"
        private const val EXTRA_ENTRY_LEASE = "mood_flow_entry_lease"
        private const val EXTRA_AUTOMATIC = "mood_flow_automatic"
        private const val EXTRA_MOOD_ID = "mood_flow_mood_id"
        private const val EXTRA_SOURCE = "mood_flow_source"
        private const val KEY_SELECTION_EXPOSURE = "selection_exposure"
        private const val KEY_RESULT_EXPOSURE = "result_exposure"
    }
}
