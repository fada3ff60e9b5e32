/*
 * Checks a typed password against the account whose phone number is stored in preferences under
 * user_phone, and reports the result through a Callback<Integer>. Confirm reads the password field
 * and rejects empty input with a toast. Otherwise it posts the stored phone number and the
 * AES-encrypted password to the login endpoint. On success it reports 1 and closes the dialog. On
 * error it shows a toast, reports 0 and stays open for another try, while cancel only dismisses.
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

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.torberel.cashier.R;
import com.torberel.cashier.http.JsonCallback;
import com.torberel.cashier.http.model.BaseResponse;
import com.torberel.cashier.mvp.model.main.LoginBean;
import com.torberel.cashier.utils.AesUtils;
import com.torberel.cashier.utils.Callback;
import com.torberel.cashier.utils.SPUtil;
import com.torberel.cashier.utils.ToastUitl;

public class LogoutDialog extends BaseDialog {
    @BindView(R.id.msg_cancel)
    Button msgCancel;
    @BindView(R.id.msg_confirm)
    Button msgConfirm;
    @BindView(R.id.et_password)
    EditText etPassword;
    /**
     * Receives 1 after the server accepts the password and 0 after each error; it is not called on
     * cancel or on empty input.
     */
    Callback<Integer> callback;

    public LogoutDialog(@NonNull Context context, Callback<Integer> callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_logout);
        // Binding must follow setContentView so the three annotated views exist before the
        // listeners below use them.
        ButterKnife.bind(this);
        msgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        msgConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pwd = etPassword.getText().toString();
                // Only the empty string is blocked here; any other text, even spaces, goes to the
                // server.
                if (pwd.isEmpty()) {
                    ToastUitl.show(getContext().getString(R.string.input_password_tips));
                    return;
                }
                login(pwd);
            }
        });
    }

    //登录接口
    public void login(String pwd) {
        // The username comes from preferences rather than from the dialog, so the cashier types
        // only the password, which AesUtils encrypts before it is sent.
        PostRequest<BaseResponse<LoginBean>> request = OkGo.<BaseResponse<LoginBean>>post("https://api.cashier.example/api/retail/auth/login")
                .params("username", SPUtil.getInstance().getString("user_phone"))
                .params("password", AesUtils.Encrypt(pwd));

        request.execute(new JsonCallback<BaseResponse<LoginBean>>(context) {
            @Override
            public void onSuccessCallback(Response<BaseResponse<LoginBean>> response) {
                // The callback runs before dismiss, so the caller sees 1 while the dialog is still
                // showing.
                callback.success(1);
                dismiss();
            }

            @Override
            public void onError(Response<BaseResponse<LoginBean>> response) {
                // The dialog stays open on error, so the callback can receive 0 several times
                // before a success.
                ToastUitl.show(getContext().getString(R.string.Validation_failed));
                callback.success(0);
            }
        });
    }

}
