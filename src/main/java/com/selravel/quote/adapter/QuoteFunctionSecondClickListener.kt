/*
 * Shared click listener that posts an IntValueEvent carrying 200 on EventBusUtil for every click.
 */
package com.selravel.quote.adapter

import android.view.View

import login2.EventBusUtil
import login2.IntValueEvent as QuoteFunctionEvent

internal object QuoteFunctionSecondClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        EventBusUtil.post(QuoteFunctionEvent(200))
    }
}
