/*
 * Hosts the home cards as a Compose view backed by HomeCardViewModel, and turns card taps into
 * analytics calls, activity launches and event-bus posts. A date and night pair is stored by
 * updateDate or openPrayer and resolved by currentSlot. Every refresh, prepare and detail launch
 * reads that resolved slot. Lifecycle callbacks and onHomeContentFocusChanged keep the view
 * model's visibility in step and call prepareFor on the first resume after a new view and refresh
 * afterwards, passing traceHomeScrShow as the callback. Event-bus subscribers, registered in
 * onCreate and removed in onDestroy, reload the cards or pass interaction changes on to
 * ImmersiveVodInteractionStore and the view model.
 */
package com.selravel.newhome.fragment

import org.greenrobot.eventbus.Subscribe
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import app.achievement.FaithAchievementManager
import app.reading.bean.ImmersiveVodInteractionChanged
import app.reading.bean.VodItemHolderM
import app.reading.bean.VodItemHolderN
import app.resources.AttrIds
import app.resources.StringResources
import com.selravel.yuku.alkitab.base.ClipboardUtil
import com.minovex.common.analyze.AnalyzeHelper
import com.selravel.base.BaseFragment
import com.selravel.bean.vodmanage.VodConfig
import com.selravel.bean.vodmanage.VodManager
import com.selravel.compose.KjvComposeTheme
import com.selravel.detail.spec.DetailContent
import com.selravel.detail.spec.DetailEntry
import com.selravel.detail.view.activity.DetailActivity
import com.selravel.home.model.VodInfo
import com.selravel.newhome.amenflow.HomeAmenFlowFragment
import com.selravel.newhome.compose.HomeCard
import com.selravel.newhome.compose.HomeCardActions
import com.selravel.newhome.compose.HomeCardViewModel
import com.selravel.newhome.compose.HomeCardsScreen
import com.selravel.newhome.compose.QuickEntryItem
import com.selravel.newhome.compose.ReadingPlanCardData
import com.selravel.newhome.streak.HomeStreakData
import com.selravel.newhome.streak.HomeStreakEntry
import com.selravel.newhome.vodstate.ImmersiveVodInteractionStore
import com.selravel.plan.activity.PlanNewActivity
import com.selravel.plan.activity.PlanProgressActivity
import com.selravel.quiz.view.activity.QuizPuzzleChallengeActivity
import com.selravel.quote.moodflow.MoodFlowNavigator
import com.selravel.utils.AppOpenTracker
import com.selravel.utils.DateUtils
import com.selravel.utils.ToastUtil
import com.selravel.yuku.alkitab.base.ac.SearchBibleActivity
import events.AppEventBus
import login2.EmptyEventE
import login2.EmptyEventP
import login2.OpenQuizEvent
import login2.StringPairEvent
import org.greenrobot.eventbus.ThreadMode

class MainDailyCardFragment : BaseFragment() {

    /**
     * Set in onCreate; updateDate checks isInitialized because it can be called from outside
     * before that, while openPrayer assumes it is set.
     */
    private lateinit var viewModel: HomeCardViewModel
    /**
     * Last pair pushed in from outside; null until updateDate or openPrayer runs.
     */
    private var slot: PrayerSlot? = null
    /**
     * Compose state read inside setContent, so a new value recomposes the streak slot; null shows
     * no streak entry.
     */
    private val streakState = mutableStateOf<HomeStreakData?>(null)
    private var onStreakClick: () -> Unit = {}
    /**
     * Reset in onViewCreated so the first onResume after a new view uses prepareFor and later
     * resumes use refresh.
     */
    private var initialLoadDone = false
    /**
     * Compared in onHomeContentFocusChanged so repeated calls with the same value do nothing.
     */
    private var visibleToUser = false
    /**
     * Which card area last led away from the screen; onPause saves it, defaulting to "home_scr",
     * then clears it.
     */
    private var traceSource: String? = null

    /**
     * Data class equality lets updateDate skip a pair it already holds.
     */
    private data class PrayerSlot(val date: String, val isNight: Boolean)

    // A stored slot only counts while its date is still today.
    private fun currentSlot(): PrayerSlot {
        val today = DateUtils.getToday()
        /**
         * When no slot is stored or it is from an earlier day, a fresh slot for today is built,
         * with isNight true once isBeforeRefreshTime returns false.
         */
        return slot?.takeIf { it.date == today } ?: PrayerSlot(today, !DateUtils.isBeforeRefreshTime())
    }

    /**
     * The click handler is a plain field read during composition, so it takes effect when the
     * streakState change recomposes the entry.
     */
    fun setStreakData(data: HomeStreakData?, onClick: () -> Unit) {
        streakState.value = data
        onStreakClick = onClick
    }

