/*
 * Pairs each detail content kind with its home and "me" page specs, and picks DOD for devotion or
 * DOD source types and VOD for anything else, including null.
 */
package com.selravel.detail.spec

import app.detail.DetailSpec
import app.detail.DetailSpecs
import detail.type.DetailTypes

/**
 * 詳情內容類型：主頁 [homeSpec]；「我」頁 [meSpec]
 */
enum class DetailContent(
    val homeSpec: DetailSpec,
    val meSpec: DetailSpec,
) {
    VOD(DetailSpecs.vodSpec, DetailSpecs.meVodSpec),
    DOD(DetailSpecs.dodSpec, DetailSpecs.meDodSpec);

    companion object {
        @JvmStatic
        fun ofFromType(fromType: String?): DetailContent =
            if (DetailTypes.isDevotionOrDod(fromType)) DOD else VOD
    }
}
