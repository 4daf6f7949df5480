/*
 * Draws the top of a streak screen in Compose: a background made of a gradient and an image, a
 * header with the streak day count, a candle image and a close button, and a message card. The
 * background and the header both resolve dark mode through rememberEnhancedDarkTheme and pick
 * drawables and colours from it. The header shrinks its large number with a binary search on font
 * scale so it fits the width left beside the candle. It then moves an old number out and a new one
 * in, driven by two progress values the caller animates. The message card maps a message type to a
 * localized string, or reserves a 66dp blank gap when there is no message.
 */
package com.selravel.result.streak

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import com.selravel.compose.getThemeStyleLocal
import com.selravel.compose.color
import com.selravel.compose.qbDp
import com.selravel.compose.qbDpFromInt
import com.selravel.compose.qbSp
import com.selravel.compose.qbSpFromInt
import kotlin.math.max
import kotlin.math.roundToInt
import app.resources.AttrIds
import app.resources.DrawableIds
import resources.StringIds
import resources.StyleIds
import app.remind.ThemeManager

/**
 * Fills the given area with a translucent orange gradient that fades to transparent downwards,
 * then draws a window image over it. clipToBounds keeps the offset, unbounded image from drawing
 * outside the box.
 */
@Composable
fun AmenStreakEnhancedBackground(modifier: Modifier = Modifier) {
    val isDarkTheme = rememberEnhancedDarkTheme()
    BoxWithConstraints(
        modifier = modifier.clipToBounds()
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(Color(0xFFFF8F0B).copy(alpha = 0.3f), Color(0xFFEFB54B).copy(alpha = 0f))
                    )
                )
        )
        // Horizontal scale relative to a 360dp wide design
        val scaleInt = maxWidth / qbDpFromInt(360)
        // The image is laid out from the top-left with unbounded size, so it may be wider than the
        // box. Only the x offset and the width follow scaleInt, while the y offset and the height
        // are fixed. On a 720dp-wide box scaleInt is 2, so the light image is 754dp wide and
        // shifted 34dp left. The dark variant has its own size and offsets, including a shift of
        // about 61dp upwards.
        Image(
            painter = painterResource(
                if (isDarkTheme) DrawableIds.amen_streak_0440_window_dark else DrawableIds.amen_streak_0440_window
            ),
            contentDescription = null,
            modifier = Modifier
                .wrapContentSize(Alignment.TopStart, unbounded = true)
                .offset(x = qbDp(if (isDarkTheme) -16.2754f else -17f) * scaleInt, y = qbDp(if (isDarkTheme) -61.2051f else 0f))
                .size(width = qbDp(if (isDarkTheme) 432.7149f else 377f) * scaleInt, height = qbDp(if (isDarkTheme) 295.4373f else 222f)),
            contentScale = ContentScale.FillBounds
        )
    }
}

/**
 * Places content below the top inset: a 56dp gap, then a row with the number and its label on the
 * left and an 88dp candle on the right. A 44dp close target is overlaid at the top-left.
 * animatedProgressEnd scales the number box, and animatedProgressStart drives the slide between
 * numbers when showContinuityDeltaBadge is set.
 */
