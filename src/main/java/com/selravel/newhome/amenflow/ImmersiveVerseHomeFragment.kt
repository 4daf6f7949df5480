/*
 * Shows one verse video for a date and a day or night part, as a page inside HomeAmenFlowFragment.
 * The date and part come from the fragment arguments or from updateVerseDate and are kept in
 * ImmersiveVerseHomeViewModel. Each vodLiveData update goes to DetailVerseSection, unless a styled
 * verse text can be shown in its place. The host drives setActive and bindAmenData. The lifecycle
 * callbacks activate and deactivate the section, record the time between resume and pause, and log
 * at most one impression per resume or date change, and only while the page is really on screen.
 */
package com.selravel.newhome.amenflow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.amen.UserRecordRepository
import app.binding.DetailBinding
import app.config.AbTestHelper
import app.detail.DetailHostSpec
import app.detail.verse.DetailVerseSection
import com.minovex.common.analyze.AnalyzeHelper
import com.selravel.activity.MainActivity
import com.selravel.base.BaseFragment
import com.selravel.bean.vodmanage.VodConfig
import com.selravel.bean.vodmanage.VodManager
import com.selravel.detail.spec.DetailEntry
import com.selravel.home.model.VodInfo
import com.selravel.newhome.streak.HomeStreakData
import com.selravel.utils.AppOpenTracker
import com.selravel.utils.DateUtils
import java.lang.ref.WeakReference

class ImmersiveVerseHomeFragment : BaseFragment() {
    /**
     * Holds the date, the part and the reveal flag, so they outlive a configuration change;
     * onCreate fills them only when the date is still empty.
     */
    private lateinit var viewModel: ImmersiveVerseHomeViewModel
    /**
     * The binding and the controller exist only between onCreateView and onDestroyView, so every
     * use goes through a safe call.
     */
    private var binding: DetailBinding? = null
    private var controller: DetailVerseSection? = null
    /**
     * Zero means no timing is running; onPause records time only when this is positive.
     */
    private var resumedAtMillis = 0L
    /**
     * This and onClickAction are kept so that a section created later in onCreateView still gets
     * the last values bound.
     */
    private var pendingData: HomeStreakData? = null
    private var onClickAction: () -> Unit = {}
    private var active = false
    /**
     * Set once an impression is logged; cleared on resume and when the date or part changes.
     */
    private var hasTracked = false
    private var refreshPending = false
    /**
     * The last info passed to showVod, used to decide whether to restore the scroll position.
     */
    private var lastInfo: VodInfo? = null

    /**
     * True only if the view is shown with window focus and the walk up the parent chain reaches
     * HomeAmenFlowFragment with every ancestor resumed and not hidden; any other host gives false.
     */
    private val isVisibleInHomeFlow: Boolean
        get() {
            val content = binding?.root ?: return false
            if (!active || !isAdded || !isResumed || isHidden || !content.isShown || !content.hasWindowFocus() ||
                !DetailHostSpec.isHomeAmenActive(content) || activity !is MainActivity) return false
            var current = parentFragment
            while (current != null) {
                if (!current.isResumed || current.isHidden) return false
                if (current is HomeAmenFlowFragment) return true
                current = current.parentFragment
            }
            return false
        }

    /**
     * Applies only to day verses that match the view model's date and part, have a verseTextBase
     * and have the feature on. A true result makes the observer skip showVod.
     */
    private fun tryShowVerseText(): Boolean {
        if (!isVisibleInHomeFlow) return false
        val info = viewModel.currentVod ?: return false
        if (info.fullDate != viewModel.date || info.isNight != viewModel.isNight || info.isNight ||
            info.verseTextBase == null || !VodConfig.isVerseTextEnabled()) return false
        val prepared = VodManager.getInstance().applyVerseTextWithStyle(requireContext(), info) ?: return false
        scheduleRefresh()
        return viewModel.acceptPrepared(info, prepared)
    }

    // Tries again once the helper is ready, as long as the same view is still shown
    private fun scheduleRefresh() {
        // Skips when a retry is already waiting, when the helper is already initialized or when
        // there is no view.
        if (refreshPending || AbTestHelper.getInstance().isInitialized() || binding == null) return
        val content = binding?.root ?: return
        // Weak references keep the waiting callback from holding the fragment or its view alive.
        val contentRef = WeakReference(content)
        val fragmentRef = WeakReference(this)
        refreshPending = true
        AbTestHelper.getInstance().runWhenReady {
            fragmentRef.get()?.activity?.runOnUiThread {
                val fragment = fragmentRef.get() ?: return@runOnUiThread
                val root = contentRef.get() ?: return@runOnUiThread
                // The view was recreated after scheduling, so this stale retry is dropped.
                if (fragment.binding?.root !== root) return@runOnUiThread
                fragment.refreshPending = false
                fragment.tryShowVerseText()
            }
        }
    }

    private fun trackImpression(info: VodInfo) {
        // The identity check stops an info that has since been replaced from being logged.
        if (hasTracked || !isVisibleInHomeFlow || viewModel.currentVod !== info) return
        hasTracked = true
        HomeAmenFlowFragment.trackAmenScreen(this, HOME_VOD_SCREEN, info.id, info.isNight, AppOpenTracker.getLastHomeSource(), AnalyzeHelper.IA_VER_IMMERSIVE)
    }

