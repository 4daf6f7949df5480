/*
 * A small overlay window strip that catches swipes at a bottom corner of the screen. The
 * constructor maps EnumTriggerSide to a left or right SlideSide. updateLayout then computes both
 * the view size and the WindowManager params, which callers read through getWmLayoutParams.
 * onTouchEvent follows a gesture from ACTION_DOWN onward. During moves, enough speed combined with
 * a drag in the right direction sends one trigger to the ActionDispatcher. swipeInProgress is then
 * cleared, so a gesture fires at most once until the next down. Y coordinates are raw screen
 * values minus a status bar height that is looked up once and cached.
 */
package com.minovex.swipemenu.core.trigger;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

import com.minovex.resources.AppResources;
import com.minovex.swipemenu.utils.UIUtils;
import com.minovex.swipemenu.core.interfaces.ITrigger;

/**
 * 可以用窗口的形式加入
 */
public class SwipeWindowTriggerView extends LinearLayout {

	/**
	 * Three region kinds per side: the plain value is a vertical strip at the screen edge, Bottom
	 * is a horizontal strip along the bottom next to it, and Add is a smaller region raised above
	 * the corner.
	 */
	public enum EnumTriggerSide {
		EnumTriggerSideLeft,
		EnumTriggerSideLeftBottom,
		EnumTriggerSideLeftAdd, // 以上在左边
		EnumTriggerSideRight,
		EnumTriggerSideRightBottom,
		EnumTriggerSideRightAdd, // 在右边
	}

	private EnumTriggerSide side;

	private float startX, startY, currentX, currentY;
	
	private VelocityTracker velocityTracker;
	
	/**
	 * Pixel values converted from dp in the constructor; minVelocity is compared with velocities
	 * in pixels per second.
	 */
	private int minVelocity, swipeThresholdX, swipeThresholdY;

	/**
	 * Set on down and cleared once a move dispatches, which allows only one dispatch per gesture.
	 */
	private boolean swipeInProgress;

	private long downTime;

	// 这是当前初始化的边
	private ITrigger.SlideSide slideSide = ITrigger.SlideSide.LEFT;

	private WindowManager.LayoutParams windowParams;

	private ActionDispatcher actionDispatcher; // swipe 出来的Action
	
	public SwipeWindowTriggerView(Context context, EnumTriggerSide side, ActionDispatcher actionDispatcher, int percent) {
		super(context);
		this.actionDispatcher = actionDispatcher;
		
		this.swipeThresholdX = UIUtils.dipToPx(context, 8);
		this.swipeThresholdY = UIUtils.dipToPx(context, 6);
		
		this.minVelocity = UIUtils.dipToPx(context, 250);
		
		this.side = side;
		
		switch (side) {
			case EnumTriggerSideLeft:
			case EnumTriggerSideLeftAdd:
			case EnumTriggerSideLeftBottom:
				slideSide = ITrigger.SlideSide.LEFT;
				break;
			case EnumTriggerSideRight:
			case EnumTriggerSideRightAdd:
			case EnumTriggerSideRightBottom:
				slideSide = ITrigger.SlideSide.RIGHT;
				break;
		}

		// Computing the layout in the constructor means getWmLayoutParams is non-null as soon as
		// the object exists.
		updateLayout(percent);
	}

	public void dispatchTrigger(Class<? extends ITrigger> clazz, ITrigger.SlideSide slideSide) {
		actionDispatcher.onTrigger(clazz, slideSide);
	}

