/*
 * Lists the scenes that open the detail page, each with an immersive-layout flag, and maps a scene
 * plus a content kind to a detail spec.
 */
package com.selravel.detail.spec

import app.detail.DetailSpec

/** 進入詳情頁的場景 */
enum class DetailEntry(val immersiveLayout: Boolean) {
    HOME_TAB(immersiveLayout = false),
    HOME_CARD(immersiveLayout = true),
    HOME_IMMERSIVE(immersiveLayout = true),
    PUSH(immersiveLayout = true),
    ONGOING_BAR(immersiveLayout = true),
    PUSH_PRAY(immersiveLayout = true),
    ME(immersiveLayout = false),
    ;

    /**
     * Only ME takes the content's meSpec; every other scene takes homeSpec.
     */
    fun spec(content: DetailContent): DetailSpec =
        when (this) {
            HOME_TAB,
            HOME_CARD,
            HOME_IMMERSIVE,
            PUSH,
            ONGOING_BAR,
            PUSH_PRAY,
            -> content.homeSpec

            ME -> content.meSpec
        }

    companion object {
        /**
         * The name match is exact and case-sensitive, so "PUSH" gives PUSH while "push", an
         * unknown name or null all fall back to ME.
         */
        @JvmStatic
        fun fromName(name: String?): DetailEntry =
            entries.firstOrNull { it.name == name } ?: ME
    }
}