    /**
     * An equal pair returns without refreshing. Before the view model or view exists, the slot is
     * only stored, and onCreateView's refresh picks it up.
     */
    fun updateDate(date: String, isNight: Boolean) {
        val newSlot = PrayerSlot(date, isNight)
        if (newSlot == slot) return
        slot = newSlot
        if (::viewModel.isInitialized && view != null) viewModel.refresh(date, isNight)
    }

    /**
     * If the loaded verse already matches the pair, detail opens at once; otherwise the cards
     * reload, and the callback opens detail only if the pair is still today's current slot and the
     * fragment is resumed and shown.
     */
    fun openPrayer(date: String, isNight: Boolean) {
        slot = PrayerSlot(date, isNight)
        val vod = viewModel.currentVod()
        if (vod != null && vod.fullDate == date && vod.isNight == isNight) {
            openVerseDetail("verse_card")
            return
        }
        viewModel.refresh(date, isNight) { traceVerseCardIfCurrent(date, isNight) }
    }

    /**
     * Built once, on first composition. Start and done handlers for prayer and devotion open the
     * same detail and differ only in the logged button state.
     */
    private val actions by lazy {
        HomeCardActions(
            onHeaderImageClick = { traceButtonClick("verse_chip_btn"); openVerseDetail("verse_img") },
            onMoodClick = { openMood() },
            onCopyClick = { copyVerse() },
            onShareClick = { shareVerse() },
            onFavoriteClick = { toggleFavorite() },
            onPrayerStartClick = {
                traceButtonState(prayerButtonName(), AnalyzeHelper.BTN_STATE_TODO)
                openVerseDetail("verse_card")
            },
            onPrayerDoneClick = {
                traceButtonState(prayerButtonName(), AnalyzeHelper.BTN_STATE_DONE)
                openVerseDetail("verse_card")
            },
            onDevotionalStartClick = {
                traceButtonState("devotion_start_btn", AnalyzeHelper.BTN_STATE_TODO)
                openDevotionDetail("devotion_card")
            },
            onDevotionalDoneClick = {
                traceButtonState("devotion_start_btn", AnalyzeHelper.BTN_STATE_DONE)
                openDevotionDetail("devotion_card")
            },
            onQuizOptionClick = { onQuizOptionClick(it) },
            onQuizCardClick = { startQuiz(selected = null) },
            onQuizDoneClick = { traceButtonState("quiz_option_btn", AnalyzeHelper.BTN_STATE_DONE); traceSource = "quiz_card"; AppEventBus.post(OpenQuizEvent()) },
            onQuickEntryClick = { onQuickEntryClick(it) },
            onReadingPlanClick = { openReadingPlan(it) },
            onCardExposed = { source, key -> onCardExposed(source, key) }
        )
    }

    /**
     * Builds the verse, the reference on its own line when present, the app store name and a link
     * line. A null verse leaves an empty first line. Without a loaded verse nothing is copied and
     * no toast appears.
     */
    private fun copyVerse() {
        val vod = viewModel.currentVod() ?: return
        val text = buildString {
            append(vod.verse.orEmpty())
            if (!vod.reference.isNullOrEmpty()) {
                append("\n").append(vod.reference)
            }
            append("\n").append(getString(StringResources.app_store_name))
            append("\n").append("https://bible-app.example/")
        }
        ClipboardUtil.copy(text)
        traceButtonClick("copy_btn")
        ToastUtil.showCenteredText(getString(StringResources.content_copied))
    }

    /**
     * Needs both a loaded verse and a header image; with no image, the share is neither recorded
     * nor launched.
     */
    private fun shareVerse() {
        val vod = viewModel.currentVod() ?: return
        val header = viewModel.getState().header ?: return
        header.image?.asAndroidBitmap()?.let {
            ImmersiveVodInteractionStore.recordShare(vod)
            VodManager.getInstance().shareBitmap(requireContext(), vod, "typeThoughts", it)
        }
    }

    /**
     * iLiked picks the direction. Removing a favourite logs nothing and skips the achievement
     * call. Adding one logs, notifies the achievement manager, then saves. Both paths update the
     * interaction store so the cards show the new liked state.
     */
    private fun toggleFavorite() {
        val vod = viewModel.currentVod() ?: return
        val vodManager = VodManager.getInstance()
        if (vod.iLiked) {
            vodManager.unFavoriteVod(vod.fullDate, vod.isNight, vod.locateId)
            ImmersiveVodInteractionStore.updateLiked(vod, false)
            return
        }
        AnalyzeHelper.getInstance().logVerseFavorite(
            vod.reference,
            DetailEntry.HOME_CARD.spec(DetailContent.VOD).likeSource
        )
        FaithAchievementManager.onKjvFavoriteAdded(requireContext(), vod.toKjvFavoriteBean())
        vodManager.favoriteVod(vod.fullDate, vod.isNight, vod.locateId)
        ImmersiveVodInteractionStore.updateLiked(vod, true)
    }

