/*
 * Builds the home screen's UI state from several daily content sources and publishes it through a
 * Compose state: a header for the day's vod, plus prayer, devotional, quiz, quick-entry and
 * reading-plan cards. refresh builds a new state on Dispatchers.Default under a mutex and drops
 * the result if a newer refresh has started since, using the generation counter. After publishing,
 * it records which day and night slot is prepared, starts the countdown ticker, loads the header
 * image and runs any pending ready callback. prepareFor reuses that prepared state when the day
 * and night flag match, and otherwise calls refresh. Visibility gates the countdown ticker,
 * exposure logging, picture-shown logging and the ready callback.
 */
package com.selravel.newhome.compose

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.AbTestHelper
import app.config.LanguageUtils
import plans.PlanRepository
import app.plan.UserProfile2
import app.quiz.home.HomeQuizManager
import app.quote.MoodQuoteManager
import app.resources.StringResources
import app.storage.BibleAudioManager
import com.minovex.common.analyze.AnalyzeHelper
import com.minovex.library.base.MainThread
import com.selravel.base.App
import com.selravel.bean.vodmanage.DodManager
import com.selravel.bean.vodmanage.VodImagePreloader
import com.selravel.bean.vodmanage.VodManager
import com.selravel.home.model.VodInfo
import com.selravel.newhome.vodstate.ImmersiveVodInteractionStore
import com.selravel.plan.entity.MyPlan
import com.selravel.quote.moodflow.data.MoodCatalog
import com.selravel.utils.AppUtil
import com.selravel.utils.CompactNumberUtil
import com.selravel.utils.CrashlyticsUtil
import com.selravel.utils.DateUtils
import experiments.MoodFlowFlag
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import prefs.PrefsHelper

class HomeCardViewModel : ViewModel() {

    /**
     * A header image that has finished loading but whose show event has not been logged yet. key
     * must still equal headerImage's current key when it is reported, so a load that was replaced
     * is never logged.
     */
    private data class PendingPicShow(
        val key: String,
        val fallback: Boolean,
    )

    /**
     * Holds the vod loaded for a key of the form "<today>|<isNight>". loadVodInfo reuses it while
     * the key matches.
     */
    private data class VodCache(
        val key: String,
        val vod: VodInfo,
    )

    private companion object

    /**
     * Goes up by one on each refresh. A launched refresh publishes only if the value it captured
     * still equals this one.
     */
    private var generation = 0L
    private val state = mutableStateOf(HomeCardUiState())
    private val sessionTracker = ExposureTracker()
    private val mutex = Mutex()
    private val headerImage = ImageSlotCache<ImageBitmap>()

    /**
     * loadVodInfo writes this from Dispatchers.Default, while currentVod reads it from
     * viewModelScope code, so the write has to be visible across threads.
     */
    @Volatile
    private var vodCache: VodCache? = null

    private var refreshJob: Job? = null
    private var visible = false
    /**
     * today and isNight hold the arguments of the latest refresh call, which may still be running.
     * lastToday and lastIsNight change only once a refresh has published.
     */
    private var today: String? = null
    private var isNight = false

    private var lastToday: String? = null

    @Volatile
    private var lastIsNight = false

    /**
     * The latest ready callback waiting for an in-flight refresh. setVisible(false) clears it, so
     * it never runs for a hidden screen.
     */
    private var pendingOnReady: (() -> Unit)? = null
    private var headerImageJob: Job? = null

    /**
     * Epoch millis of the next prayer-slot change. It is computed when refresh starts and stored
     * once the refresh publishes.
     */
    private var nextSlotDeadline = 0L
    private var pendingPicShow: PendingPicShow? = null

    // Ticks the prayer countdown every second while visible, then waits for the next slot change.
    private val refreshTicker = object : Runnable {
        // If the calendar day has moved past the prepared day, it switches the state with
        // withMorningPrayers and stops without reposting. Before the deadline, it updates the
        // countdown and reposts every second. Once past it, remainingMs stays 0, so it sleeps
        // until midnight after the prepared day, computed with isNight = true and at least 1 ms
        // away. When it fires there, the day check is what ends the chain.
        override fun run() {
            if (!visible) return
            val prepared = lastToday ?: return
            if (prepared != DateUtils.getToday()) {
                setStateValue(getState().withMorningPrayers())
                return
            }

            val now = System.currentTimeMillis()
            val remainingMs = (nextSlotDeadline - now).coerceAtLeast(0L)
            updatePrayerText(formatCountdown(remainingMs))
            if (remainingMs > 0L) {
                MainThread.postDelayed(this, 1000L)
                return
            }

            val msUntilNextChange = (computeSlotTime(prepared, true) - now).coerceAtLeast(1L)
            MainThread.postDelayed(this, msUntilNextChange)
        }
    }

