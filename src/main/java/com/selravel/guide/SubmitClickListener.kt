/*
 * Click handler that posts SwipeGuideReallyOpen; SwipeGuideActivity handles it by storing
 * swipe_enable as true and finishing.
 */
package com.selravel.guide

import android.view.View
import com.selravel.event.EventBusManager
import com.selravel.eventbus.event.GuideEvent

internal object SubmitClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        EventBusManager.postEvent(GuideEvent.SwipeGuideReallyOpen())
    }
}
