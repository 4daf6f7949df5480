/*
 * Tracks a weekly jigsaw puzzle: progress and records come from QuizPuzzleRepository, and puzzle
 * data, verse content and the cut-up image are published through LiveData held in one
 * PuzzleLiveDataStore. Most work runs on Rx computation threads, and small observer classes write
 * each result into the store. loadShatterImage races a network or bundled image load against a
 * 2000 ms main-thread timeout. If the download lands in time the timeout is removed; otherwise the
 * timeout disposes the request and cuts the caller's bitmap instead. The date strings and the
 * disposable/timeout pair are shared state, and release() cancels work and recycles bitmaps so the
 * next load starts fresh.
 */
package com.selravel.quiz.view.manager.puzzle

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.minovex.library.base.MainThread
import com.minovex.library.base.ThreadUtil
import com.selravel.quiz.view.entity.QuizPuzzleContent
import com.selravel.utils.DateUtils
import app.config.LanguageUtils
import app.remind.ImageUrlFactory
import io.reactivex.disposables.Disposable
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import logging2.Logger2
import scheduler.MainThreadScheduler
import app.quiz.model.PuzzleData
import app.quiz.model.PuzzleShatterImageBean
import app.quiz.model.QuizPuzzleRecord
import observer.ObserverAdapter
import prefs.PrefsHelper
import quiz2.JigsawVerseCache
import io.reactivex.ObservableEmitter
import io.reactivex.Observable
import app.amen.QuizPuzzleRepository
import app.resources.DrawableIds
import rx.schedulers.Schedulers2
import store.PuzzleLiveDataStore

object PuzzleManager {

    /**
     * Single store behind every LiveData getter; the observer classes below are its only writers
     * here.
     */
    private val puzzleStore = PuzzleLiveDataStore()
    /**
     * Bundled images, indexed by the number in a "local:<index>" entry and by getLocalImageRes, so
     * valid indexes are 0 and 1.
     */
    private val ICON_IDS = listOf(DrawableIds.icon_quiz_puzzle_1, DrawableIds.icon_quiz_puzzle_2)

    /**
     * Subscription of the current image load, set in ShatterImageHttpObserver.onSubscribe; each
     * new load overwrites it, and onHttpTimeout and release dispose it.
     */
    private var disposable: Disposable? = null

    /**
     * Kept only so release can remove the posted timeout before it fires.
     */
    private var pendingTimeout: Runnable? = null

    private const val TAG = "quiz_puzzle"

    /**
     * Holds today's date after updateCachedDate and is blanked by resetPuzzle; isPuzzleRecorded
     * treats an empty value as not recorded.
     */
    @Volatile
    private var cachedDate = ""

    /**
     * Date of the last image load; compared by week, so another load in the same week is skipped
     * while the image is still alive.
     */
    private var shatterDate = ""

    /**
     * Set by updateOpenedDate; getPuzzleStatus returns 2 when it equals the puzzle's date.
     */
    @Volatile
    private var openedDate = ""

    val logTag: String
        get() = TAG

    fun getPuzzleContentData(): LiveData<QuizPuzzleContent> = puzzleStore.puzzleContentLiveData

    fun getPuzzleData(): LiveData<PuzzleData> = puzzleStore.puzzleLiveData

    /**
     * Nothing runs until subscription; the repository read then happens on a computation thread
     * and one list is emitted before completion.
     */
    fun observePuzzleRecords(): Observable<List<QuizPuzzleRecord>> = Observable
            .create<List<QuizPuzzleRecord>> { emitPuzzleRecords(it) }
            .subscribeOn(Schedulers2.computation())

    fun getShatterImageData(): LiveData<PuzzleShatterImageBean> = puzzleStore.puzzleShatterImageLiveData

    private fun emitWeekContent(week: Int, emitter: ObservableEmitter<QuizPuzzleContent>) {
        val content = JigsawVerseCache.getForWeek(week)
        emitter.onNext(content)
        emitter.onComplete()
    }

