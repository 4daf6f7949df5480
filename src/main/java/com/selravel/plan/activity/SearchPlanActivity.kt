/*
 * Lets the user search plans by text and keeps a list of past searches. The history list holds a
 * type-1 row first, then, once any history exists, a type-2 row and the saved texts as type-3
 * rows, newest at index 2. saveSearchHistory updates both SearchRepository and this in-memory
 * list. search fills a two-column result grid or shows the empty view, and hides the history list,
 * which the clear button brings back. Searches start from the keyboard action, the Go button or a
 * StringHolder event, and a PlanJoinedEvent closes the screen.
 */
package com.selravel.plan.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import app.binding.SearchPlanBinding
import app.ext.setVisible
import app.model2.EmptyHolder
import events.PlanJoinedEvent
import app.model2.StringHolder
import app.plan.SearchRepository
import app.plan.ui.DataListAdapter
import app.plan.ui.PlanListAdapter
import app.resources.AttrIds
import app.resources.DrawableIds
import app.resources.StringResources
import com.bumptech.glide.Glide
import com.minovex.common.analyze.AnalyzeHelper
import com.minovex.library.base.AndroidUtil
import com.selravel.base.BaseActivity
import com.selravel.plan.entity.Plan
import org.greenrobot.eventbus.Subscribe
import com.selravel.detail.view.widget.GridSpacingItemDecoration
import eventbus.core.EventBusHelper
import theme2.ThemeHelper
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import verse.model.VerseModel

class SearchPlanActivity : BaseActivity() {
    private lateinit var binding: SearchPlanBinding
    
    /**
     * Rows are VerseModel(text, type); init and the EmptyHolder handler keep a type-1 row at index
     * 0, which saveSearchHistory relies on when it inserts at index 2.
     */
    private val historyAdapter = DataListAdapter("plan")
    private var adapter: PlanListAdapter? = null
    /**
     * Empty initial data for the result adapter; search hands each new result list to the adapter
     * instead of changing this.
     */
    private val results: List<Plan> = emptyList()
    private val themeHelper: ThemeHelper = ThemeHelper.getInstance()

