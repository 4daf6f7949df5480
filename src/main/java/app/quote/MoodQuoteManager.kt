package app.quote

import app.remind.VelbeRiaManager
import com.google.gson.reflect.TypeToken
import com.minovex.common.analyze.AnalyzeHelper
import com.minovex.library.base.GsonUtil
import com.selravel.base.App
import com.selravel.bean.db.model.QuoteLikeData
import com.selravel.velberia.model.AriUtils
import com.selravel.quote.entity.FavVerse
import com.selravel.quote.entity.Quotes
import com.selravel.quote.moodflow.data.MoodCatalog
import com.selravel.utils.CrashlyticsUtil
import com.selravel.utils.DateUtils
import logging2.Logger2
import marker.MarkerRepository
import prefs.PrefsHelper
import app.plan.UserProfile2
import app.amen.QuoteRepository
import app.resources.DrawableIds
import app.resources.StringResources
import java.util.Random

/**
 * Manages the mood quotes loaded from assets and their like state.
 */
object MoodQuoteManager {

    private val TAG = MoodQuoteManager::class.java.simpleName

    @Volatile
    private var allQuotes: ArrayList<Quotes> = ArrayList()

    /**
     * One entry per reference in the asset file, filled by loadQuotes.
     */
    private val likeData = mutableListOf<QuoteLikeData>()
    private val justLookData = mutableListOf<QuoteLikeData>()
    private val refTextCache = HashMap<String, String>()
    private val random = Random()

    // Background pictures, indexed by QuoteLikeData.imgBgIndex
    private val moodIcons = listOf(
        DrawableIds.pic_mood_1, DrawableIds.pic_mood_2, DrawableIds.pic_mood_3,
        DrawableIds.pic_mood_4, DrawableIds.pic_mood_5, DrawableIds.pic_mood_6,
        DrawableIds.pic_mood_7, DrawableIds.pic_mood_8, DrawableIds.pic_mood_9,
        DrawableIds.pic_mood_10,
    )

    /** Preferences key under which the old favourite verses are stored as JSON. */
    fun favKey(): String = "check_xinqing_list${UserProfile2.currentDayKey()}"

    /** Finds the [QuoteLikeData] entry for the given quote id. */
    fun findLike(quoteId: String): QuoteLikeData? {
        if (allQuotes.isEmpty() || likeData.isEmpty()) {
            loadQuotes()
        }
        return likeData.firstOrNull { it.quoteId == quoteId }
    }

    /** Gets a display title for the given mood id string. */
    fun getMoodTitle(mood: String): String = with(App.appContext) {
        // A non-numeric mood becomes -1 and misses the catalog. Like any unknown value, it falls
        // back to the happy title.
        val moodId = mood.toIntOrNull() ?: -1
        MoodCatalog.findMood(moodId)
            ?.let { getString(it.nameRes) }
            ?: when (mood) {
                "0" -> getString(StringResources.happy)
                "1" -> getString(StringResources.sad)
                "2" -> getString(StringResources.life)
                "3" -> getString(StringResources.faith)
                "4" -> getString(StringResources.just_take_a_look)
                else -> getString(StringResources.happy)
            }
    }

    /** Gets the drawable icon resource for the given mood id string. */
    fun getMoodIconRes(mood: String): Int {
        val moodId = mood.toIntOrNull() ?: -1
        return MoodCatalog.findMood(moodId)?.iconRes
            ?: when (mood) {
            "0" -> DrawableIds.icon_mood_happy
            "1" -> DrawableIds.icon_mood_sad
            "2" -> DrawableIds.icon_mood_life
            "3" -> DrawableIds.icon_mood_faith
            "4" -> DrawableIds.icon_mood_smile
            else -> DrawableIds.icon_mood_happy
        }
    }

    /** Gets the background picture resource at the given index. */
    fun getMoodIconAt(index: Int): Int = moodIcons[index]

    /** Returns the quote data for the given mood id. */
    fun getLikesByMood(moodId: Int): List<QuoteLikeData> {
        if (allQuotes.isEmpty()) {
            loadQuotes()
        }
        return likeData.filter { QuoteIdParser.hasMood(it.quoteId, moodId) }
    }

