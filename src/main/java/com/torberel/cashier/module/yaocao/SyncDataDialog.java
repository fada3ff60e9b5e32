/*
 * Offers three actions from MainActivity: a confirmed sync of the goods catalogue, opening
 * SyncActivity, and opening OrderUploadActivity. The sync button first shows a confirmation
 * MsgDialog. Its callback shows the host's loading indicator, starts syncGoods and closes the
 * confirmation, and the sync callback hides the indicator and dismisses this dialog only on a 200
 * result. Each navigation button starts its activity and then dismisses this dialog.
 */
package com.torberel.cashier.module.yaocao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.torberel.cashier.R;
import com.torberel.cashier.mvp.CommonController;
import com.torberel.cashier.ui.activity.MainActivity;
import com.torberel.cashier.ui.dialog.BaseDialog;
import com.torberel.cashier.ui.dialog.MsgDialog;
import com.torberel.cashier.utils.Callback;
import com.torberel.cashier.utils.ToastUitl;

public class SyncDataDialog extends BaseDialog {
    public SyncDataDialog(@NonNull Context context) {
        super(context);
    }

    MsgDialog msgDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sync_data);
        findViewById(R.id.btn_sync).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msgDialog = new MsgDialog(context,
                        "准备本地初始化商品库，已存在的商品不会修改，新商品将会保存在商品仓库中，请编辑库存/售价后上架。", "取消", "确定入库", new Callback() {
                    @Override
                    public void success(Object o) {
                        ((MainActivity)context).showLoad();
                        // The cast needs this dialog to be shown from a MainActivity context; any
                        // other context fails here with a ClassCastException.
                        CommonController.getInstance((MainActivity)context).syncGoods(new Callback<Integer>() {
                            @Override
                            public void success(Integer o) {
                                // The Integer is unboxed, so its value is compared; any code other
                                // than 200 leaves this dialog open for another try, while the
                                // loading indicator is hidden in every case.
                                if (o == 200){
                                    ToastUitl.show("同步成功");
                                    dismiss();
                                }
                                ((MainActivity)context).hintLoad();
                            }
                        });
                        // Closes the confirmation as soon as the sync starts, without waiting for
                        // its result.
                        msgDialog.dismiss();
                    }
                });
                msgDialog.show();
            }
        });

        findViewById(R.id.btn_stock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, SyncActivity.class));
                dismiss();
            }
        });

        findViewById(R.id.btn_all_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, OrderUploadActivity.class));
                dismiss();
            }
        });
    }
}
