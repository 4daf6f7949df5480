/*
 * Shows a list of debug tools inside a dialog and lets each tool be edited, toggled, run or
 * copied. DebugToolDialog owns the mutable state: draft texts for INPUT tools and the id of the
 * tool awaiting confirmation. It passes that state into DebugToolDialogContent, which shows either
 * the scrolling list of DebugToolActionRow entries or the confirmation content for one tool. Each
 * row draws controls for its DebugToolKind and reports user intent through onExecute, with a null
 * value meaning a plain run. While busy, rows are disabled, except that the reading-progress tool
 * turns its button into a cancel request.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.selravel.debug

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.resources.AttrIds
import com.selravel.compose.ComposeDialog
import com.selravel.compose.ThemeColors
import com.selravel.compose.qbDpFromInt
import com.selravel.compose.qbSpFromInt
import com.selravel.compose.themedPressableBackground
import kotlinx.coroutines.launch
import java.util.Locale

@Composable
fun DebugToolDialogContent(
    title: String,
    description: String,
    tools: List<DebugTool>,
    snapshots: Map<String, String>,
    isFillingProgress: Boolean,
    drafts: Map<DebugToolId, String>,
    expandedId: DebugToolId?,
    selectedActionId: DebugToolId?,
    onDraftChange: (DebugToolId, String) -> Unit,
    onConfirmChange: (DebugToolId?) -> Unit,
    onExecute: (DebugTool, String?) -> Unit,
    onCopy: (String) -> Unit,
    onClose: () -> Unit
) {
    val background = ThemeColors.resolve(AttrIds.commonAlertBackground)
    val titleColor = ThemeColors.resolve(AttrIds.commonTextTitle)
    val contentColor = ThemeColors.resolve(AttrIds.commonTextContentLight)
    val divideColor = ThemeColors.resolve(AttrIds.commonDivideLine)
    val density = LocalDensity.current
    val context = LocalContext.current
    // screenHeightDp is used only as a remember key, so the pixel height below is recomputed after
    // a configuration change such as rotation.
    val containerSize = LocalConfiguration.current.screenHeightDp
    val fallbackScreenHeight = LocalContext.current.resources.displayMetrics.heightPixels
    // On API 30 and later with a reachable Activity, this uses the window bounds. Otherwise it
    // uses the decor view height, which is 0 before layout and is then skipped, and finally the
    // display metrics height.
    val screenHeightPx = remember(context, containerSize, fallbackScreenHeight) {
        val activity = context.findActivity()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && activity != null) {
            activity.windowManager.currentWindowMetrics.bounds.height()
        } else {
            activity?.window?.decorView?.height?.takeIf { it > 0 } ?: fallbackScreenHeight
        }
    }
    // The IME is included so the panel's height limit shrinks while the keyboard is open and the
    // panel stays above it.
    val systemInsets = WindowInsets.systemBars.union(WindowInsets.ime)
    // Example: 2400 px height minus top and bottom insets of 100 and 140 leaves 2160 px; at
    // density 3 that is 720 dp, and 75 % gives 540 dp, which is then clamped between the two
    // bounds. Because the minimum is applied last, it wins if the window is tiny.
    val maxPanelHeight = with(density) {
        ((screenHeightPx - systemInsets.getTop(this) - systemInsets.getBottom(this))
            .coerceAtLeast(0)
            .toDp() * 0.75f)
            .coerceAtMost(qbDpFromInt(640))
            .coerceAtLeast(qbDpFromInt(96))
    }

    val listState = rememberLazyListState()
    // This runs on first composition and whenever selectedActionId changes. indexOfFirst returns
    // -1 when no tool matches, so nothing scrolls in that case.
    LaunchedEffect(selectedActionId) {
        val targetIndex = tools.indexOfFirst { it.id == selectedActionId }
        if (targetIndex >= 0) listState.scrollToItem(targetIndex)
    }

    // A non-null expandedId that matches a tool replaces the list with that tool's confirmation
    // view. An id that matches no tool falls back to the list.
    val selectedTool = tools.firstOrNull { it.id == expandedId }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = qbDpFromInt(24)),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .widthIn(max = qbDpFromInt(480))
                .fillMaxWidth()
                .heightIn(max = maxPanelHeight)
                .clip(RoundedCornerShape(qbDpFromInt(16)))
                .background(background)
                .padding(qbDpFromInt(20)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .semantics { heading() },
                    text = title,
                    color = titleColor,
                    fontSize = qbSpFromInt(18),
                    fontWeight = FontWeight.Bold
                )
                DebugDialogButton(
                    text = "关闭",
                    primary = false,
                    enabled = true,
                    onClick = onClose,
                    modifier = Modifier.padding(start = qbDpFromInt(8))
                )
            }

            // The dialog description appears only above the list view, not above the confirmation
            // view.
            if (selectedTool == null && description.isNotBlank()) {
                Text(
                    text = description,
                    color = contentColor,
                    fontSize = qbSpFromInt(14)
                )
                Spacer(modifier = Modifier.height(qbDpFromInt(12)))
            }

            if (selectedTool != null) {
                // fill = false lets the list wrap its content but never grow past the space left
                // under the panel's heightIn limit.
                LazyColumn(
                    modifier = Modifier.weight(weight = 1f, fill = false)
                ) {
                    item {
                        // Dismissing clears expandedId through onConfirmChange(null), which brings
                        // the list back.
                        ConfirmActionContent(
                            tool = selectedTool,
                            titleColor = titleColor,
                            descriptionColor = contentColor,
                            values = snapshots,
                            isBusy = isFillingProgress,
                            onDismiss = { onConfirmChange(null) },
                            onExecute = onExecute
                        ).renderContent(this)
                    }
                }
            } else {
                LazyColumn(
                    state = listState,
                    modifier = Modifier.weight(weight = 1f, fill = false)
                ) {
                    // rawId must be unique across tools, because LazyColumn rejects duplicate
                    // keys.
                    itemsIndexed(
                        items = tools,
                        key = { _, tool -> tool.rawId }
                    ) { index, tool ->
                        if (index > 0) {
                            // A thin divider is drawn above every item except the first, so it
                            // only separates neighbouring rows.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(0.5f.dp)
                                    .background(divideColor)
                            )
                        }
                        // The draft falls back to the snapshot value for tools with no stored
                        // draft. The dialog seeds drafts only for INPUT tools.
                        DebugToolActionRow(
                            tool = tool,
                            currentValue = snapshots[tool.rawId].orEmpty(),
                            draft = drafts[tool.id] ?: snapshots[tool.rawId].orEmpty(),
                            busy = isFillingProgress,
                            showConfirm = true,
                            onDraftChange = { onDraftChange(tool.id, it) },
                            onExecute = { value ->
                                if (value == null && tool.needsConfirmation) {
                                    // A null value means a plain run. Tools that need confirmation
                                    // open the confirmation view instead of running. Any non-null
                                    // value, such as the "cancel" request or an input draft,
                                    // bypasses confirmation.
                                    onConfirmChange(tool.id)
                                } else {
                                    // A plain run of a tool that needs no confirmation reaches
                                    // onExecute with an empty string rather than null.
                                    onExecute(tool, value.orEmpty())
                                }
                            },
                            onCopySnapshot = onCopy
                        )
                    }
                }
            }

            if (isFillingProgress) {
                // This notice is shown for the whole time busy is reported, in both the list view
                // and the confirmation view.
                Text(
                    modifier = Modifier.padding(top = qbDpFromInt(8)),
                    text = "正在补齐本地阅读进度，已写入的记录不会回滚。",
                    color = contentColor,
                    fontSize = qbSpFromInt(12)
                )
            }
        }
    }
}

/**
 * Walks the ContextWrapper chain through baseContext until it finds an Activity. It returns null
 * if the chain ends at a context that is not a wrapper.
 */
