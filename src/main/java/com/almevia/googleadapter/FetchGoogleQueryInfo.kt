/*
 * Starts asynchronous Google query info generation for one ad format from a freshly built Ad
 * Manager request; results go to a callback that carries the start time and listener.
 */
package com.almevia.googleadapter

import com.google.android.gms.ads.AdFormat
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.query.QueryInfo
import com.almevia.msp.adapter.GoogleQueryInfoListener
import org.prebid.mobile.rendering.sdk.ManagersResolver

fun fetchGoogleQueryInfo(
    adFormat: AdFormat,
    builder: AdManagerAdRequest.Builder,
    start: Long,
    completeListener: GoogleQueryInfoListener
) {
    QueryInfo.generate(
        ManagersResolver.getInstance().context.applicationContext, adFormat,
        builder.build() , GoogleQueryInfoLoadCallback(start, completeListener)
    )
}
