/*
 * Drives the amen button at the bottom of a vod page, deciding from the amen mode, the source
 * type, per-period amen counts and the last amen time whether the button is enabled, shows a
 * countdown or a finished count, and pulses while on screen. bind stores the VodInfo state and
 * calls checkAmened, which reads the favorite count on an io thread and then, on the main thread,
 * runs updateNightState or updateMorningState. A click runs saveAmen off the main thread, and on
 * success pauses the pulse, opens the result screen, posts an event and redraws the button.
 * Countdown runnables, the pulse animator and both disposables are shared state that release
 * clears.
 */
package com.selravel.newhome.vodview.content

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import record.AmenState
import com.selravel.bean.vodmanage.VodManager

import scheduler.MainThreadScheduler

import com.minovex.common.analyze.AnalyzeHelper
import com.minovex.library.base.MainHandler
import com.selravel.base.AmenModeManager
import com.selravel.base.App
import com.selravel.base.AppLocale
import com.selravel.detail.AmenResult
import com.selravel.home.model.VodInfo
import com.selravel.utils.DateUtils
import com.selravel.utils.AppUtil
import com.minovex.library.base.DisplayUtil

import io.reactivex.schedulers.Schedulers

import io.reactivex.disposables.Disposable

import java.util.Calendar

import app.binding.VodBottomAmenLayoutBinding

import kjv.bible.kingjamesbible.R

import app.achievement.FaithAchievementManager
import login2.StringPairEvent
import events.AppEventBus
import app.ext.setTextRes
import app.notification.AmenNightReminder
import shape.ViewStyler
import app.remind.ThemeManager
import timeformat.TimeFormatter

import io.reactivex.Observable

class VodAmenHelper(val binding: VodBottomAmenLayoutBinding) {
    /**
     * Set only through bind; while it is null, checkAmened, both finish paths and trackAmenScreen
     * do nothing.
     */
    var vodInfo: VodInfo? = null
        private set
    private var night = false
    private var visibleOnScreen = false
    private var amened = false
    /**
     * Key 1 holds the day count and key 2 the night count; a missing map or key makes the lock
     * checks fall back to amened.
     */
    private var amenCountMap: Map<Int, Int>? = null
    /**
     * Written on an io thread by checkAmened and saveAmen, then read on the main thread after
     * observeOn.
     */
    private var finishedCount = 0
    private var countdownMillis: Long = 0

    /**
     * Runs 300 ms after a morning amen on the main route, via disableRunnable; the ticker's first
     * run subtracts a second at once, so the label starts one second below countdownMillis.
     */
    private fun resetCountdown() {
        MainHandler.post(countdownTicker)
        disableAmenButton()
    }

    private var checkAmenedDisposable: Disposable? = null
    private var finishDisposable: Disposable? = null
    private var scaleAnimator: AnimatorSet? = null
    private val resources: Resources = binding.root.resources
    private val context: Context = binding.root.context
    private var fromType = ""
    private val visibleRect = Rect()
    private val themeManager = ThemeManager.getInstance()

    /**
     * Outside mode 0 and the "typeThoughts" source, lock depends on the mode: mode 1 locks at
     * three amens or within 3 minutes of the last one, mode 2 only at three amens, and modes 3 and
     * 4 never lock. Example in mode 1: a count of 1 and a last amen 100 s ago gives 100000 <
     * 180000, so the button is locked.
     */
    private fun isAmenLocked(night: Boolean): Boolean {
        if (AmenModeManager.getInstance().getMode() == 0) {
            return amened
        }
        if (!TextUtils.equals("typeThoughts", fromType)) {
            return amened
        }
        val amenCount = if (night) {
            amenCountMap?.get(2) ?: return amened
        } else {
            amenCountMap?.get(1) ?: return amened
        }
        val splashState: AmenState = amen.AmenStore.getAmenState()
        return when (AmenModeManager.getInstance().getMode()) {
            1 -> amenCount >= 3 || System.currentTimeMillis() - splashState.lastAmenTime() < 3 * 60 * 1000
            2 -> amenCount >= 3
            3 -> false
            4 -> false
            else -> amened
        }
    }

