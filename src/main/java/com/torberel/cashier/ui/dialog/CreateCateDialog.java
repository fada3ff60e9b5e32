/*
 * Collects a name for a new goods category and sends it through editGoodsCate; the caller's
 * callback receives the result.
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
import com.torberel.cashier.utils.Callback;
import com.torberel.cashier.utils.ToastUitl;

public class CreateCateDialog extends BaseDialog {
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    Callback callback;

    public CreateCateDialog(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The titled frame is built before binding, because tv_name and btn_confirm are in the
        // content layout inside it.
        setContentViewTitle(R.layout.dialog_create_cate, "新建商品分类");
        ButterKnife.bind(this);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name shows the field's hint as the error and sends nothing.
                if (tvName.getText().toString().isEmpty()) {
                    ToastUitl.show(tvName.getHint().toString());
                    return;
                }
                // Only the name comes from the input and every other argument is fixed. Nothing
                // here closes the dialog after the request.
                CommonController.getInstance(getContext()).editGoodsCate(0, tvName.getText().toString(),0, "", "", callback);
            }
        });
    }
}
