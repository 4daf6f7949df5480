/*
 * Shows a set of menu pages stacked in a FrameLayout and fanned like a dial around one bottom
 * corner: the current page sits at 0°, and its neighbours sit at -90° and +90°. A drag is turned
 * into angles by calculateAngle and applied to every page by rotateAll. On release, settleMenu
 * picks a direction, and animateRotation drives applyRotation frame by frame; its end handler
 * makes the target page current and resetRotation fans the neighbours out again. Taps in the
 * navigation strip go through the same animateRotation path, and the strip is kept in step through
 * updateSwipeOffset and animateSwitch. The animating flag, the direction field and the current and
 * target indices are shared by all of these paths. setSwipeMenu looks up navigationView and
 * closeLayout, so it must run before setMenuLocation, setNavigationClickedListener or touch
 * handling.
 */
package com.minovex.swipemenu.core.menu.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.minovex.resources.AppResources;
import com.minovex.swipemenu.receiver.SystemDialogReceiver;
import com.minovex.swipemenu.utils.UIUtils;
import com.minovex.swipemenu.core.SwipeManager;
import com.minovex.swipemenu.core.menu.config.MenuConfig;
import com.minovex.swipemenu.core.menu.config.SwipeConfig;
import com.minovex.swipemenu.core.menu.model.SwipeMenu;
import com.minovex.swipemenu.core.menu.model.SwipeMenuItem;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenuView extends FrameLayout {
    /**
     * Registered in onAttachedToWindow and unregistered in onDetachedFromWindow, for
     * ACTION_CLOSE_SYSTEM_DIALOGS broadcasts.
     */
    private SystemDialogReceiver closeDialogReceiver = new SystemDialogReceiver();

    // 切换到前一个菜单
    private static final int RIGHT = 10;
    // 切换到后一个菜单
    private static final int LEFT = 11;
    /**
     * Keeps the current page in place. In nextIndex, RIGHT steps to the lower index and LEFT to
     * the higher one, both wrapping, while CURRENT keeps the index.
     */
    private static final int CURRENT = 12;

    // MNG
    private Context mContext;

    // PAINTING
    // draw Filter
    private DrawFilter mDrawFilter;
    // 表盘半径参数进行调整的时候会根据表盘的 radius 进行调整位置大小等
    private int mOuterRadius;
    /**
     * Both radii are set in onSizeChanged. For example, mMenuHeight 300, mRingWidth 40 and
     * mStrokeWidth 2 give mOuterRadius 300 - 80 + 1 = 221 and mInnerRadius 300 - 1 = 299.
     */
    private int mInnerRadius;
    // 表盘宽度
    private int mRingWidth;
    // the stroke width of circle
    private int mStrokeWidth;

    // Meta
    // 菜单旋转锁
    private boolean animating;
    // 菜单点击锁
    private boolean switchAnimating;
    /**
     * Stroke paint for the two ring circles drawn in dispatchDraw. Its alpha starts at 0,
     * showAnimate raises it, and close lowers it.
     */
    private Paint mPaint;
    // 移动位置的阈值
    private int mFlingThreshold;
    // Previous y location of the touch event; used to calculate the movement of the gesture
    private int mLastInterceptY;
    // 拦截的误差
    private int mInterceptSlop;
    // Navigation
    private View closeLayout;
    private NavigationView navigationView;
    // Rotation of the center of the circle parameters
    private long duration;
    /**
     * Written by handleSwitch and settleMenu. animateRotation and its start handler read this
     * field, not their parameter, to pick the target index.
     */
    private int direction = CURRENT;
    /**
     * startAngle is the pointer angle when the gesture began. currentAngle is the angle at the
     * previous move, and 0 there means no reference angle yet.
     */
    private float startAngle;
    private float currentAngle;
    /**
     * Last positive angle from calculateAngle, returned whenever a new reading is not positive.
     */
    private float lastAngle;
    // 当前的菜单项
    private SwipeItem currentItem;
    // 表盘缩放的比例
    private float mScale = 1.0f;


    // Dimension
    // 显示区域宽度
    private int mWidth, mScreenWidth;
    // 显示区域高度
    private int mHeight, mScreenHeight;
    // 表盘大小
    private int mMenuHeight;
    // 标题位置和菜单宽度参数
    private int mMenuTop, mMenuWidth;

    // CUSTOM PARAMS
    // 菜单位置
    private MenuLocation location = MenuLocation.LEFT;

    // 菜单数量
    private int mCount;
    /**
     * Position of currentView in mMenuViews, recomputed through indexOfView when an animation
     * starts.
     */
    private int mCurrentIndex;
    /**
     * Index that the running rotation will make current when it ends; it equals mCurrentIndex when
     * direction is CURRENT.
     */
    private int mTargetIndex;

    // 按照展示顺序排列 Arranged in accordance with the display order
    private List<View> mMenuViews = new ArrayList<>(0);
    /**
     * Items in config order; mMenuViews holds the same views, reversed when the menu is on the
     * right.
     */
    private List<SwipeMenuItem> menuItems = new ArrayList<>();
    // 菜单切换监听
    OnSwipeSwitchListener mListener;
    // 移动位置
    private float mTouchX;
    private float mTouchY;
    /**
     * Recorded in onInterceptTouchEvent on ACTION_DOWN, so they stay valid even when a child
     * consumed the down event; cleared on release.
     */
    private float mDownX, mDownY;

    public SwipeMenuView(Context context) {
        super(context);

        init(context);
    }

    public SwipeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {
        mContext = context;

        // Attaches the layout's children, including the navigation view, to this FrameLayout so
        // setSwipeMenu can find them by id.
        inflate(context, AppResources.Layout.slide_menu_view_layout, this);

        // Both the intercept slop and the fling threshold are 5dp.
        mInterceptSlop = UIUtils.dipToPx(context, 5);
        mScreenWidth = UIUtils.getScreenWidthPx(context);
        mScreenHeight = UIUtils.getScreenHeightPx(context);
        mFlingThreshold = UIUtils.dipToPx(mContext, 5);

        mMenuHeight = getResources().getDimensionPixelSize(AppResources.Dimen.swipe_menu_view_height);

        // init drawing
        mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        mRingWidth = getResources().getDimensionPixelSize(AppResources.Dimen.swipe_ring_width);
        mStrokeWidth = UIUtils.dipToPx(context, 2);

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mStrokeWidth);
        // Alpha 0 keeps the rings invisible until showAnimate fades them in.
        mPaint.setAlpha(0);
    }

    // 点击标题栏的界面事件
    public void setNavigationClickedListener(NavigationView.OnNavigationClickedListener listener) {
        // navigationView is assigned in setSwipeMenu, so this must be called after it.
        navigationView.setOnNavigationClickedListener(listener);
    }

    /**
     * Builds the menu from the config: one page per menu config, in order, with its navigation
     * icon, and the ring colour.
     */
    public void initViews(SwipeConfig config) {
        SwipeMenu menu = new SwipeMenu(config.getRingColor(), config.getNavigationViewConfig().getNavigationDrawable());
        for (MenuConfig menuConfig : config.getMenuConfigList()) {
            menu.addMenuItem(new SwipeMenuItem(menuConfig.getMenuView()));
        }
        setSwipeMenu(menu);
    }

    /**
     * Needs at least one item, because item 0 becomes current. Each page view is added as a child
     * above the inflated layout, is given a hardware layer for cheap rotation and gets its pivot
     * at the bottom-left corner. The neighbours of page 0 are then fanned to ±90°.
     */
    public void setSwipeMenu(SwipeMenu menu) {
        menuItems = menu.getMenuItems();
        mCount = menuItems.size();

        navigationView = (NavigationView) findViewById(AppResources.Id.slide_navigation_view);
        navigationView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        navigationView.bindItems(menu.getNavigationItems());
        closeLayout = navigationView.findViewById(AppResources.Id.close_layout);
        for (SwipeMenuItem item : menuItems) {
            View view = item.getView();
            addView(view);
            view.setPivotX(0);
            // mHeight is still 0 if this runs before layout; onSizeChanged calls updateLayout,
            // which sets the pivot again from the real height.
            view.setPivotY(mHeight);

            mMenuViews.add(item.getView());
            item.getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        setCurrentView(menuItems.get(0).getView());
        mCurrentIndex = indexOfView(currentView);
        mTargetIndex = mCurrentIndex;
        navigationView.setCurrentIndex(mCurrentIndex);
        rotateMenus(currentView, CURRENT);

        // Taps in the navigation strip are turned into a full quarter-turn rotation starting from
        // 0°.
        navigationView.setOnSwitchListener(new NavigationView.OnSwitchListener() {
            @Override
            public void onSwitch(int oldIndex, int newIndex) {
                handleSwitch(oldIndex, newIndex);
            }

            private void handleSwitch(int oldIndex, int newIndex) {
                // A tap that arrives while a rotation is running is dropped.
                if (animating) return;
                direction = getDirection(oldIndex, newIndex);
                // RIGHT keeps 90 so the previous page, held at -90, reaches 0. LEFT uses -90 so
                // the next page, held at +90, reaches 0. CURRENT goes to 0 and nothing moves.
                // Because fromAngle is 0, animateRotation does not notify mListener for these
                // switches.
                int targetAngle = 90;
                switch (direction) {
                    case LEFT:
                        targetAngle = -90;
                        break;
                    case CURRENT:
                        targetAngle = 0;
                        break;
                    default:
                        break;
                }

                animateRotation(0, targetAngle, direction, 270);
            }

            @Override
            public boolean canSwitch() {
                return !animating;
            }
        });
        // Ring colour for the circles drawn in dispatchDraw.
        mPaint.setColor(menu.getArcColor());
    }

    /**
     * 按方向来选择左右旋转
     *
     * @param view
     * @param direction
     */
    private void rotateMenus(View view, int direction) {
        applyRotation(view, 0, direction); // rotate current view to selected item
    }

    /**
     * 实际的旋转触发
     *
     * @param view
     * @param angle
     * @param direction
     */
    private void applyRotation(View view, float angle, int direction) {
        if (view == null) return;
        view.setRotation(angle);

        int index = indexOfView(view);
        switch (direction) {
            case RIGHT:
                int rightIndex = index - 1;

                if (rightIndex < 0) {
                    rightIndex = mMenuViews.size() - 1;
                }

                angle -= 90;
                mMenuViews.get(rightIndex).setRotation(angle);
                break;
            case LEFT:
                int leftIndex = index + 1;

                if (leftIndex > mMenuViews.size() - 1) {
                    leftIndex = 0;
                }

                angle += 90;
                mMenuViews.get(leftIndex).setRotation(angle);
                break;
            case CURRENT:
                int left = index - 1;
                if (left < 0) {
                    left = mMenuViews.size() - 1;
                }

                int right = index + 1;
                if (right > mMenuViews.size() - 1) {
                    right = 0;
                }

                float leftAngle = -90f + angle;
                float rightAngle = 90f + angle;
                // With a single page, left and right both wrap to the page itself and would
                // overwrite its own rotation. With two pages both are the same view and the right
                // angle wins.
                if (mCount == 1) return;
                mMenuViews.get(left).setRotation(leftAngle);
                mMenuViews.get(right).setRotation(rightAngle);
                break;
            default:
                break;
        }
    }

    /**
     * 获取视图在菜单中的位置
     *
     * @param view
     * @return
     */
    private int indexOfView(View view) {
        // Views not in the list, including null, map to index 0.
        int index = mMenuViews.indexOf(view);
        return index < 0 ? 0 : index;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Takes the gesture away from the children once the vertical distance from the down point
        // reaches mInterceptSlop; horizontal movement alone never intercepts. The down coordinates
        // are stored here because after interception this view receives only the later events of
        // the gesture.
        int y = (int) event.getY();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastInterceptY = y;
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int absY = Math.abs(y - mLastInterceptY); // vertical interval
                if (absY >= mInterceptSlop) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a settle or switch animation runs, touches are not handled, so a drag cannot fight
        // the animator.
        if (animating) return false;
//        点到的地方不在运动范围内，那么就不拦截
        if (mMenuWidth == 0 || mMenuTop == 0) {
            updateMenuEdges();
        }
        // 判标题栏和旋转区域，如果是，那么就不拦截
        if (mCount == 1) return false;
        // A gesture that started inside the close layout's width and below its top, on the menu's
        // side, is left to the children and does not rotate the pages.
        switch (location) {
            case LEFT:
                if (mDownX < mMenuWidth && mDownY > mMenuTop) {
                    return false;
                }
                break;
            case RIGHT:
                if (mDownX > mMenuWidth && mDownY > mMenuTop) {
                    return false;
                }
                break;
        }

        mTouchX = event.getX();
        mTouchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentAngle = calculateAngle(mContext, mTouchX, mTouchY);
                startAngle = currentAngle;
                navigationView.updateSwipeOffset(mCurrentIndex, 0);
                break;
            case MotionEvent.ACTION_MOVE:
                final float newAngle = calculateAngle(mContext, mTouchX, mTouchY);
                // currentAngle is 0 when this view never saw ACTION_DOWN, as after an
                // interception, so the first move only sets the reference and causes no jump.
                if (currentAngle == 0) {
                    currentAngle = newAngle;
                    startAngle = currentAngle;
                }
                // Rotates every page by the change since the previous event and stores newAngle as
                // the next reference.
                rotateAll(currentAngle, newAngle);
                if (!animating && !switchAnimating) {
                    // The navigation strip follows the total angle dragged since the gesture
                    // began, except while either animation is running.
                    navigationView.updateSwipeOffset(mCurrentIndex, newAngle - startAngle);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // When released from the gesture check the angle slid
                settleMenu(mContext, startAngle, mTouchX, mTouchY);
                currentAngle = 0;
                startAngle = 0;
                mDownX =0;
                mDownY=0;
                mTouchX=0;
                mTouchY=0;
                break;
        }
        return true;
    }

    /**
     * 根据触碰屏幕的位置来确定最终旋转的结果是左右旋转呢？还是我继续回复原样
     *
     * @param context
     * @param startAngle
     * @param currentX
     * @param currentY
     */
    private void settleMenu(Context context, float startAngle, float currentX, float currentY) {
        final float endAngle = calculateAngle(context, currentX, currentY);
        final float angleDelta = endAngle - startAngle;
        float endPoint;

        if (Math.abs(angleDelta) <= 4) {
            // fling
            switch (location) {
                case LEFT:
                    // On the left side, a release that moved left and down by more than
                    // mFlingThreshold on each axis closes the whole menu; the right side mirrors
                    // this with rightward movement.
                    if (mDownX - currentX > mFlingThreshold && currentY - mDownY > mFlingThreshold) {
                        SwipeManager.getInstance().getMenuController().close();
                    }
                    break;
                case RIGHT:
                    if (currentX - mDownX > mFlingThreshold && currentY - mDownY > mFlingThreshold) {
                        SwipeManager.getInstance().getMenuController().close();
                    }
                    break;
            }
            direction = CURRENT;
            endPoint = 0;
            duration = (long) ((1 * (Math.abs(angleDelta) * 1f / 90f)) * 270);
        } else if (angleDelta > 4) {
            // drag to the previous menu
            direction = RIGHT;
            endPoint = 90;
            duration = (long) ((1 * ((90 - Math.abs(angleDelta)) * 1f / 90f)) * 270);
        } else {
            // drag to the next menu
            direction = LEFT;
            endPoint = -90;
            duration = (long) ((1 * ((90 - Math.abs(angleDelta)) * 1f / 90f)) * 270);
        }
        // A drag past 90° makes the remaining angle negative, so the duration falls back to 135ms.
        if (duration < 0) {
            duration = 135;
        }
        animateRotation(angleDelta, endPoint, direction, duration);
    }

    /**
     * 滑动动画，根据速率调整播放的所需时间 fromAngle: 起始角度 toAngle: 要抵达的角度 durationMs: 动画时长
     */
    private void animateRotation(float fromAngle, float toAngle, final int direction, long durationMs) {
        final ValueAnimator animation = ValueAnimator.ofFloat(fromAngle, toAngle);
        if (direction == LEFT || direction == RIGHT) {
            if (Math.abs(fromAngle) > 0) {
                mCurrentIndex = indexOfView(currentView);
                mTargetIndex = nextIndex(mCurrentIndex, this.direction);
                if (mListener != null) {
                    mListener.onSwitch(mCurrentIndex, mTargetIndex);
                }
            }
        }
        animation.setDuration(durationMs);
        // Stored so the start handler passes the same length to navigationView.animateSwitch.
        duration = durationMs;
        animation.setInterpolator(new DecelerateInterpolator());
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float angle = (float) animation.getAnimatedValue();
                applyRotation(currentView, angle, direction);
            }
        });
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;

                // Uses the direction field set by the caller, so that field must be set before the
                // animation starts.
                mCurrentIndex = indexOfView(currentView);
                mTargetIndex = nextIndex(mCurrentIndex, SwipeMenuView.this.direction);

                navigationView.animateSwitch(mCurrentIndex, mTargetIndex, duration, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator ani) {
                        switchAnimating = true;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        switchAnimating = false;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        switchAnimating = false;
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // On cancel the lock is released but currentView stays as it was.
                animating = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                // The target page becomes current, and resetRotation puts it at 0° with its
                // neighbours at ±90°, undoing the drift left by rotateAll. For CURRENT the target
                // equals the current index, so only the re-fan happens.
                setCurrentView(mMenuViews.get(mTargetIndex));
                mCurrentIndex = mTargetIndex;
                mTargetIndex = mCurrentIndex;
                resetRotation(currentView);
            }
        });
        animation.start();
    }

    /**
     * Rotate back to the original position
     *
     * @param v
     */
    private void resetRotation(View v) {
        rotateMenus(v, CURRENT);
    }

    /**
     * rotate all menus
     *
     * @param oldAngle
     * @param newAngle
     */
    private void rotateAll(float oldAngle, float newAngle) {
        float angleDelta = newAngle - oldAngle;
        int count = mMenuViews.size();
        for (int i = 0; i < count; i++) {
            View menu = mMenuViews.get(i);
            menu.setRotation(menu.getRotation() + angleDelta);
        }
        currentAngle = newAngle;
    }

    /**
     * 计算滑动的角度 calculate the pointer offset angle
     */
    private float calculateAngle(Context context, float startX, float startY) {
        float tan = 0;
        if (mScreenHeight == 0 || mScreenWidth == 0) {
            mScreenWidth = UIUtils.getScreenWidthPx(context);
            mScreenHeight = UIUtils.getScreenHeightPx(context);
        }
        switch (location) {
            case LEFT:
                tan = startX * 1f / (mScreenHeight - startY);
                break;
            case RIGHT:
                tan = (mScreenHeight - startY) * 1f / (mScreenWidth - startX);
                break;
        }
        float cal = (float) Math.toDegrees(Math.atan(tan));
        if (cal > 0) {
            lastAngle = cal;
            return cal;
        }

        return lastAngle;
    }

    /**
     * Wraps around the page list. With 3 pages, RIGHT from 0 gives 2, LEFT from 2 gives 0, and
     * CURRENT returns the index unchanged.
     */
    private int nextIndex(int currentIndex, int direction) {
        int newIndex = currentIndex;
        switch (direction) {
            case RIGHT:
                newIndex = currentIndex - 1;

                if (newIndex < 0) {
                    newIndex = mMenuViews.size() - 1;
                }
                break;
            case LEFT:
                newIndex = currentIndex + 1;

                if (newIndex > mMenuViews.size() - 1) {
                    newIndex = 0;
                }
                break;
        }
        return newIndex;
    }

    private int getDirection(int currentIndex, int lastIndex) {
        int direction;

        // Only the previous index (wrapping) counts as RIGHT; any other different index is LEFT:
        // with 4 items and current 0, index 3 is RIGHT and 2 is LEFT.
        int right = currentIndex - 1;
        if (right < 0) {
            right = mMenuViews.size() - 1;
        }
        if (currentIndex == lastIndex) {
            direction = CURRENT;
        } else if (right == lastIndex) {
            direction = RIGHT;
        } else {
            direction = LEFT;
        }
        return direction;
    }

    // 暴露的界面交互
    public interface OnSwipeSwitchListener {
        /**
         * Called with the old and new indices as soon as a drag settles into a switch, before the
         * rotation finishes.
         */
        void onSwitch(int oldIndex, int newIndex);
    }

    /**
     * 位置调整
     *
     * @param location
     */
    public void setMenuLocation(MenuLocation location) {
        this.location = location;

        switch (location) {
            case LEFT:
                arrangeLeft();
                break;
            case RIGHT:
                arrangeRight();
                break;
            default:
                break;
        }
        updateLayout();
    }

    /**
     * 旋转菜单的顺序
     */
    private void arrangeLeft() {
        mMenuViews.clear();
        for (SwipeMenuItem item : menuItems) {
            mMenuViews.add(item.getView());
        }
    }

    /**
     * Reversed order for the right side: items A, B, C become C, B, A, so RIGHT and LEFT step
     * through the list the other way.
     */
    private void arrangeRight() {
        mMenuViews.clear();
        for (int i = menuItems.size() - 1; i >= 0; i--) {
            SwipeMenuItem item = menuItems.get(i);
            mMenuViews.add(item.getView());
        }
    }

    /**
     * The page shown at 0°; applyRotation and the animations rotate its neighbours relative to it.
     */
    private View currentView;

    public View getCurrentSwipeView() {
        return currentView;
    }

    /**
     * Only pages that implement SwipeItem get setCurrent calls. The previous item is cleared only
     * if it was the current view.
     */
    private void setCurrentView(View currentView) {
        if (this.currentView != null) {
            if (currentItem != null && currentItem == this.currentView) {
                currentItem.setCurrent(false);
            }
        }

        if (currentView instanceof SwipeItem) {
            currentItem = (SwipeItem) currentView;
        }

        this.currentView = currentView;
        if (currentItem != null) {
            currentItem.setCurrent(true);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // close shrinks mScale to 0, so it is reset to full size before the fade-in each time the
        // view is attached.
        mScale = 1;
        showAnimate();
        // Paired with the unregister in onDetachedFromWindow.
        mContext.registerReceiver(closeDialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mContext.unregisterReceiver(closeDialogReceiver);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        // Pivots depend on mHeight and, on the right side, on mWidth, so they are reset for every
        // new size.
        updateLayout(); // update pivots and layout for the new size

        mOuterRadius = mMenuHeight - 2 * mRingWidth + mStrokeWidth / 2;
        mInnerRadius = mMenuHeight - mStrokeWidth / 2;
    }

    /**
     * 重新布置表盘和标题
     */
    private void updateLayout() {
        int count = mMenuViews.size();
        for (int i = 0; i < count; i++) {
            View view = mMenuViews.get(i);
            view.setPivotY(mHeight);
            switch (location) {
                case LEFT:
                    view.setPivotX(0);
                    mMenuWidth = closeLayout.getMeasuredWidth();
                    mMenuTop = navigationView.getTop() + closeLayout.getTop();
                    break;
                case RIGHT:
                    view.setPivotX(mWidth);
                    mMenuWidth = mWidth - closeLayout.getMeasuredWidth();
                    mMenuTop = navigationView.getTop() + closeLayout.getTop();
                    break;
            }
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) navigationView.getLayoutParams();
        switch (location) {
            case LEFT:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case RIGHT:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
        }
        navigationView.setLayoutParams(layoutParams);
        navigationView.setSlideSide(location);

        for (int i = 0, size = mMenuViews.size(); i < size; i++) {
            if (mMenuViews.get(i) instanceof SwipeItem) {
                ((SwipeItem) mMenuViews.get(i)).setSlideSide(location);
            }
        }
        rotateMenus(currentView, CURRENT);
    }

    /**
     * Optional interface for page views: show and hide around opening and closing, the current
     * flag from setCurrentView, and the side from updateLayout.
     */
    public interface SwipeItem {
        public void show();

        public void hide();

        public void setCurrent(boolean isCurrent);

        public void setSlideSide(MenuLocation location);
    }

    // 初始化场景下旋转菜单的展示动画
    private void showAnimate() {
        ValueAnimator animation = ValueAnimator.ofFloat(0, 1);
        animation.setInterpolator(new AnticipateOvershootInterpolator(0.1f));
        animation.setDuration(500);
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPaint.setAlpha((int) ((float) animation.getAnimatedValue() * 255));
                postInvalidate();
            }
        });
        animation.start();
        if (currentItem != null) {
            currentItem.show();
        }
    }

    /**
     * Hides the current item, then scales the navigation strip to 0 toward its bottom corner on
     * the menu's side, starting after 150ms, while fading it out over 350ms. The listener is
     * attached to the alpha part. The rings shrink with mScale and their alpha follows its cube:
     * mScale 0.5 gives 255 * 0.125 = 31.
     */
    public void close(Animation.AnimationListener listener) {
        if (currentItem != null) {
            currentItem.hide();
        }
        ScaleAnimation scale = null;
        if (MenuLocation.LEFT == location) {
            scale = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        } else if (MenuLocation.RIGHT == location) {
            scale = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 1);
        }
        scale.setDuration(350);
        scale.setStartOffset(150);
        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        alpha.setDuration(350);
        AnimationSet anim = new AnimationSet(true);
        anim.setInterpolator(new AnticipateOvershootInterpolator(1.1f));
        alpha.setAnimationListener(listener);
        anim.addAnimation(scale);
        anim.addAnimation(alpha);
        navigationView.startAnimation(anim);

        final ValueAnimator animation2 = ValueAnimator.ofFloat(1, 0);
        animation2.setInterpolator(new AnticipateOvershootInterpolator(0.1f));
        animation2.setDuration(350);
        animation2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mScale = (float) animation.getAnimatedValue();
                // The anticipate interpolator first pushes the value above 1; alpha is left
                // unchanged during that phase.
                if (mScale < 1) {
                    mPaint.setAlpha((int) (255 * Math.pow(mScale, 3)));
                }
                postInvalidate();
            }
        });
        animation2.start();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first back-key down closes the menu through the controller and is consumed;
        // key-up, repeats and canceled events go to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0 && !event.isCanceled()) {
                SwipeManager.getInstance().getMenuController().close();
                return true;
            }
            return super.dispatchKeyEvent(event);
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.setDrawFilter(mDrawFilter);
        switch (location) {
            case LEFT:
                canvas.drawCircle(0, mHeight, mOuterRadius * mScale, mPaint);
                canvas.drawCircle(0, mHeight, mInnerRadius * mScale, mPaint);
                break;
            case RIGHT:
                canvas.drawCircle(mWidth, mHeight, mOuterRadius * mScale, mPaint);
                canvas.drawCircle(mWidth, mHeight, mInnerRadius * mScale, mPaint);
                break;
        }
        super.dispatchDraw(canvas);
    }

    /**
     * Same edge values that updateLayout caches; used by onTouchEvent to leave touches near the
     * close layout to the children.
     */
    private void updateMenuEdges() {
        switch (location) {
            case LEFT:
                mMenuWidth = closeLayout.getMeasuredWidth();
                mMenuTop = navigationView.getTop() + closeLayout.getTop();
                break;
            case RIGHT:
                mMenuWidth = mWidth - closeLayout.getMeasuredWidth();
                mMenuTop = navigationView.getTop() + closeLayout.getTop();
                break;
        }
    }

    // 设置菜单的界面切换事件
    public void setOnSwipeSwitchMenuListener(OnSwipeSwitchListener listener) {
        // Receives onSwitch from animateRotation; may be null, which that call checks.
        this.mListener = listener;
    }
}
