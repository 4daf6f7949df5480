/*
 * One debug tool entry; its defaults make it an ACTION that is not allowed in release, with no
 * series and no aliases.
 */
package com.selravel.debug

data class DebugTool(
    val id: DebugToolId,
    val title: String,
    val description: String,
    val categoryId: String,
    val seriesId: String? = null,
    val kind: DebugToolKind = DebugToolKind.ACTION,
    val releaseAllowed: Boolean = false,
    val aliases: List<String> = emptyList()
) {
    val rawId: String
        get() = id.rawId
}
