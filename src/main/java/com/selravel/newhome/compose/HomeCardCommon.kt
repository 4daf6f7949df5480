/*
 * Shared Compose building blocks for home cards: a rounded surface, title and body text, two pill
 * buttons, a progress bar and a round done button, all colored through theme attributes and sized
 * with the qbDp and qbSp helpers. collapsedDoneRow combines the surface, the title and the done
 * button, and sends one click handler to both the card and the button. The green pill can breathe:
 * rememberBreathScale keeps one float state per call site, and a launched effect feeds it each
 * frame through BreathScaleAnimation while a graphics layer reads it. Body text loads a bundled
 * font once per asset manager and falls back to the default family if loading fails.
 */
package com.selravel.newhome.compose

import android.graphics.Typeface
import androidx.annotation.DrawableRes
import androidx.compose.animation.core.withInfiniteAnimationFrameNanos
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.resources.AttrIds
import app.resources.DrawableIds
import com.selravel.compose.blurShadow
import com.selravel.compose.qbDp
import com.selravel.compose.qbDpFromInt
import com.selravel.compose.qbSpFromInt
import com.selravel.compose.themeColor
import com.selravel.compose.themedPressableBackground

/**
 * Translucent black with alpha byte 0x52, reachable only through getOverlayColor.
 */
private val overlayColor = Color(0x52000000)
/**
 * Green glow used as the pill shadow, and only when the theme's dialog shadow color is not fully
 * transparent.
 */
private val highlightColor = Color(0x546FBB56)


/**
 * Draws a drawable as a fixed-size decorative image with no content description, recolored by the
 * tint filter.
 */
@Composable
fun tintedIcon(@DrawableRes iconRes: Int, tint: Color, size: Dp, modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(id = iconRes),
        contentDescription = null,
        modifier = modifier.size(size),
        colorFilter = ColorFilter.tint(tint)
    )
}

fun getOverlayColor() = overlayColor

@Composable
fun Modifier.noRippleClickable(onClick: (() -> Unit)?): Modifier {
    // Remembered even when onClick is null, so every composition calls remember in the same order
    // and the source survives a handler that toggles.
    val interactionSource = remember { MutableInteractionSource() }
    // A null handler returns the modifier unchanged, leaving the element not clickable at all.
    return if (onClick == null) {
        this
    } else {
        // indication = null removes the ripple and any other press feedback.
        clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick
        )
    }
}

/**
 * 呼吸缩放。
 */
@Composable
fun rememberBreathScale(enabled: Boolean): FloatState = remember {
    // The state is not keyed on enabled; only the effect below restarts when enabled flips.
    mutableFloatStateOf(1f)
}.also { scaleState ->
    LaunchedEffect(enabled) {
        // Turning breathing off cancels the old loop through the key change and snaps back to 1,
        // so a stopped button never stays mid-pulse.
        if (!enabled) {
            scaleState.floatValue = 1f
            return@LaunchedEffect
        }
        // Each pass waits for one frame and writes one scale; the loop ends only when the effect
        // is cancelled by enabled changing or the caller leaving composition.
        while (true) {
            // Phase comes from the frame time itself, so a frame at 1,000ms lands at progress 0.25
            // however long the loop has run.
            withInfiniteAnimationFrameNanos(BreathScaleAnimation(scaleState))
        }
    }
}

@Composable
fun rememberVerseFontFamily(): FontFamily? {
    val context = LocalContext.current
    // Keyed on the asset manager, so the font file is read once per context rather than on each
    // recomposition.
    return remember(context.assets) {
        // A missing or unreadable asset yields null, and Text then uses its default font family.
        runCatching {
            val typeface = Typeface.createFromAsset(context.assets, "fonts/GenBkBasI.ttf")
            FontFamily(typeface)
        }.getOrNull()
    }
}

@Composable
fun homeCardTitle(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = themeColor(AttrIds.commonTextTitle),
        fontSize = qbSpFromInt(24),
        fontWeight = FontWeight.Bold
    )
}

