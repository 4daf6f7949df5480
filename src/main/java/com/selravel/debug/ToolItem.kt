package com.selravel.debug

/**
 * One row of the debug tool list: the tool, and the series key when the row stands for the whole
 * series (null for a single tool).
 */
data class ToolItem(
    val tool: DebugTool,
    val key: String?
)