private fun Context.findActivity(): Activity? {
    var current: Context? = this
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}

/**
 * Reading-progress fill and log-out are the only tools whose plain run goes through the
 * confirmation view.
 */
internal val DebugTool.needsConfirmation: Boolean
    get() = isFillReadingProgress || id == DebugToolId.LOG_OUT

private val DebugTool.isFillReadingProgress: Boolean
    get() = id == DebugToolId.FILL_READING_PROGRESS

/**
 * For SET_GROUP_ID any non-empty run of digits passes, even beyond Int range; "007" is valid and "
 * 12a" is not. For every other tool the trimmed text must parse as an Int that is at least 0. "42"
 * passes, while "-1", "" and "2147483648" fail.
 */
private fun isValidInput(tool: DebugTool, value: String): Boolean {
    val trimmed = value.trim()
    if (tool.id == DebugToolId.SET_GROUP_ID) return trimmed.isNotEmpty() && trimmed.all { it in '0'..'9' }
    return trimmed.toIntOrNull()?.let { it >= 0 } == true
}

@Composable
private fun DebugToolActionRow(
    tool: DebugTool,
    currentValue: String,
    draft: String,
    busy: Boolean,
    showConfirm: Boolean,
    onDraftChange: (String) -> Unit,
    onExecute: (String?) -> Unit,
    onCopySnapshot: (String) -> Unit
) {
    val titleColor = ThemeColors.resolve(AttrIds.commonTextTitle)
    val contentColor = ThemeColors.resolve(AttrIds.commonTextContentLight)
    // busy disables every control in the row, except the cancel button built for the
    // reading-progress tool.
    val enabled = !busy
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = qbDpFromInt(14))
            .testTag(tool.rawId),
        verticalArrangement = Arrangement.spacedBy(qbDpFromInt(8)),
        horizontalAlignment = Alignment.Start
    ) {
        // Titles show only when showConfirm is set. CHECKBOX tools draw their own title beside the
        // box.
        if (showConfirm && tool.kind != DebugToolKind.CHECKBOX) {
            Text(text = tool.title, color = titleColor, fontSize = qbSpFromInt(16), fontWeight = FontWeight.Bold)
            Text(text = tool.description, color = contentColor, fontSize = qbSpFromInt(13))
        }
        // DETAIL rows show only the selectable snapshot text and a copy button, then return early
        // from the Column.
        if (tool.kind == DebugToolKind.DETAIL) {
            SelectionContainer {
                Text(
                    text = currentValue.ifBlank { "未设置" },
                    color = titleColor,
                    fontSize = qbSpFromInt(13)
                )
            }
            // Copying is offered only while not busy and only when there is a snapshot to copy.
            DebugDialogButton("复制完整快照", false, !busy && currentValue.isNotBlank(), { onCopySnapshot(currentValue) })
            return@Column
        }
        // Toggle and checkbox kinds show their state in their own controls, so the raw current
        // value is listed only for other kinds.
        if (currentValue.isNotBlank() && tool.kind != DebugToolKind.TOGGLE && tool.kind != DebugToolKind.CHECKBOX) {
            SelectionContainer {
                Text(
                    text = String.format(Locale.ROOT, "当前值：%1\$s", currentValue),
                    color = contentColor,
                    fontSize = qbSpFromInt(12)
                )
            }
        } else if (tool.id == DebugToolId.SET_GRT_AMEN_COUNT) {
            // This placeholder appears for this tool whenever the generic current-value line above
            // was not shown.
            Text(text = "未设置（业务默认 0）", color = contentColor, fontSize = qbSpFromInt(12))
        }
        when (tool.kind) {
            DebugToolKind.CHECKBOX -> {
                val checkedColor = ThemeColors.resolve(AttrIds.commonSolidBtnGreenNormal)
                val checkmarkColor = ThemeColors.resolve(AttrIds.commonTextAntiWhite1)
                // toBoolean is true only for "true" in any letter case, so "1", "yes" or an empty
                // snapshot all show as unchecked.
                val checked = currentValue.trim().toBoolean()
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Checking sends the new state as "true" or "false" straight to onExecute. It
                    // never passes null, so it never asks for confirmation.
                    Checkbox(
                        checked = checked,
                        onCheckedChange = { onExecute(it.toString()) },
                        modifier = Modifier.size(qbDpFromInt(48)).testTag(tool.rawId + "_checkbox"),
                        enabled = enabled,
                        colors = CheckboxDefaults.colors(
                            checkedColor = checkedColor,
                            uncheckedColor = contentColor,
                            checkmarkColor = checkmarkColor,
                            disabledCheckedColor = checkedColor.copy(alpha = 0.5f),
                            disabledUncheckedColor = contentColor.copy(alpha = 0.5f)
                        )
                    )
                    Text(
                        modifier = Modifier.weight(1f),
                        text = tool.title,
                        color = titleColor,
                        fontSize = qbSpFromInt(16),
                        fontWeight = FontWeight.Bold
                    )
                }
                Text(text = tool.description, color = contentColor, fontSize = qbSpFromInt(13))
            }
            DebugToolKind.INPUT -> {
                // Validity is recomputed from the draft on each recomposition, so the error text
                // and the save button follow every keystroke. An empty draft counts as invalid.
                val valid = isValidInput(tool, draft)
                // The keyboard's Done action submits only when the draft is valid and the row is
                // enabled, matching the save button's enabled state.
                DebugToolInput(tool, draft, enabled, onDraftChange) {
                    if (valid && enabled) onExecute(draft)
                }
                if (!valid) {
                    Text(
                        modifier = Modifier.testTag(tool.rawId + "_error"),
                        text = if (tool.id == DebugToolId.SET_GROUP_ID) "请输入非空数字 GroupId" else
                            "请输入可表示的非负整数",
                        color = ThemeColors.resolve(AttrIds.commonTextContentDark),
                        fontSize = qbSpFromInt(12)
                    )
                }
                // The save button sends the current draft text as it was typed.
                DebugDialogButton("保存", true, !busy && valid, { onExecute(draft) }, Modifier.fillMaxWidth())
            }
            DebugToolKind.TOGGLE -> {
                // The toggle reads its state the same way as the checkbox: only a trimmed "true"
                // counts as on.
                val enabledValue = currentValue.trim().toBoolean()
                val state = if (enabledValue) "已开启" else "已关闭"
                Text(
                    text = String.format(Locale.ROOT, "当前值：%1\$s", state),
                    color = contentColor,
                    fontSize = qbSpFromInt(12)
                )
                // Pressing the button sends the opposite of the current state, for example "false"
                // when the snapshot reads "true".
                DebugDialogButton(
                    if (enabledValue) "关闭" else "开启",
                    true,
                    enabled,
                    { onExecute((!enabledValue).toString()) },
                    Modifier.fillMaxWidth()
                        .semantics(mergeDescendants = false) {
                            // The content description carries the current state text, so
                            // accessibility services announce the state rather than only the
                            // button label.
                            role = Role.Button
                            contentDescription = state
                        }
                )
            }
            DebugToolKind.ACTION, DebugToolKind.NAVIGATION -> {
                // Cancel mode applies only to the reading-progress tool while work is in progress.
                // Its button stays enabled and sends "cancel", while every other action button is
                // disabled.
                val cancel = busy && tool.isFillReadingProgress
                val label = if (cancel) "请求停止" else "执行"
                DebugDialogButton(
                    text = label,
                    primary = !cancel,
                    enabled = !busy || cancel,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        onExecute(if (cancel) "cancel" else null)
                    }
                )
            }
            // DETAIL rows have already returned above; this branch keeps the when exhaustive.
            DebugToolKind.DETAIL -> Unit
        }
    }
}

