/*
 * Creates or edits a bookkeeper record, depending on which constructor built the dialog: without a
 * DataBean it creates a record, and with one it edits that record by its creditor id. onCreate
 * wraps the form in the titled frame, fills in name and mobile in edit mode and installs the
 * confirm handler. That handler requires both fields and passes the caller's callback straight to
 * createBookkeeper or editBookkeeper.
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
import com.torberel.cashier.mvp.model.manager.order.BookkeeperBean;
import com.torberel.cashier.utils.Callback;
import com.torberel.cashier.utils.ToastUitl;

public class CreateBookkeeperDialog extends BaseDialog {
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_mobile)
    EditText tvMobile;
    @BindView(R.id.tv_remarks)
    EditText tvRemarks;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Record being edited; null means create mode, and this decides both the title and which
     * request confirm sends.
     */
    BookkeeperBean.DataBean dataBean;
    Callback callback;

    public CreateBookkeeperDialog(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    public CreateBookkeeperDialog(@NonNull Context context, BookkeeperBean.DataBean dataBean, Callback callback) {
        super(context);
        this.dataBean = dataBean;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The titled frame must exist before ButterKnife.bind, since the bound ids live in the
        // content layout inside it.
        setContentViewTitle(R.layout.dialog_create_bookkeeper, dataBean == null ? "新增签单人" : context.getString(R.string.edit_sign_bill));
        ButterKnife.bind(this);
        // Remarks are not filled in, so an edit sends whatever is typed in that field, or empty
        // text if nothing is.
        if (dataBean != null) {
            tvName.setText(dataBean.getCreditor_name());
            tvMobile.setText(dataBean.getMobile());
        }
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvName.getText().toString().isEmpty()) {
                    ToastUitl.show(tvName.getHint().toString());
                    return;
                }
                if (tvMobile.getText().toString().isEmpty()) {
                    ToastUitl.show(tvMobile.getHint().toString());
                    return;
                }
                // Nothing here dismisses the dialog after the request; the result goes only to the
                // callback.
                if (dataBean == null) {
                    CommonController.getInstance(getContext()).createBookkeeper(
                            tvName.getText().toString(),
                            tvMobile.getText().toString(),
                            tvRemarks.getText().toString(),
                            callback);
                } else {
                    CommonController.getInstance(getContext()).editBookkeeper(
                            dataBean.getCreditorId(),
                            tvName.getText().toString(),
                            tvMobile.getText().toString(),
                            tvRemarks.getText().toString(),
                            callback);
                }
            }
        });
    }
}
