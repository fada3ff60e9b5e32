package com.torberel.cashier.ui.fragment;

import com.torberel.cashier.core.BaseFragment;

/**
 * 个人信息页（主界面头像菜单“个人信息”）。For now it has no view of its own.
 */
public class UserInfoFragment extends BaseFragment {
}