/**
 * The action row under the names of the list renderer: enabled is the opposite of busy, the
 * description is the draft shown in the input, showActions repeats the title and description, a
 * button without a value sends "" and onExtra hears the tool's id when its snapshot is copied.
 */
@Composable
internal fun showDebugToolActionRow(
    tool: DebugTool,
    value: String,
    description: String,
    enabled: Boolean,
    showActions: Boolean,
    onSubmit: (String) -> Unit,
    onAction: (String) -> Unit,
    onExtra: (DebugToolId) -> Unit
) = DebugToolActionRow(tool, value, description, !enabled, showActions, onSubmit, { onAction(it.orEmpty()) }, { onExtra(tool.id) })

@Composable
private fun DebugToolInput(
    tool: DebugTool,
    text: String,
    enabled: Boolean,
    onValueChange: (String) -> Unit,
    onSubmit: () -> Unit
) {
    val fieldBg = ThemeColors.resolve(AttrIds.commonEditViewBg)
    val fieldText = ThemeColors.resolve(AttrIds.commonEditViewText)
    val divideColor = ThemeColors.resolve(AttrIds.commonDivideLine)
    // When the field gains focus, bringIntoView asks the enclosing scrolling list to scroll the
    // field into view. It runs in a coroutine because the request suspends.
    val bringIntoView = remember { BringIntoViewRequester() }
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    // The number keyboard and single line fit the digit-only validation. Done clears focus before
    // calling onSubmit.
    BasicTextField(
        value = text,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = qbDpFromInt(48))
            .bringIntoViewRequester(bringIntoView)
            .onFocusChanged { state ->
                if (state.isFocused) {
                    coroutineScope.launch {
                        bringIntoView.bringIntoView()
                    }
                }
            }
            .clip(RoundedCornerShape(qbDpFromInt(8)))
            .background(fieldBg)
            .border(width = qbDpFromInt(1), color = divideColor, shape = RoundedCornerShape(qbDpFromInt(8)))
            .padding(horizontal = qbDpFromInt(12), vertical = qbDpFromInt(14))
            .testTag(tool.rawId + "_input"),
        enabled = enabled,
        singleLine = true,
        textStyle = TextStyle(color = fieldText, fontSize = qbSpFromInt(14)),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                focusManager.clearFocus()
                onSubmit()
            }
        ),
        cursorBrush = SolidColor(fieldText)
    )
}

