/*
 * A RelativeLayout base that inflates a subclass-chosen layout into itself during construction and
 * then calls the subclass's init hook. The pause and destroy hooks cancel whichever show or hide
 * animations are set, while show, hide and the animation setters are empty here.
 */
package com.selravel.podcast.view.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

public abstract class BaseAnimRelativeLayout extends RelativeLayout {
	protected Context mContext;

	protected Animation mShowAnim;

	protected Animation mHideAnim;

	protected LayoutInflater mInflater;

	protected Handler mHandler = new Handler();

	public BaseAnimRelativeLayout(Context context) {
		super(context);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		try {
			// A result of -1 skips both inflation and init, so init runs only after the layout's
			// children are attached.
			if (getLayoutId() != -1) {
				mInflater.inflate(getLayoutId(), this, true);
				init();
			}
		} catch (OutOfMemoryError e) {
			// An OutOfMemoryError is printed and swallowed, so construction still completes but
			// init may never have run.
			e.printStackTrace();
		}
	}

	public BaseAnimRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		try {
			if (getLayoutId() != -1) {
				mInflater.inflate(getLayoutId(), this, true);
				init();
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
	}

	public void onCreate() {

	}

	/**
	 * Either animation may still be null, hence the checks.
	 */
	public void onPause() {
		if (mHideAnim != null)
			mHideAnim.cancel();
		if (mShowAnim != null)
			mShowAnim.cancel();
	}

	public void onResume() {

	}

	public void onDestroy() {
		if (mHideAnim != null)
			mHideAnim.cancel();
		if (mShowAnim != null)
			mShowAnim.cancel();
	}

	protected abstract void init();

	/**
	 * Return the layout resource, or -1 for none; it is read twice per constructor.
	 */
	protected abstract int getLayoutId();

	public void show() {

	}

	public void hide() {

	}

	public void setShowAnimation(int resId) {

	}

	public void setHideAnimation(int resId) {

	}

}
