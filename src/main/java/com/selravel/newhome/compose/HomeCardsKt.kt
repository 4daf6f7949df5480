/*
 * Renders the home screen's cards from plain data objects: prayer, daily quiz, devotional and
 * reading-plan cards, plus a row of quick-entry shortcuts. Each card first checks its data's done
 * flag or state, and when done or empty it returns early with a collapsed row or a bare surface.
 * Otherwise it stacks a title block spaced 8 dp apart above an action area 12 dp below. Clicks are
 * passed on to the caller's lambdas, with quiz options reported by index and quick entries by
 * type. The private sample builders at the end assemble data for the done, pending, empty and
 * localized variants.
 */
package com.selravel.newhome.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

import app.resources.AttrIds
import app.resources.DrawableIds
import app.resources.StringResources

import com.selravel.compose.ThemeColors
import com.selravel.compose.qbDpFromInt
import com.selravel.compose.qbSp
import com.selravel.compose.qbSpFromInt
import com.selravel.newhome.compose.PrayerCardData.PrayerSlot.MORNING
import com.selravel.newhome.compose.PrayerCardData.PrayerSlot.NIGHT
import com.selravel.newhome.compose.QuickEntryItem.Type
import com.selravel.newhome.compose.QuickEntryItem.Type.BIBLE
import com.selravel.newhome.compose.QuickEntryItem.Type.QUIZ
import com.selravel.newhome.compose.QuickEntryItem.Type.SEARCH
import com.selravel.newhome.compose.ReadingPlanCardData.State.COMPLETED
import com.selravel.newhome.compose.ReadingPlanCardData.State.CONTINUE
import com.selravel.newhome.compose.ReadingPlanCardData.State.EMPTY

@Composable
fun PrayerCard(
    data: PrayerCardData,
    onStartClick: () -> Unit,
    onDoneClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The when has an else branch, so every slot other than MORNING, NIGHT included, gets the
    // night-prayer title.
    val title = stringResource(
        when (data.slot) {
            MORNING -> StringResources.morning_prayer
            else -> StringResources.night_prayer
        }
    )
    if (data.done) {
        // takeIf turns an empty countdown into null. For example, "20:16:56" produces a subtitle,
        // but "" passes null, so no clock icon appears beside blank text.
        val countdown = data.countdown.takeIf { it.isNotEmpty() }
        collapsedDoneRow(
            title = title,
            onDoneClick = onDoneClick,
            modifier = modifier,
            subtitle = if (countdown != null) {
                {
                    PrayerCountdown(
                        countdown = countdown,
                    )
                }
            } else {
                null
            },
        )
        // Returning here stops the full card below from also being emitted under the collapsed
        // row.
        return
    }
    // A tap anywhere on the surface and a tap on the button both call onStartClick.
    homeCardSurface(modifier = modifier, onClick = onStartClick) {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.qbDpFromInt()),
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.qbDpFromInt()),
            ) {
                homeCardTitle(title)
                // An empty description drops the body, leaving only the title above the button.
                if (data.desc.isNotEmpty()) {
                    homeCardBody(data.desc)
                }
            }
            // Of the cards here, only this one passes breathingEnabled = true. The devotional
            // card's start button keeps the default.
            primaryPillButton(
                text = stringResource(StringResources.start),
                breathingEnabled = true,
                onClick = onStartClick,
            )
        }
    }
}

/**
 * A done quiz collapses to a title-only row with no subtitle, unlike the prayer card's optional
 * countdown.
 */
@Composable
fun DailyQuizCard(
    data: DailyQuizCardData,
    onOptionClick: (Int) -> Unit,
    onCardClick: () -> Unit,
    onDoneClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val title = stringResource(StringResources.home_daily_quiz_title)
    if (data.done) {
        collapsedDoneRow(
            title = title,
            onDoneClick = onDoneClick,
            modifier = modifier,
        )
        return
    }
    // A tap on the card body goes to onCardClick, while a tap on an option button goes to
    // onOptionClick instead.
    homeCardSurface(modifier = modifier, onClick = onCardClick) {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.qbDpFromInt()),
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.qbDpFromInt()),
            ) {
                homeCardTitle(title)
                if (data.question.isNotEmpty()) {
                    // The question is capped at four lines, which matters for long translated
                    // questions like the Portuguese sample.
                    homeCardBody(
                        text = data.question,
                        maxLines = 4,
                    )
                }
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(8.qbDpFromInt()),
            ) {
                // Only the first two options are drawn. getOrNull means a list with zero or one
                // entry shows fewer buttons without throwing, and any third or later option is
                // ignored. The index passed back is the position in data.options, so tapping the
                // second button calls onOptionClick(1).
                data.options.getOrNull(0)?.let { option ->
                    optionPillButton(
                        text = option,
                        modifier = Modifier.fillMaxWidth(),
                        onClick = { onOptionClick(0) },
                    )
                }
                data.options.getOrNull(1)?.let { option ->
                    optionPillButton(
                        text = option,
                        modifier = Modifier.fillMaxWidth(),
                        onClick = { onOptionClick(1) },
                    )
                }
            }
        }
    }
}

