package com.selravel.guide

import android.view.View
import com.selravel.event.EventBusManager
import com.selravel.event.model.GuideEvents

internal object CloseClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        // SwipeGuideActivity handles this by storing swipe_enable false and finishing.
        EventBusManager.postEvent(GuideEvents.SwipeClosed())
    }
}