@Composable
fun AmenStreakEnhancedHeader(
    currentDays: Int,
    displayDays: Int,
    animatedProgressStart: Float,
    animatedProgressEnd: Float,
    showContinuityDeltaBadge: Boolean,
    showProgressRing: Boolean,
    onClose: () -> Unit,
    topInset: WindowInsets = WindowInsets.statusBars
) {
    val isDarkTheme = rememberEnhancedDarkTheme()
    val textColor = createPalette(isDarkTheme).milestoneNumber
    // Alpha is forced to fully opaque, and the tint is applied to the close icon only in dark
    // theme.
    val closeTint = color(AttrIds.commonTagText).copy(alpha = 1f)
    Box(
        modifier = Modifier.fillMaxWidth().windowInsetsPadding(topInset)
    ) {
        Column {
            Spacer(Modifier.height(qbDpFromInt(56)))

            Row(
                modifier = Modifier.fillMaxWidth().heightIn(min = qbDpFromInt(116)).padding(horizontal = qbDpFromInt(32), vertical = qbDpFromInt(12)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // weight(1f) gives this box the row width left after the padding, the 16dp spacer
                // and the candle. BoxWithConstraints exposes that width as maxWidth for the
                // fitting below.
                BoxWithConstraints(modifier = Modifier.weight(1f)) {
                    val density = LocalDensity.current
                    val textMeasurer = rememberTextMeasurer()
                    val baseStyle = LocalTextStyle.current.merge(
                        TextStyle(
                            fontSize = qbSpFromInt(56),
                            fontWeight = FontWeight.Black,
                            lineHeight = qbSp(67.7727f)
                        )
                    )
                    val parentWidthPx = with(density) { maxWidth.toPx() }
                    val onePx = with(density) { qbDpFromInt(1).toPx() }
                    // One dp of slack is subtracted, so text must fit slightly inside the box. A
                    // negative result is clamped to 0.
                    val availableWidthPx = (parentWidthPx - onePx).coerceAtLeast(0f)
                    // When the slide or the ring is on, the style must fit the wider of
                    // currentDays and displayDays. For example, going from 99 to 100 sizes the
                    // text for three digits.
                    val measureBoth = showContinuityDeltaBadge || showProgressRing

                    // Single-line width of the number, or of the wider of both numbers
                    fun measureWidth(measurer: TextMeasurer, value: Int, includeOther: Boolean, other: Int, style: TextStyle): Int {
                        val width = measurer.measure(value.toString(), style, softWrap = false, maxLines = 1).size.width
                        return if (includeOther) {
                            max(width, measurer.measure(other.toString(), style, softWrap = false, maxLines = 1).size.width)
                        } else {
                            width
                        }
                    }

                    // The fitted style and its width are cached, and recomputed only when a key
                    // changes. If the base size already fits, it is kept as is; otherwise the
                    // scale is searched.
                    val fitted = remember(currentDays, displayDays, measureBoth, baseStyle, availableWidthPx, textMeasurer) {
                        var style = baseStyle
                        if (measureWidth(textMeasurer, currentDays, measureBoth, displayDays, style) > availableWidthPx) {
                            // Binary search for the largest font scale that still fits the width
                            var low = 0.01f
                            var high = 1f
                            // Twelve halvings narrow the interval from 0.01 to 1 to less than
                            // 0.00025 wide. low is either the 0.01 floor or a scale measured to
                            // fit, so the result can overflow only when even 1% of the size is too
                            // wide.
                            repeat(12) {
                                val mid = (low + high) / 2f
                                if (measureWidth(
                                        textMeasurer, currentDays, measureBoth, displayDays,
                                        style.copy(fontSize = style.fontSize * mid)
                                    ) <= availableWidthPx
                                ) {
                                    low = mid
                                } else {
                                    high = mid
                                }
                            }
                            // Only the font size is scaled; the line height stays at the base
                            // value.
                            style = style.copy(fontSize = style.fontSize * low)
                        }
                        // The width is measured again with the chosen style, so the box width
                        // matches the text actually drawn.
                        style to measureWidth(textMeasurer, currentDays, measureBoth, displayDays, style)
                    }
                    val fittedStyle = fitted.first
                    // The box is the measured width plus the 1dp slack, capped at the parent width
                    // and converted to dp.
                    val textWidth = with(density) { (fitted.second.toFloat() + onePx).coerceAtMost(parentWidthPx).toDp() }
                    // The slide distance equals the 68dp box height, so a number offset by it lies
                    // fully outside the clipped box.
                    val slideDistancePx = with(density) { qbDpFromInt(68).roundToPx() }

                    Column(horizontalAlignment = Alignment.Start) {
                        // graphicsLayer scales the drawing around the centre without changing
                        // layout, so the label below keeps its place while the number grows.
                        // Clipping hides the parts of sliding numbers that leave the 68dp box.
                        Box(
                            modifier = Modifier
                                .width(textWidth)
                                .height(qbDpFromInt(68))
                                .graphicsLayer {
                                    scaleX = animatedProgressEnd
                                    scaleY = animatedProgressEnd
                                }
                                .clipToBounds(),
                            contentAlignment = Alignment.Center
                        ) {
                            // Previous number slides up and out while the new one slides in
                            if (showContinuityDeltaBadge && animatedProgressStart < 1f) {
                                // The old number moves from 0 to 68dp upwards as
                                // animatedProgressStart goes from 0 to 1; at 0.5 it is 34dp up. It
                                // is dropped once progress reaches 1.
                                Text(
                                    text = displayDays.toString(),
                                    modifier = Modifier.offset { IntOffset(0, (-slideDistancePx * animatedProgressStart).roundToInt()) },
                                    color = textColor,
                                    softWrap = false,
                                    maxLines = 1,
                                    style = fittedStyle
                                )
                            }
                            // With the slide on, the new number starts 68dp below and reaches its
                            // place at progress 1, so at 0.5 each number is half visible. Without
                            // the slide it stays still. It shows displayDays when the ring is on
                            // and currentDays otherwise.
                            Text(
                                text = (if (showProgressRing) displayDays else currentDays).toString(),
                                modifier = Modifier.offset {
                                    IntOffset(
                                        0,
                                        if (showContinuityDeltaBadge) (slideDistancePx * (1f - animatedProgressStart)).roundToInt() else 0
                                    )
                                },
                                color = textColor,
                                softWrap = false,
                                maxLines = 1,
                                style = fittedStyle
                            )
                        }
                        Spacer(Modifier.height(qbDpFromInt(2)))
                        Text(
                            text = stringResource(StringIds.day_streak),
                            color = textColor,
                            fontSize = qbSpFromInt(18),
                            fontWeight = FontWeight.ExtraBold,
                            textAlign = TextAlign.Start,
                            lineHeight = qbSp(21.7841f)
                        )
                    }
                }

                Spacer(Modifier.width(qbDpFromInt(16)))

                Image(
                    painter = painterResource(id = DrawableIds.amen_streak_0440_candle),
                    contentDescription = null,
                    modifier = Modifier.size(qbDpFromInt(88)),
                    contentScale = ContentScale.FillWidth
                )
            }
        }

        // Declared after the column in the same Box, so it draws on top of the header. It sits 8dp
        // right and 6dp down, inside the inset padding. indication is null, so a tap shows no
        // ripple.
        Box(
            modifier = Modifier
                .offset(x = qbDpFromInt(8), y = qbDpFromInt(6))
                .size(qbDpFromInt(44))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClose
                ),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = if (isDarkTheme) DrawableIds.amen_streak_milestone_close_dark else DrawableIds.amen_streak_close),
                contentDescription = stringResource(StringIds.close),
                modifier = Modifier.size(qbDpFromInt(28)),
                colorFilter = if (isDarkTheme) ColorFilter.tint(closeTint) else null
            )
        }
    }
}

