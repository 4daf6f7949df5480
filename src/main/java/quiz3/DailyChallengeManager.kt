/*
 * Holds the in-memory state of one daily quiz challenge: the question set, counts of right
 * answers, attempts and used lives, and the date being played. Quizzes come from
 * BibleQuizRepository and are split into difficulty-1 and difficulty-2 pools, from which a set of
 * three easy plus two hard, or five easy when no hard quiz exists, is drawn.
 * getQuestionListObservable and getQuiz build the set lazily, while setChallengeQuizzes and
 * replaceQuizzes overwrite it and zero progress. finishChallenge judges the result, records the
 * day through AmenInfoBiz and reports analytics. Legacy date records stored as JSON in prefs are
 * read into thoughtMap and can be migrated once into AmenInfoBiz.
 */
package quiz3

import android.text.TextUtils
import app.amen.AmenInfoBiz
import app.config.LanguageUtils
import app.quiz.model.QuizQuestionSet
import app.remind.RemindConfigManager
import app.resources.DrawableIds
import com.google.gson.reflect.TypeToken
import com.minovex.common.analyze.AnalyzeHelper
import com.minovex.library.base.GsonUtil
import com.selravel.base.App
import com.selravel.bean.vodmanage.WidgetManager
import com.selravel.quiz.view.entity.BibleQuiz
import com.selravel.quiz.view.manager.puzzle.PuzzleManager
import com.selravel.utils.CrashlyticsUtil
import com.selravel.utils.DateUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers
import logging2.Logger2
import quiz2.BibleQuizRepository
import prefs.PrefsHelper

/**
 * 每日挑战管理器。
 * 负责从全部题库中筛选并缓存每日挑战的题目集合，管理进度与结果。
 */
object DailyChallengeManager {

    private val TAG: String = DailyChallengeManager::class.java.simpleName

    /**
     * Raised by incrementChallengeCount and compared by isChallengePassed against 3 or the set
     * size.
     */
    private var challengeCount = 0
    private var attemptCount = 0

    /** Lives spent on wrong answers in the current challenge; a new challenge starts with none. */
    var usedLives = 0
        private set

    /**
     * Keyed by date string; only the keys are consulted, by hasChallengeOn and
     * transferChallengeData.
     */
    private var thoughtMap: Map<String, Boolean> = LinkedHashMap()
    private var allQuizzes: List<BibleQuiz> = ArrayList()
    /**
     * One instance for the object's lifetime; resets clear and refill its quizList, so a set
     * already emitted by getQuestionListObservable is the same object later changed.
     */
    private val quizSet = QuizQuestionSet()
    /**
     * Both pools are filled only while empty, so once filled they are reused for every later draw.
     */
    private val easyQuizzes = ArrayList<BibleQuiz>()
    private val hardQuizzes = ArrayList<BibleQuiz>()
    private var challengeDate: String = ""

    /**
     * Twelve pairs, the _yes icon first and the _no icon second, read by getAwardIcons with
     * indexes 0 to 11.
     */
    private val AWARD_ICONS: Array<Pair<Int, Int>> = arrayOf(
        Pair(DrawableIds.icon_quiz_award_one_month_yes, DrawableIds.icon_quiz_award_one_month_no),
        Pair(DrawableIds.icon_quiz_award_two_month_yes, DrawableIds.icon_quiz_award_two_month_no),
        Pair(DrawableIds.icon_quiz_award_three_month_yes, DrawableIds.icon_quiz_award_three_month_no),
        Pair(DrawableIds.icon_quiz_award_four_month_yes, DrawableIds.icon_quiz_award_four_month_no),
        Pair(DrawableIds.icon_quiz_award_five_month_yes, DrawableIds.icon_quiz_award_five_month_no),
        Pair(DrawableIds.icon_quiz_award_six_month_yes, DrawableIds.icon_quiz_award_six_month_no),
        Pair(DrawableIds.icon_quiz_award_seven_month_yes, DrawableIds.icon_quiz_award_seven_month_no),
        Pair(DrawableIds.icon_quiz_award_eight_month_yes, DrawableIds.icon_quiz_award_eight_month_no),
        Pair(DrawableIds.icon_quiz_award_nine_month_yes, DrawableIds.icon_quiz_award_nine_month_no),
        Pair(DrawableIds.icon_quiz_award_ten_month_yes, DrawableIds.icon_quiz_award_ten_month_no),
        Pair(DrawableIds.icon_quiz_award_eleven_month_yes, DrawableIds.icon_quiz_award_eleven_month_no),
        Pair(DrawableIds.icon_quiz_award_twelve_month_yes, DrawableIds.icon_quiz_award_twelve_month_no)
    )

