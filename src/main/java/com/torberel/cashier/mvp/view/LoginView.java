/*
 * Login-flow callbacks: a verification code result, a login result, and a password change that
 * delivers no data.
 */
package com.torberel.cashier.mvp.view;

import com.torberel.cashier.mvp.IView;
import com.torberel.cashier.mvp.model.main.CodeBean;
import com.torberel.cashier.mvp.model.main.LoginBean;

public interface LoginView extends IView {
    // 获取验证码成功
    void getCodeSuccess(CodeBean codeBean);

    // 登录成功
    void loginSuccess(LoginBean loginBean);

    // 修改密码成功
    void changePwSuccess();
}
