/*
 * Runs the weekly jigsaw puzzle for the daily challenge. It reads and writes progress through
 * QuizPuzzleRepository and publishes the results into one PuzzleLiveDataStore, which observers
 * read as LiveData. Repository and image work runs on RxJava io threads. The shattered image comes
 * from a race. subscribePuzzleShatterImage posts a 2-second timer on MainHandler and starts a
 * network fetch. A fetch that finishes in time removes the timer; if the timer fires first,
 * cancelHttp disposes the fetch and builds the image from the view bitmap. The shared fields
 * disposable, timeoutRunnable and currentPuzzleDate tie these steps together, and
 * resetPuzzleManager clears them and recycles the stored bitmaps.
 */
package com.selravel.quiz.view.manager.puzzle

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.minovex.library.base.MainHandler
import com.minovex.library.base.TaskExecutor
import app.config.LanguageUtils
import com.selravel.quiz.view.entity.QuizPuzzleContent
import com.selravel.utils.DateUtils
import com.bumptech.glide.request.target.Target
import app.remind.ImageUrlFactory
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kjv.bible.kingjamesbible.R
import logging.Logger
import scheduler.MainThreadScheduler
import observer.ObserverAdapter
import prefs.PrefsHelper
import quiz2.JigsawVerseCache
import app.quiz.model.PuzzleData
import app.quiz.model.QuizPuzzleRecord
import app.quiz.model.PuzzleShatterImageBean
import store.PuzzleLiveDataStore
import io.reactivex.ObservableEmitter
import io.reactivex.Observable
import app.amen.QuizPuzzleRepository

object QuizPuzzleDailyChallengeManager {
    private val TAG = "quiz_puzzle"
    /**
     * Built-in images, indexed by the number after a "local:" prefix and by getPuzzleDrawable; the
     * only valid indices are 0 and 1.
     */
    private val puzzleImages = listOf(
        R.drawable.icon_quiz_puzzle_1,
        R.drawable.icon_quiz_puzzle_2
    )

    /**
     * Subscription of the latest network image fetch, set in onSubscribe so that cancelHttp and
     * resetPuzzleManager can dispose it.
     */
    private var disposable: Disposable? = null
    /**
     * Kept so that resetPuzzleManager can remove a pending timeout before it fires.
     */
    private var timeoutRunnable: Runnable? = null
    /**
     * Date of the last image build request; while it is empty the cache check below cannot match,
     * so the first call always builds.
     */
    private var currentPuzzleDate: String = ""
    private val puzzleDataStore: PuzzleLiveDataStore = PuzzleLiveDataStore()

    fun getTag() = TAG

    fun getPuzzleContentLiveData():
            LiveData<QuizPuzzleContent> {
        return puzzleDataStore.puzzleContentLiveData
    }

    fun getPuzzleLiveData(): LiveData<PuzzleData> {
        return puzzleDataStore.puzzleLiveData
    }

    fun getPuzzleShatterImageLiveData():
            LiveData<PuzzleShatterImageBean> {
        return puzzleDataStore.puzzleShatterImageLiveData
    }