@Composable
fun primaryPillButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    breathingEnabled: Boolean = false
) {
    val shape = RoundedCornerShape(qbDpFromInt(20))
    val breathScale = rememberBreathScale(enabled = breathingEnabled)
    // When the theme shadow color has zero alpha, a transparent shadow is passed instead, so the
    // modifier chain keeps the same shape.
    val showShadow = themeColor(AttrIds.bibleDialogShadow).alpha > 0f
    val shadowColor = if (showShadow) highlightColor else Color.Transparent
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(qbDpFromInt(40))
            .graphicsLayer {
                // Reading the state inside the layer block means each frame only updates the layer
                // and does not recompose the button.
                scaleX = breathScale.floatValue
                scaleY = breathScale.floatValue
            }
            .blurShadow(
                qbDpFromInt(20),
                color = shadowColor,
                blurRadius = qbDp(5.8f),
                offsetY = qbDp(2.5f)
            )
            .themedPressableBackground(
                colorAttr = AttrIds.commonSolidBtnGreenNormal,
                pressedColorAttr = AttrIds.commonSolidBtnGreenPressed,
                shape = shape,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = themeColor(AttrIds.commonNavbarIndicatorWhite),
            fontSize = qbSpFromInt(18),
            fontWeight = FontWeight.Bold,
            lineHeight = qbSpFromInt(20)
        )
    }
}

@Composable
fun optionPillButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val shape = RoundedCornerShape(qbDpFromInt(16))
    Box(
        modifier = modifier
            .height(qbDpFromInt(32))
            .themedPressableBackground(
                colorAttr = AttrIds.commonLoginRemindBg,
                pressedColorAttr = AttrIds.commonHollowBtnPressed,
                shape = shape,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // Shrinks in steps from 16 to 12 to keep the label on one line; the width comes from the
        // caller's modifier because none is set here.
        Text(
            text = text,
            color = themeColor(AttrIds.commonThemeGreen),
            autoSize = TextAutoSize.StepBased(
                minFontSize = qbSpFromInt(12),
                maxFontSize = qbSpFromInt(16)
            ),
            fontWeight = FontWeight.Bold,
            maxLines = 1
        )
    }
}

@Composable
fun planProgressBar(progress: Float, modifier: Modifier = Modifier) {
    // The 1 unit padding after the outer background leaves a rim of track color around the fill.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(qbDpFromInt(8))
            .clip(RoundedCornerShape(qbDpFromInt(4)))
            .background(themeColor(AttrIds.mePlanProgressOutCircleGreen))
            .padding(qbDpFromInt(1)),
        contentAlignment = Alignment.CenterStart
    ) {
        // Zero or negative progress draws no fill; values above 1 are clamped to a full bar, and
        // 0.35 fills 35% of the inner width.
        if (progress > 0f) {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(progress.coerceIn(0f, 1f))
                    .clip(RoundedCornerShape(qbDpFromInt(3)))
                    .background(themeColor(AttrIds.commonThemeGreen))
            )
        }
    }
}

@Composable
fun homeCardSurface(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // Clipping first makes the rounded corners bound both the background and the click area, and
    // padding comes last so the 16 inset stays tappable.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(qbDpFromInt(8)))
            .background(themeColor(AttrIds.commonChildBackgroundWhite))
            .noRippleClickable(onClick)
            .padding(qbDpFromInt(16)),
        contentAlignment = Alignment.CenterStart
    ) {
        content()
    }
}

@Composable
fun homeCardBody(text: String, modifier: Modifier = Modifier, maxLines: Int = 2) {
    // Auto-sizes between 12 and 20 to fit within maxLines, two by default, in the bundled verse
    // font when it loads.
    Text(
        text = text,
        modifier = modifier,
        color = themeColor(AttrIds.commonTextTitle),
        autoSize = TextAutoSize.StepBased(
            minFontSize = qbSpFromInt(12),
            maxFontSize = qbSpFromInt(20)
        ),
        fontFamily = rememberVerseFontFamily(),
        textAlign = TextAlign.Start,
        maxLines = maxLines
    )
}

@Composable
fun DoneCheckButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Circular 40-unit button showing the icon_right drawable at 24, tinted theme green.
    Box(
        modifier = modifier
            .size(qbDpFromInt(40))
            .themedPressableBackground(
                colorAttr = AttrIds.commonLoginRemindBg,
                pressedColorAttr = AttrIds.commonHollowBtnPressed,
                shape = CircleShape,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        tintedIcon(
            DrawableIds.icon_right,
            themeColor(AttrIds.commonThemeGreen),
            qbDpFromInt(24)
        )
    }
}

@Composable
fun collapsedDoneRow(
    title: String,
    onDoneClick: () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: (@Composable () -> Unit)? = null
) {
    // The same onDoneClick drives the whole card and the button, so tapping either one calls it.
    homeCardSurface(
        modifier = modifier,
        onClick = onDoneClick
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(qbDpFromInt(8)),
                horizontalAlignment = Alignment.Start
            ) {
                homeCardTitle(title)
                // The subtitle slot appears under the title, 8 apart, only when one is provided.
                subtitle?.invoke()
            }
            DoneCheckButton(onClick = onDoneClick)
        }
    }
}
