/*
 * Wraps one achievement row's binding and forwards each reward bean to the row's content view,
 * which does all of the filling in.
 */
package com.selravel.faithachieve.adapter

import com.chad.library.adapter.base.BaseViewHolder
import faith.achievement2.AchievementRewardBean
import yuku.alkitab.debug.databinding.LayoutFaithAchievementAwardItemHolderBinding

class FaithAchievementViewHolder constructor(val binding:LayoutFaithAchievementAwardItemHolderBinding)
    : BaseViewHolder(binding.root) {
    val TAG = FaithAchievementViewHolder::class.java.simpleName
    fun setData(achievementData: AchievementRewardBean){
        binding.faithAchieveContentFa.setData(achievementData)
    }
}