	/**
	 * Each call creates a new windowParams object, so a reference obtained earlier keeps the old
	 * values.
	 */
	public void updateLayout(int percent) {
		int screenWidth = UIUtils.getScreenWidthPx(getContext());
		int screenHeight = UIUtils.getScreenHeightPx(getContext());

		int width, height, land, wholeHeight, wholeWidth;
		Resources res = getResources();
		int minWidth = res.getDimensionPixelSize(AppResources.Dimen.swipe_trigger_area_min_width);
		int maxWidth = res.getDimensionPixelSize(AppResources.Dimen.swipe_trigger_area_max_width);
		int widthRange = maxWidth - minWidth;

		int minHeight = res.getDimensionPixelSize(AppResources.Dimen.swipe_trigger_area_min_height);
		int maxHeight = res.getDimensionPixelSize(AppResources.Dimen.swipe_trigger_area_max_height);
		int heightRange = maxHeight - minHeight;

		int minLandSize = res.getDimensionPixelSize(AppResources.Dimen.swipe_trigger_area_min_land);
		int maxLandSize = res.getDimensionPixelSize(AppResources.Dimen.swipe_trigger_area_max_land);
		int landRange = maxLandSize - minLandSize;

		// Same interpolation as TriggerAreaView.updateSizes, so the saved percent gives the same
		// sizes as the preview.
		float offsetPercent = percent + 0.5f;
		width = (int) (widthRange * offsetPercent / 100.0f + minWidth);

		height = (int) (heightRange * offsetPercent / 100.0f + minHeight);
		land = (int) (landRange * offsetPercent / 100.0f + minLandSize);

		// Add regions are 30% of land wide and 40% of the height above the land size tall.
		// Example: land 30 and height 120 give a width of 9 and a height of 36.
		wholeWidth = (int) (land * 0.3f);
		wholeHeight = (int) ((height - land) * 0.4f);

		LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		switch (side) {
			case EnumTriggerSideLeft:
			case EnumTriggerSideRight:
				lp.width = land;
				lp.height = height;
				break;
			case EnumTriggerSideLeftBottom:
			case EnumTriggerSideRightBottom:
				lp.width = width;
				lp.height = land;
				break;
			case EnumTriggerSideLeftAdd:
			case EnumTriggerSideRightAdd:
				lp.width = wholeWidth;
				lp.height = wholeHeight;
				break;
		}
		setLayoutParams(lp);

		windowParams = new WindowManager.LayoutParams();
		UIUtils.setWindowLayoutParamsType(windowParams);
		windowParams.format = PixelFormat.RGBA_8888;
		// NOT_FOCUSABLE keeps key input with the windows behind this one, and NOT_TOUCH_MODAL lets
		// touches outside its bounds reach other windows.
		windowParams.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		// LEFT | TOP gravity makes x and y offsets from the screen's top-left corner.
		windowParams.gravity = Gravity.LEFT | Gravity.TOP;
		windowParams.width = lp.width;
		windowParams.height = lp.height;

		// Bottom strips start land pixels in from the edge, beside the edge strip. Add regions are
		// raised by land plus the status bar height. Example: screenHeight 1920, height 36, land
		// 30 and a status bar of 60 give y = 1794.
		switch (side) {
			case EnumTriggerSideLeft:
				windowParams.x = 0;
				windowParams.y = screenHeight - windowParams.height;	
				break;
			case EnumTriggerSideLeftBottom:
				windowParams.x = land;
				windowParams.y = screenHeight - lp.height;
				break;
			case EnumTriggerSideLeftAdd:
				windowParams.x = land;
				windowParams.y = screenHeight - lp.height - land - getStatusBarHeight();
				break;
			case EnumTriggerSideRight:
				windowParams.x = screenWidth - lp.width;
				windowParams.y = screenHeight - lp.height;
				break;
			case EnumTriggerSideRightBottom:
				windowParams.x = screenWidth - land - lp.width;
				windowParams.y = screenHeight - lp.height;
				break;
			case EnumTriggerSideRightAdd:
				windowParams.x = screenWidth - land - lp.width;
				windowParams.y = screenHeight - lp.height - land - getStatusBarHeight();
				break;
		}
	}

	public WindowManager.LayoutParams getWmLayoutParams() {
		return windowParams;
	}

	public void setWmLayoutParams(WindowManager.LayoutParams lp) {
		windowParams = lp;
	}

