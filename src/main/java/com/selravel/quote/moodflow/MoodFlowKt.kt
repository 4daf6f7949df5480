/*
 * Draws a mood check-in screen that has two modes, a question grid or a result panel, chosen by
 * whether state.result is null. MoodFlowContent keeps no selection state of its own: it reads the
 * selected id, lock flag and result from MoodFlowUiState and reports every tap through its
 * callbacks, so the caller must push a new state for anything to change. It remembers only a
 * resolved text colour and the scroll position. The top bar uses MoodIconButton for back and
 * history, while the mood tiles and the skip button go through themedPressableBackground for their
 * pressed styling.
 */
package com.selravel.quote.moodflow

import android.util.TypedValue
import android.view.ContextThemeWrapper
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.selravel.compose.ThemeColors
import com.selravel.compose.qbDpFromInt
import com.selravel.compose.qbSpFromInt
import com.selravel.compose.themedPressableBackground
import com.selravel.quote.moodflow.data.MoodCatalog
import app.resources.AttrIds
import app.resources.DrawableIds
import app.resources.StringResources
import app.resources.StyleRes

@Composable
fun MoodFlowContent(
    state: MoodFlowUiState,
    onSelect: (Int) -> Unit,
    onExit: () -> Unit,
    onHistory: () -> Unit,
    onCloseResult: () -> Unit,
    showDot: Boolean = false,
    highlightSelected: Boolean = false
) {
    // Every mode-dependent choice below keys off this one flag: the background colour, the left
    // slot of the top bar, the history icon tint and which body is drawn.
    val resultMode = state.result != null
    val containerBg = if (resultMode) {
        ThemeColors.color(AttrIds.commonBackgroundGray)
    } else {
        // copy replaces the attribute's own alpha with 0.8 rather than multiplying it, so the
        // mask's alpha in the theme has no effect here.
        ThemeColors.color(AttrIds.commonMask50).copy(alpha = 0.8f)
    }
    // This translucent fill goes only on unselected tiles, layered over containerBg.
    val unselectedBg = ThemeColors.color(AttrIds.dailyMoodMask).copy(alpha = 0.26f)
    val context = LocalContext.current
    // Resolves commonTextTitle under the KJV_White style instead of the current theme, so selected
    // tile text takes that style's colour whatever theme the app uses. Keying remember on context
    // means the lookup runs once per context, not on every recomposition. The resolved data is
    // read as a packed ARGB int.
    val selectedTextColor = remember(context) {
        val value = TypedValue()
        val themedContext = ContextThemeWrapper(context, StyleRes.KJV_White)
        themedContext.theme.resolveAttribute(AttrIds.commonTextTitle, value, true)
        Color(value.data)
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(containerBg)
            .`safeDrawingPadding`(),
        verticalArrangement = Arrangement.Top
    ) {
        // Top bar
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(qbDpFromInt(56))
                .padding(horizontal = qbDpFromInt(12)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Question mode shows no back button; leaving that mode goes through the Skip button.
            // The spacer has the same 44dp footprint as MoodIconButton, so the top bar keeps its
            // layout in both modes.
            if (!resultMode) {
                Spacer(Modifier.size(qbDpFromInt(44)))
            } else {
                MoodIconButton(
                    iconRes = DrawableIds.icon_back_black1,
                    semantic = "mood_back",
                    iconDp = 22,
                    onClick = onExit
                )
            }
            // This weighted spacer takes all the free width, which pins the history button to the
            // end of the row.
            Spacer(Modifier.weight(1f))
            // The Box lets the notification dot overlay the history button instead of sitting
            // beside it.
            Box {
                // In question mode the icon is tinted white to show against the dark mask. In
                // result mode it uses the theme's dark content colour on the grey background.
                MoodIconButton(
                    iconRes = DrawableIds.ic_mood_history_0420,
                    semantic = "mood_history",
                    lightIcon = !resultMode,
                    onClick = onHistory
                )
                // The dot is 6dp with a 6dp corner radius, which is at least half its size, so it
                // renders as a circle at the button's top-end corner.
                if (showDot) {
                    Spacer(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .`size`(qbDpFromInt(6))
                            .background(ThemeColors.color(AttrIds.commonDotRed), RoundedCornerShape(qbDpFromInt(6)))
                    )
                }
            }
        }

        if (resultMode) {
            // The panel gets all the height left under the 56dp top bar through weight.
            MoodResultPanel(
                result = state.result,
                onClose = onCloseResult,
                modifier = Modifier.weight(1f)
            )
        } else {
            // Question
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = qbDpFromInt(16), vertical = qbDpFromInt(32)),
                verticalArrangement = Arrangement.spacedBy(qbDpFromInt(24))
            ) {
                Text(
                    text = stringResource(StringResources.how_are_you_feeling_today),
                    color = Color.White,
                    fontSize = qbSpFromInt(24),
                    fontWeight = FontWeight.Bold,
                    lineHeight = qbSpFromInt(29)
                )

                Column(
                    verticalArrangement = Arrangement.spacedBy(qbDpFromInt(12))
                ) {
                    // Moods are laid out three per row. For example, 8 moods give rows of 3, 3 and
                    // 2. Each tile has weight 1, so the two tiles in the last row each take half
                    // the width instead of a third. The catalog is read again on each
                    // recomposition.
                    MoodCatalog.getMoods().chunked(3).forEach { row ->
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(qbDpFromInt(12))
                        ) {
                            row.forEach { mood ->
                                val selected = state.selectedMoodId == mood.id
                                // The tile's semantics label is built from the mood id, so id 3
                                // gives "mood_3".
                                Box(
                                    modifier = Modifier
                                        .weight(1f)
                                        .height(qbDpFromInt(108))
                                        .then(
                                                if (selected) {
                                                    // Selected tiles get no extra fill. Their look comes
                                                    // only from themedPressableBackground with the
                                                    // selected base colour.
                                                    Modifier
                                                } else {
                                                    // Unselected tiles paint containerBg first and then
                                                    // the 0.26-alpha fill on top, so the tint shows over
                                                    // the screen colour inside the rounded shape.
                                                    Modifier
                                                        .background(
                                                            color = containerBg,
                                                            shape = RoundedCornerShape(qbDpFromInt(12))
                                                        )
                                                        .background(
                                                            color = unselectedBg,
                                                            shape = RoundedCornerShape(qbDpFromInt(12))
                                                        )
                                                }
                                            )
                                        .themedPressableBackground(
                                            colorAttr = if (selected) AttrIds.commonNavbarIndicatorWhite else AttrIds.bibleAudioDownloadProgress,
                                            pressedColorAttr = AttrIds.commonSolidBtnWhitePressed,
                                            shape = RoundedCornerShape(qbDpFromInt(12)),
                                            enabled = !state.isSelectionLocked,
                                            onClick = { onSelect(mood.id) },
                                            forcePressed = selected && highlightSelected
                                        )
                                        .semantics { contentDescription = "mood_${mood.id}" },
                                    contentAlignment = Alignment.Center
                                ) {
                                    Column(
                                        verticalArrangement = Arrangement.spacedBy(qbDpFromInt(12)),
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        // The icon has no description because the tile's semantics
                                        // already labels the whole tile.
                                        Image(
                                            painter = painterResource(mood.iconRes),
                                            contentDescription = null,
                                            modifier = Modifier.size(qbDpFromInt(32))
                                        )
                                        // Long mood names wrap to at most two lines and are then
                                        // cut with an ellipsis inside the fixed 108dp tile.
                                        // Selected tiles use the colour resolved under KJV_White;
                                        // all others use white.
                                        Text(
                                            text = stringResource(mood.nameRes),
                                            color = if (selected) selectedTextColor else Color.White,
                                            fontSize = qbSpFromInt(16),
                                            fontWeight = FontWeight.Bold,
                                            textAlign = TextAlign.Center,
                                            lineHeight = qbSpFromInt(20),
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 2
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                // Skip button
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(qbDpFromInt(116)),
                    contentAlignment = Alignment.Center
                ) {
                    // The shape is made once and handed to themedPressableBackground for both the
                    // normal and pressed fill.
                    val shape = RoundedCornerShape(qbDpFromInt(8))
                    // Skip calls onExit, the same callback the back button uses in result mode.
                    // The caller cannot tell the two apart.
                    Box(
                        modifier = Modifier
                            .themedPressableBackground(
                                colorAttr = AttrIds.bibleAudioDownloadProgress,
                                pressedColorAttr = AttrIds.commonMask40,
                                shape = shape,
                                onClick = onExit
                            )
                            .padding(qbDpFromInt(12))
                            .semantics { contentDescription = "mood_skip" }
                    ) {
                        Text(
                            text = stringResource(StringResources.skip),
                            color = Color.White,
                            fontSize = qbSpFromInt(20),
                            fontWeight = FontWeight.Bold,
                            lineHeight = qbSpFromInt(20)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws a 44dp square pressable button with a centred, tinted icon. The icon is 28dp by default;
 * the back button passes 22. The given semantic string becomes the button's content description,
 * for example "mood_history".
 */
@Composable
fun MoodIconButton(
    @DrawableRes iconRes: Int,
    semantic: String,
    lightIcon: Boolean = false,
    onClick: () -> Unit,
    iconDp: Int = 28
) {
    val shape = RoundedCornerShape(qbDpFromInt(8))
    Box(
        modifier = Modifier
            .`size`(qbDpFromInt(44))
            .themedPressableBackground(
                colorAttr = AttrIds.bibleAudioDownloadProgress,
                pressedColorAttr = AttrIds.commonMask40,
                shape = shape,
                onClick = onClick
            )
            .semantics { contentDescription = semantic },
        contentAlignment = Alignment.Center
    ) {
        // The tint replaces the drawable's own colours, so one icon works on both backgrounds.
        // lightIcon selects white; otherwise the theme's dark content colour is used.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.`size`(qbDpFromInt(iconDp)),
            colorFilter = androidx.compose.ui.graphics.ColorFilter.tint(
                if (lightIcon) Color.White else ThemeColors.color(AttrIds.commonTextContentDark)
            )
        )
    }
}