    /**
     * Runs on the main thread 2000 ms after loadShatterImage unless a successful or bundled load
     * removed it first; it cancels the request, then cuts the caller's bitmap.
     */
    private fun onHttpTimeout(bitmap: Bitmap) {
        Logger2.log(TAG, "cancel http request")
        disposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }
        createBitmapByView(bitmap)
    }

    fun isPuzzleComplete(finishCount: Int): Boolean {
        Logger2.log(TAG, "isReachPuzzleFinishAlready : finishCount = $finishCount")
        // Four thoughts in a week complete the puzzle: 3 gives false, 4 or 5 give true.
        return finishCount >= 4
    }

    private fun isThoughtByDate(date: String): Boolean {
        Logger2.log(TAG, "isThoughtByDate : date = $date")
        return QuizPuzzleRepository.checkPuzzleExists(date)
    }

    private fun createBitmapByView(bitmap: Bitmap) {
        Logger2.log(TAG, "create bitmap by view")
        // No subscription is kept for this path, so release cannot cancel it once started.
        Observable
            .create<PuzzleShatterImageBean> { emitPuzzleBitmap(bitmap, it) }
            .subscribeOn(Schedulers2.computation())
            .subscribe(ShatterImageViewObserver())
    }

    private fun emitPuzzleBitmap(bitmap: Bitmap, emitter: ObservableEmitter<PuzzleShatterImageBean>) {
        emitter.onNext(PuzzleBitmapFactory.createPuzzle(bitmap))
        emitter.onComplete()
    }

    /**
     * Fire-and-forget at low priority; preload only puts the file into Glide's cache and the
     * listener just logs the outcome.
     */
    private fun loadImageInBackground(context: Context, url: String) {
        ThreadUtil.submitLowPriority {
            preloadImage(context, url)
        }
    }

    private fun preloadImage(context: Context, url: String) {
        Glide.with(context)
            .asFile()
            .load(ImageUrlFactory.create(url))
            .listener(ImageLoadListener(url))
            .preload()
    }

    private fun getDataWithHttp(context: Context, data: PuzzleData, timeoutRunnable: Runnable) {
        Logger2.log(TAG, "get data with http")
        // emitImageUrl picks the URL, and the private loadShatterImage turns it into pieces on the
        // same computation thread, blocking it while the download runs.
        Observable
            .create<String> { emitImageUrl(data, it) }
            .map { loadShatterImage(timeoutRunnable, context, it) }
            .subscribeOn(Schedulers2.computation())
            .subscribe(ShatterImageHttpObserver())
    }

    private fun emitImageUrl(data: PuzzleData, emitter: ObservableEmitter<String>) {
        // Every date maps to its week start, so all days of one week share a single repository
        // record.
        val weekStartDate = DateUtils.formatMillis(
            DateUtils.getWeekStartMillis(data.date),
            DateUtils.datePattern
        )
        // A missing record throws inside create, which Rx passes to
        // ShatterImageHttpObserver.onError.
        var url = QuizPuzzleRepository.getPuzzleContent(weekStartDate)!!
        // Bundled "local:" entries are kept as they are; any other entry is replaced by the URL
        // for this week and language and written back through createPuzzle.
        if (!url.startsWith("local:")) {
            url = getShatterImageUrl(data.date)
            QuizPuzzleRepository.createPuzzle(weekStartDate, url)
        }
        emitter.onNext(url)
        emitter.onComplete()
    }

    private fun loadShatterImage(
        timeoutRunnable: Runnable,
        context: Context,
        url: String
    ): PuzzleShatterImageBean {
        // "local:<index>" refers to one of the bundled puzzle images
        if (url.startsWith("local:")) {
            // A bundled image needs no network, so the timeout is removed at once and the fallback
            // never overwrites this result.
            MainThread.removeCallbacks(timeoutRunnable)
            // For "local:1" the split gives ["local", "1"], so index 1 selects ICON_IDS[1]; a
            // non-numeric part throws and ends in onError.
            val index = url.split(":")[1].toInt()
            Logger2.log(TAG, "old user puzzle image ： $index")
            return PuzzleBitmapFactory.createPuzzleFromResource(ICON_IDS[index])
        } else {
            Logger2.log(TAG, "start request http image")
            var wholeBit: Bitmap? = null
            val start = System.currentTimeMillis()
            val future = Glide.with(context)
                .asBitmap()
                .load(ImageUrlFactory.create(url))
                .submit()
            Logger2.log(TAG, "request http image end")
            // get() blocks until Glide finishes; a failed download throws here instead of
            // returning null.
            wholeBit = future.get()
            // The 2000 ms limit matches the timeout delay: a result after 1500 ms removes the
            // timeout and is cut, while one after 2300 ms is dropped because the fallback has
            // already run.
            if (wholeBit != null && System.currentTimeMillis() - start < 2000) {
                Logger2.log(TAG, "request http image success, cancel time count")
                MainThread.removeCallbacks(timeoutRunnable)
                return PuzzleBitmapFactory.createPuzzle(wholeBit)
            }
            Logger2.log(TAG, "request http image fail")
            // An empty bean has no wholeImage, so ShatterImageHttpObserver ignores it and the
            // store keeps what it had.
            return PuzzleShatterImageBean()
        }
    }

    private fun emitUpdatedPuzzleData(data: PuzzleData, emitter: ObservableEmitter<PuzzleData>) {
        // The caller's PuzzleData object is changed in place before it is published.
        data.thoughtCountInWeek = getThoughtCountInWeek(data.date)
        data.isThoughtInToday = isThoughtByDate(data.date)
        data.status = getPuzzleStatus(data)
        Logger2.log(TAG, "puzzleData = $data")
        emitter.onNext(data)
        emitter.onComplete()
    }

    private fun createRecordByOld() {
        // One-time step guarded by a preference that defaults to true; the flag is cleared before
        // the work, so it runs at most once even if a later call throws.
        if (PrefsHelper.getBoolean("create_record_by_old", true)) {
            PrefsHelper.putBoolean("create_record_by_old", false)
            val today = DateUtils.getToday()!!
            val weekCount = getThoughtCountInWeek(today)
            // A week already holding four or more thoughts is marked finished under today's date.
            if (weekCount >= 4) {
                QuizPuzzleRepository.markPuzzleFinished(today)
            }
        }
    }

    private fun formatDayLabel(millis: Long, dayOffset: Int): String {
        // Calendar rolls months over, so a start of Mar 28 with offset 6 gives Apr 03.
        val calendar = Calendar.getInstance().apply {
            timeInMillis = millis
            add(Calendar.DAY_OF_MONTH, dayOffset)
        }
        val fmt = SimpleDateFormat("MMM dd", LanguageUtils.getSupportedLocale())
        return fmt.format(calendar.time)
    }

    private fun emitPuzzleRecords(emitter: ObservableEmitter<List<QuizPuzzleRecord>>) {
        createRecordByOld()
        val puzzleList = QuizPuzzleRepository.getPuzzleRecord()
        // Each record date is treated as the start of its week, giving a seven-day label such as
        // "Mar 03-Mar 09".
        emitter.onNext(puzzleList.map { puzzle ->
            val startMillis = DateUtils.parseDateMillis(puzzle.date)
            val startLabel = formatDayLabel(startMillis, 0)
            val endLabel = formatDayLabel(startMillis, 6)
            QuizPuzzleRecord(puzzle.date, puzzle.puzzleUrl,
                "$startLabel-$endLabel")
        })
        emitter.onComplete()
    }


    fun getPuzzleStatus(date: String): Int {
        // Builds PuzzleData from fresh repository reads, so the result does not depend on any
        // published PuzzleData.
        return getPuzzleStatus(PuzzleData(date, 1, isThoughtByDate(date), getThoughtCountInWeek(date)))
    }

    // 4: week finished, 3: thought today, 2: opened today, 1: not started
    private fun getPuzzleStatus(data: PuzzleData): Int {
        val thisThoughtCount = data.thoughtCountInWeek
        val isReachPuzzleFinishAlready = isPuzzleComplete(thisThoughtCount)
        val puzzleThemeDate = data.date
        // Checks go from highest to lowest: four thoughts give 4 even if today was also thought;
        // else thought today gives 3; else opened today gives 2; else 1.
        return if (isReachPuzzleFinishAlready) {
            4
        } else if (data.isThoughtInToday) {
            3
        } else if (openedDate.isNotEmpty() && openedDate == puzzleThemeDate) {
            2
        } else {
            1
        }
    }

    private fun getShatterImageUrl(date: String): String {
        val week = DateUtils.getWeekOfYear(date)
        // Portuguese is checked before Spanish, and every other language falls back to the English
        // suffix; only that suffix and the week number change the URL.
        return when {
            LanguageUtils.isPortuguese() -> {
                String.format(
                    "https://img.puzzle-host.example/bibleverse/today_verse_image/jigsaw_week_%d_%s.jpg",
                    week,
                    "pt"
                )
            }
            LanguageUtils.isSpanish() -> {
                String.format(
                    "https://img.puzzle-host.example/bibleverse/today_verse_image/jigsaw_week_%d_%s.jpg",
                    week,
                    "es"
                )
            }
            else -> {
                String.format(
                    "https://img.puzzle-host.example/bibleverse/today_verse_image/jigsaw_week_%d_%s.jpg",
                    week,
                    "en"
                )
            }
        }
    }

    fun loadShatterImage(
        context: Context,
        bitmap: Bitmap,
        puzzleData: PuzzleData
    ) {
        Logger2.log(TAG, "get puzzle shatter image data")
        val oldDataBean = getShatterImageData().value
        val oldWholeImage = oldDataBean?.wholeImage
        // A load starts on the first call, in a new week, or when the image is missing or
        // recycled, as after release; the same week with a live image does nothing.
        if (shatterDate.isEmpty() || !DateUtils.isSameWeek(shatterDate, puzzleData.date)
            || oldWholeImage == null
            || oldWholeImage.isRecycled
        ) {
            Logger2.log(TAG, "start get puzzle shatter image")
            shatterDate = puzzleData.date
            val timeoutRunnable = Runnable { onHttpTimeout(bitmap) }
            pendingTimeout = timeoutRunnable
            // Posted before the load starts, so a slow download always leaves the timeout a chance
            // to fire.
            MainThread.postDelayed(timeoutRunnable, 2000)
            getDataWithHttp(context, puzzleData, timeoutRunnable)
        }
    }

    fun isPuzzleRecorded(date: String): Boolean {
        // True only after updateCachedDate ran today and no resetPuzzle followed.
        return cachedDate.isNotEmpty() && cachedDate == date
    }

    fun isFinishCountValid(finishCount: Int): Boolean {
        // Accepts counts up to 4, so 5 is invalid while 0 is valid.
        return finishCount <= 4
    }

    fun isToday(date: String): Boolean {
        return date == DateUtils.getToday()
    }

    fun updateCachedDate() {
        cachedDate = DateUtils.getToday()
    }

    fun updateOpenedDate() {
        openedDate = DateUtils.getToday()
    }

    fun initPuzzle(context: Context) {
        // Throws if DateUtils returns no date for today.
        val weekDate = DateUtils.getToday()!!
        val thisWeekImageUrl = getShatterImageUrl(weekDate)
        Logger2.log(TAG, thisWeekImageUrl)
        loadImageInBackground(context, thisWeekImageUrl)
        // Adding 7 days to today lands in next week, so both this week's and next week's images
        // are cached ahead of time.
        val nextWeekImageUrl = getShatterImageUrl(DateUtils.getDateOffset(weekDate, 7)!!)
        Logger2.log(TAG, nextWeekImageUrl)
        loadImageInBackground(context, nextWeekImageUrl)
    }

    fun release() {
        // A running request and the pending fallback are cancelled, then the references are dropped.
        disposable?.dispose()
        disposable = null
        pendingTimeout?.let { MainThread.removeCallbacks(it) }
        pendingTimeout = null
        // The bean stays in the LiveData but is emptied, so observers holding it must not draw its
        // recycled bitmaps.
        val wholeImageBitmap = getShatterImageData().value
        if (wholeImageBitmap != null) {
            wholeImageBitmap.wholeImage?.apply {
                if (!isRecycled) {
                    recycle()
                }
            }
            wholeImageBitmap.shatterList.forEach {
                if (!it.isRecycled) {
                    it.recycle()
                }
            }
            // With wholeImage null, the next loadShatterImage call fetches again.
            wholeImageBitmap.wholeImage = null
            wholeImageBitmap.shatterList.clear()
        }
    }

    /**
     * Progress fields are filled on a computation thread and PuzzleDataObserver publishes the
     * result.
     */
    fun savePuzzleData(puzzleData: PuzzleData) {
        Logger2.log(TAG, "update puzzle data")
        Observable
            .create<PuzzleData> { emitUpdatedPuzzleData(puzzleData, it) }
            .subscribeOn(Schedulers2.computation())
            .subscribe(PuzzleDataObserver())
    }

    fun resetPuzzle() {
        cachedDate = ""
    }

    /**
     * Stores the new progress and marks today as recorded until resetPuzzle runs.
     */
    fun updatePuzzleProgress(date: String, finishCount: Int) {
        finishPuzzle(date, finishCount)
        updateCachedDate()
    }

    fun finishPuzzle(date: String, finishCount: Int) {
        Logger2.log(TAG, "finishPuzzle : date = $date")
        // Only exactly four writes to the repository; 3 and 5 both leave it untouched.
        if (finishCount == 4) {
            QuizPuzzleRepository.finishPuzzleByDate(date)
        }
    }

    fun getLocalImageRes(position: Int): Int {
        // Positions other than 0 and 1 throw IndexOutOfBoundsException.
        return ICON_IDS[position]
    }

    fun getThoughtCountInWeek(date: String): Int {
        Logger2.log(TAG, "getThoughtCountInWeek : date = $date")
        // The count comes from the repository record for that date.
        return QuizPuzzleRepository.getPuzzleProgress(date)
    }

    fun markPuzzleViewed(date: String) {
        // Only loads the verse content for the date's week from JigsawVerseCache and publishes it;
        // no view state is stored here.
        val week = DateUtils.getWeekOfYear(date)
        Logger2.log(TAG, "weekOfYear = $week")
        Observable
            .create<QuizPuzzleContent> { emitWeekContent(week, it) }
            .subscribeOn(Schedulers2.computation())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe(PuzzleContentObserver())
    }

    /**
     * Called on the main thread because markPuzzleViewed adds observeOn(mainThread).
     */
    class PuzzleContentObserver : ObserverAdapter<QuizPuzzleContent>() {
        override fun onNext(quizPuzzleContent: QuizPuzzleContent) {
            puzzleStore.setPuzzleContent(quizPuzzleContent)
        }
    }

    /**
     * No observeOn is used on this path, so onNext runs on the computation thread.
     */
    class ShatterImageViewObserver : ObserverAdapter<PuzzleShatterImageBean>() {
        override fun onNext(puzzleShatterImageBean: PuzzleShatterImageBean) {
            Logger2.log(logTag, "get data success with view")
            puzzleStore.setPuzzleShatterImage(puzzleShatterImageBean)
        }
    }

    /**
     * Both callbacks return true, which tells Glide the event is handled so the preload target is
     * not notified.
     */
    class ImageLoadListener(private val url: String?) : RequestListener<File?> {

        override fun onResourceReady(
            resource: File, model: Any,
            target: Target<File?>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            Logger2.log(logTag, "load image success:$url")
            return true
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<File?>,
            isFirstResource: Boolean
        ): Boolean {
            Logger2.log(logTag, "load image failed:$url")
            return true
        }

    }

    /**
     * Only beans with a wholeImage reach the store; empty results from slow downloads are dropped.
     */
    class ShatterImageHttpObserver : ObserverAdapter<PuzzleShatterImageBean>() {
        override fun onNext(puzzleShatterImageBean: PuzzleShatterImageBean) {
            Logger2.log(logTag, "get data success with http")
            if (puzzleShatterImageBean.wholeImage != null) {
                puzzleStore.setPuzzleShatterImage(puzzleShatterImageBean)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            e.printStackTrace()
        }

        /**
         * Saving the subscription is what lets onHttpTimeout and release cancel a download still
         * in progress.
         */
        override fun onSubscribe(d: Disposable) {
            super.onSubscribe(d)
            disposable = d
        }
    }

    /**
     * Runs on the computation thread from savePuzzleData, since no observeOn is applied.
     */
    class PuzzleDataObserver : ObserverAdapter<PuzzleData>() {
        override fun onNext(t: PuzzleData) {
            puzzleStore.setPuzzleData(t)
        }
    }
}
