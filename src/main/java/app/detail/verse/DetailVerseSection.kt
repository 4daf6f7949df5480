package app.detail.verse

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.animation.PathInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import amen.result.DetailViewHolder
import amen.result.HomeAdapter
import app.binding.DetailBinding
import app.detail.DetailHostSpec
import app.pool.ObjectPool
import app.resources.AttrIds
import app.resources.DimenRes2
import app.resources.ResourceIds
import com.minovex.common.analyze.AnalyzeHelper
import com.selravel.ads.AdInfo
import com.selravel.ads.AdManager
import com.selravel.detail.spec.DetailContent
import com.selravel.home.model.VodInfo
import com.selravel.newhome.streak.HomeStreakData
import com.selravel.newhome.streak.HomeStreakEntryView
import home.vod.view.VodHeadHolder
import prefs.PrefsHelper
import com.selravel.utils.ColorUtils2

/**
 * The verse (VOD) part of a detail screen: the vod RecyclerView and its adapter,
 * the floating amen bar and its reveal, the scroll analytics and the home streak
 * binding.
 */
class DetailVerseSection @JvmOverloads constructor(
    private val activity: Activity,
    private val binding: DetailBinding,
    private val hostSpec: DetailHostSpec,
    initiallyRevealed: Boolean = false,
    private val onRevealed: () -> Unit = {},
) {
    private var adapter: HomeAdapter? = null
    private val items = ArrayList<ObjectPool<*>>()
    private var vodInfo: VodInfo? = null
    private var revealed = initiallyRevealed
    private var active = false
    private var scrolling = false
    private var dragging = false
    private var streakData: HomeStreakData? = null
    private var onStreakClick: (() -> Unit)? = null

    private val revealCheck = Runnable { checkReveal() }

    val isRevealed: Boolean get() = revealed

    init {
        // Let the host spec set up the shared detail root.
        DetailHostSpec.bindSpec(binding.root, hostSpec)
        // The legacy header is never shown here.
        binding.legacyHeader.visibility = View.GONE
        // On the home page the amen section and the close button are hidden.
        binding.amenSection.visibility = if (hostSpec.isHomePage()) View.GONE else View.VISIBLE
        binding.amenButton.visibility = if (hostSpec.isHomePage()) View.GONE else View.VISIBLE
        binding.amenButton.setOnClickListener { activity.finish() }

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.addOnChildAttachStateChangeListener(
            object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewDetachedFromWindow(view: View) {}
                override fun onChildViewAttachedToWindow(view: View) {
                    bindStreak(view)
                }
            }
        )
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Scroll events while inactive change no state and log nothing.
                if (!active) return
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // The first scroll is logged only if a drag was followed by real movement
                        // before the list went idle, so a touch without movement is not counted.
                        if (scrolling && dragging) logFirstScroll()
                        scrolling = false
                        dragging = false
                        notifyHoldersShown()
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        scrolling = true
                        dragging = false
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!active) return
                // A drag only counts once it moves the list; settling after a fling keeps
                // scrolling true until idle.
                if (scrolling && dy != 0) dragging = true
                adapter?.onResume()
                logScrollEnd()
                revealFloatBar()
                // The list reached its end while moving down.
                if (!recyclerView.canScrollVertically(1) && dy > 0) {
                    vodInfo?.let { bible ->
                        AnalyzeHelper.getInstance().logBibleVerseOnce(
                            "vod_scr",
                            bible.id,
                            bible.isNight,
                            "end",
                        )
                    }
                }
            }
        })
    }

    /**
     * Shows [info]: builds the item list (with an ad item for eligible users), the
     * adapter, the day/night colors and the verse controls. Clears the revealed state
     * when [resetRevealed]. While active, schedules the reveal check and loads the
     * verse-enter ads.
     */
    fun showVod(info: VodInfo, resetRevealed: Boolean) {
        if (resetRevealed) {
            revealed = false
        }
        vodInfo = info
        items.clear()
        items.add(ObjectPool(info, 21))
        // Item order sets adapter positions, and logScrollEnd looks up this type-1 item.
        items.add(ObjectPool(info, 1))
        items.add(ObjectPool<Any>(8))
        // The ad item is appended last, and only when the user qualifies and the VOD spec has a
        // slot.
        if (AdManager.isLongTermUser()) {
            hostSpec.entry.spec(DetailContent.VOD).ads.bottom?.let { slot ->
                val ad = AdInfo(
                    slot.placement,
                    slot.position,
                    dimenPx(DimenRes2.qb_px_10),
                )
                items.add(ObjectPool(ad, 7))
            }
        }
        adapter = HomeAdapter(
            activity,
            items,
            "typeVodDetail",
            info.isNight,
        ).also { it.setDecorator(hostSpec) }
        binding.recyclerView.adapter = adapter
        // The list background and the float-bar gradient (transparent to opaque)
        // follow the verse's day/night color.
        val scrim = ColorUtils2.getColorInt(info.isNight)
        binding.recyclerView.setBackgroundColor(scrim)
        binding.amenFloatBar.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(scrim and 0x00FFFFFF, scrim),
        )
        // Cancel first so a running reveal animation cannot override the reset translation.
        binding.amenFloatBar.animate().cancel()
        // The float bar stays visible only if it was already revealed.
        binding.amenFloatBar.translationY = 0f
        binding.amenFloatBar.visibility = if (revealed) View.VISIBLE else View.GONE
        binding.divider.visibility = View.GONE
        binding.verseControls.applyCompactLayout()
        binding.verseControls.bindVodInfo(
            info,
            "typeVodDetail",
            info.isNight,
        )
        // Reserve room at the bottom for the float bar.
        binding.recyclerView.setPadding(0, 0, 0, dimenPx(DimenRes2.qb_px_92))
        // Remove before posting so at most one check is pending. Posting lets it run after layout,
        // when the scroll range reflects the new adapter.
        binding.recyclerView.removeCallbacks(revealCheck)
        if (active) binding.recyclerView.post(revealCheck)
        if (active) logVerseEnter()
    }

    /**
     * Starts the section: resumes the verse holders and controls, shows an already
     * revealed float bar, schedules the reveal check and loads the verse-enter ads.
     */
    fun activate() = activate(preload = true)

    /** Like [activate] but without loading the verse-enter ads. */
    fun activateQuietly() = activate(preload = false)

    private fun activate(preload: Boolean) {
        active = true
        for (i in 0 until binding.recyclerView.childCount) {
            (binding.recyclerView.getChildViewHolder(binding.recyclerView.getChildAt(i)) as? VodHeadHolder)
                ?.refresh()
        }
        binding.verseControls.activate()
        if (revealed) {
            binding.amenFloatBar.animate().cancel()
            binding.amenFloatBar.translationY = 0f
            binding.amenFloatBar.visibility = View.VISIBLE
        }
        // Posted so the scroll range is measured after the next layout pass.
        binding.recyclerView.post(revealCheck)
        notifyHoldersShown()
        if (preload && vodInfo != null) logVerseEnter()
    }

    /** Deactivates and drops the current verse and its adapter, hiding the float bar. */
    fun reset() {
        // Runs before the adapter is dropped, because forEachHolder needs the adapter's item count
        // to reach holders for onHidden().
        deactivate()
        // revealed is kept, so a later showVod without reset shows the bar again.
        vodInfo = null
        adapter = null
        binding.recyclerView.adapter = null
        binding.amenFloatBar.visibility = View.GONE
    }

    /** Stops the section: cancels the pending reveal and pauses the holders and controls. */
    fun deactivate() {
        active = false
        scrolling = false
        binding.recyclerView.removeCallbacks(revealCheck)
        binding.amenFloatBar.animate().cancel()
        forEachHolder { it.onPause() }
        binding.verseControls.deactivate()
    }

    /**
     * Stores the home streak data and its click action and rebinds the attached
     * items; items attached later get them in [bindStreak].
     */
    fun bindStreakData(data: HomeStreakData?, onClick: () -> Unit) {
        streakData = data
        onStreakClick = onClick
        for (i in 0 until binding.recyclerView.childCount) {
            bindStreak(binding.recyclerView.getChildAt(i))
        }
    }

    // Like reset, but the float bar's visibility is left as it is.
    fun clearVod() {
        deactivate()
        binding.recyclerView.adapter = null
        adapter = null
        vodInfo = null
    }

    /** The current adapter, or null. */
    fun getAdapter(): HomeAdapter? = adapter

    private fun checkReveal() {
        if (active) revealFloatBar()
    }

    /**
     * Slides in the floating amen bar once the content is too short to scroll past
     * the 80px runway or has been scrolled past it.
     */
    private fun revealFloatBar() {
        if (revealed || vodInfo == null) return
        val scrollRange = binding.recyclerView.computeVerticalScrollRange()
        val scrollOffset = binding.recyclerView.computeVerticalScrollOffset()
        val runway = dimenPx(DimenRes2.qb_px_80)
        // Reveals when the content scrolls less than the runway or has scrolled past it. With
        // range 2000, height 1960 and runway 80, only 40 is scrollable, so the bar shows at once;
        // otherwise it waits for an offset of at least 80.
        if (scrollRange - binding.recyclerView.height < runway || scrollOffset >= runway) {
            // Set before onRevealed() so re-entrant or later scroll callbacks return early. It
            // stays true until showVod is called with resetRevealed.
            revealed = true
            onRevealed()
            binding.amenFloatBar.animate().cancel()
            // Start one bar height below, or 92px before the bar has been measured.
            binding.amenFloatBar.translationY = binding.amenFloatBar.height
                .takeIf { it > 0 }?.toFloat() ?: dimenPx(DimenRes2.qb_px_92).toFloat()
            binding.amenFloatBar.visibility = View.VISIBLE
            // Ease-out curve
            binding.amenFloatBar.animate().translationY(0f).setDuration(250L)
                .setInterpolator(PathInterpolator(0f, 0f, 0.58f, 1f)).start()
        }
    }

    /** Loads the verse-enter ads for the home or the detail placement. */
    private fun logVerseEnter() {
        val page = if (hostSpec.isHomePage()) {
            "home_verse_enter"
        } else {
            "detail_verse_enter"
        }
        AdManager.loadResultAds(page)
    }

    private fun logFirstScroll() {
        val vod = vodInfo ?: return
        if (vod.id.isNullOrEmpty()) return
        // Defaults to true and is written false after logging, so this runs for the first counted
        // scroll only.
        if (!PrefsHelper.getBoolean("is_send_vod_scroll_first", true)) return
        AnalyzeHelper.getInstance().logBibleVerseOnce(
            "vod_scr",
            vod.id,
            vod.isNight,
            "first",
        )
        PrefsHelper.putBoolean("is_send_vod_scroll_first", false)
    }

    private fun logScrollEnd() {
        val vod = vodInfo ?: return
        // position of the first item of type 1
        val index = items.indexOfFirst { it.type == 1 }
        val itemView = binding.recyclerView.layoutManager?.findViewByPosition(index) ?: return
        // logged only once the item's bottom is above the padded bottom edge
        if (itemView.bottom > binding.recyclerView.height - binding.recyclerView.paddingBottom) {
            return
        }
        AnalyzeHelper.getInstance().logBibleVerseOnce(
            "vod_scr",
            vod.id,
            vod.isNight,
            "content_end",
        )
    }

    /** Bind the home streak section onto header views the vod rv attaches/recycles. */
    private fun bindStreak(item: View) {
        val dailyLayout = item.findViewById<View>(ResourceIds.homeStreakHeader) ?: return
        val streakEntryView =
            item.findViewById<HomeStreakEntryView>(ResourceIds.homeStreakEntry) ?: return
        // Streak data is shown only on the home page; elsewhere the header is hidden.
        val data = if (hostSpec.isHomePage()) streakData else null
        dailyLayout.visibility = if (data == null) View.GONE else View.VISIBLE
        data?.let {
            streakEntryView.bind(
                it.snapshot,
                it.todayCompleted,
                AttrIds.commonChildBackgroundWhite,
            )
        }
        // The action is read at click time, so a later bindStreakData also applies to views bound
        // earlier.
        streakEntryView.setOnClickListener { onStreakClick?.invoke() }
    }

    private fun notifyHoldersShown() {
        if (active) forEachHolder { it.onResume() }
    }

    private inline fun forEachHolder(action: (DetailViewHolder) -> Unit) {
        // With no adapter the count is 0. Positions without a laid-out holder give null and are
        // skipped.
        val count = adapter?.itemCount ?: 0
        for (i in 0 until count) {
            (binding.recyclerView.findViewHolderForAdapterPosition(i) as? DetailViewHolder)
                ?.let(action)
        }
    }

    // Non-zero dimensions round to at least 1px.
    private fun dimenPx(res: Int): Int = binding.root.resources.getDimensionPixelSize(res)
}
