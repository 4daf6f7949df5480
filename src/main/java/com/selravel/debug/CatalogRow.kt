/*
 * Module-internal pairing of a debug tool with an optional series id.
 */
package com.selravel.debug

internal data class CatalogRow(
    val tool: DebugTool,
    val seriesId: String?
)
