package com.minovex.swipemenu.core.menu.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of menu icons of the swipe menu, one per menu page, over the views the layout puts in
 * it (the close area). The current page's icon is fully shown and the others are dimmed; a drag
 * of the dial cross-fades the current icon into its neighbour, and tapping an icon asks to switch
 * to its page.
 */
public class NavigationView extends LinearLayout {

    private static final float DIMMED_ALPHA = 0.4f;

    private final LinearLayout iconRow;
    private final List<ImageView> icons = new ArrayList<>();
    private int currentIndex;
    private OnSwitchListener onSwitchListener;
    private OnNavigationClickedListener onNavigationClickedListener;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        iconRow = new LinearLayout(context);
        iconRow.setOrientation(HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.LEFT;
        addView(iconRow, params);
    }

    public void setOnNavigationClickedListener(OnNavigationClickedListener listener) {
        this.onNavigationClickedListener = listener;
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        this.onSwitchListener = listener;
    }

    /** One icon per menu page, in page order. */
    public void bindItems(List<Drawable> items) {
        iconRow.removeAllViews();
        icons.clear();
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(items.get(i));
            icon.setPadding(padding, padding, padding, padding);
            final int index = i;
            icon.setOnClickListener(v -> onIconClicked(v, index));
            iconRow.addView(icon);
            icons.add(icon);
        }
        setCurrentIndex(Math.min(currentIndex, Math.max(0, icons.size() - 1)));
    }

    private void onIconClicked(View view, int index) {
        if (onNavigationClickedListener != null) {
            onNavigationClickedListener.onNavigationClicked(view, index);
        }
        if (index != currentIndex && onSwitchListener != null && onSwitchListener.canSwitch()) {
            onSwitchListener.onSwitch(currentIndex, index);
        }
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
        for (int i = 0; i < icons.size(); i++) {
            icons.get(i).setAlpha(i == index ? 1f : DIMMED_ALPHA);
        }
    }

    /**
     * Follows a drag of the dial: a positive angle moves towards the previous page, a negative one
     * towards the next, and a quarter turn (90 degrees) reaches it.
     */
    public void updateSwipeOffset(int index, float angleOffset) {
        if (icons.size() < 2) return;
        float fraction = Math.min(1f, Math.abs(angleOffset) / 90f);
        int neighbour = angleOffset > 0 ? index - 1 : index + 1;
        neighbour = (neighbour + icons.size()) % icons.size();
        setCurrentIndex(index);
        crossFade(index, neighbour, fraction);
    }

    /** Cross-fades from one page's icon to another's over the given time, then makes it current. */
    public void animateSwitch(final int fromIndex, final int toIndex, long duration, Animator.AnimatorListener listener) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(0L, duration));
        animator.addUpdateListener(animation -> crossFade(fromIndex, toIndex, (float) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setCurrentIndex(toIndex);
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    private void crossFade(int fromIndex, int toIndex, float fraction) {
        if (fromIndex < 0 || fromIndex >= icons.size() || toIndex < 0 || toIndex >= icons.size()) return;
        icons.get(fromIndex).setAlpha(1f - (1f - DIMMED_ALPHA) * fraction);
        if (toIndex != fromIndex) {
            icons.get(toIndex).setAlpha(DIMMED_ALPHA + (1f - DIMMED_ALPHA) * fraction);
        }
    }

    /** The icons line up on the side the menu opens from. */
    public void setSlideSide(MenuLocation location) {
        LayoutParams params = (LayoutParams) iconRow.getLayoutParams();
        params.gravity = location == MenuLocation.RIGHT ? Gravity.RIGHT : Gravity.LEFT;
        iconRow.setLayoutParams(params);
    }

    public interface OnSwitchListener {
        void onSwitch(int oldIndex, int newIndex);

        boolean canSwitch();
    }

    public interface OnNavigationClickedListener {
        void onNavigationClicked(View view, int index);
    }

    /**
     * What the navigation row shows: one icon and, where given, one tag per menu page.
     */
    public static class NavigationViewConfig {
        private final List<Drawable> navigationDrawable = new ArrayList<>();
        private final List<String> tag = new ArrayList<>();
        private int navigationCount;

        public List<Drawable> getNavigationDrawable() {
            return navigationDrawable;
        }

        public List<String> getTag() {
            return tag;
        }

        public void setNavigationCount(int navigationCount) {
            this.navigationCount = navigationCount;
        }
    }
}
