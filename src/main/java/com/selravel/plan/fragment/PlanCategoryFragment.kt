/*
 * Shows plans as one vertical list of mixed rows. loadData fetches all topics, applyTopics
 * rebuilds planEntities from them and refreshes the adapter, and a PlanStateChangeEvent triggers
 * the same reload on the main thread. An ExposureTracker, built with a trace source taken from the
 * host activity, checks the root view after each load and on every scroll change. The fragment is
 * on the event bus from onCreate to onDestroy, while the scroll listener and tracker live only
 * from onViewCreated to onDestroyView.
 */
package com.selravel.plan.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import app.plan.ui.PlanMultiAdapter
import events.AppEventBus
import com.minovex.library.base.CollectionUtil
import com.selravel.activity.MainActivity
import com.selravel.base.BaseFragment
import com.selravel.plan.entity.PlanHeadRecommend
import com.selravel.plan.entity.PlanMultiEntity
import com.selravel.plan.entity.PlanTopicContent
import com.selravel.plan.entity.PlanTopicTitles
import com.selravel.plan.entity.Topic
import app.binding.PlanCategoryBinding
import event.PlanStateChangeEvent
import app.core.AppLogger
import org.greenrobot.eventbus.ThreadMode
import app.plan.PlanHelper
import app.plan.TopicRepository
import org.greenrobot.eventbus.Subscribe
import tracking.ExposureTracker

/**
 * 不同分类下的计划列表
 */
class PlanCategoryFragment : BaseFragment() {

    private lateinit var binding: PlanCategoryBinding
    /**
     * The adapter is handed planEntities itself, so applyTopics edits that list in place and then
     * only needs to notify.
     */
    private var topicAdapter: PlanMultiAdapter? = null
    private val planEntities = mutableListOf<PlanMultiEntity>()
    private var exposureTracker: ExposureTracker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!AppEventBus.getBus().isRegistered(this)) AppEventBus.getBus().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PlanCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        if (AppEventBus.getBus().isRegistered(this)) AppEventBus.getBus().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener must be the same instance that setupExposureTracker added; clearing the
        // tracker makes exposure callbacks that run later return early.
        binding.root.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        exposureTracker = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(planStateChangeEvent: PlanStateChangeEvent?) { loadData() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(context)
        binding.recycler.layoutManager = layoutManager
        topicAdapter = PlanMultiAdapter(mContext, planEntities)
        binding.recycler.adapter = topicAdapter
        // The adapter is set before loadData so that its notify reaches the list, and the tracker
        // exists before the first load so the check posted afterwards has a tracker.
        setupExposureTracker()
        loadData()
    }

    // Outside the main screen, the opening intent may name the trace source
    private fun getTraceSource(): String {
        // With no host or inside MainActivity the source is "plan_scr"; for another host with a
        // trace_source extra of "x" it is "x", and an empty or missing extra falls back to
        // "plan_scr".
        val hostActivity = activity ?: return "plan_scr"
        if (hostActivity is MainActivity) {
            return "plan_scr"
        }
        val traceSource = hostActivity.intent?.getStringExtra("trace_source")
        if (!traceSource.isNullOrEmpty()) {
            return traceSource
        }
        return "plan_scr"
    }

    private fun setupExposureTracker() {
        val traceSource = getTraceSource()
        exposureTracker = ExposureTracker(traceSource)
        // The listener fires on any scroll within the root's view tree.
        binding.root.viewTreeObserver.addOnScrollChangedListener(scrollListener)
    }

    /**
     * A property initialized when the fragment is built, so add and remove get the same instance.
     */
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener {
        reportScrollExposure(this)
    }

    private fun loadData() {
        AppLogger.e("PlanCategoryFragment", "loadData: 1")
        TopicRepository.loadTopics {
            applyTopics(this, it)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(category: String?) = PlanCategoryFragment().apply {
            arguments = Bundle().apply { putString("category", category) }
        }

        private fun applyTopics(fragment: PlanCategoryFragment, topics: List<Topic>) {
            AppLogger.e("PlanCategoryFragment", "loadData: 2 " + topics.size)
            // An empty result returns before clearing, so the rows already shown stay.
            if (CollectionUtil.isEmpty(topics)) return

            // Clearing first keeps repeated reloads from duplicating rows.
            fragment.planEntities.clear()

            // Row order is the recommendation header, then the titles row, then one type-3 row per
            // topic, so 4 topics give 6 rows.
            fragment.planEntities.add(PlanMultiEntity(PlanMultiEntity.TYPE_TOPIC, PlanHeadRecommend(PlanHelper.selectRecommendPlans(topics))))
            fragment.planEntities.add(PlanMultiEntity(PlanMultiEntity.TYPE_BOTTOM, PlanTopicTitles(PlanHelper.getTopicTypePairs(topics))))
            for (topic in topics) {
                fragment.planEntities.add(PlanMultiEntity(3, PlanTopicContent(topic)))
            }

            fragment.topicAdapter?.notifyDataSetChanged()
            // Posting lets the check run after the list has laid out the new rows.
            fragment.binding.root.post { reportExposure(fragment) }
        }

        private fun reportExposure(fragment: PlanCategoryFragment) {
            // The tracker is null after onDestroyView, so a post that runs late does nothing.
            val tracker = fragment.exposureTracker ?: return
            tracker.checkExposure(fragment.binding.root)
        }

        private fun reportScrollExposure(fragment: PlanCategoryFragment) {
            val tracker = fragment.exposureTracker ?: return
            tracker.checkExposure(fragment.binding.root)
        }
    }

}
