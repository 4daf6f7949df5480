/*
 * Runs a full-screen lock page whose ViewPager holds a wallpaper fragment at index 0 and a main
 * fragment at index 1, opening on the main one. The background image comes from LockImageStore
 * through Glide and is reloaded when date or show-main events arrive. EventBus events switch
 * pages, close the activity and set the static lockState, which onResume reads to decide what to
 * log or tell the main fragment. The back key steers back to the main page, and three quick
 * presses there reach the main fragment. System navigation is kept hidden in sticky immersive
 * mode, and close-system-dialogs broadcasts are turned into toasts.
 */
package com.selravel.lock.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.CustomTarget;
import app.core.AppLogger;
import com.selravel.activity.ActivityHelper;
import com.minovex.library.base.Prefs;
import com.selravel.utils.ViewFinder;
import com.minovex.swipemenu.core.setting.SettingManager;
import com.selravel.base.App;
import com.selravel.event.EventBusManager;
import com.selravel.lock.config.LockConfig;
import com.selravel.lock.event.CloseLockEvent;
import com.selravel.lock.event.DateChangeEvent;
import com.selravel.lock.event.GuideSlideEvent;
import com.selravel.lock.event.PageSwitchEvent;
import com.selravel.lock.event.ScreenStateEvent;
import com.selravel.lock.event.ShowMainEvent;
import com.selravel.lock.event.ShowSlideGuideEvent;
import com.selravel.lock.fragment.LockMainFragment;
import com.selravel.lock.fragment.LockWallPaperFragment;
import com.selravel.lock.utils.DateUtils;
import com.selravel.lock.utils.LockImageStore;
import com.selravel.lock.utils.LockManager;
import com.selravel.lock.utils.WindowUtils;
import com.selravel.yuku.alkitab.base.ac.base.BaseActivity2;

import java.util.ArrayList;
import java.util.List;

import kjv.bible.kingjamesbible.R;

import org.greenrobot.eventbus.Subscribe;

public class LockActivity extends BaseActivity2 implements ViewPager.OnPageChangeListener{
    /**
     * Process-wide lock phase shared by every instance: 0 before any lock is shown, 1 once
     * onCreate passes the enabled check, 2 after a ScreenStateEvent; onResume also handles 3 and
     * 4, moving 3 to 4.
     */
    private static int lockState = 0 ;
    /**
     * 主页fragment
     */
    private LockMainFragment mainFragment;
    /**
     * 壁纸fragment
     */
    private LockWallPaperFragment wallPaperFragment;

    private ViewPager pager;

    /**
     * Index of the selected pager page; the default 1 is the main fragment, matching the order the
     * fragments are added in initViews.
     */
    private int currentPage = 1;
    private boolean fromCharging = false;
    private View processContainer;

    private ImageView bgImageView;
    private boolean firstShow = true;
    /**
     * Counts DateChangeEvents received by this instance; it is never reset here.
     */
    public int unlockCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.setupWindow(getWindow());
        ActivityHelper.setup(this);
        setContentView(R.layout.activity_lock);
        hideSystemUi(getWindow());

        // The charging flag only comes from the launching intent, so a missing intent leaves it
        // false.
        if (getIntent() != null) {
            fromCharging = getIntent().getBooleanExtra("is_from_charging", false);
        }
        initViews(savedInstanceState);
        // Guards against registering the same subscriber twice; onDestroy unregisters it.
        if (!EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().register(this);
        }
        // When the lock is disabled the activity finishes right away, so the broadcast, the
        // lockState change, the LockManager call and the receiver registration are all skipped.
        if (!LockConfig.isLockEnabled()){
            finish();
            return ;
        }
        // Announces to any receiver of this action that the lock screen has opened.
        Intent intent=new Intent();
        intent.setAction("com.bibleverses.bibleverse.bible.biblia.verse.devotion.open.lock");
        sendBroadcast(intent);
        lockState = 1;
        LockManager.getInstance().onLockShown();

