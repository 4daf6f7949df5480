/*
 * Hosts the home "amen" content and shows one of three child fragments chosen by the view model's
 * HomeAmenUiState mode. Every trigger (state updates, lifecycle callbacks, window focus, bus
 * events, open requests) ends in scheduleBind, which posts bindRunnable to the root view. That
 * runnable checks that the state is still current, then swaps children in one transaction, pushes
 * the date, streak data and active flag to the visible child, and carries out any queued open or
 * card action. Streak data flows from HomeStreakController through publishHomeStreak into
 * whichever children are attached. Page-view reports from children are deduplicated through this
 * fragment's tracker.
 */
package com.selravel.newhome.amenflow

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.amen.FavoriteMarkerRepository
import com.minovex.common.analyze.AnalyzeHelper
import com.selravel.activity.ActivityDialogManager
import com.selravel.activity.MainActivity
import com.selravel.base.BaseFragment
import com.selravel.detail.spec.DetailEntry
import com.selravel.detail.view.activity.DetailActivity
import com.selravel.newhome.fragment.MainDailyCardFragment
import com.selravel.newhome.fragment.MainDailyFragment
import com.selravel.newhome.streak.HomeStreakController
import com.selravel.newhome.streak.HomeStreakData
import com.selravel.newhome.streak.StreakStatusDialog
import com.selravel.utils.DateUtils
import app.config.AbTestHelper
import app.binding.HomeAmenFlowFragmentBinding
import org.greenrobot.eventbus.Subscribe
import experiments.HomeAmenFlowFlag
import experiments.SyncFlags
import bus.EventPoster
import login2.EmptyEventE
import login2.IndexEvent
import login2.StringPairEvent
import login2.UserLoginFinishEvent
import login2.UserLoginOutSuccessEvent
import org.greenrobot.eventbus.ThreadMode
import resources.R
import java.lang.ref.WeakReference

/**
 * Most fields are view-scoped and are cleared in onDestroyView, so a recreated view rebinds its
 * children from scratch.
 */
class HomeAmenFlowFragment : BaseFragment() {
    private var binding: HomeAmenFlowFragmentBinding? = null
    private lateinit var viewModel: HomeAmenFlowViewModel
    private var currentState: HomeAmenUiState? = null
    private var mode: HomeAmenMode? = null
    private var lastState: HomeAmenUiState? = null
    private var contentShown = false
    private var wasEnabled = false
    private var pendingType: String? = null
    private var pendingFromUser = false
    private var streakController: HomeStreakController? = null
    private var streakData: HomeStreakData? = null
    private var streakEnabled = false
    private var pendingCardAction = false
    // 页面展示上报去重
    private val tracker = PageViewTracker()

