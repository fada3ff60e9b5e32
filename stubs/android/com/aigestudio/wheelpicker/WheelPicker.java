/*
 * Stand-in for WheelPicker (com.aigestudio.wheelpicker), written from this app's callers
 * (DateDialog, DateRangeDialog): a short column that shows the item before, the selected item
 * (framed in the indicator colour when the indicator is on) and the item after. A click on the
 * item before or after selects it and reports it to the OnItemSelectedListener.
 */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a vertical column of three TextViews holding the items before, at and after
 * selectedPosition, with empty text past either end of the data. Each setter stores its value and
 * calls refresh(), which rewrites all three rows and frames the middle one when the indicator is
 * on. A click on an outer row goes through selectByUser, the only place that calls the listener.
 * The library's WheelPicker draws a scrolling wheel instead; this stub has no scrolling.
 */
public class WheelPicker extends LinearLayout {

    private final TextView previousView;
    private final TextView selectedView;
    private final TextView nextView;
    private final List<Object> data = new ArrayList<>();
    private int selectedPosition;
    private boolean indicator;
    private int indicatorColor = 0xEE3333EE;
    private int itemTextColor = 0xFF888888;
    private int selectedItemTextColor = 0xFF000000;
    private OnItemSelectedListener onItemSelectedListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        previousView = addItemView(context);
        selectedView = addItemView(context);
        nextView = addItemView(context);
        previousView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectByUser(selectedPosition - 1);
            }
        });
        nextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectByUser(selectedPosition + 1);
            }
        });
        refresh();
    }

    private TextView addItemView(Context context) {
        TextView item = new TextView(context);
        item.setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        item.setPadding(pad, pad, pad, pad);
        addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return item;
    }

    public void setData(List data) {
        this.data.clear();
        if (data != null)
            this.data.addAll(data);
        if (selectedPosition >= this.data.size())
            selectedPosition = Math.max(0, this.data.size() - 1);
        refresh();
    }

    /** Selects {@code position} without reporting it. */
    public void setSelectedItemPosition(int position) {
        if (position < 0 || position >= data.size())
            return;
        selectedPosition = position;
        refresh();
    }

    public int getCurrentItemPosition() {
        return selectedPosition;
    }

    public void setIndicator(boolean hasIndicator) {
        this.indicator = hasIndicator;
        refresh();
    }

    public void setIndicatorColor(int color) {
        this.indicatorColor = color;
        refresh();
    }

    public void setSelectedItemTextColor(int color) {
        this.selectedItemTextColor = color;
        refresh();
    }

    /** Text size of the items, in pixels. */
    public void setItemTextSize(int size) {
        previousView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        selectedView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        nextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    private void selectByUser(int position) {
        if (position < 0 || position >= data.size())
            return;
        selectedPosition = position;
        refresh();
        if (onItemSelectedListener != null)
            onItemSelectedListener.onItemSelected(this, data.get(position), position);
    }

    private void refresh() {
        previousView.setText(textAt(selectedPosition - 1));
        selectedView.setText(textAt(selectedPosition));
        nextView.setText(textAt(selectedPosition + 1));
        previousView.setTextColor(itemTextColor);
        nextView.setTextColor(itemTextColor);
        selectedView.setTextColor(selectedItemTextColor);
        if (indicator) {
            GradientDrawable frame = new GradientDrawable();
            frame.setStroke((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()), indicatorColor);
            selectedView.setBackground(frame);
        } else {
            selectedView.setBackground(null);
        }
    }

    private String textAt(int position) {
        return position >= 0 && position < data.size() ? String.valueOf(data.get(position)) : "";
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
