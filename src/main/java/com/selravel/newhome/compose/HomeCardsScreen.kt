/*
 * Builds a scrolling home screen: an optional header image carrying a mood control and share/like
 * counts, followed by a rounded panel of cards that is pulled up over the header's bottom edge.
 * HomeCardsScreen stacks HomeHeader and HomeCardStack in one vertically scrolling Column. Both
 * call rememberScreenTier, which picks a HomeScreenTier from the device's smallest screen width;
 * the tier sets the header aspect ratio, image alignment and scaling, card width fraction and
 * panel padding. Clicks go to callbacks in HomeCardActions and displayed data comes from
 * HomeCardUiState. Apart from the scroll position, the only remembered state is the favorite-tap
 * flag in HeaderLikeItem.
 */
package com.selravel.newhome.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import com.selravel.compose.LottieStateIcon
import com.selravel.compose.ThemeColors
import com.selravel.compose.qbDpFromInt
import com.selravel.compose.qbSpFromInt
import app.resources.AttrIds
import app.resources.DrawableIds
import app.resources.RawRes2

@Composable
fun HomeCardsScreen(
    state: HomeCardUiState,
    actions: HomeCardActions,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {}
) {
    // The scroll modifier wraps both header and card stack, so the header scrolls away with the
    // cards rather than staying pinned.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(ThemeColors.color(id = AttrIds.commonBackgroundGray))
            .verticalScroll(rememberScrollState())
    ) {
        // A null header skips the whole header, including the content slot, leaving only the card
        // panel.
        state.header?.let { header -> HomeHeader(header, actions, content) }
        // Placed after the header so it is drawn on top of it; the panel's upward shift relies on
        // this order to cover the header's lower edge.
        HomeCardStack(state, actions)
    }
}

@Composable
private fun HomeHeader(
    header: HomeHeaderData,
    actions: HomeCardActions,
    content: @Composable () -> Unit
) {
    // The header height comes from its full width and the tier aspect; for example, a COMPACT
    // ratio of 343/219 (about 1.57) gives a 360-wide header a height of about 230.
    val tier = rememberScreenTier()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(tier.topImageAspect)
            .clipToBounds()
            .noRippleClickable(actions.onHeaderImageClick)
    ) {
        // With no image the box keeps its aspect-ratio height and shows only the gradient and
        // rows.
        header.image?.let { image ->
            Image(
                bitmap = image,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                alignment = tier.topImageAlignment,
                contentScale = tier.topImageScale
            )
        }
        // The gradient is 72 tall and starts 43 above the bottom. The colour stop at 0.7777778
        // falls 56 units down it, so the top 56 fade from transparent and the last 16 are solid.
        // That solid band spans 43 to 59 above the bottom, inside the 59-unit overlap that
        // HomeCardStack pulls over the header.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = qbDpFromInt(43))
                .fillMaxWidth()
                .height(qbDpFromInt(72))
                .background(
                    brush = Brush.verticalGradient(
                        colorStops = arrayOf(
                            0f to Color.Transparent,
                            0.7777778f to getOverlayColor(),
                            1f to getOverlayColor()
                        )
                    )
                )
        )
        // The title row and the operate row are later children of the Box, so they draw above the
        // image and gradient.
        HomeHeaderTitleRow(header, actions, content)
        HomeHeaderOperateRow(header, actions)
    }
}

@Composable
private fun BoxScope.HomeHeaderTitleRow(
    header: HomeHeaderData,
    actions: HomeCardActions,
    content: @Composable () -> Unit
) {
    Row(
        modifier = Modifier
            .align(Alignment.TopCenter)
            .fillMaxWidth()
            .statusBarsPadding()
            .height(qbDpFromInt(56))
            .padding(horizontal = qbDpFromInt(16)),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The caller's content goes at the start of the row. The weighted Spacer takes all
        // remaining width, which pushes any mood control to the end and leaves SpaceAround nothing
        // to distribute.
        content()
        Spacer(modifier = Modifier.weight(1f))
        when {
            // An emoji takes precedence over an icon. A moodIconRes of 0 means no icon, and with
            // showMood false or neither present, no mood control is drawn.
            header.showMood && header.moodEmoji != null -> Text(
                text = header.moodEmoji,
                modifier = Modifier
                    .size(qbDpFromInt(32))
                    .noRippleClickable(actions.onMoodClick),
                fontSize = qbSpFromInt(26)
            )
            header.showMood && header.moodIconRes != 0 -> Image(
                painter = painterResource(header.moodIconRes),
                contentDescription = null,
                modifier = Modifier
                    .size(qbDpFromInt(32))
                    .noRippleClickable(actions.onMoodClick)
            )
        }
    }
}