    fun bindAmenData(data: HomeStreakData?, onClick: () -> Unit) {
        pendingData = data
        onClickAction = onClick
        controller?.bindStreakData(data, onClick)
    }

    fun setActive(active: Boolean) {
        // Ignored before resume or when nothing changes; onResume already sets active, so
        // setActive(true) just after resume does nothing.
        if (!isResumed || this.active == active) return
        this.active = active
        if (active) {
            tryShowVerseText()
            controller?.activateQuietly()
            viewModel.currentVod?.let(::trackImpression)
        } else {
            controller?.deactivate()
        }
    }

    fun updateVerseDate(date: String, isNight: Boolean) {
        // Called before onCreate: the values go into the arguments, and onCreate reads them there.
        if (!::viewModel.isInitialized) {
            arguments = (arguments ?: Bundle()).apply {
                putString(ARG_DATE, date)
                putBoolean(ARG_NIGHT, isNight)
            }
            return
        }
        // A new date or part hides the reveal state again and allows a new impression.
        if (date != viewModel.date || isNight != viewModel.isNight) {
            viewModel.isVisible = false
            hasTracked = false
            controller?.reset()
        }
        viewModel.date = date
        viewModel.isNight = isNight
        if (viewModel.currentVod == null) hasTracked = false
        // Without a view nobody observes, so loading waits for onViewCreated.
        if (view != null) viewModel.load()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[ImmersiveVerseHomeViewModel::class.java]
        // An empty date means a fresh view model; after rotation the kept state wins over the
        // arguments.
        if (viewModel.date.isEmpty()) {
            viewModel.date = requireArguments().getString(ARG_DATE).orEmpty()
            viewModel.isNight = requireArguments().getBoolean(ARG_NIGHT)
            viewModel.isVisible = savedInstanceState?.getBoolean(KEY_REVEALED) == true
        }
        viewModel.load()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val current = DetailBinding.inflate(inflater, container, false).also { binding = it }
        controller = DetailVerseSection(requireActivity(), current, DetailHostSpec(DetailEntry.HOME_IMMERSIVE, HOME_VOD_SCREEN, true),
            viewModel.isVisible) { viewModel.isVisible = true }
        controller?.bindStreakData(pendingData, onClickAction)
        return current.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops null, stale or mismatched infos, and infos already shown as verse text.
        viewModel.vodLiveData.observe(viewLifecycleOwner) { info ->
            if (info == null || viewModel.currentVod !== info || info.fullDate != viewModel.date ||
                info.isNight != viewModel.isNight || tryShowVerseText()) return@observe
            // Keep the scroll position when another verse replaces the one of the same date and day part
            val oldManager = binding?.recyclerView?.layoutManager
            // For example, a verse for the same date and part but with another id keeps the list's
            // scroll state; a new date starts again at the top.
            val restore = if (lastInfo?.fullDate == info.fullDate && lastInfo?.isNight == info.isNight &&
                lastInfo?.id != info.id && oldManager != null) oldManager.onSaveInstanceState() else null
            lastInfo = info
            controller?.showVod(info, !viewModel.isVisible)
            // Restored after showVod, because showVod rebinds the list.
            restore?.let { binding?.recyclerView?.layoutManager?.onRestoreInstanceState(it) }
            if (active) {
                controller?.activate()
                trackImpression(info)
            }
        }
        viewModel.load()
    }

    override fun onResume() {
        super.onResume()
        // Set directly rather than through setActive, so the guard in setActive does not block it.
        active = true
        hasTracked = false
        resumedAtMillis = System.currentTimeMillis()
        viewModel.load()
        tryShowVerseText()
        if (viewModel.currentVod != null) {
            controller?.activate()
            viewModel.currentVod?.let(::trackImpression)
        }
    }

    override fun onPause() {
        active = false
        controller?.deactivate()
        // Saves the time since resume under today's date, then clears the start time so the same
        // time is not counted twice.
        if (resumedAtMillis > 0L) {
            UserRecordRepository.saveVodDodBibleTime(DateUtils.getToday(), System.currentTimeMillis() - resumedAtMillis)
            resumedAtMillis = 0L
        }
        AppOpenTracker.saveHomeSource(HOME_VOD_SCREEN)
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_REVEALED, viewModel.isVisible)
    }

    override fun onDestroyView() {
        // Clearing this lets a new view schedule its own retry; an old callback finds a different
        // root and returns.
        refreshPending = false
        lastInfo = null
        controller?.clearVod()
        controller = null
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val HOME_VOD_SCREEN = "vod_scr"
        private const val ARG_DATE = "home_verse_date"
        private const val ARG_NIGHT = "home_verse_night"
        private const val KEY_REVEALED = "home_verse_amen_revealed"

        /**
         * Packs the date and part into arguments, which onCreate reads when the view model is new.
         */
        fun newInstance(date: String, isNight: Boolean) = ImmersiveVerseHomeFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_DATE, date)
                putBoolean(ARG_NIGHT, isNight)
            }
        }
    }
}
