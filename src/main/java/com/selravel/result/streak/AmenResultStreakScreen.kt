/*
 * Draws the streak result screen: a hero animation or enhanced header, the streak count, a week
 * progress card, an encouragement line with optional reminder controls, and the back and share
 * buttons. The composable's parameters choose the layout and which animations run. A small set of
 * Animatable values, started from two LaunchedEffect blocks, drives every motion. The count-up,
 * badge pop, ripple and today-cell fade all read these values during composition and drawing.
 * Every animation snaps straight to its end state when animations are off or the system animator
 * duration scale is zero.
 */
package com.selravel.result.streak

import android.provider.Settings
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import com.selravel.bean.vodmanage.StreakCardBuilder
import com.selravel.compose.blurShadow
import com.selravel.compose.qbDp
import com.selravel.compose.qbSp
import com.selravel.compose.themeColor
import com.selravel.compose.themedPressableBackground
import com.selravel.result.reminder.StreakReminderEncouragement
import com.selravel.result.reminder.StreakReminderEntry
import com.selravel.result.reminder.StreakReminderState
import com.airbnb.lottie.LottieComposition
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.resources.AttrIds
import app.resources.DrawableIds
import app.resources.StringResources
import kotlin.math.roundToInt

/**
 * Animates growth from goalDays up to snapshot.streakDays; goalDays is the previously shown value,
 * not a target. By default streakIncreased is true only when the streak already exceeds goalDays.
 * Passing animatorDurationScale overrides the system setting, and a value of 0 disables every
 * animation here.
 */