    fun getSadLikes(): List<QuoteLikeData> = getLikesByMood(1)
    fun getHappyLikes(): List<QuoteLikeData> = getLikesByMood(0)
    fun getLifeLikes(): List<QuoteLikeData> = getLikesByMood(2)
    fun getFaithLikes(): List<QuoteLikeData> = getLikesByMood(3)

    /** Builds and returns the "just take a look" items, copies of all valid quotes. */
    fun getJustLookList(): List<QuoteLikeData> {
        if (allQuotes.isEmpty()) {
            loadQuotes()
        }
        // Built once from likeData and reused; loadQuotes clears it so it is rebuilt after a
        // reload.
        if (justLookData.isEmpty()) {
            likeData
                .filter { QuoteIdParser.isValidMoodId(it.quoteId) }
                .forEach { source ->
                    justLookData.add(
                        QuoteLikeData().apply {
                            quoteId = source.quoteId
                            like = source.like
                            // Copies carry mood 4, the "just take a look" entry in getMoodTitle,
                            // while the originals keep their own mood.
                            moodStatus = "4".toInt()
                            imgBgIndex = source.imgBgIndex
                            quoteTitle = source.quoteTitle
                            ref = source.ref
                        },
                    )
                }
        }
        // This is the internal list itself, which a later loadQuotes clears.
        return justLookData
    }

    /**
     * Returns the display text for a Bible reference.
     *
     * @param ref  reference string, used as the cache key
     * @param ari  AriUtils-encoded reference
     */
    fun getRefText(ref: String, ari: Int): String {
        Logger2.log(TAG, "ref = $ref , ari = $ari")
        val cached = refTextCache[ref]
        if (refTextCache.containsKey(ref) && cached != null) {
            return cached
        }
        return loadVerseText(ari)
    }

    /** Converts a reference string to its AriUtils encoding. */
    fun toAri(ref: String): Int {
        return AriUtils.parseAri(ref)
    }

    /** Loads and strips the verse text for the given ARI. Returns "" if not found. */
    fun loadVerseText(ari: Int): String {
        val bookIndex = AriUtils.getBookIndex(ari)
        val chapterVerses = MarkerRepository.getChapterVerses(
            VelbeRiaManager.instance.books[bookIndex],
            AriUtils.getChapter(ari),
        ) ?: run {
            CrashlyticsUtil.logException(
                NullPointerException("chapterVerses is null, ari is $ari"),
            )
            return ""
        }
        val verseNumber = AriUtils.getVerse(ari)
        // Verse numbers are 1-based and getVerseText takes an index: verse 3 reads index 2, and
        // verse 0 reads index 0.
        val verse = chapterVerses.getVerseText(if (verseNumber - 1 >= 0) verseNumber - 1 else verseNumber)
        if (verse.isNullOrEmpty()) {
            CrashlyticsUtil.logException(
                NullPointerException("verse is null, ari is $ari"),
            )
            return ""
        }
        // Removes every '@' and every digit run, so "@12In the beginning" becomes "In the
        // beginning"; digits within the verse go too.
        return verse.replace("@", "").replace(Regex("\\d+"), "")
    }

