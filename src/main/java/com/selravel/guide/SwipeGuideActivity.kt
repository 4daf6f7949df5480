/*
 * Hosts a guide in a pager whose swiping is turned off through setNoScroll(true) and which the
 * back key cannot leave, so all progress is driven by events from the event bus.
 * CallGuideClickClose shows a dialog, and CallGuideClickOpen requests the phone-state permission.
 * The permission callback posts CallGuideReallyOpen or CallGuideReallyClose, and either one moves
 * the pager to index 1. The SwipeGuide events store the swipe_enable choice and finish the
 * activity. The activity registers for events in onCreate and unregisters in onDestroy, so it only
 * reacts while it exists.
 */
package com.selravel.guide

import android.Manifest
import android.os.Bundle
import android.view.KeyEvent
import com.minovex.library.base.Prefs
import com.minovex.analytics.core.Analytics
import com.selravel.base.BaseActivity
import com.selravel.event.EventBusManager
import com.selravel.eventbus.event.GuideEvent
import com.selravel.manager.AutoModeManager
import com.selravel.widget.dialog.CallGuideDialogFragment
import kjv.bible.kingjamesbible.R
import com.permission.request.PermissionRequester
import com.selravel.widget.NoScrollViewPager
import org.greenrobot.eventbus.Subscribe

class SwipeGuideActivity : BaseActivity() {
    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_call_guide_v2)
        callGuideViewPager.setNoScroll(true)
        callGuideViewPager.adapter = CallGuideViewPager(supportFragmentManager)

        // Checking first keeps a repeated call from registering this instance twice.
        if (!EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().register(this)
        }

        Analytics.sendEvent("open_call_show", "a1_page_show")
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().unregister(this)
        }
    }

    /**
     * 请求电话权限
     */
    private fun requestPhonePermission() {
        try {
            // The result is delivered to PhonePermissionCallback, which posts the event that
            // advances the pager; if the request throws, the exception is only printed and the
            // pager stays where it is.
            PermissionRequester(this).request(arrayOf(Manifest.permission.READ_PHONE_STATE)).subscribe(PhonePermissionCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // The back key is swallowed so the guide cannot be left with it
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else super.onKeyDown(keyCode, event)
    }


    /**
     * The parameter is Any, so event types not matched in the when below fall through and are
     * ignored.
     */
    @Subscribe
    fun onEvent(any: Any?) {
        if (any == null) {
            return
        }

        when (any) {
            is GuideEvent.CallGuideClickClose -> {
                Analytics.sendEvent("open_call_show", "a3_dialog_show")
                val dialog = CallGuideDialogFragment()
                val transaction = supportFragmentManager?.beginTransaction()
                transaction?.add(dialog, "callGuide")
                // commitAllowingStateLoss lets the dialog be added even after the activity state
                // was saved, at the risk of the transaction not surviving a restore.
                transaction?.commitAllowingStateLoss()
            }
            is GuideEvent.CallGuideClickOpen -> {
                requestPhonePermission()
            }
            is GuideEvent.CallGuideReallyOpen -> {
                Analytics.sendEvent("open_call_show", "a5_really_open")
                // Granted or not, the guide moves on to index 1; only the analytics label and
                // stored phone_enable differ from the close branch.
                callGuideViewPager.currentItem = 1
                Analytics.sendEvent("open_swipe_show", "a1_page_show")
            }
            is GuideEvent.CallGuideReallyClose -> {
                Analytics.sendEvent("open_call_show", "a5_really_close")
                callGuideViewPager.currentItem = 1
                Analytics.sendEvent("open_swipe_show", "a1_page_show")
            }
            is GuideEvent.SwipeGuideReallyClose -> {
                Analytics.sendEvent("open_swipe_show", "a2_page_show")
                // Declining still writes the flag, so the choice is recorded either way before the
                // guide closes.
                Prefs.putBoolean("swipe_enable", false)
                finish()
            }
            is GuideEvent.SwipeGuideReallyOpen -> {
                Analytics.sendEvent("open_swipe_show", "a2_really_open")
                Prefs.putBoolean("swipe_enable", true)
                finish()
            }
        }
    }

    /**
     * Any call to finish reports screen_main_home, adds screen_main when auto mode is on, and
     * sends one per-group screen chosen by the stored style test type; an unset or unlisted type
     * sends no group screen.
     */
    override fun finish() {
        super.finish()
        Analytics.sendScreen("screen_main_home")
        if (AutoModeManager.isAutoMode()) {
            Analytics.sendScreen("screen_main")
        }
        when (Prefs.getString("key_group_style_test_type_new", "")) {
            "group_style_a" -> Analytics.sendScreen("screen_main_a")
            "group_style_b" -> Analytics.sendScreen("screen_main_b")
            "group_style_c" -> Analytics.sendScreen("screen_main_c")
            "group_style_d" -> Analytics.sendScreen("screen_main_d")
            "group_style_e" -> Analytics.sendScreen("screen_main_e")
            "group_style_f" -> Analytics.sendScreen("screen_main_f")
            "group_style_g" -> Analytics.sendScreen("screen_main_g")
            "group_style_h" -> Analytics.sendScreen("screen_main_h")
            "group_style_i" -> Analytics.sendScreen("screen_main_i")
            "group_style_j" -> Analytics.sendScreen("screen_main_j")
            "group_style_k" -> Analytics.sendScreen("screen_main_k")
            "group_style_l" -> Analytics.sendScreen("screen_main_l")
            "group_style_m" -> Analytics.sendScreen("screen_main_m")
            "group_style_n" -> Analytics.sendScreen("screen_main_n")
            "group_style_o" -> Analytics.sendScreen("screen_main_o")
            "group_style_p" -> Analytics.sendScreen("screen_main_p")
        }

    }

}

/**
 * Looked up with findViewById on every access rather than cached.
 */
private val SwipeGuideActivity.callGuideViewPager: NoScrollViewPager
    get() = findViewById(R.id.callGuideViewPager)
