/*
 * Renders a searchable, category-filtered list of debug tools in Compose. The caller holds all the
 * state (query, category, busy flag and snapshot values) and receives every change through
 * callbacks. DebugScreen wraps DebugScreenContent in the app theme. The content asks
 * DebugToolCatalog.searchTools for matches, then either lists every match or, when the query is
 * blank, one entry per series, grouped under the catalog's category headers. Tapping a row clears
 * focus and hides the keyboard, then calls onOpenSeries with the series id or onOpenTool with the
 * tool. While busy is true, a banner appears and every row is disabled.
 */
@file:OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)

package com.selravel.debug

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import com.selravel.compose.KjvComposeTheme
import com.selravel.compose.ComposeDimens
import com.selravel.compose.ThemeColors
import com.selravel.compose.themedPressableBackground
import app.resources.AttrIds
import app.resources.DrawableIds

/**
 * Stateless public entry point: it stores nothing itself and redraws only when the caller passes
 * new query, category, snapshot or busy values.
 */
@Composable
fun DebugScreen(
    tools: List<DebugTool>,
    query: String,
    category: String?,
    snapshots: Map<String, String>,
    busy: Boolean,
    onQueryChange: (String) -> Unit,
    onCategoryChange: (String?) -> Unit,
    onOpenTool: (DebugTool) -> Unit,
    onOpenSeries: (String) -> Unit,
    onBack: () -> Unit
) {
    KjvComposeTheme {
        // Arguments are passed by position and must stay in the parameter order of
        // DebugScreenContent; onQueryChange and onOpenSeries share the type (String) -> Unit, so
        // swapping them would still compile.
        DebugScreenContent(
            tools,
            query,
            category,
            snapshots,
            busy,
            onQueryChange,
            onCategoryChange,
            onOpenTool,
            onOpenSeries,
            onBack
        )
    }
}

/**
 * Builds the whole screen: top bar, summary, search field, category chips, optional busy banner,
 * then either the empty state or the grouped tool list.
 */
