/*
 * Shows a streak status panel that stacks a cropped header image, a column of streak details, a
 * pinned pray button and a close button overlaid in the top-right corner. The public entry
 * function passes its arguments unchanged to the private layout function, which picks a status
 * message and candle image from the completion flag and streak count. The layout function also
 * asks a helper for the heading color, which depends on whether a dark theme is active. The only
 * state kept here is a scroll position and a font family loaded from assets; taps are reported
 * through the onClose and onPray callbacks.
 */
package com.selravel.newhome.streak

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.em
import com.selravel.compose.KjvPreviewSkin
import com.selravel.compose.ThemeColors
import com.selravel.compose.adaptiveDp
import com.selravel.compose.adaptiveFractionalDp
import com.selravel.compose.adaptiveFractionalSp
import com.selravel.compose.adaptiveSp
import com.selravel.compose.blurShadow
import com.selravel.compose.pressFeedback
import com.selravel.result.streak.AmenStreakSnapshot
import com.selravel.result.streak.StreakWeekProgressCard
import app.resources.AttrIds
import app.resources.DrawableIds
import app.resources.StringResources
import app.remind.ThemeManager

/**
 * Public entry point; it adds no logic and hands every argument, including the modifier, to
 * StreakStatusContent.
 */
@Composable
fun displayStreakStatus(
    progress: AmenStreakSnapshot,
    todayCompleted: Boolean,
    onClose: () -> Unit,
    onPray: () -> Unit,
    modifier: Modifier = Modifier
) {
    StreakStatusContent(
        progress = progress,
        todayCompleted = todayCompleted,
        onClose = onClose,
        onPray = onPray,
        modifier = modifier
    )
}

/**
 * Builds the whole panel; when the height is bounded, the details column scrolls while the pray
 * button stays outside the scroll area.
 */
