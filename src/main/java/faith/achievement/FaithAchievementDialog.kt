/*
 * Shows the unlock dialog for an achievement id, after filtering out screens where it must not
 * appear. A single weak reference to the dialog currently shown is kept together with the id it
 * was shown for. showDialog resolves the resource data and saved record, builds the message, shows
 * the dialog, lights the Me tab dot, logs an analytics event and posts an empty id. dismissDialog
 * closes the dialog early and reposts its id so it can be shown again, while the dismiss listener
 * only clears the stored state.
 */
package faith.achievement

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import app.achievement.FaithAchievementManager
import app.resources.StringResources
import com.minovex.common.analyze.AnalyzeHelper
import com.selravel.activity.MainActivity
import com.selravel.activity.SplashActivity
import com.selravel.base.App
import com.selravel.base.BaseActivity
import com.selravel.home.activity.ReadBookResultActivity
import com.selravel.quote.moodflow.MoodFlowActivity
import com.selravel.quote.moodflow.MoodFlowNavigator
import com.selravel.quote.moodflow.history.MoodHistoryActivity
import com.selravel.result.activity.AmenResultStreakActivity
import com.selravel.result.activity.ResultUIActivity
import com.selravel.utils.AppUtil
import com.selravel.utils.CrashlyticsUtil
import faith.achievement2.AchievementRepository
import logging2.Logger2
import java.lang.ref.WeakReference

/**
 * 信仰成就解锁 Dialog
 */
object FaithAchievementDialog {
    
    /**
     * The dialog class shares this object's simple name, hence the fully qualified type. The weak
     * reference lets the dialog be collected, after which get() returns null and dismissDialog has
     * nothing to do.
     */
    private var dialogRef: WeakReference<app.achievement2.FaithAchievementDialog>? = null
    private var showingId: String = "" // 正在显示的成就ID，关闭时重新发送
    private val tag = "faith_achievement"
    
    /**
     * 成就ID与所属Activity的映射
     * 用于判断成就弹窗是否应该在当前界面显示
     */
    private val achievementActivities: Map<String, Class<out BaseActivity>> = mapOf(
        "achievement_9" to ResultUIActivity::class.java,
        "achievement_3" to ResultUIActivity::class.java,
        "achievement_7" to MainActivity::class.java,
        "achievement_10" to ReadBookResultActivity::class.java,
        "achievement_11" to MainActivity::class.java,
    )

    @JvmStatic
    fun dismissDialog() {
        val dialog = dialogRef?.get()
        // State is cleared before dismiss, so the dismiss listener sees dialogRef as null and
        // leaves it alone. The saved id is reposted in finally even when dismiss throws, but only
        // if a dialog was actually showing.
        val pendingShowingId = showingId // 保存当前显示的ID
        dialogRef = null
        showingId = ""
        
        if (dialog != null && dialog.isShowing) {
            try {
                dialog.dismiss()
            } catch (e: IllegalArgumentException) {
                CrashlyticsUtil.logException(e)
            } finally {
                if (pendingShowingId.isNotEmpty()) {
                    FaithAchievementManager.faithAchievementIdLiveData.postValue(pendingShowingId)
                }
            }
        }
    }

    /**
     * 去掉旧版成就ID前缀 "old_"
     * old_achievement_1 -> achievement_1
     */
    private fun stripOldPrefix(faithAchievementId: String): String {
        // replace removes every occurrence of the prefix, not only a leading one.
        return faithAchievementId.replace("old_", "")
    }

    private fun isOldUser(faithAchievementId: String): Boolean {
        return faithAchievementId.startsWith("old_")
    }

