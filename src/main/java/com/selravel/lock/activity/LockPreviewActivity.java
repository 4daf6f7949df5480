/*
 * Shows a full-screen, swipeable preview of lock-screen wallpapers, one page per date string, and
 * lets the user save the current image or set it as the lock-screen background. onCreate reads the
 * requested date from the intent, builds the date list, finds that date's index and gives the list
 * to a ViewPager. The pager's adapter creates one LockPreviewFragment per position and keeps it in
 * a cache keyed by position. The selected page's fragment becomes currentFragment and reports load
 * and preload progress through fragmentListener. Page changes, load callbacks and taps all lead
 * into updateUi, which redraws the overlay controls from the current page's state.
 */
package com.selravel.lock.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.AppLogger;
import com.selravel.activity.ActivityHelper;
import com.minovex.library.base.AnimationUtils;
import com.minovex.library.base.CollectionUtil;
import com.minovex.library.base.DateUtils;
import com.minovex.library.base.Prefs;
import com.minovex.library.base.ScreenUtil;
import com.minovex.library.base.MainHandler;
import com.selravel.utils.ViewFinder;
import com.permission.request.PermissionRequester;
import com.selravel.base.App;
import com.selravel.event.EventBusManager;
import com.selravel.lock.event.ShowMainEvent;
import com.selravel.lock.utils.WindowUtils;
import com.selravel.lock.utils.LockImageStore;
import com.selravel.lock.widget.LoadingDialog;
import com.selravel.lock.widget.LockMainTimeVerseView;
import com.selravel.lock.widget.LockPreviewFragment;
import com.selravel.utils.ToastUtils;
import com.selravel.yuku.alkitab.base.ac.base.BaseActivity2;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import kjv.bible.kingjamesbible.R;

public class LockPreviewActivity extends BaseActivity2 {
    private ViewPager viewPager;
    private ImageView backImageView;
    private TextView retryView;
    private LinearLayout operationContainer;
    private TextView saveImageView;
    private TextView setWallpaperView;
    private AVLoadingIndicatorView loadingIndicator;
    private ImageView slideLeftImageView;
    private LockMainTimeVerseView timeVerseView;

    /**
     * Fragment of the selected page; stays null until the adapter has built that page, and every
     * use checks for null.
     */
    private LockPreviewFragment currentFragment;
    /**
     * Index into wallPaperDates of the selected page. It starts at the requested date's index and
     * is updated in onPageSelected; load callbacks compare against it to drop reports from other
     * pages.
     */
    private int currentPage = 0;

    /**
     * Date strings in yyyyMMdd form, newest first, followed by one end marker; its size is the
     * pager's page count.
     */
    private ArrayList<String> wallPaperDates;
    /**
     * Date the caller asked to show first; when it is null, buildDateList returns an empty list.
     */
    private String showWallPaperData;
    /**
     * Maps adapter position to live fragment. instantiateItem fills it, destroyItem and
     * instantiateItem's sweeps prune it, and onDestroy releases it and sets it to null, after
     * which every access is skipped by its null check.
     */
    private HashMap<Integer, LockPreviewFragment> fragmentCache = new HashMap<>();
    /**
     * Gates the save and set-wallpaper taps, which return early while it is false; updateUi sets
     * it from the current fragment's load state.
     */
    private boolean imageLoaded = false;
    /**
     * Toggled by taps on a wallpaper page; decides whether the back button and operation bar show
     * on a normal page.
     */
    private boolean controlsVisible = true;
    /**
     * Shared by the save and set-wallpaper buttons, so an accepted tap on either blocks both for
     * the debounce window.
     */
    private long lastClickTime = 0;
    /**
     * Set when a save starts and cleared if the user backs out of the loading dialog.
     */
    private boolean savePending;
    /**
     * Zero until the first back key press.
     */
    private long lastBackPressTime;

    private int pendingIndex = 0;

    /**
     * Looping swipe hint, kept so stopSlideAnimation can cancel it.
     */
    private ObjectAnimator slideAnimator;

