/*
 * Drives the main lock-screen page. It turns touch callbacks from the unlock and pull-down widgets
 * into fade and scale feedback and into events posted on EventBusManager. It also shows one-time
 * swipe guides and keeps a battery readout current from system broadcasts. onCreate registers both
 * the broadcast receiver and the event-bus subscription, and onDestroy undoes both. Views exist
 * only between onViewCreated and onDestroyView, so most view methods null-check their fields.
 * Unlocking, the settings menu's single item and onTripleBackPress all close the lock by posting a
 * CloseLockEvent rather than acting directly. onScreenOpen's ResetLockEvent comes back into this
 * fragment's own onEvent.
 */
package com.selravel.lock.fragment;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.appcompat.widget.ListPopupWindow;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.AppLogger;
import com.minovex.library.base.DateUtils;
import com.minovex.library.base.Prefs;
import com.minovex.library.base.ScreenUtils;
import com.minovex.library.base.MainHandler;
import com.selravel.utils.ViewFinder;
import com.selravel.base.App;
import com.selravel.base.BaseFragment;
import com.selravel.event.EventBusManager;
import com.selravel.lock.activity.ChargeActivity;
import com.selravel.lock.event.CloseLockEvent;
import com.selravel.lock.event.DateChangeEvent;
import com.selravel.lock.event.ResetLockEvent;
import com.selravel.lock.event.ShowSlideGuideEvent;
import com.selravel.lock.utils.ChargeStateManager;
import com.selravel.lock.utils.LockImageStore;
import com.selravel.lock.utils.PixValueUtil;
import com.selravel.lock.widget.LockMainOperationView;
import com.selravel.lock.widget.TouchPullDownView;
import com.selravel.lock.widget.TouchUnLockView;
import com.selravel.service.WatchDogService;
import com.minovex.library.base.DensityUtil;
import com.selravel.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import kjv.bible.kingjamesbible.R;

public class LockMainFragment extends BaseFragment {

    private View rootView;
    private View container;
    private ImageView unlockGuideImage, slideRightImage, slideLeftImage;
    private ObjectAnimator slideRightAnimator, unlockGuideAnimator;
    private TouchUnLockView unlockView;
    private LockMainOperationView operationView;
    private TouchPullDownView pullDownView;
    private View chargeContainer;
    private TextView chargePercentText;
    private ImageView batteryIcon;
    protected UiChangingReceiver receiver;
    /**
     * Converted from 48dp to pixels once, when the fragment is constructed, using the application
     * context because no activity is attached yet.
     */
    private int pullDownDistance = DensityUtil.dip2px(App.appContext, 48);
    /**
     * Reposts itself every 15 seconds, so once started it keeps replaying the pull-down hint until
     * onPause removes it from MainHandler.
     */
    private Runnable pullDownRunnable = new Runnable() {
        @Override
        public void run() {
            if (pullDownView != null) {
                pullDownView.playUnlockAnimation(pullDownDistance);
            }
            MainHandler.postDelayed(pullDownRunnable, 15 * 1000L);
        }
    };

    /**
     * Stored in final fields because each evaluation of a method reference can create a new
     * Runnable, and removeCallbacks in onDestroyView only cancels the same instance that was
     * posted.
     */
    private final Runnable showUnlockGuideRunnable = this::showUnlockGuide;
    private final Runnable showSlideRightGuideRunnable = this::showSlideRightGuide;

