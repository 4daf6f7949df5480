/*
 * Holds four fixed composable lambdas in a singleton, each laying out one screen fragment whose
 * click callbacks are all empty lambdas. planCardLambda draws a title above a rounded gray row
 * with an icon, an auto-sized label and a trailing arrow. prayerCardsLambda stacks several card
 * composables, each fed the result of a preview function call. quickEntryLambda and
 * emptyActionLambda each wrap a single component in a 16 dp padded column. Sizes come from
 * qbDpFromInt and qbSpFromInt, and colors are read from ThemeColors when the lambda composes, so
 * the lambdas share no state and can be invoked in any order.
 */
package com.selravel.newhome.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.resources.AttrIds
import app.resources.DrawableIds
import app.resources.StringResources
import com.selravel.compose.ThemeColors
import com.selravel.compose.qbDpFromInt
import com.selravel.compose.qbSpFromInt

/** Fixed composable contents for the home cards, built from sample card data. */
internal object HomeCardSingletons {
    /**
     * The title sits 12 dp above the row, and the row clips to the 8 dp rounded shape before
     * drawing its background, so the gray fill follows the corners; swapping clip and background
     * would paint square corners.
     */
    val planCardLambda: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(qbDpFromInt(12)),
            horizontalAlignment = Alignment.Start
        ) {
            homeCardTitle(stringResource(StringResources.home_plan_title))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(qbDpFromInt(8)))
                    .background(ThemeColors.color(AttrIds.commonBackgroundGray))
                    .padding(
                        horizontal = qbDpFromInt(12),
                        vertical = qbDpFromInt(8)
                    ),
                horizontalArrangement = Arrangement.spacedBy(qbDpFromInt(8)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Read once and passed to both icons, so the leading icon and the trailing arrow
                // always share one tint.
                val ib = ThemeColors.color(AttrIds.commonTextInstructionDark)
                // weight(1f) gives this inner row all the width left after the 24 dp arrow, which
                // keeps the arrow pinned at the far end.
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(qbDpFromInt(8)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    tintedIcon(DrawableIds.ic_home_plan_select, ib, qbDpFromInt(24))
                    // The label takes the space left beside the 24 dp icon, and StepBased
                    // auto-size shrinks it from 18 sp toward 12 sp to fit within two lines; text
                    // still too long at 12 sp is cut with an ellipsis.
                    Text(
                        text = stringResource(StringResources.home_select_plan),
                        modifier = Modifier.Companion.weight(1f),
                        color = ThemeColors.color(AttrIds.commonTextContentDark),
                        autoSize = TextAutoSize.Companion.StepBased(
                            minFontSize = qbSpFromInt(12),
                            maxFontSize = qbSpFromInt(18)
                        ),
                        overflow = TextOverflow.Companion.Ellipsis,
                        softWrap = true,
                        maxLines = 2
                    )
                }
                tintedIcon(DrawableIds.ic_home_arrow_right, ib, qbDpFromInt(24))
            }
        }
    }
    /**
     * Cards are spaced 8 dp apart on a gray background inside 16 dp padding, and every callback is
     * an empty lambda, so taps change nothing.
     */
    val prayerCardsLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ThemeColors.color(AttrIds.commonBackgroundGray))
                .padding(qbDpFromInt(16)),
            verticalArrangement = Arrangement.spacedBy(qbDpFromInt(8)),
            horizontalAlignment = Alignment.Start
        ) {
            // Each card receives the value returned by its preview call directly; nothing is
            // remembered, so the shown content stays as returned.
            PrayerCard(previewPrayerMorning(), {}, {})
            PrayerCard(previewPrayerNight(), {}, {})
            DevotionalCard(previewDevotionalOff(), {}, {})
            DevotionalCard(previewDevotionalOn(), {}, {})
            // DailyQuizCard is given three empty lambdas here, against two for the prayer and
            // devotional cards.
            DailyQuizCard(previewQuizCardTrueFalse(), {}, {}, {})
            DailyQuizCard(previewQuizCardPortuguese(), {}, {}, {})
            DailyQuizCard(previewQuizCardAnswered(), {}, {}, {})
            QuickEntryRow(
                items = previewQuickEntryItems(),
                onItemClick = {})
            QuickEntryRow(
                items = previewQuickEntryItemsShort(),
                onItemClick = {})
            ReadingPlanCard(previewReadingPlanEmpty(), {})
            ReadingPlanCard(previewReadingPlanContinue(), {})
            ReadingPlanCard(previewReadingPlanCompleted(), {})
            ReadingPlanCard(previewReadingPlanCorinthians(), {})
        }
    }
    /**
     * Without fillMaxWidth, this column sizes to its content inside the 16 dp padding.
     */
    val quickEntryLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .padding(qbDpFromInt(16)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            QuickEntryRow(
                items = previewQuickEntryItemsPortuguese(),
                onItemClick = {})
        }
    }
    /**
     * Only the card itself gets fillMaxWidth, so it spans whatever width the padded column
     * receives.
     */
    private val emptyActionLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .padding(qbDpFromInt(16)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            showReadingPlanEmptyCard(onClick = {}, modifier = Modifier.fillMaxWidth())
        }
    }
}
