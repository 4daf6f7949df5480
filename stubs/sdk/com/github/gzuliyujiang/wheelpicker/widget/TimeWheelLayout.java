// Stand-in for WheelPicker (com.github.gzuliyujiang), a picker library that no registry serves
// here: not the real library. Hour and minute wheels, kept inside the range that setRange gives.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.contract.OnTimeSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelview.widget.NumberWheelView;

public class TimeWheelLayout extends LinearLayout {
    private final NumberWheelView hourWheel;
    private final NumberWheelView minuteWheel;
    private TimeEntity startValue = TimeEntity.target(0, 0, 0);
    private TimeEntity endValue = TimeEntity.target(23, 59, 59);
    private int hourStep = 1;
    private int minuteStep = 1;
    private OnTimeSelectedListener onTimeSelectedListener;

    public TimeWheelLayout(Context context) {
        this(context, null);
    }

    public TimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        hourWheel = addWheel(context);
        minuteWheel = addWheel(context);
        NumberWheelView.OnValueChangeListener listener = (picker, oldVal, newVal) -> {
            updateMinuteWheel();
            if (onTimeSelectedListener != null) {
                // The second is always 0 here for the same reason, whatever second the caller set.
                onTimeSelectedListener.onTimeSelected(getSelectedHour(), getSelectedMinute(), 0);
            }
        };
        hourWheel.setOnValueChangedListener(listener);
        minuteWheel.setOnValueChangedListener(listener);
        setRange(startValue, endValue, startValue);
    }

    private NumberWheelView addWheel(Context context) {
        NumberWheelView wheel = new NumberWheelView(context);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** The wheels offer every hourStep-th hour and every minuteStep-th minute. */
    public void setTimeStep(int hourStep, int minuteStep, int secondStep) {
        // secondStep is ignored, since this stub has no second wheel; WheelPicker's
        // TimeWheelLayout has one and steps it by this value.
        this.hourStep = hourStep;
        this.minuteStep = minuteStep;
        int hour = getSelectedHour();
        int minute = getSelectedMinute();
        setRange(startValue, endValue, TimeEntity.target(hour, minute, 0));
    }

    public void setRange(TimeEntity startValue, TimeEntity endValue, TimeEntity defaultValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        hourWheel.setRange(startValue.getHour(), endValue.getHour(), hourStep);
        hourWheel.setCurrentNumber(defaultValue.getHour());
        updateMinuteWheel();
        minuteWheel.setCurrentNumber(defaultValue.getMinute());
    }

    /** Narrows the minute wheel to what the range allows for the chosen hour. */
    private void updateMinuteWheel() {
        int hour = getSelectedHour();
        int first = hour == startValue.getHour() ? startValue.getMinute() : 0;
        int last = hour == endValue.getHour() ? endValue.getMinute() : 59;
        minuteWheel.setRange(first, last, minuteStep);
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener onTimeSelectedListener) {
        this.onTimeSelectedListener = onTimeSelectedListener;
    }

    public NumberWheelView getHourWheelView() {
        return hourWheel;
    }

    public NumberWheelView getMinuteWheelView() {
        return minuteWheel;
    }

    public int getSelectedHour() {
        return hourWheel.getCurrentNumber();
    }

    public int getSelectedMinute() {
        return minuteWheel.getCurrentNumber();
    }
}
