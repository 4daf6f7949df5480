/*
 * Renders the streak result screen in Compose by reading state from the owning activity and its
 * view model at composition time. When the view model has a snapshot, it derives flags and
 * activity-bound callbacks for the streak screen, then adds a celebration dialog and a share
 * preview on top when the activity asks for them. Without a snapshot it shows only a gray,
 * centered box, with a failure message when loading failed. A LaunchedEffect keyed on six activity
 * flags reports each change back through onStreakUiStateChanged, and the bottom ad slot is a
 * FrameLayout handed to the activity's ad coordinator.
 */
package com.selravel.result.activity

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.selravel.compose.rememberQbScale
import com.selravel.compose.themeColor
import com.selravel.result.streak.AmenResultStreakScreen
import com.selravel.result.streak.AmenStreakSharePreview
import com.selravel.result.streak.StreakCelebrationDialog
import com.selravel.result.streak.rememberAmenStreakTemporaryPalette
import com.selravel.utils.DateUtils
import app.resources.AttrIds
import app.resources.StringResources
import java.util.Calendar

/**
 * Keeps no state of its own: each value below is read from the activity or its view model during
 * composition, not cached here.
 */
internal class AmenResultStreakActivityContent(
    private val activity: AmenResultStreakActivity
) {
    /**
     * The invoke operator lets the activity call an instance directly, as content(), inside its
     * Compose setContent block.
     */
    @Composable
    operator fun invoke() {
        ScreenContent()
    }

    @Composable
    private fun ScreenContent() {
        val palette = rememberAmenStreakTemporaryPalette()
        val snapshot = activity.viewModel.uiState.snapshot
        if (snapshot != null) {
            // Runs once when a snapshot first appears. It restarts whenever any key differs from
            // the last composition, so the activity hears about each change to loading,
            // interstitial, celebration, share or closing state.
            LaunchedEffect(
                activity.isLoading,
                activity.isInterstitialReady,
                activity.canShowInterstitial,
                activity.celebrationStreakCount,
                activity.isSharePreviewVisible,
                activity.isClosing
            ) {
                activity.onStreakUiStateChanged()
            }
            Box(modifier = Modifier.fillMaxSize()) {
                // If toCalendar returns null, the index falls back to 0. Otherwise Sunday (1) maps
                // to 0 and Saturday (7) maps to 6, and coerceIn bounds any other value.
                val calendar = DateUtils.toCalendar(activity.result.date)
                // Calendar.DAY_OF_WEEK is 1-based, the screen expects a 0..6 index
                val dayOfWeekIndex = (if (calendar != null) calendar.get(Calendar.DAY_OF_WEEK) - 1 else 0).coerceIn(0, 6)
                val style = activity.streakDotStyle
                val alreadyHit = activity.hasHitStreakToday
                // Managing is turned off as soon as the activity starts closing, whatever
                // isManageEnabled says.
                val manageEnabled = activity.isManageEnabled && !activity.isClosing
                val inFlight = activity.isSyncInFlight
                // The recent-sync state shows only after a recent sync, when today's streak is not
                // already hit, and while the screen is not closing.
                val isRecentSync = activity.hasRecentSync && !activity.hasHitStreakToday && !activity.isClosing
                // remember(activity) keeps the same function reference across recompositions, so
                // the screen receives stable callbacks that change only if the activity instance
                // changes.
                val onBack = remember(activity) { activity::onBackClick }
                val onRetry = remember(activity) { activity::onRetryClick }
                val onClose = remember(activity) { activity::onCloseClick }
                val isAmenBackEnabled = activity.result.isAmenBackEnabled
                val subtitleText = activity.viewModel.uiState.emotionSubtitle
                val isLoading = activity.isLoading
                val message = activity.streakMessage
                val reminderState = activity.viewModel.uiState.reminderState
                val onReminder = remember(activity) { activity::onReminderClick }
                val adSpec = activity.viewModel.uiState.adSpec
                val calendarCardSpec = activity.viewModel.uiState.calendarCardSpec
                // The interstitial cover needs the ad ready and allowed, no pending celebration
                // (count 0) and a hidden share preview. This keeps it from competing with the
                // dialog or the preview.
                val showInterstitial = activity.isInterstitialReady && activity.canShowInterstitial &&
                    activity.celebrationStreakCount == 0 && !activity.isSharePreviewVisible
                // Renewing the streak is offered only when there has been no recent sync.
                val isRenewStreakEntryEnabled = !activity.hasRecentSync
                // A null slot lets the screen leave out the suffix area entirely.
                val extraContent: (@Composable () -> Unit)? = if (activity.shouldShowExtraContent()) {
                    {
                        AmenResultStreakActivityExtra(activity)
                    }
                } else {
                    null
                }
                // AndroidView calls the factory only when it creates the view, so the remembered
                // factory binds one container per ad view.
                val adContent: @Composable () -> Unit = {
                    val factory = remember(activity) { { context: Context -> createAdLayout(activity, context) } }
                    AndroidView(factory = factory)
                }
                // Clicks are ignored while loading. Otherwise the click sets visibility to the
                // current condition: for example, with no recent sync it passes false, so the
                // click hides the manage UI rather than showing it.
                val onManageClick = remember(activity) {
                    {
                        if (!activity.isLoading) {
                            activity.setManageUiVisible(activity.hasRecentSync && !activity.isClosing)
                        }
                    }
                }
                AmenResultStreakScreen(
                    snapshot = snapshot,
                    highlightedStreakIndex = dayOfWeekIndex,
                    streakDotStyle = style,
                    hasHitStreakToday = alreadyHit,
                    onBack = onBack,
                    onRetry = onRetry,
                    onClose = onClose,
                    suffixContent = extraContent,
                    bottomAdContent = adContent,
                    adSpec = adSpec,
                    showInterstitialCoverNow = showInterstitial,
                    onManageClick = onManageClick,
                    isRenewStreakEntryEnabled = isRenewStreakEntryEnabled,
                    calendarCardSpec = calendarCardSpec,
                    isAmenBackEnabled = isAmenBackEnabled,
                    emotionSubtitleText = subtitleText,
                    isRecentSync = isRecentSync,
                    isSyncInFlight = inFlight,
                    manageUiEnabled = manageEnabled,
                    reminderState = reminderState,
                    onReminder = onReminder,
                    isRefreshing = isLoading,
                    errorMessage = message
                )
                val celebrationCount = activity.celebrationStreakCount
                // The dialog appears only for a positive count. The keyed effect reports each new
                // count to onCelebrationShown once, and runs again if the count changes while
                // shown.
                if (celebrationCount > 0) {
                    val celebrationColor = palette.celebrationColor
                    val onCelebrationDismiss = remember(activity) { activity::onCelebrationDismiss }
                    val onCelebrationShare = remember(activity) { activity::requestShare }
                    StreakCelebrationDialog(celebrationCount, celebrationColor, onCelebrationDismiss, onCelebrationShare)
                    LaunchedEffect(celebrationCount) {
                        activity.onCelebrationShown(celebrationCount)
                    }
                }
                // Declared after the screen inside the Box, so the preview is drawn above the
                // screen content. It uses the snapshot's current streak as the day count.
                if (activity.isSharePreviewVisible) {
                    val streakDays = snapshot.currentStreak
                    val accentColor = palette.accentColor
                    val secondaryAccentColor = palette.secondaryAccentColor
                    val onSave = remember(activity) { activity::onSharePreviewSave }
                    val onShare = remember(activity) { activity::onSharePreviewShare }
                    AmenStreakSharePreview(
                        streakDays = streakDays,
                        accentColor = accentColor,
                        secondaryAccentColor = secondaryAccentColor,
                        onSave = onSave,
                        onShare = onShare
                    )
                }
            }
        } else {
            // Fallback path for a missing snapshot.
            val backgroundColor = themeColor(AttrIds.commonBackgroundGray)
            val textColor = themeColor(AttrIds.commonTextTitle)
            Box(
                modifier = Modifier.fillMaxSize().background(backgroundColor),
                contentAlignment = Alignment.Center
            ) {
                // While the snapshot is still loading and has not failed, the box stays empty
                // apart from its gray background.
                if (activity.viewModel.uiState.isLoadFailed) {
                    val failedMessage = activity.getString(StringResources.help_loading_failed)
                    Text(
                        text = failedMessage,
                        color = textColor,
                        fontSize = 16.rememberQbScale()
                    )
                }
            }
        }
    }

    /**
     * Creates a fresh FrameLayout for each factory call and passes it to the activity's ad
     * coordinator, which fills it with the ad.
     */
    private fun createAdLayout(
        activity: AmenResultStreakActivity,
        context: Context
    ): FrameLayout {
        val layout = FrameLayout(context)
        activity.adCoordinator.bindAdContainer(layout)
        return layout
    }
}
