/*
 * Builds share content for an amen result on the IO dispatcher by picking the devotion or verse
 * store from the result's origin, then stamps the caller's source and streak count onto the
 * returned bean.
 */
package com.selravel.result.streak

import com.selravel.base.App
import com.selravel.bean.vodmanage.DodManager
import com.selravel.bean.vodmanage.VodManager
import com.selravel.detail.AmenResult
import com.selravel.home.model.ShareContentBean
import detail.type.DetailTypes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AmenResultShareContentLoader {
    suspend fun load(
        result: AmenResult,
        streakDays: Int,
        source: String
    ): ShareContentBean = withContext(Dispatchers.IO) {
        val shareContentBean = if (DetailTypes.isDevotionOrDod(result.from)) {
            // Devotion lookup uses only the date, so isNight has no effect on this branch.
            val vodInfo = DodManager.getInstance().getDod(App.appContext, result.date)
                ?: throw IllegalArgumentException("Missing Devotion share content for ${result.date}")
            vodInfo.getShareContentBean("amen_result_scr")
        } else {
            // A missing entry in either branch throws IllegalArgumentException out of load to the
            // suspending caller.
            val vodInfo = VodManager.getInstance().loadVodInfo(App.appContext, result.date, result.isNight)
                ?: throw IllegalArgumentException("Missing Verse share content for ${result.date}")
            vodInfo.getShareContentBean("amen_result_scr")
        }
        // These are set after the bean is built, so they replace any value it already held.
        shareContentBean.source = source
        shareContentBean.streakDays = streakDays
        shareContentBean
    }
}
