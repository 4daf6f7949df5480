/*
 * Manages six edge trigger views, three per screen side, each added as its own overlay window
 * through WindowManager. Which sides are enabled comes from SettingManager's config at
 * construction and from updateTriggerView(Config) afterwards, and that method also supplies the
 * swipe size handed to every view. initTriggerView builds the views, showTriggerView adds them,
 * removeTriggerView takes them off, and mIsTriggerViewShowing records which of these last ran.
 * attach and detach map onto show and remove. Each view receives this manager as its
 * ActionDispatcher, and onTrigger relays to the registered OnTriggeredListener.
 */
package com.minovex.swipemenu.core.trigger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.minovex.swipemenu.core.interfaces.ITrigger;
import com.minovex.swipemenu.core.setting.Config;
import com.minovex.swipemenu.core.setting.SettingManager;
import com.minovex.swipemenu.core.trigger.SwipeWindowTriggerView.EnumTriggerSide;
import com.minovex.swipemenu.utils.UIUtils;

@SuppressLint("NewApi")
public class SwipeWindowManager implements ITrigger, ActionDispatcher {

    /**
     * Views for each side; once views are built, a side that is disabled keeps all three of its
     * fields null.
     */
    private SwipeWindowTriggerView mLeftTriggerView;
    private SwipeWindowTriggerView mRightTriggerView;

    private SwipeWindowTriggerView mLeftBottomTriggerView;
    private SwipeWindowTriggerView mRightBottomTriggerView;

    private SwipeWindowTriggerView mLeftAddTriggerView;
    private SwipeWindowTriggerView mRightAddTriggerView;

    private Context mContext;
    private WindowManager mWindowManager;
    private LayoutParams mLayoutParams;
    /**
     * Set after a show and cleared by a remove; a non-forced show returns early while it is true,
     * and remove does nothing while it is false.
     */
    private boolean mIsTriggerViewShowing;
    private OnTriggeredListener listener;


    /**
     * Both default to true, but the constructor overwrites them from the stored config.
     */
    private boolean left =true;
    private boolean right =true;
    /**
     * Passed to every new view; it stays 0 until updateTriggerView(Config) reads
     * config.swipeSize().
     */
    private int size;

    public SwipeWindowManager(Context context) {
        this.mContext = context;
        mWindowManager = (WindowManager) this.mContext
                .getSystemService(Context.WINDOW_SERVICE);
        mLayoutParams = new LayoutParams();
        UIUtils.setWindowLayoutParamsType(mLayoutParams);
        mLayoutParams
                .flags = LayoutParams.FLAG_TRANSLUCENT_STATUS | LayoutParams.FLAG_HARDWARE_ACCELERATED
                | LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        mLayoutParams.width = LayoutParams.MATCH_PARENT;
        mLayoutParams.height = LayoutParams.MATCH_PARENT;
        mLayoutParams.screenOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        mLayoutParams.format = PixelFormat.TRANSPARENT;
        mLayoutParams.gravity = Gravity.CENTER | Gravity.CENTER;
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(localDisplayMetrics);

        left = SettingManager.getInstance().getConfig().isLeftBlock();
        right = SettingManager.getInstance().getConfig().isRightBlock();
    }



    /**
     * Without force, views are rebuilt only when an enabled side lacks one; a disabled side's
     * views stay null and do not count.
     */
    private void initTriggerView(Context context, boolean force) {
        // Example: left enabled with all three left views present and right disabled, so the right
        // fields are null; the condition is false and nothing is rebuilt.
        if (force || left && (mLeftTriggerView == null || mLeftBottomTriggerView == null|| mLeftAddTriggerView == null)
                || right && (mRightTriggerView == null
                || mRightBottomTriggerView == null || mRightAddTriggerView == null)) {
            // All six are cleared first so that a side disabled since the last build loses its old
            // views instead of keeping them.
            mLeftTriggerView = null;
            mLeftBottomTriggerView = null;
            mRightTriggerView = null;
            mRightBottomTriggerView = null;
            mLeftAddTriggerView = null;
            mRightAddTriggerView = null;

            if (left) {
                mLeftTriggerView = new SwipeWindowTriggerView(context,
                        EnumTriggerSide.EnumTriggerSideLeft,this,size);
                mLeftBottomTriggerView = new SwipeWindowTriggerView(context,
                        EnumTriggerSide.EnumTriggerSideLeftBottom,this,size);
                mLeftAddTriggerView = new SwipeWindowTriggerView(context,
                        EnumTriggerSide.EnumTriggerSideLeftAdd,this,size);
            }
            if (right) {
                mRightTriggerView = new SwipeWindowTriggerView(context,
                        EnumTriggerSide.EnumTriggerSideRight,this,size);
                mRightBottomTriggerView = new SwipeWindowTriggerView(context,
                        EnumTriggerSide.EnumTriggerSideRightBottom,this,size);
                mRightAddTriggerView = new SwipeWindowTriggerView(context,
                        EnumTriggerSide.EnumTriggerSideRightAdd,this,size);
            }
        }
    }

