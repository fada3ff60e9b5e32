/*
 * Shows a title and message with cancel and confirm buttons. The three constructors differ only in
 * what they store: an explicit title, the tips string as title, or the tips string plus custom
 * button labels. onCreate applies those values after binding. Confirm calls the callback with null
 * and then dismisses, while cancel only dismisses.
 */
package com.torberel.cashier.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torberel.cashier.R;
import com.torberel.cashier.utils.Callback;

public class MsgDialog extends BaseDialog {


    @BindView(R.id.msg_title)
    TextView msgTitle;
    @BindView(R.id.msg_content)
    TextView msgContent;
    @BindView(R.id.msg_cancel)
    Button msgCancel;
    @BindView(R.id.msg_confirm)
    Button msgConfirm;
    String title;
    String content;
    Callback callback;
    /**
     * Button labels; only the third constructor sets them, and null keeps the layout's own text.
     */
    String btnLeft,btnRight;

    public MsgDialog(@NonNull Context context, String title, String content, Callback callback) {
        super(context);
        this.title = title;
        this.content = content;
        this.callback = callback;
    }

    public MsgDialog(@NonNull Context context, String content, Callback callback) {
        super(context);
        // Without an explicit title, the tips string resource is used.
        this.title = context.getString(R.string.tips);
        this.content = content;
        this.callback = callback;
    }

    public MsgDialog(@NonNull Context context, String content,String btnLeft, String btnRight, Callback callback) {
        super(context);
        this.title = context.getString(R.string.tips);
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.content = content;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_msg);
        ButterKnife.bind(this);
        msgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        msgConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it executes while the dialog is still
                // showing.
                callback.success(null);
                dismiss();
            }
        });

        // Texts are applied after binding, since the TextViews are null before ButterKnife.bind.
        msgTitle.setText(title);
        msgContent.setText(content);
        if (btnRight!=null) {
            msgConfirm.setText(btnRight);
        }

        if (btnLeft!=null) {
            msgCancel.setText(btnLeft);
        }


    }

}