    // 订阅某一天某一周拼图的Content
    fun subscribeWeekOfYearPuzzleContent(date: String) {
        // The week number selects the content from JigsawVerseCache, so every date in the same
        // week yields the same content.
        val weekOfYear = DateUtils.getWeekOfYear(date)
        Logger.debug(TAG, "weekOfYear = $weekOfYear")
        // observeOn moves delivery to the main thread, so setPuzzleContent runs there even though
        // the lookup runs on io.
        Observable.create<QuizPuzzleContent> {
            emitWeekImage(weekOfYear, it)
        }.subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.mainThread())
            .subscribe(object : ObserverAdapter<QuizPuzzleContent>() {
                override fun onNext(t: QuizPuzzleContent) {
                    puzzleDataStore.setPuzzleContent(t)
                }
            })
    }

    /**
     * 获取日期所在周的thought次数
     */
    fun getThoughtCountInWeek(date: String): Int {
        Logger.debug(TAG, "getThoughtCountInWeek : date = $date")
        return QuizPuzzleRepository.getPuzzleProgress(date)
    }

    /**
     * 更新当前DailyChallenge状态，计算并保存拼图数据
     */
    fun emitCurrentPuzzleContent(puzzleData: PuzzleData) {
        Logger.debug(TAG, "update puzzle data")
        // There is no observeOn here, so both savePuzzleWithRelation and onNext run on an io
        // thread, and the store receives the same data twice: once inside savePuzzleWithRelation
        // and once in onNext.
        Observable.create<PuzzleData> {
            savePuzzleWithRelation(puzzleData, it)
        }.subscribeOn(Schedulers.io())
            .subscribe(object : ObserverAdapter<PuzzleData>() {
                override fun onNext(t: PuzzleData) {
                    puzzleDataStore.setPuzzleData(t)
                }
            })
    }

    /**
     * 加载shatter图片
     */
    fun subscribePuzzleShatterImage(context: Context, bitmap: Bitmap, puzzleData: PuzzleData) {
        Logger.debug(TAG, "get puzzle shatter image data")
        val puzzleShatterImageBean = getPuzzleShatterImageLiveData().value
        // A rebuild is skipped only when the date matches the last request and the stored whole
        // image still exists unrecycled; after resetPuzzleManager recycles the image, the same
        // date rebuilds.
        if (currentPuzzleDate.isNotEmpty()
            && currentPuzzleDate == puzzleData.date
            && puzzleShatterImageBean != null
        ) {
            val cachedBitmap = puzzleShatterImageBean.wholeImage
            if (cachedBitmap != null && !cachedBitmap.isRecycled) return
        }
        Logger.debug(TAG, "start get puzzle shatter image")
        currentPuzzleDate = puzzleData.date
        // 2秒内网络图片未加载完成则改用view生成的图片
        val timeCount = Runnable {
            cancelHttp(bitmap)
        }
        // Stored so that resetPuzzleManager can cancel this exact runnable.
        timeoutRunnable = timeCount
        // The 2000 ms here matches the elapsed-time check in getHttpImageData.
        MainHandler.postDelayed(timeCount, 2000L)
        getHttpImageData(
            context,
            puzzleData,
            timeCount
        )
    }

    fun isWithinMaxFinishCount(finishCount: Int): Boolean {
        // The limit is inclusive: 4 gives true, 5 gives false.
        return finishCount <= 4
    }

    /**
     * 完成次数达到4次时记录该日期的拼图完成
     */
    fun updateDataWithSubscribeXml(date: String, finishCount: Int) {
        Logger.debug(TAG, "finishPuzzle : date = $date")
        // Only exactly 4 records completion, so counts of 3 or 5 do nothing and calls past 4 never
        // record it again.
        if (finishCount == 4) {
            QuizPuzzleRepository.finishPuzzleByDate(date)
        }
    }

    /**
     * 查询历史图片
     */
    fun getHistoryPuzzles(): Observable<List<QuizPuzzleRecord>> {
        return Observable.create<List<QuizPuzzleRecord>> {
            getHistoryRecords(it)
        }.subscribeOn(Schedulers.io())
    }

    // 提前加载两周的图片
    fun preloadPuzzles(context: Context) {
        val today = DateUtils.getToday()!!
        val thisWeekUrl = getWeekUrl(today)
        Logger.debug(TAG, thisWeekUrl)
        cacheWeekImage(context, thisWeekUrl)
        val nextWeek = DateUtils.getDateOffset(today, 7)!!
        val nextWeekUrl = getWeekUrl(nextWeek)
        Logger.debug(TAG, nextWeekUrl)
        cacheWeekImage(context, nextWeekUrl)
    }

    // 重置拼图状态
    fun resetPuzzleManager() {
        timeoutRunnable?.let { MainHandler.removeCallbacks(it) }
        timeoutRunnable = null
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        disposable = null
        val puzzleShatterImage = puzzleDataStore.puzzleShatterImageLiveData.value
        if (puzzleShatterImage != null) {
            puzzleShatterImage.wholeImage?.let {
                if (!it.isRecycled) {
                    it.recycle()
                }
            }
            puzzleShatterImage.shatterList.forEach {
                if (!it.isRecycled) {
                    it.recycle()
                }
            }
            puzzleShatterImage.wholeImage = null
            puzzleShatterImage.shatterList.clear()
        }
    }

    fun getPuzzleDrawable(index: Int): Int {
        return puzzleImages[index]
    }

    /**
     * Runs on the main thread when the timer fires. Disposing first keeps a late network result
     * from reaching onNext, so the view-based image is not replaced.
     */
    private fun cancelHttp(bitmap: Bitmap) {
        Logger.debug(TAG, "cancel http request")
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        createBitmapByView(bitmap)
    }

    private fun checkCanPlayPuzzle(finishCount: Int): Boolean {
        Logger.debug(
            TAG,
            "isReachPuzzleFinishAlready : finishCount = $finishCount"
        )
        // True at 4 or more; getPuzzleStatus uses it as its first check.
        return finishCount >= 4
    }

    private fun checkTodayPuzzleStatus(dateStr: String): Boolean {
        Logger.debug(TAG, "isThoughtByDate : date = $dateStr")
        return QuizPuzzleRepository.checkPuzzleExists(dateStr)
    }

    /**
     * The checks run in order, so a full week wins over today's flag. For example, count 5 with a
     * thought today gives 4, count 2 with one gives 3, and count 2 without one gives 1.
     */
    private fun getPuzzleStatus(puzzleData: PuzzleData): Int {
        // 完成了拼图
        if (checkCanPlayPuzzle(puzzleData.thoughtCountInWeek)) {
            return 4
        }
        if (puzzleData.isThoughtInToday) {
            return 3
        }
        return 1
    }

    private fun createBitmapByView(bitmap: Bitmap) {
        Logger.debug(TAG, "create bitmap by view")
        // The image is built on an io thread, and the result goes straight into the store from
        // that thread.
        Observable.create<PuzzleShatterImageBean> {
            it.onNext(PuzzleBitmapFactory.createPuzzle(bitmap))
            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .subscribe(object : ObserverAdapter<PuzzleShatterImageBean>() {
                override fun onNext(t: PuzzleShatterImageBean) {
                    Logger.debug(TAG, "get data success with view")
                    puzzleDataStore.setPuzzleShatterImage(t)
                }
            })
    }

    private fun cacheWeekImage(context: Context, url: String) {
        // Both listener callbacks only log and return true, which tells Glide the event is handled
        // so the preload target is not notified; the file is only warmed in Glide's cache.
        TaskExecutor.execute {
            Glide.with(context).asFile()
                .load(ImageUrlFactory.create(url))
                .listener(object : RequestListener<File> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<File>,
                        isFirstResource: Boolean
                    ): Boolean {
                        Logger.debug(TAG, "load image failed:$url")
                        return true
                    }

                    override fun onResourceReady(
                        resource: File,
                        model: Any,
                        target: Target<File>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        Logger.debug(TAG, "load image success:$url")
                        return true
                    }
                }).preload()
        }
    }

    private fun getHttpImageData(
        context: Context,
        puzzleData: PuzzleData,
        runnable: Runnable
    ) {
        Logger.debug(TAG, "get data with http")
        // The URL is resolved on io, and map then turns it into a shattered image, either from a
        // local drawable or from a blocking Glide download.
        Observable.create<String> {
            savePuzzleImageUrl(puzzleData, it)
        }.map {
            // local:前缀表示使用内置的拼图图片，后面是图片序号
            if (it.startsWith("local:")) {
                MainHandler.removeCallbacks(runnable)
                // For example, "local:1" splits into "local" and "1", so puzzleImages[1] is used;
                // the timer was removed first because no network wait is involved.
                val position = it.split(":")[1].toInt()
                Logger.debug(TAG, "old user puzzle image ： $position")
                return@map PuzzleBitmapFactory.createPuzzleFromResource(puzzleImages[position])
            } else {
                Logger.debug(TAG, "start request http image")
                val curTime = System.currentTimeMillis()
                // submit().get() blocks this io thread until the download ends or fails; a failure
                // throws and reaches onError.
                val bitmapSync = Glide.with(context).asBitmap()
                    .load(ImageUrlFactory.create(it)).submit()
                Logger.debug(TAG, "request http image end")
                // The network image counts only if it arrived within the same 2000 ms window as
                // the timer. Otherwise the timer has already scheduled the view-based image.
                if (bitmapSync.get() != null
                    && System.currentTimeMillis() - curTime < 2000
                ) {
                    Logger.debug(TAG, "request http image success, cancel time count")
                    MainHandler.removeCallbacks(runnable)
                    return@map PuzzleBitmapFactory.createPuzzle(bitmapSync.get() as Bitmap)
                } else {
                    Logger.debug(TAG, "request http image fail")
                    // A PuzzleShatterImageBean with no bitmap is dropped in onNext, so a slow or
                    // failed load never replaces the view-based image.
                    return@map PuzzleShatterImageBean()
                }
            }
        }.subscribeOn(Schedulers.io())
            .subscribe(object : ObserverAdapter<PuzzleShatterImageBean>() {
                override fun onNext(t: PuzzleShatterImageBean) {
                    Logger.debug(TAG, "get data success with http")
                    if (t.wholeImage != null) {
                        puzzleDataStore.setPuzzleShatterImage(t)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    e.printStackTrace()
                }

                // Captured so the timeout can dispose this chain.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    disposable = d
                }
            })
    }

    private fun savePuzzleImageUrl(puzzleData: PuzzleData, it: ObservableEmitter<String>) {
        // The date is normalised to DateUtils.datePattern as the repository key, while the week
        // URL below is still computed from the raw date.
        val date = DateUtils.formatDate(
            DateUtils.parseDate(puzzleData.date, null),
            DateUtils.datePattern
        )
        // The non-null assertion throws when no content exists for the date; inside
        // Observable.create that becomes onError, so no image is emitted.
        var imageUrl = QuizPuzzleRepository.getPuzzleContent(date)!!
        // A stored "local:" marker is kept as is; any other value is replaced by the week URL,
        // which is saved again on every call.
        if (!imageUrl.startsWith("local:")) {
            imageUrl = getWeekUrl(puzzleData.date)
            QuizPuzzleRepository.createPuzzle(date, imageUrl)
        }
        it.onNext(imageUrl)
        it.onComplete()
    }

    private fun savePuzzleWithRelation(
        puzzleData: PuzzleData,
        it: ObservableEmitter<PuzzleData>
    ) {
        // The two inputs are filled before the status because getPuzzleStatus reads both.
        puzzleData.thoughtCountInWeek = getThoughtCountInWeek(puzzleData.date)
        puzzleData.isThoughtInToday = checkTodayPuzzleStatus(
            puzzleData.date
        )
        puzzleData.status = getPuzzleStatus(puzzleData)
        Logger.debug(TAG, "puzzleData = $puzzleData")
        puzzleDataStore.setPuzzleData(puzzleData)
        it.onNext(puzzleData)
        it.onComplete()
    }

    private fun getHistoryRecords(it: ObservableEmitter<List<QuizPuzzleRecord>>) {
        // This runs before the records are read, so a record it creates for today already shows up
        // in the returned list.
        askOldVersionPuzzles()
        val records = QuizPuzzleRepository.getPuzzleRecord()
        val result = records.map {
            // Each record's label spans its date through six days later; a record dated on a Mar
            // 03 shows as "Mar 03-Mar 09".
            val startDate = DateUtils.parseDateMillis(it.getDate())

            val startTimeStr = startDate.atStartOfDay()
            val endTimeStr = startDate.atEndOfWeek()
            QuizPuzzleRecord(
                it.getDate(), it.getPuzzleUrl(),
                "${startTimeStr}-${endTimeStr}"
            )
        }
        it.onNext(result)
        it.onComplete()
    }

    /**
     * 首次执行时，若本周的thought次数已达到4次则为今天创建拼图记录
     */
    private fun askOldVersionPuzzles() {
        // The flag defaults to true and is cleared before the count check, so this runs once per
        // install even when the count is below 4.
        val needPlayOld = PrefsHelper.getBoolean("create_record_by_old", true)
        if (!needPlayOld) return
        PrefsHelper.putBoolean("create_record_by_old", false)
        val today = DateUtils.getToday()!!
        if (getThoughtCountInWeek(today) >= 4) {
            QuizPuzzleRepository.markPuzzleFinished(today)
        }
    }

    /**
     * Formats the millisecond time with the device's default locale, so month names follow the
     * system language.
     */
    private fun Long.atStartOfDay(): String {
        val calendar = Calendar.getInstance().apply {
            timeInMillis = this@atStartOfDay
        }
        return SimpleDateFormat("MMM dd", Locale.getDefault()).format(calendar.time)
    }

    private fun Long.atEndOfWeek(): String {
        val calendar = Calendar.getInstance().apply {
            timeInMillis = this@atEndOfWeek
            // Adding 6 days gives the last day of a seven-day span that starts on the record's
            // date.
            add(Calendar.DATE, 6)
        }
        return SimpleDateFormat("MMM dd", Locale.getDefault()).format(calendar.time)
    }

    private fun emitWeekImage(weekOfYear: Int, it: ObservableEmitter<QuizPuzzleContent>) {
        // Emits one value and completes, so the subscriber's onNext runs once per subscription.
        it.onNext(JigsawVerseCache.getForWeek(weekOfYear))
        it.onComplete()
    }

    private fun getWeekUrl(date: String): String {
        // The file name combines the week number with a language suffix, Portuguese and Spanish
        // being checked in that order and English used otherwise; for example, week 12 under
        // Spanish fills the pattern with 12 and "es".
        val weekCount: Int = DateUtils.getWeekOfYear(date)
        return if (LanguageUtils.isPortuguese()) String.format("https://img.content-host.example/bibleverse/today_verse_image/jigsaw_week_%d_%s.jpg", weekCount, "pt")
        else if (LanguageUtils.isSpanish()) {
            String.format("https://img.content-host.example/bibleverse/today_verse_image/jigsaw_week_%d_%s.jpg", weekCount, "es")
        } else {
            String.format("https://img.content-host.example/bibleverse/today_verse_image/jigsaw_week_%d_%s.jpg", weekCount, "en")
        }
    }
}
