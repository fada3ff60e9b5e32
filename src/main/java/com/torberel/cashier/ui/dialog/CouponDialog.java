/*
 * Asks for a coupon code, looks it up through getCouponData and hands the resulting CouponBean to
 * the caller's callback. The back button only closes the dialog. Confirm rejects an empty field
 * with a toast; otherwise it sends the trimmed code and closes the dialog only on a success reply.
 */
package com.torberel.cashier.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torberel.cashier.R;
import com.torberel.cashier.mvp.CommonController;
import com.torberel.cashier.mvp.model.goods.CouponBean;
import com.torberel.cashier.utils.Callback;
import com.torberel.cashier.utils.ToastUitl;

public class CouponDialog extends BaseDialog {
    @BindView(R.id.et_coupon_code)
    EditText etCouponCode;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    /**
     * Receives the found coupon; it is called from the lookup's success path, just before the
     * dialog is dismissed.
     */
    Callback<CouponBean> callback;

    public CouponDialog(@NonNull Context context, Callback<CouponBean> callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupon);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.btn_back, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                dismiss();
                break;
            case R.id.btn_confirm:
                // An empty field shows err_discount_null and sends no request.
                if (etCouponCode.getText().toString().isEmpty()) {
                    ToastUitl.show(context.getString(R.string.err_discount_null));
                    return;
                }
                CommonController.getInstance(getContext()).getCouponData(etCouponCode.getText().toString().trim(), new Callback<CouponBean>() {
                    @Override
                    public void success(CouponBean rst) {
                        // Because the coupon is forwarded before dismiss, the caller has it by the
                        // time the dialog closes. Without a success reply the dialog stays open.
                        callback.success(rst);
                        dismiss();
                    }
                });
                break;
        }
    }
}
