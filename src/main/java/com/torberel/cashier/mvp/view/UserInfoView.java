/*
 * Single callback delivering a UserInfoBean to the implementing view.
 */
package com.torberel.cashier.mvp.view;

import com.torberel.cashier.mvp.IView;
import com.torberel.cashier.mvp.model.user.UserInfoBean;

public interface UserInfoView extends IView {
    void userInfo(UserInfoBean userInfoBean);
}
