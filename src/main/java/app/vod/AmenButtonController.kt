/*
 * Drives the amen button at the bottom of a vod detail view. bindVodInfo captures the vod's flags,
 * then loadAmenState reads the finished-day count on the io scheduler and sets the button's label,
 * size, enabled state and color on the main thread. A tap goes through amen(), which picks
 * saveAmen or reSaveAmen. Both record the amen off the main thread, then open the amen result
 * screen, post a StringPairEvent, and leave the button enabled, showing a finished count or
 * counting down. Scroll callbacks run checkExposure, which posts FlagTag events when visibility
 * flips and starts the pulse; onDetachView cancels every runnable and rx chain the controller
 * started, while the night-prayer deadline lives in the companion and is shared by all instances.
 */
package app.vod

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.achievement.FaithAchievementManager
import app.amen.AmenInfoBiz
import app.storage.BibleAudioManager
import com.minovex.common.analyze.AnalyzeHelper
import com.minovex.library.base.MainThread
import com.selravel.base.App
import com.selravel.bean.vodmanage.VodManager
import com.selravel.detail.AmenResult
import com.selravel.detail.spec.DetailEntry
import com.selravel.home.model.VodInfo
import com.selravel.utils.AppUtil
import com.selravel.utils.DimenUtils
import app.config.AbTestHelper
import app.config.LanguageUtils
import app.binding.VodBottomAmenLayoutBinding
import detail.type.DetailTypes
import login2.EventBus
import login2.StringPairEvent
import app.reading.bean.FlagTag
import app.ext.setTextRes
import app.detail.DetailHostSpec
import io.reactivex.disposables.Disposable
import app.notification.AmenNightReminder
import io.reactivex.Observable
import remind.ReminderHelper
import app.remind.ThemeManager
import res.R
import amen.result.AmenResultNavigator
import io.reactivex.functions.Consumer
import shape.ViewStyler
import theme2.ThemeHelper
import java.lang.ref.WeakReference
import java.util.Calendar

/**
 * Fields are read and written on the main thread. The exception is finishedDays, which the
 * io-scheduler bodies of loadAmenState, saveAmen and reSaveAmen also write.
 */
class AmenButtonController(val binding: VodBottomAmenLayoutBinding) {
    private val resources = binding.root.resources
    private val context = binding.root.context
    /**
     * isAmenComplete comes from the host spec. When it is true, the button stays enabled with the
     * plain amen label even after an amen is recorded.
     */
    private var isAmened = false
    private var isAmenComplete = false
    private var isNight = false
    var vodInfo: VodInfo? = null
        private set
    private var fromType = ""
    private var inMeTab = false
    /**
     * Filled from VodManager's favoriteCount and rendered by showFinishedText.
     */
    private var finishedDays = 0

    private var pulseAnimator: AnimatorSet? = null
    private var loadDisposable: Disposable? = null
    private var saveDisposable: Disposable? = null

    private val colors = ThemeHelper.getInstance()
    /**
     * isFirstExposure makes the content_end exposure log fire at most once per controller.
     * isVisible keeps the last visibility so FlagTag events are posted only on changes.
     */
    private var isFirstExposure = true
    private var isVisible = false
    private val visibleRect = Rect()
    /**
     * Only pulseRunnable reads this flag. pausePulse clears it, and nothing in this class sets it
     * back to true.
     */
    private var animationEnabled = true
    /**
     * Mirrors DetailHostSpec.isHomeAmenActive at the last bind or refresh. onDetachView forces it
     * false so later callbacks skip their work.
     */
    private var isAttached = true

    /**
     * reSaveAmen posts this 300 ms after a non-night amen, to start the countdown and switch the
     * button to its disabled look.
     */
    private val refreshRunnable = Runnable { refreshAmen() }

    // Counts down to the night prayer, ticking once per second.
    private val countdownRunnable = object : Runnable {
        override fun run() {
            // The tick only reads the remaining time, which the shared deadline below yields, so
            // several controllers ticking at once do not speed up the countdown.
            val text = if (nextDelayMillis <= 0) {
                resources.getString(R.string.night_prayer) + " " +
                    BibleAudioManager.getInstance().formatDuration(0)
            } else {
                // The next tick is scheduled before the text is built; let hands the posted result
                // to a block that ignores it.
                MainThread.postDelayed(this, 1000).let {
                    resources.getString(R.string.night_prayer) + " " +
                        BibleAudioManager.getInstance().formatDuration(nextDelayMillis)
                }
            }
            binding.amenTv.text = text
        }
    }