@Composable
private fun DebugScreenContent(
    tools: List<DebugTool>,
    query: String,
    category: String?,
    snapshots: Map<String, String>,
    busy: Boolean,
    onQueryChange: (String) -> Unit,
    onCategoryChange: (String?) -> Unit,
    onOpenTool: (DebugTool) -> Unit,
    onOpenSeries: (String) -> Unit,
    onBack: () -> Unit
) {
    val backgroundColor = ThemeColors.themeColor(AttrIds.commonBackgroundGray)
    val titleColor = ThemeColors.themeColor(AttrIds.commonTextTitle)
    val contentColor = ThemeColors.themeColor(AttrIds.commonTextContentLight)
    // The list state survives recomposition, so typing in the field keeps the scroll position
    // until the reset effect below decides to jump.
    val listState = rememberLazyListState()
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // isNotBlank means a query of only spaces counts as no query: rows collapse into series and
    // the count header is hidden, while searchTools still receives the raw string.
    val hasQuery = query.isNotBlank()
    // The search reruns only when the tools list, the query or the category changes, not on every
    // recomposition such as a busy or snapshot update.
    val searchResults = remember(tools, query, category) {
        DebugToolCatalog.searchTools(tools, query, category)
    }
    val visibleItems = remember(searchResults, hasQuery) {
        if (hasQuery) {
            // With a query, each match becomes its own row with a null key, so tools that belong
            // to a series are listed one by one and open through onOpenTool.
            searchResults.map { tool ->
                ToolItem(tool = tool, key = null)
            }
        } else {
            // Without a query, tools of the same group collapse into one series entry
            val seen = LinkedHashSet<String>()
            // The first tool of each group in searchResults order stands for the whole group; for
            // example, results A(series "s"), B(series "s"), C(no series, rawId "c") give A as
            // series "s" and C with a null key, and B is dropped.
            searchResults.mapNotNull { tool ->
                val groupKey = tool.seriesId ?: tool.rawId
                // Tools without a seriesId use their rawId as the group key, so standalone tools
                // stay separate unless their rawIds repeat.
                if (seen.add(groupKey)) {
                    ToolItem(tool = tool, key = tool.seriesId)
                } else {
                    null
                }
            }
        }
    }
    // The NUL separator keeps different pairs distinct, e.g. category "ab" with query "" versus
    // category "a" with query "b"; a null category renders as "null" in the template.
    val filterResetKey = "$category\u0000$query"
    // Saved across recreation so that, after restore, the stored key already equals the current
    // one and the restored scroll position is not thrown away.
    var previousFilterResetKey by rememberSaveable { mutableStateOf(filterResetKey) }
    // Jump back to the top whenever the filter actually changes
    LaunchedEffect(filterResetKey) {
        // On first composition the keys match, so opening the screen does not scroll; only a later
        // change of category or query does.
        if (previousFilterResetKey != filterResetKey) {
            previousFilterResetKey = filterResetKey
            listState.scrollToItem(0, 0)
        }
    }
    // Root container that fills the window with the gray background; its test tag identifies the
    // screen as a whole.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .testTag("debug_tools_screen")
    ) {
        // Status and navigation bar insets are applied once here, so the top bar and the list both
        // stay clear of system bars.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
        ) {
            // The title is a fixed string; onBack is passed straight through to the top bar.
            DebugTopBar("\u8c03\u8bd5\u5de5\u5177", "debug_tools", onBack)
            // Content is capped at 480 scaled dp and centered on wide screens; weight(1f) gives it
            // all the height below the top bar, which the list's own weight then fills.
            Column(
                modifier = Modifier
                    .widthIn(max = ComposeDimens.qbDp(480))
                    .fillMaxWidth()
                    .weight(1f)
                    .align(Alignment.CenterHorizontally)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = ComposeDimens.qbDp(16))
                ) {
                    // The caller can replace the summary through the "summary" snapshot entry;
                    // otherwise a fixed fallback is shown, cut to two lines.
                    Text(
                        text = snapshots["summary"] ?: "\u67e5\u770b\u73af\u5883\u8be6\u60c5\u4e86\u89e3\u6784\u5efa\u4e0e\u5206\u6d41\u72b6\u6001",
                        color = contentColor,
                        fontSize = ComposeDimens.qbSp(12),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        modifier = Modifier.padding(
                            top = ComposeDimens.qbDp(12),
                            bottom = ComposeDimens.qbDp(8)
                        )
                    )
                    // The field is controlled: it shows query and reports each edit, and the text
                    // changes only when the caller passes the new query back.
                    DebugSearchField(value = query, onValueChange = onQueryChange)
                }
                // Chips wrap onto further lines when they don't fit the width.
                FlowRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = ComposeDimens.qbDp(16),
                            vertical = ComposeDimens.qbDp(8)
                        )
                        .testTag("debug_tools_categories"),
                    horizontalArrangement = Arrangement.spacedBy(ComposeDimens.qbDp(8)),
                    verticalArrangement = Arrangement.spacedBy(ComposeDimens.qbDp(8))
                ) {
                    // The catch-all chip is selected when no category is set and sends null to
                    // clear the filter.
                    CategoryChip(
                        title = "\u5168\u90e8",
                        selected = category == null,
                        key = "all",
                        onClick = { onCategoryChange(null) }
                    )
                    // Chips follow catalog order, and a category gets a chip only if some tool in
                    // the full tools list (not the search results) belongs to it, so chips stay
                    // put as the query narrows the results.
                    DebugToolCatalog.getCategories().forEach { item ->
                        if (tools.any { it.categoryId == item.id }) {
                            CategoryChip(
                                title = item.title,
                                selected = category == item.id,
                                key = item.id,
                                onClick = { onCategoryChange(item.id) }
                            )
                        }
                    }
                }
                // While busy, a banner shows the "read_progress" snapshot or a fixed fallback, and
                // the rows below are disabled.
                if (busy) {
                    Text(
                        text = snapshots["read_progress"] ?: "\u6b63\u5728\u8865\u9f50\u672c\u5730\u9605\u8bfb\u8fdb\u5ea6\uff0c\u5df2\u5199\u5165\u7684\u8bb0\u5f55\u4e0d\u4f1a\u56de\u6eda\u3002",
                        color = titleColor,
                        fontSize = ComposeDimens.qbSp(13),
                        modifier = Modifier
                            .padding(
                                horizontal = ComposeDimens.qbDp(16),
                                vertical = ComposeDimens.qbDp(4)
                            )
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(ComposeDimens.qbDp(8)))
                            .background(ThemeColors.themeColor(AttrIds.commonChildBackgroundWhite))
                            .padding(ComposeDimens.qbDp(12))
                            .testTag("debug_tools_busy")
                    )
                }
                // The empty state depends on searchResults, which is also empty when tools itself
                // is empty.
                if (searchResults.isEmpty()) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(ComposeDimens.qbDp(24))
                            .testTag("debug_tools_empty"),
                        verticalArrangement = Arrangement.spacedBy(ComposeDimens.qbDp(12))
                    ) {
                        Text(
                            text = "\u672a\u627e\u5230\u5339\u914d\u529f\u80fd",
                            color = titleColor,
                            fontSize = ComposeDimens.qbSp(16),
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            text = "\u8bd5\u8bd5\u65e7\u540d\u79f0\u6216\u5176\u4ed6\u5173\u952e\u5b57\uff0c\u4e5f\u53ef\u6e05\u7a7a\u7b5b\u9009\u67e5\u770b\u5168\u90e8\u5de5\u5177\u3002",
                            color = contentColor,
                            fontSize = ComposeDimens.qbSp(14)
                        )
                        // Resets both query and category, unlike the clear button inside the
                        // search field, which resets only the query, then clears focus and hides
                        // the keyboard.
                        DebugClearButton(
                            onClick = {
                                onQueryChange("")
                                onCategoryChange(null)
                                focusManager.clearFocus(force = false)
                                keyboardController?.hide()
                            }
                        )
                    }
                } else {
                    // weight(1f) lets the list take whatever height remains after the header,
                    // chips and optional banner.
                    LazyColumn(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .testTag("debug_tools_list"),
                        state = listState,
                        contentPadding = PaddingValues(
                            start = ComposeDimens.qbDp(16),
                            end = ComposeDimens.qbDp(16),
                            bottom = ComposeDimens.qbDp(16)
                        )
                    ) {
                        // The count header appears only with a query, where searchResults and
                        // visibleItems have the same size.
                        if (hasQuery) {
                            item(key = "search_count") {
                                Text(
                                    text = "\u5339\u914d\u5230 ${searchResults.size} \u9879\u529f\u80fd",
                                    color = contentColor,
                                    fontSize = ComposeDimens.qbSp(12),
                                    fontWeight = FontWeight.Bold,
                                    modifier = Modifier.padding(bottom = ComposeDimens.qbDp(8))
                                )
                            }
                        }
                        // Sections follow catalog category order; a visible item whose categoryId
                        // matches none of getCategories() gets no section and is not listed.
                        DebugToolCatalog.getCategories().forEach { item ->
                            val items = visibleItems.filter { it.tool.categoryId == item.id }
                            if (items.isNotEmpty()) {
                                // Header keys carry a "category_" prefix so they stay apart from
                                // tool and series row keys.
                                item(key = "category_${item.id}") {
                                    Text(
                                        text = item.title,
                                        color = titleColor,
                                        fontSize = ComposeDimens.qbSp(12),
                                        fontWeight = FontWeight.Bold,
                                        modifier = Modifier.padding(
                                            top = ComposeDimens.qbDp(12),
                                            bottom = ComposeDimens.qbDp(4)
                                        )
                                    )
                                }
                                // Series rows are keyed "series_<seriesId>" (e.g. "series_net")
                                // and other rows by rawId; LazyColumn rejects duplicate keys, so
                                // rawIds must be unique across tools, and the grouping above keeps
                                // series keys unique.
                                items(
                                    items = items,
                                    key = { toolItem ->
                                        toolItem.key?.let { "series_$it" } ?: toolItem.tool.rawId
                                    }
                                ) { toolItem ->
                                    val tool = toolItem.tool
                                    // The series key is captured here so the click lambda decides
                                    // the route from the entry, not from the tool's own seriesId.
                                    val seriesKey = toolItem.key
                                    // For a series entry, the value shown is the snapshot of the
                                    // group's first tool, since the lookup uses that tool's rawId.
                                    DebugToolRow(
                                        tool = toolItem,
                                        value = snapshots[tool.rawId],
                                        enabled = !busy,
                                        onClick = {
                                            focusManager.clearFocus(force = false)
                                            keyboardController?.hide()
                                            if (seriesKey != null) {
                                                // Series entries open the series by its id instead
                                                // of the single tool.
                                                onOpenSeries(seriesKey)
                                            } else {
                                                // Standalone tools, and every row while a query is
                                                // active, open the tool itself.
                                                onOpenTool(tool)
                                            }
                                        }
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

/**
 * Single-line search input: a leading icon, a hint shown while empty, the text, and a clear button
 * while non-empty.
 */
@Composable
private fun DebugSearchField(value: String, onValueChange: (String) -> Unit) {
    val textColor = ThemeColors.themeColor(AttrIds.commonEditViewText)
    val hintColor = ThemeColors.themeColor(AttrIds.commonTextContentLight)
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // One height serves both the field's minimum and its decoration row, so the tappable area and
    // the drawn box stay the same size.
    val fieldHeight = ComposeDimens.qbDp(48)
    // Filtering already follows each edit through onValueChange, so the IME Search action only
    // hides the keyboard and drops focus.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = fieldHeight)
            .clip(RoundedCornerShape(ComposeDimens.qbDp(12)))
            .background(ThemeColors.themeColor(AttrIds.commonEditViewBg))
            .border(
                width = ComposeDimens.qbDp(1),
                color = ThemeColors.themeColor(AttrIds.commonDivideLine),
                shape = RoundedCornerShape(ComposeDimens.qbDp(12))
            )
            .testTag("debug_tools_search"),
        singleLine = true,
        textStyle = TextStyle(
            color = textColor,
            fontSize = ComposeDimens.qbSp(14)
        ),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(
            onSearch = {
                keyboardController?.hide()
                focusManager.clearFocus(force = false)
            }
        ),
        cursorBrush = SolidColor(textColor),
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = fieldHeight)
                    .padding(start = ComposeDimens.qbDp(12)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is decorative, so its null content description keeps screen readers
                // from announcing it.
                Image(
                    painter = painterResource(DrawableIds.ic_home_entry_search),
                    contentDescription = null,
                    modifier = Modifier.size(ComposeDimens.qbDp(20)),
                    colorFilter = ColorFilter.tint(textColor)
                )
                Spacer(Modifier.width(ComposeDimens.qbDp(8)))
                // The hint and the inner field share this weighted box, so the hint sits exactly
                // where typed text will appear.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = ComposeDimens.qbDp(12))
                ) {
                    // The hint is drawn only while the value is empty and sits beneath the inner
                    // field in the box.
                    if (value.isEmpty()) {
                        Text(
                            text = "\u641c\u7d22\u529f\u80fd\u3001\u65e7\u540d\u79f0\u6216\u5173\u952e\u5b57",
                            color = hintColor,
                            fontSize = ComposeDimens.qbSp(14),
                            maxLines = 1
                        )
                    }
                    // BasicTextField expects its decoration box to call innerTextField exactly
                    // once; this is where the editable text is placed.
                    innerTextField()
                }
                // Clearing here sends only an empty query; the category filter stays as it is.
                if (value.isNotEmpty()) {
                    DebugTextButton(
                        text = "\u6e05\u7a7a\u641c\u7d22",
                        modifier = Modifier.testTag("debug_tools_search_clear"),
                        onClick = { onValueChange("") }
                    )
                } else {
                    // Without the clear button, a spacer keeps a 12 scaled dp gap at the end of
                    // the field.
                    Spacer(Modifier.width(ComposeDimens.qbDp(12)))
                }
            }
        }
    )
}

/**
 * Pill-shaped filter chip whose colour attributes and selected semantics follow the selected flag;
 * the key only builds its test tag.
 */
@Composable
private fun CategoryChip(
    title: String,
    selected: Boolean,
    key: String,
    onClick: () -> Unit
) {
    // Selected chips use the green button attributes and the others the white ones, each with its
    // own pressed variant.
    val backgroundRef = if (selected) AttrIds.commonSolidBtnGreenNormal else AttrIds.commonSolidBtnWhiteNormal
    val pressedRef = if (selected) AttrIds.commonSolidBtnGreenPressed else AttrIds.commonSolidBtnWhitePressed
    val textColor = ThemeColors.themeColor(if (selected) AttrIds.commonTextAntiWhite1 else AttrIds.commonSolidBtnWhiteText)
    val chipHeight = ComposeDimens.qbDp(32)
    // Padding comes after the pressable background in the modifier chain, so the padded area is
    // part of the tap target and is filled with the chip colour.
    Box(
        modifier = Modifier
            .heightIn(min = chipHeight)
            .semantics { this.selected = selected }
            .testTag("debug_tools_category_$key")
            .themedPressableBackground(
                    colorAttr = backgroundRef,
                    pressedColorAttr = pressedRef,
                    shape = RoundedCornerShape(ComposeDimens.qbDp(16)),
                    onClick = onClick
                )
            .padding(horizontal = ComposeDimens.qbDp(12), vertical = ComposeDimens.qbDp(6)),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = title,
            color = textColor,
            fontSize = ComposeDimens.qbSp(13),
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * One list row for a ToolItem: title, description and optional value on the start side, and an
 * action label with an arrow on the end side.
 */
@Composable
internal fun DebugToolRow(
    tool: ToolItem,
    value: String?,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val direction = LocalLayoutDirection.current
    val rowHeight = ComposeDimens.qbDp(64)
    val titleColor = ThemeColors.themeColor(AttrIds.commonTextTitle)
    val contentColor = ThemeColors.themeColor(AttrIds.commonTextContentLight)
    val actionColor = ThemeColors.themeColor(AttrIds.commonTextBtnGreen)
    val rawTool = tool.tool
    val key = tool.key
    // With a series key, the title and description are looked up through the catalog with that key
    // and fall back to the tool's own text when the lookup yields null; without a key, the tool's
    // own text is used directly.
    val title = key?.let { DebugToolCatalog.getCategoryTitle(it) } ?: rawTool.title
    val description = key?.let { DebugToolCatalog.getCategoryDescription(it) } ?: rawTool.description
    // Switch-like tools show their stored value as on/off text
    val displayValue = if ((rawTool.kind == DebugToolKind.TOGGLE || rawTool.kind == DebugToolKind.CHECKBOX) && !value.isNullOrEmpty()) {
        // The check is toBoolean on the trimmed value, so " TRUE " becomes true while "1" or "yes"
        // becomes false; other kinds show the raw value unchanged.
        if (value.trim().toBoolean()) "\u5df2\u5f00\u542f" else "\u5df2\u5173\u95ed"
    } else {
        value
    }
    // A series key takes priority over the tool's kind, and any kind not listed gets the last,
    // default label.
    val actionText = when {
        key != null -> "\u5de5\u5177\u9762\u677f"
        rawTool.kind == DebugToolKind.ACTION -> "\u64cd\u4f5c"
        rawTool.kind == DebugToolKind.NAVIGATION -> "\u6253\u5f00"
        rawTool.kind == DebugToolKind.INPUT -> "\u7f16\u8f91"
        rawTool.kind == DebugToolKind.TOGGLE -> "\u5f00\u5173"
        rawTool.kind == DebugToolKind.CHECKBOX -> "\u52fe\u9009"
        else -> "\u8be6\u60c5"
    }
    // clickable sits before padding in the chain, so the whole padded row is tappable; a disabled
    // row ignores taps and is drawn at half opacity.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = rowHeight)
            .background(ThemeColors.themeColor(AttrIds.commonChildBackgroundWhite))
            .clickable(
                enabled = enabled,
                role = Role.Button,
                onClick = onClick
            )
            .semantics {
                // Only switch-like tools with a non-empty value get a state description, so screen
                // readers announce the same value text the row shows.
                if ((rawTool.kind == DebugToolKind.TOGGLE || rawTool.kind == DebugToolKind.CHECKBOX) && !displayValue.isNullOrEmpty()) {
                    stateDescription = displayValue
                }
            }
            .alpha(if (enabled) 1f else 0.5f)
            .testTag(key?.let { "debug_tools_series_$it" } ?: rawTool.rawId)
            .padding(horizontal = ComposeDimens.qbDp(16), vertical = ComposeDimens.qbDp(14)),
        horizontalArrangement = Arrangement.spacedBy(ComposeDimens.qbDp(12)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(ComposeDimens.qbDp(4))
        ) {
            Text(
                text = title,
                color = titleColor,
                fontSize = ComposeDimens.qbSp(16),
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Text(
                text = description,
                color = contentColor,
                fontSize = ComposeDimens.qbSp(13),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            if (!displayValue.isNullOrEmpty()) {
                Text(
                    text = displayValue,
                    color = actionColor,
                    fontSize = ComposeDimens.qbSp(12),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }
        // The trailing column stacks the kind-based action label above the arrow.
        Column(
            verticalArrangement = Arrangement.spacedBy(ComposeDimens.qbDp(4)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = actionText,
                color = actionColor,
                fontSize = ComposeDimens.qbSp(12)
            )
            Image(
                painter = painterResource(DrawableIds.ic_home_arrow_right),
                contentDescription = null,
                // Mirror the arrow in right-to-left layouts
                modifier = Modifier
                    .size(ComposeDimens.qbDp(20))
                    .graphicsLayer {
                        // Scaling X by -1 mirrors the arrow horizontally about the centre of its
                        // layer.
                        scaleX = if (direction == LayoutDirection.Rtl) -1f else 1f
                    },
                colorFilter = ColorFilter.tint(contentColor)
            )
        }
    }
}

/**
 * Compact secondary button on the white button attributes, with a 48 scaled dp minimum height as
 * the touch target.
 */
@Composable
private fun DebugTextButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .heightIn(min = ComposeDimens.qbDp(48))
            .themedPressableBackground(
                colorAttr = AttrIds.commonSolidBtnWhiteNormal,
                pressedColorAttr = AttrIds.commonSolidBtnWhitePressed,
                shape = RoundedCornerShape(ComposeDimens.qbDp(8)),
                onClick = onClick
            )
            .padding(horizontal = ComposeDimens.qbDp(12), vertical = ComposeDimens.qbDp(12)),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = ThemeColors.themeColor(AttrIds.commonSolidBtnWhiteText),
            fontSize = ComposeDimens.qbSp(13)
        )
    }
}

/**
 * Primary green button used in the empty state; its label is the same string as the search field's
 * clear button.
 */
@Composable
private fun DebugClearButton(onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .heightIn(min = ComposeDimens.qbDp(48))
            .testTag("debug_tools_empty_clear")
            .themedPressableBackground(
                colorAttr = AttrIds.commonSolidBtnGreenNormal,
                pressedColorAttr = AttrIds.commonSolidBtnGreenPressed,
                shape = RoundedCornerShape(ComposeDimens.qbDp(8)),
                onClick = onClick
            )
            .padding(horizontal = ComposeDimens.qbDp(16), vertical = ComposeDimens.qbDp(12)),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "\u6e05\u7a7a\u641c\u7d22",
            color = ThemeColors.themeColor(AttrIds.commonTextAntiWhite1),
            fontSize = ComposeDimens.qbSp(14)
        )
    }
}