@Composable
private fun BoxScope.HomeHeaderOperateRow(
    header: HomeHeaderData,
    actions: HomeCardActions
) {
    // The bottom padding of 59 keeps the row just above the part of the header that the card panel
    // covers. The inner padding then takes 12 more off the bottom of the 40-unit height.
    Row(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .padding(bottom = qbDpFromInt(59))
            .fillMaxWidth()
            .height(qbDpFromInt(40))
            .padding(start = qbDpFromInt(16), end = qbDpFromInt(16), bottom = qbDpFromInt(12)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        tintedIcon(
            iconRes = DrawableIds.bottom_bar_copy,
            tint = ThemeColors.color(id = AttrIds.commonNavbarIndicatorWhite),
            size = qbDpFromInt(20),
            modifier = Modifier.noRippleClickable(actions.onCopyClick)
        )
        // Share and like are grouped so that SpaceBetween pushes them together to the end,
        // opposite the copy icon.
        Row(
            horizontalArrangement = Arrangement.spacedBy(qbDpFromInt(22)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            HeaderCountItem(DrawableIds.ic_home_top_share, header.shareCount, actions.onShareClick)
            HeaderLikeItem(header.favorited, header.favoriteCount, actions.onFavoriteClick)
        }
    }
}

/**
 * Each tier bundles every size-dependent layout value so the header and the card stack stay
 * consistent for one screen width.
 */
private enum class HomeScreenTier(
    val topImageAspect: Float,
    val topImageAlignment: Alignment,
    val topImageScale: ContentScale,
    val cardWidthFraction: Float,
    val panelPadding: Int
) {
    /**
     * topImageAlignment here resolves to the file-level BiasAlignment, not the enum property, so
     * compact screens crop the image with a slight upward bias instead of centring it.
     */
    COMPACT(
        topImageAspect = 343f / 219f,
        topImageAlignment = topImageAlignment,
        topImageScale = ContentScale.Crop,
        cardWidthFraction = 1f,
        panelPadding = 16
    ),
    MEDIUM(
        topImageAspect = 762f / 320f,
        topImageAlignment = Alignment.Center,
        topImageScale = ContentScale.Fit,
        cardWidthFraction = 0.949f,
        panelPadding = 18
    ),
    EXPANDED(
        topImageAspect = 1254f / 408f,
        topImageAlignment = Alignment.Center,
        topImageScale = ContentScale.Fit,
        cardWidthFraction = 0.67f,
        panelPadding = 20
    )
}

@Composable
private fun rememberScreenTier(): HomeScreenTier {
    // smallestScreenWidthDp does not change on rotation, so one device keeps the same tier in
    // portrait and landscape.
    val width = LocalContext.current.resources.configuration.smallestScreenWidthDp
    return when {
        // Both bounds are strict: 880 is MEDIUM, 881 is EXPANDED, and 480 is COMPACT.
        width > 880 -> HomeScreenTier.EXPANDED
        width > 480 -> HomeScreenTier.MEDIUM
        else -> HomeScreenTier.COMPACT
    }
}

@Composable
private fun HeaderCountItem(@DrawableRes iconRes: Int, text: String, onClick: () -> Unit) {
    val color = ThemeColors.color(id = AttrIds.commonNavbarIndicatorWhite)
    Row(
        modifier = Modifier.noRippleClickable(onClick),
        horizontalArrangement = Arrangement.spacedBy(qbDpFromInt(8)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        tintedIcon(iconRes, color, qbDpFromInt(20))
        Text(text = text, color = color, fontSize = qbSpFromInt(14))
    }
}

@Composable
private fun HeaderLikeItem(favorited: Boolean, count: String, onClick: () -> Unit) {
    val color = ThemeColors.color(id = AttrIds.commonNavbarIndicatorWhite)
    // Not keyed, so the flag survives changes to favorited; the effect below is what clears it.
    var tapToFavorite by remember { mutableStateOf(false) }
    // Clears the flag whenever favorited becomes false, so a later favorite that arrives from
    // state without a tap is not marked as tap-driven.
    LaunchedEffect(favorited) {
        if (!favorited) tapToFavorite = false
    }
    Row(
        modifier = Modifier.noRippleClickable {
            // Computed from the value before the tap: true only when tapping from unfavorited
            // toward favorited, which is the case passed as animateOnSelect.
            tapToFavorite = !favorited
            onClick()
        },
        horizontalArrangement = Arrangement.spacedBy(qbDpFromInt(8)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // requiredSize lets the 33-unit animation ignore this 20-unit box and overflow it centred,
        // so the row still lays out as if the icon were 20 wide.
        Box(modifier = Modifier.size(qbDpFromInt(20)), contentAlignment = Alignment.Center) {
            LottieStateIcon(
                rawRes = RawRes2.like,
                selected = favorited,
                modifier = Modifier.requiredSize(qbDpFromInt(33)),
                animateOnSelect = tapToFavorite
            ) {
                tintedIcon(DrawableIds.ic_home_top_like, color, qbDpFromInt(20))
            }
        }
        Text(text = count, color = color, fontSize = qbSpFromInt(14))
    }
}

@Composable
private fun HomeCardColumn(
    state: HomeCardUiState,
    actions: HomeCardActions,
    tier: HomeScreenTier
) {
    Column(
        modifier = Modifier.fillMaxWidth(tier.cardWidthFraction),
        verticalArrangement = Arrangement.spacedBy(qbDpFromInt(8))
    ) {
        // key ties each card's remembered state and composition to its unique key, so reordering
        // or removing cards does not move state between cards.
        state.cards.forEach { card ->
            key(card.uniqueCardKey()) {
                var cardModifier: Modifier = Modifier
                // The same unique key is given as dedupeKey, and the session id is passed as
                // extraKey alongside the exposure flag.
                cardModifier = cardModifier.cardExposure(
                    cardName = card.cardTypeKey(),
                    dedupeKey = card.uniqueCardKey(),
                    enabled = state.exposureEnabled,
                    extraKey = state.exposureSessionId,
                    onExposed = actions.onCardExposed
                )
                when (card) {
                    is HomeCard.ReadingPlan -> ReadingPlanCard(
                        data = card.data,
                        onPrimaryClick = { actions.onReadingPlanClick(card.data.planId) },
                        modifier = cardModifier
                    )

                    is HomeCard.Devotional -> DevotionalCard(
                        data = card.data,
                        onStartClick = actions.onDevotionalStartClick,
                        onDoneClick = actions.onDevotionalDoneClick,
                        modifier = cardModifier
                    )

                    is HomeCard.Quiz -> DailyQuizCard(
                        data = card.data,
                        onOptionClick = actions.onQuizOptionClick,
                        onCardClick = actions.onQuizCardClick,
                        onDoneClick = actions.onQuizDoneClick,
                        modifier = cardModifier
                    )

                    is HomeCard.Prayer -> PrayerCard(
                        data = card.data,
                        onStartClick = actions.onPrayerStartClick,
                        onDoneClick = actions.onPrayerDoneClick,
                        modifier = cardModifier
                    )

                    is HomeCard.QuickEntry -> QuickEntryRow(
                        items = card.items,
                        onItemClick = actions.onQuickEntryClick,
                        modifier = cardModifier
                    )
                }
            }
        }
    }
}

@Composable
private fun HomeCardStack(
    state: HomeCardUiState,
    actions: HomeCardActions
) {
    val tier = rememberScreenTier()
    // Besides setting the panel offset, 59 matches the bottom padding of the header's operate row,
    // so the panel's top edge sits just below those icons.
    val overlap = qbDpFromInt(59)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            // Shift the panel up by the overlap so it covers the bottom of the header.
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                // Reports a height reduced by the overlap and places the content that far up. For
                // example, 800 px measured with a 118 px overlap reports 682 and draws from -118.
                // coerceAtLeast keeps the reported height from going negative when the content is
                // shorter than the overlap.
                val overlapPx = overlap.roundToPx()
                layout(
                    width = placeable.width,
                    height = (placeable.height - overlapPx).coerceAtLeast(0)
                ) {
                    // placeRelative mirrors x in right-to-left layouts, which has no effect here
                    // because x is 0.
                    placeable.placeRelative(x = 0, y = -overlapPx)
                }
            }
            .clip(shape = RoundedCornerShape(topStart = qbDpFromInt(16), topEnd = qbDpFromInt(16)))
            .background(color = ThemeColors.color(id = AttrIds.commonBackgroundGray))
            .padding(
                start = qbDpFromInt(tier.panelPadding),
                top = qbDpFromInt(tier.panelPadding),
                end = qbDpFromInt(tier.panelPadding),
                bottom = qbDpFromInt(tier.panelPadding + 6)
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The column fills only cardWidthFraction of the padded panel and is centred horizontally,
        // so on EXPANDED screens cards take 67% of the width.
        HomeCardColumn(state, actions, tier)
    }
}

/**
 * A vertical bias of -0.25 aligns a quarter of the way from centre toward the top. It only matters
 * for COMPACT, where Crop can cut the image vertically.
 */
private val topImageAlignment = BiasAlignment(horizontalBias = 0f, verticalBias = -0.25f)
