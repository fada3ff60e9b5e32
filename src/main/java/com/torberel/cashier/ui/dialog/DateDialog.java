/*
 * Shows a date wheel and, when the constructor flag asks for it, hour, minute and second wheels,
 * and returns the chosen value as a string through the callback on confirm. onCreate seeds the
 * date and time fields with the current moment, then lets each wheel's selection listener
 * overwrite its own field, so confirm reports whatever the listeners last stored. Back and close
 * dismiss without calling the callback.
 */
package com.torberel.cashier.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.torberel.cashier.R;
import com.torberel.cashier.utils.Callback;
import com.torberel.cashier.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DateDialog extends BaseDialog{


    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.wheel_date)
    WheelDatePicker wheelDate;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_hh)
    WheelPicker tvHh;
    @BindView(R.id.tv_mm)
    WheelPicker tvMm;
    @BindView(R.id.hh_unit)
    TextView hhUnit;
    @BindView(R.id.mm_unit)
    TextView mmUnit;
    @BindView(R.id.tv_ss)
    WheelPicker tvSs;
    @BindView(R.id.ss_unit)
    TextView ssUnit;
    List<Integer> hhlist = new ArrayList<>();
    List<Integer> mmlist = new ArrayList<>();
    List<Integer> sslist = new ArrayList<>();
    Callback <String>callback;
    /**
     * Decides both whether the time wheels are filled and shown in onCreate and whether the
     * confirmed string includes a time.
     */
    boolean showTime;
    /**
     * Held as yyyy-MM-dd text rather than a Date, so it can be joined directly into the result
     * string.
     */
    String date;
    int hh;
    int mm;
    int ss;

    /**
     * isShowTime is unboxed into the boolean field, so passing null throws NullPointerException
     * here.
     */
    public DateDialog(@NonNull Context context, Boolean isShowTime, Callback<String>callback) {
        super(context);
        this.showTime=isShowTime;
        this.callback=callback;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date);
        // Must follow setContentView, because binding finds every wheel and label by id in that
        // layout.
        ButterKnife.bind(this);
        // Today's date and the current clock values become the result if the user confirms without
        // moving any wheel.
        date = DateTimeUtil.formatDateTime(new Date(),"yyyy-MM-dd");
        mm = DateTimeUtil.getCurrentMM();
        hh= DateTimeUtil.getCurrentHH();
        ss= DateTimeUtil.getCurrentSS();

        // The day, month and year labels are made visible here, whereas the range dialog hides
        // them.
        wheelDate.getTextViewDay().setVisibility(View.VISIBLE);
        wheelDate.getTextViewMonth().setVisibility(View.VISIBLE);
        wheelDate.getTextViewYear().setVisibility(View.VISIBLE);
        wheelDate.setIndicator(true);
        wheelDate.setIndicatorColor(getContext().getResources().getColor(R.color.colorPrimary));
        wheelDate.setSelectedItemTextColor(getContext().getResources().getColor(R.color.black));

        // The year wheel covers three years either side of the current year, seven in all; for
        // current year Y it runs from Y-3 to Y+3.
        wheelDate.getWheelYearPicker().setYearFrame(DateTimeUtil.getCurrentYear()-3
                , DateTimeUtil.getCurrentYear()+3);
        // getDimension returns pixels as a float; the cast drops any fraction.
        wheelDate.setItemTextSize((int) getContext().getResources().getDimension(R.dimen.dp_8));

        wheelDate.getTextViewDay().setTextColor(getContext().getResources().getColor(R.color.font_title));
        wheelDate.getTextViewMonth().setTextColor(getContext().getResources().getColor(R.color.font_title));
        wheelDate.getTextViewYear().setTextColor(getContext().getResources().getColor(R.color.font_title));
        hhUnit.setTextColor(getContext().getResources().getColor(R.color.font_title));
        mmUnit.setTextColor(getContext().getResources().getColor(R.color.font_title));
        ssUnit.setTextColor(getContext().getResources().getColor(R.color.font_title));
        // Without showTime the time wheels are neither filled nor made visible here, and the
        // confirmed string carries no time part.
        if (showTime){

            hhUnit.setVisibility(View.VISIBLE);
            mmUnit.setVisibility(View.VISIBLE);
            ssUnit.setVisibility(View.VISIBLE);

            tvSs.setVisibility(View.VISIBLE);
            tvHh.setVisibility(View.VISIBLE);
            tvMm.setVisibility(View.VISIBLE);

            tvSs.setIndicator(true);
            tvSs.setIndicatorColor(getContext().getResources().getColor(R.color.colorPrimary));
            tvSs.setSelectedItemTextColor(getContext().getResources().getColor(R.color.black));

            tvHh.setIndicator(true);
            tvHh.setIndicatorColor(getContext().getResources().getColor(R.color.colorPrimary));
            tvHh.setSelectedItemTextColor(getContext().getResources().getColor(R.color.black));

            tvMm.setIndicator(true);
            tvMm.setIndicatorColor(getContext().getResources().getColor(R.color.colorPrimary));
            tvMm.setSelectedItemTextColor(getContext().getResources().getColor(R.color.black));
            // Each time wheel holds values starting at 0 (hours 0-23, minutes and seconds 0-59), so
            // a value sits at its own position and is read back with list.get(position).
            for(int i=0;i<24;i++){
                hhlist.add(i);
            }
            tvHh.setData(hhlist);

            for(int i=0;i<60;i++){
                mmlist.add(i);
            }
            tvMm.setData(mmlist);
            //ss
            for(int i=0;i<60;i++){
                sslist.add(i);
            }
            tvSs.setData(sslist);

            // Start the wheels at the current time. For example, hour 14 selects position 14,
            // which shows 14.
            tvHh.setSelectedItemPosition(hh);
            tvSs.setSelectedItemPosition(ss);
            tvMm.setSelectedItemPosition(mm);

        }

        // Each listener stores only its own wheel's value, so changing the date leaves the chosen
        // time untouched and the reverse.
        wheelDate.setOnDateSelectedListener(new WheelDatePicker.OnDateSelectedListener() {
            @Override
            public void onDateSelected(WheelDatePicker picker, Date selected) {
                date=DateTimeUtil.formatDateTime(selected,"yyyy-MM-dd");
            }
        });
        tvHh.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                hh = hhlist.get(position);
            }
        });

        tvMm.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                mm = mmlist.get(position);
            }
        });

        tvSs.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                ss = sslist.get(position);
            }
        });
    }


    /**
     * The three buttons share one handler and are told apart by view id.
     */
    @OnClick({R.id.btn_back, R.id.btn_close, R.id.btn_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                dismiss();
                break;
            case R.id.btn_confirm:
                if (showTime){
                    // Numbers are joined without zero padding: the date, a space, then hh:mm:ss,
                    // so 9 h 5 min 7 s gives the date followed by " 9:5:7".
                    callback.success(date+" "+hh+":"+mm+":"+ss);
                }else{
                    callback.success(date);
                }

                // The callback runs before dismiss, so the dialog is still showing while the
                // caller handles the value.
                dismiss();
                break;
            case R.id.btn_close:
                dismiss();
                break;
        }
    }
}
