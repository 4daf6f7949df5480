/*
 * Draws one weekday cell as either a themed "finished" image or an outlined ring with the day
 * label, as chosen by setDayState.
 */
package com.selravel.result.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.DayBinding;
import app.resources.AttrIds;
import app.resources.DimenRes2;
import theme2.ThemeHelper;

public class DayView extends ConstraintLayout {
    DayBinding binding;
    private ThemeHelper theme = ThemeHelper.getInstance();

    public DayView(Context context) {
        this(context, null);
    }

    public DayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DayBinding.inflate(LayoutInflater.from(getContext()), this);
        // The unfinished ring gets its stroke once at construction, qb_px_2 wide and coloured with
        // the calendar week background, so setDayState only toggles visibility.
        theme.setBackgroundStroke(
                binding.noFinishAmenIv,
                (int) getResources().getDimension(DimenRes2.qb_px_2),
                theme.getColor(AttrIds.commonCalendarWeekBg)
        );
    }


    /**
     * Finished days show only the amenResult drawable and hide the label, although its text is
     * still set. Unfinished days show the ring and the label.
     */
    public void setDayState(String dayName, boolean isFinishAmen) {
        binding.tvDay.setText(dayName);
        if (isFinishAmen) {
            binding.finishAmenIv.setVisibility(VISIBLE);
            binding.noFinishAmenIv.setVisibility(GONE);
            binding.tvDay.setVisibility(GONE);
            binding.finishAmenIv.setImageDrawable(theme.getDrawable2(getContext(), AttrIds.amenResult));
        } else {
            binding.finishAmenIv.setVisibility(GONE);
            binding.noFinishAmenIv.setVisibility(VISIBLE);
            binding.tvDay.setVisibility(VISIBLE);
        }
    }
}