    @Synchronized
    private fun getQuestionList(questionType: Int): QuizQuestionSet {
        initData(questionType)
        // Filling only an empty set means repeated calls return the same quizzes without
        // reshuffling until a reset clears them.
        if (quizSet.quizList.size == 0) {
            fillQuestionList()
        }
        return quizSet
    }

    private fun fillQuestionList() {
        splitQuizzesByDifficulty()
        // With 40 easy and 0 hard the set is 5 easy; with 40 easy and 10 hard it is 3 easy
        // followed by 2 hard. take returns fewer when a pool is short, so 2 easy and no hard give
        // a set of 2.
        if (hardQuizzes.isEmpty()) {
            // 没有难度2的题目时，全部取难度1的题目
            quizSet.quizList.addAll(easyQuizzes.shuffled().take(5))
        } else {
            quizSet.quizList.addAll(easyQuizzes.shuffled().take(3))
            quizSet.quizList.addAll(hardQuizzes.shuffled().take(2))
        }
    }

    private fun fetchQuestions(
        questionType: Int,
        emitter: ObservableEmitter<QuizQuestionSet>
    ) {
        val questionList = getQuestionList(questionType)
        // Emits the shared quizSet itself rather than a copy made here.
        emitter.onNext(questionList)
        emitter.onComplete()
    }

    private fun loadThoughtMap() {
        // Parsing happens only when the key exists; on a parse failure thoughtMap keeps its
        // previous contents and the stored JSON is included in the logged exception.
        if (PrefsHelper.contains("daily_challenge_thought")) {
            val jsonString =
                PrefsHelper.getString("daily_challenge_thought", "[]")
            try {
                thoughtMap = GsonUtil.getGson()
                    .fromJson(jsonString, ThoughtMapType().type)
            } catch (e: Exception) {
                CrashlyticsUtil.logException(
                    Exception(
                        "DAILY_CHALLENGE_THOUGHT Preferences save is : $jsonString",
                        e
                    )
                )
                e.printStackTrace()
            }
        }
    }

    @Synchronized
    private fun initData(questionType: Int) {
        Logger2.debug(TAG, "initData")
        val context = App.mContext
        val repository = BibleQuizRepository
        repository.init(context)
        // init runs on every call, but the quiz list is fetched only while allQuizzes is still
        // empty.
        if (allQuizzes.isEmpty()) {
            allQuizzes = repository.getQuizzes()
        }
    }

    /**
     * 重置进度并将指定题目列表写入缓存（内部实现）。
     *
     * @param list 要写入的题目列表
     */
    private fun resetWithQuizzes(list: List<BibleQuiz>) {
        // Same zeroing as resetChallenge, except the set is then refilled with the given list
        // instead of left empty.
        challengeCount = 0
        attemptCount = 0
        usedLives = 0
        PrefsHelper.setInt("challenge_quiz_index", 0)
        quizSet.quizList.clear()
        quizSet.quizList.addAll(list)
    }

    @Synchronized
    fun setChallengeQuizzes(list: List<BibleQuiz>) {
        resetWithQuizzes(list)
    }

    /**
     * 重置每日挑战进度（清空缓存题集、重置答题计数和正确计数）。
     */
    @Synchronized
    fun resetChallenge() {
        challengeCount = 0
        attemptCount = 0
        usedLives = 0
        // Leaving the set empty makes the next getQuiz or getQuestionListObservable draw a fresh
        // set.
        quizSet.quizList.clear()
        PrefsHelper.setInt("challenge_quiz_index", 0)
    }

    fun incrementChallengeCount() {
        challengeCount++
    }

    /** Spends one life of the current challenge on a wrong answer. */
    fun useLife() {
        usedLives++
    }

    fun markFirstQuizDate() {
        // Only the first call with no stored date writes today's date, to both the pref and
        // RemindConfigManager.
        if (TextUtils.isEmpty(RemindConfigManager.getConfig().getFirstToQuizDate())) {
            PrefsHelper.setString("first_to_quiz_challenge", DateUtils.getTodayString())
            RemindConfigManager.setFirstToQuizDate(DateUtils.getTodayString(), true)
        }
    }

    fun setChallengeDate(challengeDate: String) {
        Logger2.info(TAG, "challengeDate = $challengeDate")
        // Read later by saveChallengeTrace, trackChallengeStreak and shouldSendTrace; it starts
        // empty, so set it before finishChallenge.
        this.challengeDate = challengeDate
    }

