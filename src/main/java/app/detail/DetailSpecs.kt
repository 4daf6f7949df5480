/*
 * Holds four fixed DetailSpec values, each pairing its own ad positions and like source string.
 */
package app.detail

object DetailSpecs {
    /**
     * vodSpec's like source, vod_scr, is the same string DetailHostSpec.findSpec uses as its
     * fallback trace source.
     */
    val vodSpec = DetailSpec(
        ads = DetailAdSlots(
            detail = AdSlot("vodDetail", "home_vod_detail"),
            bottom = AdSlot("vodBottom", "home_vod_bottom"),
            result = AdSlot("result", "home_vod_result"),
            resultBottom = AdSlot("resultBottom", "home_vod_result_bottom")
        ),
        likeSource = "vod_scr"
    )

    /**
     * Result and resultBottom use the same placement names in all four specs and differ only in
     * position.
     */
    val meVodSpec = DetailSpec(
        ads = DetailAdSlots(
            detail = AdSlot("meVodDetail", "me_vod_detail"),
            bottom = AdSlot("meVodBottom", "me_vod_bottom"),
            result = AdSlot("result", "me_vod_result"),
            resultBottom = AdSlot("resultBottom", "me_vod_result_bottom")
        ),
        likeSource = "me_vod_scr"
    )

    /**
     * Both dod specs have no bottom slot, so any reader of ads.bottom must handle null.
     */
    val dodSpec = DetailSpec(
        ads = DetailAdSlots(
            detail = AdSlot("dodDetail", "home_dod_detail"),
            bottom = null,
            result = AdSlot("result", "home_dod_result"),
            resultBottom = AdSlot("resultBottom", "home_dod_result_bottom")
        ),
        likeSource = "dod_scr"
    )

    val meDodSpec = DetailSpec(
        ads = DetailAdSlots(
            // Reuses the meVodDetail placement.
            detail = AdSlot("meVodDetail", "me_dod_detail"),
            bottom = null,
            result = AdSlot("result", "me_dod_result"),
            resultBottom = AdSlot("resultBottom", "me_dod_result_bottom")
        ),
        likeSource = "me_dod_scr"
    )
}
