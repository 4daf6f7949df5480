package com.selravel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that, on its last page, follows a further swipe past the end by a fraction of the
 * finger's travel, springs back on release and tells the {@link BounceBackListener} when the swipe
 * went past the bounce distance.
 */
public class BounceBackViewPager extends ViewPager {

    private static final float BOUNCE_RATE = 0.3f;

    private final float bounceDistance;
    private BounceBackListener bounceBackListener;
    private float downX;

    public BounceBackViewPager(Context context) {
        this(context, null);
    }

    public BounceBackViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        bounceDistance = 48 * getResources().getDisplayMetrics().density;
    }

    public void setBounceBackListener(BounceBackListener bounceBackListener) {
        this.bounceBackListener = bounceBackListener;
    }

    private boolean onLastPage() {
        PagerAdapter adapter = getAdapter();
        return adapter != null && adapter.getCount() > 0 && getCurrentItem() == adapter.getCount() - 1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (onLastPage()) {
                    // Only a swipe towards a next page (finger moving left) moves the pages.
                    setTranslationX(Math.min(0f, ev.getRawX() - downX) * BOUNCE_RATE);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean bounced = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && onLastPage() && downX - ev.getRawX() >= bounceDistance;
                if (getTranslationX() != 0f) {
                    animate().translationX(0f).setDuration(200).start();
                }
                if (bounced && bounceBackListener != null) {
                    bounceBackListener.onBounceBack();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface BounceBackListener {
        void onBounceBack();
    }
}
