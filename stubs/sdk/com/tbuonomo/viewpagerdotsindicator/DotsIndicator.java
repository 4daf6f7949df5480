// Stand-in for dotsindicator (com.tbuonomo.viewpagerdotsindicator), a page indicator library whose
// artifacts no registry serves here: not the real library. A row of dots, one per page of the
// ViewPager, the current page's dot full and the others faded; tapping a dot, when allowed, turns
// to its page.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class DotsIndicator extends LinearLayout {
    private static final float FADED_ALPHA = 0.3f;

    private ViewPager viewPager;
    private boolean dotsClickable = true;

    public DotsIndicator(Context context) {
        this(context, null);
    }

    /**
     * The attributes reach only LinearLayout; the dot colour, size and spacing attributes that the
     * real DotsIndicator reads are ignored.
     */
    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setDotsClickable(boolean dotsClickable) {
        this.dotsClickable = dotsClickable;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshDots();
            }
        });
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    buildDots();
                }
            });
        }
        buildDots();
    }

    private void buildDots() {
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        float density = getResources().getDisplayMetrics().density;
        // Dots are a fixed 8dp with 4dp margins, so at density 3 each is 24 by 24 px with 12 px
        // margins. The real view takes these from its attributes.
        int size = (int) (8 * density);
        int margin = (int) (4 * density);
        for (int i = 0; i < count; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.DKGRAY);
            View dotView = new View(getContext());
            dotView.setBackground(dot);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            final int page = i;
            dotView.setOnClickListener(v -> {
                if (dotsClickable) {
                    viewPager.setCurrentItem(page);
                }
            });
            addView(dotView, params);
        }
        refreshDots();
    }

    /**
     * The current dot differs only by alpha, with none of the widening or animation of the real
     * indicator.
     */
    private void refreshDots() {
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(i == current ? 1f : FADED_ALPHA);
        }
    }
}