    init {
        // Reapplies the header mood icon once the A/B configuration is ready.
        AbTestHelper.getInstance().runWhenReady { updateHeaderLikes() }
    }

    fun currentVod(): VodInfo? = vodCache?.vod

    fun getState(): HomeCardUiState = state.value

    /**
     * Passes the current visibility to the tracker, which decides whether this slot's exposure
     * should be logged for the session.
     */
    fun shouldLogExposure(sessionId: String?, slotKey: String): Boolean =
        sessionTracker.markVisible(sessionId, slotKey, visible)

    /**
     * Always turns exposure off and stores the current session id. Exposure comes back only
     * through prepareFor or a refresh that publishes. Hiding also stops the ticker and drops the
     * pending callback.
     */
    fun setVisible(value: Boolean) {
        visible = value
        val sessionId = AnalyzeHelper.getInstance().sessionId
        if (value) {
            sessionTracker.updateSession(sessionId)
        }
        setStateValue(
            getState().copy(
                exposureSessionId = sessionId,
                exposureEnabled = false,
            )
        )
        if (!value) {
            MainThread.removeCallbacks(refreshTicker)
            pendingOnReady = null
        }
    }

    /**
     * Three cases. If an active refresh targets the same day and slot, only the callback is
     * replaced, and it runs when that refresh finishes. If the last published day or slot differs,
     * it runs a full refresh. Otherwise it reuses the current state: it turns exposure back on,
     * restarts the ticker, revisits the header image and calls onReady at once if visible.
     */
    fun prepareFor(today: String, isNight: Boolean, onReady: () -> Unit) {
        if (refreshJob?.isActive == true && this.today == today && this.isNight == isNight) {
            pendingOnReady = onReady
            return
        }

        if (lastToday != today || lastIsNight != isNight) {
            refresh(today, isNight, onReady)
            return
        }

        setStateValue(getState().copy(exposureEnabled = visible))
        scheduleCountdown()
        currentVod()?.let(::loadHeaderImage)
        reportPicShown()
        if (visible) {
            onReady()
        }
    }