@Composable
fun AmenResultStreakScreen(
    snapshot: StreakProgress,
    todayIndex: Int,
    goalDays: Int,
    playAnimations: Boolean,
    onClose: () -> Unit,
    onBack: () -> Unit,
    onShare: () -> Unit,
    middleContent: (@Composable () -> Unit)? = null,
    bottomContent: (@Composable () -> Unit)? = null,
    heroAnimation: StreakCardBuilder.HeroAnimation? = null,
    heroEnabled: Boolean = false,
    onHeroStarted: () -> Unit = {},
    heroLoop: Boolean = false,
    heroComposition: LottieComposition? = null,
    showBack: Boolean = true,
    encouragement: String = "",
    onHeroFinished: () -> Unit = {},
    countUp: Boolean = false,
    animatorDurationScale: Float? = null,
    streakIncreased: Boolean = snapshot.streakDays > goalDays,
    playReminder: Boolean = playAnimations,
    reminderState: StreakReminderState = StreakReminderState(),
    onReminderTap: () -> Unit = {},
    enhancedLayout: Boolean = false,
    enhancedMessage: AmenStreakMessage? = null,
    windowInsets: WindowInsets = WindowInsets.systemBars,
) {
    // The context is needed for the system animation setting and for loading the font from the
    // app's assets.
    val context = LocalContext.current
    val primaryBg = themeColor(AttrIds.commonBackgroundGray)
    val primaryGreen = themeColor(AttrIds.commonThemeGreen)
    val titleColor = themeColor(AttrIds.commonTextTitle)
    val subtextColor = themeColor(AttrIds.commonTagText)
    val whiteText = themeColor(AttrIds.commonTextAntiWhite1)

    // A non-null override wins; otherwise the global animator duration scale is read during each
    // composition, defaulting to 1 when it is unset. Only whether it is above zero matters; the
    // tween durations below are not multiplied by it.
    val animationScale = animatorDurationScale
        ?: Settings.Global.getFloat(
            context.contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE,
            1f,
        )
    // The main count and ripple sequence runs only when the caller asks for animations and the
    // system has not turned them off.
    val scaleDownEnabled = playAnimations && animationScale > 0f
    val badgeHeight = 44.qbDp
    // The pixel distance of the count slide equals one badge height, so the old and new numbers
    // each move exactly out of, or into, the 44-unit clipped box.
    val goalOffsetPx = with(LocalDensity.current) { badgeHeight.roundToPx() }
    val assets = context.assets
    // Remembered on the asset manager so the font family is not rebuilt on every recomposition.
    val actionFontFamily = remember(assets) {
        FontFamily(Font("fonts/GenBkBasI.ttf", context.assets))
    }
    // Both conditions must hold: a caller passing streakIncreased = true while streakDays is still
    // at or below goalDays gets no growth animation.
    val shouldAnimateGrowth = streakIncreased && snapshot.streakDays > goalDays
    // Applies only when the caller wants a count-up but has not started animations yet
    // (playAnimations false). The screen then shows the old goal value as a resting state until
    // animations begin.
    val showGoalBeforeCountUp = countUp &&
        animationScale > 0f &&
        !playAnimations &&
        shouldAnimateGrowth
    // These Animatables are keyed on snapshot and scaleDownEnabled, so a new snapshot or a change
    // to the animation setting recreates them with fresh start values. countNumber and
    // countProgress start at 0 only when growth will animate; otherwise they start at 1 so nothing
    // moves.
    val countScale = remember(snapshot, scaleDownEnabled) { Animatable(1f) }
    val countNumber = remember(snapshot, scaleDownEnabled) {
        Animatable(if (scaleDownEnabled && shouldAnimateGrowth) 0f else 1f)
    }
    val countProgress = remember(snapshot, scaleDownEnabled) {
        Animatable(if (scaleDownEnabled && shouldAnimateGrowth) 0f else 1f)
    }
    // The today-cell fade-in has its own switch, playReminder, which defaults to playAnimations
    // but can be set separately, and it still respects the system scale.
    val playHand = playReminder && animationScale > 0f
    // Keyed only on snapshot, so a playHand change alone does not reset the start value; the
    // effect below covers that case by snapping to 1.
    val cellProgress = remember(snapshot) {
        Animatable(if (playHand) 0f else 1f)
    }

    // Fades today's cell in over 300 ms, or shows it fully at once when the hand animation is off.
    LaunchedEffect(snapshot, playHand) {
        if (playHand) {
            cellProgress.animateTo(
                targetValue = 1f,
                animationSpec = tween(durationMillis = 300),
            )
        } else {
            cellProgress.snapTo(1f)
        }
    }

    // The ripple rests at scale 1 and alpha 0 when animations are off, so the glow stays
    // invisible. When they are on, alpha starts at 0.45 so the first frame already shows the glow
    // before the effect runs.
    val rippleProgress = remember(snapshot, scaleDownEnabled) {
        Animatable(1f)
    }
    val rippleAlpha = remember(snapshot, scaleDownEnabled) {
        Animatable(if (scaleDownEnabled) 0.45f else 0f)
    }

    // The count sequence runs when the snapshot first appears, and again if the animation setting
    // flips to enabled. A key change cancels the running coroutines. coroutineScope keeps the
    // effect alive until every child launch finishes.
    LaunchedEffect(snapshot, scaleDownEnabled) {
        if (scaleDownEnabled) {
            coroutineScope {
                // Ripple timeline: the glow grows from 1 to 1.5 over 0–420 ms at full 0.45 alpha,
                // then fades to 0 over the next 420 ms. Because these two steps run in sequence,
                // the glow holds at scale 1.5 while it fades.
                launch {
                    rippleProgress.snapTo(1f)
                    rippleAlpha.snapTo(0.45f)
                    rippleProgress.animateTo(
                        targetValue = 1.5f,
                        animationSpec = tween(durationMillis = 420),
                    )
                    rippleAlpha.animateTo(
                        targetValue = 0f,
                        animationSpec = tween(durationMillis = 420),
                    )
                }
                // Badge pop: after 100 ms it scales up to 1.035 over 360 ms, then settles back to
                // 1 over 160 ms, ending at about 620 ms. This runs even when the streak did not
                // grow.
                val countTarget = launch {
                    delay(100)
                    countScale.snapTo(1f)
                    countScale.animateTo(
                        targetValue = 1.035f,
                        animationSpec = tween(durationMillis = 360, easing = LinearOutSlowInEasing),
                    )
                    countScale.animateTo(
                        targetValue = 1f,
                        animationSpec = tween(durationMillis = 160, easing = FastOutSlowInEasing),
                    )
                }
                // Both growth animations use the same 100 ms delay and 520 ms duration as each
                // other. Like the badge pop, they end at about 620 ms, so the number slide and the
                // progress bar finish together.
                if (shouldAnimateGrowth) {
                    launch {
                        // Snapping to 0 first restarts the slide from the goal value even if a
                        // previous run left the value part-way.
                        countNumber.snapTo(0f)
                        countNumber.animateTo(
                            targetValue = 1f,
                            animationSpec = tween(
                                durationMillis = 520,
                                delayMillis = 100,
                                easing = FastOutSlowInEasing,
                            ),
                        )
                    }
                    launch {
                        countProgress.snapTo(0f)
                        countProgress.animateTo(
                            targetValue = 1f,
                            animationSpec = tween(
                                durationMillis = 520,
                                delayMillis = 100,
                                easing = FastOutSlowInEasing,
                            ),
                        )
                    }
                }
                // Waits explicitly for the badge pop, although coroutineScope would also not
                // return before the other launches finish.
                countTarget.join()
            }
        }
    }

    // Picks the value the progress card shows. For example, with goalDays 5, streakDays 7 and
    // countProgress 0.5, the total is 5 + 2 × 0.5 = 6. When not animating it is the real streak,
    // or the goal while the count-up is pending.
    val totalValue = when {
        showGoalBeforeCountUp -> goalDays.toFloat()
        shouldAnimateGrowth -> goalDays + (snapshot.streakDays - goalDays) * countProgress.value
        else -> snapshot.streakDays.toFloat()
    }
    // Rounded for the card's day count. In the example, a total of 6.0 with nextMilestone 10 gives
    // a progress of 0.6, clamped to the range 0 to 1.
    val visibleStreak = totalValue.roundToInt()
    val progress = (totalValue / snapshot.nextMilestone).coerceIn(0f, 1f)

    // The background fills the whole screen, and the optional enhanced backdrop is drawn first so
    // the scrolling column paints over it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(primaryBg),
        contentAlignment = Alignment.TopStart,
    ) {
        if (enhancedLayout) {
            AmenStreakEnhancedBackground(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(295.qbDp),
            )
        }
        // The whole body scrolls vertically, so tall middle or bottom content pushes the buttons
        // down instead of clipping them.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // In the enhanced layout the header gets the raw animation values: countNumber as the
            // start progress and countScale as the end progress. It shows the delta badge only
            // while growth is animating, and the progress ring only in the pending count-up state.
            if (enhancedLayout) {
                AmenStreakEnhancedHeader(
                    currentDays = snapshot.streakDays,
                    displayDays = goalDays,
                    animatedProgressStart = countNumber.value,
                    animatedProgressEnd = countScale.value,
                    showContinuityDeltaBadge = scaleDownEnabled && shouldAnimateGrowth,
                    showProgressRing = showGoalBeforeCountUp,
                    onClose = onClose,
                    topInset = windowInsets,
                )
            } else {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(262.qbDp)
                        .clip(RoundedCornerShape(0.qbDp)),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Hero playback is controlled entirely by the caller's hero parameters; the
                    // streak animations above do not affect it.
                    AmenResultHero(
                        spec = heroAnimation,
                        play = heroEnabled,
                        onStarted = onHeroStarted,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(262.qbDp),
                        loopAnimation = heroLoop,
                        composition = heroComposition,
                        onFinished = onHeroFinished,
                    )
                    // A 44-unit touch target around a 28-unit icon, with no press indication.
                    // statusBarsPadding keeps it below the status bar over the full-bleed hero.
                    Box(
                        modifier = Modifier
                            .statusBarsPadding()
                            .offset(x = 8.qbDp, y = 6.qbDp)
                            .size(44.qbDp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = onClose,
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        Image(
                            painter = painterResource(id = DrawableIds.amen_streak_close),
                            contentDescription = stringResource(StringResources.close),
                            modifier = Modifier.size(28.qbDp),
                        )
                    }
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.qbDp)
                    .padding(top = 12.qbDp),
                verticalArrangement = Arrangement.spacedBy(12.qbDp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                if (enhancedLayout) {
                    AmenStreakEnhancedMessage(enhancedMessage)
                } else {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // This clipped 44-unit box is the window for the number slide;
                        // graphicsLayer applies the badge pop scale without triggering relayout.
                        Box(
                            modifier = Modifier
                                .height(44.qbDp)
                                .width(120.qbDp)
                                .graphicsLayer {
                                    scaleX = countScale.value
                                    scaleY = countScale.value
                                }
                                .clip(RoundedCornerShape(0.qbDp)),
                            contentAlignment = Alignment.Center,
                        ) {
                            // The previous goal slides up while the new streak slides in from below.
                            if (scaleDownEnabled && shouldAnimateGrowth && countNumber.value < 1f) {
                                // The old goal number moves from y = 0 up to -goalOffsetPx as
                                // countNumber goes from 0 to 1. For example, with goalOffsetPx 132
                                // and countNumber 0.25, it sits at -33. It is removed once
                                // countNumber reaches 1.
                                Text(
                                    text = goalDays.toString(),
                                    modifier = Modifier.offset {
                                        IntOffset(
                                            x = 0,
                                            y = (-goalOffsetPx * countNumber.value).roundToInt(),
                                        )
                                    },
                                    color = primaryGreen,
                                    fontSize = 36.qbSp,
                                    fontWeight = FontWeight.SemiBold,
                                    lineHeight = 44.qbSp,
                                )
                            }
                            // The new value enters from +goalOffsetPx and settles at 0: at
                            // countNumber 0.25 with goalOffsetPx 132, it sits at 99. With no
                            // growth animation the offset stays 0. In the pending count-up state
                            // it shows goalDays instead of the real streak.
                            Text(
                                text = (if (showGoalBeforeCountUp) goalDays else snapshot.streakDays).toString(),
                                modifier = Modifier.offset {
                                    IntOffset(
                                        x = 0,
                                        y = if (scaleDownEnabled && shouldAnimateGrowth) {
                                            (goalOffsetPx * (1f - countNumber.value)).roundToInt()
                                        } else {
                                            0
                                        },
                                    )
                                },
                                color = primaryGreen,
                                fontSize = 36.qbSp,
                                fontWeight = FontWeight.SemiBold,
                                lineHeight = 44.qbSp,
                            )
                        }
                        Text(
                            text = stringResource(StringResources.day_streak),
                            color = titleColor,
                            fontSize = 18.qbSp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 22.qbSp,
                        )
                    }
                }
                // The card receives the animated total, so its count and bar climb together with
                // the number slide. Today's cell uses the fade value for its alpha and the ripple
                // values for its glow. It is marked highlighted only when the main animation
                // sequence is enabled.
                StreakWeekProgressCard(
                    weekDays = snapshot.weekDays,
                    completed = visibleStreak,
                    total = snapshot.nextMilestone,
                    progress = progress,
                    highlightIndex = todayIndex,
                    highlightAlpha = cellProgress.value,
                    isHighlighted = scaleDownEnabled,
                    glowScale = rippleProgress.value,
                    glowAlpha = rippleAlpha.value,
                )
                // An empty encouragement falls back to a built-in string resource. The same text
                // then goes to whichever of the two branches below is rendered.
                val resolvedEncouragement = encouragement
                    .ifEmpty { stringResource(StringResources.excitation_3) }
                // In SEE_YOU mode the reminder component renders the encouragement with the same
                // font; in any other mode it is plain centered text.
                if (reminderState.mode == StreakReminderState.Mode.SEE_YOU) {
                    StreakReminderEncouragement(
                        encouragement = resolvedEncouragement,
                        state = reminderState,
                        fontFamily = actionFontFamily,
                    )
                } else {
                    Text(
                        text = resolvedEncouragement,
                        color = subtextColor,
                        fontSize = 16.qbSp,
                        fontFamily = actionFontFamily,
                        textAlign = TextAlign.Center,
                    )
                }
                // The reminder entry appears only in NEEDS_ENABLE mode, so the SEE_YOU message and
                // this entry are never shown together.
                if (reminderState.mode == StreakReminderState.Mode.NEEDS_ENABLE) {
                    StreakReminderEntry(
                        state = reminderState,
                        onClick = onReminderTap,
                    )
                }
            }
            // Caller content is placed at full width, outside the 16-unit horizontal padding of
            // the column above.
            middleContent?.invoke()
            Spacer(modifier = Modifier.height(10.qbDp))
            // The row height equals badgeHeight, and each button sits centered, 40 units tall,
            // inside a 44-unit cell, which leaves room for the shadow. Equal weights split the
            // width evenly when both buttons show.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.qbDp)
                    .height(badgeHeight),
                horizontalArrangement = Arrangement.spacedBy(10.qbDp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The back button is the solid, shadowed primary action; it appears only when
                // showBack is true.
                if (showBack) {
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(badgeHeight),
                        contentAlignment = Alignment.Center,
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(40.qbDp)
                                .blurShadow(
                                    20.qbDp,
                                    primaryGreen.copy(alpha = 0.33f),
                                    5.79705f.qbDp,
                                    offsetY = 2.48445f.qbDp,
                                )
                                .themedPressableBackground(
                                    AttrIds.commonThemeGreen,
                                    AttrIds.commonSolidBtnGreenPressed,
                                    RoundedCornerShape(100.qbDp),
                                    onClick = onBack,
                                ),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                text = stringResource(StringResources.back),
                                color = whiteText,
                                fontSize = 20.qbSp,
                                fontWeight = FontWeight.Bold,
                            )
                        }
                    }
                }
                // Share changes role with showBack. Next to back it becomes the hollow secondary
                // style, with no shadow and green 18 sp text. Alone it takes the solid green
                // primary style, with the shadow, white 20 sp text and the full row width.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(badgeHeight),
                    contentAlignment = Alignment.Center,
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.qbDp)
                            .then(
                                if (!showBack) {
                                    Modifier.blurShadow(
                                        20.qbDp,
                                        primaryGreen.copy(alpha = 0.33f),
                                        5.79705f.qbDp,
                                        offsetY = 2.48445f.qbDp,
                                    )
                                } else {
                                    Modifier
                                },
                            )
                            .themedPressableBackground(
                                if (showBack) AttrIds.commonLoginRemindBg else AttrIds.commonThemeGreen,
                                if (showBack) AttrIds.commonHollowBtnPressed else AttrIds.commonSolidBtnGreenPressed,
                                RoundedCornerShape(40.qbDp),
                                onClick = onShare,
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = stringResource(StringResources.share),
                            color = if (showBack) primaryGreen else whiteText,
                            fontSize = if (showBack) 18.qbSp else 20.qbSp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }
            // The spacer is added only with bottom content, so without it the screen ends with the
            // 24-unit spacer directly below the buttons.
            if (bottomContent != null) {
                Spacer(modifier = Modifier.height(12.qbDp))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.qbDp),
                ) {
                    bottomContent()
                }
            }
            Spacer(modifier = Modifier.height(24.qbDp))
        }
    }
}
