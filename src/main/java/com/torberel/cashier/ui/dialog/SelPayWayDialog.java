/*
 * Shows a choice between two payment ways and reports the tapped one through a callback. The
 * constructor records which of the two modes the caller allows, and the click handlers installed
 * in onCreate check those flags before reporting.
 */
package com.torberel.cashier.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torberel.cashier.R;
import com.torberel.cashier.utils.Callback;
import com.torberel.cashier.utils.ToastUitl;

public class SelPayWayDialog extends BaseDialog {
    @BindView(R.id.btn_alipay)
    ImageView   btnAlipay;
    @BindView(R.id.btn_wechat)
    ImageView   btnWechat;

    Callback<String> callback;
    /**
     * Both flags default to false and are set only by the constructor; each one gates one button.
     */
    boolean mobileWayScan = false;
    boolean mobileWayQrcode =false;


    public SelPayWayDialog(@NonNull Context context,boolean mobileWayScan,boolean mobileWayQrcode, Callback<String> callback) {
        super(context);
        this.callback = callback;
        this.mobileWayScan = mobileWayScan;
        this.mobileWayQrcode = mobileWayQrcode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sel_payway);
        ButterKnife.bind(this);
        btnAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // btnAlipay depends on mobileWayQrcode and reports "Qrcode". When the flag is
                // false it shows a toast and skips the callback; nothing here dismisses the dialog
                // in either case.
                if(!mobileWayQrcode){
                    ToastUitl.show("暂不支持");
                    return;
                }
                callback.success("Qrcode");
            }
        });
        btnWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // btnWechat is gated by mobileWayScan in the same way and reports "Scan".
                if(!mobileWayScan){
                    ToastUitl.show("暂不支持");
                    return;
                }
                callback.success("Scan");
            }
        });
    }


}
