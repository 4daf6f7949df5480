/*
 * Renders a month-by-month mood history screen in Jetpack Compose: a back bar, a month header with
 * previous and next arrows, a seven-column day grid, and a timeline of records for the selected
 * day. MoodHistoryContent reads everything from MoodHistoryUiState and reports actions through
 * onBack, onMove with a month delta of -1 or 1, and onSelect with a day number. It keeps no state
 * except a remembered list scroll state when the caller passes none. Grid layout and range checks
 * come from MonthCalendar, which must accept state.month before any month UI is drawn. Mood icons
 * and labels come from MoodCatalog first, with fixed fallbacks for ids 0 to 4.
 */
package com.selravel.quote.moodflow.history

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp

import com.selravel.compose.qbDp
import com.selravel.compose.qbSp
import com.selravel.compose.themeColor
import com.selravel.compose.themedPressableBackground
import com.selravel.quote.moodflow.data.MoodCatalog
import com.selravel.utils.DateUtils
import app.config.LanguageUtils
import app.quote.MoodQuoteManager
import app.resources.AttrIds
import app.resources.DrawableIds
import app.resources.StringResources

import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Shows a 32-unit mood image, falling back to the catalog emoji when no drawable is found; when
 * neither is available the box stays empty but keeps its size, so rows and grid cells stay
 * aligned.
 */
@Composable
private fun HistoryMoodIcon(moodId: Int) {
    val mood = MoodCatalog.findMood(moodId)
    // The fallback runs only when the catalog gives no icon; ids 0 to 4 are looked up by their
    // string form, e.g. 2 becomes "2", and any other id gets 0, which the when below treats as no
    // drawable.
    val iconRes = mood?.iconRes ?: if (moodId in 0 until 5) {
        MoodQuoteManager.getMoodIconRes(moodId.toString())
    } else {
        0
    }
    Box(modifier = Modifier.size(32.qbDp), contentAlignment = Alignment.Center) {
        // Branch order makes a drawable win over the emoji; an id missing from the catalog and
        // outside 0 to 4 draws nothing.
        when {
            iconRes != 0 -> Image(
                painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
            mood != null -> Text(mood.emoji, fontSize = 32.qbSp)
        }
    }
}

/**
 * A 44-unit circular button; when disabled it still takes its full size, so the month header keeps
 * the title centred at either end of the allowed range.
 */
@Composable
private fun HistoryNavigationIcon(
    iconRes: Int,
    contentDescription: String,
    onClick: () -> Unit,
    rotation: Float = 0f,
    enabled: Boolean = true,
    iconSize: Int = 24,
    tint: Color = themeColor(AttrIds.commonTagText)
) {
    // The click handler and the content description are only attached when enabled, so a disabled
    // arrow has neither.
    val clickModifier = if (enabled) {
        Modifier.themedPressableBackground(
            AttrIds.commonBackgroundGray,
            AttrIds.commonNativeAdBorderBg,
            CircleShape,
            onClick = onClick
        ).semantics { this.contentDescription = contentDescription }
    } else {
        Modifier
    }
    Box(
        modifier = Modifier
            .size(44.qbDp)
            .then(clickModifier),
        contentAlignment = Alignment.Center
    ) {
        // A disabled button draws no image at all rather than a dimmed one.
        if (enabled) {
            // Rotation applies only to the image; the previous-month arrow reuses the right arrow
            // turned 180 degrees.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier
                    .size(iconSize.qbDp)
                    .rotate(rotation),
                colorFilter = ColorFilter.tint(tint)
            )
        }
    }
}

/**
 * One timeline entry: dot, time, mood icon and label, with the connector line drawn behind the
 * whole column.
 */
