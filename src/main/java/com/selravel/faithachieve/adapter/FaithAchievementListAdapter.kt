/*
 * Shows achievement reward beans in a quick-adapter list. Each row's holder wraps an inflated item
 * binding, and binding a row just hands the bean to that holder, which passes it on to the row's
 * content view. The adapter itself never touches individual views.
 */
package com.selravel.faithachieve.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import faith.achievement2.AchievementRewardBean
import yuku.alkitab.debug.databinding.LayoutFaithAchievementAwardItemHolderBinding

class FaithAchievementListAdapter constructor(data: List<AchievementRewardBean>) :
    BaseQuickAdapter<AchievementRewardBean, FaithAchievementViewHolder>(data) {

    val TAG = FaithAchievementListAdapter::class.java.simpleName


    override fun convert(helper: FaithAchievementViewHolder, item: AchievementRewardBean) {
        helper.setData(item)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): FaithAchievementViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // With attachToParent set to false, the RecyclerView adds the row view itself once the
        // holder is returned.
        val binding = LayoutFaithAchievementAwardItemHolderBinding.inflate(inflater, parent, false)
        return FaithAchievementViewHolder(binding)
    }
}
