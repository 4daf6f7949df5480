/*
 * Shows the plans of one topic in a two-column grid. start() puts the topic id and title into the
 * intent, and onCreate reads them back to set the title and to ask TopicRepository for that
 * topic's plans, which are bound in its callback. The activity is on the app event bus from
 * onCreate until onDestroy, and any PlanTopicChangeEvent closes it.
 */
package com.selravel.plan.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.plan.ui.PlanListAdapter
import events.AppEventBus
import com.minovex.library.base.CollectionUtil
import com.selravel.base.BaseActivity
import com.selravel.plan.entity.Plan
import app.binding.ActivityTopicPlanListBinding
import com.selravel.detail.view.widget.GridSpacingItemDecoration
import app.model2.PlanTopicChangeEvent
import app.plan.TopicRepository
import res.DimenRes
import org.greenrobot.eventbus.Subscribe

class TopicPlanListActivity : BaseActivity() {
    private val tag = TopicPlanListActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityTopicPlanListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupEdgeToEdge(window)

        binding.topBarView.setBackListener { finishActivity(this) }
        // A missing title extra gives an empty title rather than null.
        binding.topBarView.setTitle(intent.getStringExtra("topic_title") ?: "")

        // The id extra is passed on unchecked, so it is null if the activity was opened without
        // the "topic_id" extra that start() sets.
        TopicRepository.loadTopicPlans(intent.getStringExtra("topic_id")) {
            bindTopicList(binding.planRv, it)
        }

        // Checking isRegistered first keeps a second onCreate from registering the same subscriber
        // twice.
        if (!AppEventBus.getBus().isRegistered(this)) AppEventBus.getBus().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (AppEventBus.getBus().isRegistered(this)) AppEventBus.getBus().unregister(this)
    }

    /**
     * No thread mode is given, so EventBus's default delivers the event on the posting thread; any
     * topic change closes the screen whatever the event holds.
     */
    @Subscribe
    fun onEvent(event: PlanTopicChangeEvent) {
        finish()
    }

    companion object {
        private fun finishActivity(activity: TopicPlanListActivity) {
            activity.finish()
        }

        private fun bindTopicList(view: RecyclerView, list: List<Plan>?) {
            // A null or empty list leaves the RecyclerView untouched, with no adapter or layout
            // manager set.
            if (!CollectionUtil.isEmpty(list)) {
                // Adding the spacing only when no decoration exists keeps repeated binds from
                // stacking the gaps.
                if (view.itemDecorationCount == 0) {
                    val vSpace = view.resources.getDimension(DimenRes.qb_px_20).toInt()
                    val hSpace = view.resources.getDimension(DimenRes.qb_px_20).toInt()
                    view.addItemDecoration(GridSpacingItemDecoration(2, hSpace, vSpace, false))
                }
                // The span count of 2 must match the column count given to
                // GridSpacingItemDecoration above.
                view.layoutManager = GridLayoutManager(view.context, 2)
                val adapter = PlanListAdapter(true, list, view.context, 1)
                view.adapter = adapter
            }
        }

        /**
         * The extra keys here must match those read in onCreate.
         */
        fun start(context: Context, topicTitle: String, topicId: String) {
            val intent = Intent(context, TopicPlanListActivity::class.java)
            intent.putExtra("topic_id", topicId)
            intent.putExtra("topic_title", topicTitle)
            context.startActivity(intent)
        }
    }
}
