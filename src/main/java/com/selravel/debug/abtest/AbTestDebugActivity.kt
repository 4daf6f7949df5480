package com.selravel.debug.abtest

import android.content.Context
import android.os.Bundle
import app.abtest.AbTestDebugViewModel
import com.selravel.base.BaseActivity
import com.selravel.debug.updateSystemBarIcons
import com.selravel.utils.ToastUtil

/**
 * App 内调试实验值覆盖入口。
 *
 * 当前构建不开放实验值覆盖：进入时提示“当前构建不开放实验值覆盖”并直接关闭页面。
 */
class AbTestDebugActivity : BaseActivity() {
    private lateinit var vm: AbTestDebugViewModel

    // 不处理导航栏内边距。
    override fun applyNavigationBarInset(navBarBottom: Int) {}

    // 不处理状态栏内边距。
    override fun applyStatusBarInset(statusBarTop: Int) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ToastUtil.showShortText("当前构建不开放实验值覆盖")
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Guards the lateinit vm, since reading it before assignment would throw.
        if (!::vm.isInitialized) {
            return
        }
        updateSystemBarIcons(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (::vm.isInitialized) {
            outState.putString("ab_debug_query", vm.getState().query)
            // 每个实验的选中值，未选中记为 -1。
            outState.putBundle("ab_debug_selections", Bundle().apply {
                for (item in vm.getState().items) {
                    // -1 marks no selection, so a selected value of -1 reads back the same as
                    // none. Items sharing a key overwrite each other.
                    putInt(item.name, item.selection ?: -1)
                }
            })
        }
        super.onSaveInstanceState(outState)
    }

    companion object {
        /**
         * Only shows the notice and starts no activity.
         */
        fun start(context: Context) {
            ToastUtil.showShortText("当前构建不开放实验值覆盖")
        }
    }
}
