/*
 * Shows the swipe menu as a full-screen overlay window holding a search bar, an ad container and
 * an optional close-guide prompt, and removes it again. The constructor prepares the window layout
 * parameters, and the first successful showMenuView inflates and configures every view from the
 * SwipeConfig before adding the root to the WindowManager and notifying listeners. removeMenuView
 * fades the ad out and detaches the window only when the menu's close animation ends, with
 * mIsAdded keeping show and remove from running twice. A show counter and a "guide answered" flag
 * kept in the "swipe" shared preferences decide whether the close guide appears.
 */
package com.minovex.swipemenu.core.menu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovex.swipelibrary.R;
import com.minovex.swipemenu.core.SwipeManager;
import com.minovex.swipemenu.core.interfaces.IMenuView;
import com.minovex.swipemenu.core.interfaces.IPage;
import com.minovex.swipemenu.core.interfaces.OnViewChangedListener;
import com.minovex.swipemenu.core.menu.adapter.AnimListenerAdapter;
import com.minovex.swipemenu.core.menu.config.SwipeConfig;
import com.minovex.swipemenu.core.menu.view.MenuLocation;
import com.minovex.swipemenu.core.menu.view.NavigationView;
import com.minovex.swipemenu.core.menu.view.SwipeMenuView;
import com.minovex.swipemenu.core.setting.SettingManager;
import com.minovex.swipemenu.utils.PermissionUtils;
import com.minovex.swipemenu.utils.UIUtils;

import java.util.HashSet;
import java.util.Set;

public class MenuFloatWindowManager implements IMenuView,IPage {
    private Context mContext;
    private WindowManager mWindowManager;
    private boolean mIsAdded;
    private WindowManager.LayoutParams mLayoutParams;
    private ViewGroup adParent;
    private ViewGroup swipeView;
    private View searchView;


    //配置
    private boolean searchViewEnable = true;//顶部搜索栏是否开启

    private SwipeMenuView mSwipeMenuView;
    private TextView searchTxt;
    private Set<OnViewChangedListener> onViewChangedListeners = new HashSet<>();

    private View.OnClickListener searchViewClickListener;

    private SwipeConfig swipeConfig;

    SwipeMenuView.OnSwipeSwitchListener switchMenuListener;
    NavigationView.OnNavigationClickedListener navigationClickedListener;
    private View closeGuide;

