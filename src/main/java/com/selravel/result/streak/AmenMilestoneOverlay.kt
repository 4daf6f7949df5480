/*
 * Draws a full-screen milestone celebration over a gray background with an orange gradient across
 * the top half, then layers a decorative image, a close button, a centered column of texts and a
 * bottom share button in one Box. The title and sub texts come from string resources that
 * StreakTextMapper picks for the milestone number. The title's occurrence of the number is found
 * by text search and restyled, so the highlight depends on the formatted string containing the
 * number's digits. Close and share only call the supplied callbacks; the overlay keeps no state of
 * its own besides a remembered font and interaction source.
 */
package com.selravel.result.streak

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import com.selravel.compose.ThemeColors
import com.selravel.compose.blurShadow
import com.selravel.compose.qbDp
import com.selravel.compose.qbDpFromInt
import com.selravel.compose.qbSpFromInt
import com.selravel.compose.themedPressableBackground
import app.remind.ThemeManager
import app.resources.AttrIds
import app.resources.DrawableIds
import app.resources.StringResources

/**
 * Full-screen overlay shown when an Amen streak milestone is reached: a big number,
 * a title with the number highlighted, a sub text, a close button and a share button.
 */
@Composable
fun AmenMilestoneOverlay(
    number: Int,
    numberColor: Color,
    onClose: () -> Unit,
    onShare: () -> Unit,
    /** Picks the dark variant of the close icon. */
    isDark: Boolean = ThemeManager.getInstance().isDarkMode(),
) {
    // Theme colors are resolved on every composition and captured by the draw and text code below.
    val commonBackgroundGray = ThemeColors.resolveColor(AttrIds.commonBackgroundGray)
    val commonThemeGreen = ThemeColors.resolveColor(AttrIds.commonThemeGreen)
    val commonTextTitle = ThemeColors.resolveColor(AttrIds.commonTextTitle)
    val commonTagText = ThemeColors.resolveColor(AttrIds.commonTagText)
    val commonTextAntiWhite1 = ThemeColors.resolveColor(AttrIds.commonTextAntiWhite1)

    val assets = LocalContext.current.assets
    // Keyed on the AssetManager so the font file is loaded once, not on each recomposition.
    val genBkBasFamily = remember(assets) {
        FontFamily(Font("fonts/GenBkBasI.ttf", assets))
    }

    // Title font size shrinks as the number gets longer.
    val numberSize = when (number.toString().length) {
        // Picks the title size from the digit count, e.g. 7 gives 22, 365 gives 20 and 1000 gives
        // 18.
        0, 1, 2 -> 22; 3 -> 20; else -> 18
    }

    // Only the close icon varies with isDark; every other color comes from theme attributes.
    val closeRes = if (isDark) DrawableIds.amen_streak_milestone_close_dark else DrawableIds.amen_streak_close
    val res = StreakTextMapper
    // The number is passed as the format argument, so the resulting title normally contains its
    // digits.
    val cityTitle = stringResource(res.getMilestoneTitleRes(number), number.toString())
    val cityNumber = number.toString()
    // Finds only the first occurrence; -1 when the formatted title lacks those digits, which
    // switches the title to plain unstyled text below.
    val cityNumberStart = cityTitle.indexOf(cityNumber)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(commonBackgroundGray)
            .drawWithCache {
                // Vertical gradient over the top half, fading from half alpha to transparent.
                val startC = Color(0xFFFF8F0B)
                // The gradient interpolates from startC to endC.
                val endC = Color(0xFFEFB54B)
                // Builds 33 stops at f = 0, 1/32, …, 1, interpolating each color channel linearly
                // while alpha falls from 0.5 to 0; e.g. i = 16 gives f = 0.5 and alpha 0.25.
                val stops = Array(33) { i ->
                    val f = i / 32f
                    f to Color(
                        red = startC.red + (endC.red - startC.red) * f,
                        green = startC.green + (endC.green - startC.green) * f,
                        blue = startC.blue + (endC.blue - startC.blue) * f,
                        alpha = 0.5f * (1f - f)
                    )
                }
                // Ends at half the height; below that the last, fully transparent stop applies, so
                // the lower half shows only the gray background.
                val gradBrush = Brush.verticalGradient(
                    colorStops = *stops,
                    endY = size.height * 0.5f,
                )
                // drawWithCache rebuilds the stops and brush only when the size changes;
                // onDrawBehind paints under the children but over the gray background.
                onDrawBehind {
                    drawRect(brush = gradBrush)
                }
            }
    ) {
        // Decorative, so it has no content description; Crop fills the fixed 306×202 box.
        Image(
            painter = painterResource(DrawableIds.amen_streak_milestone_fx),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(y = qbDpFromInt(59))
                .size(width = qbDpFromInt(306), height = qbDpFromInt(202)),
            contentScale = ContentScale.Crop,
        )

        // Close button: 28dp icon inside a 44dp touch area.
        Box(
            modifier = Modifier
                .statusBarsPadding()
                .offset(x = qbDpFromInt(8), y = qbDpFromInt(6))
                .size(qbDpFromInt(44))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClose,
                ),
            contentAlignment = Alignment.Center,
        ) {
            // Unlike the decorative image, this icon gets a spoken label since it is the only
            // control for dismissing the overlay.
            Image(
                painter = painterResource(closeRes),
                contentDescription = stringResource(StringResources.close),
                modifier = Modifier
                    .size(qbDpFromInt(28)),
            )
        }

        // The offset moves the column down without changing its measured size, so it does not push
        // against the share button in layout.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .offset(y = qbDpFromInt(232))
                .padding(horizontal = qbDpFromInt(16)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The big number uses the caller's color, not a theme attribute.
            Text(
                text = cityNumber,
                color = numberColor,
                fontSize = qbSpFromInt(48),
                fontWeight = FontWeight.Bold,
                lineHeight = qbSpFromInt(58),
            )
            Spacer(modifier = Modifier.height(qbDpFromInt(12)))

            // The number inside the title is highlighted in the theme green.
            val splitedText = buildAnnotatedString {
                // Fallback when the number was not found in the title.
                if (cityNumberStart < 0) append(cityTitle)
                else {
                    // Splits the title into prefix, highlighted number and suffix; the suffix
                    // starts right after the number's length, so the whole title text is kept.
                    append(cityTitle.substring(0, cityNumberStart))
                    withStyle(SpanStyle(color = commonThemeGreen, fontWeight = FontWeight.Bold)) {
                        append(cityNumber)
                    }
                    append(cityTitle.substring(cityNumberStart + cityNumber.length))
                }
            }
            Text(
                text = splitedText,
                color = commonTextTitle,
                fontSize = qbSpFromInt(numberSize),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                maxLines = 2,
            )
            Spacer(modifier = Modifier.height(qbDpFromInt(12)))

            val subRes = res.getMilestoneSubRes(number)
            // A null from the mapper means the number has no specific sub text, so the shared
            // default string is used.
            val subText = stringResource(subRes ?: StringResources.streak_milestone_sub_default)
            Text(
                text = subText,
                color = commonTagText,
                fontSize = qbSpFromInt(20),
                fontFamily = genBkBasFamily,
                textAlign = TextAlign.Center,
            )
        }

        // Share button with a green shadow.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(horizontal = qbDpFromInt(24))
                .padding(bottom = qbDpFromInt(24))
                .height(qbDpFromInt(52))
                .blurShadow(
                    cornerRadius = qbDpFromInt(100),
                    blurRadius  = qbDpFromInt(26),
                    color       = commonThemeGreen.copy(alpha = 0.33f),
                    offsetX     = qbDp(5.79705f),
                    offsetY     = qbDp(2.48445f),
                )
                .themedPressableBackground(
                    colorAttr = AttrIds.commonThemeGreen,
                    pressedColorAttr = AttrIds.commonSolidBtnGreenPressed,
                    shape = RoundedCornerShape(qbDpFromInt(100)),
                    onClick = onShare,
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The label uses the anti-white text color to stay readable on the green pill.
            Text(
                text = stringResource(StringResources.share),
                color = commonTextAntiWhite1,
                fontSize = qbSpFromInt(20),
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