    /** Migrates old favorites to the new mood-based system. */
    fun migrateFavorites() {
        try {
            val hasTransferedKey = "transfer_mood_favorite_data_v3"
            if (PrefsHelper.getBoolean(hasTransferedKey, false)) {
                return
            }
            if (allQuotes.isEmpty()) {
                loadQuotes()
            }
            // Liked quote ids stored without separators take the current id format
            val oldLikedVerses = QuoteRepository.getAllLikedQuotes()
            if (oldLikedVerses.isNotEmpty()) {
                oldLikedVerses.forEach { verse ->
                    val migratedLike = likeData.find {
                        // Old ids lack underscores, e.g. "102" for "1_0_2". Ids like "1_12_3" and
                        // "11_2_3" collapse alike, so the ref must match too.
                        QuoteIdParser.isValidMoodId(it.quoteId) &&
                            it.ref == verse.ref &&
                            it.quoteId.replace("_", "") == verse.quoteId
                    }
                    if (migratedLike != null) {
                        verse.quoteId = migratedLike.quoteId
                    }
                }
                // Unmatched entries are saved back with their old ids unchanged.
                QuoteRepository.saveQuoteLikes(oldLikedVerses)
            }
            // Favourites kept in preferences move into the quote repository
            val oldFavStr = PrefsHelper.getString(favKey(), "[]")
            val oldFavRefList: List<FavVerse> =
                GsonUtil.fromJson(oldFavStr, object : TypeToken<List<FavVerse>>() {}.type)
            // Each match gets a time one millisecond earlier than the last: year start minus 1,
            // then minus 2, preserving list order by time.
            var favTime = DateUtils.getYearStartMillis()
            oldFavRefList.forEach { favVerse ->
                likeData.find {
                    // Matches by ref alone; the first valid quote with that ref is taken.
                    QuoteIdParser.isValidMoodId(it.quoteId) && it.ref == favVerse.ref
                }?.let { matchedLike ->
                    Logger2.log(TAG, "ref = ${favVerse.ref}")
                    favTime -= 1L
                    QuoteRepository.saveQuoteLikeWithTime(
                        matchedLike,
                        toAri(favVerse.ref),
                        favTime,
                    )
                }
            }
            // Reached only when both steps finished. After an exception the flag stays unset and
            // the next call repeats the migration.
            PrefsHelper.putBoolean(hasTransferedKey, true)
        } catch (e: Exception) {
            CrashlyticsUtil.logException(e)
        }
    }

    /** Loads mood quotes from the asset file into memory. */
    @Synchronized
    fun loadQuotes() {
        // Rechecked under the lock so callers racing past their own empty checks load only once.
        if (allQuotes.isNotEmpty() && likeData.isNotEmpty()) {
            return
        }
        val quotestr = GsonUtil.readAssetFile(App.appContext, "home/qutoes.json")
        likeData.clear()
        justLookData.clear()
        val quotes: ArrayList<Quotes> =
            GsonUtil.fromJson(quotestr, object : TypeToken<ArrayList<Quotes>>() {}.type)
        val savedQuoteIds = QuoteRepository.getLikedQuoteIds()
        quotes.forEach { moodQuote ->
            moodQuote.data.forEach { quoteData ->
                quoteData.refs.map { refData ->
                    val new = QuoteLikeData().apply {
                        quoteId = "${moodQuote.id}_${quoteData.id}_${refData.id}"
                        // like is 1 for ids absent from the repository's liked ids and 0 for ids
                        // it holds.
                        like = if (quoteId !in savedQuoteIds) 1 else 0
                        moodStatus = moodQuote.id
                        // Backgrounds are picked anew on every load, so they differ between runs.
                        imgBgIndex = random.nextInt(moodIcons.size)
                        quoteTitle = quoteData.title
                        ref = refData.ref
                    }
                    likeData.add(new)
                }
            }
        }
        // Assigned last: until likeData is complete, allQuotes stays empty and the callers'
        // isEmpty checks keep calling loadQuotes.
        this.allQuotes = quotes
    }

    fun randomMoodIndex(): Int = random.nextInt(moodIcons.size)

    /** Tracks mood button click analytics. */
    fun trackMoodClick(mood: String) {
        when (mood) {
            "0" -> AnalyzeHelper.getInstance().logButtonClick("mood_happy_btn", "mood_scr")
            "1" -> AnalyzeHelper.getInstance().logButtonClick("mood_sad_btn", "mood_scr")
            "2" -> AnalyzeHelper.getInstance().logButtonClick("mood_life_btn", "mood_scr")
            "3" -> AnalyzeHelper.getInstance().logButtonClick("mood_faith_btn", "mood_scr")
            "4" -> AnalyzeHelper.getInstance().logButtonClick("mood_look_btn", "mood_scr")
        }
    }
}
