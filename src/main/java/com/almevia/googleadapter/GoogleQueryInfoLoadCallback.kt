package com.almevia.googleadapter

import com.almevia.msp.adapter.GoogleQueryInfoListener
import com.google.android.gms.ads.query.QueryInfo
import com.google.android.gms.ads.query.QueryInfoGenerationCallback
import logging.Logger

/** Hands the generated query string (null on failure) to the listener, logging the time it took since start. */
class GoogleQueryInfoLoadCallback(
    private val start: Long,
    private val completeListener: GoogleQueryInfoListener
) : QueryInfoGenerationCallback {
    override fun onSuccess(queryInfo: QueryInfo) {
        Logger.info("Time spent getting google query info: ${System.currentTimeMillis() - start}")
        completeListener.onComplete(queryInfo.query)
    }

    override fun onFailure(error: String) {
        Logger.info("Failed to get google query info: $error")
        completeListener.onComplete(null)
    }
}
