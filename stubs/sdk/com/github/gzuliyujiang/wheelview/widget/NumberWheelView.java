// Stand-in for WheelView (com.github.gzuliyujiang), the wheel of the WheelPicker library that no
// registry serves here: not the real library. A NumberPicker over min..max in steps, shown with
// two digits.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Locale;

public class NumberWheelView extends NumberPicker {
    private int min;
    private int step = 1;
    private Typeface typeface;

    public NumberWheelView(Context context) {
        super(context);
    }

    /** Offers min, min + step, ... up to max, keeping the current number where it still fits. */
    public void setRange(int min, int max, int step) {
        int current = getCurrentNumber();
        this.min = min;
        this.step = Math.max(1, step);
        int count = (Math.max(min, max) - min) / this.step + 1;
        String[] labels = new String[count];
        for (int i = 0; i < count; i++) {
            labels[i] = String.format(Locale.US, "%02d", min + i * this.step);
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(count - 1);
        setDisplayedValues(labels);
        setCurrentNumber(current);
    }

    public int getCurrentNumber() {
        return min + getValue() * step;
    }

    public void setCurrentNumber(int number) {
        setValue(Math.max(0, Math.min(getMaxValue(), (number - min) / step)));
    }

    public Typeface getTypeface() {
        return typeface;
    }

    /** The typeface of the shown number. */
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            }
        }
        invalidate();
    }
}
