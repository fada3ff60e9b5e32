/*
 * Stand-in for WheelPicker (com.aigestudio.wheelpicker), written from this app's callers
 * (DateDialog, DateRangeDialog): a row of year, month and day wheels, each followed by its
 * label, starting at today. A change on any wheel reports the date to the OnDateSelectedListener.
 */
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Lays out year, month and day wheels side by side, each with its label, starting at today's date.
 * Month and day positions count from 0, so position 0 means January and the 1st. A choice on the
 * year or month wheel calls refreshDays, which offers that month's days and keeps the day within
 * range without reporting it. Every choice then reports a Date built from the three positions.
 */
public class WheelDatePicker extends LinearLayout implements WheelPicker.OnItemSelectedListener {

    private final WheelYearPicker yearPicker;
    private final WheelPicker monthPicker;
    private final WheelPicker dayPicker;
    private final TextView textViewYear;
    private final TextView textViewMonth;
    private final TextView textViewDay;
    private OnDateSelectedListener onDateSelectedListener;

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Calendar today = Calendar.getInstance();

        yearPicker = new WheelYearPicker(context);
        textViewYear = label(context, "年");
        monthPicker = new WheelPicker(context);
        textViewMonth = label(context, "月");
        dayPicker = new WheelPicker(context);
        textViewDay = label(context, "日");
        addView(yearPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(textViewYear);
        addView(monthPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(textViewMonth);
        addView(dayPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(textViewDay);

        monthPicker.setData(numbers(12));
        monthPicker.setSelectedItemPosition(today.get(Calendar.MONTH));
        refreshDays();
        dayPicker.setSelectedItemPosition(today.get(Calendar.DAY_OF_MONTH) - 1);

        yearPicker.setOnItemSelectedListener(this);
        monthPicker.setOnItemSelectedListener(this);
        dayPicker.setOnItemSelectedListener(this);
    }

    private static TextView label(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        return label;
    }

    private static List<Integer> numbers(int count) {
        List<Integer> list = new ArrayList<>();
        for (int i = 1; i <= count; i++)
            list.add(i);
        return list;
    }

    /** Offers the days of the selected month, keeping the selected day where it still exists. */
    private void refreshDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(yearPicker.selectedYear(), monthPicker.getCurrentItemPosition(), 1);
        int day = dayPicker.getCurrentItemPosition();
        dayPicker.setData(numbers(c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        dayPicker.setSelectedItemPosition(Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH) - 1));
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        if (picker != dayPicker)
            refreshDays();
        if (onDateSelectedListener != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(yearPicker.selectedYear(), monthPicker.getCurrentItemPosition(), dayPicker.getCurrentItemPosition() + 1);
            onDateSelectedListener.onDateSelected(this, c.getTime());
        }
    }

    public TextView getTextViewYear() {
        return textViewYear;
    }

    public TextView getTextViewMonth() {
        return textViewMonth;
    }

    public TextView getTextViewDay() {
        return textViewDay;
    }

    public WheelYearPicker getWheelYearPicker() {
        return yearPicker;
    }

    public void setIndicator(boolean hasIndicator) {
        yearPicker.setIndicator(hasIndicator);
        monthPicker.setIndicator(hasIndicator);
        dayPicker.setIndicator(hasIndicator);
    }

    public void setIndicatorColor(int color) {
        yearPicker.setIndicatorColor(color);
        monthPicker.setIndicatorColor(color);
        dayPicker.setIndicatorColor(color);
    }

    public void setSelectedItemTextColor(int color) {
        yearPicker.setSelectedItemTextColor(color);
        monthPicker.setSelectedItemTextColor(color);
        dayPicker.setSelectedItemTextColor(color);
    }

    /** Text size of the items, in pixels. */
    public void setItemTextSize(int size) {
        yearPicker.setItemTextSize(size);
        monthPicker.setItemTextSize(size);
        dayPicker.setItemTextSize(size);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.onDateSelectedListener = listener;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(WheelDatePicker picker, Date date);
    }
}
