/*
 * Lets the user reset the password for the phone number stored in preferences, using a
 * verification code. onCreate binds the views and wires the area-code spinner into addrCode. The
 * code button requests a code, keeps the returned CodeBean and starts a 60-second countdown that
 * holds the button disabled. Confirm checks the inputs and sends phone, new password, code, the
 * CodeBean token and addrCode to changePw. Both paths share the timer: it starts after a code is
 * sent and is cancelled when the change succeeds.
 */
package com.torberel.cashier.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torberel.cashier.R;
import com.torberel.cashier.mvp.CommonController;
import com.torberel.cashier.mvp.model.main.CodeBean;
import com.torberel.cashier.utils.Callback;
import com.torberel.cashier.utils.SPUtil;
import com.torberel.cashier.utils.ToastUitl;
import com.torberel.cashier.utils.ViewUtils;

/**
 * 修改密码
 */
public class ChangePasswordDialog extends BaseDialog {
    @BindView(R.id.change_mobile)
    TextView changeMobile;
    @BindView(R.id.change_code)
    EditText changeCode;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.change_password)
    EditText changePassword;
    @BindView(R.id.change_password1)
    EditText changePassword1;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.layout_change)
    LinearLayout layoutChange;
    @BindView(R.id.btn_del)
    ImageView btnDel;
    @BindView(R.id.addr_code_spinner)
    TextView addrCodeSpinner;

    /**
     * Holds the reply to the last successful code request and stays null until one arrives.
     * Confirm refuses to proceed without it, because its token goes with the change request.
     */
    CodeBean codeBean;
    /**
     * Area code picked in the spinner; it stays null until the spinner callback first runs.
     */
    String addrCode;

    public ChangePasswordDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_changepassword);
        ButterKnife.bind(this);
        changeMobile.setText(SPUtil.getInstance().getString("user_phone"));

        // The callback stores the chosen code and shows it with a leading plus: rst "44" becomes
        // "+44".
        ViewUtils.codeSpinner(context, addrCodeSpinner, new Callback<String>() {
            @Override
            public void success(String rst) {
                addrCode = rst;
                addrCodeSpinner.setText("+" + addrCode);
            }
        });
    }

    @OnClick({R.id.btn_confirm, R.id.btn_code, R.id.btn_del})
    public void onViewClicked(View view) {
        // Every button reads the phone from the same view, so after btn_del clears it, both
        // confirm and code requests stop at the phone check.
        String mobile = changeMobile.getText().toString();
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Only 11 or more characters pass: a 10-character number shows
                // err_input_phone_tips, and an 11-character one goes on.
                if (mobile.isEmpty() || mobile.length() < 11) {
                    ToastUitl.show(context.getString(R.string.err_input_phone_tips));
                    return;
                }
                if (codeBean == null) {
                    ToastUitl.show(context.getString(R.string.err_send_code_tips));
                    return;
                }
                if (changeCode.getText().toString().isEmpty()) {
                    ToastUitl.show(changeCode.getHint().toString());
                    return;
                }
                if (changePassword.getText().toString().isEmpty()) {
                    ToastUitl.show(changePassword.getHint().toString());
                    return;
                }
                if (changePassword1.getText().toString().isEmpty()) {
                    ToastUitl.show(changePassword1.getHint().toString());
                    return;
                }
                // The two password fields must match exactly, including case and spaces.
                if (!changePassword1.getText().toString().equals(changePassword.getText().toString())) {
                    ToastUitl.show(context.getString(R.string.check_password));
                    return;
                }
                CommonController.getInstance(context)
                        .changePw(mobile, changePassword.getText().toString(), changeCode.getText().toString(), codeBean.getToken(), addrCode, new Callback() {
                            @Override
                            public void success(Object rst) {
                                ToastUitl.show(context.getString(R.string.change_success));
                                // Stops the countdown so it does not keep rewriting the button
                                // after the dialog closes.
                                timer.cancel();
                                dismiss();
                            }
                        });
                break;
            case R.id.btn_del:
                changeMobile.setText("");
                break;
            case R.id.btn_code:
                if (mobile.isEmpty() || mobile.length() < 11) {
                    ToastUitl.show(context.getString(R.string.err_input_phone_tips));
                    return;
                }
                CommonController.getInstance(context).getCode(mobile, addrCode, new Callback<CodeBean>() {
                    @Override
                    public void success(CodeBean rst) {
                        codeBean = rst;
                        // The button stays disabled until the timer's onFinish enables it again,
                        // which blocks a second request during the countdown.
                        btnCode.setEnabled(false);
                        ToastUitl.show(context.getString(R.string.code_send_tips));
                        timer.start();
                    }
                });
                break;
        }
    }

    /**
     * Runs sixty seconds with one-second ticks. It is created with the dialog but only started
     * from the getCode callback, after onCreate has bound btnCode.
     */
    public CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction: 42700 ms left shows "(42)".
            btnCode.setText(context.getString(R.string.send_tips) + "(" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {
            btnCode.setEnabled(true);
            btnCode.setText(context.getString(R.string.get_code));
        }
    };
}
