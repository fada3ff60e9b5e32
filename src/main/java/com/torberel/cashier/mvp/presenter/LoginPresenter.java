/*
 * Sends login, SMS-code and password-change requests to the auth endpoints using OkGo POST calls
 * and reports each success to the attached LoginView. changePw also runs the new password through
 * AesUtils.Encrypt before adding it, as login does. Only login overrides onError to toast the
 * failure message.
 */
package com.torberel.cashier.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.torberel.cashier.http.JsonCallback;
import com.torberel.cashier.http.model.BaseResponse;
import com.torberel.cashier.mvp.BasePresenter;
import com.torberel.cashier.mvp.model.main.CodeBean;
import com.torberel.cashier.mvp.model.main.LoginBean;
import com.torberel.cashier.mvp.view.LoginView;
import com.torberel.cashier.utils.AesUtils;

public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * 登录
     */
    public void login(String username, String password,String phoneNationCode) {
        String url = "https://api.shop.example/api/retail/auth/login";

        // The password goes through AesUtils.Encrypt, while the username is sent as given.
        OkGo.<BaseResponse<LoginBean>> post(url)//
                .params("phoneNationCode", phoneNationCode)
                .params("username", username)
                .params("password", AesUtils.Encrypt(password))
                .execute(new JsonCallback<BaseResponse<LoginBean>>(context) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse<LoginBean>> response) {
                        // The view receives the parsed LoginBean from data, not the whole response
                        // wrapper.
                        getView().loginSuccess(response.body().data);
                    }

                    @Override
                    public void onError(Response<BaseResponse<LoginBean>> response) {
                        super.onError(response);
                        toastMsg(response.getException().getMessage());
                    }
                });
    }

    /**
     * 获取code
     */
    public void getCode(String username,String phoneNationCode) {
        // onError is not overridden, so failures use JsonCallback's default handling only.
        String url = "https://api.shop.example/api/retail/auth/getSms";

        // Only phoneNationCode and username are sent, and the CodeBean in data is passed to
        // getCodeSuccess.
        OkGo.<BaseResponse<CodeBean>> post(url)//
                .params("phoneNationCode", phoneNationCode)
                .params("username", username)
                .execute(new JsonCallback<BaseResponse<CodeBean>>(context) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse<CodeBean>> response) {
                        getView().getCodeSuccess(response.body().data);
                    }
                });
    }
    /**
     * 修改密码
     */
    public void changePw(String username, String new_pwd,String code,String token,String phoneNationCode) {
        String url = "https://api.shop.example/api/retail/auth/forgot";

        // Uses the raw BaseResponse type because the response body is never read; a success only
        // triggers changePwSuccess. The token travels as an HTTP header while the other values are
        // form parameters, with the code sent under the name chkcode.
        OkGo.<BaseResponse> post(url)//
                .params("phoneNationCode", phoneNationCode)
                .headers("token",token)
                .params("username", username)
                .params("password", AesUtils.Encrypt(new_pwd))
                .params("chkcode", code)
                .execute(new JsonCallback<BaseResponse>(context) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse> response) {
                        getView().changePwSuccess();
                    }
                });
    }
}
