/*
 * Builds a row of seven DayView cells with short weekday names, Sunday first. updateDays marks
 * each cell from amen data by position and remembers the cell whose date equals the given date if
 * that day is finished. highlightSelectedDay then moves the light view over that cell after
 * layout, and fades it out while AnimationEndListener runs the ring.
 */
package com.selravel.result.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.selravel.utils.CrashlyticsUtil;

import java.util.ArrayList;
import java.util.List;

import app.amen.AmenInfoBiz;
import app.binding.ViewWeekDayBinding;
import app.resources.AttrIds;
import app.resources.DimenRes2;
import app.resources.StringResources;
import app.ring.ItemRing;
import theme2.ThemeHelper;

public class WeekDayView extends RelativeLayout {
    ViewWeekDayBinding binding;
    /**
     * Index i here pairs with child cell i and with datePrays entry i.
     */
    List<String> weekNames = new ArrayList<>();
    DayView selectedDay;

    public WeekDayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekDayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        binding = ViewWeekDayBinding.inflate(LayoutInflater.from(getContext()), this);
        setGravity(Gravity.CENTER);
        weekNames.add(getResources().getString(StringResources.date_sunday_short));
        weekNames.add(getResources().getString(StringResources.date_monday_short));
        weekNames.add(getResources().getString(StringResources.date_tuesday_short));
        weekNames.add(getResources().getString(StringResources.date_wednesday_short));
        weekNames.add(getResources().getString(StringResources.date_thursday_short));
        weekNames.add(getResources().getString(StringResources.date_friday_short));
        weekNames.add(getResources().getString(StringResources.date_saturday_short));
        for (String dayName : weekNames) {
            DayView dayView = new DayView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(DimenRes2.qb_px_46), ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each cell is qb_px_46 wide; labels are assigned later in updateDays.
            binding.llDayContainer.addView(dayView, params);
        }

    }

    /**
     * Reads datePrays by child position, so the list needs at least as many entries as there are
     * cells. For example, if date equals datePrays.get(3) and that day has an amen, the fourth
     * cell becomes selectedDay.
     */
    public void updateDays(List<String> datePrays, String date) {
        for (int i = 0; i < binding.llDayContainer.getChildCount(); i++) {
            boolean isFinish = AmenInfoBiz.hasAnyAmenOnDate(datePrays.get(i));
            DayView dayView = (DayView) binding.llDayContainer.getChildAt(i);
            dayView.setDayState(weekNames.get(i), isFinish);
            dayView.binding.tvDay.setText(weekNames.get(i));
            if (isFinish && date.equals(datePrays.get(i))) {
                selectedDay = dayView;
            }
        }
    }

    public void highlightSelectedDay() {
        if (selectedDay == null) {
            return;
        }
        // Posted so the cell's layout position and width are known when the light is placed.
        selectedDay.post(this::animateLight);
    }

    private void animateLight() {
        int left = selectedDay.getLeft();
        // Centres the light on the cell. With left 200, light width 300 and cell width 100, the
        // offset is 100 and the translation is 100, so the light spans 100 to 400 around the cell
        // centre at 250.
        int offset = (binding.lightIv.getWidth() - selectedDay.getWidth()) / 2;
        binding.lightIv.setTranslationX(left - offset);
        binding.lightIv.setVisibility(VISIBLE);
        int lightWidth = binding.lightIv.getWidth();
        int lightHeight = binding.lightIv.getHeight();
        // With zero size the light stays visible but no ring or fade starts; the case is only
        // logged.
        if (lightWidth == 0 || lightHeight == 0) {
            CrashlyticsUtil.logException(new IllegalArgumentException("light size is 0"));
            return;
        }
        int[] drawableIds = new int[3];
        ThemeHelper theme = ThemeHelper.getInstance();
        drawableIds[0] = theme.getColor(AttrIds.rotatingLightAmen0);
        drawableIds[1] = theme.getColor(AttrIds.rotatingLightAmen1);
        drawableIds[2] = theme.getColor(AttrIds.rotatingLightAmen2);
        // Ring centred in the light view, with radius half its width, using the three theme
        // colours.
        ItemRing itemRing = new ItemRing(lightWidth / 2, lightHeight / 2, lightWidth / 2,
                drawableIds, 9, 7000, 360f / 18);
        // Fades the light from opaque to transparent linearly over 2000 ms; the listener starts
        // the ring at the start and stops it at the end.
        ObjectAnimator anim = ObjectAnimator.ofFloat(binding.lightIv, ALPHA, 1f, 0f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(2000);
        anim.addListener(new AnimationEndListener(this, itemRing));
        anim.start();
    }
}
