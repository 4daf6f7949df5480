/*
 * Shows one task row: a left icon, a title, and a status icon and an arrow icon whose visibility
 * shows whether the task is finished. The row's children come from a binding inflated into this
 * layout, and every setter writes straight into that binding.
 */
package com.selravel.prayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.DailyTaskBinding2;

public class DailyTaskView extends ConstraintLayout {

    public DailyTaskView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    DailyTaskBinding2 binding;

    private void inflateBinding() {
        binding = DailyTaskBinding2.inflate(LayoutInflater.from(getContext()), this);
    }

    public DailyTaskView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // In a layout editor preview no binding is created, so the setters must not be called
        // there.
        if (!isInEditMode()) {
            inflateBinding();
        }
    }


    public void setColor(int color) {
        binding.tvTitle.setTextColor(color);
    }

    public void setLeftIcon(@DrawableRes int id) {
        binding.ivMorning.setImageResource(id);
    }

    public void setState(int visibility) {
        binding.stateIv.setVisibility(visibility);
        binding.arrowIv.setVisibility(visibility);
    }

    public void setTvTitle(String title) {
        binding.tvTitle.setText(title);
    }

    /**
     * A finished task shows only the status icon and an unfinished one only the arrow, while the
     * int overload gives both icons the same visibility.
     */
    public void setState(boolean isFinish) {
        if (isFinish) {
            binding.stateIv.setVisibility(VISIBLE);
            binding.arrowIv.setVisibility(GONE);
        } else {
            binding.stateIv.setVisibility(GONE);
            binding.arrowIv.setVisibility(VISIBLE);
        }
    }
}
