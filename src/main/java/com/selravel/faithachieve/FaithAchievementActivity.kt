/*
 * Shows the faith achievement screen. Each open clears the me-tab dot and makes the top bar close
 * the page. It loads achievement groups into a vertical list once they arrive on the main thread,
 * and logs where the screen was opened from. The companion start method puts that source into the
 * page_source extra, which onCreate reads back.
 */
package com.selravel.faithachieve

import io.reactivex.android.schedulers.AndroidSchedulers
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.achievement.FaithAchievementManager
import faith.achievement2.AchievementRewardBean
import app.achievement3.AchievementAdapter
import com.minovex.common.analyze.AnalyzeHelper
import com.selravel.base.BaseActivity
import app.binding.FaithAchievementBinding
import observer.ObserverAdapter
import app.resources.AttrIds
import theme2.ThemeHelper

class FaithAchievementActivity : BaseActivity() {
    lateinit var binding: FaithAchievementBinding
    private val pageName = "faith_achievement"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FaithAchievementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupEdgeToEdge(window)
        // Passes false to the manager's me-tab dot update on every open of this screen.
        FaithAchievementManager.updateMeTabDot(false)

        binding.topBarView.setOnClickListener {
            finish()
        }
        binding.topBarView.setBackgroundColor(ThemeHelper.getInstance().getColor(AttrIds.meFaithTopBg))
        binding.achievementRv.layoutManager = LinearLayoutManager(this)
        // Each emitted list builds a new adapter over a mutable copy, so a later emission replaces
        // the whole list.
        FaithAchievementManager.getAchievementGroups()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverAdapter<List<AchievementRewardBean>>() {
                override fun onNext(t: List<AchievementRewardBean>) {
                    binding.achievementRv.adapter = AchievementAdapter(t.toMutableList())
                }
            })
        // Logging is skipped when the extra is missing or empty, for example when the activity is
        // started without start().
        val source = intent.getStringExtra("page_source")
        if (!source.isNullOrEmpty()) {
            AnalyzeHelper.getInstance().logScreenSource("achievement_scr", source)
        }
    }

    companion object {

        /**
         * The source string becomes the page_source extra that onCreate logs as the screen source.
         */
        fun start(context: Context, source: String) {
            val intent = Intent(context, FaithAchievementActivity::class.java)
            intent.putExtra("page_source", source)
            context.startActivity(intent)
        }
    }
}
