/*
 * Debug screen that wires four buttons of its inflated binding to handlers that reset
 * faith-achievement preference flags, rerun the old-data step, show a sample achievement dialog,
 * and log the remind config as JSON. The handlers keep no state of their own; they only write
 * preference keys and call the stores, and start() opens the screen from any context.
 */
package com.selravel.debug

import achievement.FaithAchievementOldDataHelper
import app.amen.FaithAchievementStore
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.selravel.base.BaseActivity
import com.selravel.utils.GsonUtil
import com.selravel.utils.ToastUtil
import app.remind.RemindConfigManager
import app.binding.AchievementTestBinding
import app.achievement2.FaithAchievementDialog
import logging2.Logger2
import prefs.PrefsHelper
import resources.R

class AchievementTestActivity : BaseActivity() {
    private val tag = "faith_achievement"

    private lateinit var binding: AchievementTestBinding

    /**
     * The binding must be inflated and set as content before the listeners are attached, because
     * the button fields come from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AchievementTestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.button2.setOnClickListener{onResetClick(it)}
        binding.button3.setOnClickListener{onShowDialogClick(it)}
        binding.button5.setOnClickListener{onClearFlagsClick(it)}
        binding.button6.setOnClickListener{onLogDataClick(it)}

    }

    /**
     * The flag is written as false before dealOldData(false) is called, so that call runs with the
     * flag already cleared; the toast shows only after it returns.
     */
    private fun onResetClick(view: View) {
        PrefsHelper.putBoolean("is_deal_old_data_for_faith_achievement", false)
        FaithAchievementOldDataHelper.dealOldData(false)
        ToastUtil.showShortText("finish")
    }

    private fun onShowDialogClick(view: View) {
        FaithAchievementDialog(this,R.drawable.icon_fa_streak_connect_3,"hahhahahha").show()
    }

    /**
     * syncAchievements runs first. The dialog-shown key is then removed and the flag that
     * onResetClick clears is reset. Unlike onResetClick, this does not call dealOldData.
     */
    private fun onClearFlagsClick(view: View) {
        FaithAchievementStore.syncAchievements()
        PrefsHelper.remove("is_show_old_faith_achievement_dialog")
        PrefsHelper.putBoolean("is_deal_old_data_for_faith_achievement", false)
        ToastUtil.showShortText("finish")

    }
    /**
     * Logs the whole remind config as one JSON line under the "faith_achievement" tag.
     */
    private fun onLogDataClick(view: View) {
        Logger2.info(tag,GsonUtil.toJson(RemindConfigManager.getConfig()))
    }
    companion object {

        fun start(context: Context) {
            val intent = Intent(context, AchievementTestActivity::class.java)
            context.startActivity(intent)
        }
    }

}