    /**
     * Unlike isAmenLocked, the period comes from the current clock rather than the night flag, and
     * the 3-minute window is ignored; onAmenClicked returns early whenever this is true.
     */
    private fun isDailyLimitReached(): Boolean {
        if (AmenModeManager.getInstance().getMode() == 0) {
            return amened
        }
        if (!TextUtils.equals("typeThoughts", fromType)) {
            return amened
        }
        if (AmenModeManager.getInstance().getMode() == 3 || AmenModeManager.getInstance().getMode() == 4) {
            return false
        }
        val amenCount = if (!DateUtils.isDaytime()) {
            // bedtime
            amenCountMap?.get(2) ?: return amened
        } else {
            amenCountMap?.get(1) ?: return amened
        }
        return amenCount >= 3
    }

    /**
     * Label prefix read by the ticker; the state methods switch it to next_prayer when the
     * 3-minute lock ends before the other target.
     */
    private var prayerStringRes = R.string.night_prayer
    private val disableRunnable = Runnable {
        resetCountdown()
    }
    /**
     * Each run subtracts a second, formats, and reposts itself while time remains; at zero or
     * below it shows a zero countdown and stops. Example: 2500 shows 1500 and reposts, then 500
     * and reposts, then -500 shows zero and ends the chain.
     */
    private val countdownTicker = object : Runnable {
        override fun run() {
            countdownMillis -= 1000
            var countdownText: String
            if (countdownMillis <= 0) {
                countdownText = resources.getString(prayerStringRes) + " " + TimeFormatter.getInstance().formatCountdown(0)
            } else {
                countdownText = resources.getString(prayerStringRes) + " " + TimeFormatter.getInstance().formatCountdown(countdownMillis)
                MainHandler.postDelayed(this, 1000)
            }
            binding.amenTv.text = countdownText
        }
    }
    /**
     * Never reset by bind, so the content-end event is logged at most once per helper instance.
     */
    private var firstShown = true
    /**
     * Cleared by pauseAnimation after an amen; only startScaleAnimation checks it,
     * startPulseAnimation does not.
     */
    private var animationEnabled = true
    private val startAnimationRunnable = Runnable {
        startScaleAnimation()
    }

    private fun startScaleAnimation() {
        if (animationEnabled) {
            scaleAnimator?.start()
        }
    }