/**
 * A null message leaves a 66dp blank gap in place of the card. Each type selects its own string
 * resource, and only MILESTONE formats milestoneDays into its text.
 */
@Composable
fun AmenStreakEnhancedMessage(message: AmenStreakMessage?) {
    if (message == null) {
        Spacer(Modifier.fillMaxWidth().height(qbDpFromInt(66)))
        return
    }
    val text = when (message.type) {
        AmenStreakMessageType.MILESTONE -> stringResource(StringIds.streak_card_milestone, message.milestoneDays.toString())
        AmenStreakMessageType.REST -> stringResource(StringIds.streak_card_rest)
        AmenStreakMessageType.FIRST -> stringResource(StringIds.streak_card_first)
        AmenStreakMessageType.BACK -> stringResource(StringIds.streak_card_back)
        AmenStreakMessageType.DAILY -> stringResource(StringIds.streak_card_daily)
    }

    // The card background is the brown text colour at 10% alpha, and the text uses the tag colour
    // at its own alpha.
    val bgColor = color(AttrIds.commonTextBrown).copy(alpha = 0.1f)
    val indicatorColor = color(AttrIds.commonTagText)

    val context = LocalContext.current
    val assets = context.assets
    // The font is loaded from the app's assets folder once per AssetManager and reused across
    // recompositions.
    val fontFamily = remember(assets) {
        Font("fonts/GenBkBasI.ttf", context.assets).toFontFamily()
    }
    Box(
        modifier = Modifier.fillMaxWidth().background(bgColor, shape = RoundedCornerShape(qbDpFromInt(8))).padding(horizontal = qbDpFromInt(16), vertical = qbDpFromInt(10)),
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = indicatorColor,
            fontSize = qbSpFromInt(16),
            fontWeight = FontWeight.ExtraLight,
            fontFamily = fontFamily,
            lineHeight = qbSp(18.515625f)
        )
    }
}

/**
 * In previews, dark mode means the current theme style is KJV_Black; otherwise ThemeManager is
 * asked. The background colour is not read inside, but as a remember key it forces a new
 * ThemeManager query whenever the theme's colours change.
 */
@Composable
private fun rememberEnhancedDarkTheme(): Boolean {
    val backgroundColor = color(AttrIds.commonBackgroundGray)
    val inspectionMode = LocalInspectionMode.current
    val currentThemeStyle = getThemeStyleLocal().current

    // In previews the theme style decides, otherwise the app's theme setting
    return remember(backgroundColor, inspectionMode, currentThemeStyle) {
        if (inspectionMode) {
            currentThemeStyle == StyleIds.KJV_Black
        } else {
            ThemeManager.getInstance().isDarkMode()
        }
    }
}