@Composable
private fun StreakStatusContent(
    progress: AmenStreakSnapshot,
    todayCompleted: Boolean,
    onClose: () -> Unit,
    onPray: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Theme colors are read from attributes on every composition, so a theme change is picked up
    // on the next recomposition.
    val background = ThemeColors.themeColor(AttrIds.commonBackgroundGray)
    val textColor = ThemeColors.themeColor(AttrIds.commonTagText)
    val accent = ThemeColors.themeColor(AttrIds.commonThemeGreen)
    val antiWhite = ThemeColors.themeColor(AttrIds.commonTextAntiWhite1)

    val primary = rememberStreakHeadingColor()

    val typefaceAsset = LocalContext.current.assets
    // Keyed on the AssetManager, so the font is built once and rebuilt only if a different
    // AssetManager is supplied.
    val fontFamily = remember(typefaceAsset) {
        FontFamily(Font("fonts/GenBkBasI.ttf", typefaceAsset))
    }

    // Completion wins over the streak count: with 0 streak days and todayCompleted true the text
    // is streak_today_done, with 0 days and not completed it is streak_start, and with 5 days and
    // not completed it is streak_today_ready.
    val statusTextRes = when {
        todayCompleted -> StringResources.streak_today_done
        progress.streakDays == 0 -> StringResources.streak_start
        else -> StringResources.streak_today_ready
    }

    // BoxWithConstraints exposes maxHeight to its children; the children overlap, and the close
    // button is declared last so it draws on top.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .background(background)
    ) {
        // Only limit the height and scroll the content when the available height is bounded
        val heightConstrained = maxHeight.value.isFinite()
        // Remembered so the scroll offset survives recomposition; it is attached only when the
        // height is bounded.
        val scrollContainer = rememberScrollState()

        // The Column below is not offset, so this 116dp header sits behind the top of the content,
        // and the candle starts 36dp down over it.
        Image(
            painter = painterResource(DrawableIds.streak_status_header),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(adaptiveDp(116)),
            contentScale = ContentScale.Crop
        )

        // Capping the outer column at maxHeight gives the weighted inner column a limit to shrink
        // against.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (heightConstrained) {
                        Modifier.heightIn(max = maxHeight)
                    } else {
                        Modifier
                    }
                )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(
                        if (heightConstrained) {
                            // Let the scrollable part shrink so the pray button stays visible
                            Modifier
                                .weight(1f, fill = false)
                                .verticalScroll(scrollContainer)
                        } else {
                            // With unbounded height the content is laid out at full size; a
                            // vertical scroll measured with an infinite max height throws in
                            // Compose, so it is left off here.
                            Modifier
                        }
                    )
                    .padding(horizontal = adaptiveDp(16))
                    .padding(
                        top = adaptiveDp(36),
                        bottom = adaptiveDp(24)
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The candle image is lit when today is completed and unlit otherwise, independent
                // of the streak count.
                Image(
                    painter = painterResource(
                        if (todayCompleted) DrawableIds.streak_entry_candle_lit
                        else DrawableIds.streak_entry_candle_unlit
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(adaptiveDp(88))
                )

                // Shows the raw streakDays count, so 0 is shown as "0".
                Text(
                    text = progress.streakDays.toString(),
                    color = primary,
                    fontSize = adaptiveSp(40),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = adaptiveSp(48)
                )

                Spacer(modifier = Modifier.height(adaptiveDp(4)))
                Text(
                    text = stringResource(StringResources.day_streak),
                    color = primary,
                    fontSize = adaptiveSp(22),
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = adaptiveSp(27)
                )

                Spacer(modifier = Modifier.height(adaptiveDp(8)))
                Text(
                    text = stringResource(statusTextRes),
                    color = textColor,
                    fontSize = adaptiveSp(18),
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = adaptiveSp(21)
                )

                Spacer(modifier = Modifier.height(adaptiveDp(24)))
                // The bar fraction is progressDays over nextMilestone clamped to 0..1: for example
                // 3 of 7 gives about 0.43, and 9 of 7 is clamped to 1.
                StreakWeekProgressCard(
                    weekDays = progress.weekDays,
                    completed = progress.progressDays,
                    total = progress.nextMilestone,
                    progress = (progress.progressDays.toFloat() / progress.nextMilestone.toFloat())
                        .coerceIn(0f, 1f)
                )

                Spacer(modifier = Modifier.height(adaptiveDp(16)))
                // The auto-size steps from 18sp down to 9sp in 0.5sp steps until the note fits in
                // two lines; the 1.1666666em line height keeps the 21/18 ratio used by the status
                // text above (18 × 1.1666666 ≈ 21).
                Text(
                    text = stringResource(StringResources.streak_rule_note),
                    modifier = Modifier.fillMaxWidth(),
                    color = textColor,
                    fontSize = adaptiveSp(18),
                    autoSize = TextAutoSize.StepBased(
                        minFontSize = adaptiveSp(9),
                        maxFontSize = adaptiveSp(18),
                        stepSize = adaptiveFractionalSp(0.5f)
                    ),
                    fontFamily = fontFamily,
                    lineHeight = 1.1666666f.em,
                    textAlign = TextAlign.Center,
                    maxLines = 2
                )
            }

            // This box is a sibling of the scrolling column rather than inside it, so the button
            // is measured after the weighted column and is never scrolled away.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = adaptiveDp(24),
                        end = adaptiveDp(24),
                        top = adaptiveDp(16),
                        bottom = adaptiveDp(24)
                    )
            ) {
                // A 26dp corner radius on a 52dp height gives a pill shape; the shadow uses the
                // accent green at 33% alpha, and pressFeedback supplies the fill colors and calls
                // onPray on tap.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(adaptiveDp(52))
                        .blurShadow(
                            cornerRadius = adaptiveDp(26),
                            color = accent.copy(alpha = 0.33f),
                            blurRadius = adaptiveFractionalDp(5.79705f),
                            offsetY = adaptiveFractionalDp(2.48445f)
                        )
                        .pressFeedback(
                            normalColorAttr = AttrIds.commonSolidBtnGreenNormal,
                            pressedColorAttr = AttrIds.commonSolidBtnGreenPressed,
                            shape = RoundedCornerShape(adaptiveDp(26)),
                            onClick = onPray
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(StringResources.streak_pray_now),
                        color = antiWhite,
                        fontSize = adaptiveSp(20),
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }

        // Aligned to TopEnd of the outer box and drawn after the column, so it floats over the
        // header image.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = adaptiveDp(6), end = adaptiveDp(6))
                .size(adaptiveDp(44))
                .pressFeedback(
                    normalColorAttr = AttrIds.commonSolidBtnWhiteNormal,
                    pressedColorAttr = AttrIds.commonSolidBtnWhitePressed,
                    shape = CircleShape,
                    onClick = onClose,
                    pressScale = 0f
                ),
            contentAlignment = Alignment.Center
        ) {
            // The icon is tinted with the tag text color, and the close string is its content
            // description for accessibility.
            Image(
                painter = painterResource(DrawableIds.amen_streak_close),
                contentDescription = stringResource(StringResources.close),
                modifier = Modifier.size(adaptiveDp(24)),
                colorFilter = ColorFilter.tint(textColor)
            )
        }
    }
}

/**
 * Returns one of two fixed ARGB colors for the streak number and the "day streak" label, chosen
 * only by whether a dark theme is active.
 */
@Composable
private fun rememberStreakHeadingColor(): Color {
    val background = ThemeColors.themeColor(AttrIds.commonBackgroundGray)
    // Previews take the dark flag from the preview skin, the app from the theme manager
    val isDark = if (LocalInspectionMode.current) {
        // In previews, dark means the preview skin style matches the BLACK skin's style resource;
        // any other skin counts as light.
        ThemeColors.LocalPreviewSkinStyle.current == KjvPreviewSkin.BLACK.styleRes
    } else {
        // Outside previews, the theme manager singleton decides, and its value is read on each
        // composition.
        ThemeManager.getInstance().isDarkTheme()
    }
    // Keyed on the background color and the dark flag, so the color is re-chosen whenever either
    // key changes.
    return remember(background, isDark) {
        if (isDark) {
            // The color used when the dark flag is true.
            androidx.compose.ui.graphics.Color(0xFFFFE2BD)
        } else {
            // The color used when the dark flag is false.
            androidx.compose.ui.graphics.Color(0xFF4D2916)
        }
    }
}
