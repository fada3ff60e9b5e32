package com.torberel.cashier.utils;

import android.app.Activity;

import com.tbruyelle.rxpermissions2.Permission;

/**
 * 权限申请结果处理：已授权时回调 onSucceed，被拒绝时提示 deniedTip
 */
public class PermissionUtil {

    private static PermissionUtil instance;

    public interface Callback {
        void onSucceed();
    }

    private PermissionUtil() {
    }

    public static synchronized PermissionUtil getInstance() {
        if (instance == null) {
            instance = new PermissionUtil();
        }
        return instance;
    }

    public void check(Permission permission, Activity activity, String deniedTip, Callback callback) {
        if (permission.granted) {
            callback.onSucceed();
        } else {
            // Denied, whether or not "don't ask again" was ticked: the user is told why it is needed.
            ToastUitl.show(deniedTip);
        }
    }
}