    /**
     * Only runs when a state exists, the fragment is started and visible, the child manager can
     * still commit, and the view exists; any of these failing makes the post a no-op until the
     * next scheduleBind.
     */
    private val bindRunnable = Runnable {
        val state = currentState ?: return@Runnable
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) || isHidden ||
            childFragmentManager.isStateSaved || binding == null
        ) {
            return@Runnable
        }
        // A state built for another user, day, or day/night half is stale: it is dropped and a
        // refresh is requested. For example, before the refresh time isBeforeRefreshTime is true,
        // so only a state with isNight false passes.
        val sameUser = state.userId == (FavoriteMarkerRepository.getCurrentUserId() ?: "")
        if (!sameUser || state.date != DateUtils.getToday() ||
            state.isNight != !DateUtils.isBeforeRefreshTime()
        ) {
            clearCurrentState()
            viewModel.refresh()
            return@Runnable
        }
        // "Active" means both resumed and holding window focus; it is stored on the root tag and
        // passed to the child.
        val active = isResumed && activity?.hasWindowFocus() == true
        binding?.root?.setTag(R.id.home_amen_content_active, active)
        val tag = when (state.mode) {
            HomeAmenMode.LEGACY_TAB -> "home_amen_legacy"
            HomeAmenMode.IMMERSIVE_VERSE -> "home_amen_immersive"
            HomeAmenMode.TASK_CARDS -> "home_amen_cards"
        }
        // An existing child is reused by tag, so each mode has at most one instance in the child
        // manager.
        var target = childFragmentManager.findFragmentByTag(tag)
        if (target == null) {
            target = when (state.mode) {
                HomeAmenMode.LEGACY_TAB -> MainDailyFragment()
                HomeAmenMode.IMMERSIVE_VERSE -> ImmersiveVerseHomeFragment.newInstance(
                    state.date,
                    state.isNight,
                )

                HomeAmenMode.TASK_CARDS -> MainDailyCardFragment()
            }
        }
        // Children are only re-dated when the state changed or the child is new; the immersive
        // child gets its date through newInstance, so it is only updated once it is already added.
        if (lastState != state || !target.isAdded) {
            when (target) {
                is MainDailyFragment -> target.setDisplayOptions(state.date, state.isNight)
                is MainDailyCardFragment -> target.updateDate(state.date, state.isNight)
                is ImmersiveVerseHomeFragment -> {
                    if (target.isAdded) {
                        target.updateVerseDate(state.date, state.isNight)
                    }
                }
            }
        }
        // Recorded before the transaction so the next run can skip redundant re-dating.
        lastState = state
        // Every other added child is detached and capped at STARTED, so only the target stays
        // attached; the target is added on first use.
        childFragmentManager.beginTransaction().apply {
            childFragmentManager.fragments.forEach { fragment ->
                if (fragment !== target && fragment.isAdded) {
                    detach(fragment).setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                }
            }
            if (!target.isAdded) {
                add(binding!!.root.id, target, tag)
            }
            mode = state.mode
            // The target may only reach RESUMED when ResumeGate allows it for the current resumed
            // and active flags; otherwise it is held at STARTED.
            val focused = ResumeGate.isActive(isResumed, active, target.isResumed)
            attach(target)
                .setMaxLifecycle(
                    target,
                    if (focused) Lifecycle.State.RESUMED else Lifecycle.State.STARTED,
                )
                .commit()
        }
        bindStreakToChild(target)
        applyActiveToChild(target, active)
        // Pending opens and card actions wait for an active bind, so they survive until the page
        // is both resumed and focused.
        if (!active) {
            return@Runnable
        }
        // Marks that content was really shown; onResume then discards the old state so the next
        // bind waits for a fresh one.
        contentShown = true
        // A pending open is consumed once. User requests are only acted on by the legacy tab and
        // are dropped for other modes. For other requests, a devotion open starts the devotion
        // detail, while a thoughts open starts the daily detail only in TASK_CARDS mode and does
        // nothing in immersive mode.
        pendingType?.let { type ->
            val fromUser = pendingFromUser
            pendingType = null
            pendingFromUser = false
            if (!fromUser || target is MainDailyFragment) {
                when {
                    target is MainDailyFragment -> if (type == TYPE_DEVOTION) {
                        target.showSecondPage()
                    } else {
                        target.showFirstPage()
                    }

                    type == TYPE_DEVOTION -> DetailActivity.startDodDetailWithSource(
                        requireContext(),
                        state.date,
                        DetailEntry.HOME_CARD,
                        "vod_scr",
                    )

                    state.mode == HomeAmenMode.TASK_CARDS -> {
                        DetailActivity.startVodDetailByDateFull(
                            requireContext(),
                            state.date,
                            state.isNight,
                            null,
                            DetailEntry.HOME_CARD,
                            "vod_scr",
                        )
                    }
                }
            }
        }
        // Set by the streak dialog's callback, so the card action runs on the first active bind
        // after that refresh.
        if (pendingCardAction) {
            pendingCardAction = false
            when (target) {
                is MainDailyFragment -> target.showFirstPage()
                is ImmersiveVerseHomeFragment -> Unit
                is MainDailyCardFragment -> target.openPrayer(state.date, state.isNight)
            }
        }

        (activity as? MainActivity)?.refreshTip()
    }

    /**
     * When streaks are off, null data is passed so children drop any streak UI they showed before.
     */
    private fun bindStreakToChild(child: Fragment) {
        val data = if (streakEnabled) streakData else null
        when (child) {
            is MainDailyFragment ->
                child.setTaskData(
                    data?.snapshot,
                    data?.todayCompleted == true,
                ) { onHomeStreakEntryClick() }

            is ImmersiveVerseHomeFragment ->
                child.bindAmenData(data, ::onHomeStreakEntryClick)

            is MainDailyCardFragment -> child.setStreakData(data, ::onHomeStreakEntryClick)
        }
    }

    /**
     * If the sync flags are not available yet, streakEnabled keeps its previous value. When
     * enabled, the legacy tab is rebound at once and the controller refresh later reaches every
     * child through publishHomeStreak.
     */
    private fun syncStreakChildren() {
        if (!SyncFlags.isAvailable()) {
            return
        }
        streakEnabled = SyncFlags.isStreakEnabled()
        if (streakEnabled) {
            childFragmentManager.fragments.filterIsInstance<MainDailyFragment>().forEach(::bindStreakToChild)
            streakController?.refresh()
        } else {
            publishHomeStreak(null)
        }
        scheduleStreakRefresh()
    }

    /**
     * Only reacts when streaks are on and the page is resumed, visible and focused; load completes
     * later, so those conditions are checked again before the dialog is shown.
     */
    private fun onHomeStreakEntryClick() {
        if (!streakEnabled || !isResumed || isHidden) {
            return
        }
        if (activity?.hasWindowFocus() == true) {
            streakController?.traceCheckIn()
            streakController?.load { data ->
                if (isResumed && !isHidden && binding != null) {
                    ActivityDialogManager.getInstance().showDialogInContext(
                        StreakStatusDialog(
                            requireActivity(),
                            data.snapshot,
                            data.todayCompleted,
                        ) {
                            // After the dialog's action, the state is cleared and refreshed and
                            // the card action is queued, so it runs against the refreshed state.
                            streakController?.traceCheckOut()
                            (activity as? MainActivity)?.resetPushState()
                            pendingCardAction = true
                            clearCurrentState()
                            viewModel.refresh()
                            scheduleBind()
                        },
                    )
                }
            }
        }
    }

    /**
     * With currentState null, bindRunnable returns early until the view model publishes again; the
     * running refresh is cancelled so an older result cannot be delivered.
     */
    private fun clearCurrentState() {
        currentState = null
        viewModel.cancelRefresh()
    }

    /**
     * Runs from the A/B-ready callback, possibly after the view is gone, hence the isAdded and
     * binding checks.
     */
    private fun refreshAfterSync() {
        if (isAdded && binding != null && HomeAmenFlowFlag.flowReady()) {
            wasEnabled = true
            syncStreakChildren()
            clearCurrentState()
            viewModel.refresh()
        }
    }

    /**
     * Caps all children at STARTED and marks the content inactive; the next bind raises only the
     * chosen child again.
     */
    private fun resumeChildFragments() {
        binding?.root?.setTag(R.id.home_amen_content_active, false)
        if (childFragmentManager.isStateSaved) {
            return
        }
        childFragmentManager.beginTransaction().apply {
            childFragmentManager.fragments.forEach { fragment ->
                if (fragment.isAdded) {
                    setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                }
            }
        }.commit()
    }

    /**
     * Stores the latest data so children attached later get it through bindStreakToChild in
     * bindRunnable.
     */
    private fun publishHomeStreak(data: HomeStreakData?) {
        streakData = data
        childFragmentManager.fragments.forEach(::bindStreakToChild)
    }

    /**
     * Removing before posting coalesces several requests made in the same pass into a single bind.
     */
    private fun scheduleBind() {
        binding?.root?.removeCallbacks(bindRunnable)
        binding?.root?.post(bindRunnable)
    }

    private fun reloadState() {
        clearCurrentState()
        if (isResumed && !isHidden) {
            viewModel.refresh()
        }
    }

    /**
     * Re-arms a single timer for the delay from millisUntilNextDay; the return exits the whole
     * method, so no timer is left when streaks are off or the page is not shown.
     */
    private fun scheduleStreakRefresh() {
        binding?.root?.apply {
            removeCallbacks(streakRefreshRunnable)
            if (!streakEnabled || !isResumed || isHidden) {
                return
            }
            postDelayed(streakRefreshRunnable, HomeStreakController.millisUntilNextDay())
        }
    }

    /**
     * Reschedules itself after each refresh, giving one refresh per day boundary while the page
     * stays resumed.
     */
    private val streakRefreshRunnable = Runnable {
        if (!isResumed || isHidden) return@Runnable
        streakController?.refresh()
        scheduleStreakRefresh()
    }

    private fun applyActiveToChild(target: Fragment, active: Boolean) {
        when (target) {
            is MainDailyFragment -> target.setChildrenNightMode(active)
            is MainDailyCardFragment -> target.onHomeContentFocusChanged(active)
            is ImmersiveVerseHomeFragment -> target.setActive(active)
        }
    }

    fun isLegacyTab() = mode == HomeAmenMode.LEGACY_TAB

    /**
     * Returns true when this fragment is not added, not in legacy mode, or has no legacy child;
     * otherwise it reflects whether that child is on its first page.
     */
    fun isLegacyTabReady(): Boolean {
        if (!isAdded || mode != HomeAmenMode.LEGACY_TAB) {
            return true
        }
        return (childFragmentManager.findFragmentByTag("home_amen_legacy") as? MainDailyFragment)
            ?.isFirstPage() != false
    }

    fun isLegacyResumed(): Boolean {
        return isLegacyTab()
                && isLegacyTabReady()
                && childFragmentManager.findFragmentByTag("home_amen_legacy")?.isResumed == true
    }

    /**
     * Requests from callers are marked as user-initiated, which limits them to the legacy tab in
     * bindRunnable.
     */
    fun requestOpen(type: String) {
        pendingType = type
        pendingFromUser = true
        scheduleBind()
    }

    fun requestDevotionOpen() {
        pendingType = TYPE_DEVOTION
        pendingFromUser = false
        scheduleBind()
    }

    fun requestThoughtsOpen() {
        pendingType = TYPE_THOUGHTS
        pendingFromUser = false
        scheduleBind()
    }

    /**
     * Drops queued opens and card actions without touching the current state.
     */
    fun reset() {
        pendingType = null
        pendingFromUser = false
        pendingCardAction = false
    }

    /**
     * Only user-initiated opens count as pending.
     */
    fun hasPendingOpen() = pendingType != null && pendingFromUser

    /**
     * Gaining focus fetches fresh state; losing focus deactivates every child at once instead of
     * waiting for the posted bind.
     */
    fun onWindowFocusChanged(hasFocus: Boolean) {
        if (!isAdded || !this::viewModel.isInitialized || binding == null || isHidden) {
            return
        }
        if (hasFocus) {
            viewModel.refresh()
        } else {
            binding?.root?.setTag(R.id.home_amen_content_active, false)
            childFragmentManager.fragments.forEach { applyActiveToChild(it, false) }
        }
        scheduleBind()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshContent(e: EmptyEventE) = reloadState()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginFinished(e: UserLoginFinishEvent) = reloadState()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogout(e: UserLoginOutSuccessEvent) = reloadState()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataSynced(e: IndexEvent) {
        // Only index 1 triggers a reload; other indexes are ignored.
        if (e.index == 1) reloadState()
    }

    /**
     * Clears the state without refreshing, so new content is fetched by the next refresh from
     * resume or focus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAmenChanged(e: StringPairEvent) {
        (activity as? MainActivity)?.resetPushState()
        clearCurrentState()
    }

    override fun onCreate(s: Bundle?) {
        super.onCreate(s)
        viewModel = ViewModelProvider(this)[HomeAmenFlowViewModel::class.java]
        // Registration is guarded because the bus rejects double registration; it stays registered
        // until onDestroy, across view recreation.
        if (!EventPoster.getBus().isRegistered(this)) EventPoster.getBus().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Reset per view so a new view does not count as already shown.
        contentShown = false
        binding = HomeAmenFlowFragmentBinding.inflate(inflater, container, false)
        binding!!.root.setTag(R.id.home_amen_content_active, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The controller is tied to the view lifecycle scope and publishes into publishHomeStreak.
        streakController = HomeStreakController(viewLifecycleOwner.lifecycleScope, ::publishHomeStreak)
        viewModel.state.observe(
            viewLifecycleOwner,
            Observer {
                currentState = it
                scheduleBind()
            },
        )
        // Discards any state left from a previous view so the first bind waits for this view's
        // observer.
        clearCurrentState()
        wasEnabled = HomeAmenFlowFlag.flowReady()
        syncStreakChildren()
        if (wasEnabled) {
            viewModel.refresh()
        } else {
            // The weak reference keeps the pending A/B callback from holding the fragment, and the
            // post moves the work onto the main thread.
            val ref = WeakReference(this)
            AbTestHelper.getInstance().runWhenReady(
                Runnable {
                    Handler(Looper.getMainLooper()).post {
                        ref.get()?.refreshAfterSync()
                    }
                },
            )
            viewModel.refresh()
        }
    }

    override fun onStart() {
        super.onStart()
        scheduleBind()
    }

    override fun onResume() {
        // The page-view tracker is reset at every resume, so each resume may report again.
        tracker.reset()
        super.onResume()
        resumeChildFragments()
        val enabled = HomeAmenFlowFlag.flowReady()
        // Clears the state when content was shown before or the flow just became enabled, so stale
        // content is not bound again.
        if (contentShown || (enabled && !wasEnabled)) {
            clearCurrentState()
        }
        wasEnabled = enabled
        syncStreakChildren()
        if (streakEnabled) {
            streakController?.refresh()
        }
        scheduleStreakRefresh()
        viewModel.refresh()
        scheduleBind()
    }

    /**
     * Cancels the streak timer and queued card action, then reposts the bind after super so it
     * runs with isResumed false and drops the child to STARTED.
     */
    override fun onPause() {
        streakController?.reset()
        pendingCardAction = false
        binding?.root?.apply {
            removeCallbacks(streakRefreshRunnable)
            setTag(R.id.home_amen_content_active, false)
        }
        binding?.root?.removeCallbacks(bindRunnable)
        super.onPause()
        scheduleBind()
    }

    /**
     * Clearing mode and lastState forces the next view to re-date and reattach its children.
     */
    override fun onDestroyView() {
        streakController?.reset()
        streakController = null
        streakData = null
        pendingCardAction = false
        binding?.root?.removeCallbacks(streakRefreshRunnable)
        binding?.root?.removeCallbacks(bindRunnable)
        binding = null
        mode = null
        lastState = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventPoster.getBus().isRegistered(this)) EventPoster.getBus().unregister(this)
    }

    companion object {
        private const val TYPE_DEVOTION = "typeDevotion"
        private const val TYPE_THOUGHTS = "typeThoughts"

        /**
         * 子Fragment上报页面展示，经最近的 HomeAmenFlowFragment 父级去重后再上报
         */
        @JvmStatic
        fun trackAmenScreen(
            fragment: Fragment,
            screen: String,
            contentId: String?,
            isNight: Boolean,
            source: String,
            iaVer: String,
        ) {
            // Walks up the parent chain to the nearest HomeAmenFlowFragment; children outside one
            // are reported directly without deduplication.
            var current: Fragment? = fragment.parentFragment
            while (current != null && current !is HomeAmenFlowFragment) {
                current = current.parentFragment
            }
            if (current != null) {
                val parent = current as HomeAmenFlowFragment
                // The report only counts as active when both the parent and the reporting child
                // are resumed, visible and focused, and the child's view is shown.
                val active = parent.isResumed &&
                        !parent.isHidden &&
                        parent.activity?.hasWindowFocus() == true &&
                        fragment.isResumed &&
                        !fragment.isHidden &&
                        fragment.view?.isShown == true

                val tracker = parent.tracker
                val uid = FavoriteMarkerRepository.getCurrentUserId() ?: ""
                // The last bound date is part of the dedup key, so a new day can report the same
                // screen again.
                val prev = parent.lastState?.date ?: ""
                val sessionId = AnalyzeHelper.getInstance().getSessionId()
                // When the tracker rejects the view, for example as a repeat within the same key,
                // nothing is logged.
                if (!tracker.trackPageView(
                        active,
                        uid,
                        prev,
                        sessionId,
                        screen,
                        contentId,
                        isNight,
                        iaVer,
                    )
                ) {
                    return
                }
            }
            // The home screen itself is logged without a content id.
            val obj = if ("home_scr" == screen) null else contentId
            AnalyzeHelper.getInstance().logHomeScrShowWithIaVer(screen, obj, isNight, source, iaVer)
        }
    }
}