    private fun showSearchHistory() {
        binding.searchRc.setVisible(true)
        binding.searchResultRc.setVisible(false)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SearchPlanActivity::class.java))
        }
    }

    private fun saveSearchHistory(searchContent: String) {
        SearchRepository.saveSearchHistory(searchContent, "plan")
        // Matches the first row whose text contains the new text, ignoring case, so searching "do"
        // after "dog" replaces "dog" rather than adding a row.
        val searchItem = historyAdapter.getDatas().find {
            it.value.toString().contains(searchContent, ignoreCase = true) == true
        }
        if (searchItem != null) {
            // Example: [type 1, type 2, "cat", "dog"] searching "do" removes "dog" and inserts
            // "do" at index 2, giving [type 1, type 2, "do", "cat"].
            if (historyAdapter.getDatas().size > 1) {
                historyAdapter.getDatas().remove(searchItem)
                historyAdapter.getDatas().add(2, VerseModel(searchContent, 3))
                historyAdapter.notifyDataSetChanged()
            }
        } else {
            if (historyAdapter.getDatas().size > 1) {
                historyAdapter.getDatas().add(2, VerseModel(searchContent, 3))
            } else {
                historyAdapter.getDatas().add(VerseModel("", 2))
                historyAdapter.getDatas().add(VerseModel(searchContent, 3))
            }
            historyAdapter.notifyDataSetChanged()
        }
    }

    fun search() {
        binding.commonSearchView.hideKeyboard()
        val searchContent = binding.commonSearchView.getText()
        AnalyzeHelper.getInstance().logSearchResultShow("plan_search_result_scr", searchContent, "plan_search_scr")
        // The adapter is created in init; before that this call does nothing.
        adapter?.setKeyword(searchContent)
        // History is saved even when the search then finds no plans.
        saveSearchHistory(searchContent)
        binding.searchRc.setVisible(false)
        val list = SearchRepository.searchPlans(searchContent)
        if (!list.isNullOrEmpty()) {
            binding.searchResultRc.setVisible(true)
            binding.emptyView.layout.setVisible(false)
            adapter?.setNewData(list)
        } else {
            binding.searchResultRc.setVisible(false)
            binding.emptyView.layout.setVisible(true)
        }
    }


    fun init() {
        val remindRc = binding.searchRc
        // Index 0 always gets the type-1 row; the type-2 row and history rows follow only when
        // saved history exists.
        historyAdapter.getDatas().add(VerseModel("", 1))
        val list = SearchRepository.getSearchHistory("plan")
            .map { VerseModel(it.searchContent, 3) }
        if (list.isNotEmpty()) {
            historyAdapter.getDatas().add(VerseModel("", 2))
            historyAdapter.getDatas().addAll(list)
        }
        remindRc.adapter = historyAdapter
        val lmV = LinearLayoutManager(this)
        remindRc.layoutManager = lmV

        binding.searchResultRc.apply {
            layoutManager = GridLayoutManager(this@SearchPlanActivity, 2)
            addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    AndroidUtil.dpToPx(this@SearchPlanActivity, 20),
                    false
                )
            )
        }
        adapter = PlanListAdapter(true,results, this, -1)
        binding.searchResultRc.adapter = adapter
        binding.commonSearchView.setHint(getString(StringResources.search))
        // Clearing the field hides the empty view and brings the history back in place of the
        // results.
        binding.commonSearchView.setClearListener {
            binding.emptyView.layout.setVisible(false)
            showSearchHistory()
        }
        binding.topBarBackIv.setOnClickListener{ finish() }
        // Returning false leaves the action unconsumed, so the default handling of the key still
        // runs after search.
        binding.commonSearchView.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(binding.commonSearchView.getText())) {
                    binding.commonSearchView.hideKeyboard()
                    search()
                }
            }
            false
        }
        // Go starts disabled and is enabled only by the empty listener below once the field has
        // text.
        binding.tvGo.setEnabled(false)
        binding.tvGo.setOnClickListener { search() }
        binding.commonSearchView.setEditEmptyListener { isEmpty ->
            if (isEmpty) {
                binding.tvGo.setTextColor(
                    ThemeHelper.getInstance()
                        .getColor(AttrIds.commonTextInstructionDark)
                )
                binding.tvGo.setEnabled(false)
            } else {
                binding.tvGo.setVisible(true)
                binding.tvGo.setTextColor(
                    ThemeHelper.getInstance()
                        .getColor(AttrIds.commonThemeGreen)
                )
                binding.tvGo.setEnabled(true)
            }
        }
        Glide.with(this).load(
            DrawableIds.icon_empty_earch
        )
            .into(binding.emptyView.emptyIv)
        binding.emptyView.emptyTv.setText(StringResources.no_plans_found)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchPlanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupEdgeToEdge(window)
        if (!EventBusHelper.getBus().isRegistered(this)) {
            EventBusHelper.getBus().register(this)
        }
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBusHelper.getBus().isRegistered(this)) {
            EventBusHelper.getBus().unregister(this)
        }
    }

    @Subscribe
    fun onEvent(event: StringHolder) {
        val template = event.text
        // Whitespace-only text is ignored; otherwise the text is put in the field and searched as
        // if typed. No thread mode is given, so this runs on the posting thread while touching
        // views.
        if (!TextUtils.isEmpty(template.trim())) {
            binding.commonSearchView.setSearchText(event.text, false)
            search()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Shows the keyboard each time the window regains focus, including on return from another
        // screen.
        if (hasFocus) {
            binding.commonSearchView.showKeyboard()
        }
    }

    @Subscribe
    fun onEvent(event: EmptyHolder) {
        // Resets the list to only the type-1 row, so the next saveSearchHistory takes its branch
        // that re-adds the type-2 row.
        historyAdapter.getDatas().clear()
        historyAdapter.getDatas().add(VerseModel("", 1))
        historyAdapter.notifyDataSetChanged()
    }

    @Subscribe
    fun onEvent(event: PlanJoinedEvent) {
        finish()
    }
}