    public void showTriggerView(boolean force) {
        // Only the left view is tested here, so with the left side disabled every call enters
        // initTriggerView, which then decides on its own whether anything is missing.
        if (mLeftTriggerView == null || force) {
            initTriggerView(mContext,force);
        }
        // A forced call skips this guard and adds the views whatever the flag says;
        // updateTriggerView removes the views before forcing.
        if (!force && mIsTriggerViewShowing) {
            return;
        }
        try {
            if (left) {
                mWindowManager.addView(mLeftTriggerView,
                        mLeftTriggerView.getWmLayoutParams());
                mWindowManager.addView(mLeftBottomTriggerView,
                        mLeftBottomTriggerView.getWmLayoutParams());
                mWindowManager.addView(mLeftAddTriggerView,
                        mLeftAddTriggerView.getWmLayoutParams());
            }
            if (right) {
                mWindowManager.addView(mRightTriggerView,
                        mRightTriggerView.getWmLayoutParams());
                mWindowManager.addView(mRightBottomTriggerView,
                        mRightBottomTriggerView.getWmLayoutParams());
                mWindowManager.addView(mRightAddTriggerView,
                        mRightAddTriggerView.getWmLayoutParams());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached even when an addView threw, so a later removeTriggerView still tries every
        // non-null view.
        mIsTriggerViewShowing = true;
    }

    /**
     * Reads sides and size from the config, resizes existing views when the size changed, then, if
     * views are on screen, removes them and shows them again with force, which rebuilds them under
     * the new sides and size.
     */
    public void updateTriggerView(Config config) {
        left = config.isLeftBlock();
        right = config.isRightBlock();
        int _size = config.swipeSize();
        if(_size!=size) {
            size = _size;
            if(mLeftTriggerView!=null)
                updateTriggerView(size);
        }
        if(mIsTriggerViewShowing) {
            removeTriggerView();
            showTriggerView(true);
        }
    }

    public void updateTriggerView(int size) {
        // a side that is disabled has no views
        if (mLeftTriggerView != null)
            mLeftTriggerView.updateLayout(size);
        if (mLeftBottomTriggerView != null)
            mLeftBottomTriggerView.updateLayout(size);

        if (mRightTriggerView != null)
            mRightTriggerView.updateLayout(size);
        if (mRightBottomTriggerView != null)
            mRightBottomTriggerView.updateLayout(size);

        if (mLeftAddTriggerView != null)
            mLeftAddTriggerView.updateLayout(size);
        if (mRightAddTriggerView != null)
            mRightAddTriggerView.updateLayout(size);
    }

    public void removeTriggerView() {
        if (mIsTriggerViewShowing) {
            try {
                // Each removal is null-checked because a disabled side has no views; a failing
                // removal leaves the try, so views later in this order are not removed, yet the
                // flag is still cleared.
                if (mLeftTriggerView != null)
                    mWindowManager.removeView(mLeftTriggerView);
                if (mLeftBottomTriggerView != null)
                    mWindowManager.removeView(mLeftBottomTriggerView);
                if (mLeftAddTriggerView != null)
                    mWindowManager.removeView(mLeftAddTriggerView);
                if (mRightTriggerView != null)
                    mWindowManager.removeView(mRightTriggerView);

                if (mRightBottomTriggerView != null)
                    mWindowManager.removeView(mRightBottomTriggerView);
                if (mRightAddTriggerView != null)
                    mWindowManager.removeView(mRightAddTriggerView);


            } catch (Exception e) {
                e.printStackTrace();
            }
            mIsTriggerViewShowing = false;
        }
    }


    /**
     * ActionDispatcher callback; a call made before a listener is set is dropped.
     */
    public void onTrigger(Class<? extends ITrigger> clazz, SlideSide side) {
        if(listener!=null) {
            listener.trigger(clazz,side);
        }
    }

    @Override
    public void attach() {
        // Forcing rebuilds every view from the current sides and size before adding them.
        showTriggerView(true);
    }

    @Override
    public void detach() {
        removeTriggerView();
    }

    @Override
    public void setTriggerListener(OnTriggeredListener listener) {
        this.listener = listener;
    }
}
