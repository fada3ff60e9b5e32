/*
 * Asks for one line of text under a given title and returns it through a callback. When a
 * StockWarnBean is given, the field starts with its stock warning count. The title also serves as
 * the hint, and the confirm button shows that hint as a toast when the field is empty, keeping the
 * dialog open. Non-empty text goes to the callback, and then the dialog closes.
 */
package com.torberel.cashier.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torberel.cashier.R;
import com.torberel.cashier.mvp.model.manager.goods.StockWarnBean;
import com.torberel.cashier.utils.Callback;
import com.torberel.cashier.utils.ToastUitl;

public class InputDialog extends BaseDialog {
    @BindView(R.id.ed_view)
    public EditText edView;
    StockWarnBean stockWarnBean;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    String title;
    Callback<String> callback;

    public InputDialog(Context context, StockWarnBean stockWarnBean, String title, Callback<String> callback) {
        super(context);
        this.stockWarnBean = stockWarnBean;
        this.title = title;
        this.callback = callback;
    }

    public InputDialog(Context context, String title, Callback<String> callback) {
        super(context);
        this.title = title;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewTitle(R.layout.dialog_input, title);
        ButterKnife.bind(this);
        if (stockWarnBean != null) {
            edView.setText(stockWarnBean.getStock_warn_count() + "");
        }
        edView.setHint(title);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty string is refused; whitespace or non-numeric text is passed on
                // unchanged.
                if (edView.getText().toString().isEmpty()) {
                    ToastUitl.show(edView.getHint().toString());
                    return;
                }
                callback.success(edView.getText().toString());
                dismiss();
            }
        });
    }

}