    /**
     * 完成挑战后执行结算逻辑：根据是否通过上报成功/失败事件，
     * 通过时记录挑战，并记录首次答题日期。
     */
    fun finishChallenge() {
        // The trace is saved before the puzzle check runs; markFirstQuizDate runs whether or not
        // the challenge passed.
        if (isChallengePassed()) {
            AnalyzeHelper.getInstance().logQuizChallengeResult("success")
            saveChallengeTrace()
            trackChallengeStreak()
        } else {
            AnalyzeHelper.getInstance().logQuizChallengeResult("fail")
        }
        markFirstQuizDate()
    }

    fun trackChallengeStreak() {
        // Logs only when a date is set and PuzzleManager reports status 4 for that date.
        if (challengeDate.isNotEmpty()
            && PuzzleManager.getPuzzleStatus(challengeDate) == 4
        ) {
            AnalyzeHelper.getInstance().logChallengePuzzleComplete()
        }
    }

    fun saveChallengeTrace() {
        // The day is always recorded; the trace date pref moves to challengeDate only when
        // shouldSendTrace allows.
        AmenInfoBiz.recordAmen(challengeDate, "quiz_challenge")
        if (shouldSendTrace()) {
            PrefsHelper.setString("quiz_challenge_send_trace_date", challengeDate)
        }
    }

    fun refreshQuizSet() {
        // Unlike fillQuestionList this takes five easy quizzes only, keeps the counts, and leaves
        // the set untouched when no easy quiz exists.
        splitQuizzesByDifficulty()
        if (easyQuizzes.isNotEmpty()) {
            quizSet.quizList.clear()
            quizSet.quizList.addAll(easyQuizzes.shuffled().take(5))
        }
    }

    /**
     * Re-reads the stored legacy challenge records, so a screen shown again sees the latest ones.
     */
    fun refresh() {
        loadThoughtMap()
    }

    fun resetQuizIndex() {
        PrefsHelper.setInt("challenge_quiz_index", 0)
        // Resets the two stored prefs only; the in-memory counts and quiz set are left as they
        // are.
        PrefsHelper.setInt("key_answer_number", 0)
    }

    fun transferChallengeData() {
        try {
            // The flag is set only after every entry is recorded, so an exception leaves it false
            // and the next call retries the whole migration.
            if (!PrefsHelper.getBoolean("transfer_quiz_challenge_data", false)) {
                // 迁移每日挑战数据
                if (thoughtMap.isEmpty()) {
                    loadThoughtMap()
                }
                for (entry in thoughtMap) {
                    // Each stored date is recorded as a quiz_challenge; the Boolean values are not
                    // read.
                    AmenInfoBiz.recordAmen(entry.key, "quiz_challenge")
                }
                PrefsHelper.setBoolean("transfer_quiz_challenge_data", true)
                Logger2.info(WidgetManager.getTag(), "trans finish")
            }
        } catch (e: Exception) {
            Logger2.info(WidgetManager.getTag(), "trans fail")
            CrashlyticsUtil.logException(e)
        }
    }

    fun upgradeChallengeData() {
        // The reset runs once; the flag stops it from clearing progress on later calls.
        if (!PrefsHelper.getBoolean("is_upgrade_2_68_0", false)) {
            resetChallenge()
            PrefsHelper.setBoolean("is_upgrade_2_68_0", true)
        }
    }

    @Synchronized
    fun getChallengeQuizzes(): List<BibleQuiz> {
        return buildChallengeQuizzes()
    }

    @Synchronized
    fun buildChallengeQuizzes(): List<BibleQuiz> {
        // Builds a fresh list on each call using the same 3 easy plus 2 hard rule, without
        // touching quizSet or the counts.
        initData(1)
        splitQuizzesByDifficulty()
        val quizList = ArrayList<BibleQuiz>()
        if (hardQuizzes.isEmpty()) {
            quizList.addAll(easyQuizzes.shuffled().take(5))
        } else {
            quizList.addAll(easyQuizzes.shuffled().take(3))
            quizList.addAll(hardQuizzes.shuffled().take(2))
        }
        // When the first quiz is not difficulty 1, the earliest difficulty-1 quiz is moved to the
        // front; with none, the order stays.
        if (!quizList.isEmpty() && quizList[0].difficulty != 1) {
            var firstEasyIndex = -1
            for (i in quizList.indices) {
                if (quizList[i].difficulty == 1) {
                    firstEasyIndex = i
                    break
                }
            }
            if (firstEasyIndex > 0) {
                val easyQuiz = quizList.removeAt(firstEasyIndex)
                quizList.add(0, easyQuiz)
            }
        }
        return quizList
    }

    /**
     * 答题尝试计数加一。
     */
    fun incrementAttempt() {
        attemptCount++
    }

