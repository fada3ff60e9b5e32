/*
 * Stand-in for WheelPicker (com.aigestudio.wheelpicker), written from this app's callers:
 * the year wheel of a WheelDatePicker, offering the years of setYearFrame (by default from
 * 1000 to 3000), with the current year selected at first.
 */
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelYearPicker extends WheelPicker {

    private int yearStart = 1000;
    private int yearEnd = 3000;

    public WheelYearPicker(Context context) {
        this(context, null);
    }

    public WheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        setYearFrame(yearStart, yearEnd);
        setSelectedItemPosition(year - yearStart);
    }

    /** Offers the years from {@code start} to {@code end}; the selected year stays if it is among them. */
    public void setYearFrame(int start, int end) {
        int year = yearStart + getCurrentItemPosition();
        yearStart = start;
        yearEnd = end;
        List<Integer> years = new ArrayList<>();
        for (int y = start; y <= end; y++)
            years.add(y);
        setData(years);
        setSelectedItemPosition(Math.min(Math.max(year, start), end) - start);
    }

    /** The selected year. */
    int selectedYear() {
        return yearStart + getCurrentItemPosition();
    }
}
