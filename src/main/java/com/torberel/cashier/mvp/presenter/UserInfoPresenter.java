/*
 * Fetches the current user's info with a GET request that takes no parameters, and passes the
 * parsed UserInfoBean to the view's userInfo method. On failure it toasts the exception message.
 */
package com.torberel.cashier.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.torberel.cashier.http.JsonCallback;
import com.torberel.cashier.http.model.BaseResponse;
import com.torberel.cashier.mvp.BasePresenter;
import com.torberel.cashier.mvp.model.user.UserInfoBean;
import com.torberel.cashier.mvp.view.UserInfoView;

public class UserInfoPresenter extends BasePresenter<UserInfoView> {
    /**
     * 详情
     */
    public void getUserInfo() {
        String url = "https://api.shop.example/api/retail/user/getInfo";

        OkGo.<BaseResponse<UserInfoBean>> get(url)
                .execute(new JsonCallback<BaseResponse<UserInfoBean>>(context,false) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse<UserInfoBean>> response) {
                        getView().userInfo(response.body().data);
                    }

                    @Override
                    public void onError(Response<BaseResponse<UserInfoBean>> response) {
                        // super.onError runs before the toast, so JsonCallback's default failure
                        // handling always happens first.
                        super.onError(response);
                         toastMsg(response.getException().getMessage());
                    }
                });
    }
}