/**
 * Each item takes weight 1f, so items share the width equally after the 4 dp gaps: three items get
 * a third each and two items get half each. The click reports only item.type, so two items with
 * the same type are indistinguishable to the caller.
 */
@Composable
fun QuickEntryRow(
    items: List<QuickEntryItem>,
    onItemClick: (QuickEntryItem.Type) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The label and icon colors are read once and shared by every item in the row.
    val labelColor = ThemeColors.attrColor(AttrIds.commonTextContentDark)
    val iconColor = ThemeColors.attrColor(AttrIds.commonThemeGreen)
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.qbDpFromInt()))
            .background(ThemeColors.attrColor(AttrIds.commonChildBackgroundWhite))
            .padding(start = 8.qbDpFromInt(), top = 14.qbDpFromInt(), end = 8.qbDpFromInt(), bottom = 12.qbDpFromInt()),
        horizontalArrangement = Arrangement.spacedBy(4.qbDpFromInt()),
    ) {
        items.forEach { item ->
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(8.qbDpFromInt()))
                    .noRippleClickable { onItemClick(item.type) },
                verticalArrangement = Arrangement.spacedBy(4.qbDpFromInt()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                tintedIcon(quickEntryIcon(item.type), iconColor, size = 28.qbDpFromInt())
                // The fixed 22 dp box gives every label the same height. Step-based auto-size
                // shrinks the single-line text from 18 sp down to 12 sp rather than wrapping, so a
                // longer label like "Questionário" fits its column.
                Box(
                    modifier = Modifier.height(22.qbDpFromInt()),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = item.label,
                        color = labelColor,
                        autoSize = TextAutoSize.StepBased(
                            minFontSize = 12.qbSpFromInt(),
                            maxFontSize = 18.qbSpFromInt(),
                        ),
                        maxLines = 1,
                    )
                }
            }
        }
    }
}

/**
 * The when is used as an expression with no else branch, so it must cover every Type. Adding a new
 * Type value will not compile until it is given an icon here.
 */
@DrawableRes
private fun quickEntryIcon(type: Type): Int = when (type) {
    QUIZ -> DrawableIds.ic_home_entry_quiz
    BIBLE -> DrawableIds.ic_home_entry_bible
    SEARCH -> DrawableIds.ic_home_entry_search
}

/**
 * Shows the countdown string exactly as given, with no formatting here. An 18 dp clock icon and 16
 * sp text share the commonTextTitle color, sit 4 dp apart and are vertically centered.
 */
@Composable
private fun PrayerCountdown(
    countdown: String,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.qbDpFromInt()),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        tintedIcon(
            DrawableIds.ic_home_prayer_clock,
            tint = ThemeColors.attrColor(AttrIds.commonTextTitle),
            size = 18.qbDpFromInt(),
        )
        Text(
            text = countdown,
            color = ThemeColors.attrColor(AttrIds.commonTextTitle),
            fontSize = 16.qbSpFromInt(),
            fontWeight = FontWeight.Normal,
        )
    }
}

/**
 * Follows PrayerCard's done/pending split, but with no countdown subtitle and no breathing effect
 * on its start button.
 */
