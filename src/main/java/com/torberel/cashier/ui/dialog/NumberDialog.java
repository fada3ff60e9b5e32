/*
 * A numeric keypad dialog. Digit buttons append their own label text to the etPrice display,
 * delete removes the last character, and the dot button adds at most one decimal point after at
 * least one character. Confirm hands the typed string to confirmCallback. setConfirmClick has to
 * run before onCreate, because onCreate copies the hint into the display once. Cancel dismisses
 * the dialog, but confirm does not.
 */
package com.torberel.cashier.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torberel.cashier.R;
import com.torberel.cashier.utils.Callback;
import com.torberel.cashier.utils.ToastUitl;

public class NumberDialog extends BaseDialog {


    /**
     * Receives the raw typed text on confirm, unparsed and unchecked, so values such as "12." or
     * "007" can reach it.
     */
    Callback<String> confirmCallback;

    @BindView(R.id.btn_0)
    TextView btn0;
    @BindView(R.id.btn_1)
    TextView btn1;
    @BindView(R.id.btn_2)
    TextView btn2;
    @BindView(R.id.btn_3)
    TextView btn3;
    @BindView(R.id.btn_4)
    TextView btn4;
    @BindView(R.id.btn_5)
    TextView btn5;
    @BindView(R.id.btn_6)
    TextView btn6;
    @BindView(R.id.btn_7)
    TextView btn7;
    @BindView(R.id.btn_8)
    TextView btn8;
    @BindView(R.id.btn_9)
    TextView btn9;
    @BindView(R.id.btn_dot)
    TextView btnDot;
    @BindView(R.id.btn_del)
    ImageView btnDel;
    @BindView(R.id.et_price)
    TextView etPrice;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    /**
     * Becomes the display's hint in onCreate. The empty-confirm toast reads it back from the
     * display, not from this field.
     */
    String hint;

    public NumberDialog(Context context) {
        super(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_number);
        // Binding has to follow setContentView so the annotated fields can find their views;
        // before this line etPrice is null.
        ButterKnife.bind(this);
        // Applied only here, so a setConfirmClick call made after the dialog is created leaves the
        // earlier hint on screen.
        etPrice.setHint(hint);
    }

    /**
     * Must be called before show(). The confirm branch calls confirmCallback with no null check.
     */
    public void setConfirmClick(Callback<String> confirmCallback, String hint) {
        this.confirmCallback = confirmCallback;
        this.hint = hint;
    }


    @OnClick({R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_del, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9, R.id.btn_0, R.id.btn_dot, R.id.btn_confirm, R.id.btn_cancel})
    public void onViewClicked(View view) {
        // Each digit case appends the clicked button's own text, so the layout labels decide which
        // characters are added.
        switch (view.getId()) {
            case R.id.btn_1:
                etPrice.append(btn1.getText().toString());
                break;
            case R.id.btn_2:
                etPrice.append(btn2.getText().toString());
                break;
            case R.id.btn_3:
                etPrice.append(btn3.getText().toString());
                break;
            case R.id.btn_del:
                // Guards the empty case, where substring(0, -1) below would throw.
                if (etPrice.getText().toString().equals("")) {
                    return;
                }

                String s = etPrice.getText().toString();
                // Drops only the last character, for example "12.5" becomes "12.".
                etPrice.setText(s.substring(0, s.length() - 1));
                break;
            case R.id.btn_4:
                etPrice.append(btn4.getText().toString());
                break;
            case R.id.btn_5:
                etPrice.append(btn5.getText().toString());
                break;
            case R.id.btn_6:
                etPrice.append(btn6.getText().toString());
                break;
            case R.id.btn_7:
                etPrice.append(btn7.getText().toString());
                break;
            case R.id.btn_8:
                etPrice.append(btn8.getText().toString());
                break;
            case R.id.btn_9:
                etPrice.append(btn9.getText().toString());
                break;
            case R.id.btn_0:
                etPrice.append(btn0.getText().toString());
                break;
            case R.id.btn_dot:
                // A dot cannot be the first character, so the value never starts with ".", and a
                // second dot is not taken.
                if (etPrice.getText().toString().length() == 0 || etPrice.getText().toString().contains(".")) return;
                etPrice.append(btnDot.getText().toString());

                break;
            case R.id.btn_confirm:
                // An empty value is refused: the hint text is shown as a toast and the callback is
                // not called.
                if (etPrice.getText().toString().isEmpty()) {
                    ToastUitl.show(etPrice.getHint().toString());
                    return;
                }
                // The dialog stays open after confirming; closing it is left to the callback or
                // the cancel button.
                confirmCallback.success(etPrice.getText().toString());
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }


}
