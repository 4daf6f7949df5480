/*
 * Draws the home streak entry as a tappable pill: a candle image, lit or unlit by today's
 * completion, followed by the streak day count. An outer box sets the touch target and caps the
 * width at 88. An inner row draws the themed background. The caller supplies the background theme
 * attribute and the click handler.
 */
package com.selravel.newhome.streak

import androidx.annotation.AttrRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import com.selravel.compose.ThemeColors
import com.selravel.compose.qbDpFromInt
import com.selravel.compose.qbSpFromFloat
import com.selravel.compose.qbSpFromInt
import com.selravel.result.streak.AmenStreakSnapshot
import app.resources.AttrIds
import app.resources.DrawableIds
import app.resources.StringResources

@Composable
fun HomeStreakEntry(
    snapshot: AmenStreakSnapshot,
    todayCompleted: Boolean,
    @AttrRes backgroundAttr: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val background = ThemeColors.attrColor(backgroundAttr)
    val textColor = ThemeColors.attrColor(AttrIds.commonTextTitle)
    // This string is used only as the image's content description, so screen readers announce
    // whether today is done.
    val candleStatusResId = if (todayCompleted) StringResources.streak_today_done else StringResources.streak_today_ready
    val candleResId = if (todayCompleted) DrawableIds.streak_entry_candle_lit else DrawableIds.streak_entry_candle_unlit
    // Three-digit counts shrink to fit the pill.
    val largeCount = snapshot.streakDays >= 100

    // The box is at least 44 high while the visible row is 36, so the tap area extends past the
    // drawn pill. A null interactionSource and indication mean taps show no ripple.
    Box(
        modifier = modifier
            .widthIn(max = qbDpFromInt(88))
            .defaultMinSize(minWidth = qbDpFromInt(44), minHeight = qbDpFromInt(44))
            .clip(RoundedCornerShape(qbDpFromInt(22)))
            .clickable(interactionSource = null, indication = null, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier = Modifier
                .widthIn(min = qbDpFromInt(64))
                .height(qbDpFromInt(36))
                .background(
                    color = background,
                    shape = RoundedCornerShape(qbDpFromInt(40)),
                )
                .padding(start = qbDpFromInt(8), end = qbDpFromInt(12)),
            horizontalArrangement = Arrangement.spacedBy(
                qbDpFromInt(2),
                Alignment.CenterHorizontally,
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(candleResId),
                contentDescription = stringResource(candleStatusResId),
                modifier = Modifier.size(qbDpFromInt(28)),
            )
            // A weight with fill false gives the text only the width left inside the 88 cap, so a
            // long count cannot widen the row.
            Text(
                text = snapshot.streakDays.toString(),
                modifier = Modifier.weight(1f, fill = false),
                color = textColor,
                autoSize = if (largeCount) {
                    // For counts of 100 and up, the text size steps down from 20 toward 10 in
                    // steps of 0.5 until the count fits one line. For example, 1000 may render
                    // below 20.
                    TextAutoSize.StepBased(qbSpFromInt(10), qbSpFromInt(20), qbSpFromFloat(0.5f))
                } else {
                    null
                },
                fontSize = qbSpFromInt(20),
                fontWeight = FontWeight.Bold,
                lineHeight = if (largeCount) 1.2.em else qbSpFromInt(24),
                softWrap = false,
                maxLines = 1,
            )
        }
    }
}
