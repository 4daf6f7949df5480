/*
 * Shows one plan's details from an id passed in the intent and lets the user start it. onCreate
 * loads the plan from TopicRepository, fills the header views, builds a horizontal list of other
 * plans in the same topic and registers on the event bus. If the id is empty or no plan is found,
 * it returns before any of that, leaving the screen unfilled and the buttons without listeners.
 * Tapping start runs joinPlan, which records the plan and may open the book detail screen. It then
 * posts events, one of which comes back to this activity's own subscriber and closes it.
 */
package com.selravel.plan.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CreatePlanBinding
import app.model2.IntHolder
import events.PlanJoinedEvent
import events.PlanStartedEvent
import app.model2.PlanTopicChangeEvent
import events.FinishJoinPlanEvent
import app.plan.TopicRepository
import app.plan.UserProfile2
import app.plan.ui.PlanListAdapter
import app.resources.DrawableIds
import app.resources.StringResources
import shape.ViewStyler
import eventbus.core.EventBusHelper
import com.bumptech.glide.Glide
import com.minovex.common.analyze.AnalyzeHelper
import com.selravel.base.BaseActivity
import com.selravel.plan.entity.Plan
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class JoinPlanActivity: BaseActivity() {
    /**
     * Null until onCreate finds the plan; joinPlan and initRecommendList return at once while it
     * is null.
     */
    private var plan: Plan? = null
    private var adapter: PlanListAdapter? = null
    private lateinit var binding: CreatePlanBinding

    companion object {
        @JvmStatic
        fun start(context: Context, planId: String?) {
            val i = Intent(context, JoinPlanActivity::class.java)
            // onCreate reads this same key; a null or empty id leaves the opened screen unfilled.
            i.putExtra("plan_id", planId)
            context.startActivity(i)
        }
    }

    private fun initRecommendList() {
        val plan = plan ?: return
        
        // Asks for the other plans of the same topic, passing this plan's id; when none come back
        // the RecyclerView is left with no adapter or layout manager.
        val list: List<Plan>? =
            TopicRepository.getTopicPlans(plan.topicId, true, plan.id)
        if (list == null || list.isEmpty()) {
            return
        }

        // The divider is added only when the drawable resolves; the list is still shown without
        // it.
        ContextCompat.getDrawable(this, DrawableIds.divider_vertical_line_8)?.let {
            val divider = DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL)
            divider.setDrawable(it)
            binding.planListRv.addItemDecoration(divider)
        }
        val lm = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.planListRv.layoutManager = lm
        adapter = PlanListAdapter(list, this, 1)
        binding.planListRv.adapter = adapter
    }

    private fun joinPlan() {
        val plan = plan ?: return
        // The plan is added to the profile before getUserPlan is queried below; the detail screen
        // opens only if that lookup returns a user plan.
        UserProfile2.addPlan(plan)
        EventBusHelper.post(IntHolder(1))

        AnalyzeHelper.getInstance().logButtonClick(plan.id, "plan_start_btn", "plan_detail_scr")

        val userPlan = TopicRepository.getUserPlan(plan.id)
        if (userPlan != null && this.plan != null) {
            plan.verseList = TopicRepository.getVerseList(plan.id)
            plan.bookList = TopicRepository.getBookList(plan.id)
            // The detail screen is started before the finish event below, so this activity closes
            // only after the next screen is launched.
            BookPlanDetailActivity.start(this, plan.id, 1)
        }
        // Handled by onEvent in this class, which finishes this activity; PlanJoinedEvent likewise
        // makes SearchPlanActivity finish.
        EventBusHelper.post(FinishJoinPlanEvent())
        EventBusHelper.post(PlanStartedEvent())
        EventBusHelper.post(PlanTopicChangeEvent())
        EventBusHelper.post(PlanJoinedEvent())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CreatePlanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupEdgeToEdge(window)

        val planId = intent.getStringExtra("plan_id")
        if (TextUtils.isEmpty(planId)) {
            return
        }
        
        // A missing plan returns here too, so no listeners are set and the bus is never
        // registered.
        val plan = TopicRepository.getPlan(planId) ?: return 
        
        // 设置成员变量plan
        this.plan = plan
        
        // 设置点击事件
        binding.ivBack.setOnClickListener { finish() }
        binding.startPlanCtv.setOnClickListener {
            joinPlan()
        }
        
        AnalyzeHelper.getInstance().logPlanDetail(plan.title, planId)
        Glide.with(this)
            .load(plan.figure)
            .placeholder(ViewStyler.getDrawable(this, DrawableIds.icon_plan_recommend_loading))
            .centerCrop()
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
            .into(binding.ivPlanFigure)

        binding.tvPlanTitle.text = plan.title.toString()
        binding.tvPlanTotalDays.text = getString(StringResources.days_plan, "" + plan.totalDays)
        binding.tvPlanDes.text = plan.desc.toString()
        initRecommendList()
        ViewStyler.applyStyle(binding.startPlanCtv)
        // Registration comes last, after the views are filled; onDestroy unregisters only if this
        // ran.
        if (!EventBusHelper.getBus().isRegistered(this)) {
            EventBusHelper.getBus().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBusHelper.getBus().isRegistered(this)) {
            EventBusHelper.getBus().unregister(this)
        }
    }

    /**
     * Delivered on the main thread, so finish() runs there whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(finishJoinPlanEvent: FinishJoinPlanEvent) {
        finish()
    }
}