    private val pulseRunnable = Runnable {
        if (animationEnabled) {
            pulseAnimator?.start()
        }
    }

    /**
     * Looks the host spec up from the view tree on each call, so the result screen gets the entry
     * current at save time.
     */
    private fun getDetailEntry(): DetailEntry = DetailHostSpec.findSpec(binding.root).entry

    /**
     * In the Me tab the smaller dimension is used; disableAmenButton always uses the smaller one
     * whatever the tab.
     */
    private fun getButtonTextSize(): Float {
        val id = if (inMeTab) R.dimen.qb_px_18 else R.dimen.qb_px_22
        return resources.getDimension(id)
    }

    /**
     * Rebinds the current vod with the stored fromType, which reruns the whole load and state
     * update.
     */
    fun refreshIfAttachedNow() {
        isAttached = DetailHostSpec.isHomeAmenActive(binding.root)
        vodInfo?.let { bindVodInfo(it, fromType) }
    }

    fun onScrolled() {
        checkExposure()
    }

    /**
     * This flag decides both the save path in amen() and the page name in logAmenScreen.
     */
    private fun isFromShare(): Boolean {
        return !inMeTab && DetailTypes.isVodDetail(fromType)
    }

    /**
     * True whenever LanguageUtils.isTargetUser is false; amen() and updateAmenState branch on it.
     */
    private fun isNotLoggedIn(): Boolean {
        return !LanguageUtils.isTargetUser()
    }

    fun setInMeTab(inMeTab: Boolean) {
        this.inMeTab = inMeTab
    }

