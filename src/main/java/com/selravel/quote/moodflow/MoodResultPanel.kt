/*
 * Composable that shows one mood-pick result as a centred, scrolling column with 16 dp between
 * items. It shows the mood's icon and name when the catalogue knows the mood id, then the quote
 * title, the verse text looked up from the quote's reference, the reference line, and a close
 * control that calls onClose. Colours come from theme attributes.
 */
package com.selravel.quote.moodflow

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.quote.MoodQuoteManager
import app.resources.AttrIds
import app.resources.StringResources
import com.selravel.compose.qbDpFromInt
import com.selravel.compose.qbSpFromInt
import com.selravel.compose.rememberThemeColor
import com.selravel.quote.moodflow.data.MoodCatalog
import com.selravel.quote.moodflow.data.MoodFlowSubmission

/**
 * The result of a mood pick: the mood, the quote chosen for it with its verse, and a close
 * button. Shows nothing without a result.
 */
@Composable
fun MoodResultPanel(
    result: MoodFlowSubmission?,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Returning before any layout means a null result draws nothing, not even an empty padded
    // column.
    if (result == null) return
    val quote = result.quote
    // findMood can give null for an id the catalogue lacks; the icon and name are then left out
    // while the quote still shows.
    val mood = MoodCatalog.findMood(result.moodId)
    // Keyed on quote.ref, so recomposition reuses the looked-up text and only a new reference runs
    // the lookup again; the reference is passed both as it stands and converted by toAri.
    val verseText = remember(quote.ref) { MoodQuoteManager.getRefText(quote.ref, MoodQuoteManager.toAri(quote.ref)) }
    val titleColor = rememberThemeColor(AttrIds.commonTextTitle)
    val textColor = rememberThemeColor(AttrIds.commonTextContentDark)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(qbDpFromInt(24)),
        verticalArrangement = Arrangement.spacedBy(qbDpFromInt(16)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (mood != null) {
            Image(
                painter = painterResource(mood.iconRes),
                contentDescription = null,
                modifier = Modifier.size(qbDpFromInt(48))
            )
            Text(text = stringResource(mood.nameRes), color = titleColor, fontSize = qbSpFromInt(16))
        }
        // A null title shows as empty text, which still takes a slot and its 16 dp gap in the
        // column.
        Text(
            text = quote.quoteTitle.orEmpty(),
            color = titleColor,
            fontSize = qbSpFromInt(20),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Text(text = verseText, color = textColor, fontSize = qbSpFromInt(18), textAlign = TextAlign.Center)
        // A null reference leaves just the dash prefix, "-- ".
        Text(text = "-- ${quote.ref.orEmpty()}", color = textColor, fontSize = qbSpFromInt(14))
        // Modifier order sets the tap area: the rounded background is drawn first, then clickable,
        // with the padding applied inside it, so the whole padded chip responds to taps.
        Text(
            text = stringResource(StringResources.close),
            color = titleColor,
            fontSize = qbSpFromInt(16),
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .background(rememberThemeColor(AttrIds.commonChildBackgroundWhite), RoundedCornerShape(qbDpFromInt(8)))
                .clickable(onClick = onClose)
                .padding(horizontal = qbDpFromInt(24), vertical = qbDpFromInt(12))
        )
    }
}