    /**
     * Builds full-screen, portrait, transparent window parameters once and reuses them for every
     * addView; the window type comes from UIUtils, and on KitKat and later the status bar is made
     * translucent.
     */
    public MenuFloatWindowManager(Context context) {
        mContext = context;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mLayoutParams = new WindowManager.LayoutParams();
        UIUtils.setWindowLayoutParamsType(mLayoutParams);
        mLayoutParams.flags = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                ? WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS : 0)
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        mLayoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        mLayoutParams.format = PixelFormat.TRANSPARENT;
        mLayoutParams.gravity = Gravity.CENTER;
    }

    /**
     * Runs only on the first show, because swipeView stays non-null afterwards. setSwipeConfig
     * must have been called first, and the search click listener and the two menu listener fields
     * are read here, so they have to be set before the first show to take effect.
     */
    private void initMenuView() {
        swipeView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.view_swipe_layout, null);

        // A background drawable from the config wins over the background color.
        if (swipeConfig.getBackgroundDrawable() != null) {
            swipeView.setBackgroundDrawable(swipeConfig.getBackgroundDrawable());
        } else {
            swipeView.setBackgroundColor(swipeConfig.getBackgroundColor());
        }
        swipeView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        searchView = swipeView.findViewById(R.id.swipe_search_bar_layout);
        // INVISIBLE rather than GONE, so the search bar keeps its space in the layout when
        // disabled.
        if (searchViewEnable) {
            searchView.setVisibility(View.VISIBLE);
        } else {
            searchView.setVisibility(View.INVISIBLE);
        }

        SearchViewConfig searchViewConfig = swipeConfig.getSearchViewConfig();
        //搜索栏的背景
        searchView.setBackgroundResource(searchViewConfig.getBackgroundDrawableRes());
        searchTxt = (TextView) searchView.findViewById(R.id.search_text);
        searchTxt.setTextColor(searchViewConfig.getTextColor());
        // A text resource of 0 means no text, so the label is cleared instead of being looked up.
        if (searchViewConfig.getTextRes() != 0) {
            searchTxt.setText(searchViewConfig.getTextRes());
        } else {
            searchTxt.setText("");
        }
        
        ImageView imageView = (ImageView) searchView.findViewById(R.id.search_logo);
        imageView.setImageResource(searchViewConfig.getIconRes());

        adParent = (ViewGroup) swipeView.findViewById(R.id.ad_content);
        searchView.setOnClickListener(searchViewClickListener);

        mSwipeMenuView = (SwipeMenuView) swipeView.findViewById(R.id.slide_menu_view);
        mSwipeMenuView.initViews(swipeConfig);
        mSwipeMenuView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mSwipeMenuView.setOnSwipeSwitchMenuListener(switchMenuListener);
        mSwipeMenuView.setNavigationClickedListener(navigationClickedListener);

        // Once the guide is complete the stub is never inflated and closeGuide stays null, which
        // setAlertVisible checks for.
        if(isCompleteCloseGuide()){
            return;
        }

        ViewStub viewStub = (ViewStub)swipeView.findViewById(R.id.guide_close_viewStub);
        viewStub.setLayoutResource(swipeConfig.getGuideCloseLayoutRes());
        closeGuide = viewStub.inflate();

        // "No" runs the config callback, records the guide as answered, turns swiping off in the
        // settings and hides the menu through the SwipeManager's menu view.
        closeGuide.findViewById(R.id.dialog_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (swipeConfig.clickNo != null) {
                    swipeConfig.clickNo.action(v);
                }
                mContext.getSharedPreferences("swipe",Context.MODE_PRIVATE).edit().putBoolean("close_guide_asked",true).apply();
                SettingManager.getInstance().getConfig().setSwipeEnable(false);
                SwipeManager.getInstance().getMenuView().hide();
            }
        });

        // "Yes" runs the config callback, records the guide as answered and swaps the guide back
        // out for the ad container.
        closeGuide.findViewById(R.id.dialog_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (swipeConfig.clickYes != null) {
                    swipeConfig.clickYes.action(v);
                }
                mContext.getSharedPreferences("swipe",Context.MODE_PRIVATE).edit().putBoolean("close_guide_asked",true).apply();
                setAlertVisible(false);
            }
        });
    }
    /**
     * Keeps the close guide and the ad container mutually exclusive: showing the guide hides the
     * ads and hiding it shows them. The dialogShow callback receives null instead of a view.
     */
    public void setAlertVisible(boolean visible){
        if(visible){
            if(swipeConfig.dialogShow!=null){
                swipeConfig.dialogShow.action(null);
            }
            if(closeGuide!=null){
                closeGuide.setVisibility(View.VISIBLE);
            }
            adParent.setVisibility(View.INVISIBLE);
        }else{
            if(closeGuide!=null) {
                closeGuide.setVisibility(View.GONE);
            }
            adParent.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 判断是否在3次之内
     */
    private boolean inFirstThreeTime(){
        return mContext.getSharedPreferences("swipe",Context.MODE_PRIVATE).getInt("menu_show_times",0)<3;
    }

    /**
     * Read, increment and write back; apply() writes asynchronously, and a missing key starts from
     * 0, so the first show stores 1.
     */
    private void setShowCount(){
        int old = mContext.getSharedPreferences("swipe", Context.MODE_PRIVATE).getInt("menu_show_times", 0);
        old++;
        mContext.getSharedPreferences("swipe",Context.MODE_PRIVATE).edit().putInt("menu_show_times",old).apply();
    }

    private boolean hasAsked(){
        return mContext.getSharedPreferences("swipe",Context.MODE_PRIVATE).getBoolean("close_guide_asked",false);
    }


    public void addOnViewChangedListener(OnViewChangedListener onViewChangedListener) {
        onViewChangedListeners.add(onViewChangedListener);
    }

    public void setSearchViewOnClickListener(View.OnClickListener onClickListener) {
        searchViewClickListener = onClickListener;
    }

    public void setSwipeConfig(SwipeConfig swipeConfig) {
        this.swipeConfig = swipeConfig;
    }

    public ViewGroup getAdParent() {
        return adParent;
    }

    public void hide() {
        removeMenuView();
    }

    @Override
    public void enableSearchView(boolean enableSearchView) {
        searchViewEnable = enableSearchView;
        if (searchView == null) return;
        if (searchViewEnable) {
            searchView.setVisibility(View.VISIBLE);
        } else {
            searchView.setVisibility(View.INVISIBLE);
        }
    }

    public boolean showLeftMenuView() {
        return showMenuView(MenuLocation.LEFT);
    }

    public boolean showRightMenuView() {
        return showMenuView(MenuLocation.RIGHT);
    }

    /**
     * Returns false without changes when the menu is already shown or the overlay permission is
     * missing. The guide check runs before the counter is bumped, so the first three shows see
     * counts 0, 1 and 2 and may show the guide, while the fourth sees 3 and does not.
     */
    public boolean showMenuView(MenuLocation location) {
        if (mIsAdded) {
            return false;
        }
        if (!PermissionUtils.checkFloatWindowPermission(mContext)) {
            return false;
        }
        mIsAdded = true;
        if (swipeView == null) {
            initMenuView();
        }
        mSwipeMenuView.setMenuLocation(location);
        // The view can still be attached here, because removeMenuView detaches it only at the end
        // of the close animation and a new show can arrive before then.
        if (swipeView != null && swipeView.getParent() != null) {
            mWindowManager.removeView(swipeView);
        }
        mWindowManager.addView(swipeView, mLayoutParams);
        sendViewChanged(true);
        setAlertVisible(!isCompleteCloseGuide());
        setShowCount();
        return true;
    }

    @Override
    public void showAdView(boolean shouldShow) {
        if (shouldShow) {
            startADShowAnim();
        } else {
            adParent.setVisibility(View.GONE);
        }
    }

    public TextView getSearchTextView() {
        return searchTxt;
    }

    /**
     * True when the guide feature is off, when the user has already answered it, or when three
     * shows have already been counted. It dereferences swipeConfig, so it needs setSwipeConfig
     * first.
     */
    public boolean isCompleteCloseGuide(){
        //设置默认false。则直接返回true
        if(!swipeConfig.isEnableGuideClose()){
            return true;
        }
        //若已经点击过了，则直接返回true
        if(hasAsked()){
            return true;
        }
         //如果不在前三次之内
        return !inFirstThreeTime();
    }

    private void startADShowAnim() {
        // Fades alpha from 0 to 1 over 300 ms and makes the container visible when the animation
        // starts, so it never shows at full opacity first.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(adParent, "alpha", 0f, 1.0f);
        objectAnimator.setDuration(300);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                adParent.setVisibility(View.VISIBLE);
            }
        });
        objectAnimator.start();
    }

    private void startADHideAnim() {
        // Mirror of the show fade; the container becomes GONE only after alpha reaches 0.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(adParent, "alpha", 1.0f, 0f);
        objectAnimator.setDuration(300);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                adParent.setVisibility(View.GONE);
            }
        });
        objectAnimator.start();
    }

    /**
     * Listeners are held in a HashSet, so their call order is unspecified and one instance added
     * twice is notified once.
     */
    private void sendViewChanged(boolean isVisibility) {
        for (OnViewChangedListener onViewChangedListener : onViewChangedListeners) {
            onViewChangedListener.visibility(isVisibility);
        }
    }

    /**
     * Clears mIsAdded at once, so a new show is accepted during the close animation. The end
     * callback then skips removal when the menu was shown again or is already detached, so a
     * re-shown window is not torn down and removeView is not called twice.
     */
    public boolean removeMenuView() {
        if (!mIsAdded) {
            return false;
        }
        startADHideAnim();
        mIsAdded = false;
        mSwipeMenuView.close(new AnimListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (mIsAdded || swipeView.getParent() == null) {
                    return;
                }
                mWindowManager.removeView(swipeView);
                sendViewChanged(false);
            }
        });
        return true;
    }

    @Override
    public void requestShow(ShowSide side) {
        if(side == ShowSide.LEFT){
            showLeftMenuView();
        }else {
            showRightMenuView();
        }
    }

    /**
     * Each call registers a new wrapper, so wrappers pile up rather than replacing the last one; a
     * null listener is kept but never called.
     */
    public void setListener(final OnViewVisibilityChangedListener listener){
        addOnViewChangedListener(new OnViewChangedListener() {
            @Override
            public void visibility(boolean isVisibility) {
                if(listener!=null){
                    listener.visible(isVisibility);
                }
            }
        });
    }

    /**
     * Holds the search bar's background, icon, text and text color. The fields are private with
     * only getters, so every instance carries these defaults.
     */
    public static class SearchViewConfig {
        private int backgroundDrawableRes = R.drawable.bg_search_view;
        private int iconRes = R.drawable.ic_search_black_18dp;
        private int textRes = R.string.swipe_tool_item_search;
        private int textColor = Color.parseColor("#c2c2c2");

        public int getBackgroundDrawableRes() {
            return backgroundDrawableRes;
        }

        public int getTextRes() {
            return textRes;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getTextColor() {
            return textColor;
        }
    }


}