@Composable
fun DevotionalCard(
    data: DevotionalCardData,
    onStartClick: () -> Unit,
    onDoneClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val title = stringResource(StringResources.devotion)
    if (data.done) {
        collapsedDoneRow(
            title = title,
            onDoneClick = onDoneClick,
            modifier = modifier,
        )
        return
    }
    homeCardSurface(modifier = modifier, onClick = onStartClick) {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.qbDpFromInt()),
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.qbDpFromInt()),
            ) {
                homeCardTitle(title)
                // An empty subtitle leaves only the title above the Start button. The done sample
                // relies on this path never being reached, because it returns early.
                if (data.subtitle.isNotEmpty()) {
                    homeCardBody(data.subtitle)
                }
            }
            primaryPillButton(
                text = stringResource(StringResources.start),
                onClick = onStartClick,
            )
        }
    }
}

/**
 * EMPTY branches to a bare surface. COMPLETED and CONTINUE share this layout and differ only
 * inside ReadingPlanAction.
 */
@Composable
fun ReadingPlanCard(
    data: ReadingPlanCardData,
    onPrimaryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    if (data.state == EMPTY) {
        ReadingPlanEmptyCard(onPrimaryClick, modifier)
        return
    }
    homeCardSurface(modifier = modifier, onClick = onPrimaryClick) {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.qbDpFromInt()),
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.qbDpFromInt()),
            ) {
                homeCardTitle(stringResource(StringResources.home_plan_title))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.qbDpFromInt()),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The chapter takes the width left over after the action. A long reference
                    // such as "1 Corinthians 15:2, 3, 4" ellipsizes, while the action text, which
                    // does not wrap, stays whole.
                    ReadingPlanChapter(
                        text = data.reference,
                        modifier = Modifier.weight(1f),
                    )
                    ReadingPlanAction(data = data)
                }
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(4.qbDpFromInt()),
            ) {
                // The bar and the day text come from separate fields, and neither is computed from
                // the other. The completed sample pairs progress 0.275 with day 1 of 30.
                planProgressBar(progress = data.progress)
                ReadingPlanDayRow(
                    current = data.dayCurrent,
                    total = data.dayTotal,
                )
            }
        }
    }
}

@Composable
private fun ReadingPlanAction(data: ReadingPlanCardData, modifier: Modifier = Modifier) {
    // EMPTY returned earlier, so every state other than COMPLETED, in practice CONTINUE, takes the
    // arrow layout.
    val isCompleted = data.state == COMPLETED
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(if (isCompleted) 4.qbDpFromInt() else 0.qbDpFromInt()),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val actionColor = ThemeColors.attrColor(AttrIds.commonThemeGreen)
        if (isCompleted) {
            tintedIcon(DrawableIds.icon_right, actionColor, size = 16.qbDpFromInt())
        }
        Text(
            text = data.actionText,
            color = ThemeColors.attrColor(AttrIds.commonThemeGreen),
            fontSize = 18.qbSpFromInt(),
            fontWeight = if (isCompleted) FontWeight.Bold else FontWeight.Normal,
            softWrap = false,
            maxLines = 1,
        )
        if (!isCompleted) {
            tintedIcon(DrawableIds.ic_home_arrow_right, actionColor, size = 16.qbDpFromInt())
        }
    }
}

/**
 * Holds the plan reference to one ellipsized line in the verse font family, at 20 sp with a 23.1
 * sp line height.
 */
