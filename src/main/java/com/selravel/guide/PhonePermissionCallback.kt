/*
 * Receives the result of the phone-state permission request made by SwipeGuideActivity. It stores
 * the result under the phone_enable preference and posts CallGuideReallyOpen or
 * CallGuideReallyClose back to the activity.
 */
package com.selravel.guide

import com.minovex.library.base.Prefs
import com.selravel.event.EventBusManager
import rx.functions.Action1

/**
 * 电话权限申请回调
 */
internal object PhonePermissionCallback : Action1<Boolean> {

    override fun call(permission: Boolean?) {
        handlePhoneEnable(permission)
    }

    /**
     * 电话权限打开/关闭 事件处理
     */
    private fun handlePhoneEnable(permission: Boolean?) {
        // Either branch advances the activity's pager to the same page; only the stored flag and
        // event type differ.
        if (permission!!) {
            Prefs.putBoolean("phone_enable", true)
            EventBusManager.getInstance().post(com.selravel.eventbus.event.GuideEvent.CallGuideReallyOpen())
        } else {
            Prefs.putBoolean("phone_enable", false)
            EventBusManager.getInstance().post(com.selravel.eventbus.event.GuideEvent.CallGuideReallyClose())
        }
    }
}