    /**
     * Disposing the previous check first means only the latest bind's result updates the button;
     * the state method is picked by the night flag from VodInfo, not by the clock.
     */
    private fun checkAmened() {
        if (vodInfo != null) {
            AppUtil.disposeQuietly(checkAmenedDisposable)
            checkAmenedDisposable =
                Observable.create<Boolean> { emitter ->
                    finishedCount = VodManager.getInstance().favoriteCount
                    emitter.onNext(true)
                    emitter.onComplete()
                }
                    .subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.mainThread())
                    .subscribe({
                        if (night) {
                            updateNightState()
                        } else {
                            updateMorningState()
                        }
                    }, { it.printStackTrace() })
        }
    }

    /**
     * The night argument only goes into AmenResult; saveAmen picks its key from the night field.
     * On success the button is disabled and shows the finished count for either period.
     */
    private fun finishVodEnDetail(night: Boolean) {
        val vodInfo = this.vodInfo
        if (vodInfo != null) {
            AppUtil.disposeQuietly(finishDisposable)
            val context = this.context
            finishDisposable = saveAmen(context, vodInfo.date, vodInfo.locateId)
                .subscribe({
                    pauseAnimation()
                    amen.result.AmenResultNavigator.openAmenResult(context, AmenResult(fromType, night, vodInfo.date, null, false))
                    AppEventBus.post(StringPairEvent(fromType, vodInfo.date))
                    disableAmenButton()
                    showFinishedCount(binding.amenTv, finishedCount)
                    updateAmenColor()
                }, { it.printStackTrace() })
        }
    }

    /**
     * After saving, a night amen shows the finished count, while a morning amen counts down to
     * 20:00 today, starting 300 ms later through disableRunnable.
     */
    private fun finishVodEnMain() {
        val vodInfo = this.vodInfo
        if (vodInfo != null) {
            finishDisposable?.dispose()
            val context = this.context
            finishDisposable = saveAmen(context, vodInfo.date, vodInfo.locateId)
                .subscribe({
                    pauseAnimation()
                    AppEventBus.postEvent(StringPairEvent(fromType, vodInfo.date))
                    amen.result.AmenResultNavigator.openAmenResult(context, AmenResult(fromType, night, vodInfo.date, null, false))
                    if (night) {
                        showFinishedCount(binding.amenTv, finishedCount)
                        disableAmenButton()
                    } else {
                        MainHandler.remove(countdownTicker)
                        // Example: at 18:30:00 this gives 90 minutes, 5,400,000 ms, until
                        // 20:00:00.
                        countdownMillis = Calendar.getInstance().run {
                            set(Calendar.HOUR_OF_DAY, 20)
                            set(Calendar.MINUTE, 0)
                            set(Calendar.SECOND, 0)
                            set(Calendar.MILLISECOND, 0)
                            timeInMillis - Calendar.getInstance().timeInMillis
                        }
                        MainHandler.postDelayed(disableRunnable, 300)
                    }
                    updateAmenColor()
                }, { it.printStackTrace() })
        }
    }

    /**
     * Only mode 4 adds a count, and only when the stored state has today's date, the current
     * period and at least one amen; then the result is the amen label followed by " (2)" for a
     * count of 2.
     */
    private fun getAmenText(): String {
        val amenText = context.getString(R.string.amen)
        if (AmenModeManager.getInstance().getMode() != 4) {
            return amenText
        }
        val night = !DateUtils.isDaytime()
        val splashState: AmenState = amen.AmenStore.getAmenState()
        if (!TextUtils.equals(splashState.amenDate(), DateUtils.getToday())) {
            return amenText
        }
        if (splashState.isNight() != night) {
            return amenText
        }
        if (splashState.amenCount() < 1) {
            return amenText
        }
        return "$amenText (${splashState.amenCount()})"
    }

    /**
     * amened and vodInfo.isAmen are set right after subscribing, before the save finishes. When
     * isGuest is true, the "typeVodDetail" source goes the detail route with the night flag and
     * other sources go the main route; otherwise the detail route is used with false.
     */
    fun onAmenClicked() {
        if (isDailyLimitReached()) {
            return
        }
        if (isGuest()) {
            if ("typeVodDetail" == fromType) {
                finishVodEnDetail(night)
            } else {
                finishVodEnMain()
            }
        } else {
            finishVodEnDetail(false)
        }
        amened = true
        vodInfo?.isAmen = true
    }

    /**
     * Re-runs bind with the stored source type, which resets the label and starts a fresh async
     * check.
     */
    fun rebind() {
        vodInfo?.let {
            bind(it, fromType)
        }
    }

    /**
     * Stops the animator, removes every posted runnable and disposes both streams, so no callback
     * touches the binding after the view is gone.
     */
    fun release() {
        scaleAnimator?.cancel()
        MainHandler.remove(startAnimationRunnable)
        MainHandler.remove(countdownTicker)
        MainHandler.remove(disableRunnable)
        AppUtil.disposeQuietly(checkAmenedDisposable)
        AppUtil.disposeQuietly(finishDisposable)
    }

    /**
     * Cold Observable: nothing is saved until a caller subscribes. The store key follows the night
     * field; the work runs on io and the single true arrives on the main thread, while store
     * failures reach onError, which callers only print.
     */
    private fun saveAmen(context: Context, date: String, locateId: String): Observable<Boolean> {
        return Observable.create<Boolean> { emitter ->
            if (night) {
                amen.AmenStore.saveAmen(date, "vod_night_amen", locateId)
            } else {
                amen.AmenStore.saveAmen(date, "vod_morning_amen", locateId)
            }
            finishedCount = VodManager.getInstance().favoriteCount
            FaithAchievementManager.onDateChanged(context, date)
            trackAmenScreen()
            remind.ReminderHelper.refresh()
            emitter.onNext(true)
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.mainThread())
    }

    private fun setAmenFont() {
        binding.amenTv.setFont(2)
    }

    private fun disableAmenButton() {
        binding.amenTv.isEnabled = false
        // The disabled state uses qb_px_18, against qb_px_22 in the enabled branches of the state
        // methods.
        binding.amenTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.qb_px_18))
    }

    /**
     * The dimmed color appears only in the night theme while the button is locked; styling is
     * applied after the color is set.
     */
    private fun updateAmenColor() {
        if (themeManager.isNightMode()) {
            if (isAmenLocked(night)) {
                binding.amenTv.setTextColor(themeManager.getColor(R.attr.commonTextAntiWhite3))
            } else {
                binding.amenTv.setTextColor(themeManager.getColor(R.attr.commonTextAntiWhite1))
            }
        } else {
            binding.amenTv.setTextColor(themeManager.getColor(R.attr.commonTextAntiWhite1))
        }
        ViewStyler.applyStyle(binding.amenTv)
    }

    /**
     * Does nothing while locked. The animator is built once around the first view passed and
     * reused afterwards, scaling 1 to 1.04 and back over 800 ms after a 500 ms delay, repeating
     * without end.
     */
    fun startPulseAnimation(view: View?) {
        if (!isAmenLocked(night)) {
            view?.let {
                if (scaleAnimator == null) {
                    scaleAnimator = AnimatorSet().apply {
                        playTogether(
                            ObjectAnimator.ofFloat(it, View.SCALE_X, 1f, 1.04f, 1f).run {
                                repeatCount = ObjectAnimator.INFINITE
                                this
                            },
                            ObjectAnimator.ofFloat(it, View.SCALE_Y, 1f, 1.04f, 1f).run {
                                repeatCount = ObjectAnimator.INFINITE
                                this
                            }
                        )
                        startDelay = 500
                        duration = 800
                    }
                }
                scaleAnimator?.start()
            }
        }
    }

    private fun pauseAnimation() {
        animationEnabled = false
        scaleAnimator?.pause()
    }

    /**
     * Called inside saveAmen's io block; the screen name depends on whether fromType is a vod
     * detail type.
     */
    private fun trackAmenScreen() {
        val vodInfo = this.vodInfo
        if (vodInfo != null) {
            if (detail.type.DetailTypes.isVodDetail(fromType)) {
                AnalyzeHelper.getInstance().logAmenButton("me_vod_scr", vodInfo.id, night, AnalyzeHelper.INLINE)
            } else {
                AnalyzeHelper.getInstance().logAmenButton("vod_scr", vodInfo.id, night, AnalyzeHelper.INLINE)
            }
        }
    }

    fun onScroll() {
        onVisibilityChanged()
    }

    /**
     * getLocalVisibleRect is true when any part of the view shows; work happens only on a change,
     * posting FlagTag either way and starting the pulse on appearance.
     */
    private fun onVisibilityChanged() {
        val localVisibleRect = binding.controlVisibilityView.getLocalVisibleRect(visibleRect)
        if (visibleOnScreen != localVisibleRect) {
            if (localVisibleRect) {
                AppEventBus.postEvent(app.reading.bean.FlagTag(true, fromType))
                startPulseAnimation(binding.amenTv)
                if (firstShown) {
                    firstShown = false
                    AnalyzeHelper.getInstance().logBibleVerseOnce("vod_scr", vodInfo?.id, vodInfo?.isNight, "content_end")
                }
            } else {
                AppEventBus.postEvent(app.reading.bean.FlagTag(false, fromType))
            }
            visibleOnScreen = localVisibleRect
        }
    }

    /**
     * A null argument is ignored and the previous state stays. The label is reset to the amen text
     * before the async check redraws it.
     */
    fun bind(vodInfo: VodInfo?, fromType: String) {
        if (vodInfo == null) {
            return
        }
        amened = vodInfo.isAmen
        night = vodInfo.isNight
        amenCountMap = vodInfo.amenCountMap
        this.fromType = fromType
        this.vodInfo = vodInfo
        binding.amenTv.setTextRes(R.string.amen)
        checkAmened()
    }

    /**
     * Uses the singular string only for exactly 1; 0 and larger counts go through the formatted
     * plural string.
     */
    private fun showFinishedCount(view: TextView, count: Int) {
        if (count == 1) {
            view.text = App.appContext.getString(R.string.you_have_finished_1_prayer)
        } else {
            view.text =
                String.format(
                    App.appContext.getString(R.string.you_have_finished_prayers),
                    count
                )
        }
    }

    /**
     * When locked, detail sources and non-guests see the finished count; others get a countdown to
     * the night reminder time, replaced by the rest of the 3-minute lock when that is shorter and
     * the daily limit isn't reached. Example: reminder 20:00 at 19:00 gives 3,600,000; a last amen
     * 60 s ago leaves 120,000, so a 2-minute next_prayer countdown runs.
     */
    private fun updateMorningState() {
        if (isAmenLocked(false)) {
            disableAmenButton()
            if (detail.type.DetailTypes.isVodDetail(fromType) || !isGuest()) {
                showFinishedCount(binding.amenTv, finishedCount)
            } else {
                countdownMillis = Calendar.getInstance().run {
                    set(Calendar.HOUR_OF_DAY, AmenNightReminder.getInstance().getHour())
                    set(Calendar.MINUTE, AmenNightReminder.getInstance().getMinute())
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                    timeInMillis - Calendar.getInstance().timeInMillis
                }
                prayerStringRes = R.string.night_prayer
                val splashState: AmenState = amen.AmenStore.getAmenState()
                val lockDuration = 3 * 60 * 1000L
                if (splashState.lastAmenTime() > 0L && !isDailyLimitReached()) {
                    val remainingLock = lockDuration - (System.currentTimeMillis() - splashState.lastAmenTime())
                    if (remainingLock < countdownMillis) {
                        countdownMillis = remainingLock
                        prayerStringRes = R.string.next_prayer
                    }
                }
                // Removing before posting keeps a single ticker chain running.
                MainHandler.remove(countdownTicker)
                MainHandler.post(countdownTicker)
            }
        } else {
            binding.amenTv.isEnabled = true
            binding.amenTv.text = getAmenText()
            binding.amenTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.qb_px_22))
        }
        updateAmenColor()
    }

    /**
     * When locked, a reached daily limit shows the finished count; otherwise the countdown covers
     * what is left of the 3-minute lock after the last amen.
     */
    private fun updateNightState() {
        if (isAmenLocked(true)) {
            disableAmenButton()
            if (isDailyLimitReached()) {
                showFinishedCount(binding.amenTv, finishedCount)
            } else {
                val splashState: AmenState = amen.AmenStore.getAmenState()
                val lockDuration = 3 * 60 * 1000L
                // With no recorded amen time the countdown keeps whatever value the field
                // already holds.
                if (splashState.lastAmenTime() > 0L) {
                    countdownMillis = lockDuration - (System.currentTimeMillis() - splashState.lastAmenTime())
                }
                prayerStringRes = R.string.next_prayer
                MainHandler.remove(countdownTicker)
                MainHandler.post(countdownTicker)
            }
        } else {
            binding.amenTv.isEnabled = true
            binding.amenTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.qb_px_22))
            binding.amenTv.text = getAmenText()
        }
        updateAmenColor()
    }

    fun applyTextSize() {
        setAmenFont()
        // Enlarges the label only on screens with a scale above 1 and only before an amen.
        if (isHighDensity(context) && !amened) {
            val textSize = resources.getDimension(R.dimen.qb_px_22)
            binding.amenTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
    }

    private fun isHighDensity(context: Context): Boolean {
        return DisplayUtil.getScale(context) > 1.0f
    }

    fun recheckAmened() {
        checkAmened()
    }

    /**
     * True when the locale is not reported as non-English.
     */
    private fun isGuest(): Boolean = !AppLocale.isNonEnglish()

    companion object {
        // Not used by the helpers' countdowns; each helper keeps its own instance value.
        var countdownMillis: Long = 0
    }
}