@Composable
private fun ReadingPlanChapter(text: String, modifier: Modifier = Modifier) {
    Text(
        modifier = modifier,
        text = text,
        color = ThemeColors.attrColor(AttrIds.commonTextTitle),
        fontSize = 20.qbSpFromInt(),
        fontFamily = rememberVerseFontFamily(),
        lineHeight = 23.1f.qbSp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

@Composable
private fun ReadingPlanDayRow(current: Int, total: Int) {
    // Formats the string resource with current then total as its two arguments, e.g. 5 and 30 for
    // the Corinthians sample.
    Text(
        text = stringResource(StringResources.home_plan_day_progress, current, total),
        color = ThemeColors.attrColor(AttrIds.commonNavbarTitleUnselect),
        fontSize = 14.qbSpFromInt(),
        fontWeight = FontWeight.Normal,
    )
}

/**
 * Draws the card surface with empty content, so the whole tap area goes to onPrimaryClick.
 */
@Composable
private fun ReadingPlanEmptyCard(onPrimaryClick: () -> Unit, modifier: Modifier) {
    homeCardSurface(
        modifier = modifier, onClick = onPrimaryClick
    ) { }
}

/**
 * The done sample leaves its subtitle empty, since the collapsed row never reads it.
 */
private fun devotionalSampleOn() = DevotionalCardData(
    done = true,
    subtitle = "",
)

private fun devotionalSampleOff() = DevotionalCardData(
    done = false,
    subtitle = "\"Strength in Weakness\" -Author",
)

/**
 * Completed and continue samples differ in state, reference, action text and progress. This
 * exercises both ReadingPlanAction layouts.
 */
private fun readingPlanSampleCompleted() = ReadingPlanCardData(
    state = COMPLETED,
    planId = "",
    title = "New Testament in 30 Days",
    reference = "Matthew 2",
    actionText = "Today",
    progress = 0.275f,
    dayCurrent = 1,
    dayTotal = 30,
)

private fun readingPlanSampleContinue() = ReadingPlanCardData(
    state = CONTINUE,
    planId = "",
    title = "New Testament in 30 Days",
    reference = "Matthew 3",
    actionText = "Continue",
    progress = 0.435f,
    dayCurrent = 1,
    dayTotal = 30,
)

/**
 * Every field is blank or zero, but only state is read, because ReadingPlanCard returns at the
 * EMPTY check.
 */
private fun readingPlanSampleEmpty() = ReadingPlanCardData(
    state = EMPTY,
    planId = "",
    title = "",
    reference = "",
    actionText = "",
    progress = 0f,
    dayCurrent = 0,
    dayTotal = 0,
)

private fun readingPlanSampleCorinthians() = ReadingPlanCardData(
    state = COMPLETED,
    planId = "",
    title = "Hope in the Resurrection",
    reference = "1 Corinthians 15:2, 3, 4",
    actionText = "Today",
    progress = 0.5f,
    dayCurrent = 5,
    dayTotal = 30,
)

/**
 * The night sample is done with a non-empty countdown, so its collapsed row shows the clock
 * subtitle. The morning sample is pending, so its empty countdown is never read.
 */
private fun prayerSampleNight() = PrayerCardData(
    slot = NIGHT,
    done = true,
    desc = "",
    countdown = "20:16:56",
)

private fun prayerSampleMorning() = PrayerCardData(
    slot = MORNING,
    done = false,
    desc = "Start your day with today's scripture.",
    countdown = "",
)

/**
 * The two-item list gives each entry half the row, while the full list splits it into thirds. The
 * second positional argument is 0 in every sample.
 */
private fun quickEntrySampleShort() = listOf(
    QuickEntryItem(
        type = BIBLE,
        0,
        label = "Bible",
    ),
    QuickEntryItem(
        type = SEARCH,
        0,
        label = "Search",
    ),
)

private fun quickEntrySampleFull() = listOf(
    QuickEntryItem(
        type = QUIZ,
        0,
        label = "Quiz",
    ),
    QuickEntryItem(
        type = BIBLE,
        0,
        label = "Bible",
    ),
    QuickEntryItem(
        type = SEARCH,
        0,
        label = "Search",
    ),
)

/**
 * Portuguese labels are longer than the English ones and exercise the step-based shrink toward 12
 * sp.
 */
private fun quickEntrySampleLocalized() = listOf(
    QuickEntryItem(
        type = QUIZ,
        0,
        label = "Questionário",
    ),
    QuickEntryItem(
        type = BIBLE,
        0,
        label = "Bíblia",
    ),
    QuickEntryItem(
        type = SEARCH,
        0,
        label = "Pesquisar",
    ),
)

/**
 * Empty options are harmless here because done returns before options is read.
 */
private fun quizSampleAnswered() = DailyQuizCardData(
    done = true,
    question = "",
    options = emptyList(),
)

/**
 * This question is long enough to test the four-line cap on the question body.
 */
private fun quizSamplePortuguese() = DailyQuizCardData(
    done = false,
    question = "Segundo o Evangelho de Mateus, em que cidade da Judeia Jesus nasceu durante o reinado de Herodes, o Grande, conforme haviam anunciado os profetas?",
    options = listOf(
        "Belem da Judeia",
        "Nazare da Galileia",
    ),
)

/**
 * Two options map to indices 0 and 1, matching exactly the two buttons the card draws.
 */
private fun quizSampleTrueFalse() = DailyQuizCardData(
    done = false,
    question = "Jesus was born in Bethlehem?",
    options = listOf(
        "True",
        "False",
    ),
)
