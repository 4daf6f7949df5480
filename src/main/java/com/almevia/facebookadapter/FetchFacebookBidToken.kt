/*
 * Fetches a Facebook bidder token on the calling thread, logs it with the time taken, then passes
 * it to the completion listener.
 */
package com.almevia.facebookadapter

import android.content.Context
import com.facebook.ads.BidderTokenProvider
import com.almevia.msp.adapter.FacebookBidTokenListener
import logging.Logger
import kotlin.jvm.internal.Ref

fun fetchFacebookBidToken(
    completeListener: FacebookBidTokenListener,
    facebookBidToken: Ref.ObjectRef<String>,
    context: Context
) {
    val startFetchFacebookToken: Long = System.currentTimeMillis()
    // The token is stored in the shared reference before the listener is called, so the caller's
    // reference already holds it when the callback runs.
    facebookBidToken.element = BidderTokenProvider.getBidderToken(context)
    Logger.info("Got Facebook token: ${facebookBidToken.element}")
    Logger.info("Time spent getting fb token: ${System.currentTimeMillis() - startFetchFacebookToken}")
    completeListener.onComplete(facebookBidToken.element)
}
