package app.abtest

/**
 * AB 测试调试页面状态。
 *
 * 包含 [items] 实验条目列表，以及 [query] 查询字符串。
 */
data class AbTestDebugUiState(
    val items: List<AbTestDebugItem> = emptyList(),
    val query: String = ""
)