    @Synchronized
    fun getQuiz(index: Int, questionType: Int): BibleQuiz {
        // An empty set is built first; index must still be below getQuizCount(), which isPastEnd
        // checks.
        if (quizSet.quizList.isEmpty()) {
            getQuestionList(questionType)
        }
        return quizSet.quizList[index]
    }

    fun getQuestionListObservable(questionType: Int): Observable<QuizQuestionSet> {
        // The set is built on the io scheduler each time the returned Observable is subscribed.
        return Observable.create<QuizQuestionSet> { emitter ->
            fetchQuestions(
                questionType,
                emitter
            )
        }.subscribeOn(Schedulers.io())
    }

    fun getQuizCount(): Int {
        return quizSet.quizList.size
    }

    fun getAttemptCount(): Int = attemptCount

    /**
     * 根据索引返回对应月份的奖章图标资源 ID 对。
     *
     * @param index 月份索引（0-11）
     * @return 奖章图标资源 ID Pair（亮、灰）；索引超出范围时返回默认图标
     */
    fun getAwardIcons(index: Int): Pair<Int, Int> {
        // Any index outside 0 to 11 gets the default icon for both entries.
        if (index >= 0 && index < 12) {
            return AWARD_ICONS[index]
        }
        return Pair(
            DrawableIds.icon_quiz_award_default,
            DrawableIds.icon_quiz_award_default
        )
    }

    fun getChallengeCount(): Int = challengeCount

    private fun splitQuizzesByDifficulty() {
        // If allQuizzes is empty at this point the pools stay empty and are tried again on the
        // next call; quizzes with a difficulty other than 1 or 2 join neither pool.
        if (easyQuizzes.isEmpty()) {
            val easyList = ArrayList<BibleQuiz>()
            for (quiz in allQuizzes) {
                if (quiz.difficulty == 1) {
                    easyList.add(quiz)
                }
            }
            easyQuizzes.addAll(easyList)
        }
        if (hardQuizzes.isEmpty()) {
            val hardList = ArrayList<BibleQuiz>()
            for (quiz in allQuizzes) {
                if (quiz.difficulty == 2) {
                    hardList.add(quiz)
                }
            }
            hardQuizzes.addAll(hardList)
        }
    }

    /**
     * 判断本次挑战是否通过。
     * LanguageUtils.isPortuguese() 为真时要求全部正确；否则要求至少 3 题正确。
     *
     * @return 是否通过
     */
    fun isChallengePassed(): Boolean {
        // With a 5-quiz set, 4 right answers pass in other languages but fail here, where 5 are
        // needed.
        if (LanguageUtils.isPortuguese()) {
            return challengeCount == quizSet.quizList.size
        }
        return challengeCount >= 3
    }

    fun hasChallengeOn(date: String): Boolean {
        // thoughtMap is loaded lazily; AmenInfoBiz is checked before the legacy map.
        if (thoughtMap.isEmpty()) {
            loadThoughtMap()
        }
        if (AmenInfoBiz.hasChallengeOnDate(date)) {
            return true
        }
        if (thoughtMap.containsKey(date)) {
            return true
        }
        return false
    }

    fun hasEnoughQuizzes(date: String): Boolean {
        // Uses the first and last entries of the week containing date; 5 or more recorded
        // challenges in that range count as enough.
        val weekDates = DateUtils.getWeekDates(date)
        val firstDateOfWeek = weekDates[0]
        val lastDateOfWeek = weekDates[weekDates.size - 1]
        val infos = AmenInfoBiz.getChallengeInfosInRange(firstDateOfWeek, lastDateOfWeek)
        return infos.size >= 5
    }

    fun isPastEnd(index: Int): Boolean {
        return index >= quizSet.quizList.size
    }

    fun shouldSendTrace(): Boolean {
        val lastDate =
            PrefsHelper.getString("quiz_challenge_send_trace_date", "")
        // True when no trace date is stored yet and the week has enough challenges, or when the
        // stored date falls in a different week from challengeDate and the week has enough. A
        // stored date in the same week gives false even with 7 challenges.
        return (lastDate.isEmpty()
                && hasEnoughQuizzes(challengeDate))
                || (lastDate.isNotEmpty()
                && !DateUtils.isSameWeek(challengeDate, lastDate)
                && hasEnoughQuizzes(challengeDate))
    }

    @Synchronized
    fun replaceQuizzes(list: List<BibleQuiz>) {
        // Behaves the same as setChallengeQuizzes.
        resetWithQuizzes(list)
    }

    /**
     * Lets Gson read the stored JSON as a map from date string to Boolean.
     */
    private class ThoughtMapType : TypeToken<Map<String?, Boolean?>?>()
}