    /**
     * Pulses the view's scale from 1 to 1.04 and back without end. It does so only while attached,
     * with the home amen area active and no amen recorded.
     */
    fun startPulse(view: View?) {
        if (!isAttached || !DetailHostSpec.isHomeAmenActive(binding.root) || isAmened || view == null) return

        // The set is built once and reused, so it stays bound to the view passed on the first
        // call; later calls just restart it after the 500 ms start delay.
        val animatorSet = pulseAnimator ?: AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.04f, 1f).apply { repeatCount = -1 },
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.04f, 1f).apply { repeatCount = -1 }
            )
            startDelay = 500
            duration = 800
        }.also {
            pulseAnimator = it
        }
        animatorSet.start()
    }

    /**
     * Removing the pending tick first leaves at most one countdown chain per controller, however
     * often this is called.
     */
    private fun startCountdown() {
        MainThread.removeCallbacks(countdownRunnable)
        if (isAttached && DetailHostSpec.isHomeAmenActive(binding.root)) {
            MainThread.post(countdownRunnable)
        }
    }

    /**
     * A null vod is ignored and leaves the previous binding in place. Otherwise it shows the plain
     * amen label until the async load picks the final look.
     */
    fun bindVodInfo(vodInfoRes: VodInfo?, fromType: String) {
        vodInfoRes ?: return

        isAmened = vodInfoRes.isAmen
        isNight = vodInfoRes.isNight
        this.fromType = fromType
        vodInfo = vodInfoRes
        isAttached = DetailHostSpec.isHomeAmenActive(binding.root)
        isAmenComplete = DetailHostSpec.findSpec(binding.root).isAmenEnabled(isAmened)

        // While the A/B helper is not initialized, a callback is queued that hops onto the view's
        // message queue and rebinds. The WeakReference keeps that callback from holding the
        // controller strongly.
        if (!AbTestHelper.getInstance().isInitialized) {
            val weakRef = WeakReference(this)
            AbTestHelper.getInstance().runWhenReady(Runnable {
                weakRef.get()?.let { controller ->
                    controller.binding.root.post {
                        weakRef.get()?.let {
                            // Skips the rebind if the controller was detached or its view left the
                            // window between posting and running.
                            if (it.isAttached && it.binding.root.isAttachedToWindow) {
                                it.refreshIfAttachedNow()
                            }
                        }
                    }
                }
            })
        }

        vodInfo?.let {
            binding.amenTv.setTextRes(R.string.amen)
            loadAmenState()
        }
    }

    /**
     * Only resets the size when the font scale is above 1.0 and no amen is recorded, so the
     * disabled size stays after an amen.
     */
    fun onTextSizeChanged() {
        setAmenFont()
        if (isHighDensity(context) && !isAmened) {
            binding.amenTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getButtonTextSize())
        }
    }

    /**
     * Both rx chains are disposed so their main-thread steps no longer touch the view. The shared
     * deadline in the companion is left as is.
     */
    fun onDetachView() {
        isAttached = false
        pausePulse()
        MainThread.removeCallbacks(pulseRunnable)
        MainThread.removeCallbacks(countdownRunnable)
        MainThread.removeCallbacks(refreshRunnable)
        AppUtil.disposeQuietly(loadDisposable)
        AppUtil.disposeQuietly(saveDisposable)
    }

    /**
     * Any earlier load is disposed first, so only the latest bind updates the button. Night vods
     * go to updateAmenStateSimple and others to updateAmenState; errors are only printed.
     */
    private fun loadAmenState() {
        vodInfo ?: return

        AppUtil.disposeQuietly(loadDisposable)
        loadDisposable = Observable.create<Boolean> { emitter ->
            finishedDays = VodManager.getInstance().favoriteCount
            emitter.onNext(true)
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<Boolean> {
                    if (isNight) {
                        updateAmenStateSimple()
                    } else {
                        updateAmenState()
                    }
                },
                Consumer<Throwable> { it.printStackTrace() }
            )
    }

    private fun updateAmenState() {
        // The button is enabled either when no amen exists yet or when the host marks amen as
        // complete.
        if (!isAmened || isAmenComplete) {
            binding.amenTv.isEnabled = true
            binding.amenTv.text = context.getString(R.string.amen)
            binding.amenTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getButtonTextSize())
        } else {
            disableAmenButton()
            // A shared view or a target user sees the finished count; anyone else gets a countdown
            // to the night reminder.
            if (isFromShare() || !isNotLoggedIn()) {
                showFinishedText(binding.amenTv, finishedDays)
            } else {
                // Sets the deadline to today at the reminder's hour and minute. At 18:30 with a
                // 20:00 reminder, this stores 5,400,000 ms; if that time has already passed today,
                // the value is negative and the first tick shows zero.
                nextDelayMillis = Calendar.getInstance().run {
                    set(Calendar.HOUR_OF_DAY, AmenNightReminder.getInstance().hour)
                    set(Calendar.MINUTE, AmenNightReminder.getInstance().minute)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                    timeInMillis - Calendar.getInstance().timeInMillis
                }
                startCountdown()
            }
        }
        applyAmenColor()
    }

    /**
     * Night variant of updateAmenState: after an amen it always shows the finished count and never
     * counts down.
     */
    private fun updateAmenStateSimple() {
        if (!isAmened || isAmenComplete) {
            binding.amenTv.isEnabled = true
            binding.amenTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getButtonTextSize())
            binding.amenTv.text = context.getString(R.string.amen)
        } else {
            disableAmenButton()
            showFinishedText(binding.amenTv, finishedDays)
        }
        applyAmenColor()
    }

    private fun applyAmenColor() {
        // Only an amened, not-complete button in night mode gets the dimmer commonTextAntiWhite3;
        // every other case uses commonTextAntiWhite1.
        if (ThemeManager.getInstance().isNightMode) {
            if (isAmened && !isAmenComplete) {
                binding.amenTv.setTextColor(colors.getColor(R.attr.commonTextAntiWhite3))
            } else {
                binding.amenTv.setTextColor(colors.getColor(R.attr.commonTextAntiWhite1))
            }
        } else {
            binding.amenTv.setTextColor(colors.getColor(R.attr.commonTextAntiWhite1))
        }
        ViewStyler.applyStyle(binding.amenTv)
    }

    private fun disableAmenButton() {
        binding.amenTv.isEnabled = false
        // Uses qb_px_18 whatever inMeTab is.
        binding.amenTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.qb_px_18))
    }

    private fun showFinishedText(textView: TextView, day: Int) {
        // Exactly 1 takes the singular string. Any other value, 0 included, is formatted as text
        // into the plural template, so 3 becomes the template with "3".
        if (day == 1) {
            textView.text = App.appContext.getString(R.string.you_have_finished_1_prayer)
        } else {
            val text = App.appContext.getString(R.string.you_have_finished_prayers)
            textView.text = String.format(text, day.toString())
        }
    }

    private fun setAmenFont() {
        binding.amenTv.setFont(2)
    }

    fun amen() {
        // Ignores taps while a save is running. RxJava marks the chain disposed once it completes
        // or errors, and after that a new tap goes through.
        if (saveDisposable?.isDisposed?.not() == true) return

        // Re-reads completion from the host's isEnabledForHome at tap time, replacing the value
        // set during bind.
        isAmenComplete = DetailHostSpec.findSpec(binding.root).isEnabledForHome
        if (!isAmened || isAmenComplete) {
            // Non-target users on a shared view use saveAmen with the vod's night flag, and other
            // non-target users use reSaveAmen. Target users use saveAmen(false), so their result
            // screen opens as a morning amen.
            if (isNotLoggedIn()) {
                if (isFromShare()) {
                    saveAmen(isNight)
                } else {
                    reSaveAmen()
                }
            } else {
                saveAmen(false)
            }
            // Set synchronously, before the io work runs, so the vod object reads as amened right
            // away.
            isAmened = true
            vodInfo?.isAmen = true
        }
    }

    private fun checkExposure() {
        if (isAttached && DetailHostSpec.isHomeAmenActive(binding.root)) {
            // getLocalVisibleRect returns whether any part of the view is on screen.
            val real = binding.controlVisibilityView.getLocalVisibleRect(visibleRect)
            if (isVisible != real) {
                if (real) {
                    EventBus.post(FlagTag(true, fromType))
                    startPulse(binding.amenTv)
                    if (isFirstExposure) {
                        isFirstExposure = false
                        AnalyzeHelper.getInstance().logBibleVerseOnce(
                            "vod_scr",
                            vodInfo?.id,
                            vodInfo?.isNight,
                            "content_end"
                        )
                    }
                } else {
                    EventBus.post(FlagTag(false, fromType))
                }
                isVisible = real
            }
        }
    }

    /**
     * Body of refreshRunnable: restarts the countdown from the shared deadline and applies the
     * disabled look.
     */
    private fun refreshAmen() {
        startCountdown()
        disableAmenButton()
    }

    fun reloadAmenState() {
        loadAmenState()
    }

    /**
     * Pauses rather than cancels, so a later start resumes from where the animation stopped.
     */
    private fun pausePulse() {
        animationEnabled = false
        pulseAnimator?.pause()
    }

    private fun saveAmen(isNightAmen: Boolean) {
        val info = vodInfo ?: return
        AppUtil.disposeQuietly(saveDisposable)
        // The amen type comes from this.isNight, not isNightAmen, which only reaches AmenResult.
        saveDisposable = Observable.create<AmenSaveOutcome> { emitter ->
            val alreadyAmen = AmenInfoBiz.hasAmenOnDateForType(
                info.date,
                if (this.isNight) "vod_night_amen" else "vod_morning_amen"
            )
            // Both checks run before recording, so they describe the date before this amen. With a
            // morning amen already stored, a night amen gives newCompletion true and newAmenDate
            // false.
            val newAmen = !AmenInfoBiz.hasAnyAmenOnDate(info.date)
            if (this.isNight) {
                AmenInfoBiz.recordAmenWithLocate(info.date, "vod_night_amen", info.locateId)
            } else {
                AmenInfoBiz.recordAmenWithLocate(info.date, "vod_morning_amen", info.locateId)
            }
            this.finishedDays = VodManager.getInstance().favoriteCount
            FaithAchievementManager.onDateChanged(context, info.date)
            logAmenScreen()
            ReminderHelper.refresh()
            emitter.onNext(AmenSaveOutcome(!alreadyAmen, newAmen))
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<AmenSaveOutcome> { saveResult ->
                    isAmened = true
                    info.isAmen = true
                    pausePulse()
                    AmenResultNavigator.openAmenResult(
                        context,
                        AmenResult(
                            fromType,
                            isNightAmen,
                            info.date,
                            getDetailEntry(),
                            isAmenComplete,
                            saveResult.newCompletion,
                            saveResult.newAmenDate
                        )
                    )
                    EventBus.post(StringPairEvent(fromType, info.date))
                    // A complete host goes back to the enabled label; otherwise the button is
                    // disabled and shows the finished count.
                    if (isAmenComplete) {
                        showAmenDone()
                    } else {
                        disableAmenButton()
                        showFinishedText(binding.amenTv, finishedDays)
                        applyAmenColor()
                    }
                },
                Consumer<Throwable> { it.printStackTrace() }
            )
    }

    /**
     * Does the same io work as saveAmen, but the result screen gets isNight and the main-thread
     * step branches on night versus day.
     */
    private fun reSaveAmen() {
        val info = vodInfo ?: return
        saveDisposable?.dispose()
        saveDisposable = Observable.create<AmenSaveOutcome> { emitter ->
            val alreadyAmen = AmenInfoBiz.hasAmenOnDateForType(
                info.date,
                if (isNight) "vod_night_amen" else "vod_morning_amen"
            )
            val newAmen = !AmenInfoBiz.hasAnyAmenOnDate(info.date)
            if (isNight) {
                AmenInfoBiz.recordAmenWithLocate(info.date, "vod_night_amen", info.locateId)
            } else {
                AmenInfoBiz.recordAmenWithLocate(info.date, "vod_morning_amen", info.locateId)
            }
            finishedDays = VodManager.getInstance().favoriteCount
            FaithAchievementManager.onDateChanged(context, info.date)
            logAmenScreen()
            ReminderHelper.refresh()
            emitter.onNext(AmenSaveOutcome(!alreadyAmen, newAmen))
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<AmenSaveOutcome> { saveResult ->
                    isAmened = true
                    info.isAmen = true
                    pausePulse()
                    EventBus.post(StringPairEvent(fromType, info.date))
                    AmenResultNavigator.openAmenResult(
                        context,
                        AmenResult(
                            fromType,
                            isNight,
                            info.date,
                            getDetailEntry(),
                            isAmenComplete,
                            saveResult.newCompletion,
                            saveResult.newAmenDate
                        )
                    )
                    if (isAmenComplete) {
                        showAmenDone()
                    } else if (isNight) {
                        showFinishedText(binding.amenTv, finishedDays)
                        disableAmenButton()
                    } else {
                        // For a day amen, the pending tick is dropped and the shared deadline is
                        // set to today at a fixed 20:00. At 19:00 that stores 3,600,000 ms, and
                        // 300 ms later refreshRunnable starts the countdown.
                        MainThread.removeCallbacks(countdownRunnable)
                        Calendar.getInstance().run {
                            set(Calendar.HOUR_OF_DAY, 20)
                            set(Calendar.MINUTE, 0)
                            set(Calendar.SECOND, 0)
                            set(Calendar.MILLISECOND, 0)
                            nextDelayMillis = timeInMillis - Calendar.getInstance().timeInMillis
                            MainThread.postDelayed(refreshRunnable, 300L)
                        }
                    }
                    applyAmenColor()
                },
                Consumer<Throwable> { it.printStackTrace() }
            )
    }

    /**
     * Completed state: stops the countdown and restores the enabled label, the size for the
     * current tab and the matching color.
     */
    private fun showAmenDone() {
        MainThread.removeCallbacks(countdownRunnable)
        binding.amenTv.isEnabled = true
        binding.amenTv.text = context.getString(R.string.amen)
        binding.amenTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getButtonTextSize())
        applyAmenColor()
    }

    private fun isHighDensity(context: Context): Boolean {
        // A scale of 1.15 counts as high; exactly 1.0 does not.
        return DimenUtils.getFontScale(context) > 1.0f
    }

    private fun logAmenScreen() {
        // STICKY in the Me tab, INLINE elsewhere. The page is me_vod_scr for a shared view,
        // otherwise vod_scr, and nothing is logged without a bound vod.
        val sceneId = if (inMeTab) AnalyzeHelper.STICKY else AnalyzeHelper.INLINE
        val pageName = if (isFromShare()) "me_vod_scr" else "vod_scr"
        vodInfo?.let {
            AnalyzeHelper.getInstance().logAmenButton(
                pageName,
                it.id,
                isNight,
                sceneId
            )
        }
    }

    /**
     * newCompletion means the date had no amen of this vod's type before the save; newAmenDate
     * means it had no amen of any type.
     */
    private data class AmenSaveOutcome(
        val newCompletion: Boolean,
        val newAmenDate: Boolean
    )

    companion object {
        // Time of the night prayer in epoch millis, shared across controllers.
        private var nightPrayerAt = 0L

        // Remaining time until the night prayer, shared across controllers. It is kept as the
        // deadline above, so it shrinks with the clock rather than with each tick.
        var nextDelayMillis: Long
            get() = nightPrayerAt - System.currentTimeMillis()
            set(value) {
                // Stores an absolute deadline. Setting 60,000 means the getter returns 60,000
                // minus the time elapsed since, for every controller.
                nightPrayerAt = System.currentTimeMillis() + value
            }
    }
}