	private void dispatchSide(ITrigger.SlideSide direction) {
		// Passes the dispatcher's own runtime class as the trigger type.
		dispatchTrigger(actionDispatcher.getClass(), direction);
	}

	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The tracker is obtained lazily and released on ACTION_UP, so each gesture gets a fresh
		// one.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
	    }
	    velocityTracker.addMovement(event);
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			swipeInProgress = true;
			downTime = System.currentTimeMillis();
			startX = event.getRawX();
			// The same status bar offset is subtracted from every Y, so differences such as startY
			// - currentY are unchanged.
			startY = event.getRawY() - getStatusBarHeight();
			currentX = event.getRawX();
			currentY = event.getRawY() - getStatusBarHeight();
			break;
		case MotionEvent.ACTION_UP:
			long upTime = System.currentTimeMillis();
			
			resetVelocityTracker();
			
			currentX = event.getRawX();
			currentY = event.getRawY() - getStatusBarHeight();
			int distance = UIUtils.getTwoPointDistance((int)startX, (int)startY, (int)currentX, (int)currentY);
			// The condition matches a short tap: the finger lifts within touch slop of the start
			// point, before the jump-tap timeout, and with no swipe dispatched yet.
			if (swipeInProgress && distance <= ViewConfiguration.get(getContext()).getScaledTouchSlop() && upTime - downTime < ViewConfiguration.getJumpTapTimeout()) {

			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!swipeInProgress) break;
			// The unit 1000 yields pixels per second, the same unit as minVelocity.
			velocityTracker.computeCurrentVelocity(1000);
		    
		    int velocityX = (int) velocityTracker.getXVelocity();
		    int velocityY = (int) velocityTracker.getYVelocity();

			currentX = event.getRawX();
			currentY = event.getRawY() - getStatusBarHeight();
			
			switch (side) {
				case EnumTriggerSideLeft:
				case EnumTriggerSideLeftAdd:
					// Fires on horizontal speed above minVelocity in either direction, or on
					// vertical speed above it combined with a rightward drag longer than
					// swipeThresholdX.
					if (Math.abs(velocityX) > minVelocity || ( Math.abs(velocityY) > minVelocity && currentX - startX > swipeThresholdX)) {
						swipeInProgress = false;
						dispatchSide(slideSide);
					}
					break;
				case EnumTriggerSideLeftBottom:
					// For bottom strips, the vertical case requires an upward drag, meaning startY
					// exceeds currentY by more than swipeThresholdY.
					if (Math.abs(velocityX) > minVelocity || ( Math.abs(velocityY) > minVelocity && (startY-currentY) > swipeThresholdY)) {
						swipeInProgress = false;
						dispatchSide(slideSide);
					} 							
					break;
				case EnumTriggerSideRight:
				case EnumTriggerSideRightAdd:
					// Mirror of the left case: the vertical case requires a leftward drag.
					if (Math.abs(velocityX) > minVelocity || ( Math.abs(velocityY) > minVelocity && startX - currentX > swipeThresholdX)) {
						swipeInProgress = false;
						dispatchSide(slideSide);
					}
					break;
				case EnumTriggerSideRightBottom:
					if (Math.abs(velocityX) > minVelocity || ( Math.abs(velocityY) > minVelocity && (startY-currentY) > swipeThresholdY)) {
						swipeInProgress = false;
						dispatchSide(slideSide);
					} 	
					break;
				default:
					break;
			}
			break;
		}
		return true;
	}
	
	/**
	 * The field is set back to null so the next event obtains a new tracker.
	 */
	private void resetVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

	/**
	 * A value of 0 means not yet loaded. If the lookup fails, it stays 0, every call retries, and
	 * Y values are left unshifted.
	 */
	private int cachedStatusBarHeight = 0;

	private int getStatusBarHeight() {
		if (cachedStatusBarHeight == 0) {
			try {
				// Reads the platform's internal status_bar_height dimension id through reflection,
				// then resolves it to pixels.
				Class<?> class_r_dimen = Class.forName("com.android.internal.R$dimen");
				Object object_r_dimen = class_r_dimen.newInstance();
				Field statusBarHeightField = class_r_dimen.getField("status_bar_height");
				int resId = (Integer) statusBarHeightField.get(object_r_dimen);
				cachedStatusBarHeight = getResources().getDimensionPixelSize(resId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return cachedStatusBarHeight;
	}
}