    fun refresh(today: String, isNight: Boolean, onReady: (() -> Unit)? = null) {
        this.today = today
        this.isNight = isNight
        generation++
        val currentGeneration = generation
        val targetTime = computeSlotTime(today, isNight)

        val current = currentVod()
        // Turns exposure off while the cached vod does not match the requested day and slot, so
        // the old header is not counted as exposed.
        if (current == null || current.fullDate != today || current.isNight != isNight) {
            setStateValue(getState().copy(exposureEnabled = false))
        }
        if (onReady != null) {
            pendingOnReady = onReady
        }
        // Cancelling alone does not stop a build that is already running inside withContext. The
        // generation check below is what keeps its result from being published.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            // The mutex stops two builds from running loadVodInfo at the same time, since it reads
            // and writes vodCache.
            mutex.withLock {
                withContext(Dispatchers.Default) {
                    HomeCardUiState(
                        header = buildHeaderCard(today, isNight),
                        cards = buildCards(today, isNight),
                    )
                }
            }.let { model ->
                // A newer refresh has started; drop this result.
                if (currentGeneration != generation) return@launch
                // The built model carries default fields, so visibility and the session id are
                // copied from the live state. The mood icon is re-derived here as well.
                setStateValue(
                    model.copy(
                        header = model.header?.withMoodIfNeeded(),
                        exposureEnabled = visible,
                        exposureSessionId = getState().exposureSessionId,
                    )
                )
            }
            // These are stored only after a publish, which lets prepareFor treat the day and slot
            // as ready.
            lastToday = today
            lastIsNight = isNight
            nextSlotDeadline = targetTime
            // Sets the countdown text right away, so the card does not wait a full tick to show
            // the right time.
            updatePrayerText(formatCountdown((nextSlotDeadline - System.currentTimeMillis()).coerceAtLeast(0L)))
            scheduleCountdown()
            // With a vod, it applies the stored interaction snapshot, asks the store to load from
            // the server, loads the image and tries to log its show event. Without one, it drops
            // any header image state.
            currentVod()?.let { vod ->
                applySnapshot(ImmersiveVodInteractionStore.getOrCreateSnapshot(vod))
                ImmersiveVodInteractionStore.loadFromServer(vod)
                loadHeaderImage(vod)
                reportPicShown()
            } ?: run {
                headerImageJob?.cancel()
                headerImage.clear()
                pendingPicShow = null
            }
            // Takes the callback and clears it in one step. It runs only if the screen is still
            // visible; otherwise it is thrown away.
            pendingOnReady.also { pendingOnReady = null }?.let { ready ->
                if (visible) ready()
            }
        }
    }

    /**
     * Does nothing if there is no vod or the store reports that the snapshot was not applied.
     * Otherwise it reformats the share count, the like count and the liked flag in the header.
     */
    fun applySnapshot(snapshot: ImmersiveVodInteractionStore.Snapshot) {
        val vod = currentVod() ?: return
        if (!ImmersiveVodInteractionStore.applySnapshot(vod, snapshot)) return
        val nextHeader = getState().header?.copy(
            shareCount = CompactNumberUtil.formatCount(vod.shareCount),
            favoriteCount = CompactNumberUtil.formatCount(resolveLikeCount(vod)),
            favorited = vod.iLiked,
        )
        setStateValue(getState().copy(header = nextHeader))
    }

    /**
     * The prayer card is always first and quick entries are always present. The devotional, quiz
     * and plan cards depend on the language checks below.
     */
    private fun buildCards(today: String, isNight: Boolean): List<HomeCard> {
        return buildList {
            add(HomeCard.Prayer(buildPrayerCard(today, isNight)))
            if (shouldShowDevotion()) add(HomeCard.Devotional(buildDevotionCard(today)))
            if (shouldShowQuiz()) add(HomeCard.Quiz(buildQuizCard()))
            add(HomeCard.QuickEntry(buildQuickEntries()))
            if (shouldShowPlans()) {
                buildPlanCards(today).forEach { card -> add(HomeCard.ReadingPlan(card)) }
            }
        }
    }

    /**
     * Example: title "Grace" with author "Ann" gives "\"Grace\" -Ann". With no author it gives
     * "\"Grace\"". An empty title, or no dod at all, falls back to the unavailable string, and the
     * amen flag is false when there is no dod.
     */
    private fun buildDevotionCard(today: String): DevotionalCardData {
        val dod = DodManager.getInstance().getDod(App.mContext, today)
        val quote = dod?.let {
            val title = it.title ?: ""
            val author = it.author?.name ?: ""
            when {
                title.isEmpty() -> ""
                author.isEmpty() -> "\"$title\""
                else -> "\"$title\" -$author"
            }
        }
        val text = quote.orEmpty().ifEmpty {
            App.mContext.getString(StringResources.home_devotion_unavailable_today)
        }
        return DevotionalCardData(dod != null && dod.isAmen, text)
    }

    private fun buildHeaderCard(
        today: String,
        isNight: Boolean,
    ): HomeHeaderData? {
        // A null header means there is no vod; refresh then clears the image state.
        val vod = loadVodInfo(today, isNight) ?: return null
        return HomeHeaderData(
            image = headerImage.image(),
            showMood = !LanguageUtils.isPortugueseSpeaker() && !LanguageUtils.isSpanishOrTargetUser(),
            moodIconRes = currentMoodColor(),
            shareCount = CompactNumberUtil.formatCount(vod.shareCount),
            favoriteCount = CompactNumberUtil.formatCount(resolveLikeCount(vod)),
            favorited = vod.iLiked,
            moodEmoji = currentMoodQuote(),
        )
    }

    private fun buildPrayerCard(today: String, isNight: Boolean): PrayerCardData {
        // During the night slot the next prayer is the morning one; during the day it is the night
        // one. The remaining time is clamped at 0.
        val nextSlot = if (isNight) PrayerCardData.PrayerSlot.MORNING else PrayerCardData.PrayerSlot.NIGHT
        val remaining = (computeSlotTime(today, isNight) - System.currentTimeMillis()).coerceAtLeast(0L)
        return PrayerCardData(nextSlot, true, "", formatCountdown(remaining))
    }

    /**
     * Skips the write if there is no prayer card, if its countdown is empty, or if the text has
     * not changed, so an identical string never triggers a state update every second.
     */
    private fun updatePrayerText(text: String) {
        val cards = getState().cards
        val index = cards.indexOfFirst { it is HomeCard.Prayer }
        if (index < 0) return
        val card = cards[index] as HomeCard.Prayer
        if (card.data.countdown.isEmpty()) return
        if (card.data.countdown == text) return
        val mutableCards = cards.toMutableList()
        mutableCards[index] = HomeCard.Prayer(card.data.copy(countdown = text))
        setStateValue(getState().copy(cards = mutableCards))
    }

    /**
     * Quiz comes first and appears only when the quiz is shown; Bible and search follow in that
     * order.
     */
    private fun buildQuickEntries(): List<QuickEntryItem> {
        val entries = mutableListOf<QuickEntryItem>()
        if (shouldShowQuiz()) {
            entries.add(QuickEntryItem(QuickEntryItem.Type.QUIZ, 0, App.mContext.getString(StringResources.quiz)))
        }
        entries.add(QuickEntryItem(QuickEntryItem.Type.BIBLE, 0, App.mContext.getString(StringResources.home_tile_bible)))
        entries.add(QuickEntryItem(QuickEntryItem.Type.SEARCH, 0, App.mContext.getString(StringResources.home_tile_search)))
        return entries
    }

    /**
     * Three outcomes: done today, which has no question; no quiz today, which shows the
     * unavailable string as the question; or the quiz title with its answer choices.
     */
    private fun buildQuizCard(): DailyQuizCardData {
        if (HomeQuizManager.isQuizPassedToday()) {
            return DailyQuizCardData(done = true, question = "", options = emptyList())
        }

        val quiz = HomeQuizManager.getTodayQuiz()
            ?: return DailyQuizCardData(
                done = false,
                question = App.mContext.getString(StringResources.home_quiz_unavailable_today),
                options = emptyList(),
            )

        return DailyQuizCardData(
            done = false,
            question = quiz.quizTitle.orEmpty(),
            options = HomeQuizManager.buildAnswerChoices(quiz),
        )
    }

    /**
     * Sorts plans by startTime with the newest first, since right and left are swapped in the
     * comparison.
     */
    private fun buildPlanCells(today: String): List<ReadingPlanCardData> {
        return (UserProfile2.getPlans().orEmpty())
            .sortedWith { left, right ->
                compareValues(right.startTime, left.startTime)
            }
            .map { plan -> buildPlanCard(plan, today) }
    }

    /**
     * COMPLETED when recentCompleteTime equals today's string, CONTINUE when progress is above 0,
     * otherwise START. Example: progress 3 of 10 gives 0.3; totalDays 0 gives 0 rather than
     * dividing by zero.
     */
    private fun buildPlanCard(plan: MyPlan, today: String): ReadingPlanCardData {
        val state = when {
            today == plan.recentCompleteTime -> ReadingPlanCardData.State.COMPLETED
            plan.progress > 0 -> ReadingPlanCardData.State.CONTINUE
            else -> ReadingPlanCardData.State.START
        }
        return ReadingPlanCardData(
            state = state,
            planId = plan.id.orEmpty(),
            title = App.mContext.getString(StringResources.home_plan_title),
            actionText = App.mContext.getString(
                when (state) {
                    ReadingPlanCardData.State.COMPLETED -> StringResources.today
                    ReadingPlanCardData.State.CONTINUE -> StringResources.home_plan_continue
                    else -> StringResources.home_plan_start
                },
            ),
            reference = planSubtitle(plan),
            progress = if (plan.totalDays > 0) plan.progress.toFloat() / plan.totalDays else 0f,
            dayCurrent = plan.progress,
            dayTotal = plan.totalDays,
        )
    }

    /**
     * With no plans, a single EMPTY card is returned, so the plan section still shows.
     */
    private fun buildPlanCards(today: String): List<ReadingPlanCardData> {
        val cells = buildPlanCells(today)
        return if (cells.isNotEmpty()) {
            cells
        } else {
            listOf(
                ReadingPlanCardData(
                    state = ReadingPlanCardData.State.EMPTY,
                    title = App.mContext.getString(StringResources.home_plan_title),
                    reference = "",
                    actionText = "",
                    progress = 0f,
                    dayCurrent = 0,
                    dayTotal = 0,
                ),
            )
        }
    }

    /**
     * Logs only when an image is pending, the screen is visible and the pending key still equals
     * the cache's key. It is cleared before logging, so each load is logged at most once.
     */
    private fun reportPicShown() {
        val pending = pendingPicShow ?: return
        if (!visible) return
        if (pending.key != headerImage.key()) return
        pendingPicShow = null
        AnalyzeHelper.getInstance().logPicShow(
            "vod_pic",
            if (pending.fallback) "jigsaw" else "normal",
            AppUtil.getNetworkStatus(App.mContext),
        )
    }

    /**
     * The key is "res:<id>" for a local image and the resolved URL otherwise. The current cached
     * image is published even when startRequest returns null, which means no new load is started.
     * A new load cancels the previous job and clears the pending show.
     */
    private fun loadHeaderImage(vod: VodInfo) {
        val localImageResId = if (vod.isLoadLocalImage) vod.localImageResId else 0
        val imageUrl = if (vod.isLoadLocalImage) "" else VodManager.getInstance().getImgResourceUrl(vod.image)
        val key = if (localImageResId != 0) "res:$localImageResId" else imageUrl
        val request = headerImage.startRequest(key)
        setStateValue(getState().copy(header = getState().header?.copy(image = headerImage.image())))
        if (request == null) return
        headerImageJob?.cancel()
        pendingPicShow = null
        val errorImg = vod.errorImg
        headerImageJob = viewModelScope.launch {
            val result = loadVodImage(
                App.mContext,
                imageUrl,
                localImageResId,
                errorImg,
                vod.verse.orEmpty(),
                vod.reference.orEmpty(),
            )
            // If complete returns false, the result belongs to a request that was replaced and is
            // dropped.
            if (!headerImage.complete(request, result.bitmap)) return@launch
            pendingPicShow = PendingPicShow(key = key, fallback = result.fallback)
            if (result.fallback) {
                CrashlyticsUtil.log2("vodInfo.img = ${vod.image}")
            }
            VodImagePreloader.preloadVodImages(App.mContext)
            setStateValue(getState().copy(header = getState().header?.copy(image = headerImage.image())))
            reportPicShown()
        }
    }

    /**
     * Removes any queued tick first, so only one ticker chain is ever posted. It starts only while
     * visible and when the prayer card has a non-empty countdown.
     */
    private fun scheduleCountdown() {
        MainThread.removeCallbacks(refreshTicker)
        if (!visible) return
        val hasPrayer = getState().cards.any {
            it is HomeCard.Prayer && it.data.countdown.isNotEmpty()
        }
        if (hasPrayer) {
            MainThread.postDelayed(refreshTicker, 1000L)
        }
    }

    private fun shouldShowDevotion(): Boolean {
        return !LanguageUtils.isPortugueseSpeaker() && !LanguageUtils.isSpanishOrTargetUser()
    }

    private fun shouldShowQuiz(): Boolean {
        return LanguageUtils.isNonTargetUser()
    }

    private fun shouldShowPlans(): Boolean {
        return !LanguageUtils.isPortuguese() && !LanguageUtils.isSpanishOrTargetUser()
    }

    /**
     * A cache hit requires the key to match exactly, for example "<today>|true". Both paths make
     * sure an interaction snapshot exists for the vod. A null load clears the cache.
     */
    private fun loadVodInfo(today: String, isNight: Boolean): VodInfo? {
        val cacheKey = vodCacheKey(today, isNight)
        vodCache?.takeIf { it.key == cacheKey }?.let {
            ImmersiveVodInteractionStore.getOrCreateSnapshot(it.vod)
            return it.vod
        }

        val vodInfo = VodManager.getInstance().loadVodInfo(App.mContext, today, isNight)
        if (vodInfo == null) {
            vodCache = null
            return null
        }

        vodCache = VodCache(cacheKey, vodInfo)
        ImmersiveVodInteractionStore.getOrCreateSnapshot(vodInfo)
        return vodInfo
    }

    /**
     * Only re-derives the mood icon. It does nothing before a header exists or when the header
     * hides the mood.
     */
    private fun updateHeaderLikes() {
        viewModelScope.launch {
            val current = getState()
            val header = current.header ?: return@launch
            if (!header.showMood) return@launch
            setStateValue(current.copy(header = header.withMoodIfNeeded()))
        }
    }

    private fun setStateValue(newState: HomeCardUiState) {
        state.value = newState
    }

    override fun onCleared() {
        super.onCleared()
        MainThread.removeCallbacks(refreshTicker)
    }

    /**
     * Example: likeCount 0 with iLiked true gives 1, so the user's own like shows even if the
     * server count is behind.
     */
    private fun resolveLikeCount(vodInfo: VodInfo): Long {
        return when {
            vodInfo.likeCount >= 1L -> vodInfo.likeCount
            vodInfo.iLiked -> 1L
            else -> 0L
        }
    }

    private fun vodCacheKey(today: String, isNight: Boolean): String = "$today|$isNight"

    /**
     * Night gives midnight at the start of the day after today. Day gives today at the hour and
     * minute of DateUtils.getRefreshTime(). Seconds and millis are zeroed in both cases.
     */
    private fun computeSlotTime(today: String, isNight: Boolean): Long {
        val target = DateUtils.parseCalendarDefault(today)
        if (isNight) {
            target.set(Calendar.HOUR_OF_DAY, 0)
            target.set(Calendar.MINUTE, 0)
            target.add(Calendar.DAY_OF_YEAR, 1)
        } else {
            val refresh = Calendar.getInstance().apply { timeInMillis = DateUtils.getRefreshTime() }
            target.set(Calendar.HOUR_OF_DAY, refresh.get(Calendar.HOUR_OF_DAY))
            target.set(Calendar.MINUTE, refresh.get(Calendar.MINUTE))
        }
        target.set(Calendar.SECOND, 0)
        target.set(Calendar.MILLISECOND, 0)
        return target.timeInMillis
    }

    /**
     * A null result from formatDuration becomes an empty string.
     */
    private fun formatCountdown(millis: Long): String =
        BibleAudioManager.getInstance().formatDuration(millis) ?: ""

    /**
     * Returns the emoji only for moods that have no icon resource. A saved mood that cannot be
     * parsed looks up -1.
     */
    private fun currentMoodQuote(): String? {
        val mood = MoodCatalog.findMood(savedMood().toIntOrNull() ?: -1)
        return mood?.takeIf { it.iconRes == 0 }?.emoji
    }

    private fun currentMoodColor(): Int = MoodQuoteManager.getMoodIconRes(savedMood())

    /**
     * Uses the mood the user picked only if it was saved today; otherwise it uses the experiment's
     * mood-flow name.
     */
    private fun savedMood(): String {
        return if (PrefsHelper.getString("quote_save_date_key", null) == DateUtils.getToday()) {
            PrefsHelper.getString("quote_select_mood_key", "0")!!
        } else {
            MoodFlowFlag.moodFlowName()
        }
    }

    private fun HomeHeaderData.withMoodIfNeeded(): HomeHeaderData {
        return if (showMood) copy(moodIconRes = currentMoodColor()) else this
    }

    /**
     * "John 3" gives ("John", "3"). A title with no space, or one that starts with a space, gives
     * (title, "").
     */
    private fun splitTitle(title: String): Pair<String, String> {
        val index = title.indexOf(' ')
        if (index <= 0) {
            return title to ""
        }
        return title.substring(0, index) to title.substring(index + 1)
    }

    private fun titleOf(pair: Pair<String, String>): String = pair.second

    // Joins book titles, collapsing a shared book name ("John 1, 2") when every title has one.
    private fun bookNamesFor(planId: String?, step: Int): String {
        // Example: "John 1" and "John 2" give "John 1, 2". "John 1" and "Acts 2", or any title
        // without a chapter part, are joined unchanged.
        val books = PlanRepository.getBooks(planId, step)
        val titles = books.mapNotNull { book ->
            book.title?.trim()?.takeIf { it.isNotEmpty() }
        }

        if (titles.isEmpty()) return ""

        val split = titles.map(::splitTitle)
        val commonBook = split.firstOrNull()?.first
        val allSameBook = split.all { it.first == commonBook && it.second.isNotEmpty() } && commonBook != null
        return if (allSameBook) {
            "$commonBook " + split.joinToString(", ") { titleOf(it) }
        } else {
            titles.joinToString(", ")
        }
    }

    /**
     * progress is used as the step index. A negative step, or one at or past totalDays, gives an
     * empty subtitle, and so does any plan type other than "book" or "verse".
     */
    private fun planSubtitle(plan: MyPlan): String {
        val progress = plan.progress
        if (progress < 0 || (plan.totalDays > 0 && progress >= plan.totalDays)) {
            return ""
        }
        return when (plan.type) {
            "book" -> bookNamesFor(plan.id, progress)
            "verse" -> PlanRepository.getVerse(plan.id, progress)?.reference?.trim().orEmpty()
            else -> ""
        }
    }

}
