/*
 * Click handler that posts SwipeGuideReallyClose; SwipeGuideActivity handles it by storing
 * swipe_enable as false and finishing.
 */
package com.selravel.guide

import android.view.View
import com.selravel.event.EventBusManager
import com.selravel.eventbus.event.GuideEvent

internal object CloseClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        EventBusManager.postEvent(GuideEvent.SwipeGuideReallyClose())
    }
}