        SystemDialogReceiver receiver = new SystemDialogReceiver();
        //自定义的广播接收器 和注册
        registerReceiver(receiver,
                new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ActivityHelper.setup(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }


    private void initViews(Bundle savedInstanceState) {
        processContainer = ViewFinder.find(this, R.id.relel_ProcessContainer);
        bgImageView = (ImageView) ViewFinder.find(this, R.id.imgv_LockBg);

        // After recreation, the fragments saved in onSaveInstanceState are fetched by class-name
        // key, so the adapter reuses them instead of adding duplicates.
        if (savedInstanceState != null) {
            wallPaperFragment = (LockWallPaperFragment) getSupportFragmentManager().getFragment(savedInstanceState, LockWallPaperFragment.class.getName());
            mainFragment = (LockMainFragment) getSupportFragmentManager().getFragment(savedInstanceState, LockMainFragment.class.getName());
        }

        pager = (ViewPager) findViewById(R.id.vp_MainPager);

        if (wallPaperFragment == null) {
            wallPaperFragment = LockWallPaperFragment.newInstance();
        }
        if (mainFragment == null) {
            mainFragment = LockMainFragment.newInstance();
        }

        // List order fixes the pager indices: 0 is wallpaper and 1 is main, as onPageSelected and
        // onKeyDown expect.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(wallPaperFragment);
        fragments.add(mainFragment);

        LockPagerAdapter adapter = new LockPagerAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(this);
        pager.setCurrentItem(currentPage);

        // First background load: the default drawable shows while loading and on failure, and DATA
        // caching keeps the fetched source on disk for later loads.
        Glide.with(this).asBitmap().load(LockImageStore.getImageUrl())
                .placeholder(R.drawable.img_lock_default_bg)
                .error(R.drawable.img_lock_default_bg)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .into(bgImageView);
    }

    private void setProcessContainerVisible(boolean visible) {
        processContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only fragments attached to the manager can be stored; an unadded one is skipped and
        // initViews then builds a new instance.
        if (mainFragment != null && mainFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, LockMainFragment.class.getName(), mainFragment);
        }

        if (wallPaperFragment != null && wallPaperFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, LockWallPaperFragment.class.getName(), wallPaperFragment);
        }
    }

    /**
     * One subscriber for every posted type, since it takes Object; the event class is matched with
     * instanceof and anything unmatched is ignored.
     */
    @Subscribe
    public void onEvent(Object object) {
        if (object == null) {
            return ;
        }

        if (object instanceof PageSwitchEvent) {
            int toPage = ((PageSwitchEvent) object).targetPage;
            switch (toPage) {
                case 1:
                    pager.setCurrentItem(2);
                    break;
                // Target 2 sends the pager to the wallpaper page at index 0.
                case 2:
                    pager.setCurrentItem(0);
                    break;
            }
        } else if (object instanceof CloseLockEvent) {
            finish();
        } else if (object instanceof DateChangeEvent) {
            // A null date falls back to a fixed date string, so a background URL is always stored
            // before the reload.
            unlockCount++;
            DateChangeEvent event = (DateChangeEvent) object;
            if (event.date == null) {
                LockImageStore.setImageUrl(DateUtils.getImageUrl("20180101"));
            } else {
                LockImageStore.setImageUrl(DateUtils.getImageUrl(event.date));
            }
            updateDecorBackground(LockImageStore.getImageUrl());
        } else if (object instanceof ShowMainEvent) {
            // Reloads the background from the stored URL before returning to the main page at
            // index 1.
            updateDecorBackground(LockImageStore.getImageUrl());

            if (pager != null) {
                pager.setCurrentItem(1);
            }
        } else if (object instanceof ScreenStateEvent) {
            lockState = 2;
        } else if (object instanceof ShowSlideGuideEvent) {
            if (wallPaperFragment != null) {
                wallPaperFragment.showWallPaper();
            }
        }
    }

    /**
     * Returns early for an empty URL or a missing view, without showing the progress container;
     * otherwise the container stays visible until Glide reports success or failure.
     */
    public void updateDecorBackground(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (bgImageView == null) {
            return ;
        }
        setProcessContainerVisible(true);
        AppLogger.logWithTag("item", "updateDecViewBg: "+url);
        // Loading with the application context keeps the request tied to the app's lifecycle
        // rather than this activity's.
        Glide.with(App.context).asBitmap().load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        setProcessContainerVisible(false);
                        if (bgImageView != null) {
                            bgImageView.setImageBitmap(bitmap);

                            // Only the top-left pixel is sampled, and its result goes only to the
                            // debug log.
                            int pixel = bitmap.getPixel(0, 0);
                            //получаем компоненты цветов пикселя
                            int R = Color.red(pixel);
                            int G = Color.green(pixel);
                            int B = Color.blue(pixel);
                            //по формуле вычисляем яркость
                            double brightness = 0.299 * R + 0.578 * G + 0.114 * B;
                            if (brightness >= 192) {
                                AppLogger.debug("浅色");
                            } else {
                                AppLogger.debug("深色");
                            }
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // On failure the progress container is hidden and the default drawable
                        // replaces whatever the view showed.
                        super.onLoadFailed(errorDrawable);
                        setProcessContainerVisible(false);
                        if (bgImageView != null) {
                            bgImageView.setImageResource(R.drawable.img_lock_default_bg);
                        }
                    }
                });
    }

    /**
     * Serves the fragments in the given list order; a null list becomes empty, so getCount returns
     * 0 and getItem is never asked for a page.
     */
    public static class LockPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter  {
        List<Fragment> fragments = null;

        LockPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            if (fragments != null) {
                this.fragments = fragments;
            } else {
                this.fragments = new ArrayList<Fragment>(0);
            }
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // currentPage is kept for onNewIntent and onResume, which check the selected page.
        currentPage = position;
        if (position == 0) {
            // Reaching the wallpaper page sets the slide-right pref flag to false, tells the main
            // fragment about the right slide, and posts a GuideSlideEvent.
            wallPaperFragment.showWallPaper();
            Prefs.putBoolean("key_is_lock_guide_slide_right", false);

            if (mainFragment != null) {
                mainFragment.onSlideRight();
            }
            EventBusManager.getInstance().post(new GuideSlideEvent());
        } else if (position == 2) {
            // Index 2 sets the slide-left pref flag to false and forwards a left slide to the main
            // fragment.
            Prefs.putBoolean("key_is_lock_guide_slide_left", false);

            if (mainFragment != null) {
                mainFragment.onSlideLeft();
            }
        } else if (position == 1) {
            // Returning to the main page clears both one-shot flags, so later selections of page 1
            // see them as false.
            if (fromCharging) {
                fromCharging = false;
            }

            if (firstShow) {
                firstShow = false;
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reuses the running activity; here its charging extra is only read and
        // traced, and fromCharging is left as it was.
        boolean isFromCharge = intent.getBooleanExtra("is_from_charging", false);
        AppLogger.trace("onNewIntent isFromCharge:" + isFromCharge);
        if (!isFromCharge && currentPage != 0 && currentPage != 2) {
            int page = currentPage;
        }

    }

    private long lastBackTime = 0;
    private int backPressCount = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            // Back on any page other than main moves to main instead of leaving.
            if (pager.getCurrentItem() != 1) {
                pager.setCurrentItem(1);
            } else {
                // Presses are counted inside a 1200 ms window measured from the first press. For
                // example, presses at t, t+500 and t+900 give counts 1, 2 and 3, so the count
                // resets to 0 and onTripleBackPress runs; a press at t+1300 would start over at 1.
                if (System.currentTimeMillis() - lastBackTime > 1200) {
                    lastBackTime = System.currentTimeMillis();
                    backPressCount = 1;
                } else {
                    backPressCount++;
                    if (backPressCount == 3) {
                        backPressCount = 0;
                        if (mainFragment != null) {
                            mainFragment.onTripleBackPress();
                        }
                    }
                }
            }
            // Back is always consumed, so it never reaches the default handling that would finish
            // the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Swipe is turned off in SettingManager every time the lock screen resumes.
        SettingManager.getInstance().init(getApplication());
        SettingManager.getInstance().getConfig().setSwipeEnable(false);

        // State 3 is logged and moved to 4; at 4 the main fragment gets onScreenOpen only while
        // the main page is selected.
        if (lockState == 1) {
            AppLogger.log("rlog, create");
        } else if (lockState == 3) {
            AppLogger.log("rlog, close screen");
            lockState = 4;
        } else if (lockState == 2) {
            if (currentPage != 0 && currentPage != 1) {
                int page = currentPage;
            }
        } else if (lockState == 4) {
            AppLogger.log("rlog, open screen");
            if (mainFragment != null) {
                if (currentPage == 1) {
                    mainFragment.onScreenOpen();
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void hideSystemUi(Window window) {
        try {
            WindowUtils.setupWindow(window);
            final View decorView = window.getDecorView();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Stable layout plus hide-navigation hides the navigation bar, and on KitKat and
                // later sticky immersive lets a swipe reveal it only for a moment.
                int savedFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    savedFlags = savedFlags | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                }
                decorView.setSystemUiVisibility(savedFlags);
                // The flags are copied into a final local so the anonymous listener can capture
                // them.
                final int finalSavedFlags = savedFlags;
                // hide the navigation bar again whenever the system shows it
                decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        decorView.setSystemUiVisibility(finalSavedFlags);
                    }
                });
            }
        } catch (Exception ex) {
            // Any failure while setting up the window is logged and the activity carries on with
            // its normal system UI.
            AppLogger.printError();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        try {
            // Regaining focus, for example after a dialog or notification shade, loses the
            // immersive flags, so they are set again here on KitKat and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && hasFocus) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        } catch (Exception ex) {
            AppLogger.printError();
        }
    }

    /**
     * Reads the reason extra of close-system-dialogs broadcasts and toasts for the home and
     * recent-apps values; other reasons and a missing reason are ignored.
     */
    class SystemDialogReceiver extends BroadcastReceiver {
        //Android源码中的标记字符串
        final String reasonKey = "reason";
        //标记键的不同值 最近多任务被单击
        final String recentAppsValue = "recentapps";
        //标记键的不同值 主页键被按下
        final String homeKeyValue = "homekey";
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            //判断广播 事件
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = intent.getStringExtra(reasonKey);
                // The reason extra may be absent, so it is checked for null before being compared
                // with the two values.
                if (reason != null) {
                    if (reason.equals(homeKeyValue)) {
                        Toast.makeText(App.context,"Home键被监听",Toast.LENGTH_SHORT).show();
                    }else if(reason.equals(recentAppsValue)){
                        Toast.makeText(App.context,"多任务键被监听",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
