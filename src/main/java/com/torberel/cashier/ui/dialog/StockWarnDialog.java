/*
 * Dialog that edits the stock warning of one stock record: an on/off switch and a threshold. It
 * fills both controls from the given record when created. On confirm it sends the record id, the
 * switch state as 1 or 0 and the threshold text to goodsStockSave with the caller's callback.
 */
package com.torberel.cashier.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torberel.cashier.R;
import com.torberel.cashier.mvp.CommonController;
import com.torberel.cashier.mvp.model.manager.goods.StockBean;
import com.torberel.cashier.utils.Callback;
import com.torberel.cashier.utils.ToastUitl;
import com.suke.widget.SwitchButton;

public class StockWarnDialog extends BaseDialog {
    @BindView(R.id.warn_switch)
    SwitchButton warnSwitch;
    @BindView(R.id.ed_warn_count)
    EditText edWarnCount;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    Callback callback;
    StockBean stockBean;
    public StockWarnDialog(@NonNull Context context, StockBean stockBean, Callback callback) {
        super(context);
        this.callback = callback;
        this.stockBean = stockBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewTitle(R.layout.dialog_stock_warn, "库存预警");
        ButterKnife.bind(this);
        // The switch is on only when the stored flag is exactly 1; any other value shows it off.
        warnSwitch.setChecked(stockBean.getWarn_stock_switch() == 1);
        // The threshold number is shown as text so the user edits it directly.
        edWarnCount.setText(stockBean.getWarn_stock() + "");
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is refused, with a toast asking for a warning value; the
                // text is sent as typed, without being converted to a number.
                if (edWarnCount.getText().toString().isEmpty()){
                    ToastUitl.show("请输入库存预警值");
                    return;
                }
                CommonController.getInstance(context).goodsStockSave(stockBean.getId(), warnSwitch.isChecked()?1:0, edWarnCount.getText().toString(), callback);
            }
        });

    }
}
