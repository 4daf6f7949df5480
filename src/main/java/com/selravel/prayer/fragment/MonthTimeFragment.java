/*
 * Monthly carousel: key "month", entries from StudyStatistics.getWeekDataListWithMonths, and the
 * chosen index kept in static currentIndex, shared by all instances.
 */
package com.selravel.prayer.fragment;

import com.selravel.bean.WeekData;

import java.util.List;

import app.remind.StudyStatistics;

public class MonthTimeFragment extends BaseStudyTimeFragment {

    public static int currentIndex = 0;

    @Override
    String getPeriodKey() {
        return "month";
    }

    @Override
    List<WeekData> loadWeekData() {
        return StudyStatistics.getInstance().getWeekDataListWithMonths();
    }

    @Override
    void setCurrentIndex(int index) {
        currentIndex = index;
    }
}
