/*
 * Shows a result-screen hero that plays a Lottie composition from a spec's start progress to its
 * end progress on a gradient Canvas. When there is no spec or no composition, it shows a static
 * drawable instead. An Animatable holds the progress. A LaunchedEffect drives that progress once
 * the canvas has drawn, reports start and finish through the latest callbacks, and can loop. The
 * Canvas reads the progress on every draw, scales the drawable to cover the area, and lays a
 * translucent black mask over it.
 */
package com.selravel.result.streak

import android.provider.Settings
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.selravel.bean.vodmanage.StreakCardBuilder.HeroAnimation
import com.selravel.compose.ThemeColors
import kotlin.math.roundToInt
import app.resources.AttrIds
import app.resources.DrawableIds

@Composable
fun AmenResultHero(
    spec: HeroAnimation?,
    play: Boolean,
    onFinished: () -> Unit,
    modifier: Modifier = Modifier,
    showEndFrame: Boolean = false,
    composition: LottieComposition? = null,
    onStarted: () -> Unit = {},
    loopAnimation: Boolean = false,
) {
    val context = LocalContext.current
    val preview = LocalInspectionMode.current
    val onFinishedState = rememberUpdatedState(onFinished)
    val onStartedState = rememberUpdatedState(onStarted)
    val bgStart = ThemeColors.colorOf(AttrIds.dailyResultHeaderGradientTop)
    val bgMiddle = ThemeColors.colorOf(AttrIds.dailyResultHeaderGradientMiddle)
    val bgEnd = ThemeColors.colorOf(AttrIds.dailyResultHeaderGradientBottom)
    val maskAlpha = ThemeColors.floatOf(AttrIds.imageMaskAlpha)
    val maskBlack = ThemeColors.colorOf(AttrIds.commonBackgroundBlack).copy(maskAlpha)
    // This is the system animator duration scale, defaulting to 1; a value of 0 makes the effect
    // snap to the end frame instead of animating, and turns off looping.
    val animatorScale = Settings.Global.getFloat(
        context.contentResolver,
        Settings.Global.ANIMATOR_DURATION_SCALE,
        1f,
    )
    // It uses the same keys as loadedComposition, so a new spec or composition gets a fresh
    // drawable, which the block below fills.
    val lottieDrawable = remember(spec, composition) { LottieDrawable() }

    // Only load the composition synchronously in preview; otherwise it must be passed in.
    val loadedComposition = remember(spec, composition) {
        // Outside preview a null composition leaves this null, so the static image is shown and
        // the effect only marks the hero as started and finished.
        val resolved = composition ?: if (preview && spec != null) {
            LottieCompositionFactory.fromAssetSync(context, spec.assetPath()).value
        } else {
            null
        }
        resolved?.let(lottieDrawable::setComposition)
        resolved
    }

    // It starts at the end frame in preview or when showEndFrame is set, and otherwise at the
    // spec's start; with no spec it falls back to 1 or 0.
    val progress = remember(spec) {
        Animatable(
            if (showEndFrame || preview) spec?.endProgress() ?: 1f else spec?.startProgress() ?: 0f,
        )
    }
    var finished by remember(spec) { mutableStateOf(false) }
    var started by remember(spec) { mutableStateOf(false) }
    // It is also keyed on loadedComposition, so a new composition waits for its own first draw;
    // the Canvas sets this flag, which restarts the effect.
    var firstFrameDrawn by remember(spec, loadedComposition) { mutableStateOf(false) }

    // firstFrameDrawn is a key, so the first run returns early and the effect runs again once the
    // Canvas has drawn.
    LaunchedEffect(spec, loadedComposition, play, showEndFrame, firstFrameDrawn) {
        if (showEndFrame || preview) {
            progress.snapTo(spec?.endProgress() ?: 1f)
            return@LaunchedEffect
        }
        // finished stops a replay when play or another key changes after completion; it resets
        // only when spec changes.
        if (!play || finished) return@LaunchedEffect

        val currentSpec = spec
        val currentComposition = loadedComposition
        if (currentSpec != null && currentComposition != null) {
            // Wait until the canvas has drawn once so the animation starts from a visible frame.
            if (!firstFrameDrawn) return@LaunchedEffect
            // Waits one more frame after the first draw before the progress moves.
            withFrameNanos { }
            if (!started) {
                started = true
                onStartedState.value()
            }
            if (animatorScale > 0f) {
                // The duration is measured from the current progress, so a resumed run keeps its
                // pace: a 2000 ms composition with end 0.8 and progress 0.3 gives 1000 ms, and
                // coerceAtLeast(1) keeps the duration positive when the progress is already at the
                // end.
                progress.animateTo(
                    targetValue = currentSpec.endProgress(),
                    animationSpec = tween(
                        durationMillis = (currentComposition.duration * (currentSpec.endProgress() - progress.value))
                            .roundToInt()
                            .coerceAtLeast(1),
                        easing = LinearEasing,
                    ),
                )
            } else {
                progress.snapTo(currentSpec.endProgress())
            }
        }
        // This point is also reached when spec or composition is null, so callers still get
        // onStarted before onFinished.
        if (!started) {
            started = true
            onStartedState.value()
        }
        finished = true
        onFinishedState.value()
        // A looping hero then replays its stretch from the start for as long as it is shown.
        if (loopAnimation && animatorScale > 0f && currentSpec != null && currentComposition != null) {
            // The loop runs until the effect's coroutine is cancelled by a key change or by
            // leaving composition.
            while (true) {
                progress.snapTo(currentSpec.startProgress())
                progress.animateTo(
                    targetValue = currentSpec.endProgress(),
                    animationSpec = tween(
                        durationMillis = (currentComposition.duration * (currentSpec.endProgress() - currentSpec.startProgress()))
                            .roundToInt()
                            .coerceAtLeast(1),
                        easing = LinearEasing,
                    ),
                )
            }
        }
    }

    if (spec == null || loadedComposition == null) {
        Image(
            painter = painterResource(DrawableIds.amen_streak_hero),
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.Fit,
        )
        return
    }

    Canvas(
        modifier = modifier.background(
            Brush.verticalGradient(
                listOf(bgStart, bgMiddle, bgEnd),
            ),
        ),
    ) {
        // Reading progress.value inside the draw block makes each animation frame redraw the
        // Canvas.
        lottieDrawable.progress = progress.value
        val sourceBounds = loadedComposition.bounds
        // Scale to cover the canvas and center the composition.
        val scale = maxOf(
            size.width / sourceBounds.width(),
            size.height / sourceBounds.height(),
        )
        drawIntoCanvas { canvas ->
            val nativeCanvas = canvas.nativeCanvas
            // Negative offsets crop the overflow evenly: a 400x300 canvas with 200x200 bounds
            // gives scale max(2, 1.5) = 2 and a 400x400 drawing, so offsetX is 0 and offsetY is
            // -50.
            val offsetX = (size.width - sourceBounds.width() * scale) / 2f
            val offsetY = (size.height - sourceBounds.height() * scale) / 2f
            // Restoring in the finally block resets the transform even if drawing throws.
            val translateSave = nativeCanvas.save()
            nativeCanvas.translate(offsetX, offsetY)
            val scaleSave = nativeCanvas.save()
            nativeCanvas.scale(scale, scale, 0f, 0f)
            try {
                lottieDrawable.draw(nativeCanvas)
            } finally {
                nativeCanvas.restoreToCount(scaleSave)
                nativeCanvas.restoreToCount(translateSave)
            }
        }
        drawRect(maskBlack)
        // The guard writes state only once, and that single write is what restarts the effect.
        if (!firstFrameDrawn) {
            firstFrameDrawn = true
        }
    }
}
