/*
 * Shared click listener posting a TokenEvent with the string "2" on EventBusUtil for every click.
 */
package com.selravel.quote.adapter

import android.view.View

import login2.EventBusUtil
import login2.TokenEvent as QuoteSelectEvent

internal object QuoteSelectOption2ClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        EventBusUtil.post(QuoteSelectEvent("2"))
    }
}