@Composable
internal fun DebugDialogButton(
    text: String,
    primary: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // primary picks the green button attributes and light text; otherwise the white button
    // attributes are used.
    val textColor = ThemeColors.resolve(if (primary) AttrIds.commonTextAntiWhite1 else AttrIds.commonSolidBtnWhiteText)
    // Disabled buttons are drawn at half opacity, and enabled is also passed on to the pressable
    // background.
    Box(
        modifier = modifier
            .heightIn(min = qbDpFromInt(48))
            .alpha(if (enabled) 1f else 0.5f)
            .themedPressableBackground(
                colorAttr = if (primary) AttrIds.commonSolidBtnGreenNormal else AttrIds.commonSolidBtnWhiteNormal,
                pressedColorAttr = if (primary) AttrIds.commonSolidBtnGreenPressed else AttrIds.commonSolidBtnWhitePressed,
                shape = RoundedCornerShape(qbDpFromInt(8)),
                enabled = enabled,
                onClick = onClick
            )
            .padding(horizontal = qbDpFromInt(12), vertical = qbDpFromInt(12)),
        contentAlignment = Alignment.Center
    ) {
        Text(text = text, color = textColor, fontSize = qbSpFromInt(14), fontWeight = FontWeight.Bold)
    }
}

/**
 * Snapshot values and busy state are supplied as functions and are read again on each composition.
 * Compose therefore tracks any snapshot state they read and redraws when it changes.
 */
