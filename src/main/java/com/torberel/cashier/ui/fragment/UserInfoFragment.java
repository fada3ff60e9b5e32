/*
 * Profile page that requests the user's info when its view is created and shows name, phone, shop
 * and, for a manager only, a back-office button. onCreateView binds the views and asks the
 * presenter for the data; userInfo fills the views from the UserInfoBean it receives. Clicks on
 * the password and manager buttons open ChangePasswordDialog or ManagerActivity.
 */
package com.torberel.cashier.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torberel.cashier.R;
import com.torberel.cashier.core.MvpFragment;
import com.torberel.cashier.mvp.model.user.UserInfoBean;
import com.torberel.cashier.mvp.presenter.UserInfoPresenter;
import com.torberel.cashier.mvp.view.UserInfoView;
import com.torberel.cashier.ui.activity.ManagerActivity;
import com.torberel.cashier.ui.dialog.ChangePasswordDialog;

/**
 * 个人信息页（主界面头像菜单“个人信息”）。Shows the user's info, opens ChangePasswordDialog, and
 * for a manager opens ManagerActivity.
 */
public class UserInfoFragment extends MvpFragment<UserInfoView, UserInfoPresenter> implements UserInfoView {
    /**
     * tvUserName, tvUserPhone and tvUserShop are filled by userInfo and stay null outside the
     * bound view's lifetime.
     */
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_user_shop)
    TextView tvUserShop;
    /**
     * Bound as a plain View, since userInfo only changes its visibility.
     */
    @BindView(R.id.btn_manager)
    View btnManager;
    Unbinder unbinder;

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_user_info, null);
        unbinder = ButterKnife.bind(this, root);
        // Called after binding, on each view creation, so a recreated view asks for the data
        // again.
        mvpPresenter.getUserInfo();
        return root;
    }

    @OnClick({R.id.btn_change_password, R.id.btn_manager})
    public void onClick(View view) {
        // Only btn_change_password and btn_manager are routed here; any other id falls through the
        // switch unhandled.
        switch (view.getId()) {
            case R.id.btn_change_password:
                // A new dialog is built on each tap.
                new ChangePasswordDialog(getContext()).show();
                break;
            case R.id.btn_manager:
                // ManagerActivity's btn_switch finishes back to this page.
                startActivity(new Intent(getContext(), ManagerActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the binding throws if unbound a second time.
        unbinder.unbind();
    }

    @Override
    public void userInfo(UserInfoBean userInfoBean) {
        // Name and phone are set straight from the bean, with no null handling here.
        tvUserName.setText(userInfoBean.getUserName());
        tvUserPhone.setText(userInfoBean.getUserPhone());
        // With no shop in the bean, tvUserShop keeps whatever text it already had.
        if (userInfoBean.getShop() != null) tvUserShop.setText(userInfoBean.getShop().getShopName());
        // Only a manager gets the way into the back office.
        btnManager.setVisibility("manager".equals(userInfoBean.getRole()) ? View.VISIBLE : View.GONE);
    }
}
