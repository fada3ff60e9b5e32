/*
 * Validates five supplier text fields and, when all are non-empty, passes their text and the
 * caller's callback to CommonController.createSupplier. Views are bound in onCreate, so the
 * confirm handler depends on onCreate having run first.
 */
package com.torberel.cashier.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torberel.cashier.R;
import com.torberel.cashier.mvp.CommonController;
import com.torberel.cashier.utils.Callback;
import com.torberel.cashier.utils.ToastUitl;

public class CreateSupplierDialog extends BaseDialog{

    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_contacts)
    EditText tvContacts;
    @BindView(R.id.tv_mobile)
    EditText tvMobile;
    @BindView(R.id.tv_addr)
    EditText tvAddr;
    @BindView(R.id.tv_remarks)
    EditText tvRemarks;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    Callback callback;

    public CreateSupplierDialog(@NonNull Context context,Callback callback) {
        super(context);
        this.callback=callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks up each field's view by id in this layout, so the layout must be set
        // before ButterKnife.bind.
        setContentViewTitle(R.layout.dialog_create_supplier,"新建供应商");
        ButterKnife.bind(this);
    }


    @OnClick(R.id.btn_confirm)
    public void onClick() {
        if (tvName.getText().toString().isEmpty()){
            ToastUitl.show(tvName.getHint().toString());
            return;
        }
        if (tvContacts.getText().toString().isEmpty()){
            ToastUitl.show(tvContacts.getHint().toString());
            return;
        }
        if (tvMobile.getText().toString().isEmpty()){
            ToastUitl.show(tvMobile.getHint().toString());
            return;
        }
        if (tvAddr.getText().toString().isEmpty()){
            ToastUitl.show(tvAddr.getHint().toString());
            return;
        }
        if (tvRemarks.getText().toString().isEmpty()){
            ToastUitl.show("请输入备注");
            return;
        }
        CommonController.getInstance(getContext()).createSupplier(tvName.getText().toString(),tvContacts.getText().toString(),tvMobile.getText().toString(),
                tvAddr.getText().toString(),tvRemarks.getText().toString(),callback);
    }
}