@Composable
private fun HistoryTimelineRow(record: MoodHistoryRecordUi, index: Int, lastIndex: Int) {
    val lineColor = Color.Black.copy(alpha = 0.1f)
    // The dot is 6 units wide and starts at x 0 of the drawing area, so an offset of 3 runs the
    // line through its centre.
    val lineOffsetX = 3.qbDp
    val lineWidth = 1.qbDp
    // Must equal the bottom Spacer height added for non-last rows, so drawTimelineLine can
    // subtract that gap when finding the row's middle.
    val spacingBetween = if (index == lastIndex) 0.qbDp else 24.qbDp
    val dotColor = themeColor(AttrIds.commonThemeGreen)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 4.qbDp)
            .drawBehind {
                // drawBehind comes after padding in the chain, so the line's coordinates start at
                // the padded edge where the dot begins.
                drawTimelineLine(
                    spacingBetween,
                    lineColor,
                    lineOffsetX,
                    index,
                    lastIndex,
                    lineWidth
                )
            }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 32.qbDp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(6.qbDp)
                    .background(dotColor, CircleShape)
            )
            Spacer(Modifier.width(16.qbDp))
            Text(
                record.time,
                color = themeColor(AttrIds.commonTagText),
                fontSize = 16.qbSp,
                lineHeight = 19.qbSp
            )
            Spacer(Modifier.width(24.qbDp))
            HistoryMoodIcon(record.moodId)
            Spacer(Modifier.width(8.qbDp))
            // Weight gives the label the remaining width; long names wrap to two lines and then
            // ellipsize instead of pushing the row wider.
            Text(
                historyMoodLabel(record.moodId),
                modifier = Modifier.weight(1f),
                color = themeColor(AttrIds.commonTextTitle),
                fontSize = 18.qbSp,
                fontWeight = FontWeight.Bold,
                lineHeight = 22.qbSp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
        if (index != lastIndex) {
            Spacer(Modifier.height(24.qbDp))
        }
    }
}

// Vertical connector line: starts at the row's middle for the first entry and ends there for the last one.
private fun DrawScope.drawTimelineLine(
    spacingBetween: Dp,
    lineColor: Color,
    lineOffsetX: Dp,
    index: Int,
    lastIndex: Int,
    lineWidth: Dp
) {
    // Example: a 32-unit row plus a 24-unit gap gives height 56, so centerY is (56 - 24) / 2 = 16,
    // the row's middle; a non-last row's line then runs to 56 and meets the next row's line
    // starting at its own top.
    val centerY = (size.height - spacingBetween.toPx()) / 2f
    val startY = if (index == 0) centerY else 0f
    // With a single record, index 0 is also lastIndex, so start and end are both centerY and the
    // line has zero length.
    val endY = if (index != lastIndex) size.height else centerY
    drawLine(
        color = lineColor,
        start = Offset(lineOffsetX.toPx(), startY),
        end = Offset(lineOffsetX.toPx(), endY),
        strokeWidth = lineWidth.toPx()
    )
}

/**
 * today defaults to the current date from DateUtils and only decides which days are enabled;
 * listState lets a caller own the record list's scroll position.
 */