    /**
     * 显示成就解锁弹窗
     * @param context 当前Activity上下文
     * @param faithAchievementId 成就ID (可能带有 "old_" 前缀)
     */
    @JvmStatic
    fun showDialog(context: Context, faithAchievementId: String) {
        if (TextUtils.isEmpty(faithAchievementId)) {
            Logger2.log(tag, "faithAchievementId is null , no show dialog")
            return
        }
        
        // MoodFlow 显示时不显示成就弹窗
        if (MoodFlowNavigator.isClaimed() || context is MoodFlowActivity) {
            return
        }
        if (context is MoodHistoryActivity) {
            return
        }
        
        Logger2.log(tag, "showDialog : $faithAchievementId")
        
        // 检查是否应该在当前界面显示
        if (!isOldUser(faithAchievementId)) {
            val printArchActivity = achievementActivities[faithAchievementId]
            if (printArchActivity != null) {
                var filterActivity = false
                // 特殊处理：AmenResultStreakActivity 也可以显示 achievement_9 / achievement_3
                if (context is AmenResultStreakActivity && (
                        faithAchievementId == "achievement_9" ||
                                faithAchievementId == "achievement_3"
                        )
                ) {
                    filterActivity = true
                }
                // 如果当前Activity不是目标Activity，且不满足特殊条件，不显示弹窗
                if (context.javaClass != printArchActivity && !filterActivity) {
                    return
                }
            }
        }
        
        // 处理旧用户ID
        var processedId = faithAchievementId
        if (isOldUser(faithAchievementId)) {
            Logger2.log(tag, "showDialog old user : $processedId")
            processedId = stripOldPrefix(faithAchievementId)
        }
        
        // 检查Activity状态
        if (AppUtil.isActivityDestroyed(context) || context !is Activity || context is SplashActivity) {
            return
        }
        
        // 获取成就资源数据
        val resourceData = AchievementRepository.achievements.find { it.achievementId == processedId } ?: return
        
        // 获取成就记录
        val achievementRecord = FaithAchievementManager.getAchievementRecord(processedId)
        // With no saved record nothing is shown and no empty id is posted, unlike the
        // empty-arrives case below.
        if (achievementRecord != null) {
            if (achievementRecord.arrivesList.isEmpty()) {
                // 没有任何阶段达成，不显示
                Logger2.log(tag, "this achievement no arrive any stage, no show dialog")
                FaithAchievementManager.postAchievementId("")
                return
            }
            
            // 获取最后达成的阶段
            val lastAchievement = achievementRecord.arrivesList.last()
            // The dialog reflects the most recent stage entry, which for the cycle and streak
            // updaters is a running completion number rather than a configured stage value.
            val stageProgress = FaithAchievementManager.getStageProgress(processedId, lastAchievement.stage)
            val achievementName = App.appContext.getString(resourceData.achievementName)
            val message = App.appContext.getString(
                StringResources.faith_achievement_toast_tips,
                achievementName
            )
            val faithAchievementDialog = app.achievement2.FaithAchievementDialog(
                context,
                stageProgress,
                message
            )
            
            // 保存引用
            dialogRef = WeakReference(faithAchievementDialog)
            // The original id, prefix included, is stored so a repost from dismissDialog takes the
            // same old-user path again.
            showingId = faithAchievementId
            
            faithAchievementDialog.setOnDismissListener { di ->
                onDialogDismissed(faithAchievementDialog, di)
            }
            faithAchievementDialog.show()
            
            // 更新"我的"Tab红点
            FaithAchievementManager.updateMeTabDot(true)
            
            // 记录成就阶段达成事件
            AnalyzeHelper.getInstance().logFaithAchievementStageUnlock(achievementName, lastAchievement.stage)
            
            // 清理已显示的成就ID
            FaithAchievementManager.postAchievementId("")
        }
    }

    /**
     * Dialog 关闭回调
     */
    private fun onDialogDismissed(
        dialog: app.achievement2.FaithAchievementDialog,
        di: DialogInterface,
    ) {
        // State is cleared only if this dialog is still the tracked one, so a dialog closed after
        // a newer one was shown cannot wipe the newer reference.
        if (dialogRef?.get() == dialog) {
            dialogRef = null
            showingId = ""
        }
    }

    /**
     * 标记成就为已显示
     * 更新"我的"Tab红点显示
     */
    fun markShown(faithAchievementId: String) {
        // The Me tab dot is lit only when the record has at least one reached stage; an empty id
        // or a missing record does nothing.
        if (faithAchievementId.isEmpty()) return
        
        // 处理旧用户ID
        val processedId = if (isOldUser(faithAchievementId)) {
            stripOldPrefix(faithAchievementId)
        } else {
            faithAchievementId
        }
        
        // 获取成就记录并更新红点
        val achievementRecord = FaithAchievementManager.getAchievementRecord(processedId)
        if (achievementRecord != null && achievementRecord.arrivesList.isNotEmpty()) {
            FaithAchievementManager.updateMeTabDot(true)
        }
    }
}