    private Dialog loadingDialog;

    private RelativeLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowUtils.applyWindowFlags(getWindow());

        setContentView(R.layout.activity_lock_preview);
        ActivityHelper.addActivity(this);

        Intent intent = getIntent();
        // Without an intent the activity finishes, and the return stops setup before any view is
        // bound.
        if (intent == null) {
            finish();
            return;
        }
        showWallPaperData = intent.getStringExtra("toShowWallPaperData");

        bindViews();
        setClickListeners();
        checkAdSlots();

        // When no entry matches the requested date, currentPage stays 0, the newest date.
        wallPaperDates = buildDateList();
        for (int i = 0; i < wallPaperDates.size(); i++) {
            String date = wallPaperDates.get(i);
            if (date != null && date.equals(showWallPaperData)) {
                currentPage = i;
                break;
            }
        }

        // The cache is still empty here, so currentFragment stays null and updateUi changes
        // nothing; the first page is bound later from instantiateItem.
        bindFragment(currentPage);
        updateUi();

        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setAdapter(createAdapter());
        viewPager.setCurrentItem(currentPage);

        // The hint plays until the user has swiped forward once.
        checkSlideGuide();

        adContainer = (RelativeLayout) findViewById(R.id.adContainer);
    }

    /**
     * Looks up the cached fragment for the page and attaches the shared listener. When the cache
     * has no entry for the page, currentFragment becomes null and updateUi leaves the overlay as
     * it is.
     */
    private void bindFragment(int currentPage) {
        if (fragmentCache != null) {
            currentFragment = fragmentCache.get(currentPage);
            if (currentFragment != null) {
                currentFragment.setImageFragmentListener(fragmentListener);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityHelper.removeActivity(this);
        dismissDialog();
        stopSlideAnimation();

        // Releases each cached fragment's image, then drops the map so adapter callbacks that
        // arrive later skip their cache work.
        if (fragmentCache != null) {
            for (LockPreviewFragment fragment : fragmentCache.values()) {
                if (fragment != null) {
                    fragment.releaseImage();
                }
            }
        }
        fragmentCache = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press records its time, finishes the activity and returns false without
        // passing the key on; once lastBackPressTime is set, later back keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (lastBackPressTime == 0) {
                lastBackPressTime = System.currentTimeMillis();
                finish();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void bindViews() {
        viewPager = (ViewPager) ViewFinder.findView(this, R.id.lockImageViewPager);
        backImageView = (ImageView) ViewFinder.findView(this, R.id.backImg);
        retryView = (TextView) ViewFinder.findView(this, R.id.retryDownload);
        loadingIndicator = (AVLoadingIndicatorView) ViewFinder.findView(this, R.id.loadingView);
        operationContainer = (LinearLayout) ViewFinder.findView(this, R.id.operationBtnContainer);
        slideLeftImageView = (ImageView) ViewFinder.findView(this, R.id.slideLeft);
        timeVerseView = (LockMainTimeVerseView) ViewFinder.findView(this, R.id.lockMainTimeVerseViewer);
        // The time and verse view is set up as a static overlay with no navigation and no verse
        // clicks, then its verse and clock are filled once.
        timeVerseView.hideNavigation();
        timeVerseView.disableVerseClick();
        timeVerseView.loadVerse();
        timeVerseView.updateTime();
        saveImageView = (TextView) ViewFinder.findView(this, R.id.saveImage);
        setWallpaperView = (TextView) ViewFinder.findView(this, R.id.setLockScreenWallpaper);
        // The dialog closes on back but not on an outside touch; showDialog later sets
        // cancelability for each action.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(true);
        loadingDialog.setOnKeyListener((dialog, keyCode, event) -> onDialogKey(dialog, keyCode, event));
    }

    /**
     * Back in the loading dialog marks the save as no longer pending. Returning false leaves the
     * dialog's own back handling in place, so a cancelable dialog still closes.
     */
    private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.savePending = false;
        }
        return false;
    }

    private void setClickListeners() {
        final PermissionRequester rxPermissions = new PermissionRequester(this);

        if (saveImageView != null) {
            saveImageView.setOnClickListener(v -> {
                // ignore clicks within 800 ms of the previous one
                if (System.currentTimeMillis() - lastClickTime > 0 && System.currentTimeMillis() - lastClickTime <= 800) {
                    return;
                }
                // A dropped tap does not move the timestamp, so the window counts from the last
                // accepted tap. With an accepted tap at 10000 ms, a tap at 10500 ms gives 500 and
                // is dropped, while one at 10900 ms gives 900 and goes on.
                lastClickTime = System.currentTimeMillis();
                if (!imageLoaded) {
                    return;
                }

                // savePending is set before the permission answer arrives. The dialog and preload
                // start only when permission is granted, and the outcome comes back later through
                // onPreloadSuccess or onPreloadFailed for the current page.
                savePending = true;
                rxPermissions.request(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}).subscribe(granted -> {
                    if (granted) {
                        // Cancelable, so the user can back out, which makes onDialogKey clear
                        // savePending.
                        showDialog(true);
                        if (currentFragment != null) {
                            currentFragment.preloadBackground();
                        }
                    }
                });
            });
        }

        if (setWallpaperView != null) {
            setWallpaperView.setOnClickListener(v -> {
                if (System.currentTimeMillis() - lastClickTime > 0 && System.currentTimeMillis() - lastClickTime <= 800) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                if (!imageLoaded) {
                    return;
                }
                if (currentFragment != null) {
                    // Stores the current fragment's background URL, shows the dialog as
                    // non-cancelable, and after 300 ms on the main handler dismisses it with a
                    // success toast.
                    LockImageStore.setImageUrl(currentFragment.getLockScreenBgUrl());
                    showDialog(false);
                    MainHandler.getMainHandler().postDelayed(() -> {
                        dismissDialog();
                        ToastUtils.show(App.instance.getResources().getString(R.string.set_wallpaper_success));
                    }, 300);
                    MainHandler.getMainHandler().postDelayed(() -> clearPendingState(), 1500);
                }
                // Posted and finished whether or not a fragment was bound. The delayed dismiss
                // still runs after finish, and dismissDialog checks isShowing, so it does nothing
                // once onDestroy has closed the dialog.
                EventBusManager.getInstance().post(new ShowMainEvent());
                finish();
            });
        }

        if (backImageView != null) {
            backImageView.setOnClickListener(view -> {
                // Keeps a second tap during finishing from calling finish again.
                if (!isFinishing()) {
                    finish();
                }
            });
        }

        if (retryView != null) {
            retryView.setOnClickListener(v -> {
                // Asks the current fragment to load again; the fragment's listener callbacks then
                // drive the indicator and retry text.
                if (currentFragment != null) {
                    currentFragment.loadPromoter();
                }
            });
        }
    }

    private void clearPendingState() {
    }

    // Dates from today back to the start date, newest first, ending with the "no more" marker
    private ArrayList<String> buildDateList() {
        ArrayList loadingDatas = new ArrayList<Integer>();
        ArrayList wallPaperDatas = new ArrayList<String>();
        // Walks back one day at a time from now while still after the start instant, formatting
        // each step as yyyyMMdd. With now 2.5 days after the start, steps at now, now minus one
        // day and now minus two days are added, and minus three days falls before the start and
        // ends the loop, giving three dates.
        long endTime = System.currentTimeMillis();
        Calendar startCal = DateUtils.parse("20171001");
        // These early returns give an empty list without the end marker, so the pager has zero
        // pages.
        if (startCal == null) {
            return wallPaperDatas;
        }
        long startTime = startCal.getTimeInMillis();
        if (showWallPaperData == null) {
            return wallPaperDatas;
        }
        Calendar calendar = Calendar.getInstance();
        while (startTime < endTime) {
            try {
                calendar.setTimeInMillis(endTime);
                if (calendar.get(Calendar.YEAR) > 2018) {
                    calendar.set(Calendar.YEAR, 2018);
                }
                if (calendar.get(Calendar.MONTH) >= Calendar.DECEMBER) {
                    calendar.set(Calendar.YEAR, 2017);
                }
                wallPaperDatas.add(DateUtils.format(calendar.getTimeInMillis(), "yyyyMMdd"));
                // Each step subtracts a fixed 86,400,000 ms, so steps are exact 24-hour intervals.
                endTime -= (24 * 60 * 60 * 1000);
            } catch (Exception e) {
                break;
            }
        }
        if (!CollectionUtil.isEmpty(loadingDatas)) {
            for (int i = 0; i < loadingDatas.size(); i++) {
                if ((int) (loadingDatas.get(i)) < wallPaperDatas.size()) {
                    wallPaperDatas.add((int) loadingDatas.get(i), "ads" + (i % 4));
                }
            }
        }
        // The marker becomes the last page; only the full path appends it.
        wallPaperDatas.add("noMoreWallPaper");
        return wallPaperDatas;
    }

    /**
     * Picks one of three overlays. A promoter page hides loading, back button and operations, and
     * shows time and verse only when isAdHidden. The end page keeps only the back button. A
     * wallpaper page follows controlsVisible and the load state. Nothing happens while
     * currentFragment is null.
     */
    private void updateUi() {
        if (currentFragment != null) {
            if (currentFragment.isPromoterShown()) {
                dismissDialog();
                hideLoading();
                hideBackButton();
                hideOperations();
                if (currentFragment.isAdHidden()) {
                    showTimeVerse();
                } else {
                    hideTimeVerse();
                }
            } else if (currentFragment.isNoMoreWallpaper()) {
                dismissDialog();
                hideLoading();
                showBackButton();
                hideOperations();
                hideTimeVerse();
            } else {
                if (controlsVisible) {
                    showBackButton();
                    showOperations();
                } else {
                    hideBackButton();
                    hideOperations();
                }
                // imageLoaded is recomputed here, where state 0 shows the spinner, 2 shows retry
                // and 1 hides both. Any other value leaves the flag and indicators as they were.
                if (currentFragment.getLoadImageState() == 0) {
                    imageLoaded = false;
                    showLoading();
                } else if (currentFragment.getLoadImageState() == 2) {
                    imageLoaded = false;
                    showRetry();
                } else if (currentFragment.getLoadImageState() == 1) {
                    imageLoaded = true;
                    hideLoading();
                }
                showTimeVerse();
            }
        }
    }

    private void hideTimeVerse() {
        // The visibility check keeps the 400 ms fade from restarting when the view is already at
        // its target.
        if (timeVerseView != null && timeVerseView.getVisibility() != View.INVISIBLE) {
            AnimationUtils.animateVisibility(timeVerseView, AnimationUtils.AnimationState.STATE_HIDDEN, 400);
        }
    }

    private void showTimeVerse() {
        if (timeVerseView != null && timeVerseView.getVisibility() != View.VISIBLE) {
            AnimationUtils.animateVisibility(timeVerseView, AnimationUtils.AnimationState.STATE_SHOW, 400);
        }
    }

    private void hideOperations() {
        if (operationContainer != null)
            operationContainer.setVisibility(View.INVISIBLE);
    }

    private void showOperations() {
        if (operationContainer != null)
            operationContainer.setVisibility(View.VISIBLE);
    }

    private void hideBackButton() {
        if (backImageView != null)
            backImageView.setVisibility(View.GONE);
    }

    private void showBackButton() {
        if (backImageView != null)
            backImageView.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        if (retryView != null && loadingIndicator != null) {
            retryView.setVisibility(View.GONE);
            retryView.setVisibility(View.GONE);
            loadingIndicator.setVisibility(View.GONE);
        }
    }

    private void showRetry() {
        if (retryView != null && loadingIndicator != null) {
            retryView.setText(App.instance.getResources().getString(R.string.retry));
            retryView.setVisibility(View.VISIBLE);
            loadingIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * The retry text view doubles as the loading label: here it gets the loading text beside the
     * spinner, while showRetry sets the retry text without the spinner. Each of these helpers
     * changes nothing unless both views exist.
     */
    private void showLoading() {
        if (retryView != null && loadingIndicator != null) {
            retryView.setText(App.instance.getResources().getString(R.string.loading_dot));
            retryView.setVisibility(View.VISIBLE);
            loadingIndicator.setVisibility(View.VISIBLE);
        }
    }

    private PagerAdapter createAdapter() {
        return new PagerAdapter() {
            @Override
            public int getCount() {
                // The count includes the end marker and is 0 when the list is missing.
                return wallPaperDates != null ? wallPaperDates.size() : 0;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only fragments built by instantiateItem are handled; other objects are ignored.
                if (object == null || !(object instanceof LockPreviewFragment)) {
                    return;
                }
                LockPreviewFragment fragment = (LockPreviewFragment) object;
                if (container != null) {
                    container.removeView(fragment);
                }
                fragment.releaseImage();
                // The entry is found by identity because the object, not its key, is at hand. The
                // loop breaks right after remove, which keeps the HashMap key iteration from
                // failing with ConcurrentModificationException.
                if (fragmentCache != null && fragmentCache.containsValue(fragment)) {
                    for (Integer key : fragmentCache.keySet()) {
                        if (key == null) {
                            continue;
                        }
                        if (fragmentCache.get(key) == fragment) {
                            fragmentCache.remove(key);
                            break;
                        }
                    }
                }
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each call builds a new fragment, so a position that comes back gets a fresh one
                // that replaces its map entry.
                final LockPreviewFragment fragment = new LockPreviewFragment(LockPreviewActivity.this, wallPaperDates, position);
                if (fragmentCache != null) {
                    fragmentCache.put(position, fragment);
                    // The sweeps release and drop keys below position - 3 and keys from position +
                    // 3 upwards, both capped at the cache size. At position 6 with keys {5,6,7},
                    // the first loop checks 0 to 2 and the second starts at 9, not below 3, so
                    // nothing is removed and those pages leave through destroyItem.
                    for (int i = 0; i < position - 3 && i < fragmentCache.size(); i++) {
                        if (fragmentCache.containsKey(i)) {
                            LockPreviewFragment cachedFragment = fragmentCache.get(i);
                            if (cachedFragment != null) {
                                cachedFragment.releaseImage();
                            }
                            fragmentCache.remove(i);
                        }
                    }
                    for (int i = position + 3; i < fragmentCache.size(); i++) {
                        if (fragmentCache.containsKey(i)) {
                            LockPreviewFragment cachedFragment = fragmentCache.get(i);
                            if (cachedFragment != null) {
                                cachedFragment.releaseImage();
                            }
                            fragmentCache.remove(i);
                        }
                    }
                }
                // When the map holds only the new entry, that page is bound so currentFragment and
                // its listener get set; onCreate's bindFragment ran on an empty cache.
                if (fragmentCache != null && fragmentCache.size() == 1) {
                    bindFragment(position);
                }

                if (container != null) {
                    container.addView(fragment);
                }
                return fragment;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The fragment is itself the page view added to the container, so identity is the
                // match.
                return view == object;
            }
        };
    }

    private void checkSlideGuide() {
        if (!Prefs.getBoolean("isShowSlideGuide")) {
            startSlideAnimation();
        }
    }

    private void startSlideAnimation() {
        if (slideLeftImageView == null) {
            return;
        }

        // The hint travels four fifths of the screen width. On a 1080 px screen it moves from 864
        // to 0 over 1600 ms, decelerating and restarting until stopSlideAnimation.
        float baseX = ScreenUtil.getScreenWidth(App.instance) * 4.0f / 5.0f;

        slideLeftImageView.setVisibility(View.VISIBLE);
        slideLeftImageView.setTranslationX(-baseX);
        slideAnimator = ObjectAnimator.ofFloat(slideLeftImageView, View.TRANSLATION_X, baseX, 0);
        slideAnimator.setDuration(1600);
        slideAnimator.setInterpolator(new DecelerateInterpolator());
        slideAnimator.setRepeatCount(ValueAnimator.INFINITE);
        slideAnimator.setRepeatMode(ValueAnimator.RESTART);
        slideAnimator.start();
    }

    public void stopSlideAnimation() {
        // Cancels only while running, but hides the image in any case, which both onDestroy and
        // the first forward swipe rely on.
        if (slideAnimator != null && slideAnimator.isRunning()) {
            slideAnimator.cancel();
        }
        if (slideLeftImageView != null) {
            slideLeftImageView.setVisibility(View.GONE);
        }
    }

    private void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void showDialog(boolean cancelable) {
        // Cancelability is set only when the dialog is not already showing, so a visible dialog
        // keeps its earlier setting.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.setCancelable(cancelable);
            loadingDialog.show();
        }
    }

    private void checkAdSlots() {
        if (wallPaperDates == null) {
            return;
        }
        for (int i = (currentPage - 4); i < (currentPage + 4); i++) {
            if (i >= 0 && i < wallPaperDates.size()) {
                String item = wallPaperDates.get(i);
                if (item != null && item.contains("ads")) {
                }
            }
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (position >= currentPage) {
            }

            // Only a swipe to a higher index, an older date, marks the hint as seen and stops it.
            if (position > currentPage) {
                Prefs.putBoolean("isShowSlideGuide", true);
                stopSlideAnimation();
            }

            // Reset before rebinding; updateUi then recomputes it from the new fragment's load
            // state.
            imageLoaded = false;
            currentPage = position;
            bindFragment(currentPage);
            updateUi();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Every callback that takes an index acts only when it equals currentPage, so reports from the
     * neighbouring pages the pager keeps alive leave the overlay alone.
     */
    private LockPreviewFragment.ImageFragmentListener fragmentListener = new LockPreviewFragment.ImageFragmentListener() {
        @Override
        public void onLoadSuccess(int index) {
            if (currentPage == index) {
                imageLoaded = true;
                updateUi();
            }
        }

        @Override
        public void onDefaultClick() {
            // A tap on a wallpaper toggles back button and operation bar together, applied by
            // updateUi.
            controlsVisible = !controlsVisible;
            updateUi();
        }

        @Override
        public void onLoadFailed(int index) {
            if (currentPage == index) {
                imageLoaded = false;
                updateUi();
            }
        }

        @Override
        public void onPreloadSuccess(int index) {
            if (currentPage == index) {
                dismissDialog();
                ToastUtils.show(App.instance.getResources().getString(R.string.save_to_gallery));
                // After the save toast, clearPendingSave runs 1000 ms later and acts only if the
                // save is still marked pending.
                MainHandler.getMainHandler().postDelayed(() -> clearPendingSave(), 1000);
            }
        }

        private void clearPendingSave() {
            if (savePending) {
                clearPendingState();
            }
        }

        @Override
        public void onLoadStarted(int index) {
            if (currentPage == index) {
                imageLoaded = false;
                updateUi();
            }
        }

        @Override
        public void onPreloadFailed(int index) {
            // On failure the dialog closes with the network error toast; savePending is not reset
            // here.
            if (currentPage == index) {
                dismissDialog();
                ToastUtils.show(App.instance.getResources().getString(R.string.network_error_message));
            }
        }

        @Override
        public void onPromoterClick() {
            // Promoter taps toggle only the back button, apart from controlsVisible.
            if (backImageView != null) {
                int visibility = backImageView.getVisibility();
                backImageView.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public void onNoMoreClick() {
            AppLogger.log("this is the last, do nothing");
        }
    };


    /**
     * Starts the preview for a date; the date extra is the one onCreate reads to pick the first
     * page, and a null context starts nothing.
     */
    public static void startPreview(Context context, String showDate) {
        if (context != null) {
            Intent previewIntent = new Intent(context, LockPreviewActivity.class);
            previewIntent.putExtra("toShowWallPaperData", showDate);
            previewIntent.putExtra("isOpenPrayer", true);
            context.startActivity(previewIntent);
        }
    }
}