class DebugToolDialog(
    context: Context,
    private val title: String,
    private val description: String,
    private val tools: List<DebugTool>,
    private val snapshots: () -> Map<String, String>,
    private val busy: () -> Boolean,
    private val selectedActionId: DebugToolId?,
    private val onExecute: (DebugTool, String?) -> Unit,
    private val onCopy: (String) -> Unit
) : ComposeDialog(context) {
    /**
     * Drafts are seeded once, when the dialog is built, from the snapshot values of INPUT tools.
     * Later snapshot changes do not overwrite text the user is editing.
     */
    private val toolValues = mutableStateMapOf<DebugToolId, String>().apply {
        val initialValues = snapshots()
        tools.filter { it.kind == DebugToolKind.INPUT }.forEach { tool ->
            put(tool.id, initialValues[tool.rawId].orEmpty())
        }
    }
    /**
     * Holds the id of the tool awaiting confirmation. Null shows the tool list.
     */
    private var selectedTool by mutableStateOf<DebugToolId?>(null)

    @Composable
    override fun composeContent() {
        // Draft edits and confirmation choices update this dialog's own state, while onExecute and
        // onCopy go straight to the caller.
        DebugToolDialogContent(
            title = title,
            description = description,
            tools = tools,
            snapshots = snapshots(),
            isFillingProgress = busy(),
            drafts = toolValues,
            expandedId = selectedTool,
            selectedActionId = selectedActionId,
            onDraftChange = { tool, value -> toolValues[tool] = value },
            onConfirmChange = { selectedTool = it },
            onExecute = onExecute,
            onCopy = onCopy,
            onClose = {
                if (busy()) {
                    // Closing while busy first sends "cancel" for the reading-progress tool, if it
                    // is in the list, and then dismisses the dialog.
                    tools.firstOrNull { tool -> tool.id == DebugToolId.FILL_READING_PROGRESS }
                        ?.let { tool -> onExecute(tool, "cancel") }
                }
                dismiss()
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keyboard starts hidden, and the window resizes when the keyboard appears. That
        // resize, together with the IME inset in the height limit, keeps focused inputs visible.
        window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }
}
