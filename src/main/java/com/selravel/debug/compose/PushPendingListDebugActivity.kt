/*
 * Retired debug screen. onCreate finishes at once and start does nothing, so the screen never
 * stays open.
 */
package com.selravel.debug.compose

import android.content.Context
import android.os.Bundle
import com.selravel.base.BaseActivity

/**
 * 调试页已下线，进入即关闭。
 */
class PushPendingListDebugActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
    companion object {
        fun start(context: Context) {
        }
    }
}
