/*
 * A bottom bar for the verse-of-the-day screen with a pray button that opens the prayer activity,
 * pulses while the view is attached and shows a "review" label once an amen exists for the item's
 * date and period. The host calls bind to store the item and work out the reviewed state. Each
 * attach re-runs bind, registers for event-bus events and starts the pulse; detach unregisters and
 * cancels the pulse. onEvent switches the label when a matching date event arrives, and the host
 * calls reportVisibility to log a reach event once.
 */
package com.selravel.newhome.vodview.content;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.amen.AmenInfoBiz;
import com.selravel.home.model.VodInfo;
import com.selravel.newhome.view.VodAmenPrayerActivity;

import com.minovex.analytics.core.Analytics;
import login2.StringPairEvent;
import login2.EventBusUtil;

import kjv.bible.kingjamesbible.R;
import kjv.bible.kingjamesbible.databinding.ViewVodBottomLetPrayerBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VodBottomLetPrayerView extends FrameLayout {
    private final ViewVodBottomLetPrayerBinding binding;
    private VodInfo vodInfo;
    private String source = "";
    private boolean night;
    /**
     * Picks the label in updateButtonText; set from stored amens in bind and forced true by a
     * matching event in onEvent.
     */
    private boolean isReviewed = false;
    AnimatorSet scaleAnimator;

    private final Rect visibleRect = new Rect();
    /**
     * Cleared on the first report and never set back, so each view instance logs the reach event
     * at most once.
     */
    private boolean inspirationPending = true;

    public VodBottomLetPrayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodBottomLetPrayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this FrameLayout makes the inflated layout its child, so the view needs no
        // separate addView.
        binding = ViewVodBottomLetPrayerBinding.inflate(LayoutInflater.from(context), this, true);
        binding.prayButton.setOnClickListener(view -> onLetUsPrayClick(context, view));
    }

    private void onLetUsPrayClick(Context context, View view) {
        Analytics.get().logClick("letus_pray_btn", "vod_scr");
        // Passes the last item given to bind; a click before any bind passes null.
        context.startActivity(VodAmenPrayerActivity.newIntent(context, vodInfo));
    }

    // Logs only once, the first time the end marker is visible on screen
    private void reportInspirationEnd() {
        if (binding.inspirationEnd.getLocalVisibleRect(visibleRect) && inspirationPending) {
            inspirationPending = false;
            Analytics.get().logContentReach("vod_scr", vodInfo.id, vodInfo.isNight, "Inspiration_end");
        }
    }

    private void updateButtonText() {
        if (isReviewed){
            binding.prayText.setText(getContext().getString(R.string.vod_review_prayer));
        } else {
            binding.prayText.setText(getContext().getString(R.string.vod_lets_pray));
        }
    }

    void startPulse(View view) {
        if (view == null) {
            return;
        }
        // Built only once and tied to the first view passed in; each axis goes 1 → 1.04 → 1 in 800
        // ms, repeats forever and waits 500 ms before the first cycle.
        if (scaleAnimator == null) {
            scaleAnimator = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.04f, 1f);
            scaleX.setRepeatCount(ValueAnimator.INFINITE);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.04f, 1f);
            scaleY.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnimator.playTogether(scaleX, scaleY);
            scaleAnimator.setStartDelay(500);
            scaleAnimator.setDuration(800);
        }
        // Keeps repeated attaches from restarting a pulse that is still running.
        if (!scaleAnimator.isRunning()) {
            scaleAnimator.start();
        }
    }

    public void reportVisibility() {
        reportInspirationEnd();
    }

    public void bind(VodInfo data, String source, Boolean night) {
        // A null item leaves earlier state untouched, which also covers the attach-time call made
        // before the first bind.
        if (data == null) return;
        // night is unboxed here, so callers must pass a non-null Boolean.
        this.night = night;
        this.vodInfo = data;
        this.source = source;
        if (night == true) {
            isReviewed = AmenInfoBiz.hasAmenOnDateForType(data.date, "vod_night_amen");
        } else {
            isReviewed = AmenInfoBiz.hasAmenOnDateForType(data.date, "vod_morning_amen");
        }
        updateButtonText();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBusUtil.getInstance().isRegistered(this)) EventBusUtil.getInstance().register(this);
        // Re-checks the stored amens because events posted while detached are missed when
        // unregistered.
        bind(vodInfo, source, night);
        startPulse(binding.prayButton);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBusUtil.getInstance().isRegistered(this)) EventBusUtil.getInstance().unregister(this);
        // The animator object is kept, so the next attach starts the same pulse again.
        if (scaleAnimator != null) scaleAnimator.cancel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StringPairEvent e) {
        // Only a "typeThoughts" event whose value equals this item's date counts; it is delivered
        // on the main thread, so the text can be set directly.
        if(vodInfo != null && "typeThoughts".equals(e.key) && vodInfo.date.equals(e.value)){
            isReviewed = true;
            updateButtonText();
        }
    }
}
