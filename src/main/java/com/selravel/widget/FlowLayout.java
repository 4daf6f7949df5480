/*
 * Arranges children left to right in rows. It wraps to a new row when the next child would pass
 * the width offered by the parent, or when the previous child asked for a break. onMeasure
 * measures each child, stores its top-left corner in the child's FlowLayoutParams and sizes the
 * layout to the widest row and the summed row heights. onLayout only reads those stored corners,
 * so it relies on a measure pass having run over the same children first.
 */
package com.selravel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.resources.StyleableIds;

public class FlowLayout extends ViewGroup {
    private int horizontalSpacing;
    private int verticalSpacing;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both spacings fall back to 0 pixels when the attribute is absent; recycling in finally
        // releases the TypedArray even if a read throws.
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.FlowLayout);
        try {
            horizontalSpacing = array.getDimensionPixelSize(StyleableIds.FlowLayout_horizontalSpacing, 0);
            verticalSpacing = array.getDimensionPixelSize(StyleableIds.FlowLayout_verticalSpacing, 0);
        } finally {
            array.recycle();
        }
    }

    @Override
    public FlowLayoutParams generateDefaultLayoutParams() {
        return new FlowLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public FlowLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new FlowLayoutParams(getContext(), attrs);
    }

    /**
     * Params from another layout keep only width and height, so such a child gets the default
     * spacing and no line break.
     */
    @Override
    public FlowLayoutParams generateLayoutParams(LayoutParams p) {
        return new FlowLayoutParams(p.width, p.height);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof FlowLayoutParams;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            FlowLayoutParams param = (FlowLayoutParams) child.getLayoutParams();
            // The corner comes from the last onMeasure and is already relative to this view, so l
            // and t are not used; the size is the child's measured size.
            child.layout(FlowLayoutParams.getLayoutX(param), FlowLayoutParams.getLayoutY(param),
                    FlowLayoutParams.getLayoutX(param) + child.getMeasuredWidth(),
                    FlowLayoutParams.getLayoutY(param) + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight;
        int childAvailableWidth = parentWidth;
        int maxChildRight = getPaddingLeft();
        int usedTotalHeight = getPaddingTop();
        int requiredWidth = 0;
        // childRight holds the tallest child height in the current row, not an x coordinate, while
        // maxChildRight is the x where the next child starts.
        int childRight = requiredWidth;
        boolean brandNewLine = false;
        final int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            FlowLayoutParams param = (FlowLayoutParams) child.getLayoutParams();
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A row ends when the previous child set breakLine or this child would reach past the
            // spec width, e.g. spec 200, next x 150 and child width 60 gives 210, so it wraps.
            if (brandNewLine || childAvailableWidth < (maxChildRight + child.getMeasuredWidth())) {
                /* not enough space for current child. */
                brandNewLine = false;
                // The next row starts below the finished row plus vertical spacing, e.g. top
                // padding 5, row height 40 and spacing 6 put it at y 51.
                usedTotalHeight += (childRight + verticalSpacing);
                childRight = 0;
                /* update the current required width. */
                requiredWidth = (maxChildRight > requiredWidth) ? maxChildRight : requiredWidth;
                maxChildRight = getPaddingLeft();
            }

            // Any value other than the sentinel is used as pixels, added after this child.
            int childSpacing = (param.spacing == FlowLayoutParams.USE_DEFAULT_SPACING) ?
                    horizontalSpacing : param.spacing;
            FlowLayoutParams.setLayoutX(param, maxChildRight);
            FlowLayoutParams.setLayoutY(param, usedTotalHeight);

            // Example: left padding 10, spacing 8 and widths 50 then 60 give x 10 and 68, leaving
            // maxChildRight at 136.
            maxChildRight += (child.getMeasuredWidth() + childSpacing);
            childRight = (child.getMeasuredHeight() > childRight) ? child.getMeasuredHeight() : childRight;

            if (param.breakLine) {
                brandNewLine = true;
            }
        }
        // The last row never reaches the wrap branch, so its height and end x are counted here
        // before right and bottom padding; resolveSize then fits the wanted size to the parent's
        // spec.
        parentHeight = usedTotalHeight + childRight;
        requiredWidth = (maxChildRight > requiredWidth) ? maxChildRight : requiredWidth;
        parentWidth = requiredWidth + getPaddingRight();
        parentHeight = parentHeight + getPaddingBottom();

        setMeasuredDimension(resolveSize(parentWidth, widthMeasureSpec),
                resolveSize(parentHeight, heightMeasureSpec));
    }

    public static class FlowLayoutParams extends LayoutParams {
        /**
         * Integer.MAX_VALUE marks spacing as unset so the layout's own horizontalSpacing applies;
         * it is also the default read from attributes.
         */
        static final int USE_DEFAULT_SPACING = Integer.MAX_VALUE;

        /*
         * Horizontal spacing to be used when laying out this child. If
         * USE_DEFAULT_SPACING is specified, the horizontal spacing attribute
         * will apply.
         */
        public int spacing = USE_DEFAULT_SPACING;

        /*
         * Indicates if the child after this one should start on a new line.
         */
        public boolean breakLine;

        /**
         * Corner written by onMeasure and read back by onLayout.
         */
        private int layoutX;
        private int layoutY;

        public FlowLayoutParams(int width, int height) {
            super(width, height);
        }

        static int getLayoutX(FlowLayoutParams param) {
            return param.layoutX;
        }

        static int getLayoutY(FlowLayoutParams param) {
            return param.layoutY;
        }

        static void setLayoutX(FlowLayoutParams param, int layoutX) {
            param.layoutX = layoutX;
        }

        static void setLayoutY(FlowLayoutParams param, int layoutY) {
            param.layoutY = layoutY;
        }

        public FlowLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.FlowLayout_LayoutParams);
            try {
                spacing = a.getDimensionPixelSize(StyleableIds.FlowLayout_LayoutParams_layout_spacing,
                        USE_DEFAULT_SPACING);
                breakLine = a.getBoolean(StyleableIds.FlowLayout_LayoutParams_layout_breakLine, false);
            } finally {
                a.recycle();
            }
        }
    }
}
