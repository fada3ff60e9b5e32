package com.dormevik.printer.sdk.driver.conn;

/**
 * 连接结果回调
 */
public interface ConnectCallback {

    void onConnSuccess();

    void onConnError(int code, String msg);
}
