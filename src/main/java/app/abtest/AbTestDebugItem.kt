package app.abtest

/**
 * AB 测试调试条目。
 *
 * 包含 [name] 实验名称、[description] 实验描述、[maxGroup] 最大分组、
 * [selection] 当前选择的分组，以及 [savedSelection] 已保存的分组。
 */
data class AbTestDebugItem(
    val name: String,
    val description: String,
    val maxGroup: Int,
    val selection: Int?,
    val savedSelection: Int?,
)
