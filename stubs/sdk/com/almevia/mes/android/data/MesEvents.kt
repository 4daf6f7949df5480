// A stand-in for the MSP mediation SDK's event tracker (MES, com.almevia.mes.android), not the real library.
package com.almevia.mes.android.data

import oi.a_2 as OpenRtbBid
import org.prebid.mobile.rendering.models.openrtb.BidRequest

enum class MesAdType {
    AD_TYPE_UNSPECIFIED,
    AD_TYPE_DISPLAY,
    AD_TYPE_NATIVE,
}

data class MesAdRequestExt(
    val placementUid: String?,
    val adPosition: Int,
    val adPlacementId: String?,
    val languages: List<String>,
    val appAssetId: String,
    val contentId: String,
)

data class MesAdRequest(
    val ts: Long,
    val openrtb: BidRequest?,
    val ext: MesAdRequestExt,
)

data class MesAdResponse(
    val ts: Long,
    val adType: MesAdType,
    val openrtb: OpenRtbBid?,
    val adTitle: String?,
    val adText: String?,
    val adAdvertiser: String?,
)

data class MesAdHideEvent(
    val request: MesAdRequest,
    val response: MesAdResponse,
    val closeReason: String,
)

data class MesAdImpressionEvent(
    val request: MesAdRequest,
    val response: MesAdResponse,
)

data class MesAdReportEvent(
    val request: MesAdRequest,
    val response: MesAdResponse,
    val reportReason: String,
    val reportMessage: String?,
)