@Composable
fun MoodHistoryContent(
    state: MoodHistoryUiState,
    onBack: () -> Unit,
    onMove: (Int) -> Unit,
    onSelect: (Int) -> Unit,
    today: String = DateUtils.getToday(),
    listState: LazyListState? = null
) {
    val titleColor = themeColor(AttrIds.commonTextTitle)
    val grayColor = themeColor(AttrIds.commonBackgroundGray)
    val darkTextColor = themeColor(AttrIds.commonTextInstructionDark)
    val lightTextColor = themeColor(AttrIds.commonTextInstructionLight)
    val greenColor = themeColor(AttrIds.commonThemeGreen)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(grayColor)
            .systemBarsPadding()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.qbDp)
                .padding(start = 8.qbDp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The back bar is drawn before the month check, so it stays usable even when the month
            // is invalid.
            HistoryNavigationIcon(
                DrawableIds.icon_back_black1,
                "mood_history_back",
                onBack,
                iconSize = 22,
                tint = themeColor(AttrIds.commonTextContentDark)
            )
        }
        // Ends the Column's content early for an invalid month, leaving only the back bar; the
        // parsing below runs only after this check passes.
        if (!MonthCalendar.isValidMonth(state.month)) return@Column
        val calendar = MonthCalendar(state.month)
        // clear() drops the current time fields before setting day 1; for a month string such as
        // "2024-03", take(4) gives 2024 and takeLast(2) gives 3, minus 1 for Calendar's zero-based
        // months. This Calendar is used only to format the title.
        val monthCalendar = Calendar.getInstance().apply {
            clear()
            set(
                state.month.take(4).toInt(),
                state.month.takeLast(2).toInt() - 1,
                1
            )
        }
        Spacer(Modifier.height(8.qbDp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.qbDp)
                .padding(horizontal = 16.qbDp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each arrow is enabled only when MonthCalendar says the month one step away lies
            // within firstMonth to lastMonth; onMove gets the step, not a target month.
            HistoryNavigationIcon(
                DrawableIds.ic_home_arrow_right,
                "mood_previous_month",
                { onMove(-1) },
                rotation = 180f,
                enabled = calendar.isMonthInRange(-1, state.firstMonth, state.lastMonth)
            )
            Spacer(Modifier.width(16.qbDp))
            // weight with fill = false lets a long title shrink and ellipsize without stretching,
            // so SpaceBetween keeps both arrows at the edges.
            Text(
                SimpleDateFormat("MMM yyyy", LanguageUtils.getSupportedLocale()).format(monthCalendar.time),
                modifier = Modifier.weight(1f, fill = false),
                color = titleColor,
                fontSize = 22.qbSp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 27.qbSp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(Modifier.width(16.qbDp))
            HistoryNavigationIcon(
                DrawableIds.ic_home_arrow_right,
                "mood_next_month",
                { onMove(1) },
                enabled = calendar.isMonthInRange(1, state.firstMonth, state.lastMonth)
            )
        }
        Spacer(Modifier.height(16.qbDp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.qbDp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(22.qbDp)
            ) {
                // shortWeekdays is indexed by Calendar day constants, Sunday at 1 through Saturday
                // at 7, so index 0 is skipped and each header cell shows the first letter; the
                // grid below reads dayAt with column indexes 0 to 6 in the same order.
                val symbols = DateFormatSymbols(LanguageUtils.getSupportedLocale()).shortWeekdays
                (1..7).forEach {
                    Text(
                        symbols[it].take(1),
                        modifier = Modifier.weight(1f),
                        color = darkTextColor,
                        fontSize = 18.qbSp,
                        lineHeight = 22.qbSp,
                        textAlign = TextAlign.Center
                    )
                }
            }
            Spacer(Modifier.height(12.qbDp))
            // Each week row has seven weighted cells; dayAt returns null for cells outside the
            // month, which stay as empty boxes so the columns line up.
            repeat(calendar.weekCount) { week ->
                Row(modifier = Modifier.fillMaxWidth()) {
                    repeat(7) { column ->
                        val day = calendar.dayAt(week, column)
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .height(44.qbDp),
                            contentAlignment = Alignment.Center
                        ) {
                            if (day != null) {
                                // Days with no entry in the records map are treated as having no
                                // records.
                                val records = state.records[day].orEmpty()
                                val selected = state.selectedDay == day
                                // Whether a day is selectable comes from MonthCalendar comparing
                                // it with today; that flag also picks the day number's colour.
                                val enabled = calendar.isDayUpTo(today, day)
                                // A selected day uses the same attribute as the second background
                                // argument; other days blend into the screen background.
                                val backgroundAttr = if (selected) {
                                    AttrIds.commonNativeAdBorderBg
                                } else {
                                    AttrIds.commonBackgroundGray
                                }
                                Box(
                                    modifier = Modifier
                                        .size(44.qbDp)
                                        .themedPressableBackground(
                                            backgroundAttr,
                                            AttrIds.commonNativeAdBorderBg,
                                            RoundedCornerShape(8.qbDp),
                                            enabled,
                                            onClick = { onSelect(day) }
                                        )
                                        .semantics { contentDescription = "mood_day_$day" },
                                    contentAlignment = Alignment.Center
                                ) {
                                    // An empty day shows its number; a day with records shows only
                                    // the first record's icon in place of the number.
                                    if (records.isEmpty()) {
                                        Text(
                                            day.toString(),
                                            color = if (enabled) Color(0xFF2D3138) else lightTextColor,
                                            fontSize = 18.qbSp,
                                            fontWeight = FontWeight.Bold,
                                            lineHeight = 22.qbSp,
                                            textAlign = TextAlign.Center
                                        )
                                    } else {
                                        HistoryMoodIcon(records.first().moodId)
                                        if (records.size > 1) {
                                            // Count badge in the top-end corner for days with several records.
                                            Box(
                                                modifier = Modifier
                                                    .align(Alignment.TopEnd)
                                                    .padding(top = 2.qbDp, end = 2.qbDp)
                                                    .size(16.qbDp)
                                                    .background(greenColor, CircleShape)
                                                    .border(1.5f.qbDp, grayColor, CircleShape),
                                                contentAlignment = Alignment.Center
                                            ) {
                                                // The count uses the screen background colour as
                                                // text colour, matching the badge border that
                                                // separates it from the mood icon.
                                                Text(
                                                    records.size.toString(),
                                                    color = grayColor,
                                                    fontSize = 10.qbSp,
                                                    fontWeight = FontWeight.ExtraBold,
                                                    lineHeight = 12.qbSp,
                                                    maxLines = 1
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        Spacer(Modifier.height(24.qbDp))
        // The panel is hidden when no day is selected or the selected day has no records.
        val selectedRecords = state.selectedDay?.let { state.records[it] }.orEmpty()
        if (selectedRecords.isNotEmpty()) {
            // weight gives the panel the height left below the grid, and BoxWithConstraints
            // exposes it as maxHeight so the list wraps short content but scrolls once it would
            // exceed that space.
            BoxWithConstraints(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(horizontal = 16.qbDp)
                    .padding(bottom = 16.qbDp)
            ) {
                // Keying on month and day rebuilds the list when either changes, so a remembered
                // scroll state starts again at the top; a caller-supplied listState is reused
                // across selections.
                key(state.month, state.selectedDay) {
                    val stableListState = listState ?: rememberLazyListState()
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = maxHeight)
                            .wrapContentHeight()
                            .clip(RoundedCornerShape(8.qbDp))
                            .background(themeColor(AttrIds.commonChildBackgroundWhite)),
                        state = stableListState,
                        contentPadding = PaddingValues(16.qbDp)
                    ) {
                        item {
                            // Example: selectedDay 5 with month "2024-03" gives "05/03";
                            // Locale.ROOT keeps the digits plain regardless of the app language.
                            Text(
                                String.format(
                                    Locale.ROOT,
                                    "%02d/%s",
                                    state.selectedDay,
                                    state.month.takeLast(2)
                                ),
                                modifier = Modifier.padding(bottom = 16.qbDp),
                                color = titleColor,
                                fontSize = 22.qbSp,
                                fontWeight = FontWeight.Bold,
                                lineHeight = 27.qbSp
                            )
                        }
                        // Passing lastIndex lets each row decide where its connector line stops
                        // and whether to add the bottom gap.
                        itemsIndexed(selectedRecords) { index, item ->
                            HistoryTimelineRow(item, index, selectedRecords.lastIndex)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Prefers the catalog name, then fixed strings for ids 0 to 4; any other id returns an empty
 * string early, skipping stringResource.
 */
@Composable
private fun historyMoodLabel(moodId: Int): String {
    val nameRes = MoodCatalog.findMood(moodId)?.nameRes ?: when (moodId) {
        0 -> StringResources.happy
        1 -> StringResources.sad
        2 -> StringResources.life
        3 -> StringResources.faith
        4 -> StringResources.just_take_a_look
        else -> return ""
    }
    return stringResource(nameRes)
}
