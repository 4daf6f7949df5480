/*
 * Adds MesTracker extension functions that turn an ad request, an optional bid and a loaded MSP ad
 * into hide, impression and report events. Each function builds the request part with
 * getMesAdRequest and the response part with getMesAdResponse. It then passes the finished event
 * to the tracker's member method of the same name. Hide and report events are silently dropped
 * when the request is null.
 */
package com.almevia.mes.android

import com.almevia.mes.android.data.MesAdHideEvent
import com.almevia.mes.android.data.MesAdImpressionEvent
import com.almevia.mes.android.data.MesAdReportEvent
import com.almevia.mes.android.data.MesAdRequest
import com.almevia.mes.android.data.MesAdRequestExt
import com.almevia.mes.android.data.MesAdResponse
import com.almevia.mes.android.data.MesAdType
import com.almevia.msp.api.AdRequest
import com.almevia.msp.api.BannerAdView
import com.almevia.msp.api.MSPAd
import com.almevia.msp.api.NativeAd
import com.almevia.msp.util.UserId
import oi.a_2 as OpenRtbBid
import org.prebid.mobile.rendering.models.openrtb.BidRequest

object MesTrackerExt {
    private fun getMesAdRequest(
        request: AdRequest,
        bid: OpenRtbBid?,
        ad: MSPAd,
    ): MesAdRequest {
        // Only the id is copied from the bid, via x(); with no bid the OpenRTB request stays null.
        val openRtbRequest =
            bid?.let {
                BidRequest().apply {
                    id = it.x()
                }
            }
        var adPosition = 0
        // A missing or non-numeric position falls back to 0; for example "3" gives 3 but "top"
        // gives 0.
        request.customParams["position"]?.let { it ->
            adPosition = it.toString().toIntOrNull() ?: 0
        }
        // Prefers the bidder placement id recorded in the ad's info, otherwise uses the request's
        // own placement id.
        val adPlacementId = (ad.adInfo["bidder_placement_id"]?.toString()) ?: request.placementId
        val appAssetId =
            (request.customParams["ad_slot_id"] as? String) ?: ""
        // Falls back to the cached user id when the request carries none
        val contentId =
            (request.customParams["user_id"] as? String) ?: (
                UserId.cachedUserId?.toString() ?: ""
            )
        val requestExt =
            MesAdRequestExt(
                placementUid = request.placementId,
                adPosition = adPosition,
                adPlacementId = adPlacementId,
                languages = emptyList(),
                appAssetId = appAssetId,
                contentId = contentId,
            )
        // The first constructor argument is always 0L here, whatever the request.
        return MesAdRequest(
            0L,
            openRtbRequest,
            requestExt,
        )
    }

    private fun getMesAdResponse(
        ad: MSPAd,
        bid: OpenRtbBid?,
    ): MesAdResponse {
        // A missing load time, or one not stored as a Long, becomes 0.
        val adLoadedAt = ad.adInfo["ad_loaded_at"] as? Long ?: 0L
        // Only banner and native ads get a specific type; every other MSPAd subtype is reported as
        // unspecified.
        val adType =
            when (ad) {
                is BannerAdView -> {
                    MesAdType.AD_TYPE_DISPLAY
                }

                is NativeAd -> {
                    MesAdType.AD_TYPE_NATIVE
                }

                else -> {
                    MesAdType.AD_TYPE_UNSPECIFIED
                }
            }
        // Title, body and advertiser are filled only for native ads and stay null for all other
        // types.
        val adTitle = (ad as? NativeAd)?.title
        val adText = (ad as? NativeAd)?.body
        val adAdvertiser = (ad as? NativeAd)?.advertiser
        return MesAdResponse(
            ts = adLoadedAt,
            adType = adType,
            openrtb = bid,
            adTitle = adTitle,
            adText = adText,
            adAdvertiser = adAdvertiser,
        )
    }

    /**
     * Does nothing when request is null, because the request part of the event cannot be built
     * without it.
     */
    fun MesTracker.trackAdHide(
        request: AdRequest?,
        bid: OpenRtbBid?,
        ad: MSPAd,
        reason: String,
    ) {
        request?.also { req ->
            val event =
                MesAdHideEvent(
                    request = getMesAdRequest(req, bid, ad),
                    response = getMesAdResponse(ad, bid),
                    closeReason = reason,
                )
            this.trackAdHide(event)
        }
    }

    /**
     * Unlike hide and report, the request here is non-null, so an impression event is always sent.
     */
    fun MesTracker.trackAdImpression(
        adRequest: AdRequest,
        bid: OpenRtbBid?,
        ad: MSPAd,
    ) {
        val event =
            MesAdImpressionEvent(
                request = getMesAdRequest(adRequest, bid, ad),
                response = getMesAdResponse(ad, bid),
            )
        this.trackAdImpression(event)
    }

    /**
     * Like trackAdHide, skips the event entirely when request is null; a null reportMessage is
     * passed through unchanged.
     */
    fun MesTracker.trackAdReport(
        request: AdRequest?,
        bid: OpenRtbBid?,
        ad: MSPAd,
        reason: String,
        reportMessage: String?,
    ) {
        request?.also { req ->
            val event =
                MesAdReportEvent(
                    request = getMesAdRequest(req, bid, ad),
                    response = getMesAdResponse(ad, bid),
                    reportReason = reason,
                    reportMessage = reportMessage,
                )
            this.trackAdReport(event)
        }
    }
}
