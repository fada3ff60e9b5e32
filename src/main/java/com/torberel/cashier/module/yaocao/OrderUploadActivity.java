/*
 * Screen that uploads a chosen date and time through CommonController. onCreate binds the views
 * with ButterKnife, then wires the controls: the date text starts at the current time, a
 * DateDialog writes the picked string back into that same text, and confirm uploads whatever the
 * text shows. The text view is the only state passed between dialog and upload. A successful
 * upload shows a toast and closes the screen, and the back control closes it without uploading.
 */
package com.torberel.cashier.module.yaocao;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torberel.cashier.R;
import com.torberel.cashier.core.BaseActivity;
import com.torberel.cashier.mvp.CommonController;
import com.torberel.cashier.ui.dialog.DateDialog;
import com.torberel.cashier.utils.Callback;
import com.torberel.cashier.utils.DateTimeUtil;
import com.torberel.cashier.utils.ToastUitl;

import java.util.Date;

public class OrderUploadActivity extends BaseActivity {

    @BindView(R.id.btn_date)
    TextView btnDate;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.base_back)
    LinearLayout baseBack;
    @BindView(R.id.base_title)
    TextView baseTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_upload);
        // Binding must come before the listeners below, since the annotated view fields are null
        // until then.
        ButterKnife.bind(this);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is sent exactly as displayed, so its format is whatever the default or
                // the dialog last wrote.
                CommonController.getInstance(OrderUploadActivity.this)
                        .uploadOrder(btnDate.getText().toString(), new Callback() {
                            @Override
                            public void success(Object bean) {
                                ToastUitl.show("上传成功！");
                                OrderUploadActivity.this.finish();
                            }
                        });
            }
        });

        // Created once and reused for every tap on the date text.
        dateDialog = new DateDialog(this, true, new Callback<String>() {
            @Override
            public void success(String date) {
                btnDate.setText(date);
            }
        });

        // Default is the current moment in the pattern yyyy-MM-dd HH:mm:ss, used if the dialog is
        // never opened.
        btnDate.setText(DateTimeUtil.formatDateTime(new Date(), "yyyy-MM-dd HH:mm:ss"));
        btnDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateDialog.show();
            }
        });


        baseBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderUploadActivity.this.finish();
            }
        });
    }

    DateDialog dateDialog;
}