    /**
     * The loaded verse object is passed only for a morning slot with VodConfig enabled, base text
     * present and a matching date and night. Otherwise detail is opened by date and night, so a
     * night slot always goes that way.
     */
    private fun openVerseDetail(entrySource: String) {
        val target = currentSlot()
        val vod = viewModel.currentVod()
        if (VodConfig.isEnabled()
            && !target.isNight
            && vod != null
            && vod.verseTextBase != null
            && vod.fullDate == target.date
            && vod.isNight == target.isNight
        ) {
            DetailActivity.startVodDetail(requireContext(), vod, DetailEntry.HOME_CARD, entrySource)
            return
        }
        DetailActivity.startVodDetailByDateFull(requireContext(), target.date, target.isNight, null, DetailEntry.HOME_CARD, entrySource)
    }

    /**
     * traceSource is set before any post so onPause saves "tile_row". Search posts the same event
     * as Bible, then starts the search screen.
     */
    private fun onQuickEntryClick(type: QuickEntryItem.Type) {
        traceSource = "tile_row"
        when (type) {
            QuickEntryItem.Type.BIBLE -> { traceButtonClick("tile_bible_btn"); AppEventBus.post(EmptyEventP()) }
            QuickEntryItem.Type.QUIZ -> { traceButtonClick("tile_quiz_btn"); AppEventBus.post(OpenQuizEvent()) }
            QuickEntryItem.Type.SEARCH -> { traceButtonClick("tile_search_btn"); AppEventBus.post(EmptyEventP()); SearchBibleActivity.start(requireContext()) }
        }
    }

    /**
     * Only the slot date is passed; the night flag plays no part for devotion.
     */
    private fun openDevotionDetail(entrySource: String) {
        DetailActivity.startDodDetailWithSource(
            requireContext(),
            currentSlot().date,
            DetailEntry.HOME_CARD,
            entrySource
        )
    }

    /**
     * The view model's shouldLogExposure, given the session id and the key, decides whether this
     * exposure is logged; a false result drops it.
     */
    private fun onCardExposed(cardName: String, dedupeKey: String) {
        val sessionId = AnalyzeHelper.getInstance().sessionId
        if (!viewModel.shouldLogExposure(sessionId, dedupeKey)) return
        AnalyzeHelper.getInstance().logCardShow(cardName, AnalyzeHelper.IA_VER_IMMERSIVE)
    }

    /**
     * Used by the event handlers; no callback is passed, so no screen trace follows.
     */
    private fun reloadHomeCard() {
        val target = currentSlot()
        viewModel.refresh(target.date, target.isNight)
    }

    /**
     * EventBus throws when an object registers twice, so registration is guarded.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(HomeCardViewModel::class.java)
        if (!AppEventBus.getBus().isRegistered(this)) {
            AppEventBus.getBus().register(this)
        }
    }

    /**
     * Refreshes for the current slot before composition starts. The composition is disposed with
     * the view tree's lifecycle so it does not outlive the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val target = currentSlot()
        viewModel.refresh(target.date, target.isNight)
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                KjvComposeTheme {
                    HomeCardsScreen(viewModel.getState(), actions = actions, content = {
                        streakState.value?.let {
                            HomeStreakEntry(it.snapshot, it.todayCompleted, AttrIds.commonChildBackgroundWhite, onClick = onStreakClick)
                        }
                    })
                }
            }
        }
    }

    /**
     * Pairs with the registration in onCreate, so events are still received while no view exists.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (AppEventBus.getBus().isRegistered(this)) {
            AppEventBus.getBus().unregister(this)
        }
    }

    /**
     * Skipped when no verse is loaded; the source is the one saved by onPause.
     */
    private fun traceHomeScrShow() {
        val vod = viewModel.currentVod() ?: return
        HomeAmenFlowFragment.trackAmenScreen(
            fragment = this,
            screen = "home_scr",
            contentId = vod.id,
            isNight = vod.isNight,
            source = AppOpenTracker.getLastHomeSource(),
            iaVer = AnalyzeHelper.IA_VER_IMMERSIVE
        )
    }

    private fun traceVerseCardIfCurrent(date: String, isNight: Boolean) {
        // For example, a request for an earlier day, or for night while isBeforeRefreshTime is
        // still true, is dropped after loading.
        if (!isResumed || isHidden || date != DateUtils.getToday() || isNight != !DateUtils.isBeforeRefreshTime()) return
        openVerseDetail("verse_card")
    }

    private fun isNightPrayer() = currentSlot().isNight

    private fun prayerButtonName(): String = if (isNightPrayer()) "night_prayer_btn" else "morning_prayer_btn"