    /**
     * The arguments bundle is empty; nothing in the fragment reads it.
     */
    public static LockMainFragment newInstance() {
        LockMainFragment fragment = new LockMainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public void reset() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and released in onDestroy, so broadcasts keep arriving while the view is
        // destroyed and recreated; handlers null-check their views for that reason.
        registerUiChangingReceiver();
        // The guard keeps a repeated onCreate on the same instance from subscribing it twice.
        if (!EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(kjv.bible.kingjamesbible.R.layout.fragment_lock_main, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews reads rootView, so it must run after onCreateView has stored it.
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // unlockView is assigned in initViews, so this relies on onViewCreated having run before
        // resume.
        unlockView.startRipple();
    }

    @Override
    public void onPause() {
        super.onPause();
        unlockView.stopRipple();
        // Stops the self-reposting pull-down loop so it does not run while the page is hidden.
        MainHandler.removeCallbacks(pullDownRunnable);
    }

    @Override
    public void onDestroyView() {
        // Pending guide runnables would otherwise fire after the views are gone and start
        // animators on detached images.
        MainHandler.getHandler().removeCallbacks(showUnlockGuideRunnable);
        MainHandler.getHandler().removeCallbacks(showSlideRightGuideRunnable);
        hideUnlockGuide();
        hideSlideRightGuide();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterUiChangingReceiver();
        if (EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().unregister(this);
        }
    }

    private void initViews() {
        chargeContainer = ViewFinder.find(rootView, kjv.bible.kingjamesbible.R.id.linel_ChargeContainer);
        container = ViewFinder.find(rootView, kjv.bible.kingjamesbible.R.id.relel_container);
        batteryIcon = (ImageView) ViewFinder.find(rootView, kjv.bible.kingjamesbible.R.id.imgv_BatteryIcon);
        chargePercentText = (TextView) ViewFinder.find(rootView, kjv.bible.kingjamesbible.R.id.txtv_ChargePercent);
        pullDownView = (TouchPullDownView) ViewFinder.find(rootView, kjv.bible.kingjamesbible.R.id.tpdv_PullDownView);
        // Releasing a pull and tapping both post a new date; press and intermediate pull progress
        // are ignored.
        pullDownView.setOnTouchPullDownListener(new TouchPullDownView.OnTouchPullDownListener() {
            @Override
            public void onPressDown() {
                // do nothing
            }

            @Override
            public void onPulling(float percentage) {
                // do nothing
            }

            @Override
            public void onPullReleased() {
                postLockDateEvent();
            }

            @Override
            public void onTapped() {
                postLockDateEvent();
            }
        });
        unlockView = (TouchUnLockView) ViewFinder.find(rootView, kjv.bible.kingjamesbible.R.id.tulv_UnlockView);
        operationView = (LockMainOperationView) ViewFinder.find(rootView, kjv.bible.kingjamesbible.R.id.lockMainOperationView);
        unlockView.setOnTouchToUnlockListener(new TouchUnLockView.OnTouchToUnlockListener() {
            @Override
            public void onPressDown() {
                if (container != null) {
                    // Dims the page behind the drag with translucent black for as long as the
                    // finger is down; onCanceled clears it again.
                    container.setBackgroundColor(Color.parseColor("#66000000"));
                }
            }

            @Override
            public void onDragging(float percentage) {
                if (container != null) {
                    // Alpha is floored at 0.1 and scale capped at 1.09. For example, percentage
                    // 0.5 gives alpha 0.5 and scale 1.045; 0.95 gives alpha 0.1 and scale 1.0855;
                    // 1.5 gives alpha 0.1 and scale 1.09.
                    container.setAlpha(1 - percentage < 0.1f ? 0.1f : 1 - percentage);
                    container.setScaleX((percentage > 1 ? 1 : percentage) * 0.09f + 1);
                    container.setScaleY((percentage > 1 ? 1 : percentage) * 0.09f + 1);
                }
            }

            @Override
            public void onUnlocked() {
                closeLock();
                // A completed unlock permanently retires the unlock guide, so initGuides moves on
                // to the slide-right guide next time.
                Prefs.putBoolean("key_is_lock_guide_slide_unlock", false);
                hideUnlockGuide();
                if (Prefs.getBoolean("key_record_power_time", false)) {
                    // Opens the charge screen only when the stored flag is set and at least 300000
                    // ms (five minutes) have passed since WatchDogService.recordPowerTime. The
                    // flag is cleared first so it opens once per recording.
                    if (System.currentTimeMillis() - WatchDogService.recordPowerTime >= 5 * 60 * 1000) {
                        Prefs.putBoolean("key_record_power_time", false);
                        ChargeActivity.startIfEnabled(getContext());
                    }
                }
            }

            @Override
            public void onCanceled() {
                if (container != null) {
                    container.setAlpha(1);
                    container.setBackgroundColor(Color.TRANSPARENT);
                    container.setScaleX(1);
                    container.setScaleY(1);
                }
            }
        });
        initSettingsMenu();
        updateBattery();
        // Initial charge visibility comes from ChargeStateManager, because power broadcasts only
        // report later changes.
        boolean chargeState = ChargeStateManager.getInstance().isCharging();
        setChargeVisible(chargeState);
        initGuides();
    }

    private void initGuides() {
        slideRightImage = (ImageView) ViewFinder.find(rootView, R.id.slideRight);
        slideLeftImage = (ImageView) ViewFinder.find(rootView, R.id.slideLeft);
        unlockGuideImage = (ImageView) ViewFinder.find(rootView, R.id.unlockGuide);
        // Only one guide is scheduled per view. The unlock guide wins while its flag is still
        // true, and the slide-right guide is shown only after that flag has been cleared.
        if (Prefs.getBoolean("key_is_lock_guide_slide_unlock", true)) {
            MainHandler.getHandler().postDelayed(showUnlockGuideRunnable, 1000);
        } else {
            if (Prefs.getBoolean("key_is_lock_guide_slide_right", true)) {
                MainHandler.getHandler().postDelayed(showSlideRightGuideRunnable, 1000);
            }
        }
    }

    public void showUnlockGuide() {
        // The guide travels two fifths of the second value from getScreenSize upward and restarts
        // forever. For example, a value of 2000 gives an 800 px rise every 1600 ms.
        final float guideHeight = ScreenUtils.getScreenSize(App.appContext)[1] * 2 / 5f;
        unlockGuideImage.setVisibility(View.VISIBLE);
        unlockGuideAnimator = ObjectAnimator.ofFloat(unlockGuideImage,
                View.TRANSLATION_Y, 0.0f, -guideHeight);
        unlockGuideAnimator.setDuration(1600);
        unlockGuideAnimator.setInterpolator(new DecelerateInterpolator());
        unlockGuideAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        unlockGuideAnimator.setRepeatMode(ObjectAnimator.RESTART);
        unlockGuideAnimator.start();
    }

    private void showSlideRightGuide() {
        // Announces the slide guide on the event bus before animating, so other subscribers can
        // react to it.
        EventBusManager.getInstance().post(new ShowSlideGuideEvent());
        // The image starts four fifths of the first screen-size value to the left and slides back
        // to its laid-out position, repeating until hideSlideRightGuide cancels it.
        final float guideWidth = ScreenUtils.getScreenSize(App.appContext)[0] * 4 / 5f;
        slideRightImage.setVisibility(View.VISIBLE);
        slideRightImage.setTranslationX(-guideWidth);
        slideRightAnimator = ObjectAnimator.ofFloat(slideRightImage,
                View.TRANSLATION_X, -guideWidth, 0.0f);
        slideRightAnimator.setDuration(1600);
        slideRightAnimator.setInterpolator(new DecelerateInterpolator());
        slideRightAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        slideRightAnimator.setRepeatMode(ObjectAnimator.RESTART);
        slideRightAnimator.start();
    }

    private void hideUnlockGuide() {
        // Both the animator and the image can still be null if a guide was never shown, or if this
        // runs before initGuides.
        if (unlockGuideAnimator != null && unlockGuideAnimator.isRunning()) {
            unlockGuideAnimator.cancel();
        }
        if (unlockGuideImage != null) {
            unlockGuideImage.setVisibility(View.GONE);
        }
    }

    public void hideSlideRightGuide() {
        if (slideRightAnimator != null && slideRightAnimator.isRunning()) {
            slideRightAnimator.cancel();
        }
        if (slideRightImage != null) {
            slideRightImage.setVisibility(View.GONE);
        }
    }

    // Posts a random date from the last 90 days, falling back to the current date.
    private void postLockDateEvent() {
        Calendar nowCal = DateUtils.toCalendar(System.currentTimeMillis());
        if (nowCal != null) {
            // nextInt(90) yields 0 to 89, so the offset is -90 to -1 days and the chosen date is
            // never today.
            nowCal.add(Calendar.DATE, new Random().nextInt(90) - 90);
            String verseDate = DateUtils.format(nowCal);
            // The formatted date is parsed as an integer and must exceed 20171001. Otherwise, as
            // when formatting returns null, today's date is posted instead. Every branch posts the
            // event without animation.
            if (verseDate != null && Integer.valueOf(verseDate) > 20171001) {
                EventBusManager.getInstance().post(new DateChangeEvent(verseDate, true).setAnimated(false));
            } else {
                EventBusManager.getInstance().post(new DateChangeEvent(DateUtils.getCurrentDate(), true).setAnimated(false));
            }
        } else {
            EventBusManager.getInstance().post(new DateChangeEvent(DateUtils.getCurrentDate(), true).setAnimated(false));
        }

    }

    public void registerUiChangingReceiver() {
        if (receiver != null) {
            return;
        }
        // One receiver covers battery, clock, power and screen actions; handleAction decides what
        // each one does.
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        mFilter.addAction(Intent.ACTION_TIME_TICK);
        mFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        mFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        mFilter.addAction(Intent.ACTION_SCREEN_OFF);
        mFilter.addAction(Intent.ACTION_SCREEN_ON);
        mFilter.addAction(Intent.ACTION_USER_PRESENT);
        receiver = new UiChangingReceiver();
        AppLogger.info("charge", "registerReceiver ACTION_TIME_TICK");
        // Uses getActivity(), so this needs an attached activity. The receiver is registered on
        // the activity, not the application.
        getActivity().registerReceiver(receiver, mFilter);
    }

    public void unregisterUiChangingReceiver() {
        // Unregistering a receiver that is not registered throws. Nulling the field afterwards
        // lets registerUiChangingReceiver register again.
        if (receiver == null) {
            return;
        }
        AppLogger.info("charge", "unregisterChargeStateChangeReceiver");
        getActivity().unregisterReceiver(receiver);
        receiver = null;
    }

    private void closeLock() {
        EventBusManager.getInstance().post(new CloseLockEvent());
    }

    /**
     * Only hides the slide-right guide; its preference flag is left as it is.
     */
    public void onSlideRight() {
        hideSlideRightGuide();
    }

    public void onSlideLeft() {
        if (slideLeftImage != null) {
            slideLeftImage.setVisibility(View.GONE);
        }
    }

    /**
     * This fragment is itself subscribed, so the ResetLockEvent comes back through onEvent, which
     * reloads the verse and replays the pull-down hint.
     */
    public void onScreenOpen() {
        EventBusManager.getInstance().post(new ResetLockEvent());
    }

    public void onTripleBackPress() {
        closeLock();
    }

    public void refreshOperation() {
        if (operationView != null) {
            operationView.release();
        }
    }

    private void updateBattery() {
        // Thresholds pick the icon. For example, 25 gives the 30 icon, 45 gives the 60 icon, 99
        // gives the 90 icon and 100 gives the full icon. Any value above 100 leaves the current
        // icon unchanged.
        int batteryPercent = ChargeStateManager.getInstance().getBatteryLevel();
        if (chargePercentText != null) {
            chargePercentText.setText(batteryPercent + "%");
        }
        if (batteryIcon != null) {
            if (batteryPercent <= 30) {
                batteryIcon.setImageResource(kjv.bible.kingjamesbible.R.drawable.lock_battery_charging_30);
            } else if (batteryPercent <= 60) {
                batteryIcon.setImageResource(kjv.bible.kingjamesbible.R.drawable.lock_battery_charging_60);
            } else if (batteryPercent < 100) {
                batteryIcon.setImageResource(kjv.bible.kingjamesbible.R.drawable.lock_battery_charging_90);
            } else if (batteryPercent == 100) {
                batteryIcon.setImageResource(R.drawable.ic_lock_charge_four);
            }
            // At 100 the animation step is skipped. Below it, an animated drawable runs only while
            // charging and LockImageStore is enabled; otherwise it is stopped, so it does not keep
            // animating after the power is unplugged.
            if (batteryPercent < 100) {
                final Drawable drawable = batteryIcon.getDrawable();
                if (drawable instanceof Animatable) {
                    final Animatable animatable = (Animatable) drawable;
                    if (ChargeStateManager.getInstance().isCharging() && LockImageStore.isEnabled()) {
                        animatable.start();
                    } else {
                        animatable.stop();
                    }
                }
            }
        }
    }

    private void setChargeVisible(boolean isCharging) {
        if (chargeContainer == null) {
            return;
        }
        // The charge panel needs both charging and LockImageStore enabled, so a power-connected
        // broadcast alone shows nothing when the store is disabled.
        if (isCharging && LockImageStore.isEnabled()) {
            chargeContainer.setVisibility(View.VISIBLE);
        } else {
            chargeContainer.setVisibility(View.GONE);
        }
    }

    protected void handleAction(final String action) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // Only battery and power actions change the UI; the time, screen and user-present actions
        // are accepted but have no effect.
        if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
            updateBattery();
        } else if (action.equals(Intent.ACTION_TIME_TICK)) {
        } else if (action.equals(Intent.ACTION_POWER_CONNECTED)) {
            setChargeVisible(true);
        } else if (action.equals(Intent.ACTION_POWER_DISCONNECTED)) {
            setChargeVisible(false);
        } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
        } else if (action.equals(Intent.ACTION_USER_PRESENT)) {
        }
    }

    private void initSettingsMenu() {
        // The popup is built once per view and captured by both listeners, so show and dismiss
        // always act on the same window.
        final ListPopupWindow mListPopupWindow = new ListPopupWindow(getActivity());
        ArrayList<String> items = new ArrayList<>();
        items.clear();
        items.add(getResources().getString(R.string.turn_off));
        ImageView settings = (ImageView) ViewFinder.find(rootView, kjv.bible.kingjamesbible.R.id.settings);
        settings.setVisibility(View.VISIBLE);
        mListPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.lock_rect_solid_radius_coffee_alpha));
        mListPopupWindow.setAnchorView(settings);
        // Width is 100dp converted to pixels; height wraps the single row.
        mListPopupWindow.setWidth(PixValueUtil.dip.valueOf(100));
        mListPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
        // Modal, so a touch outside dismisses the menu instead of reaching the lock page.
        mListPopupWindow.setModal(true);
        PopupItemAdapter adapter = new PopupItemAdapter(items, getActivity());
        mListPopupWindow.setAdapter(adapter);
        mListPopupWindow.setOnItemClickListener((adapterView, view, position, id) -> onMenuItemSelected(mListPopupWindow, adapterView, view, position, id));
        settings.setOnClickListener(v -> showSettingsMenu(mListPopupWindow, v));
    }

    private void onMenuItemSelected(ListPopupWindow mListPopupWindow, AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 is the only item, "turn off". It disables LockImageStore before posting the
        // close event, and the popup is dismissed for any position.
        if (position == 0) {
            ToastUtils.show("close lock screen");
            LockImageStore.disable();
            closeLock();
        }
        mListPopupWindow.dismiss();
    }

    private static void showSettingsMenu(ListPopupWindow mMyListPopupWindow, View v) {
        mMyListPopupWindow.show();
    }

    @Subscribe
    public void onEvent(Object event) {
        if (event == null) {
            return;
        }
        if (event instanceof ResetLockEvent) {
            if (operationView != null) {
                operationView.loadVerse();
            }
            if (pullDownView != null) {
                pullDownView.playUnlockAnimation(pullDownDistance);
            }
        }
    }

    /**
     * Backs the settings popup with one TextView row per string; a null list counts as empty.
     */
    private static class PopupItemAdapter extends BaseAdapter {
        private ArrayList<String> items;
        private Context context;

        PopupItemAdapter(ArrayList<String> items, Context context) {
            this.items = items;
            this.context = context;
        }

        @Override
        public int getCount() {
            if (items == null) {
                return 0;
            }
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            if (items == null) {
                return null;
            }
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply the positions.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A holder is created and the label filled only when no recycled view is supplied; a
            // recycled view is returned as it is.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.list_popup_window_item, null, false);
                holder.label = (TextView) view.findViewById(R.id.itemTextView);
                view.setTag(holder);
                holder.label.setText(items.get(position));
            }
            return view;
        }

        private class ViewHolder {
            TextView label;
        }
    }

    /**
     * Non-static so it can call the fragment's handleAction directly, which ties the receiver's
     * lifetime to the fragment instance.
     */
    private class UiChangingReceiver extends BroadcastReceiver {

        public UiChangingReceiver() {
            super();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.info("charge", "UIChangingReceiver: " + intent.getAction());
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                handleAction(action);
            }
        }
    }
}
