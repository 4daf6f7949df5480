/*
 * Handles a tap on an ongoing-bar button. It reads the extras set by
 * OngoingBarManager.setClickIntent, reports and records the click, and re-renders the bar. It then
 * forwards the same intent to SplashActivity and closes itself.
 */
package com.selravel.notification.ongoing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.selravel.activity.SplashActivity
import notification2.LandingRouteToken

/**
 * 常驻条按钮的点击中转：上报点击、记录当天已点的任务并刷新常驻条，再交给 SplashActivity 完成跳转。
 */
class OngoingBarClickActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val route = intent.getStringExtra("push_landing_route").orEmpty()
        val source = intent.getStringExtra("ongoing_source").orEmpty()
        // True only when the dot shown at post time names this button: dot QUIZ gives "quiz",
        // which is contained in route "ongoing_quiz"; NONE or a missing extra gives false.
        val redDot =
            intent.getStringExtra("ongoing_red_dot")
                ?.takeIf { it != OngoingBarStateResolver.RedDot.NONE.name }
                ?.let { route.contains(it.lowercase()) }
                ?: false

        OngoingBarManager.reportClick(source, redDot)
        // 记下当天已点的任务，常驻条的小红点随之后移。
        OngoingBarStateResolver.recordClick(route)
        OngoingBarManager.refresh(this)
        startActivity(
            Intent(intent)
                .setClass(this, SplashActivity::class.java)
                .putExtra("push_landing_route_token", LandingRouteToken.newToken())
                .putExtra("ongoing_click_recorded", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        finish()
    }
}
