/*
 * Draws a streak card: a row with one circle per week day, then a bar showing progress with a
 * completed/total count beside it. Each entry of weekDays becomes a 38-unit circle styled by its
 * AmenWeekDayState: solid green with a hand image, pale green with a moon image, or a plain
 * outline around the short day label. The highlight and glow parameters let a caller animate one
 * day by fading its fill, raising it above its neighbours and drawing a scaled green circle over
 * it. The function holds no state, so the caller must pass new animation values on every
 * recomposition.
 */
package com.selravel.result.streak

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.zIndex
import com.selravel.compose.ThemeColors
import com.selravel.compose.blurShadow
import com.selravel.compose.qbDp
import com.selravel.compose.qbDpFromInt
import com.selravel.compose.qbSpFromInt
import app.resources.AttrIds
import app.resources.DrawableIds
import app.resources.StringResources

/**
 * highlightIndex defaults to -1, which matches no index, so nothing is highlighted. glowAlpha
 * defaults to 0, so the glow overlay stays hidden. completed, total and progress are shown as
 * given and are not worked out from weekDays.
 */
@Composable
fun StreakWeekProgressCard(
    weekDays: List<AmenWeekDayState>,
    completed: Int,
    total: Int,
    progress: Float,
    modifier: Modifier = Modifier,
    highlightIndex: Int = -1,
    highlightAlpha: Float = 1f,
    isHighlighted: Boolean = false,
    glowScale: Float = 1f,
    glowAlpha: Float = 0f,
) {
    val themeGreen = ThemeColors.color(AttrIds.commonThemeGreen)
    val titleColor = ThemeColors.color(AttrIds.commonTextTitle)
    val childBackground = ThemeColors.color(AttrIds.commonChildBackgroundWhite)
    val placeholderColor = ThemeColors.color(AttrIds.placeholderImage)
    val instructionColor = ThemeColors.color(AttrIds.commonTextInstructionDark)
    val daySunday = stringResource(StringResources.date_sunday_short)
    val dayMonday = stringResource(StringResources.date_monday_short)
    val dayTuesday = stringResource(StringResources.date_tuesday_short)
    val dayWednesday = stringResource(StringResources.date_wednesday_short)
    val dayThursday = stringResource(StringResources.date_thursday_short)
    val dayFriday = stringResource(StringResources.date_friday_short)
    val daySaturday = stringResource(StringResources.date_saturday_short)
    // The labels run from Sunday, and a MISSED day looks up its label by its own index. So
    // weekDays is read as starting on Sunday, and a MISSED entry at index 7 or higher would throw.
    val dayLabels = listOf(
        daySunday,
        dayMonday,
        dayTuesday,
        dayWednesday,
        dayThursday,
        dayFriday,
        daySaturday,
    )

    // The fixed height fits the content exactly: 16 top padding + 38 day row + 16 spacing + 17
    // progress row + 16 bottom padding = 103.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(103.qbDpFromInt()),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(childBackground, RoundedCornerShape(8.qbDpFromInt()))
                .padding(16.qbDpFromInt()),
            verticalArrangement = Arrangement.spacedBy(16.qbDpFromInt()),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(38.qbDpFromInt()),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // Only a highlighted AMEN day fades. Its alpha maps highlightAlpha from 0..1 to
                // 0.3..1, so 0.5 gives 0.3 + 0.35 = 0.65, and the day never fully disappears.
                weekDays.forEachIndexed { index, state ->
                    val dayAlpha = if (index == highlightIndex && state == AmenWeekDayState.AMEN) {
                        0.3f + (0.7f * highlightAlpha)
                    } else {
                        1f
                    }
                    val stateModifier = when (state) {
                        // A corner radius of 19 is half the 38-unit circle, so the shadow follows
                        // the round shape. The alpha lambda reads dayAlpha, so the shadow fades
                        // along with the fill.
                        AmenWeekDayState.AMEN -> Modifier
                            .blurShadow(
                                cornerRadius = 19.qbDpFromInt(),
                                color = themeGreen.copy(alpha = 0.4f),
                                blurRadius = 3.56665f.qbDp,
                                offsetY = 1.78333f.qbDp,
                                alpha = { dayAlpha },
                            )
                            .background(
                                themeGreen.copy(alpha = dayAlpha),
                                CircleShape,
                            )
                        // Rest days get a faint fill with no shadow, so they read as neutral
                        // rather than earned.
                        AmenWeekDayState.REST -> Modifier
                            .background(
                                themeGreen.copy(alpha = 0.2f),
                                CircleShape,
                            )
                        // Missed days get only an outline, so the day label inside stays the main
                        // visual.
                        AmenWeekDayState.MISSED -> Modifier
                            .border(
                                2.qbDpFromInt(),
                                placeholderColor,
                                CircleShape,
                            )
                    }
                    // Raising the highlighted day's zIndex makes its glow, which can grow past 38
                    // units, draw over the neighbouring circles instead of under them.
                    Box(
                        modifier = Modifier
                            .size(38.qbDpFromInt())
                            .zIndex(if (isHighlighted && index == highlightIndex) 1f else 0f)
                            .then(stateModifier),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The 24-unit images sit centred inside the 38-unit circle, leaving a
                        // margin of 7 on each side.
                        when (state) {
                            AmenWeekDayState.AMEN -> Image(
                                painter = painterResource(DrawableIds.amen_streak_hand),
                                contentDescription = null,
                                modifier = Modifier.size(24.qbDpFromInt()),
                            )
                            AmenWeekDayState.REST -> Image(
                                painter = painterResource(DrawableIds.amen_streak_moon),
                                contentDescription = null,
                                modifier = Modifier.size(24.qbDpFromInt()),
                            )
                            AmenWeekDayState.MISSED -> Text(
                                text = dayLabels[index],
                                color = instructionColor,
                                fontSize = 18.qbSpFromInt(),
                            )
                        }

                        // Glow overlay over the highlighted day
                        if (isHighlighted && index == highlightIndex && state == AmenWeekDayState.AMEN && glowAlpha > 0f) {
                            // The glow is declared after the icon, so it draws on top of it. Its
                            // scale and alpha are set in graphicsLayer, which changes only drawing
                            // and not layout. A glowScale of 1.5 therefore draws a 57-unit circle
                            // without moving the other days.
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .graphicsLayer {
                                        scaleX = glowScale
                                        scaleY = glowScale
                                        alpha = glowAlpha
                                    }
                                    .background(themeGreen, CircleShape),
                            )
                        }
                    }
                }
            }

            // This row's 17-unit height matches the layout total above. A taller row would be
            // clipped by the card's fixed height.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(17.qbDpFromInt()),
                horizontalArrangement = Arrangement.spacedBy(12.qbDpFromInt()),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(StringResources.next),
                    color = titleColor,
                    fontSize = 14.qbSpFromInt(),
                    fontWeight = FontWeight.Bold,
                )
                // weight(1f) gives the track all the width left after the label and the count. The
                // track's length therefore shrinks as the numbers get wider.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(8.qbDpFromInt())
                        .clip(RoundedCornerShape(20.qbDpFromInt()))
                        .background(themeGreen.copy(alpha = 0.2f)),
                ) {
                    // The 1-unit horizontal padding, together with the 6-unit fill inside the
                    // 8-unit track, leaves an even 1-unit gap around the fill on every side.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 1.qbDpFromInt()),
                    ) {
                        // progress is a fraction of the padded track width, so 0.4 fills 40% of
                        // it, starting from the left edge. Values are expected between 0 and 1.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(progress)
                                .height(6.qbDpFromInt())
                                .align(Alignment.CenterStart)
                                .clip(RoundedCornerShape(20.qbDpFromInt()))
                                .background(themeGreen),
                        )
                    }
                }
                // The completed count and the "/total" part are separate Text elements. This lets
                // the count use the title colour while the total uses the dimmer instruction
                // colour.
                Row {
                    Text(
                        text = "$completed",
                        color = titleColor,
                        fontSize = 14.qbSpFromInt(),
                        fontWeight = FontWeight.Bold,
                    )
                    Text(
                        text = "/$total",
                        color = instructionColor,
                        fontSize = 14.qbSpFromInt(),
                        fontWeight = FontWeight.Bold,
                    )
                }
            }

        }
    }
}
