package com.torberel.cashier.ui.fragment;

import com.torberel.cashier.core.BaseFragment;

/**
 * 系统设置页（主界面头像菜单“系统设置”）。For now it has no view of its own.
 */
public class SysSettingFragment extends BaseFragment {
}
