/*
 * Shows a Lottie animation as a two-state icon drawn on a Compose Canvas. One keyed effect loads
 * the raw composition into a remembered LottieDrawable and publishes it as state. A second effect
 * drives an Animatable progress from selected. Each draw sets progress and alpha on the drawable
 * and fits it, centered, into the canvas. Until a composition with non-empty bounds is loaded,
 * fallback is shown instead.
 */
package com.selravel.compose

import android.graphics.Rect
import androidx.annotation.RawRes
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.core.graphics.withScale
import androidx.core.graphics.withTranslation
import com.airbnb.lottie.LottieDrawable
import com.selravel.utils.CrashlyticsUtil
import com.airbnb.lottie.LottieComposition
import java.util.concurrent.CancellationException
import kotlin.math.roundToInt

@Composable
fun LottieStateIcon(
    @RawRes rawRes: Int,
    selected: Boolean,
    modifier: Modifier = Modifier,
    animateOnSelect: Boolean = true,
    alpha: Float = 1f,
    fallback: @Composable () -> Unit = {}
) {
    val context = LocalContext.current
    // Both are keyed on rawRes, so a new resource starts with no composition and a fresh drawable.
    var composition by remember(rawRes) { mutableStateOf<LottieComposition?>(null) }
    val animatedDrawable = remember(rawRes) { LottieDrawable() }

    LaunchedEffect(rawRes) {
        val loaded = try {
            loadRawComposition(context, rawRes)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            CrashlyticsUtil.logException(e)
            null
        } ?: return@LaunchedEffect
        animatedDrawable.setComposition(loaded)
        composition = loaded
    }

    val progress = remember { Animatable(if (selected) 1f else 0f) }

    val comp = composition
    LaunchedEffect(selected, comp) {
        if (comp == null) return@LaunchedEffect
        // Deselecting snaps to the first frame. Selecting plays to the end linearly over the
        // composition's duration in milliseconds, or jumps straight there.
        if (!selected) {
            progress.snapTo(0f)
        } else if (animateOnSelect) {
            progress.animateTo(
                targetValue = 1f,
                animationSpec = tween(comp.duration.toInt(), easing = LinearEasing)
            )
        } else {
            progress.snapTo(1f)
        }
    }

    val bounds = comp?.bounds
    if (bounds == null || bounds.isEmpty) {
        fallback()
    } else {
        Canvas(modifier = modifier) {
            drawLottie(animatedDrawable, progress.value, alpha, bounds, this)
        }
    }
}

private fun drawLottie(
    drawable: LottieDrawable,
    progress: Float,
    alpha: Float,
    bounds: Rect,
    scope: DrawScope
) {
    drawable.setProgress(progress)
    // Maps 0..1 to the drawable's 0..255 range, so 0.5 gives 128.
    drawable.setAlpha((alpha.coerceIn(0f, 1f) * 255).roundToInt())

    val dstW = scope.size.width
    val dstH = scope.size.height

    // Uniform fit, so a 200x100 composition in a 100x100 canvas gets min(0.5, 1) = 0.5.
    val scale = minOf(dstW / bounds.width().toFloat(), dstH / bounds.height().toFloat())

    val canvas = scope.drawContext.canvas.nativeCanvas
    // Centers the scaled content. In that example it is 100x50, so translateX is 0 and translateY
    // is 25.
    val translateX = (dstW - bounds.width() * scale) / 2f
    val translateY = (dstH - bounds.height() * scale) / 2f

    canvas.withTranslation(translateX, translateY) {
        canvas.withScale(scale, scale) {
            drawable.draw(canvas)
        }
    }
}