    private fun traceButtonClick(btnName: String) {
        AnalyzeHelper.getInstance().logButtonClick(btnName, "home_scr")
    }

    private fun traceButtonState(btnName: String, state: String) {
        AnalyzeHelper.getInstance().logButtonState(btnName, "home_scr", state)
    }

    private fun openMood() {
        MoodFlowNavigator.openMoodFlow(requireContext(), "home_scr")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Forces the next onResume onto the prepareFor path for the new view.
        initialLoadDone = false
    }

    /**
     * With no quiz card or an index outside the options, selected is null and the quiz starts with
     * nothing preselected.
     */
    private fun onQuizOptionClick(index: Int) {
        val quiz = viewModel.getState().cards.filterIsInstance<HomeCard.Quiz>().firstOrNull()
        startQuiz(quiz?.data?.options?.getOrNull(index))
    }

    private fun startQuiz(selected: String?) {
        traceButtonState("quiz_option_btn", AnalyzeHelper.BTN_STATE_TODO)
        traceSource = "quiz_card"
        QuizPuzzleChallengeActivity.startFromHomeCard(requireContext(), selected)
    }

    /**
     * Ignored when not resumed or unchanged. Becoming active prepares the current slot and traces
     * the screen; becoming inactive only hides.
     */
    fun onHomeContentFocusChanged(active: Boolean) {
        if (!isResumed || visibleToUser == active) return
        visibleToUser = active
        viewModel.setVisible(active)
        if (active) {
            val target = currentSlot()
            viewModel.prepareFor(target.date, target.isNight) { traceHomeScrShow() }
        }
    }

    /**
     * An empty id starts the new-plan screen; any other id opens that plan's progress.
     */
    private fun openReadingPlan(planId: String) {
        traceButtonState("plan_btn", planButtonName(planId))
        traceSource = "plan_card"
        if (planId.isEmpty()) {
            PlanNewActivity.start(requireContext(), "home_card")
        } else {
            PlanProgressActivity.start(requireContext(), planId)
        }
    }

    /**
     * Looks up the card with this plan id. With no match, as for an empty id with no such card,
     * the state is BTN_STATE_SELECT.
     */
    private fun planButtonName(planId: String): String =
        when (viewModel.getState().cards.filterIsInstance<HomeCard.ReadingPlan>()
            .firstOrNull { it.data.planId == planId }?.data?.state) {
            ReadingPlanCardData.State.COMPLETED -> AnalyzeHelper.BTN_STATE_DONE
            ReadingPlanCardData.State.CONTINUE -> AnalyzeHelper.BTN_STATE_CONTINUE
            ReadingPlanCardData.State.START -> AnalyzeHelper.BTN_STATE_START
            else -> AnalyzeHelper.BTN_STATE_SELECT
        }

    override fun onResume() {
        super.onResume()
        // Visible on resume unless the fragment is hidden.
        visibleToUser = !isHidden
        viewModel.setVisible(visibleToUser)
        val target = currentSlot()
        if (!initialLoadDone) {
            viewModel.prepareFor(target.date, target.isNight) { traceHomeScrShow() }
            initialLoadDone = true
        } else {
            viewModel.refresh(target.date, target.isNight) { traceHomeScrShow() }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!::viewModel.isInitialized) return
        // Visible only if resumed, not hidden and already marked visible; showing the fragment
        // while resumed also reloads and traces.
        viewModel.setVisible(isResumed && !hidden && visibleToUser)
        if (!hidden && isResumed) {
            val target = currentSlot()
            viewModel.refresh(target.date, target.isNight) { traceHomeScrShow() }
        }
    }

    override fun onPause() {
        super.onPause()
        visibleToUser = false
        viewModel.setVisible(false)
        // Clearing afterwards means the next pause saves "home_scr" unless a new tap sets a
        // source.
        AppOpenTracker.saveHomeSource(traceSource ?: "home_scr")
        traceSource = null
    }

    /**
     * Both this event and StringPairEvent reload the cards for the current slot.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(@Suppress("UNUSED_PARAMETER") event: EmptyEventE) {
        reloadHomeCard()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(@Suppress("UNUSED_PARAMETER") event: StringPairEvent) {
        reloadHomeCard()
    }

    /**
     * Only VodInfo items are passed to the store; other items are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VodItemHolderM) {
        (event.item as? VodInfo)?.let(ImmersiveVodInteractionStore::syncFromServer)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VodItemHolderN) {
        (event.item as? VodInfo)?.let(ImmersiveVodInteractionStore::syncLiked)
    }

    /**
     * Applies the store's snapshot to the view model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ImmersiveVodInteractionChanged) {
        viewModel.applySnapshot(event.snapshot)
    }

    companion object
}
