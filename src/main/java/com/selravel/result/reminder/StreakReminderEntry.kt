/*
 * Renders the two reminder texts in Compose. One is a clickable row with an off-toggle image,
 * shown only in NEEDS_ENABLE mode. The other is a centred encouragement line followed by the "see
 * you" sentence. Both format their template through StreakReminderText.format, which returns the
 * text and the character ranges of the time. buildStyledText then colours those ranges with the
 * theme green accent while the rest uses the tag text colour.
 */
package com.selravel.result.reminder

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.config.LanguageUtils
import app.resources.AttrIds
import app.resources.StringResources
import com.selravel.compose.ThemeColors
import com.selravel.compose.qbDpFromInt
import com.selravel.compose.qbSp
import com.selravel.compose.qbSpFromInt
import com.selravel.compose.themedPressableBackground

@Composable
fun StreakReminderEntry(
    state: StreakReminderState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Every other mode renders nothing, so callers can place this unconditionally.
    if (state.mode != StreakReminderState.Mode.NEEDS_ENABLE) {
        return
    }
    val row = stringResource(StringResources.streak_remind_row)
    val locale = LanguageUtils.getSupportedLocale()
    // Keyed on the template, time, day and locale, so formatting reruns only when one of them
    // changes.
    val text = remember(row, state.time, state.nextDay, locale) {
        StreakReminderText.format(row, state.time, state.nextDay, locale)
    }
    // Resolved from the theme attribute; 0 means no drawable, and the image is then left out
    // below.
    val toggleOff = ThemeColors.attrResourceId(AttrIds.switchClose)
    Row(
        modifier
            .fillMaxWidth()
            .heightIn(min = qbDpFromInt(54))
            .themedPressableBackground(
                AttrIds.commonChildBackgroundWhite,
                AttrIds.commonChildBackgroundWhite,
                shape = RoundedCornerShape(qbDpFromInt(8)),
                onClick = onClick,
            )
            .padding(horizontal = qbDpFromInt(16), vertical = qbDpFromInt(8)),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(qbDpFromInt(12)),
    ) {
        Text(
            text = text.buildStyledText(ThemeColors.attrColor(AttrIds.commonThemeGreen)),
            modifier = Modifier.weight(1f),
            color = ThemeColors.attrColor(AttrIds.commonTagText),
            fontSize = qbSpFromInt(16),
            fontWeight = FontWeight.Normal,
            lineHeight = qbSp(18.75f),
        )
        if (toggleOff != 0) {
            Image(
                painter = painterResource(toggleOff),
                contentDescription = null,
                modifier = Modifier.size(qbDpFromInt(45), qbDpFromInt(27)),
            )
        }
    }
}

@Composable
fun StreakReminderEncouragement(
    encouragement: String,
    state: StreakReminderState,
    fontFamily: FontFamily,
    modifier: Modifier = Modifier,
) {
    val seeYou = stringResource(StringResources.streak_remind_see_you)
    val locale = LanguageUtils.getSupportedLocale()
    val text = remember(encouragement, seeYou, state.time, locale) {
        // The newline puts the "see you" sentence on its own line under the encouragement.
        val prefix = "$encouragement\n"
        val formatted = StreakReminderText.format(seeYou, state.time, locale = locale)
        StreakReminderText(
            text = prefix + formatted.text,
            timeRanges = formatted.timeRanges.map { range ->
                (range.first + prefix.length)..(range.last + prefix.length)
            },
        )
    }
    Text(
        text = text.buildStyledText(ThemeColors.attrColor(AttrIds.commonThemeGreen)),
        modifier = modifier,
        color = ThemeColors.attrColor(AttrIds.commonTagText),
        fontSize = qbSpFromInt(16),
        fontFamily = fontFamily,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
        lineHeight = qbSp(18.515625f),
    )
}

/**
 * IntRange.last is inclusive and addStyle's end is exclusive, hence the +1; a range of 3..6 styles
 * characters 3 through 6.
 */
private fun StreakReminderText.buildStyledText(accentColor: Color): AnnotatedString {
    return buildAnnotatedString {
        append(text)
        timeRanges.forEach { range ->
            addStyle(SpanStyle(color = accentColor), start = range.first, end = range.last + 1)
        }
    }
}
