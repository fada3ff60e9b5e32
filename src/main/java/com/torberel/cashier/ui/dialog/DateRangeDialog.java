/*
 * Lets the user pick a start and an end date on two wheels and, on confirm, checks them with
 * DateTimeUtil.compareDate before handing both back through the callback as yyyy.MM.dd strings in
 * a map. Both dates start as the moment onCreate runs and are replaced only by the wheels'
 * selection listeners. Close and back dismiss without calling the callback.
 */
package com.torberel.cashier.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.torberel.cashier.R;
import com.torberel.cashier.utils.Callback;
import com.torberel.cashier.utils.DateTimeUtil;
import com.torberel.cashier.utils.ToastUitl;

import java.util.Date;
import java.util.HashMap;

public class DateRangeDialog extends BaseDialog {
    /**
     * Receives a map keyed start_date and end_date; callers read the values by those exact keys.
     */
    Callback<HashMap<String,String>> callback;
    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.start_date)
    WheelDatePicker startDate;
    @BindView(R.id.end_date)
    WheelDatePicker endDate;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Kept as Date values and formatted only on confirm.
     */
    Date start_date;
    Date end_date;
    public DateRangeDialog(@NonNull Context context, Callback<HashMap<String,String>> callback) {
        super(context);
        this.callback=callback;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_range);
        // Binding needs the layout set just above to find both wheels and the buttons by id.
        ButterKnife.bind(this);
        start_date = new Date();
        end_date = new Date();

        // INVISIBLE hides the day, month and year labels while keeping their space in the layout.
        startDate.getTextViewDay().setVisibility(View.INVISIBLE);
        startDate.getTextViewMonth().setVisibility(View.INVISIBLE);
        startDate.getTextViewYear().setVisibility(View.INVISIBLE);
        endDate.getTextViewDay().setVisibility(View.INVISIBLE);
        endDate.getTextViewMonth().setVisibility(View.INVISIBLE);
        endDate.getTextViewYear().setVisibility(View.INVISIBLE);
        startDate.setIndicator(true);
        startDate.setIndicatorColor(getContext().getResources().getColor(R.color.colorPrimary));
        startDate.setSelectedItemTextColor(getContext().getResources().getColor(R.color.black));

        // Both wheels share the same year range, three years either side of the current year.
        startDate.getWheelYearPicker().setYearFrame(DateTimeUtil.getCurrentYear()-3
                , DateTimeUtil.getCurrentYear()+3);
        startDate.setItemTextSize((int) getContext().getResources().getDimension(R.dimen.dp_8));
        endDate.setIndicator(true);
        endDate.setIndicatorColor(getContext().getResources().getColor(R.color.colorPrimary));
        endDate.setSelectedItemTextColor(getContext().getResources().getColor(R.color.black));

        endDate.getWheelYearPicker().setYearFrame(DateTimeUtil.getCurrentYear()-3
                , DateTimeUtil.getCurrentYear()+3);
        endDate.setItemTextSize((int) getContext().getResources().getDimension(R.dimen.dp_8));
        // Each listener overwrites only its own end of the range; the other keeps its last value.
        startDate.setOnDateSelectedListener(new WheelDatePicker.OnDateSelectedListener() {
            @Override
            public void onDateSelected(WheelDatePicker picker, Date selected) {
                start_date=selected;
            }
        });
        endDate.setOnDateSelectedListener(new WheelDatePicker.OnDateSelectedListener() {
            @Override
            public void onDateSelected(WheelDatePicker picker, Date selected) {
                end_date=selected;
            }
        });

    }
    @OnClick({R.id.btn_close, R.id.btn_back, R.id.btn_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.btn_back:
                dismiss();
                break;
            case R.id.btn_confirm:
                // When compareDate returns false the error toast shows and the dialog stays open,
                // so the user can adjust the wheels and confirm again; no map is sent.
                if (!DateTimeUtil.compareDate(start_date,end_date)){
                    ToastUitl.show(context.getString(R.string.err_date_tips));
                    return;
                }
                HashMap<String,String> map = new HashMap<>();
                // This dot-separated pattern differs from the dash-separated one DateDialog uses,
                // so callers of the two dialogs receive different date formats.
                map.put("start_date",DateTimeUtil.formatDateTime(start_date,"yyyy.MM.dd"));
                map.put("end_date",DateTimeUtil.formatDateTime(end_date,"yyyy.MM.dd"));
                callback.success(map);
                dismiss();
                break;
        }
    }
}
